/*
 * Sorts the channel string from AppInfoData.channel into store and promotion groups. Brand checks
 * compare it with fixed "ddhj"-prefixed names through StringUtils.isEqual. The other checks use
 * prefix or lowercase substring matches, and composite flags combine them with the local
 * checkState flag. Every property re-reads the channel on each access. Because isExcluded is
 * always false, isTargetChannel reduces to (isYingyongbao or isMainstreamBrand) while not in dev
 * mode.
 */
package app.env

import app.config.AppInfoData
import app.config.LocalSpData
import app.common.StringUtils
import java.util.Locale

/**
 * 渠道检查器
 * 用于检查各种渠道类型
 */
object ChannelChecker {
    
    /**
     * 是否为目标渠道组合
     */
    val isTargetChannel: Boolean
        get() = (isExcluded || ((isYingyongbao || isMainstreamBrand) && isNotDevMode))

    /**
     * 是否为主流品牌、应用宝、快手或百度渠道
     */
    val isRestrictedRegion: Boolean
        get() = isMainstreamBrand || isYingyongbao || isKuaishouChannel || isBaiduChannel

    /**
     * 检查是否未处于开发模式
     */
    val isNotDevMode: Boolean
        get() = LocalSpData.checkState.not()

    /**
     * 检查是否为fbzy渠道
     */
    val isFbzyChannel: Boolean
        get() = if (AppInfoData.channel.isNullOrEmpty().not()) {
            // This is a prefix match, so any name starting with "fbzy" counts. A null or empty
            // channel is rejected before it is read.
            AppInfoData.channel.startsWith("fbzy")
        } else {
            false
        }

    /**
     * 检查是否为华为或小米通道
     */
    val isHuaweiOrXiaomi: Boolean
        get() = isHuawei || isXiaomi

    /**
     * 检查是否为华为通道
     */
    val isHuawei: Boolean
        get() = StringUtils.isEqual(AppInfoData.channel, "ddhj" + "huawei")

    /**
     * 检查是否为广告渠道
     */
    val isAnyAdChannel: Boolean
        get() = isMainstreamBrand || isYingyongbao ||
                isFbzyChannel || isKuaishouChannel || isBaiduChannel

    /**
     * 检查是否为OPPO通道
     */
    val isOppo: Boolean
        get() = StringUtils.isEqual(AppInfoData.channel, "ddhj" + "oppo")

    /**
     * 检查是否为VIVO或OPPO通道
     */
    val isVivoOrOppo: Boolean
        get() {
            // The channel is read once into a local, so both comparisons see the same value.
            val channel = AppInfoData.channel
            return StringUtils.isEqual(channel, "ddhj" + "vivo") || 
                   StringUtils.isEqual(channel, "ddhj" + "oppo")
        }

    /**
     * 主流品牌渠道
     */
    val isMainstreamBrand: Boolean
        get() = StringUtils.isEqual(AppInfoData.channel, "ddhj" + "oppo") ||
                StringUtils.isEqual(AppInfoData.channel, "ddhj" + "vivo") ||
                StringUtils.isEqual(AppInfoData.channel, "ddhj" + "huawei") ||
                StringUtils.isEqual(AppInfoData.channel, "ddhj" + "xiaomi") ||
                StringUtils.isEqual(AppInfoData.channel, "ddhj" + "baidu") ||
                StringUtils.isEqual(AppInfoData.channel, "ddhj" + "360")

    /**
     * 检查是否为百度渠道
     */
    val isBaiduChannel: Boolean
        get() = if (AppInfoData.channel.isNullOrEmpty().not()) {
            // This is a substring match after lowercasing: "ddhjBD01" becomes "ddhjbd01" and
            // matches. "ddhjbaidu" contains no "bd", so it is a mainstream brand but not a match
            // here.
            AppInfoData.channel.lowercase(Locale.getDefault()).contains("bd")
        } else {
            false
        }

    /**
     * 检查是否为快手渠道
     */
    val isKuaishouChannel: Boolean
        get() = if (AppInfoData.channel.isNullOrEmpty().not()) {
            // Uses the same lowercase substring rule as isBaiduChannel with "ks", so "KS_promo"
            // matches.
            AppInfoData.channel.lowercase(Locale.getDefault()).contains("ks")
        } else {
            false
        }

    /**
     * 检查是否为ttfbzy渠道
     */
    val isTtChannel: Boolean
        get() = if (AppInfoData.channel.isNullOrEmpty().not()) {
            // "ttfbzy" does not start with "fbzy", so a channel that matches here never also
            // matches isFbzyChannel.
            AppInfoData.channel.startsWith("ttfbzy")
        } else {
            false
        }

    /**
     * 检查是否为VIVO通道
     */
    val isVivo: Boolean
        get() = StringUtils.isEqual(AppInfoData.channel, "ddhj" + "vivo")

    /**
     * 检查是否为小米通道
     */
    val isXiaomi: Boolean
        get() = StringUtils.isEqual(AppInfoData.channel, "ddhj" + "xiaomi")

    /**
     * 检查是否为应用宝通道
     */
    val isYingyongbao: Boolean
        get() = StringUtils.isEqual(AppInfoData.channel, "ddhj" + "yingyongbao")

    /**
     * 固定返回false
     */
    val isExcluded: Boolean
        get() = false
}
