/*
 * Maps the buildType string to backend, user-center, data-report and H5 addresses and an
 * environment name. Each getter recomputes on every read. Most backend addresses pass through
 * apiRoot, so a system property can redirect their scheme, host and port.
 */
package app.env

/**
 * 应用配置类
 * 管理应用各种配置信息
 */
object AppConfig {
    
    /**
     * Every when below reads this on each access. While it is still empty, every getter falls to
     * its else branch, which gives the production addresses and envName "none".
     */
    var buildType: String = ""

    /**
     * 获取API根地址
     */
    val apiRootUrl: String
        get() = apiRoot(when (buildType) {
            "debug" -> "http://api.test.example/"
            "productionlog", "release" -> "https://api.prod.example/"
            else -> "https://api.prod.example/"
        })

    /**
     * 获取业务API地址
     */
    val bubuduoApiUrl: String
        get() = apiRoot(when (buildType) {
            "debug" -> "http://api.test.example/bubuduo-ddhj/"
            "productionlog", "release" -> "https://api.prod.example/bubuduo-ddhj/"
            else -> "https://api.prod.example/bubuduo-ddhj/"
        })

    /**
     * 业务接口地址（earningsPage、friend、ad、app 等），与 bubuduoApiUrl 同一个后端
     */
    val appApiUrl: String
        get() = bubuduoApiUrl

    /**
     * 相对路径接口的根地址（ServiceProvider）
     */
    fun getApiUrl(): String = bubuduoApiUrl

    /**
     * 固定的服务地址（sf/config/check、sf/rk/cs）
     */
    val serviceUrl: String
        get() = apiRoot("https://api.service.example/")

    /**
     * 获取H5页面URL
     */
    val h5Url: String
        get() = "http://h5.prod.example/"

    /**
     * 获取用户中心URL
     */
    val userCenterUrl: String
        get() = apiRoot(when (buildType) {
            "debug" -> "http://api.test.example/"
            "production", "release" -> "https://user.prod.example/"
            else -> "https://user.prod.example/"
        })

    /**
     * 获取数据上报URL
     */
    val dataReportUrl: String
        get() = when (buildType) {
            "debug" -> "http://data.example/data/v1?project=test"
            "production", "release" -> "http://data.example/data/v1?project=mvp"
            else -> "http://data.example/data/v1?project=mvp"
        }

    /**
     * 获取环境名称
     */
    val envName: String
        get() = when (buildType) {
            "debug" -> "test"
            "productionlog", "release" -> "production"
            else -> "none"
        }

    /**
     * Returns the same value as envName, so it depends on buildType being set before the call.
     */
    fun getEnvironment(): String = envName

    /**
     * 设置了系统属性 app.api.root（如 http://127.0.0.1:8080/）时，用它替换后端地址的协议、主机和端口；未设置时原样返回
     */
    private fun apiRoot(url: String): String {
        // A missing property returns the url unchanged. Nothing is cached, so setting the property
        // later changes the next read.
        val root = System.getProperty("app.api.root") ?: return url
        return root.trimEnd('/') + url.substring(url.indexOf('/', url.indexOf("//") + 2))
    }
}
