/*
 * Handles package added and replaced broadcasts by matching the installed package name against a
 * list of pending downloads shared by all receiver instances. A matched download is told it was
 * installed, then dropped from that list, so each entry is handled at most once. The companion
 * object also lets other code clear the list or remove single entries.
 */
package com.ys.ddhj.normalbus.helper.component.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.common.CollectionUtils
import app.common.StringUtils
import app.download.core.api.IDown

/**
 * Broadcast receiver for package install/update events.
 */
class AppInstallReceiver : BroadcastReceiver() {

    /**
     * Linear scan that returns the first entry whose packageName equals the given one, or null
     * when the list is empty or nothing matches.
     */
    fun findPendingByPackage(packageName: String): IDown? {
        if (CollectionUtils.isEmpty(pendingInstalls)) {
            return null
        }
        for (item in pendingInstalls) {
            if (StringUtils.equals(item.packageName(), packageName)) {
                return item
            }
        }
        return null
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action != Intent.ACTION_PACKAGE_ADDED && action != Intent.ACTION_PACKAGE_REPLACED) {
            return
        }

        // Package broadcasts carry a package: URI; its scheme-specific part is the bare package
        // name. A broadcast without data throws here.
        val packageName = intent.data!!.schemeSpecificPart
        timber.log.Timber.d("##== ReceiverApps ", packageName, " ", this)

        val matched = findPendingByPackage(packageName)
        timber.log.Timber.d("##== chooseIDown ", matched, " ", pendingInstalls.size)

        if (matched != null) {
            timber.log.Timber.d("##== 有包名 安装或替换 包名匹配成功：", packageName)
            // onInstalled runs before removal, so the entry is still listed while its callback
            // executes.
            matched.onInstalled()
            removePending(matched)
        }
    }

    companion object InstallRegistry{
        /**
         * Lives in the companion, so every receiver instance reads and edits the same list.
         */
        private val pendingInstalls: MutableList<IDown> = ArrayList()

        fun clearPending() {
            pendingInstalls.clear()
        }

        fun removePending(iDown: IDown): Boolean {
            // Removes the first equal element and returns false when it was not present.
            val removed = pendingInstalls.remove(iDown)
            timber.log.Timber.d("##== removeIDown ", iDown, " ", pendingInstalls.size)
            return removed
        }
    }
}
