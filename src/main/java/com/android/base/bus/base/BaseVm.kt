/*
 * Base class for data models, whose toString renders the model as JSON through the shared Gson
 * instance.
 */
package com.android.base.bus.base

import app.util.GsonHolder
import com.android.base.proguard.Keep

/**
 * 数据源基类
 */
abstract class BaseVm : Keep {
    companion object {
        const val PAGE_END = -1
        const val PAGE_FIRST = 0
    }

    override fun toString(): String {
        return GsonHolder.getGson().toJson(this)
    }
}
