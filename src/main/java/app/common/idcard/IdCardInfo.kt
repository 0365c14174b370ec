package app.common.idcard

import java.util.Calendar

/** 从 18 位身份证号读出的信息 */
class IdCardInfo(id: String) {
    /** 周岁，按今天算 */
    val age: Int

    init {
        // No checks here: shorter input or non-digits in positions 6 to 13 throw.
        val year = id.substring(6, 10).toInt()
        val monthDay = id.substring(10, 14).toInt()
        val today = Calendar.getInstance()
        val todayMonthDay = (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH)
        // Birthday 0315 becomes 315; on March 14 today is 314, so one year is subtracted.
        age = today.get(Calendar.YEAR) - year - if (todayMonthDay < monthDay) 1 else 0
    }
}
