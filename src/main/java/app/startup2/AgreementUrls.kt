/*
 * Produces the addresses of the agreement and privacy pages: bundled asset copies for local
 * display, channel-specific remote copies chosen through ChannelChecker, and an H5 address built
 * with common query parameters. resolveUrl ties these together by redirecting any URL that names
 * one of the two documents to its bundled asset.
 */
package app.startup2

import app.env.AppConfig
import app.env.ChannelChecker

object AgreementUrls {
    fun getAgreementUrl(): String {
        val agreementUrl = "ddhj" + "_agreement.html"
        return "file:///android_asset/dist/$agreementUrl"
    }

    /**
     * The Oppo check runs before the Vivo check, so if both flags were true the Oppo page would be
     * used; every other channel gets the generic page on the same host.
     */
    fun getAgreementUrlByChannel(): String {
        return when {
            ChannelChecker.isOppo -> {
                val agreementUrl = "ddhj" + "_oppo_agreement.html"
                "https://privacyh5.vendor.example/$agreementUrl"
            }
            ChannelChecker.isVivo -> {
                val agreementUrl = "ddhj" + "_vivo_agreement.html"
                "https://privacyh5.vendor.example/$agreementUrl"
            }
            else -> {
                val agreementUrl = "ddhj" + "_agreement.html"
                "https://privacyh5.vendor.example/$agreementUrl"
            }
        }
    }

    fun getPrivacyUrl(): String {
        val privacyUrl = "ddhj" + "_privacy.html"
        return "file:///android_asset/dist/$privacyUrl"
    }

    fun getPrivacyUrlByChannel(): String {
        return when {
            ChannelChecker.isOppo -> {
                val privacyUrl = "ddhj" + "_oppo_privacy.html"
                "https://privacyh5.vendor.example/$privacyUrl"
            }
            ChannelChecker.isVivo -> {
                val privacyUrl = "ddhj" + "_vivo_privacy.html"
                "https://privacyh5.vendor.example/$privacyUrl"
            }
            else -> {
                val privacyUrl = "ddhj" + "_privacy.html"
                "https://privacyh5.vendor.example/$privacyUrl"
            }
        }
    }

    /**
     * Privacy is tested first, so a URL containing both suffixes maps to the privacy asset; a URL
     * with neither suffix is returned unchanged, and a null argument throws NullPointerException
     * at the !! operator.
     */
    fun resolveUrl(url: String?): String {
        var realUrl = url!!
        when {
            realUrl.contains("_privacy.html") -> {
                realUrl = getPrivacyUrl()
            }
            realUrl.contains("_agreement.html") -> {
                realUrl = getAgreementUrl()
            }
        }
        return realUrl
    }

    /**
     * Prefixes AppConfig.h5Url and appends the common device, user and channel parameters through
     * the shared builder instance.
     */
    fun buildUrl(url: String?): String? {
        return ParamUrlBuilder.getOrCreate(AppConfig.h5Url + url)
            .addCommonParams()
            .url
    }
}
