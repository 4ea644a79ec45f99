// Robolectric 4.18.1's wallpaper shadow names this SDK 36 class, so it must exist for WallpaperManager.
package android.app.wallpaper

class WallpaperDescription
