/*
 * Downloads an image off the main thread from the first string argument and wraps it in
 * ImageDetails. A URL whose path ends in the lowercased SVG type name is parsed into a
 * PictureDrawable, and any other is decoded with BitmapFactory. No arguments, an invalid URL or
 * any exception during the fetch gives an ImageDetails with null type and drawable. A connection
 * that was opened is disconnected in the finally block on every path.
 */
package com.payu.assetprovider.task

import android.graphics.BitmapFactory
import android.graphics.drawable.PictureDrawable
import android.os.AsyncTask
import android.webkit.URLUtil
import com.google.android.exoplayer2.extractor.k
import com.payu.assetprovider.enums.DrawableType
import com.payu.assetprovider.enums.ImageType
import com.payu.assetprovider.model.ImageDetails
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.w

class ImageFetchTask : AsyncTask<String, Any, Any>() {
    override fun doInBackground(vararg params: String): Any {

        // Only params[0] is read; the isEmpty check keeps that index in range.
        if (params.isEmpty() || !URLUtil.isValidUrl(params[0])) {
            w.a.b(ImageFetchTask::class.java).b()
            return ImageDetails(drawableType = null, drawable = null)
        }

        val imageUrl = URL(params[0])

        var httpConnection: HttpURLConnection? = null

        return try {
            httpConnection = imageUrl.openConnection() as HttpURLConnection
            httpConnection.connect()
            val inputStream: InputStream = httpConnection.inputStream

            // The match is case-sensitive and uses the path only, so /a/logo.svg?x=1 takes the SVG
            // branch while /a/logo.SVG takes the bitmap one.
            if (imageUrl.path.endsWith(ImageType.SVG.name.lowercase())) {
                val drawable = PictureDrawable(k.e(inputStream).i())
                ImageDetails(drawableType = DrawableType.PictureDrawable, drawable = drawable)
            } else {
                ImageDetails(drawableType = DrawableType.Bitmap, drawable = BitmapFactory.decodeStream(inputStream))
            }
        } catch (exception: Exception) {
            w.a.b(ImageFetchTask::class.java).b()
            com.google.common.base.k.F(exception.message, "Exception while Fetching Image : ")
            ImageDetails(drawableType = null, drawable = null)
        } finally {
            httpConnection?.disconnect()
        }
    }
}
