/*
 * Parses fixed colors once, when the object is first used. A six-digit hex string gets full alpha,
 * so "#FF0000" becomes the ARGB int 0xFFFF0000.
 */
package app.theme

import android.graphics.Color

object ThemeColors {
    val grayFF7DAF = Color.parseColor("#37302B")

    val grayB3B3 = Color.parseColor("#FFEA16")

    val grayF0 = Color.parseColor("#F04525")

    val wbtvf = Color.parseColor("#FF0404")

    val g2 = Color.parseColor("#066968")

    val redbag = Color.parseColor("#314C3F")

    val highlightRed = Color.parseColor("#FF0000")

    val gray3a = Color.parseColor("#62453A")

    val tableft = Color.parseColor("#E92E2E")

    val grayFFfafj = Color.parseColor("#C6432A")

    val white2 = Color.parseColor("#3E4D54")

    val grayFF1E0F: Int = Color.parseColor("#FFE60D")

}
