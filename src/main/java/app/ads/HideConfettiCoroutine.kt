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
        // View changes must run on the main thread: emitting stops, then the systems are cleared.
        withContext(Dispatchers.Main) {
            // KonfettiView 정지 및 정리
            val binding = activity.binding
            binding.viewKonfetti.stopGracefully()
            binding.viewKonfetti.reset()
            binding.viewKonfetti.visibility = View.GONE
        }
    }
}
