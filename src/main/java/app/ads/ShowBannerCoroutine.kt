package app.ads

import com.calvania.pelvonex.MainActivity
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal  class ShowBannerCoroutine(
    private val activity : MainActivity,
    private  val bannerHolder : Ref.ObjectRef<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws if the element is not an AdView, and addView throws if that view already has
        // a parent.
        withContext(Dispatchers.Main) {
            // 레이아웃에 배너 추가
            activity.binding.bannerContainer.addView(bannerHolder.element as AdView)
        }
    }
}
