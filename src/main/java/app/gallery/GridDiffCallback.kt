/*
 * Items with equal paths count as one row, which DiffUtil rebinds only if its name changed.
 */
package app.gallery

import androidx.recyclerview.widget.DiffUtil

class GridDiffCallback : DiffUtil.ItemCallback<GalleryItem>() {

    override fun areItemsTheSame(oldItem: GalleryItem, newItem: GalleryItem) = oldItem.path == newItem.path

    override fun areContentsTheSame(oldItem: GalleryItem, newItem: GalleryItem) = oldItem == newItem
}
