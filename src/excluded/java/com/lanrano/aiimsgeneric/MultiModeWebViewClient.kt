/*
 * Lets one WebViewClient class serve several screens: mode picks the behaviour of each callback,
 * and `object` is cast to the type that mode expects. Mode 2 loads the browser fallback of intent
 * URLs, modes 3 and 4 hide the soft keyboard, and modes 5 and 6 dismiss and clear a held dialog
 * once a page finishes. Any mode without its own branch, 0 and 1 included, treats `object` as p.
 */
package com.lanrano.aiimsgeneric

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.payu.gpay.GPayResponseActivity
import com.payu.otpassist.OtpAssistFragment
import com.payu.otpassist.PayUOtpAssistActivity
import com.payu.upisdk.upiintent.PaymentResponseUpiSdkActivity
import com.payu.upisdk.upiintent.PaymentResponseUpiSdkFragment
import com.payu.upisdk.upiintent.a_2
import com.bridelia.gateway.android.sdk.fragments.paymentmodesfragment.p

import java.net.URISyntaxException

/**
 * Cut from src/main/java/com/lanrano/aiimsgeneric/MultiModeWebViewClient.kt: modes 2-6 and the else
 * branch of onPageFinished, PayU internals (GPay response, OTP Assist, UPI SDK response screens) and
 * the payment-gateway SDK's payment-modes fragment `p`; no app code constructs these modes
 * (DoctorDeskActivity uses mode 0, ViewPrescriptionActivity mode 1).
 */
class MultiModeWebViewClient(val `object`: Any, val mode: Int) : WebViewClient() {
    /**
     * Only mode 6 acts here; every other mode also skips the default handling, since super is
     * called only inside that branch.
     */
    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        when (mode) {
            6 -> {
                // Being focusable in touch mode lets requestFocus succeed after touch input, and
                // key events reach only the focused view, which the listener set next relies on.
                view.isFocusableInTouchMode = true
                view.requestFocus()
                view.setOnKeyListener(a_2(this, 1))
                super.doUpdateVisitedHistory(view, url, isReload)
            }

        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when (mode) {
            2 -> {
                val str = request!!.url.toString()
                var fallbackUrl: String?
                if (str != null && str.startsWith("intent")) {
                    try {
                        // URI_INTENT_SCHEME parses the intent: form, in which extras such as
                        // browser_fallback_url are carried inside the URI itself.
                        val intent = Intent.parseUri(
                            str,
                            Intent.URI_INTENT_SCHEME
                        )
                        fallbackUrl = intent.getStringExtra("browser_fallback_url")
                        if (fallbackUrl != null) {
                            view!!.loadUrl(fallbackUrl)
                            // Returning true tells the WebView the original URL was handled,
                            // because the fallback has already been loaded in its place.
                            return true
                        }
                    } catch (e: URISyntaxException) {
                    }
                }
                // false lets the WebView load the URL itself. This covers ordinary URLs, intent
                // URLs without a fallback, and intent URLs that fail to parse, whose exception is
                // dropped.
                return false
            }

        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        when (mode) {
            3 -> {
                val otpassistFragment = `object` as OtpAssistFragment
                super.onPageStarted(view, url, favicon)
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity when the page starts.
                val activity = otpassistFragment.requireActivity()
                val inputMethodManager = activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                // When nothing has focus, a new View stands in, so the token lookup never runs on
                // null.
                inputMethodManager.hideSoftInputFromWindow(
                    (activity.currentFocus ?: View(activity)).windowToken, 0
                )
            }

            4 -> {
                val payUOtpAssistActivity = `object` as PayUOtpAssistActivity
                super.onPageStarted(view, url, favicon)
                val inputMethodManager = payUOtpAssistActivity.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    (payUOtpAssistActivity.currentFocus ?: View(payUOtpAssistActivity)).windowToken,
                    0
                )
            }

        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            2 -> {
                val gPayResponseActivity = `object` as GPayResponseActivity
                super.onPageFinished(view, url)
                // a0.g runs only while the screen is neither finishing nor destroyed, so a page
                // that completes after the user leaves triggers nothing more.
                if (!gPayResponseActivity.isFinishing && !gPayResponseActivity.isDestroyed) {
                    com.google.android.gms.measurement.internal.a0.g(gPayResponseActivity)
                }
            }

            3 -> {
                val otpassistFragment = `object` as OtpAssistFragment
                super.onPageFinished(view, url)
                val activity = otpassistFragment.requireActivity()
                val inputMethodManager = activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    (activity.currentFocus ?: View(activity)).windowToken, 0
                )
            }

            4 -> {
                val payUOtpAssistActivity = `object` as PayUOtpAssistActivity
                super.onPageFinished(view, url)
                val inputMethodManager = payUOtpAssistActivity.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    (payUOtpAssistActivity.currentFocus ?: View(payUOtpAssistActivity)).windowToken,
                    0
                )
            }

            5 -> {
                val paymentResponseUpiSdkActivity =
                    `object` as PaymentResponseUpiSdkActivity
                super.onPageFinished(view, url)
                if (paymentResponseUpiSdkActivity.n != null &&
                    paymentResponseUpiSdkActivity.n!!.isShowing
                ) {
                    // A finishing or destroyed activity returns before dismiss and leaves n set.
                    // Otherwise n is dismissed and cleared, so a later finished page skips this
                    // block.
                    if (paymentResponseUpiSdkActivity.isFinishing || paymentResponseUpiSdkActivity.isDestroyed) {
                        return
                    }
                    paymentResponseUpiSdkActivity.n!!.dismiss()
                    paymentResponseUpiSdkActivity.n = null
                }
            }

            6 -> {
                val paymentResponseUpiSdkFragment =
                    `object` as PaymentResponseUpiSdkFragment
                super.onPageFinished(view, url)
                if (paymentResponseUpiSdkFragment.o != null &&
                    paymentResponseUpiSdkFragment.o!!.isShowing
                ) {
                    paymentResponseUpiSdkFragment.o!!.dismiss()
                    // Clearing o means only the first finished page dismisses the dialog; later
                    // loads find null and do nothing.
                    paymentResponseUpiSdkFragment.o = null
                }
            }

            else -> {
                val paymentFragment = `object` as p
                // t is set before s is called with the view and url as received, either of which
                // may be null here.
                paymentFragment.t = true
                paymentFragment.s(view, url)
            }
        }
    }
}
