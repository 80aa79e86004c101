package app.ads

import com.calvania.pelvonex.MainActivity
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal  class ShowBannerCoroutine(
    private val activity : MainActivity,
    private  val banner : AdView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // addView throws if the banner already has a parent.
        withContext(Dispatchers.Main) {
            // 레이아웃에 배너 추가
            activity.binding.bannerContainer.addView(banner)
        }
    }
}
