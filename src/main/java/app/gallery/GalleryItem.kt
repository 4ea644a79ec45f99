/*
 * Pairs an image's display name with its path; equality compares both.
 */
package app.gallery

data class GalleryItem(val name: String, val path: String)
