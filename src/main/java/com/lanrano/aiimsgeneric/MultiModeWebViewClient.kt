/*
 * Adapts one WebViewClient to several screens through an integer mode fixed at construction. Each
 * callback switches on that mode. Modes 0 and 1 load links in the same view, answer certificate
 * errors with a dialog and hide the owning activity's progress bar when a page finishes. Mode 7
 * loads links itself, lets the WebView go on with them and skips resource-load handling. Every
 * other mode falls back to the default WebViewClient behaviour, apart from page-finished events,
 * which only modes 0 and 1 act on.
 */
package com.lanrano.aiimsgeneric

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.lanrano.aiimsgeneric.SslErrorClickListener
import com.lanrano.aiimsgeneric.webprescription.ViewPrescriptionActivity

import java.net.URISyntaxException

/**
 * `object` must be a DoctorDeskActivity in mode 0 and a ViewPrescriptionActivity in mode 1, or the
 * casts below throw ClassCastException; other modes never read it.
 */
class MultiModeWebViewClient(val `object`: Any, val mode: Int) : WebViewClient() {
    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        // The only branch is else, so every mode gets the default behaviour.
        when (mode) {
            else -> super.doUpdateVisitedHistory(view, url, isReload)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        when (mode) {
            // Loading the URL here and returning true keeps navigation inside this same view.
            DEFAULT_MODE -> {
                view.loadUrl(url)
                return true
            }

            1 -> {
                view.loadUrl(url)
                return true
            }

            // Returning false after loadUrl also lets the WebView load the URL itself.
            7 -> {
                view.loadUrl(url)
                return false
            }

            else -> return super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when (mode) {
            DEFAULT_MODE -> return super.shouldOverrideUrlLoading(view, request)
            1 -> return super.shouldOverrideUrlLoading(view, request)
            3 -> return super.shouldOverrideUrlLoading(view, request)
            4 -> return super.shouldOverrideUrlLoading(view, request)
            5 -> return super.shouldOverrideUrlLoading(view, request)
            6 -> return super.shouldOverrideUrlLoading(view, request)
            // Only mode 7 differs from the default for request-based navigation.
            7 -> {
                request?.url.toString()
                // With a null request, the argument becomes the text "null".
                view?.loadUrl(request?.url.toString())
                return false
            }

            8 -> return super.shouldOverrideUrlLoading(view, request)
            else -> return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * Modes other than 0 and 1 take the default WebViewClient handling, which cancels the load.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        when (mode) {
            DEFAULT_MODE -> {
                val doctorDeskActivityObj = `object` as DoctorDeskActivity
                val builder = AlertDialog.Builder(doctorDeskActivityObj)
                builder.setMessage("The site's security certificate is not trusted. The page cannot be loaded.")
                // Both buttons get a listener built from the same handler and argument, so the
                // outcome depends on SslErrorClickListener, not on which button is pressed.
                builder.setPositiveButton(
                    "OK",
                    SslErrorClickListener(handler, 1)
                )
                builder.setNegativeButton(
                    "cancel",
                    SslErrorClickListener(handler, 1)
                )
                val dialog = builder.create()
                dialog.show()
            }

            1 -> {
                val viewPrescriptionActivity = `object` as ViewPrescriptionActivity
                val builder = AlertDialog.Builder(viewPrescriptionActivity)
                builder.setMessage("The site's security certificate is not trusted. The page cannot be loaded.")
                builder.setPositiveButton(
                    "OK",
                    SslErrorClickListener(handler, 1)
                )
                builder.setNegativeButton(
                    "cancel",
                    SslErrorClickListener(handler, 1)
                )
                val dialog = builder.create()
                dialog.show()
            }

            else -> super.onReceivedSslError(view, handler, error)
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // Every branch makes the same super call, so no mode changes page-start handling.
        when (mode) {
            2 -> {
                super.onPageStarted(view, url, favicon)
            }

            5 -> {
                super.onPageStarted(view, url, favicon)
            }

            6 -> {
                super.onPageStarted(view, url, favicon)
            }

            else -> super.onPageStarted(view, url, favicon)
        }
    }

    /**
     * There is no else branch, so for modes other than 0 and 1 nothing runs, not even the super
     * call.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            DEFAULT_MODE -> {
                val doctorDeskActivityObj = `object` as DoctorDeskActivity
                super.onPageFinished(view, url)
                // Hiding the activity's bar marks the end of loading for that screen.
                doctorDeskActivityObj.progressBar.visibility = View.GONE
            }

            1 -> {
                val viewPrescriptionActivity = `object` as ViewPrescriptionActivity
                super.onPageFinished(view, url)
                viewPrescriptionActivity.progressBar.visibility = View.GONE
            }

        }
    }

    override fun onLoadResource(view: WebView, url: String) {
        when (mode) {
            DEFAULT_MODE -> super.onLoadResource(view, url)
            1 -> super.onLoadResource(view, url)
            2 -> super.onLoadResource(view, url)
            3 -> super.onLoadResource(view, url)
            4 -> super.onLoadResource(view, url)
            5 -> super.onLoadResource(view, url)
            6 -> super.onLoadResource(view, url)
            // Mode 7 returns without calling super, so resource-load events are dropped for it.
            7 -> return
            8 -> super.onLoadResource(view, url)
            else -> super.onLoadResource(view, url)
        }
    }

    companion object {
        /**
         * Mode 0 is the mode that drives the DoctorDeskActivity screen.
         */
        const val DEFAULT_MODE: Int = 0
    }
}
