// Stand-in for the StartApp ad SDK, which no registry serves: it shows no ads.
package com.startapp.sdk.adsbase

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.startapp.sdk.ads.splash.SplashConfig

object StartAppSDK {
    /**
     * Ignores its arguments, unlike StartApp's, which initializes with the app ID.
     */
    fun init(context: Context, appId: String, returnAds: Boolean) {}
}

object StartAppAd {
    fun showSplash(activity: Activity, savedInstanceState: Bundle?, config: SplashConfig) {}
    fun showAd(context: Context) {}
}
