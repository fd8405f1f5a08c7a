package com.telmero.ninthclass.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.File
import java.net.URL

/**
 * Downloads a file into the public Downloads folder on a background thread; the outcome reaches
 * the listener set last, on the main thread.
 */
object DownloadHelper {

    interface DownloadingTask {
        fun onDownloadComplete()
        fun onDownloadFailed()
    }

    /**
     * One listener for all downloads: setting a new one replaces it, so an earlier download
     * reports to the newest listener.
     */
    private var taskListener: DownloadingTask? = null

    @JvmStatic
    fun setDownloadTaskListener(listener: DownloadingTask) {
        taskListener = listener
    }

    @JvmStatic
    fun downloadFile(url: String, mimeType: String?, context: Context) {
        // The application context keeps no activity alive for the thread.
        val appContext = context.applicationContext
        Thread {
            val file = try {
                val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                folder.mkdirs()
                // Named by the text after the last '/', query string included; the same name
                // overwrites the earlier file.
                val file = File(folder, url.substringAfterLast('/'))
                URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                file
            } catch (e: Exception) {
                Log.e("DownloadHelper", "Download failed: $url", e)
                null
            }
            // Posted to the main looper, so the listener runs on the UI thread.
            Handler(Looper.getMainLooper()).post {
                if (file != null) {
                    // Makes the file known to the system under its type
                    MediaScannerConnection.scanFile(appContext, arrayOf(file.path), arrayOf(mimeType), null)
                    taskListener?.onDownloadComplete()
                } else taskListener?.onDownloadFailed()
            }
        }.start()
    }
}
