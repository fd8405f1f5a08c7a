/*
 * Downloads the URL given as the task's first parameter into the external storage root, naming the
 * file after the URL's last path segment. A ProcessingDialogFragment is shown before the work
 * starts and is updated with percent progress as chunks arrive. Success and failure are both
 * reported through the TaskListener, so setTaskListener must be called before execute. The
 * background result is a message string.
 */
package com.telmero.ninthclass.utils

import android.os.AsyncTask
import android.os.Environment
import android.util.Log
import com.telmero.dae.KotlinClasses.ProcessingDialogFragment
import com.telmero.dae.fragments.DashboardFragment
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.text.SimpleDateFormat

class DownloadFile : AsyncTask<String, String, String>() {
    private lateinit var taskListener: TaskListener
    private lateinit var fileName :String
    private lateinit var folder : String
    private val processingDialog=ProcessingDialogFragment()
    override fun onPreExecute() {
        super.onPreExecute()
      // Needs DashboardFragment.fm to be non-null, or the !! throws before the download starts.
      processingDialog.show(DashboardFragment.fm!!,"")
    }

    override fun doInBackground(vararg params: String?): String {
        try {
            val url = URL(params[0])
            val connect = url.openConnection()
            connect.connect()
            // contentLength is -1 when the server does not send a length.
            val lenthhOfFile = connect.contentLength
            val input = BufferedInputStream(url.openStream(), 8192)
             SimpleDateFormat.getDateTimeInstance().toString()
             // The name is the text after the last '/', e.g. a path ending in /files/notes.pdf
             // gives notes.pdf.
             fileName = params[0]!!.substring(params[0]!!.lastIndexOf('/') + 1, params[0]!!.length)
             folder = Environment.getExternalStorageDirectory().toString() + File.separator
            val directory = File(folder)
            if (!directory.exists()) {
                directory.mkdirs()
            }
            // An existing file with the same name is overwritten.
            val output = FileOutputStream(folder + fileName)
            val data = ByteArray(1024)
            var total = 0
            var read = 0
            // The stream is copied in chunks of up to 1024 bytes.
            do {
                read = input.read(data)
                // end of stream: nothing left to write
                if (read == -1) break
                total += read
                // Percent is total * 100 / length, e.g. 4096 of 8192 bytes gives 50; an unknown
                // length (-1 or 0) gives 0.
                val percent = if (lenthhOfFile > 0) (total * 100L / lenthhOfFile).toInt() else 0
                publishProgress("" + percent)
                processingDialog.setProgress(percent)
                processingDialog.setTitle("Downloading File")
                Log.d("ProgressTag","Progress: $percent")
                output.write(data, 0, read)
            } while (read != -1)
            output.flush()
            output.close()
            input.close()
            // The listener receives the full saved path before the dialog is dismissed.
            taskListener.onResponse("Downloaded at: " + folder + fileName)
            processingDialog.dismiss()
            return "Downloaded at: " + folder + fileName
        } catch (e: Exception) {
            e.message?.let { Log.e("Error: ", it) }
            // Any exception, including one thrown by the listener on success, ends here; a null
            // message is passed on as the text "null".
            taskListener.onResponse(e.message.toString())
            processingDialog.dismiss()
        }
        // Reached only after the catch block has run.
        return "Something went wrong"
    }

    interface TaskListener {
        fun onResponse(message: String)
    }

    fun setTaskListener(listener: TaskListener) {
        taskListener = listener
    }
}
