/*
 * View lookup helpers plus amount formatting that appends the unit "元" unless appendUnit is false.
 * formatPrice and formatPriceShort hand the raw long to NumberFormatUtils. formatLargeNumber
 * divides by 10000 at decimalPlaces digits, and falls back to exact division when the result would
 * round below that precision. decimalPlaces is shared, mutable state read on every
 * formatLargeNumber call.
 */
package app.startup2

import android.view.View
import app.log.Logger
import app.util.NumberFormatUtils
import java.math.BigDecimal

object NumberFormatter {

    var decimalPlaces = 2
    // find 对应id的控件
    fun View.findViewByName(resName: String): View? {
        // Resolves the id from its resource name in the app's package at runtime, then searches
        // this view's subtree.
        return findViewById<View>(
            context.resources.getIdentifier(
                resName,
                "id",
                context.packageName
            )
        )
    }

    // 绝对定位
    fun View.getScreenLocation(): IntArray {
        // Filled as [x, y] in screen pixels.
        val location = IntArray(2)
        getLocationOnScreen(location)
        return location
    }

    // 格式化金额
    fun formatPrice(
        raw: Long,
        useHalfUp: Boolean = false,
        stripTrailingZeros: Boolean = true,
        appendUnit: Boolean = true
    ): String {
        val countStr = NumberFormatUtils.formatDecimal(raw, 100, useHalfUp, stripTrailingZeros)
        return "$countStr${if (appendUnit) "元" else ""}"
    }
    // 格式化金额
    fun formatPriceShort(
        raw: Long,
        useHalfUp: Boolean = false,
        stripTrailingZeros: Boolean = true,
        appendUnit: Boolean = true
    ): String {
        val countStr = NumberFormatUtils.formatTenThousand(raw, useHalfUp, stripTrailingZeros)
        return "$countStr${if (appendUnit) "元" else ""}"
    }

    // 格式化金额
    fun formatLargeNumber(
        raw: Long,
        useHalfUp: Boolean = false,
        appendUnit: Boolean = true
    ): String {

        var finalNum = NumberFormatUtils.divideStripped(raw, 10000, decimalPlaces, useHalfUp)
        var scale = 1
        // scale becomes 10^decimalPlaces, so minValue is the smallest step shown. With 2 places,
        // scale is 100 and minValue is 0.01. raw 50 gives 0.005, which is below 0.01, so the exact
        // path yields "0.005".
        for (i in 1..decimalPlaces) {
            scale *= 10
        }
        val minValue = 1f / scale
        if (raw / 10000.0 < minValue) {
            // Dividing by a power of ten always terminates, so BigDecimal.divide without a scale
            // cannot throw here.
            finalNum = BigDecimal.valueOf(raw).divide(BigDecimal(10000)).toPlainString()
            Logger.info("小数点位数小于最大设置的=$finalNum")
        }

        return "$finalNum${if (appendUnit) "元" else ""}"
    }
}
