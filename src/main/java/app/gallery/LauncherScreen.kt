/*
 * Looks up the launcher activity's views and supplies adapters for its gallery grid and two
 * screenshot lists. Each view lookup is lazy, so it resolves only on first use, after the activity
 * has set its content view. GridAdapter receives GalleryItem lists through its diff callback and
 * hands each cell click to GridItemClickListener. Both ScreenAdapter instances show the same three
 * bundled screenshots in different layouts. Their clicks go through ScreenClickListener, which
 * uses owner to switch between the two lists.
 */
package app.gallery

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import coil.load
import coil.transform.RoundedCornersTransformation
import com.bratezo.gradient.wallpaper.launchertheme.R
import com.startapp.sdk.adsbase.StartAppSDK

class LauncherScreen(val activity: Activity) {

    val downloadsLabel by lazy { activity.findViewById<TextView>(R.id.tv_downloads) }
    val adsLabel by lazy { activity.findViewById<TextView>(R.id.tv_ads) }
    val applyButton by lazy { activity.findViewById<Button>(R.id.b_apply_theme) }
    val layout2 by lazy { activity.findViewById<FrameLayout>(R.id.layout2) }
    val gridRecycler by lazy { activity.findViewById<RecyclerView>(R.id.rv_grid) }
    val screensRecycler by lazy { activity.findViewById<RecyclerView>(R.id.rv_screens) }
    val layout2Recycler by lazy { activity.findViewById<RecyclerView>(R.id.rv_layout2) }
    val shareButton by lazy { activity.findViewById<ImageButton>(R.id.ib_share) }
    val optionButton by lazy { activity.findViewById<ImageButton>(R.id.ib_option) }

    /**
     * The two ScreenAdapters share this owner and differ only by layoutId, which sets both holder
     * sizing and click behaviour.
     */
    val gridAdapter by lazy { GridAdapter() }
    val screenAdapter by lazy { ScreenAdapter(this, R.layout.ai_screen) }
    val screenAdapter2 by lazy { ScreenAdapter(this, R.layout.ai_screen2) }

    init {
        // Runs when the object is first constructed; AppLauncher first touches screen when calling
        // showSplash, so the SDK is initialised before the splash.
        StartAppSDK.init(activity, "YOUR_STARTAPP_APP_ID", true)
    }

    class GridAdapter : ListAdapter<GalleryItem, GridItemHolder>(GridDiffCallback()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridItemHolder {
            return GridItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.ai_grid, parent, false))
        }

        override fun onBindViewHolder(holder: GridItemHolder, position: Int) {
            val item = getItem(position)
            // The holder's pixel padding doubles as the corner radius.
            val radius = holder.padding.toFloat()
            // Only the top corners of the thumbnail are rounded
            holder.thumbView.load(item.path) {
                transformations(RoundedCornersTransformation(radius, radius, 0F, 0F))
            }
            holder.nameView.text = item.name
            // A fresh listener on each bind captures the current item, so a recycled view never
            // reports the item it showed before.
            holder.itemView.setOnClickListener(GridItemClickListener(this, item))
        }
    }

    /**
     * layoutId acts as a mode flag: R.layout.ai_screen marks the main list, and any other layout
     * marks the list inside layout2.
     */
    class ScreenAdapter(val owner: LauncherScreen, @LayoutRes val layoutId: Int) : RecyclerView.Adapter<ScreenHolder>() {

        private val screenNames = listOf("screen_1.webp", "screen_2.webp", "screen_3.webp")

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScreenHolder {
            // Only the main layout asks the holder to fix its own size.
            return ScreenHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false), layoutId == R.layout.ai_screen)
        }

        override fun onBindViewHolder(holder: ScreenHolder, position: Int) {
            val radius = holder.cornerRadius
            // position indexes screenNames directly, which stays in range because getItemCount
            // returns that list's size.
            holder.screenView.load("file:///android_asset/screen/" + screenNames[position]) {
                transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            }
            // The bound position is captured so the other list can scroll to the same screenshot.
            holder.itemView.setOnClickListener(ScreenClickListener(this, position))
        }

        override fun getItemCount(): Int {
            return screenNames.size
        }
    }
}
