/*
 * Holds one grid cell's name and thumbnail views, sizing the thumbnail to about a third of the
 * screen width at a fixed tall ratio.
 */
package app.gallery

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratezo.gradient.wallpaper.launchertheme.R

class GridItemHolder(view: View) : RecyclerView.ViewHolder(view) {

    val padding = Dp.toPx(4)

    val nameView = view.findViewById<TextView>(R.id.tv_name)
    val thumbView = view.findViewById<ImageView>(R.id.iv_thumb)

    init {
        // For example, at 1080px wide with 12px padding: (1080 - 72) * 0.33 = 332.64, giving width
        // 332 and height 332.64 * 1.775 = 590.
        val width = (view.context.resources.displayMetrics.widthPixels - (padding * 6)) * 0.33F
        thumbView.layoutParams.width = width.toInt()
        thumbView.layoutParams.height = (width * 1.775F).toInt()
    }
}
