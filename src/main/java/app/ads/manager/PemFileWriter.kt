/*
 * Writes log text to logData.json inside a djData folder under the storage directory and passes
 * the file's absolute path to a callback after a successful write.
 */
package app.ads.manager

import app.util.storage.StorageUtil
import java.io.File
import java.io.FileWriter
import java.io.IOException

object PemFileWriter {
    fun getLogFile(): File {
        val sdpath = StorageUtil.getStorageDir().toString()
        val filePath =
            sdpath + File.separator + "djData" + File.separator + "logData.json"
        val fileDir = sdpath + File.separator + "djData"
        val file = File(fileDir)
        // mkdir creates only this last folder, so it relies on the storage directory already
        // existing.
        if (!file.exists()) {
            file.mkdir()
        }
        return File(filePath)
    }

    /**
     * 写入日志文件
     *
     * @param logContent 写入的内容
     */
    fun writeLogFile(
        logContent: String,
        action: (str: String) -> Unit
    ) {
        val f = getLogFile()
        // The old file is removed so the new content replaces it instead of being appended.
        if (f.exists()) {
            f.delete()
        }
        try {
            val fw = FileWriter(f)
            fw.write(logContent)
            fw.close()
            timber.log.Timber.d("日志写入结束")
            val saveFile = f.absolutePath
            // The callback runs only when writing succeeds; on an IOException the trace is printed
            // and the action is skipped.
            action(saveFile)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
