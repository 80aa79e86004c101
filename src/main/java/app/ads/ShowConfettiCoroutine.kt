package app.ads

import android.graphics.Color
import app.confetti.ConfettiData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import nl.dionsegijn.konfetti.KonfettiView
import s.a.a.b

internal class ShowConfettiCoroutine(
    private val bindingHolder : Ref.ObjectRef<ConfettiData>,
    private  val konfettiHolder : Ref.ObjectRef<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
            // 메인 스레드에서 UI 업데이트 실행
            withContext(Dispatchers.Main) {
                // Width and height are read after this pause; a view not yet laid out reports 0,
                // which moves every emitter position to the top-left.
                delay(100)

                // 설정 가져오기
                val config = bindingHolder.element
                val konfettiView = konfettiHolder.element as KonfettiView
                // A burst of zero or less falls through to stream mode.
                if (config.burst > 0) {


                    // Burst 모드
                    val emitterConfig = b(konfettiView).apply {
                        d = intArrayOf(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                        d(0.0, 359.0)
                        e(1f, 10f)
                        g.a = true
                        g.b = 100L
                        a(s.a.a.e.b.c.a, s.a.a.e.b.a.b)
                        b(s.a.a.e.c(1, 0.0f, 2), s.a.a.e.c(3, 0.0f, 2), s.a.a.e.c(5, 0.0f, 2), s.a.a.e.c(7, 0.0f, 2))
                    }

                    // 위치 설정
                    if (config.width > 0f || config.height > 0f) {
                        // View width 1000, dx 0.5 and width 200 give 460 to 540.
                        val width = konfettiView.width * config.dx - config.width*0.2f
                        val width2 = konfettiView.width * config.dx + config.width*0.2f
                        val height = konfettiView.height * config.dy - config.height.toFloat() / 2
                        val height2 = konfettiView.height * config.dy + config.height.toFloat() / 2
                        emitterConfig.b.a = width
                        emitterConfig.b.b = width2
                        emitterConfig.b.c = height
                        emitterConfig.b.d = height2
                    } else {
                        val x = konfettiView.width * config.dx
                        val y = konfettiView.height * config.dy
                        emitterConfig.b.a = x
                        emitterConfig.b.c = y
                    }

                    // burst 값에 따른 파티클 수 설정
                    val maxParticles = config.burst
                    // A burst of 2500 becomes 1000.
                    val burst = if (maxParticles > 1000) 1000 else maxParticles // 최대 1000개로 제한

                    val params = s.a.a.c.a().apply {
                        b = burst
                        c = false
                    }
                    emitterConfig.f(params)
                } else {
                    // 스트림 모드
                    val emitterConfig = b(konfettiView).apply {
                        d = intArrayOf(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                        d(-95.0, -85.0)
                        e(3f, 15f)
                        g.a = true
                        g.b = 100L
                        a(s.a.a.e.b.c.a, s.a.a.e.b.a.b)
                        b(s.a.a.e.c(1, 0.0f, 2), s.a.a.e.c(3, 0.0f, 2), s.a.a.e.c(5, 0.0f, 2), s.a.a.e.c(7, 0.0f, 2))
                    }

                    // 위치 설정

                    val width = konfettiView.width * config.dx - config.width*0.3f
                    // View width 1000, dx 0.5 and width 200 give 440 to 560.
                    val width2 = konfettiView.width * config.dx + config.width*0.3f
                    // A 20-pixel band lying 30 to 50 pixels above the dy point; height 2000 and dy
                    // 0.5 give 950 to 970.
                    val height = konfettiView.height * config.dy - 50
                    val height2 = konfettiView.height * config.dy - 30
                    emitterConfig.b.a = width
                    emitterConfig.b.b = width2
                    emitterConfig.b.c = height
                    emitterConfig.b.d = height2

                    val particlesPerSecond = config.particlesPerSecond
                    val emittingTime = config.emittingTime.toLong()

                    // 방출 간격은 초당 파티클 수의 역수
                    val params = s.a.a.c.e().apply {
                        b = -1
                        d = emittingTime
                        // A rate of 20 gives 0.05; 0 gives Infinity rather than throwing, because
                        // this is floating-point division.
                        f = 1.0f / particlesPerSecond
                    }
                    emitterConfig.f(params)

                }
            }
    }
}
