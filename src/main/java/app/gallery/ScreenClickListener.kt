/*
 * Switches between the two screenshot lists on a click. Tapping a main-list screenshot shows
 * layout2 scrolled to the same index. Tapping one inside layout2 hides it and scrolls the main
 * list there instead.
 */
package app.gallery

import android.view.View
import com.bratezo.gradient.wallpaper.launchertheme.R

class ScreenClickListener(private val adapter: LauncherScreen.ScreenAdapter, private val position: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (adapter.layoutId == R.layout.ai_screen) {
            val owner = adapter.owner
            if (owner.layout2.visibility != View.VISIBLE) owner.layout2.visibility = View.VISIBLE
            owner.layout2Recycler.scrollToPosition(position)
        } else {
            val owner = adapter.owner
            if (owner.layout2.visibility == View.VISIBLE) owner.layout2.visibility = View.GONE
            owner.screensRecycler.scrollToPosition(position)
        }
    }
}
