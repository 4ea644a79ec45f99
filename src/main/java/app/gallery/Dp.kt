/*
 * Multiplies dp by the system density and truncates, so 10 dp at density 2.75 gives 27 px.
 */
package app.gallery

import android.content.res.Resources

/** Converts dp to pixels at the display density. */
object Dp {
    fun toPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
