/*
 * Handles the results of network requests for many app screens, plus one rating picker. A single
 * object is built with a target object and an integer kind, and the kind picks the behaviour.
 * onResponse passes every success body, as a string, to d. d switches on the kind, parses the JSON
 * and updates, finishes or navigates from the target, and kind 14 goes on to e. onErrorResponse
 * switches on the kind to hide progress views and show messages. The target must be the screen
 * type that its kind casts to, or the first cast throws ClassCastException.
 */
package com.google.mlkit.common.sdkinternal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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
import com.lanrano.aiimsgeneric.util.VolleySingleton;
import com.karumi.dexter.R;
import com.hsalf.smilerating.SmileRating;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.reflect.g0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance can serve as both the success and the error listener of the same request, because
 * both callbacks branch on the same kind value. The success kinds and the error kinds are separate
 * sets, and each callback has its own default branch.
 */
public class d implements Response.ErrorListener, Response.Listener, SmileRating.OnRatingSelectedListener {
  // Selects which callback behaviour this instance performs.
  public final int a;
  // The activity, fragment, view or helper the callback acts on.
  public final Object b_2;

  /**
   * The kind is fixed at construction, so each request needs its own instance, built with the kind
   * that matches the target's concrete class.
   */
  public d(Object target, int kind) {
    this.a = kind;
    this.b_2 = target;
  }

