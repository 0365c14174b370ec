package com.ys.ddhj.utils

import androidx.core.content.FileProvider

/** The app's FileProvider; its authority is this class's name (see AndroidManifest.xml). */
class AppFileProvider : FileProvider()
