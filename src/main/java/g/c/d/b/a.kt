package g.c.d.b

import android.content.res.Resources

/** Converts dp to pixels at the display density. */
object a {
    fun e(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
