/*
 * Lets API classes get a Retrofit service from the shared ServiceProvider and, through ApiUrls,
 * builds full addresses from three AppConfig base URLs.
 */
package app.net.api

import app.env.AppConfig
import base.net.ServiceProvider

/**
 * Api请求
 * */
open class ApiClient {

    fun <T> getService(c: Class<T>): T {
        return ServiceProvider.instance().getApiService(c)
    }

   companion object ApiUrls {
       /**
        * 返回一个url地址
        * */
       fun appUrl(path: String) : String {
          // Plain concatenation: appUrl("report") yields AppConfig.appApiUrl followed by "report",
          // with no separator added.
          return AppConfig.appApiUrl + path
       }

       /**
        * 各种数据接口的地址
        * */
        fun dataUrl(path: String): String {
            return AppConfig.userCenterUrl + path
        }

        /**
         * 各种网页url地址
         * */
        fun webUrl(path: String): String {
           return AppConfig.apiRootUrl + path
        }
    }
}
