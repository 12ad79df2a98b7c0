/*
 * Runs one card payment with OTP assistance. startPayment sends the payment request.
 * onPayUAsyncTaskResponse routes each reply by its request type to one of three paths: a native
 * OTP screen driven by submitOtp and the resend reply, a secure web view ACS page that is polled,
 * or a web fallback that the host callback accepts or declines. The UI observes the
 * MutableLiveData fields. reference_id and action_url are shared state set by the initiate reply
 * and read by submitOtp and cancelPayTxn. The callback in b.c_2 and the config in b.d_3 are
 * cleared by resetSession, so anything that must reach the host runs before it.
 */
package com.payu.otpassist.viewmodel;

import android.animation.TimeAnimator;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.URLUtil;

import androidx.browser.customtabs.f;
import androidx.fragment.app.g0;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.example.imeddeskchatbot.EnrollmentDetails;
import com.google.android.gms.measurement.internal.b1;
import com.google.common.base.k;
import com.google.firebase.messaging.p;
import com.google.firebase.messaging.s;
import com.oney.WebRTCModule.n;
import com.payu.checkoutpro.models.q;
import com.payu.otpassist.PayUOtpAssistConfig;
import com.payu.otpassist.R;
import com.payu.otpassist.apis.OtpApiClient;
import com.payu.otpassist.apis.PollTask;
import com.payu.otpassist.listeners.PayUOtpAssistCallback;
import com.payu.otpassist.models.AcsDetails;
import com.payu.otpassist.models.ParsedResponse;
import com.payu.otpassist.models.PayUAcsRequest;
import com.payu.otpassist.models.ResendDetails;
import com.payu.otpassist.models.ResendInfo;
import com.payu.otpassist.models.ResultStatus;
import com.payu.otpassist.models.TransactionResult;
import com.payu.otpassist.network.PayUAsyncTaskResponse;
import com.payu.otpassist.network.PayUNetworkData;
import com.payu.otpassist.network.PayUNetworkHandler;
import com.payu.otpassist.utils.Constants;
import com.payu.payuanalytics.analytics.factory.AnalyticsFactory;
import com.payu.payuanalytics.analytics.model.AnalyticsType;
import com.payu.payuanalytics.analytics.model.PayUAnalytics;
import com.payu.payuanalytics.analytics.model.PayUDeviceAnalytics;
import com.reactnativepagerview.event.c;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import kotlin.collections.EmptyList;
import kotlin.text.Charsets;
import kotlin.text.m;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the network callback for its own requests through PayUAsyncTaskResponse, and as a
 * TimeAnimator listener whose frames drive the progress value; the session fields below are
 * overwritten by each new startPayment and initiate reply.
 */
