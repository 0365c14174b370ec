package app.sdk.report

import com.android.base.application.BaseApp
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

/** 埋点上报的用户标识 */
object ReportAgent {
    fun setUserId(userId: String) {
        SensorsDataAPI.sharedInstance(BaseApp.instance()).login(userId)
    }
}
