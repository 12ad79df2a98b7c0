/*
 * Acts for several callers through one object held in b_2, with a kind number in a that fixes what
 * b_2 holds. The no-argument constructor picks an accessibility helper by SDK level, the Context
 * and Uri constructor keeps a content provider client, and other instances carry a Toolbar, a
 * view, a fragment or a view model. j and p pass toolbar menu events on to the toolbar's own
 * callback O and to its listeners. onImageGenerated picks where the image goes by a.
 * onPayUAsyncTaskResponse parses a polling response and, on a final status, stops the shared timer
 * and reports success, failure or error. Every method casts b_2 to the type it expects, so each
 * method fits only instances built for it.
 */
package com.google.mlkit.common.sdkinternal;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.j1;
import androidx.core.view.s;
import androidx.fragment.app.a_2;
import androidx.fragment.app.q0;
import com.android.volley.o;
import com.android.volley.q;
import com.android.volley.r;
import com.android.volley.v;
import com.lorrovia.atompaynetzsdk.PayActivity;
import com.norrodor.sovary.qrscanner.link.LinkOtpActivity;
import com.norrodor.sovary.qrscanner.login.LoginOtpActivity;
import com.norrodor.sovary.qrscanner.login.LoginWithAbhaNumber;
import com.norrodor.sovary.qrscanner.profile.AbhaCardActivity;
import com.norrodor.sovary.qrscanner.profile.ProfileActivity;
import com.norrodor.sovary.qrscanner.registration.AdharWithProfile;
import com.norrodor.sovary.qrscanner.registration.VarificationActivity;
import com.norrodor.sovary.qrscanner.registrationmobileno.CreateProfile;
import com.norrodor.sovary.qrscanner.registrationmobileno.ShowAbhaAddressActivity;
import com.norrodor.sovary.qrscanner.registrationmobileno.VerifyOtpWithMobileNO;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreatePhrAddressActivity;
import com.norrodor.sovary.qrscanner.share.ResultActivity;
import com.lanrano.aiimsgeneric.DoctorDesk.DeskActivity;
import com.lanrano.aiimsgeneric.DoctorDesk.DoctorRequestListActivity;
import com.lanrano.aiimsgeneric.DoctorDesk.NotificationRequest;
import com.lanrano.aiimsgeneric.DoctorDesk.PrescriptionPreviewActivity;
import com.lanrano.aiimsgeneric.LabReports.DoctorReportFragment;
import com.lanrano.aiimsgeneric.LabReports.ReportListFragment;
import com.lanrano.aiimsgeneric.LabReports.Trends.ReportTableFragment;
import com.lanrano.aiimsgeneric.QMSSlip.QMSSlipActivity;
import com.lanrano.aiimsgeneric.appointment.AppointmentRescheduleActivity;
import com.lanrano.aiimsgeneric.billing.TariffBilling;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.estamping.EstampingActivity;
import com.lanrano.aiimsgeneric.feedback.FeedbackActivity;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.fragments.DoctorNewCrFragment;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.RequestCallback;
import com.lanrano.aiimsgeneric.util.VolleySingleton;
import com.karumi.dexter.R;
import com.payu.base.listeners.OnFetchImageListener;
import com.payu.base.models.ImageDetails;
import com.payu.otpassist.listeners.PayUOtpAssistCallback;
import com.payu.otpassist.network.PayUAsyncTaskResponse;
import com.payu.ui.model.utils.ImageViewUtils;
import com.payu.ui.viewmodel.p;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.reflect.g0;
import okhttp3.Headers;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Third-party internals cut unchanged from src/main/java/com/google/mlkit/common/sdkinternal/d.java
 * (convention 3 of the project notes): library code merged into this app class by the
 * shrinker, under shrunk names that no served library version has. Not compiled.
 */
final class d implements j1, androidx.appcompat.view.menu.m, PayUAsyncTaskResponse, OnFetchImageListener {

    // AccessibilityNodeProvider stubs (a, b, f; no-argument constructor, kind 5), ContentProviderClient holder (Context, Uri constructor, kind 4), Toolbar menu callbacks (j, p), PayU UI image and OTP-Assist polling callbacks (onImageGenerated, onPayUAsyncTaskResponse), and from t(): case 7, the Atom SDK PayActivity error
  public androidx.core.view.accessibility.j a(int i) {
      // Always null, whatever virtual view id is asked for, so this object never supplies node
      // info.
      return null;
  }

