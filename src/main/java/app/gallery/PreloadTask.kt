/*
 * Runs off the UI thread to read and name the gallery assets, then hands the list to the grid on
 * the UI thread.
 */
package app.gallery

/** Hands the gallery assets to the grid, then opens the rate popup when it is due. */
class PreloadTask(private val screen: LauncherScreen) : Runnable {

    override fun run() {
        val items = screen.activity.assets.list("gallery").orEmpty().sorted().map {
            GalleryItem(it.substringBeforeLast('.'), "file:///android_asset/gallery/$it")
        }
        // Adapter updates and the click touch views, so both must run on the UI thread.
        screen.activity.runOnUiThread {
            screen.gridAdapter.submitList(items)
            if (GallerySettings.showRatePopup) screen.optionButton.performClick()
        }
    }
}
