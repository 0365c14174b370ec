package lib.sdk.core.internal.api.control

/** 调试页的「停止」项；调用方只有调试页，没有可停的运行体，调用不做任何事 */
object SdkController {
    fun stopRunner() {
    }
}
