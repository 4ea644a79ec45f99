/*
 * Drives the launcher activity under Robolectric and checks what the user sees: the banner, both
 * image lists and their rounded bitmaps, the layout2 view, wallpaper setting, sharing and the rate
 * popup. Each test creates the activity lazily and reads the same shared preferences the app
 * writes. Background work such as asset preloading is awaited with waitFor, which pumps the main
 * looper until a condition holds. RunApp reuses start and waitFor to render a screenshot.
 */
package com.bratezo.gradient.wallpaper.launchertheme

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.*
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.*
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.gallery.BannerListener
import com.bratezo.gradient.wallpaper.launchertheme.R.id.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppLauncherTest {

    /**
     * Robolectric gives each test a fresh application, so this file starts empty in every test and
     * is the one the app writes to.
     */
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("FILE_PREFERENCES", 0)
    /**
     * Lazy so a test can write preferences first; ratePopupShowsByItselfOnlyWhenDue calls start
     * itself instead.
     */
    private val activity by lazy { start() }

    private fun view(id: Int): View = activity.findViewById(id)

    /**
     * getChildAt indexes the views now laid out, not adapter positions, and gives null before they
     * are attached.
     */
    private fun row(list: Int, position: Int) = (view(list) as RecyclerView).getChildAt(position)

    /** Waits for a list's three images: sizes, corner alphas, centre colours. */
    private fun images(list: Int, image: Int): List<List<Int>> {
        // Only rows whose ImageView already holds a drawable count, so the wait lasts until the
        // images load, not just until rows are bound.
        val images = { (0..2).mapNotNull { row(list, it)?.findViewById<ImageView>(image)?.takeIf { it.drawable != null } } }
        waitFor { images().size == 3 }
        // ushr 24 leaves the alpha byte, so 0 at a corner means rounding cut it transparent; the
        // 0xFFFFFF mask drops alpha from the centre colour.
        return images().map { (it.drawable as BitmapDrawable).bitmap.run { listOf(it.width, it.height, getPixel(0, 0) ushr 24,
            getPixel(0, height - 1) ushr 24, getPixel(width / 2, height / 2) and 0xFFFFFF) } }
    }

    /**
     * Flag 1 is WallpaperManager.FLAG_SYSTEM; returns the shadow wallpaper's top-left RGB.
     */
    private fun wallpaper() = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(1)!!.getPixel(0, 0) and 0xFFFFFF

    @Test
    fun startShowsTheBannerUntilAnAdFails() {
        assertTrue(view(ad_parent).isShown)
        BannerListener(view(ad_parent) as FrameLayout).onFailedToReceiveAd(view(ad_view))
        assertFalse(view(ad_parent).isShown)
    }

    @Test
    fun listsShowTheirImagesSizedAndRounded() {
        // Screens are 295x600 with both left corners transparent, so the top and bottom are
        // rounded.
        assertEquals(listOf(0x3949AB, 0x8E24AA, 0x00897B).map { listOf(295, 600, 0, 0, it) }, images(rv_screens, iv_screen))
        // Grid thumbs are 332x590 with the top-left transparent but the bottom-left opaque, so
        // only their top is rounded.
        assertEquals(listOf(0x1E40AF, 0x43A047, 0xE53935).map { listOf(332, 590, 0, 255, it) }, images(rv_grid, iv_thumb))
        assertEquals("Red", row(rv_grid, 2).findViewById<TextView>(tv_name).text)
        assertFalse(ViewCompat.isNestedScrollingEnabled(view(rv_grid)))
    }

    @Test
    fun layout2OpensAtATappedScreenAndATapOrBackClosesIt() {
        row(rv_screens, 2).performClick()
        waitFor { row(rv_layout2, 0) != null }
        // layout2 opens scrolled to the tapped screen: its first laid-out child is adapter
        // position 2.
        assertEquals(2, (view(rv_layout2) as RecyclerView).getChildAdapterPosition(row(rv_layout2, 0)))
        row(rv_layout2, 0).performClick()
        assertFalse(view(layout2).isShown)
        row(rv_screens, 0).performClick()
        // The first back closes layout2 without finishing; the second, with layout2 closed,
        // finishes the activity.
        activity.onBackPressed()
        assertFalse(view(layout2).isShown || activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cellTapAndApplyThemeSetTheWallpaper() {
        images(rv_grid, iv_thumb)
        row(rv_grid, 1).performClick()
        assertEquals(0x43A047, wallpaper())
        assertTrue(preferences.contains("KEY_applying_timestamp"))
        view(b_apply_theme).performClick()
        assertEquals(0x1E40AF, wallpaper())
    }

    @Test
    fun shareOffersTheStoreLink() {
        view(ib_share).performClick()
        // createChooser wraps the SEND intent under EXTRA_INTENT, so the started intent is
        // unwrapped first.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.packageName, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun optionShowsTheRatePopupThatOpensTheStore() {
        view(ib_option).performClick()
        assertEquals(1, preferences.getInt("KEY_rate_count", 0))
        // -1 is DialogInterface.BUTTON_POSITIVE, the Rate button.
        getLatestAlertDialog().getButton(-1).performClick()
        // The dialog delivers the click as a main-looper message, so the looper is idled until the
        // handler has run.
        waitFor { preferences.contains("KEY_rate_timestamp") }
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun ratePopupShowsByItselfOnlyWhenDue() {
        // Dismissing the earlier dialog means a showing dialog can only come from this new start;
        // waiting for three items means PreloadTask has run its check.
        fun shows(): Boolean {
            getLatestAlertDialog()?.dismiss()
            val grid = start().findViewById<RecyclerView>(rv_grid)
            waitFor { grid.adapter!!.itemCount == 3 }
            return getLatestAlertDialog()?.isShowing == true
        }
        // A recorded wallpaper apply is set before the first start, which then shows the popup.
        preferences.edit().putLong("KEY_applying_timestamp", 1L).commit()
        assertTrue(shows())
        assertFalse(shows()) // the last popup is not an hour old
        // Backdating the last popup to 0 lifts the one-hour block, so the false here comes from
        // the rate count of 4.
        preferences.edit().putLong("KEY_popup_timestamp", 0L).putInt("KEY_rate_count", 4).commit()
        assertFalse(shows())
    }
}

/**
 * setup runs create, start, postCreate, resume and visible, so views are laid out when it returns.
 */
fun start(): AppLauncher = Robolectric.buildActivity(AppLauncher::class.java).setup().get()

/**
 * Polls up to 200 times, 20 ms apart (about 4 s), idling the main looper after each sleep so
 * posted work runs; the final assert fails the test if the condition never held.
 */
fun waitFor(done: () -> Boolean) {
    for (tries in 1..200) if (!done()) Thread.sleep(20).also { shadowOf(Looper.getMainLooper()).idle() }
    assertTrue(done())
}

/** The start: launches the app and saves its screen to target/screen.png. */
@RunWith(RobolectricTestRunner::class)
class RunApp {

    @Test
    fun run() {
        val root = start().window.decorView
        waitFor { root.findViewById<RecyclerView>(rv_grid).childCount == 3 }
        // Gives work that the child count does not cover another 500 ms and a looper idle before
        // drawing.
        Thread.sleep(500).also { shadowOf(Looper.getMainLooper()).idle() }
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screen))
        // Fails with an exception if the target folder does not exist.
        File("target/screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
