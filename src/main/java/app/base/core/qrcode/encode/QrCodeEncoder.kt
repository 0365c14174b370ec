package app.base.core.qrcode.encode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** 把文字编码成黑白二维码图片 */
object QrCodeEncoder {
    /** 编码失败（内容为空或过长）时返回 null */
    fun encode(content: String?, width: Int, height: Int): Bitmap? {
        return try {
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height,
                mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1))
            // Index i maps to column i % width and row i / width: with width 200, index 401 is
            // column 1, row 2.
            val pixels = IntArray(width * height) { if (matrix[it % width, it / width]) Color.BLACK else Color.WHITE }
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            // Any exception, for example from null or empty content, gives null.
            null
        }
    }
}
