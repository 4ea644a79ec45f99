/*
 * Implements the ad SDK's banner callback so that, when no ad arrives, the container goes GONE and
 * takes no layout space.
 */
package app.gallery

import android.view.View
import android.widget.FrameLayout

/** Shows the banner's parent when an ad comes and hides it when none does. */
class BannerListener(private val adParent: FrameLayout) : com.startapp.sdk.ads.banner.BannerListener {

    override fun onReceiveAd(banner: View) {
        adParent.visibility = View.VISIBLE
    }

    override fun onFailedToReceiveAd(banner: View) {
        adParent.visibility = View.GONE
    }
}
