/*
 * Runs a scheduled job by handing its work to the Rx IO scheduler instead of the main thread.
 * onStartJob stores the parameters first, because doJobWork passes that stored value to
 * jobFinished once initialize returns.
 */
package com.ys.ddhj.normalbus.helper.component.service

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobService
import app.util.RxSchedulers

@SuppressLint("NewApi")
class InitializeJobService : JobService() {

    @JvmField
    var jobParams: JobParameters? = null

    override fun onStartJob(params: JobParameters): Boolean {
        jobParams = params
        RxSchedulers.getIoScheduler().scheduleDirect { doJobWork() }
        // Returning true tells the system that the job keeps running after this method returns,
        // until jobFinished is called.
        return true
    }

    /**
     * Execute job work
     */
    private fun doJobWork() {
        initialize()
        // false asks the system not to reschedule the job.
        jobFinished(jobParams, false)
    }

    fun initialize() {
        // do nothing
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // false means a stopped job is not rescheduled.
        return false
    }
}