  public androidx.core.view.accessibility.j b(int i) {
      // Also always null, for every index.
      return null;
  }


  public boolean f(int i, int i2, Bundle bundle) {
    // Every action request returns false, whatever the id, action or arguments.
    return false;
  }


  @Override
  public boolean j(androidx.appcompat.view.menu.o menu, MenuItem menuItem) {
    Object obj = this.b_2;
    // True only when the toolbar has a callback O and that callback returns true for the item.
    // With no O, every selection reads as unhandled.
    return ((Toolbar) obj).O != null && ((Toolbar) obj).O.j(menu, menuItem);
  }


  @Override
  public void onImageGenerated(ImageDetails imageDetails) {
    // a was fixed at construction. Kind 1 sets the icon inside the view held in b_2, kind 2 sets
    // the fragment's w0 image, and any other kind posts the details to the view model's c.
    switch (this.a) {
      case 1: {
        View view = (View) this.b_2;
        // A null view passes a null ImageView to setImage.
        ImageViewUtils.INSTANCE.setImage(view == null ? null : (ImageView) view.findViewById(com.payu.ui.e.ivPaymentOptionIcon), imageDetails);
        break;
      }
      case 2:
        ImageViewUtils.INSTANCE.setImage(((com.payu.ui.view.fragments.g) this.b_2).w0, imageDetails);
        break;
      default:
        ((p) this.b_2).c.setValue(imageDetails);
         break;
    }
  }


  @Override
  public void onPayUAsyncTaskResponse(String tag, String response, Headers headers, int statusCode) throws JSONException {
    // Logging goes through the view model kept in the static field c. When that field is null,
    // nothing is logged and parsing still goes on.
    com.payu.otpassist.viewmodel.b viewModel = com.payu.otpassist.apis.b.c;
    if (viewModel != null) {
      viewModel.c("api", com.google.common.base.k.F(response, "Response: "));
    }

    // Status codes 0 and 504 are only logged above and otherwise ignored, so no callback fires and
    // the timer keeps running for them.
    if (statusCode != 0 && statusCode != 504) {
      // Text that is not JSON throws JSONException out of this method before any timer or callback
      // is touched.
      JSONObject responseBody = new JSONObject(response);
      com.google.android.exoplayer2.extractor.k gpayResponse = new com.google.android.exoplayer2.extractor.k();
      // The top-level status, message and first result are copied into fields a_3, b_2 and c_2 of
      // a new object. The code below reads them back from that object, not from the JSON.
      gpayResponse.a_3 = Integer.valueOf(responseBody.optInt("status"));
      gpayResponse.b_2 = responseBody.optString("message");
      JSONArray resultArray = responseBody.optJSONArray("result");
      // An empty "result" array makes get(0) throw; a missing one leaves the result as "", which
      // then fails to parse as JSON and is thrown to the caller.
      Object firstResult = resultArray != null ? resultArray.get(0) : null;
      String result = firstResult != null ? firstResult.toString() : null;
      if (result == null) {
        result = "";
      }
      gpayResponse.c_2 = result;
      Integer code = (Integer) gpayResponse.a_3;
      // optInt yields 0 when "status" is missing, so code is never null here; a status of 0 goes
      // to onError and any other value is decided by the status inside the first result entry.
      if (code == null || code.intValue() != 0) {
        String resultJson = (String) gpayResponse.c_2;
        if (resultJson != null) {
          // The first result entry must itself be JSON object text. If the "status" key is missing
          // there, getString throws, and no callback runs.
          JSONObject resultBody = new JSONObject(resultJson);
          com.payu.otpassist.viewmodel.b failureViewModel = com.payu.otpassist.apis.b.c;
          if (failureViewModel != null) {
            failureViewModel.I.setValue(Boolean.FALSE);
          }
          String status = resultBody.getString("status");
          // A pending status leaves the timer running so polling can continue; only success or any
          // other status ends it.
          if (com.google.common.base.k.c(status, "pending")) {
            com.payu.otpassist.viewmodel.b pendingViewModel = com.payu.otpassist.apis.b.c;
            // H is set only when the view model's l0 flag is true. Otherwise a pending response
            // changes nothing beyond I.
            if (pendingViewModel != null && pendingViewModel.l0) {
              pendingViewModel.H.setValue(Boolean.TRUE);
            }
          } else if (com.google.common.base.k.c(status, "success")) {
            com.payu.otpassist.viewmodel.b successViewModel = com.payu.otpassist.apis.b.c;
            if (successViewModel != null) {
              String message = (String) gpayResponse.c_2;
              if (message == null) {
                message = "";
              }
              // b(message) runs even when the timer is already gone, so the view model hears about
              // every success, not only the first.
              successViewModel.b(message);
            }
            // Clearing the shared timer before calling back means only the first final response
            // reaches the payment callback; a later one finds the timer null and reports nothing.
            Timer timer = com.payu.otpassist.apis.b.b_2;
            if (timer != null) {
              timer.cancel();
              com.payu.otpassist.apis.b.b_2 = null;
              PayUOtpAssistCallback callback = com.facebook.drawee.backends.pipeline.b.c_2;
              if (callback != null) {
                String payload = (String) gpayResponse.c_2;
                // The same result string is passed as both arguments.
                callback.onPaymentSuccess(payload, payload);
              }
            }
          } else {
            // Any status other than "pending" or "success" takes this path. For example, "failed"
            // or an unknown word both end the timer and report a failure.
            com.payu.otpassist.viewmodel.b otherViewModel = com.payu.otpassist.apis.b.c;
            if (otherViewModel != null) {
              String message = (String) gpayResponse.c_2;
              if (message == null) {
                message = "";
              }
              otherViewModel.b(message);
            }
            Timer timer = com.payu.otpassist.apis.b.b_2;
            if (timer != null) {
              timer.cancel();
              com.payu.otpassist.apis.b.b_2 = null;
              PayUOtpAssistCallback callback = com.facebook.drawee.backends.pipeline.b.c_2;
              if (callback != null) {
                String payload = (String) gpayResponse.c_2;
                callback.onPaymentFailure(payload, payload);
              }
            }
          }
        }
      } else {
        // A top-level status of 0 ends polling with onError. The status is turned into text, for
        // example "0", and passed with the top-level message, again only if the timer was still
        // set.
        Timer timer = com.payu.otpassist.apis.b.b_2;
        if (timer != null) {
          timer.cancel();
          com.payu.otpassist.apis.b.b_2 = null;
          PayUOtpAssistCallback callback = com.facebook.drawee.backends.pipeline.b.c_2;
          if (callback != null) {
            callback.onError(String.valueOf((Integer) gpayResponse.a_3), (String) gpayResponse.b_2);
          }
        }
      }
    }
  }


