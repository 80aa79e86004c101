/*
 * Fires a one-shot confetti effect on a KonfettiView from a ConfettiData config, written as a
 * suspend function taking a CoroutineScope so it can serve as a coroutine body. All work runs on
 * the main dispatcher after a short pause. A positive burst count picks an all-direction burst at
 * a point or box; otherwise a stream is emitted from a thin band above the anchor. The anchor is
 * the view's size scaled by dx and dy.
 */
package app.ads

import android.graphics.Color
import app.confetti.ConfettiData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

internal class ShowConfettiCoroutine(
    private val config : ConfettiData,
    private  val konfettiView : KonfettiView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
            // 메인 스레드에서 UI 업데이트 실행
            withContext(Dispatchers.Main) {
                // Pauses 100 ms before the view's width and height are read for positioning.
                delay(100)

                // A burst of zero or less falls through to stream mode.
                if (config.burst > 0) {


                    // Burst 모드
                    val emitterConfig = konfettiView.build().apply {
                        addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                        setDirection(0.0, 359.0)
                        setSpeed(1f, 10f)
                        setFadeOutEnabled(true)
                        setTimeToLive(100L)
                        addShapes(Shape.Square, Shape.Circle)
                        addSizes(Size(1), Size(3), Size(5), Size(7))
                    }

                    // 위치 설정
                    if (config.width > 0f || config.height > 0f) {
                        // Horizontal spread is 20% of config.width on each side, while vertical
                        // spread is half of config.height: width 1000, dx 0.5, config.width 200
                        // gives x from 460 to 540.
                        val minX = konfettiView.width * config.dx - config.width*0.2f
                        val maxX = konfettiView.width * config.dx + config.width*0.2f
                        val minY = konfettiView.height * config.dy - config.height / 2
                        val maxY = konfettiView.height * config.dy + config.height / 2
                        emitterConfig.setPosition(minX, maxX, minY, maxY)
                    } else {
                        // Reached only when both width and height are zero or less, so particles
                        // leave a single point.
                        val x = konfettiView.width * config.dx
                        val y = konfettiView.height * config.dy
                        emitterConfig.setPosition(x, y)
                    }

                    // burst 값에 따른 파티클 수 설정
                    val maxParticles = config.burst
                    // A burst of 2500 becomes 1000; 300 stays 300.
                    val burst = if (maxParticles > 1000) 1000 else maxParticles // 최대 1000개로 제한

                    emitterConfig.burst(burst)
                } else {
                    // 스트림 모드
                    val emitterConfig = konfettiView.build().apply {
                        addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                        setDirection(-95.0, -85.0)
                        setSpeed(3f, 15f)
                        setFadeOutEnabled(true)
                        setTimeToLive(100L)
                        addShapes(Shape.Square, Shape.Circle)
                        addSizes(Size(1), Size(3), Size(5), Size(7))
                    }

                    // 위치 설정

                    val minX = konfettiView.width * config.dx - config.width*0.3f
                    val maxX = konfettiView.width * config.dx + config.width*0.3f
                    // With height 800 and dy 0.5, particles start between y 350 and 370, just
                    // above the anchor.
                    val minY = konfettiView.height * config.dy - 50
                    val maxY = konfettiView.height * config.dy - 30
                    emitterConfig.setPosition(minX, maxX, minY, maxY)

                    // Both values go to streamFor unchanged, with no clamping.
                    val particlesPerSecond = config.particlesPerSecond
                    val emittingTime = config.emittingTime

                    // 방출 간격은 초당 파티클 수의 역수
                    emitterConfig.streamFor(particlesPerSecond, emittingTime)

                }
            }
    }
}
