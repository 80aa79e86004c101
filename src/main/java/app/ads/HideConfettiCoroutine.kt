package app.ads

import android.view.View
import com.calvania.pelvonex.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HideConfettiCoroutine(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // View changes must run on the main thread, and clearing only after the loop avoids
        // changing f while forEach walks it.
        withContext(Dispatchers.Main) {
            // KonfettiView 정지 및 정리
            val cl = activity.binding
            cl.viewKonfetti.f.forEach { party ->
                party.c().a = false
            }
            cl.viewKonfetti.f.clear()
            cl.viewKonfetti.visibility = View.GONE
        }
    }
}
