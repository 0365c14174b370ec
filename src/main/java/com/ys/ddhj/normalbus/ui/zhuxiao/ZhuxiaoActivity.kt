/*
 * Screen for the activity_zhuxiao layout that closes itself once an "event_401" event is observed;
 * start launches it from any Context.
 */
package com.ys.ddhj.normalbus.ui.zhuxiao

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.ys.ddhj.R
import com.ys.ddhj.normalbus.base.BaseActivity
import com.android.base.bus.channel.observeEvent

class ZhuxiaoActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_zhuxiao
    }

    override fun initData() {

        // The observer is registered only after the activity first reaches STARTED.
        lifecycleScope.launchWhenStarted {
            recieveTag()
        }

    }

    fun recieveTag() {

        observeEvent(

            arrayOf("event_401")) { o: String ->
            finish()
        }

    }

    companion object {


        @JvmStatic
        fun start(context: Context) {
            // No extras or flags are added; launching from a non-activity Context may need
            // FLAG_ACTIVITY_NEW_TASK.
            val intent = Intent(context, ZhuxiaoActivity::class.java)
            context.startActivity(intent)
        }



    }

}
