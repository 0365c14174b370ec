package com.android.base.proguard

/** Marker interface: proguard keeps the classes that implement it. */
interface Keep