  @Override
  public void p(androidx.appcompat.view.menu.o menu) {
    Toolbar toolbar = (Toolbar) this.b_2;
    androidx.appcompat.widget.o presenter = toolbar.a.t;
    // The menu listeners are told only when the toolbar has no presenter or the presenter's m()
    // returns false.
    if (presenter == null || !presenter.m()) {
      // The listener list is a CopyOnWriteArrayList, so iteration is not disturbed if a listener
      // changes it during the call.
      for (s listener : (CopyOnWriteArrayList<s>) toolbar.G.b) {
        ((q0) listener).a.s(menu);
      }
    }
    // The toolbar's own callback O is called afterwards in every case, when one is set.
    androidx.appcompat.view.menu.m callback = toolbar.O;
    if (callback != null) {
      callback.p(menu);
    }
  }


      case 7: {
        PayActivity payActivity = (PayActivity) this.b_2;
        // Shows an empty toast; the error itself goes only to standard output.
        Toast.makeText(payActivity, "", 0).show();
         System.out.println("AIPAY API error = " + error);
        break;
      }

  public d() {
    // Kind 5 marks the accessibility form, and b_2 holds the helper.
    this.a = 5;
    // The implementation is chosen once, at construction, by SDK level: 26 and above gets one
    // class and older devices the other.
    if (Build.VERSION.SDK_INT >= 26) {
      // This object is handed to the helper at construction.
      this.b_2 = new androidx.core.view.accessibility.l(this);
      return;
    }
    this.b_2 = new androidx.core.view.accessibility.k(this);
  }


  public d(Context context, Uri uri) {
    // Kind 4 marks the content provider form.
    this.a = 4;
    // The client is held by this object for its lifetime; acquireUnstableContentProviderClient
    // returns null when no provider matches the uri.
    this.b_2 = context.getContentResolver().acquireUnstableContentProviderClient(uri);
  }
}
