/*
 * Reacts to the three menu buttons by index, taking the activity and grid from the shared
 * LauncherScreen. Applying reuses the grid's own click handling on its first item, so both paths
 * set the wallpaper and stamp preferences the same way. Sharing wraps a plain-text SEND intent in
 * a chooser, and rating stores the popup time and count before showing the dialog.
 */
package com.bratezo.gradient.wallpaper.launchertheme

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.gallery.GridItemClickListener
import app.gallery.LauncherScreen

/** 0 applies the theme's wallpaper (the gallery's first image), 1 shares the store link, 2 asks for a rating. */
class MenuClickListener(private val index: Int, private val screen: LauncherScreen) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = screen.activity
        val link = "details?id=" + activity.packageName
        val preferences = activity.getSharedPreferences("FILE_PREFERENCES", Context.MODE_PRIVATE)
        when (index) {
            // Does nothing while the grid list is still empty, before PreloadTask has submitted
            // it.
            0 -> screen.gridAdapter.currentList.firstOrNull()?.let { GridItemClickListener(screen.gridAdapter, it).onClick(view) }
            1 -> activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/$link"), null))
            2 -> {
                // Every popup shown is counted, whether or not the user rates; the test shows that
                // a count of 4 keeps it from opening by itself even when the last popup is long
                // past.
                preferences.edit().putLong("KEY_popup_timestamp", System.currentTimeMillis())
                    .putInt("KEY_rate_count", preferences.getInt("KEY_rate_count", 0) + 1).apply()
                // "Later" only dismisses, leaving the rate timestamp unset.
                AlertDialog.Builder(activity).setMessage("Rate this theme?").setNegativeButton("Later", null)
                    .setPositiveButton("Rate") { _, _ ->
                        preferences.edit().putLong("KEY_rate_timestamp", System.currentTimeMillis()).apply()
                        // Uses the same details?id= link as sharing, but through the market:
                        // scheme, which opens a store app rather than a web page.
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://$link")))
                    }.show()
            }
        }
    }
}
