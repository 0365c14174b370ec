/*
 * Handles in-page schema links and reports whether one was consumed. Native schemas are refused at
 * once. Otherwise the query string is stripped into a map by extractParams, and the bare schema
 * either closes the activity or starts a WeChat share poster.
 */
package app.startup2

import android.app.Activity
import app.share.poster.SharePoster
import app.common.StringUtils
import java.net.URLDecoder

object UrlSchemaHandler {

    fun handleSchema(activity: Activity?, schema: String, isFromH5: Boolean): Boolean {
        val flag = StringUtils.isNativeSchema(schema)
        if (flag) {
            return false
        }
        if (activity == null) {
            return false
        }
        val params = HashMap<String, String>()
        val realSchema = extractParams(schema, params)
        when (realSchema) {
            "ne://btn-close" -> {
                activity.finish()
                return true
            }
            "ne://callShareChannel" -> {
                SharePoster.createInstance().setup(activity, "wechat")
                return true
            }
        }
        return false
    }

    fun extractParams(schema: String, params: HashMap<String, String>): String {
        if (schema.contains("?")) {
            val realSchema = schema.substring(0, schema.indexOf("?"))
            val query = schema.substring(schema.indexOf("?") + 1)
            if (query.contains("&")) {
                val pList = query.split("&")
                pList.forEach { item -> parseParam(item, params) }
            } else {
                parseParam(query, params)
            }
            return realSchema
        }
        return schema
    }

    private fun parseParam(item: String, params: HashMap<String, String>) {
        val ln = item.split("=")
        try {
            // Items without '=' are skipped. Only the text between the first and second '=' is
            // kept, so "a=b=c" stores a→"b".
            if (ln.size > 1) {
                params.put(ln[0], URLDecoder.decode(ln[1]))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            try {
                // URLDecoder rejects a '%' not followed by two hex digits. Escaping such lone
                // signs as %25 lets "50%off" decode to "50%off".
                params.put(ln[0], URLDecoder.decode(ln[1].replace(Regex("%(?![0-9a-fA-F]{2})"), "%25")))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
