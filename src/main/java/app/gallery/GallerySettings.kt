/*
 * Holds a global flag; PreloadTask opens the rate popup after loading when it is true.
 */
package app.gallery

object GallerySettings {
    var showRatePopup = false
}
