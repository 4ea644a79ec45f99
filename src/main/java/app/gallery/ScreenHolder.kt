/*
 * Holds one screenshot image with an 8dp corner radius; only the full variant is given a fixed
 * size.
 */
package app.gallery

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bratezo.gradient.wallpaper.launchertheme.R

class ScreenHolder(view: View, full: Boolean) : RecyclerView.ViewHolder(view) {

    val cornerRadius: Float = Dp.toPx(8).toFloat()

    val screenView = view.findViewById<ImageView>(R.id.iv_screen)

    init {
        if (full) {
            val height = view.context.resources.getDimensionPixelSize(R.dimen.screen_height)
            // Width follows height at a 1:2.0277 ratio; for example, a height of 1200px gives 1200
            // / 2.0277 = 591.8, truncated to 591px.
            screenView.layoutParams.width = (height / 2.0277F).toInt()
            screenView.layoutParams.height = height
        }
    }
}
