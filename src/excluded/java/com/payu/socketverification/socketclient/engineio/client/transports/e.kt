/*
 * A Runnable whose run() picks one branch by the integer a_3 and casts the shared target b_2 to
 * the type that branch expects, so each caller must pair the code with a matching target or the
 * cast throws ClassCastException. Branches can chain: code 3 schedules a new e with code 2 that
 * wraps this one, and code 2 reaches the j through that wrapper. Codes 6 and 8 send a POST with
 * cookies attached and report SUCCESS or FAILURE, code 10 builds a silent Google sign-in task from
 * cached state, and the rest flip flags, start callbacks or dismiss a dialog.
 */
package com.payu.socketverification.socketclient.engineio.client.transports

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.webkit.CookieManager
import app.runtime.internal.util.ObjectChecks
import com.lanrano.aiimsgeneric.CallbackHolder
import com.lanrano.aiimsgeneric.teleconsultency.RequestErrorListener
import com.google.android.exoplayer2.b0
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.l
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.common.api.internal.l0
import com.google.android.gms.common.api.internal.r
import com.google.android.gms.common.api.internal.y
import com.google.android.gms.common.internal.h0
import com.google.android.gms.tasks.TaskCompletionSource
import com.payu.socketverification.socketclient.engineio.client.o
import com.payu.upisdk.upiintent.PaymentResponseUpiSdkActivity
import com.payu.upisdk.upiintent.PaymentResponseUpiSdkFragment
import com.reactnativegooglesignin.RNGoogleSigninModule
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashSet
import java.util.logging.Logger
import javax.net.ssl.HttpsURLConnection

// Runs one of several unrelated tasks on b_2, selected by a_3.
class e(@JvmField val b_2: Any, @JvmField var a_3: Int) : Runnable {

        /**
         * Used for code 3: the argument becomes b_2, and run() later wraps this whole e inside a
         * code-2 e, whose branch then reads the j back out.
         */
        constructor(transport: j) : this(transport, a_3 = 3)

        /**
         * Used for code 9, so each run() checks poller.f before broadcasting and rescheduling.
         */
        constructor(poller: com.reactnativecommunity.netinfo.b) : this(poller, a_3 = 9)

