/*
 * Sets the tapped gallery image as the system wallpaper, records the time in shared preferences
 * and confirms with a toast.
 */
package app.gallery

import android.app.WallpaperManager
import android.content.Context
import android.view.View
import android.widget.Toast

class GridItemClickListener(adapter: LauncherScreen.GridAdapter, private val item: GalleryItem) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = view.context
        context.assets.open(item.path.removePrefix("file:///android_asset/")).use { WallpaperManager.getInstance(context).setStream(it) }
        context.getSharedPreferences("FILE_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putLong("KEY_applying_timestamp", System.currentTimeMillis()).apply()
        Toast.makeText(context, "Wallpaper set", Toast.LENGTH_SHORT).show()
    }
}
