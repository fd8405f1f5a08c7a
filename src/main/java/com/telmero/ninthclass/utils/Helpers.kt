package com.telmero.ninthclass.utils

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Button
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.github.razir.progressbutton.showProgress
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.telmero.dae.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

object Helpers {

    /** Puts the button into its progress look with the given text; setLoading(false) takes it out. */
    @JvmStatic
    fun makeProgressButton(button: Button, @StringRes text: Int) {
        button.showProgress {
            buttonTextRes = text
            progressColor = Color.WHITE
        }
    }

    /** Copies a picked file into the cache folder, so it stays readable for the upload; null when it cannot be read. */
    @JvmStatic
    fun createSelectedFileCopy(uri: Uri, context: Context): File? {
        return try {
            // Named by the uri's last segment, or "picked_file" when it has none; a later pick
            // with the same name overwrites this copy.
            val file = File(context.cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: "picked_file")
            // A null stream throws here, is caught, and the method returns null.
            context.contentResolver.openInputStream(uri)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            file
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun getFirstWordOfString(text: String?): String {
        // "  hello world" gives "hello"; null gives "".
        return text?.trim()?.split(" ")?.first() ?: ""
    }

    /** "2020-03-14T10:20:00" gives "14 Mar 2020"; a date in another form is shown as it is. */
    @JvmStatic
    fun getDateString(date: String?): String {
        if (date.isNullOrEmpty()) return ""
        return try {
            // Parsing stops at the end of the pattern, so "2020-03-14T10:20:00.123" also gives "14
            // Mar 2020".
            val parsed = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(date)!!
            SimpleDateFormat("dd MMM yyyy", Locale.US).format(parsed)
        } catch (e: Exception) {
            date
        }
    }

    /** The MIME type named by the file extension of a URL, "application/octet-stream" when unknown. */
    @JvmStatic
    fun getMimeType(url: String): String {
        // Lowercased so "PDF" finds the same type as "pdf".
        val extension = MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase(Locale.US)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
    }

    @JvmStatic
    fun showInfoDialog(title: String, message: String, context: Context) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Loads an interstitial ad and shows it once it has loaded. */
    @JvmStatic
    fun showInterstitialAd(context: Context) {
        // A new ad on each call; it shows as soon as it loads, whatever screen is then open.
        val interstitialAd = InterstitialAd(context)
        interstitialAd.adUnitId = context.getString(R.string.interstitial_ad_unit_id)
        interstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                interstitialAd.show()
            }
        }
        interstitialAd.loadAd(AdRequest.Builder().build())
    }

    object FileHelper {
        @JvmStatic
        fun getTextFromResources(context: Context, @RawRes resourceId: Int): String {
            // Read whole as UTF-8; use closes the stream.
            return context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() }
        }
    }
}
