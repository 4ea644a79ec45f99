package com.bratezo.gradient.wallpaper.launchertheme

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.splash.SplashConfig
import com.startapp.sdk.adsbase.StartAppAd
import app.gallery.BannerListener
import app.gallery.GallerySettings
import app.gallery.LauncherScreen
import app.gallery.PreloadTask
import androidx.core.view.ViewCompat
import java.util.Random
import android.widget.FrameLayout

class AppLauncher : Activity() {

    /**
     * Lazy, so the screen is first built by the splash call in onCreate; its constructor
     * initialises the StartApp SDK before that splash is shown.
     */
    private val screen by lazy { LauncherScreen(this) }

    override fun onBackPressed() {
        // Back first closes the open layout2, showing an ad on about half of these presses; super
        // runs only if none is open.
        if (screen.layout2.visibility == View.VISIBLE) {
            screen.layout2.visibility = View.GONE
            if (Random().nextBoolean()) StartAppAd.showAd(screen.activity)
        } else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StartAppAd.showSplash(screen.activity, savedInstanceState, SplashConfig().setTheme(SplashConfig.Theme.ASHEN_SKY))
        // The content view must be set before any lazy view in screen is read; a lookup done
        // earlier would cache a null.
        screen.activity.setContentView(R.layout.layout)
        screen.screensRecycler.adapter = screen.screenAdapter
        screen.layout2Recycler.adapter = screen.screenAdapter2
        screen.gridRecycler.adapter = screen.gridAdapter
        val preferences = screen.activity.getSharedPreferences("FILE_PREFERENCES", Context.MODE_PRIVATE)
        val applyingTimestamp = preferences.getLong("KEY_applying_timestamp", 0L)
        // The rate popup is due when a theme was applied after the last rating, the rate count is at most 3
        // and the last popup is more than an hour old
        GallerySettings.showRatePopup = applyingTimestamp != 0L &&
            applyingTimestamp > preferences.getLong("KEY_rate_timestamp", 0L) &&
            preferences.getInt("KEY_rate_count", 0) <= 3 &&
            System.currentTimeMillis() - preferences.getLong("KEY_popup_timestamp", 0L) > 3600000L
        // Preloading runs on its own thread so onCreate is not held up.
        Thread(PreloadTask(screen)).start()
        screen.activity.findViewById<Banner>(R.id.ad_view).apply {
            setBannerListener(BannerListener(screen.activity.findViewById<FrameLayout>(R.id.ad_parent)))
            loadAd()
        }
        ViewCompat.setNestedScrollingEnabled(screen.gridRecycler, false)
        // The index given to each listener tells the three buttons apart.
        screen.applyButton.setOnClickListener(MenuClickListener(0, screen))
        screen.shareButton.setOnClickListener(MenuClickListener(1, screen))
        screen.optionButton.setOnClickListener(MenuClickListener(2, screen))
    }
}
