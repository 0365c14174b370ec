package com.android.base.proguard

/** Marker for classes whose members ProGuard keeps. */
interface Keep