public final class OtpAssistViewModel extends AndroidViewModel implements
    PayUAsyncTaskResponse,
    TimeAnimator.TimeListener
{

    public final MutableLiveData<String> initiateError;
    public final MutableLiveData<String> issuerUrl;
    public final MutableLiveData<String> issuerPostData;
    public final MutableLiveData<String> statusMessage;
    public final MutableLiveData<String> nativeFlowData;
    public final MutableLiveData<Boolean> transactionFinished;
    public final MutableLiveData<String> retryMessage;
    public final MutableLiveData<Boolean> loadingVisible;
    public final MutableLiveData<Boolean> otpStatus;
    public final MutableLiveData<Boolean> otpEnabled;
    public final MutableLiveData<String> messageEvent;
    public final MutableLiveData<String> statusText;
    public final MutableLiveData<String> acsTemplate;
    public final MutableLiveData<Boolean> pendingState;
    public final MutableLiveData<Boolean> busy;
    public final MutableLiveData<Boolean> errorState;
    public final MutableLiveData<Boolean> retryState;
    public final MutableLiveData<Boolean> resultState;
    public final MutableLiveData<String> errorDetail;
    public final MutableLiveData<String> hintState;
    public final MutableLiveData<Integer> progressLive;
    public final MutableLiveData<Boolean> progressComplete;
    public final MutableLiveData<Boolean> webFlowState;
    public final MutableLiveData<Boolean> acsFlowState;
    public final MutableLiveData<Boolean> sdkFlowState;
    public final MutableLiveData<Boolean> submitEnabled;
    public final MutableLiveData<Boolean> otpFailed;
    public final MutableLiveData<Boolean> inputLocked;
    public final MutableLiveData<Boolean> resendFlag;
    public final MutableLiveData<String> networkErrorEvent;
    public final MutableLiveData<Boolean> acsLoaded;
    public final MutableLiveData<Boolean> sdkLoaded;
    public final MutableLiveData<Boolean> paymentSuccessState;
    public final MutableLiveData<Boolean> paymentFailureState;
    public final MutableLiveData<AcsDetails> nativeResponse;
    public final Application application;
    /**
     * Set from the initiate reply in the native OTP branch; submitOtp does nothing while it is
     * null or empty.
     */
    public String action_url;
    /**
     * Taken from paymentResponse.b_2.a; it goes into the OTP body and the paytxn cancel URL, and
     * cancelPayTxn sends nothing while it is null or empty.
     */
    public String reference_id;
    /**
     * merchant_key and txn_id are copied from the key and txnid query parameters in startPayment
     * and written into every logEvent record; until then they are null.
     */
    public String merchant_key;
    public String txn_id;
    public boolean is_cancelled;
    public g0 fragmentManager;
    public f customTabsSession;
    public final PayUAnalytics analytics;
    public s paymentResponse;
    /**
     * Starts at 1 and is replaced by the count from each resend_otp reply; a negative value keeps
     * the resend timer from restarting.
     */
    public int resendCount;
    public CountDownTimer submitTimer;
    public CountDownTimer sessionTimer;
    public CountDownTimer waitingTimer;
    public CountDownTimer resendTimer;
    /**
     * Progress advances by progressStep per animation frame up to progressMax; at 25 per frame,
     * 400 steps take it from 0 to 10000.
     */
    public final int progressStep;
    public final int progressMax;
    public int progress;
    /**
     * 180000 ms, three minutes, is the length of the session timer started in the native OTP flow.
     */
    public final int sessionTimeoutMs;
    /**
     * The unmodified query from the last startPayment; it is replayed once on a gateway timeout
     * and sent as issuer post data in the ACS template fallback.
     */
    public String rawPaymentData;
    /**
     * True from submitOtp until the matching submit_otp reply is handled.
     */
    public boolean submittingOtp;
    public final PayUNetworkHandler networkHandler;
    /**
     * Recorded by submitOtp and read when the submit reply arrives, to log the submission as
     * manual or automatic.
     */
    public boolean manualOtpEntry;
    /**
     * Appended as a suffix to every logged value once a flow is chosen; empty until then.
     */
    public String flowType;
    public boolean paymentInitiating;
    /**
     * Counts initiate retries after a gateway timeout; only the value 0 allows a retry.
     */
    public int retryCount;
    public String acsUrl;
    public String pendingRequest;
    public s pendingResponse;
    public int lastStatusCode;
    public final String chromePackage;
    public final b1 firebaseTracker;

    /**
     * Every LiveData starts with no value; the counters, empty strings and -1 status code are the
     * starting state that startPayment and the replies overwrite later.
     */
    public OtpAssistViewModel(Application application, PayUAnalytics analytics) {
        super(application);
        this.initiateError = new MutableLiveData();
        this.issuerUrl = new MutableLiveData();
        this.issuerPostData = new MutableLiveData();
        this.statusMessage = new MutableLiveData();
        this.nativeFlowData = new MutableLiveData();
        this.transactionFinished = new MutableLiveData();
        this.retryMessage = new MutableLiveData();
        this.loadingVisible = new MutableLiveData();
        this.otpStatus = new MutableLiveData();
        this.otpEnabled = new MutableLiveData();
        this.messageEvent = new MutableLiveData();
        this.statusText = new MutableLiveData();
        this.acsTemplate = new MutableLiveData();
        this.pendingState = new MutableLiveData();
        this.busy = new MutableLiveData();
        this.errorState = new MutableLiveData();
        this.retryState = new MutableLiveData();
        this.resultState = new MutableLiveData();
        this.errorDetail = new MutableLiveData();
        this.hintState = new MutableLiveData();
        this.progressLive = new MutableLiveData();
        this.progressComplete = new MutableLiveData();
        this.webFlowState = new MutableLiveData();
        this.acsFlowState = new MutableLiveData();
        this.sdkFlowState = new MutableLiveData();
        this.submitEnabled = new MutableLiveData();
        this.otpFailed = new MutableLiveData();
        this.inputLocked = new MutableLiveData();
        this.resendFlag = new MutableLiveData();
        this.networkErrorEvent = new MutableLiveData();
        this.acsLoaded = new MutableLiveData();
        this.sdkLoaded = new MutableLiveData();
        this.paymentSuccessState = new MutableLiveData();
        this.paymentFailureState = new MutableLiveData();
        this.nativeResponse = new MutableLiveData();

        this.application = application;
        this.analytics = analytics;
        this.resendCount = 1;
        this.progressStep = 25;
        this.progressMax = 10000;
        this.sessionTimeoutMs = 180000;
        this.rawPaymentData = "";
        this.networkHandler = new PayUNetworkHandler();
        this.manualOtpEntry = true;
        this.flowType = "";
        this.acsUrl = "";
        this.pendingRequest = "";
        this.lastStatusCode = -1;
        this.chromePackage = "com.android.chrome";
        this.firebaseTracker = new b1(this);
    }

    /**
     * Used for the secure web view flow. It decodes the base64 template in response.c_2.d_3 and
     * takes its form action URL. When that URL is valid, it marks the ACS page loaded and starts
     * polling; otherwise the host callback gets error 1004.
     */
    public final void startAcsFlow(s response) {
        // busy is set before any check, so it stays true on the error path as well.
        this.busy.setValue(true);
        String actionUrl = "";
        s responseData;
        String payload;
        // A missing response, response.c_2 or payload all fall back to an empty string, so the
        // decode below always receives text.
        if (response == null || (responseData = (s) response.c_2) == null || (payload = (String) responseData.d_3) == null) {
            payload = "";
        }

        String parsedAcs = null;
        try {
            // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException, which
            // leaves parsedAcs null, then an empty parts list and an empty actionUrl, and so leads
            // to the 1004 error below.
            byte[] bytes = Base64.decode(payload, 0);
            String decodedString = new String(bytes, Charsets.UTF_8);
            parsedAcs = decodedString;
        } catch (IllegalArgumentException e) {
            parsedAcs = null;
        }

        List parts = parsedAcs != null ? m.Z(parsedAcs, new String[]{"action=\""}, 0, 6) : null;

        // With no decoded template, the empty list lets the size check below run without a null
        // test.
        if (parts == null) {
            parts = EmptyList.INSTANCE;
        }

        // the form action of the ACS template is the URL to load
        if (parts.size() > 1) {
            actionUrl = (String) m.Z((CharSequence) parts.get(1), new String[]{"\""}, 0, 6).get(0);
        }

        // acsUrl is stored even when it is empty or not a valid URL.
        acsUrl = actionUrl;
        if (URLUtil.isValidUrl(actionUrl)) {
            OtpApiClient.Companion.cancelPolling();
            this.acsLoaded.setValue(true);
            OtpApiClient.pollTimer = new Timer();
            // PollTask first runs 10 seconds after scheduling and then every 10 seconds at a fixed
            // rate, until the timer is cancelled.
            OtpApiClient.pollTimer.scheduleAtFixedRate(new PollTask(), 10000L, 10000L);
        } else {
            // On this path no polling starts and busy stays set; the host learns of the failure
            // only through onError.
            PayUOtpAssistCallback callback = com.facebook.drawee.backends.pipeline.b.c_2;
            if (callback != null) {
                callback.onError("1004", "Acs Template url is null or empty, please verify.");
            }
        }

    }

    /**
     * Hands the message to q on the main looper, so callers on any thread can use it; the work
     * happens after this method returns.
     */
    public final void postMessage(final String message) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new q(4, this, message));
    }

    /**
     * Builds one JSON analytics record with txnid, merchant key, event, URL-encoded value, package
     * name, local timestamp and app version name. With flowType secure_webview_flow, the value
     * success is logged as success_secure_webview_flow.
     */
    public final void logEvent(String event, String value) {
        String v = value;
        if (!TextUtils.isEmpty(this.flowType)) {
            v = value + "_" + this.flowType;
        }

        String logData;
        try {
            JSONObject json = new JSONObject();
            json.put("txnid", this.txn_id);
            json.put("merchant_key", this.merchant_key);
            json.put(Constants.INSTANCE.getEVENT_KEY(), event);
            // URLEncoder turns spaces into plus signs, so a logged request line appears as
            // Request+URL:+ and so on.
            json.put(Constants.INSTANCE.getVALUE(), URLEncoder.encode(v, "UTF-8"));
            json.put("package_name", this.application.getPackageName());
            String timestampKey = Constants.INSTANCE.getTIMESTAMP();
            String timestamp;
            try {
                Date date = new Date(System.currentTimeMillis());
                // The timestamp uses the device's default locale and time zone; a failure here
                // only blanks the timestamp.
                timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
            } catch (Exception e) {
                e.printStackTrace();
                timestamp = "";
            }
            json.put(timestampKey, timestamp);
            String versionKey = Constants.INSTANCE.getVERSION_CODE();
            String versionName = "";

            try {
                // A missing package leaves the version name empty instead of failing the whole
                // record.
                versionName = this.application.getPackageManager().getPackageInfo(this.application.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            json.put(versionKey, versionName);
            logData = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure while building the record still sends an empty JSON object to
            // analytics.
            logData = "{}";
        }

        this.analytics.log(logData);
    }

    /**
     * Prefixes each piece, so the record reads Request URL: ... Request Body: ... Request Method:
     * .... Callers pass the request type as the method, such as submit_otp or paytxn.
     */
    public final void logApiRequest(String url, String body, String method) {
        String eventValue = (new StringBuilder("Request URL: ")).append(url).append(" Request Body: ").append(body).append(" Request Method: ").append(method).toString();
        this.logEvent("api", eventValue);
    }

    /**
     * Posts the OTP with the reference id to action_url; the reply comes back as submit_otp in
     * onPayUAsyncTaskResponse. With reference_id R1 and OTP 123456, the body is
     * referenceId=R1&otp=123456. When c.b is false, only the no-network message is shown; with an
     * empty action_url, nothing happens.
     */
    public final void submitOtp(String otp, boolean isManual) {
        // Stored before any check, so the next submit_otp reply is logged using this call's flag.
        this.manualOtpEntry = isManual;
        if (!c.b(this.application)) {
            this.messageEvent.setValue(this.application.getString(R.string.payu_otp_no_network));
        } else {
            if (this.action_url != null && this.action_url.length() != 0) {
                this.submittingOtp = true;
                // Kept in submitTimer so that the submit_otp reply and resetSession can cancel it.
                this.submitTimer = (CountDownTimer)(new OtpCountDownTimer(this, 3)).start();
                this.statusMessage.setValue(this.application.getString(R.string.payu_confirming_your_payment));
                String payload = "referenceId=" + this.reference_id + "&otp=" + otp;
                PayUNetworkData request = new PayUNetworkData();
                request.setRequest(payload);
                request.setUrl(this.action_url);
                request.setType("submit_otp");
                // the OTP itself is kept out of the analytics log
                this.logApiRequest(request.getUrl(), "referenceId=" + this.reference_id + "&otp=****", request.getRequestType());
                // Uses the shared networkHandler, on which resetSession calls cancel.
                this.networkHandler.executeApi(request, (PayUAsyncTaskResponse)this);
            }

        }
    }

    /**
     * Asks the server to cancel the payment through the paytxn URL, sending the payment URL's
     * cookies. It reports error 1004 when asked to and ends with resetSession in both the online
     * and offline branches.
     */
    public final void cancelPayTxn(boolean shouldReportError) {
        if (!c.b(this.application)) {
            // Errors are reported before resetSession because resetSession clears the callback in
            // b.c_2 that reportError reads.
            this.reportError("1001", "No Internet", "cancelTransactionPayTxn");
            this.resetSession();
        } else {
            if (this.reference_id != null && this.reference_id.length() != 0) {
                PayUOtpAssistConfig config = com.facebook.drawee.backends.pipeline.b.d_3;
                if ((config == null ? null : config.getPaymentUrl()) != null) {
                    // A separate handler is used, so the networkHandler.cancel inside resetSession
                    // right after leaves this request alone. Its paytxn reply matches no case in
                    // onPayUAsyncTaskResponse and is only logged.
                    PayUNetworkHandler handler = new PayUNetworkHandler();
                    PayUNetworkData request = new PayUNetworkData();
                    StringBuilder urlBuilder = new StringBuilder();
                    PayUOtpAssistConfig urlConfig = com.facebook.drawee.backends.pipeline.b.d_3;
                    // With reference id R1, the URL is the configured payment URL directly
                    // followed by R1/paytxn; no separator is added between them.
                    request.setUrl(urlBuilder.append(urlConfig == null ? null : urlConfig.getPaymentUrl()).append(this.reference_id).append("/paytxn").toString());
                    request.setType("paytxn");
                    PayUOtpAssistConfig cookieConfig = com.facebook.drawee.backends.pipeline.b.d_3;
                    String paymentUrl = cookieConfig != null ? cookieConfig.getPaymentUrl() : null;
                    String cookieString = "";

                    try {
                        String cookies = CookieManager.getInstance().getCookie(paymentUrl);
                        if (cookies != null) {
                            // The cookie header is rebuilt as name=value pairs joined by
                            // semicolons.
                            String[] cookieParts = (String[]) new kotlin.text.f(";").c(cookies).toArray(new String[0]);
                            int count = cookieParts.length;

                            for (int index = 0; index < count; ++index) {
                                String strTemp = cookieParts[index];
                                // Limit 2 keeps any equals sign inside a value, so a=b=c stays as
                                // name a with value b=c.
                                String[] keyValue = strTemp.split("=", 2);
                                cookieString = cookieString + keyValue[0] + "=" + keyValue[1] + ";";
                            }
                        }

                        if (cookieString.length() > 0) {
                            // Drops the final semicolon, so the pairs a=1 and b=2 give a=1;b=2.
                            cookieString = cookieString.substring(0, cookieString.length() - 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    request.setCookiesList(cookieString);
                    this.logApiRequest(request.getUrl(), request.getRequest(), request.getRequestType());
                    handler.executeApi(request, (PayUAsyncTaskResponse)this);
                }
            }

            // Lets a caller cancel without raising error 1004 to the host.
            if (shouldReportError) {
                this.reportError("1004", "User cancelled it, please verify with your server.", "cancelTransactionPayTxn");
            }

            this.resetSession();
        }
    }

    /**
     * Ends the session. It cancels and nulls all four timers, signals transactionFinished, cancels
     * the shared networkHandler, and clears the callback and config in b.c_2 and b.d_3. Anything
     * that must reach the callback has to run first. Afterwards startPayment reports 1001 until a
     * config is set again, since it needs b.d_3.
     */
    public final void resetSession() {
        CountDownTimer timer;
        if (this.sessionTimer != null) {
            timer = this.sessionTimer;
            timer.cancel();
        }

        if (this.waitingTimer != null) {
            timer = this.waitingTimer;
            timer.cancel();
        }

        if (this.resendTimer != null) {
            timer = this.resendTimer;
            timer.cancel();
        }

        if (this.submitTimer != null) {
            timer = this.submitTimer;
            timer.cancel();
        }

        this.waitingTimer = null;
        this.sessionTimer = null;
        this.resendTimer = null;
        this.submitTimer = null;
        this.transactionFinished.setValue(true);
        this.networkHandler.cancel();
        com.facebook.drawee.backends.pipeline.b.c_2 = null;
        com.facebook.drawee.backends.pipeline.b.d_3 = null;
    }

    /**
     * Logs the code and source under otp_assist_event, for example 1001|startPayment, then passes
     * the code and message to the host callback if one is set.
     */
    public final void reportError(String code, String message, String source) {
        this.logEvent("otp_assist_event", code + "|" + source);
        PayUOtpAssistCallback callback = com.facebook.drawee.backends.pipeline.b.c_2;
        if (callback != null) {
            callback.onError(code, message);
        }

    }

    /**
     * Handles the web fallback. The issuer URL in paymentResponse.c_2.c_2 is tried first, the
     * base64 ACS template in c_2.d_3 second. In both cases the host decides through
     * shouldHandleFallback: a null answer, including when no callback is set, ends the session,
     * and only the TRUE branch publishes data for the web view. With neither URL nor template,
     * nothing happens.
     */
    public final void handleWebFlow() {
        String url = this.paymentResponse != null && this.paymentResponse.c_2 != null ? (String) ((s) this.paymentResponse.c_2).c_2 : null;
        if (url != null && url.length() != 0) {
            this.busy.setValue(true);
            // The body is MD=...&PaReq=...&TermUrl=... built from fields a, b and c of
            // paymentResponse.c_2.e; a missing piece is appended as the text null.
            StringBuilder ac = (new StringBuilder("MD=")).append(this.paymentResponse != null && this.paymentResponse.c_2 != null && ((s) this.paymentResponse.c_2).e != null ? ((p) ((s) this.paymentResponse.c_2).e).a : null).append("&PaReq=");
            String postBody = ac.append(this.paymentResponse != null && this.paymentResponse.c_2 != null && ((s) this.paymentResponse.c_2).e != null ? ((p) ((s) this.paymentResponse.c_2).e).b : null).append("&TermUrl=").append(this.paymentResponse != null && this.paymentResponse.c_2 != null && ((s) this.paymentResponse.c_2).e != null ? ((p) ((s) this.paymentResponse.c_2).e).c : null).toString();
            Constants constants = Constants.INSTANCE;
            // flowType is set before the log call, so this record and later ones carry the issuer
            // URL suffix.
            this.flowType = constants.getWEB_FLOW_THROUGH_ISSUER_URL();
            this.logEvent("otp_assist_event", constants.getPAYMENT_OPTION() + "_" + constants.getWEB_FLOW_THROUGH_ISSUER_URL());
            PayUAcsRequest acsRequest = new PayUAcsRequest();
            String issuerUrl = this.paymentResponse != null && this.paymentResponse.c_2 != null ? (String) ((s) this.paymentResponse.c_2).c_2 : null;
            acsRequest.setIssuerUrl(issuerUrl);
            acsRequest.setIssuerPostData(postBody);
            PayUOtpAssistCallback callback = com.facebook.drawee.backends.pipeline.b.c_2;
            Boolean fallback = callback == null ? null : callback.shouldHandleFallback(acsRequest);
            if (fallback != null) {
                this.logEvent("otp_assist_event", constants.getOTP_ASSIST_SHOULD_HANDLE_FALLBACK() + "_" + fallback);
                if (k.c(Boolean.TRUE, fallback)) {
                    this.issuerPostData.setValue(postBody);
                    this.issuerUrl.setValue(this.paymentResponse != null && this.paymentResponse.c_2 != null ? (String) ((s) this.paymentResponse.c_2).c_2 : null);
                    // reference_id is replaced only by a non-empty b_2.a, so an earlier id
                    // survives an empty one.
                    String refId = this.paymentResponse != null && this.paymentResponse.b_2 != null ? ((p) this.paymentResponse.b_2).a : null;
                    if (refId != null && refId.length() != 0) {
                        this.reference_id = this.paymentResponse != null && this.paymentResponse.b_2 != null ? ((p) this.paymentResponse.b_2).a : null;
                    }
                } else {
                    this.resetSession();
                }
            } else {
                this.resetSession();
            }
        } else {
            url = this.paymentResponse != null && this.paymentResponse.c_2 != null ? (String) ((s) this.paymentResponse.c_2).d_3 : null;
            if (url != null && url.length() != 0) {
                Constants constants = Constants.INSTANCE;
                this.flowType = constants.getWEB_FLOW_THROUGH_ACS_TEMPLATE();
                this.logEvent("otp_assist_event", constants.getPAYMENT_OPTION() + "_" + constants.getWEB_FLOW_THROUGH_ACS_TEMPLATE());
                this.busy.setValue(true);
                String payload = this.paymentResponse != null && this.paymentResponse.c_2 != null ? (String) ((s) this.paymentResponse.c_2).d_3 : null;
                String template = null;

                try {
                    // A bad base64 template is not treated as an error here; the host is still
                    // asked, with a null template.
                    byte[] bytes = Base64.decode(payload, 0);
                    String decoded = new String(bytes, Charsets.UTF_8);
                    template = decoded;
                } catch (IllegalArgumentException e) {
                    template = null;
                }

                PayUAcsRequest payUAcsRequest = new PayUAcsRequest();
                payUAcsRequest.setAcsTemplate(template);
                // This path posts the original payment query instead of an MD and PaReq body.
                payUAcsRequest.setIssuerPostData(this.rawPaymentData);
                PayUOtpAssistCallback callback = com.facebook.drawee.backends.pipeline.b.c_2;
                Boolean fallback = callback == null ? null : callback.shouldHandleFallback(payUAcsRequest);
                if (fallback != null) {
                    this.logEvent("otp_assist_event", Constants.INSTANCE.getOTP_ASSIST_SHOULD_HANDLE_FALLBACK() + "_" + fallback);
                    if (k.c(Boolean.TRUE, fallback)) {
                        this.acsTemplate.setValue(template);
                        String refId = this.paymentResponse != null && this.paymentResponse.b_2 != null ? ((p) this.paymentResponse.b_2).a : null;
                        if (refId != null && refId.length() != 0) {
                            this.reference_id = this.paymentResponse != null && this.paymentResponse.b_2 != null ? ((p) this.paymentResponse.b_2).a : null;
                        }
                    } else {
                        this.resetSession();
                    }
                } else {
                    this.resetSession();
                }
            }
        }

    }

    /**
     * Reads the transaction result from the submit reply. Failed with attempts above zero keeps
     * the session open and shows the server message. Failed with attempts at 0 or missing reports
     * payment failure and ends the session. Success reports success, vibrates if configured and
     * ends the session. Any other state, including an empty one, changes nothing and leaves the
     * timers running.
     */
    public final void handleSubmitOtpResponse(String response) {
        ParsedResponse parsed;
        try {
            parsed = com.facebook.imagepipeline.nativecode.b.r(response);
        } catch (final JSONException e) {
            // A reply that cannot be parsed reports 1000 but leaves the session and its timers as
            // they are.
            this.reportError("1000", "Something went wong.", "handleSubmitOtpResponse");
            return;
        }

        TransactionResult transaction = parsed.transaction;

        ResultStatus status = transaction != null ? transaction.result : null;
        if (status != null && status.state != null && status.state.length() != 0) {
            ResultStatus result = transaction.result;
            String state = result != null && result.state != null ? result.state.toLowerCase(Locale.ROOT) : null;
            if (k.c(state, "failed")) {
                // The OTP inputs are reset in both failure outcomes, before the attempts check.
                this.otpFailed.setValue(false);
                this.inputLocked.setValue(true);
                this.submitEnabled.setValue(false);
                this.setStatusText(this.application.getString(R.string.payu_submit_otp));
                Integer attempts = result.attempts;
                // attempts left: let the user enter the OTP again
                if (attempts != null && attempts > 0) {
                    String message = transaction.message;
                    if (message != null && message.length() != 0) {
                        this.retryMessage.setValue(transaction.message);
                    }
                    return;
                }

                this.logEvent("trxn_status_otp_assist_sdk", "failure");
                PayUOtpAssistCallback callback = com.facebook.drawee.backends.pipeline.b.c_2;
                if (callback != null) {
                    callback.onPaymentFailure(null, response);
                }

                this.resetSession();
                return;
            }

            if (k.c(state, "success")) {
                this.logEvent("trxn_status_otp_assist_sdk", "success");
                PayUOtpAssistCallback callback = com.facebook.drawee.backends.pipeline.b.c_2;
                if (callback != null) {
                    callback.onPaymentSuccess(null, response);
                }

                this.vibrateOnSuccess();
                this.resetSession();
            }
        }
    }

    /**
     * Starts a payment from a URL-style query. It needs c.b to be true and a config with a payment
     * URL; otherwise it reports 1001 No Internet, which also covers a missing config. The body
     * gets the txn_s2s_flow parameter, this SDK's sdk_platform entry and, for the secure web view,
     * the seamless flag. The reply comes back as initiate_payment_response.
     */
    public final void startPayment(String requestQuery) {
        if (c.b(this.application)
            && com.facebook.drawee.backends.pipeline.b.d_3 != null
            && com.facebook.drawee.backends.pipeline.b.d_3.getPaymentUrl() != null) {
            this.paymentInitiating = true;
            // Kept for the one retry on gateway timeout and for the ACS template fallback post
            // data.
            this.rawPaymentData = requestQuery;

            HashMap params = com.facebook.imagepipeline.nativecode.b.b(requestQuery);
            String sdkPlatform = "";
            // Device analytics are sent only when both key and txnid are present; otherwise
            // merchant_key and txn_id keep their earlier values.
            if (params.containsKey("key") && params.containsKey("txnid")) {
                this.merchant_key = String.valueOf(params.get("key"));
                this.txn_id = String.valueOf(params.get("txnid"));
                String merchantKey = String.valueOf(params.get("key"));
                String txnId = String.valueOf(params.get("txnid"));
                Reference weakRef = new WeakReference(this.application);
                if (this.application != null) {
                    JSONObject deviceInfo = new JSONObject();

                    try {
                        deviceInfo.put("txnid", txnId);
                        deviceInfo.put("merchant_key", merchantKey);
                        deviceInfo.put("os_version", "" + Build.VERSION.SDK_INT);
                        deviceInfo.put("device_manufacturer", Build.MANUFACTURER);
                        deviceInfo.put("device_model", Build.MODEL);
                        deviceInfo.put("otp_assist_sdk_version", "1.5.3");
                        deviceInfo.put("package_name", ((Context)weakRef.get()).getPackageName());
                        ((PayUDeviceAnalytics) new AnalyticsFactory(((Context)weakRef.get()).getApplicationContext(), null, 2, null)
                                .getAnalyticsClass(AnalyticsType.PAYU_DEVICE_ANALYTICS)).log(deviceInfo.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String param = k.F("&txn_s2s_flow=4", requestQuery);
            PayUOtpAssistConfig secureConfig = com.facebook.drawee.backends.pipeline.b.d_3;
            if (secureConfig != null && secureConfig.getShouldShowSecureWebView()) {
                // Later log records get the secure_webview_flow suffix.
                this.flowType = "secure_webview_flow";
                param = k.F("&additional_param={\"seamless_sdk\":\"0\"}", param);
            }

            this.statusMessage.setValue(this.application.getString(R.string.payu_processing_your_payment));
            PayUNetworkData request = new PayUNetworkData();
            HashMap requestParams = com.facebook.imagepipeline.nativecode.b.b(param);
            if (requestParams.containsKey("sdk_platform")) {
                sdkPlatform = (String) requestParams.get("sdk_platform");
            }

            String requestBody;
            platformParam: {
                JSONArray platforms;
                try {
                    // An existing sdk_platform value must be a JSON array, and this SDK's entry is
                    // appended to it; when the value is absent, the array holds only that entry.
                    if (!TextUtils.isEmpty(sdkPlatform)) {
                        platforms = new JSONArray(sdkPlatform);
                    } else {
                        platforms = new JSONArray();
                    }

                    JSONObject platform = new JSONObject();
                    platform.put("platform", "android");
                    platform.put("name", "otp_assist");
                    platform.put("version", "1.5.3");
                    platforms.put(platform);
                } catch (JSONException e) {
                    // If the existing value is not a JSON array, the body is built from the
                    // parameters unchanged, without this SDK's entry.
                    requestBody = com.facebook.imagepipeline.nativecode.b.a(requestParams);
                    break platformParam;
                }

                requestParams.put("sdk_platform", platforms.toString());
                requestBody = com.facebook.imagepipeline.nativecode.b.a(requestParams);
            }

            request.setRequest(requestBody);
            request.setType("initiate_payment_response");
            PayUOtpAssistConfig urlConfig = com.facebook.drawee.backends.pipeline.b.d_3;
            request.setUrl(String.valueOf(urlConfig != null ? urlConfig.getPaymentUrl() : null));
            // the parameter values, card details among them, are kept out of the analytics log
            HashMap maskedParams = new HashMap(requestParams);
            // Keys stay readable while each value becomes ****, so key and txnid both appear with
            // the value ****.
            for (Object key : requestParams.keySet()) {
                maskedParams.put(key, "****");
            }
            this.logApiRequest(request.getUrl(), com.facebook.imagepipeline.nativecode.b.a(maskedParams), request.getRequestType());
            this.networkHandler.executeApi(request, (PayUAsyncTaskResponse)this);
            OtpApiClient.listener = this;
        } else {
            this.reportError("1001", "No Internet", "startPayment");
        }
    }

    public final void showLoader() {
        this.loadingVisible.setValue(true);
    }

    public final void setStatusText(String text) {
        this.statusText.setValue(text);
    }

    /**
     * Starts a waiting timer of the configured waiting time only when a config with a waiting time
     * exists; without one, no timer starts and waitingTimer keeps its old value.
     */
    public final void startWaitingTimer() {
        PayUOtpAssistConfig config = com.facebook.drawee.backends.pipeline.b.d_3;
        Long noWaitingTime = null;
        if ((config == null ? null : config.getWaitingTime()) != null) {
            PayUOtpAssistConfig currentConfig = com.facebook.drawee.backends.pipeline.b.d_3;
            long waitingTime = currentConfig != null ? currentConfig.getWaitingTime() : noWaitingTime;
            this.waitingTimer = (CountDownTimer)(new OtpCountDownTimer(this, waitingTime, 0)).start();
        }

    }

    /**
     * Vibrates only when the config asks for it and the VIBRATE permission check returns 0, the
     * granted value. API 26 and above pass n.k() to vibrate; older versions vibrate for 500 ms.
     */
    public final void vibrateOnSuccess() {
        PayUOtpAssistConfig config = com.facebook.drawee.backends.pipeline.b.d_3;
        Boolean shouldVibrate = config == null ? null : Boolean.valueOf(config.getShouldVibrateAfterPaymentSuccess());
        if (k.c(shouldVibrate, Boolean.TRUE)
            && androidx.core.content.h.checkSelfPermission(this.application, "android.permission.VIBRATE") == 0) {
            Vibrator vibrator = (Vibrator) this.application.getSystemService("vibrator");
            if (Build.VERSION.SDK_INT >= 26) {
                if (vibrator != null) {
                    vibrator.vibrate(n.k());
                }
            } else if (vibrator != null) {
                vibrator.vibrate(500L);
            }
        }

    }

    /**
     * Routes each reply by the request type set on its PayUNetworkData. submit_otp, resend_otp and
     * initiate_payment_response have cases; any other type, such as paytxn, is only logged. Each
     * hashCode case is confirmed with equals, so a colliding hash cannot run the wrong branch.
     * Status code 0 is reported as a network timeout, 1002.
     */
    @Override
    public final void onPayUAsyncTaskResponse(final String type, final String response, final Headers headers, final int statusCode) {
        this.logEvent("api", k.F(response, "Response: "));

        switch (type.hashCode()) {
            case -2076487036:
                if (type.equals("submit_otp")) {
                    this.submittingOtp = false;

                    if (statusCode == 0) {
                        this.reportError("1002", "Network timeout, please verify with your server.", "checkSubmitOtpResponse");
                        this.resetSession();
                    } else {
                        boolean gatewayTimeout;
                        try {
                            // Only a top-level key spelled exactly like the timeout message
                            // counts; any other valid JSON object goes on to result handling.
                            gatewayTimeout = new JSONObject(response).has("Gateway timeout, please verify with your server.");
                        } catch (JSONException e) {
                            // a response that is not JSON is handled like a gateway timeout
                            gatewayTimeout = true;
                        }

                        if (gatewayTimeout) {
                            this.reportError("1003", "Gateway timeout, please verify with your server.", "checkSubmitOtpResponse");
                            this.resetSession();
                        } else {
                            // manualOtpEntry is the flag from the submitOtp call that sent this
                            // OTP.
                            if (this.manualOtpEntry) {
                                this.logEvent("otp_assist_event", Constants.INSTANCE.getOTP_SUBMIT_MANUALLY());
                            } else {
                                this.logEvent("otp_assist_event", Constants.INSTANCE.getOTP_SUBMIT_AUTO());
                            }

                            this.handleSubmitOtpResponse(response);
                        }
                    }

                    // Runs after every outcome, including after resetSession has already nulled
                    // submitTimer, which the null check covers.
                    this.submittingOtp = false;
                    if (this.submitTimer != null) {
                        CountDownTimer timer = this.submitTimer;
                        timer.cancel();
                    }
                }
                break;
            case -1844194009:
                if (type.equals("resend_otp")) {
                    this.logEvent("otp_assist_event", Constants.INSTANCE.getOTP_RESEND());

                    try {
                        // details.info.resendCount drives the state; a reply without it changes
                        // nothing.
                        ResendDetails details = com.facebook.imagepipeline.nativecode.b.o(response).details;
                        ResendInfo resendInfo = details == null ? null : details.info;
                        if ((resendInfo == null ? null : resendInfo.resendCount) != null) {
                            this.resendCount = resendInfo.resendCount;
                            this.otpEnabled.setValue(false);
                            // A negative count leaves OTP entry disabled and starts no timer; with
                            // count 2, for example, the resend timer restarts and the sent message
                            // is shown.
                            if (this.resendCount < 0) {
                                return;
                            }

                            this.otpEnabled.setValue(false);
                            this.resendTimer = (CountDownTimer)(new OtpCountDownTimer(this, 1)).start();
                            this.messageEvent.setValue("Otp sent successfully!");
                        }
                    } catch (JSONException e) {
                        this.reportError("1000", "Something went wong.", "handleResendOtpResponse");
                    }
                }
                break;
            case 831991616:
                if (!type.equals("initiate_payment_response")) {
                    break;
                }

                // Cleared first, so it shows the initiate call is over whichever branch runs.
                this.paymentInitiating = false;
                if (statusCode == 0) {
                    this.reportError("1002", "Network timeout, please verify with your server.", "checkInitiateResponse");
                    this.resetSession();
                } else {
                    boolean gatewayTimeout;
                    try {
                        gatewayTimeout = new JSONObject(response).has("Gateway timeout, please verify with your server.");
                    } catch (JSONException e) {
                        // a response that is not JSON is handled like a gateway timeout
                        gatewayTimeout = true;
                    }

                    if (gatewayTimeout) {
                        // the payment is retried once before reporting the timeout
                        if (this.retryCount == 0) {
                            // After this retryCount is 1, so a second timeout in a row reports
                            // 1003; an empty rawPaymentData skips the retry but still uses it up.
                            ++this.retryCount;
                            if (this.rawPaymentData.length() > 0) {
                                this.startPayment(this.rawPaymentData);
                            }

                            return;
                        } else {
                            this.reportError("1003", "Gateway timeout, please verify with your server.", "checkInitiateResponse");
                            this.resetSession();
                            return;
                        }
                    }

                    try {
                        PayUOtpAssistCallback callback = com.facebook.drawee.backends.pipeline.b.c_2;
                        if (callback != null) {
                            // The host sees the raw reply before parsing, so it also receives
                            // replies that fail parsing below.
                            callback.onPaymentInitiate(response);
                        }

                        this.paymentResponse = com.facebook.imagepipeline.nativecode.b.c(response);
                        PayUOtpAssistConfig config = com.facebook.drawee.backends.pipeline.b.d_3;
                        // In the SDK-less flow, a non-empty ACS value other than the literal text
                        // null stops polling and hands the AcsDetails to the UI through
                        // nativeResponse; otherwise control falls through to the usual branches.
                        if (config != null && config.isSdkLessFlow()) {
                            String acsValue = this.paymentResponse != null && this.paymentResponse.e != null ? ((AcsDetails) this.paymentResponse.e).value : null;
                            if (acsValue != null && acsValue.length() != 0 && !k.c(acsValue, "null")) {
                                OtpApiClient.Companion.cancelPolling();
                                this.nativeResponse.setValue(this.paymentResponse != null ? (AcsDetails) this.paymentResponse.e : null);
                                return;
                            }
                        }

                        PayUOtpAssistConfig webViewConfig = com.facebook.drawee.backends.pipeline.b.d_3;
                        if (webViewConfig == null || !webViewConfig.getShouldShowSecureWebView()) {
                            // The non-secure path needs both b_2 and d_3 in the parsed reply;
                            // without them, the UI gets initiateError and the session ends.
                            if (this.paymentResponse != null && this.paymentResponse.b_2 != null && this.paymentResponse.d_3 != null) {
                                p details = (p) this.paymentResponse.b_2;
                                // A success status ends the payment before enrollment is looked
                                // at; a status that passes neither this check nor the Enrolled or
                                // pending check is reported to the host as a failure.
                                if (m.E(details.c, "success", true)) {
                                    callback = com.facebook.drawee.backends.pipeline.b.c_2;
                                    if (callback != null) {
                                        callback.onPaymentSuccess(null, response);
                                    }

                                    this.vibrateOnSuccess();
                                    this.resetSession();
                                } else if (!k.c(details.b, "Enrolled") && !k.c(details.b, "pending")) {
                                    callback = com.facebook.drawee.backends.pipeline.b.c_2;
                                    if (callback != null) {
                                        callback.onPaymentFailure(null, response);
                                    }

                                    this.resetSession();
                                } else {
                                    EnrollmentDetails enrollment = (EnrollmentDetails) this.paymentResponse.d_3;
                                    if (enrollment.code != null && enrollment.text != null) {
                                        // errorDetail shows the enrollment code and text joined by
                                        // a space, only when both exist.
                                        this.errorDetail.setValue((String) enrollment.code + ' ' + (String) enrollment.text);
                                    }

                                    Boolean enrolled = enrollment.enrolled;
                                    // A card that is not enrolled goes to the web fallback only
                                    // when there is no action URL; with one, it still takes the
                                    // native OTP flow.
                                    if (!enrolled) {
                                        String actionUrl = this.paymentResponse.c_2 != null ? (String) ((s) this.paymentResponse.c_2).b_2 : null;
                                        if (actionUrl == null || actionUrl.length() == 0) {
                                            this.handleWebFlow();
                                            return;
                                        }
                                    }

                                    Constants constants = Constants.INSTANCE;
                                    this.flowType = constants.getNATIVE_FLOW();
                                    this.logEvent("otp_assist_event", constants.getPAYMENT_OPTION() + "_" + constants.getNATIVE_FLOW());
                                    this.nativeFlowData.setValue(response);
                                    // In the native OTP flow, OTP entry stays disabled while the
                                    // resend timer runs and the auto-read status shows. action_url
                                    // and reference_id set here are what submitOtp needs, and the
                                    // session timer gives the whole flow three minutes.
                                    this.otpEnabled.setValue(false);
                                    this.resendTimer = (CountDownTimer)(new OtpCountDownTimer(this, 1)).start();
                                    this.setStatusText(this.application.getString(R.string.payu_auto_reading_otp));
                                    this.action_url = this.paymentResponse.c_2 != null ? (String) ((s) this.paymentResponse.c_2).b_2 : null;
                                    this.reference_id = ((p) this.paymentResponse.b_2).a;
                                    long sessionTimeout = this.sessionTimeoutMs;
                                    this.sessionTimer = (CountDownTimer)(new OtpCountDownTimer(this, sessionTimeout, 2)).start();
                                }
                            } else {
                                this.initiateError.setValue("Something went wrong , please verify with your server.");
                                this.resetSession();
                            }
                        } else {
                            // For the secure web view, the ACS page is loaded and polled instead
                            // of native OTP entry; reference_id is set afterwards so cancelPayTxn
                            // can still use it.
                            this.startAcsFlow(this.paymentResponse);
                            this.reference_id = this.paymentResponse != null && this.paymentResponse.b_2 != null ? ((p) this.paymentResponse.b_2).a : null;
                        }
                    } catch (JSONException e) {
                        // A reply that fails parsing ends the session with initiateError; the host
                        // has already received the raw reply through onPaymentInitiate.
                        this.initiateError.setValue("Something went wrong , please verify with your server.");
                        this.resetSession();
                    }
                }
                break;
        }

    }

    /**
     * Publishes progress, then advances it by 25 up to 10000. Because the value is published
     * before the step, the first frame shows 0 and the 401st shows 10000 and sets
     * progressComplete; every later frame sets progressComplete again.
     */
    @Override
    public final void onTimeUpdate(final TimeAnimator animation, final long totalTime, final long deltaTime)
    {
        this.progressLive.setValue(this.progress);
        if (this.progress >= this.progressMax) {
            this.progressComplete.setValue(true);
        } else {
            int current = this.progress;
            int step = this.progressStep;
            // Math.min clamps the last step, so a step that would pass progressMax stops exactly
            // at it.
            this.progress = Math.min(
                current + step,
                this.progressMax
            );
        }
    }
}