  // Opens the ABHA address list when addresses are mapped to the mobile number, otherwise profile creation.
  private void e(String response) {
    VerifyOtpWithMobileNO activity = (VerifyOtpWithMobileNO) this.b_2;
    // The dialog is dismissed before parsing, so it closes whether the body parses, fails, or
    // carries an error payload.
    activity.loadingDialog.dismiss();

    try {
      JSONObject responseBody = new JSONObject(response);
      // If either transactionId or mappedPhrAddress is missing, getString or getJSONArray throws,
      // and control moves to the error-body parsing in the catch block.
      String txnId = responseBody.getString("transactionId");
      JSONArray mappedPhrAddress = responseBody.getJSONArray("mappedPhrAddress");

      // A non-empty mapped address array leads to ShowAbhaAddressActivity and an empty one leads
      // to CreateProfile. Both branches put the same extras on the intent, including the array
      // re-serialised as a string.
      if (mappedPhrAddress.length() > 0) {
        Intent intent = new Intent(activity, ShowAbhaAddressActivity.class);
        intent.putExtra("mobileNo", activity.mobileNo);
        intent.putExtra("txnId", txnId);
        intent.putExtra("mappedPhrAddress", mappedPhrAddress.toString());

        // These extras are copied from the intent that opened this screen, so the linking context
        // carries on to the next screen. An absent extra is copied as null, and intentForLinking
        // defaults to false.
        String abdmlinkConfirm = activity.getIntent().getStringExtra("abdmlinkConfirm");
        String mobileno = activity.getIntent().getStringExtra("mobileno");
        String crno = activity.getIntent().getStringExtra("crno");
        String abdmlinkHosCode = activity.getIntent().getStringExtra("abdmlinkHosCode");
        String abhaLinkingStatus = activity.getIntent().getStringExtra("abhaLinkingStatus");
        String patdetailurl = activity.getIntent().getStringExtra("patdetailurl");
        String Fname = activity.getIntent().getStringExtra("Fname");
        String Lname = activity.getIntent().getStringExtra("Lname");
        String Address = activity.getIntent().getStringExtra("Address");
        String GenderCode = activity.getIntent().getStringExtra("GenderCode");
        boolean intentForLinking = activity.getIntent().getBooleanExtra("intentForLinking", false);

        intent.putExtra("intentForLinking", intentForLinking);
        intent.putExtra("mobileno", mobileno);
        intent.putExtra("crno", crno);
        intent.putExtra("abdmlinkConfirm", abdmlinkConfirm);
        intent.putExtra("abdmlinkHosCode", abdmlinkHosCode);
        intent.putExtra("abhaLinkingStatus", abhaLinkingStatus);
        intent.putExtra("patdetailurl", patdetailurl);
        intent.putExtra("Fname", Fname);
        intent.putExtra("Lname", Lname);
        intent.putExtra("Address", Address);
        intent.putExtra("GenderCode", GenderCode);

        // finish is called before the next screen starts, so Back from the new screen does not
        // return to OTP verification.
        activity.finish();
        activity.startActivity(intent);
        System.out.println("CreateAbhaWithMobileNoLogin" + txnId);

      } else {
        Intent intent = new Intent(activity, CreateProfile.class);
        intent.putExtra("mobileNo", activity.mobileNo);
        intent.putExtra("txnId", txnId);
        intent.putExtra("mappedPhrAddress", mappedPhrAddress.toString());

        String abdmlinkConfirm = activity.getIntent().getStringExtra("abdmlinkConfirm");
        String mobileno = activity.getIntent().getStringExtra("mobileno");
        String crno = activity.getIntent().getStringExtra("crno");
        String abdmlinkHosCode = activity.getIntent().getStringExtra("abdmlinkHosCode");
        String abhaLinkingStatus = activity.getIntent().getStringExtra("abhaLinkingStatus");
        String patdetailurl = activity.getIntent().getStringExtra("patdetailurl");
        String Fname = activity.getIntent().getStringExtra("Fname");
        String Lname = activity.getIntent().getStringExtra("Lname");
        String Address = activity.getIntent().getStringExtra("Address");
        String GenderCode = activity.getIntent().getStringExtra("GenderCode");
        boolean intentForLinking = activity.getIntent().getBooleanExtra("intentForLinking", false);

        intent.putExtra("intentForLinking", intentForLinking);
        intent.putExtra("mobileno", mobileno);
        intent.putExtra("crno", crno);
        intent.putExtra("abdmlinkConfirm", abdmlinkConfirm);
        intent.putExtra("abdmlinkHosCode", abdmlinkHosCode);
        intent.putExtra("abhaLinkingStatus", abhaLinkingStatus);
        intent.putExtra("patdetailurl", patdetailurl);
        intent.putExtra("Fname", Fname);
        intent.putExtra("Lname", Lname);
        intent.putExtra("Address", Address);
        intent.putExtra("GenderCode", GenderCode);

        activity.finish();
        activity.startActivity(intent);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      // The same body is read again in the error format: isSuccess must be 0 and Error.details
      // must be non-empty before details[0].message is toasted. Any other well-formed shape shows
      // nothing, and a body that cannot be parsed shows the generic toast.
      try {
        JSONObject errorBody = new JSONObject(response);
        int isSuccess = errorBody.getInt("isSuccess");
        if (isSuccess == 0) {
          JSONObject error = errorBody.getJSONObject("Error");
          JSONArray details = error.getJSONArray("details");
          if (details.length() > 0) {
            JSONObject object = details.getJSONObject(0);
            String message = object.getString("message");
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
          }
        }
      } catch (JSONException ex) {
        Toast.makeText(activity, "Something went Wrong Please try again", Toast.LENGTH_SHORT).show();
        ex.printStackTrace();
      }
    }
  }

  /**
   * Stores the chosen level as text in the target's answers.rating2, so level 3 becomes "3". The
   * reselected flag is ignored, and the target must be a FeedbackActivity.
   */
  @Override
  public void onRatingSelected(int level, boolean reselected) {
    ((FeedbackActivity) this.b_2).answers.rating2 = String.valueOf(level);
  }

  /**
   * Each case parses the raw response string for one kind of request. A case either breaks or
   * returns on every path, so control never falls into the next case.
   */
  public void d(String response) {
    switch (this.a) {
      case 11: {
        // The progress dialog is dismissed first. base64String is decoded with default Base64
        // flags and the bytes go to displayPdf. A failure inside displayPdf is only logged, while
        // a missing key shows the toast.
        AbhaCardActivity activity = (AbhaCardActivity) this.b_2;
        activity.progressDialog.dismiss();
        try {
          JSONObject responseBody = new JSONObject(response);
          String base64String = responseBody.getString("base64String");
          AbhaCardActivity abhaCardActivity = (AbhaCardActivity) this.b_2;
          try {
            abhaCardActivity.displayPdf(Base64.decode(base64String, Base64.DEFAULT));
          } catch (Exception e) {
            e.printStackTrace();
          }

        } catch (JSONException e) {
          e.printStackTrace();
          Toast.makeText(activity, "Unable to get Abha Card Please try Again later1", Toast.LENGTH_SHORT).show();
        }
        break;
      }
      // The decoded bytes are turned into a Bitmap and shown in showQrView. The inner catch does
      // not rethrow, so a decode failure still reveals the QR layout after its toast. A missing
      // key or a parse failure hides the loader and opens the retry dialog.
      case 12:
        try {
          JSONObject responseBody = new JSONObject(response);
          String base64String = responseBody.getString("base64String");
          ProfileActivity profileActivity = (ProfileActivity) this.b_2;
          try {
            byte[] decoded = Base64.decode(base64String, Base64.DEFAULT);
            Bitmap qrBitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
            profileActivity.showQrView.setImageBitmap(qrBitmap);
          } catch (Exception e) {
            Toast.makeText(profileActivity, "Unable to get Qr Code1", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
          }

          ((ProfileActivity) this.b_2).profileQrLayout.setVisibility(View.VISIBLE);
          ((ProfileActivity) this.b_2).profileQrProgressLayout.setVisibility(View.GONE);
        } catch (Exception e) {
          ((ProfileActivity) this.b_2).qrLoader.setVisibility(View.GONE);
          e.printStackTrace();
          Toast.makeText((ProfileActivity) this.b_2, "Unable to get Qr Code. Please reload", Toast.LENGTH_SHORT).show();
          ProfileActivity.showRetryDialog((ProfileActivity) this.b_2);
        }
        break;
      // A mobileLinked value of false finishes the screen and shows a toast. A value of true opens
      // AdharWithProfile with txnId and the linking extras, which are fewer than the extras e
      // copies. The JSON failure path also returns, leaving only the dismissed dialog.
      case 13:
        ((VarificationActivity) this.b_2).progressDialog.dismiss();
        try {
          JSONObject responseBody = new JSONObject(response);
          String txnId = responseBody.getString("txnId");
          boolean mobileLinked = responseBody.getBoolean("mobileLinked");
          if (!mobileLinked) {
            ((VarificationActivity) this.b_2).finish();
            Toast.makeText((VarificationActivity) this.b_2, "Entered mobile number is not linked with Aadhar Number", Toast.LENGTH_SHORT).show();
            return;
          } else {
            VarificationActivity verificationActivity = (VarificationActivity) this.b_2;
            Intent intent = new Intent(verificationActivity, AdharWithProfile.class);
            intent.putExtra("txnId", txnId);
            String linksuccess1 = ((VarificationActivity) this.b_2).getIntent().getStringExtra("abdmlinkConfirm");
            String mobileno = ((VarificationActivity) this.b_2).getIntent().getStringExtra("mobileno");
            String crno = ((VarificationActivity) this.b_2).getIntent().getStringExtra("crno");
            String HosCode = ((VarificationActivity) this.b_2).getIntent().getStringExtra("abdmlinkHosCode");
            String hasabhalinked = ((VarificationActivity) this.b_2).getIntent().getStringExtra("abhaLinkingStatus");
            boolean intentForUserDetails = ((VarificationActivity) this.b_2).getIntent().getBooleanExtra("intentForLinking", false);
            intent.putExtra("mobileno", mobileno);
            intent.putExtra("crno", crno);
            intent.putExtra("abdmlinkConfirm", linksuccess1);
            intent.putExtra("abdmlinkHosCode", HosCode);
            intent.putExtra("abhaLinkingStatus", hasabhalinked);
            intent.putExtra("intentForLinking", intentForUserDetails);

            ((VarificationActivity) this.b_2).finish();
            ((VarificationActivity) this.b_2).startActivity(intent);
            return;
          }
        } catch (JSONException e) {
          e.printStackTrace();
          return;
        }
      // Kind 14 uses the separate method e for mobile-number OTP results.
      case 14:
        e(response);
        break;
      case 17:
        // A failure to save or navigate is only logged by the inner catch. Only a parse failure
        // reaches the outer catch, which hides progressCard and shows the toast.
        try {
          // PRES_PDF (the saved prescription's PDF) is kept with the app's files; without it getString
          // throws and the failure branch hides the loader and reports the save failure.
          String pdf = new JSONObject(response).getString("PRES_PDF");
          DeskActivity activity = (DeskActivity) this.b_2;
          try {
            activity.savePrescriptionPdf(pdf);
            // After the PDF is saved, the doctor request list is started with the flag added
            // below.
            Intent intent = new Intent(activity, DoctorRequestListActivity.class);
            intent.addFlags(67108864);
            activity.startActivity(intent);
          } catch (Exception e) {
            e.printStackTrace();
          }
        } catch (Exception e) {
          DeskActivity activity1 = (DeskActivity) this.b_2;
          activity1.progressCard.setVisibility(View.GONE);
          Toast.makeText(activity1, "Unable to save prescription.", 0).show();
          e.printStackTrace();
        }
        break;
      // A completion notification is sent to the patient's health id, with a message built from
      // the doctor name read through a new PatientSession. The buttons are re-enabled and the
      // progress view is hidden right after the request is queued, without waiting for its result.
      case 18: {
        PrescriptionPreviewActivity previewActivity = (PrescriptionPreviewActivity) this.b_2;
        String notificationMessage = "Your prescription for eConsultation with " +
            new PatientSession(previewActivity, 7).getDoctorName() +
            " has been generated. You can view the PDF from Consultation and Status page.";
        String healthId = previewActivity.patientSession.getNdhmHealthId();
        Integer num = AppConstants.DEFAULT_VALUE;
        com.airbnb.lottie.network.c listener = new com.airbnb.lottie.network.c(previewActivity, 20);
        com.google.mlkit.vision.common.internal.b errorListener = new com.google.mlkit.vision.common.internal.b(previewActivity, 19);
        Request request = new NotificationRequest(previewActivity, listener, errorListener, healthId, "eConsultation Completed", notificationMessage, 1);
        // The timeout is 50000 ms with one retry and the default backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(previewActivity).addToRequestQueue(request);
        previewActivity.progressView.setVisibility(View.GONE);
        previewActivity.acceptButton.setEnabled(true);
        previewActivity.rejectButton.setEnabled(true);
        break;
      }
      // This case only checks that the body parses as JSON. Nothing on the target is updated, and
      // malformed input is only logged.
      case 19:
        try {
          new JSONObject(response);
          break;
        } catch (JSONException e) {
          e.printStackTrace();
          break;
        }
      // An empty pat_details array replaces the container with DoctorNewCrFragment and returns. In
      // the loop, an entry whose FIRSTNAME is "NA" in any case triggers the same replacement,
      // while any other entry fills the header. With several entries, later ones overwrite the
      // earlier text.
      case 20:
        try {
          JSONArray patDetails = new JSONObject(response).getJSONArray("pat_details");
          if (patDetails.length() == 0) {
            DoctorNewCrFragment newCrFragment = new DoctorNewCrFragment();
            FragmentTransaction transaction = ((DoctorReportFragment) this.b_2).getFragmentManager().beginTransaction();
            transaction.replace(R.id.container, newCrFragment, null);
            transaction.commit();
            Toast.makeText(((DoctorReportFragment) this.b_2).getActivity(), "No record found", 0).show();
            return;
          }

          for (int i = 0; i < patDetails.length(); i++) {
            JSONObject patient = patDetails.getJSONObject(i);

            if (patient.getString("FIRSTNAME") != null && patient.getString("FIRSTNAME").equalsIgnoreCase("NA")) {
              DoctorNewCrFragment newCrFragment = new DoctorNewCrFragment();
              FragmentTransaction transaction = ((DoctorReportFragment) this.b_2).getFragmentManager().beginTransaction();
              transaction.replace(R.id.container, newCrFragment, null);
              transaction.commit();
              Toast.makeText(((DoctorReportFragment) this.b_2).getActivity(), "No record found", 0).show();
            } else {
              String crNo = patient.getString("CRNO");
              String age = patient.getString("AGE");
              String gender = patient.getString("GENDER");
              String firstName = patient.getString("FIRSTNAME");
              ((DoctorReportFragment) this.b_2).crText.setText(crNo);
              ((DoctorReportFragment) this.b_2).nameView.setText(firstName + " ( " + age + "/" + gender + " )");
            }
          }
        } catch (JSONException e) {
          // Any JSON failure, including a key missing from a single entry, falls back to the same
          // new-CR fragment and toast.
          DoctorNewCrFragment newCrFragment = new DoctorNewCrFragment();
          FragmentTransaction transaction = ((DoctorReportFragment) this.b_2).getFragmentManager().beginTransaction();
          transaction.replace(R.id.container, newCrFragment, null);
          transaction.commit();
          Toast.makeText(((DoctorReportFragment) this.b_2).getActivity(), "No record found", 0).show();
          e.printStackTrace();
          return;
        }
        break;
      // This follows the same flow as kind 20 for ReportTableFragment, using the keys PATNAME,
      // HRGNUM_PUK and AGE_SEX. Unlike kind 20, a JSON failure here is only logged and leaves the
      // current fragment in place.
      case 22:
        try {
          JSONArray patDetails = new JSONObject(response).getJSONArray("pat_details");
          if (patDetails.length() == 0) {
            DoctorNewCrFragment newCrFragment = new DoctorNewCrFragment();
            FragmentTransaction transaction = ((ReportTableFragment) this.b_2).getFragmentManager().beginTransaction();
            transaction.replace(R.id.container, newCrFragment, null);
            transaction.commit();
            Toast.makeText(((ReportTableFragment) this.b_2).getActivity(), "No record found", 0).show();
            return;
          }

          for (int i = 0; i < patDetails.length(); i++) {
            JSONObject patient = patDetails.getJSONObject(i);
            if (patient.getString("PATNAME").equalsIgnoreCase("NA")) {
              DoctorNewCrFragment newCrFragment = new DoctorNewCrFragment();
              FragmentTransaction transaction = ((ReportTableFragment) this.b_2).getFragmentManager().beginTransaction();
              transaction.replace(R.id.container, newCrFragment, null);
              transaction.commit();
              Toast.makeText(((ReportTableFragment) this.b_2).getActivity(), "No record found", 0).show();
            } else {
              String crNo = patient.getString("HRGNUM_PUK");
              String ageSex = patient.getString("AGE_SEX");
              String patientName = patient.getString("PATNAME");
              ((ReportTableFragment) this.b_2).crText.setText(crNo);
              // Carets are turned into '#' so both act as separators, e.g. "a^b#c" gives ["a",
              // "b", "c"] and parts[1] is "b". A value without a second part is shown whole.
              String[] parts = ageSex.replaceAll("\\^", "#").split("#");
              ((ReportTableFragment) this.b_2).nameText.setText(patientName + " ( " + (parts.length > 1 ? parts[1] : ageSex) + " )");
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
          return;
        }
        break;
      // holiday_list is read before status is checked, so a missing list fails the parse even when
      // status is "1". Any exception, including a date that does not fit the pattern, shows the
      // toast and finishes the screen.
      case 24:
        try {
          JSONObject responseBody = new JSONObject(response);
          String status = responseBody.getString("status");
          JSONArray holidayList = responseBody.getJSONArray("holiday_list");
          if (status.equalsIgnoreCase("1")) {
            for (int i = 0; i < holidayList.length(); i++) {
              JSONObject object = holidayList.getJSONObject(i);
              String date = object.getString("VARHOLIDAYDATE");
              // The pattern uses hh, an hour from 1 to 12 with no AM/PM marker. Only the day part
              // matters for the label built below.
              SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
              SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
              Date date1 = dateFormat.parse(date);
              Calendar cal = Calendar.getInstance();
              cal.setTime(date1);
              ((AppointmentRescheduleActivity) this.b_2).calendarList.add(cal);
              SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
              ((AppointmentRescheduleActivity) this.b_2).dateLabels.add(sdf.format(date1));
            }

            AppointmentRescheduleActivity.applyHolidays((AppointmentRescheduleActivity) this.b_2);
          } else {
            Toast.makeText((AppointmentRescheduleActivity) this.b_2, "Unable to fetch holiday list.", Toast.LENGTH_LONG).show();
            ((AppointmentRescheduleActivity) this.b_2).finish();
          }
        } catch (Exception e) {
          Toast.makeText((AppointmentRescheduleActivity) this.b_2, "Unable to fetch holiday list.", Toast.LENGTH_LONG).show();
          ((AppointmentRescheduleActivity) this.b_2).finish();
          e.printStackTrace();
          break;
        }
        break;
      // Only status "1" updates the target. Each entry overwrites the four fields, so the last
      // entry wins. Empty values are then replaced: email with a fixed fallback string, and
      // lastName and address with "NA". firstName is left as received. Any exception is swallowed.
      case 25:
        try {
          JSONObject responseBody = new JSONObject(response);
          if (responseBody.getString("status").equalsIgnoreCase("1")) {
            JSONArray patientDetails = responseBody.getJSONArray("patientdetails");
            for (int i = 0; i < patientDetails.length(); i++) {
              JSONObject patient = patientDetails.getJSONObject(i);
              ((TariffBilling) this.b_2).firstName = patient.getString("HRGSTR_FNAME");
              ((TariffBilling) this.b_2).lastName = patient.getString("HRGSTR_LNAME");
              ((TariffBilling) this.b_2).email = patient.getString("HRGSTR_EMAIL_ID");
              ((TariffBilling) this.b_2).address = patient.getString("HRGSTR_ADDRESS_LINE1");
            }
            String emailid = ((TariffBilling) this.b_2).email;
            if (emailid.equalsIgnoreCase("") || emailid.isEmpty()) {
              Integer num = AppConstants.DEFAULT_VALUE;
              ((TariffBilling) this.b_2).email = "info@hospital.example";
            }
            String lName = ((TariffBilling) this.b_2).lastName;
            if (lName.equalsIgnoreCase("") || lName.isEmpty()) {
              ((TariffBilling) 
              this.b_2).lastName = "NA";
            }
            String emailid1 = ((TariffBilling) this.b_2).address;
            if (emailid1.equalsIgnoreCase("") || emailid1.isEmpty()) {
              ((TariffBilling) this.b_2).address = "NA";
            }
             System.out.println("Fname: "+((TariffBilling) this.b_2).firstName);
             System.out.println("Lname: "+((TariffBilling) this.b_2).lastName);
             System.out.println("EmailId: "+((TariffBilling) this.b_2).email);
             System.out.println("Address: "+((TariffBilling) this.b_2).address);
          }
          break;
        } catch (Exception e) {
          e.fillInStackTrace();
          break;
        }
      // This branch is for every other kind and assumes an EstampingActivity target, whose
      // progress view is hidden first. Status "1" shows details[0].MSG, and any other status shows
      // nothing. If that parse fails, a top-level "msg" is tried instead, and if it is also
      // missing the failure is only logged.
      default:
        ((EstampingActivity) this.b_2).progressView.setVisibility(View.GONE);
        try {
          JSONObject responseBody = new JSONObject(response);
          if (responseBody.getString("status").equalsIgnoreCase("1")) {
            EstampingActivity.showBottomSheetMessage((EstampingActivity) this.b_2, responseBody.getJSONArray("details").getJSONObject(0).getString("MSG"));
          }
        } catch (JSONException e) {
          e.printStackTrace();
          try {
            EstampingActivity.showBottomSheetMessage((EstampingActivity) this.b_2, new JSONObject(response).getString("msg"));
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
        break;
    }
  }

  /**
   * Every branch casts the result to String and calls d, so the request must deliver string
   * bodies. Any other type throws ClassCastException.
   */
  @Override
  public void onResponse(Object obj) {
    switch (this.a) {
      case 11:
        d((String) obj);
        return;
      case 12:
        d((String) obj);
        return;
      case 13:
        d((String) obj);
        return;
      case 14:
        d((String) obj);
        return;
      case 17:
        d((String) obj);
        return;
      case 18:
        d((String) obj);
        return;
      case 19:
        d((String) obj);
        return;
      case 20:
        d((String) obj);
        return;
      case 22:
        d((String) obj);
        return;
      case 24:
        d((String) obj);
        return;
      case 25:
        d((String) obj);
        return;
      default:
        d((String) obj);
        return;
    }
  }

  /**
   * Each branch hides its screen's loading indicator or dialog before reporting, so the screen
   * does not stay blocked after a failed request.
   */
  @Override
  public void onErrorResponse(VolleyError error) {
    switch (this.a) {
      // The dialog is closed and the error is logged, with no message shown to the user.
      case 8:
        ((LinkOtpActivity) this.b_2).progressDialog.dismiss();
        error.printStackTrace();
         break;
      case 9:
        error.printStackTrace();
        Toast.makeText((LoginOtpActivity) this.b_2, "Something went wrong Please try Again", Toast.LENGTH_SHORT).show();
         break;
      case 10: {
        LoginWithAbhaNumber loginActivity = (LoginWithAbhaNumber) this.b_2;
        loginActivity.progressDialog.dismiss();
        error.printStackTrace();
        Toast.makeText(loginActivity, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
         break;
      }
      case 15: {
        CreatePhrAddressActivity phrActivity = (CreatePhrAddressActivity) this.b_2;
        phrActivity.progressDialog.dismiss();
        Toast.makeText(phrActivity, "SomeThing went wrong Please Try again", Toast.LENGTH_SHORT).show();
        error.printStackTrace();
         break;
      }
      case 16: {
        error.printStackTrace();
        ResultActivity resultActivity = (ResultActivity) this.b_2;
        resultActivity.loaderContainer.setVisibility(View.GONE);
        Toast.makeText(resultActivity, "Unable to get Hospital Name", Toast.LENGTH_SHORT).show();
         break;
      }
      // Only the progress card is hidden, and no message is shown.
      case 21:
        ((ReportListFragment) this.b_2).progressCard.setVisibility(View.GONE);
        error.getMessage();
        break;
      case 23: {
        QMSSlipActivity qmsSlipActivity = (QMSSlipActivity) this.b_2;
        qmsSlipActivity.progressView.setVisibility(View.GONE);
        g0.s(qmsSlipActivity, error);
         break;
      }
      // This is the only branch that never reads b_2, so its target can be any object.
      case 26:
        com.payu.gpay.utils.b.b();
        break;
      // Any other kind is treated as a department list screen. The content and list views are made
      // visible with the empty layout hidden, so whatever list is already loaded stays on screen.
      default: {
        eVisitDeptUnitList deptUnitList = (eVisitDeptUnitList) this.b_2;
        deptUnitList.progressView.setVisibility(View.GONE);
        deptUnitList.contentView.setVisibility(View.VISIBLE);
        deptUnitList.emptyLayout.setVisibility(View.GONE);
        deptUnitList.deptListView.setVisibility(View.VISIBLE);
        g0.s(deptUnitList, error);
        break;
      }
    }
  }

}
