/*
 * Tracks open activities in one list held by the companion object, so every ActivityStack
 * instance, including the singleton from getInstance, pushes to and removes from the same list.
 */
package app.ads.manager

import android.app.Activity

class ActivityStack {
    companion object {
        private val instance = ActivityStack()
        val activities: MutableList<Activity?> = ArrayList<Activity?>()
        fun getInstance(): ActivityStack {
            return instance
        }
        /**
         * Finishes each non-null entry in order, then empties the list so finished activities are
         * no longer held.
         */
        fun finishAll() {
            for (i in 0 until activities.size) {
                if (activities[i] != null) {
                    activities[i]!!.finish()
                }
            }
            activities.clear()
        }
    }

    fun push(activity: Activity?) {
        activities.add(activity)
    }

    fun remove(activity: Activity?) {
        if (activities.contains(activity)) {
            activities.remove(activity)
        }
    }
}