        /**
         * Every branch runs on the thread that calls run(); codes 6 and 8 perform their HTTP
         * exchange synchronously on that thread.
         */
        override fun run() {
            // Declared outside the when so that codes 6 and 8 can share them; no other branch
            // reads them.
            var responseCode = 0
            var httpURLConnection: HttpURLConnection? = null
            when (a_3) {
                // Code 0 runs the Runnable held in the target's own b_2 field on the current
                // thread.
                0 -> {
                    (b_2 as com.payu.socketverification.socketclient.engineio.client.e).b_2.run()
                }
                1 -> {
                    val transport = (b_2 as i).a
                    val logger: Logger = j.s

                    // q is set to CLOSED before h("close") is called, so anything h triggers that
                    // reads q already sees the closed state.
                    transport.q = o.CLOSED
                    transport.h("close")
                }
                // Code 2 expects b_2 to be another e whose b_2 is a j, which is exactly the shape
                // that code 3 builds; c_2 is set before h("drain") runs.
                2 -> {
                    ((b_2 as e).b_2 as j).c_2 = true
                    ((b_2 as e).b_2 as j).h("drain")
                }
                3 -> {
                    // The flag update and the drain call are not done inline; they happen when
                    // thread.b.b runs the new code-2 e.
                    com.payu.socketverification.socketclient.thread.b.b(e(this, a_3 = 2))
                }
                // Code 4 assigns a b0 built from this e and 26 to field i before calling c().
                4 -> {
                    (b_2 as com.payu.upisdk.upi.b).i = b0(this, 26)
                    (b_2 as com.payu.upisdk.upi.b).c()
                }
                5 -> {
                    val holder = (b_2 as CallbackHolder).owner

                    // d() runs only while the activity in field a is neither finishing nor
                    // destroyed; otherwise code 5 does nothing.
                    if (!(holder as com.payu.upisdk.upi.b).a.isFinishing && !(holder).a.isDestroyed) {
                        (holder as com.payu.upisdk.upi.b).d()
                    }
                }
                // Code 6 reads the stored cookies for a fixed host, POSTs to a fixed HTTPS
                // endpoint with them, and passes a tag and a status to a() of a
                // PaymentResponseUpiSdkFragment.
                6 -> {
                    try {
                        val cookieStr = StringBuilder()
                        var resultCookieStr: String? = null
                        try {
                            // When no cookies are stored, getCookie returns null, the builder
                            // stays empty, resultCookieStr becomes an empty string rather than
                            // null, and a Cookie header is still set.
                            val cookies = CookieManager.getInstance().getCookie("https://secure.payu.in")
                            if (cookies != null) {
                                // Rebuilds the header from name=value pairs. For example, "a=1;
                                // b=2" becomes "a=1; b=2;" in the loop and "a=1; b=2" after the
                                // final trim. A value that itself holds "=" is kept whole.
                                val split = cookies.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                for (s in split) {
                                    // If a part has no "=", the array has one element, so s1[1]
                                    // throws; the catch below then clears resultCookieStr and the
                                    // request is still sent.
                                    val s1 = s.split("=", limit = 2).toTypedArray()
                                    // A pair with an empty value is kept as "name=".
                                    cookieStr.append(s1[0])
                                    cookieStr.append("=")
                                    cookieStr.append(s1[1])
                                    cookieStr.append(";")
                                }
                            }
                            // Removes only the trailing ";" that the loop adds; an empty builder
                            // is used unchanged.
                            resultCookieStr = if (cookieStr.isNotEmpty()) {
                                StringBuilder(
                                    cookieStr.substring(
                                        0,
                                        cookieStr.length - 1
                                    )
                                ).toString()
                            } else {
                                cookieStr.toString()
                            }
                        } catch (e1: Exception) {
                            e1.message
                            synchronized(com.payu.upisdk.util.a_2::class.java) {
                                // A null here skips setRequestProperty below, so a parsing failure
                                // sends the request without any Cookie header instead of aborting
                                // it.
                                resultCookieStr = null
                            }
                        }
                        // An exception while building the connection is swallowed and leaves
                        // httpURLConnection null, so the !! below throws and the outer catch
                        // reports post_pay_txn_exception.
                        try {
                            val url = URL("https://secure.payu.in/paytxn")
                            val connection = url.openConnection() as HttpsURLConnection
                            connection.requestMethod = "POST"
                            connection.setRequestProperty(
                                "Content-Type",
                                "application/x-www-form-urlencoded"
                            )
                            if (resultCookieStr != null) {
                                connection.setRequestProperty("Cookie", resultCookieStr)
                            }
                            // The connection uses the factory returned by d(4) instead of the
                            // default SSL socket factory.
                            connection.sslSocketFactory = com.dropbox.core.http.d(4)
                            // No body is written, so the POST is sent with an empty body when
                            // responseCode is read.
                            connection.doOutput = true
                            httpURLConnection = connection
                        } catch (ignored: Exception) {
                        }
                        // Reading responseCode sends the request and waits for the reply; only 200
                        // counts as SUCCESS, so a 204 or a 302 is reported as FAILURE.
                        responseCode = httpURLConnection!!.responseCode
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            synchronized(com.payu.upisdk.util.a_2::class.java) {}
                            (b_2 as PaymentResponseUpiSdkFragment).a(
                                "post_pay_txn",
                                "SUCCESS"
                            )
                        } else {
                            synchronized(com.payu.upisdk.util.a_2::class.java) {}
                            (b_2 as PaymentResponseUpiSdkFragment).a(
                                "post_pay_txn",
                                "FAILURE"
                            )
                        }
                    } catch (e1: Exception) {
                        // Covers the null connection and any I/O error raised while reading the
                        // response, and reports them under a different tag than a non-200 reply.
                        e1.message
                        synchronized(com.payu.upisdk.util.a_2::class.java) {}
                        (b_2 as PaymentResponseUpiSdkFragment).a(
                            "post_pay_txn_exception",
                            "FAILURE"
                        )
                    }
                }
                // Code 7 passes "failure" and "timeout" to i() of the upiintent e object held in
                // the b_2 field of the a_2 widget.
                7 -> {
                    (((b_2 as com.payu.custombrowser.widgets.a_2).b_2 as com.payu.upisdk.upiintent.e).i("failure", "timeout"))
                }
                // Code 8 repeats code 6 step for step, with the same cookie handling, request and
                // tags, but reports through s() of a PaymentResponseUpiSdkActivity.
                8 -> {
                    try {
                        val cookieStr = StringBuilder()
                        var resultCookieStr: String? = null
                        try {
                            val cookies = CookieManager.getInstance().getCookie("https://secure.payu.in")
                            if (cookies != null) {
                                val split = cookies.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                for (s in split) {
                                    // As in code 6, a part without "=" makes s1[1] throw, and the
                                    // request then goes out with no Cookie header.
                                    val s1 = s.split("=", limit = 2).toTypedArray()
                                    cookieStr.append(s1[0])
                                    cookieStr.append("=")
                                    cookieStr.append(s1[1])
                                    cookieStr.append(";")
                                }
                            }
                            resultCookieStr = if (cookieStr.isNotEmpty()) {
                                StringBuilder(
                                    cookieStr.substring(
                                        0,
                                        cookieStr.length - 1
                                    )
                                ).toString()
                            } else {
                                cookieStr.toString()
                            }
                        } catch (e1: Exception) {
                            e1.message
                            synchronized(com.payu.upisdk.util.a_2::class.java) {
                                resultCookieStr = null
                            }
                        }
                        try {
                            val url = URL("https://secure.payu.in/paytxn")
                            val connection = url.openConnection() as HttpsURLConnection
                            connection.requestMethod = "POST"
                            connection.setRequestProperty(
                                "Content-Type",
                                "application/x-www-form-urlencoded"
                            )
                            if (resultCookieStr != null) {
                                connection.setRequestProperty("Cookie", resultCookieStr)
                            }
                            connection.sslSocketFactory = com.dropbox.core.http.d(4)
                            connection.doOutput = true
                            httpURLConnection = connection
                        } catch (ignored: Exception) {
                        }
                        // Only status 200 maps to SUCCESS; a missing connection or an I/O error
                        // falls through to post_pay_txn_exception below.
                        responseCode = httpURLConnection!!.responseCode
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            synchronized(com.payu.upisdk.util.a_2::class.java) {}
                            (b_2 as PaymentResponseUpiSdkActivity).s(
                                "post_pay_txn",
                                "SUCCESS"
                            )
                        } else {
                            synchronized(com.payu.upisdk.util.a_2::class.java) {}
                            (b_2 as PaymentResponseUpiSdkActivity).s(
                                "post_pay_txn",
                                "FAILURE"
                            )
                        }
                    } catch (e1: Exception) {
                        e1.message
                        synchronized(com.payu.upisdk.util.a_2::class.java) {}
                        (b_2 as PaymentResponseUpiSdkActivity).s(
                            "post_pay_txn_exception",
                            "FAILURE"
                        )
                    }
                }
                9 -> {
                    val poller: com.reactnativecommunity.netinfo.b = (b_2 as com.reactnativecommunity.netinfo.b)
                    // Code 9 acts only while poller.f is true; once f is cleared, a run neither
                    // broadcasts nor schedules anything.
                    if (poller.f) {
                        val intent = Intent("com.amazon.tv.networkmonitor.CONNECTIVITY_CHECK")
                        poller.b.sendBroadcast(intent)
                        // The delay is 10000 ms, so while f stays true and poller.d leads back
                        // here, the check broadcast repeats about every ten seconds.
                        poller.e.postDelayed(poller.d, 10000L)
                    }
                }
                // Code 10 first looks for a saved sign-in result it can reuse; otherwise it either
                // fails at once or issues a silent sign-in call, then turns the pending result
                // into a Task.
                10 -> {
                    val mGoogleApiClient = (b_2 as RNGoogleSigninModule)._apiClient
                    val client = mGoogleApiClient.asGoogleApiClient()
                    val context = mGoogleApiClient.applicationContext

                    val signInOptions = mGoogleApiClient.apiOptions as GoogleSignInOptions
                    // True when e() returns 3; if no saved result fits, that value selects an
                    // immediate failure rather than a silent sign-in call.
                    val currentActivity = (mGoogleApiClient.e() == 3)

                    val logger = com.google.android.gms.auth.api.signin.internal.k.a
                    logger.a("silentSignIn()")
                    logger.a("getEligibleSavedSignInResult()")
                    kotlin.jvm.internal.i.m(signInOptions)
                    val googleSignInAccount1 = l.a(context)
                    // The stored options are read while holding the store's lock; because of the
                    // !!, a null store throws a NullPointerException out of run().
                    val googleSignInOptions = synchronized(googleSignInAccount1) {
                        googleSignInAccount1!!.c
                    }
                    var savedResult: com.google.android.gms.auth.api.signin.c? = null

                    if (googleSignInOptions != null) {
                        val savedAccount = googleSignInOptions.c
                        val requestedAccount = signInOptions.c
                        var sameAccount = false
                        // Two null account values count as the same account, while a null paired
                        // with a non-null value does not.
                        if (savedAccount == null) {
                            if (requestedAccount == null) {
                                sameAccount = true
                            }
                        } else {
                            if ((savedAccount == requestedAccount)) {
                                sameAccount = true
                            }
                        }
                        if (sameAccount && !signInOptions.e) {
                            // When signInOptions.d is set, the stored options must also have d
                            // set, and h.g must accept both g values.
                            if (!signInOptions.d || googleSignInOptions.d && com.th3rdwave.safeareacontext.h.g(signInOptions.g, googleSignInOptions!!.g)) {
                                val savedScopes = HashSet(googleSignInOptions.C())
                                val requestedScopes = HashSet(signInOptions.C())
                                // The stored scopes must cover every requested scope; for example,
                                // saved {email, profile} satisfies a request for {email} but not
                                // one for {email, drive}.
                                if (savedScopes.containsAll(requestedScopes)) {
                                    val instance = l.a(context)
                                    val signInAccount: GoogleSignInAccount? = synchronized(instance) { instance.b_2 }
                                    // Field h, compared in seconds, must be more than 300 seconds
                                    // ahead of now: with h = 1000 the account is reused at now =
                                    // 650 but not at now = 700.
                                    if (signInAccount != null && System.currentTimeMillis() / 1000L < signInAccount.h + -300L) {
                                        savedResult = com.google.android.gms.auth.api.signin.c(signInAccount, Status.e)
                                    }
                                }
                            }
                        }
                    }

                    // All three paths wrap a BasePendingResult in r, so pendingResult has the same
                    // type whichever path produced it.
                    val pendingResult = if (savedResult != null) {
                        logger.a("Eligible saved sign in result found")
                        val result: BasePendingResult<com.google.android.gms.auth.api.signin.c> = y(client, 1)
                        result.setResult(savedResult)
                        r(result)
                    } else if (currentActivity) {
                        // No call is made on this path; the result carries a null account and
                        // status code 4.
                        val failedResult = com.google.android.gms.auth.api.signin.c(null, Status(4, null, null, null))
                        val result: BasePendingResult<com.google.android.gms.auth.api.signin.c> = y(client, 1)
                        result.setResult(failedResult)
                        r(result)
                    } else {
                        logger.a("trySilentSignIn()")
                        val signInCall = com.google.android.gms.auth.api.signin.internal.h(client, context, signInOptions)
                        // Only this path hands work to doRead; the other two set their result
                        // directly before wrapping it.
                        r((client as l0).b.doRead(signInCall))
                    }
                    val resultConverter = com.google.android.gms.auth.api.signin.a_2.a
                    val taskSource = TaskCompletionSource<GoogleSignInAccount>()
                    // pendingResult, taskSource and resultConverter go to an h0 status listener,
                    // and task is read from taskSource immediately afterwards.
                    pendingResult.addStatusListener(h0(pendingResult, taskSource, resultConverter))
                    val task = taskSource.task

                    // Only a task that has already succeeded goes straight to
                    // handleSignInTaskResult; a pending task, or one that failed, gets a
                    // RequestErrorListener with code 21 as its completion listener.
                    if (task.isSuccessful) {
                        (b_2 as RNGoogleSigninModule).handleSignInTaskResult(task)
                    } else {
                        task.addOnCompleteListener(RequestErrorListener(this, 21))
                    }
                }
                11 -> {
                    // Code 11 always throws, with the builder's current text as the message.
                    throw NullPointerException((b_2 as StringBuilder).toString())
                }
                12 -> {
                    SystemClock.uptimeMillis()
                    // Codes 12 and 13 are identical: ObjectChecks.check is called on b_2, and then
                    // run() always throws NullPointerException.
                    ObjectChecks.check(b_2)
                    throw NullPointerException()
                }
                13 -> {
                    SystemClock.uptimeMillis()
                    ObjectChecks.check(b_2)
                    throw NullPointerException()
                }
                14 -> {
                    val cameraView: me.dm7.barcodescanner.core.b = (b_2 as me.dm7.barcodescanner.core.b)
                    // Code 14 calls a() only when field a is non-null and the flags c, d and e are
                    // all true; otherwise the run does nothing.
                    if (cameraView.a != null && cameraView.c && cameraView.d && cameraView.e) {
                        cameraView.a()
                    }
                }
                else -> {
                    // Any other code, negative ones included, acts on the shared static dialog a_3
                    // and does nothing if that dialog is null or hidden.
                    val dialog: Dialog? = com.google.android.play.core.appupdate.internal.b.a_3
                    if (dialog != null && dialog.isShowing) {
                        // b_2 is cast to Activity only after a showing dialog is found, so when no
                        // dialog is showing, any target type passes through this branch.
                        val activity = b_2 as Activity
                        val isDestroyed = activity.isDestroyed
                        if (!activity.isFinishing && !isDestroyed) {
                            com.google.android.play.core.appupdate.internal.b.a_3!!.dismiss()
                        }
                        // Once a showing dialog is found, the static reference is cleared whether
                        // or not dismiss ran, so a later run does nothing until a_3 is set again.
                        com.google.android.play.core.appupdate.internal.b.a_3 = null
                    }
                }
            }
        }
    }
