package com.google.mlkit.common.model;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.m0;
import androidx.appcompat.app.w0;
import androidx.appcompat.view.menu.m;
import androidx.appcompat.view.menu.o;
import androidx.appcompat.widget.z0;
import androidx.core.content.res.g;
import androidx.core.content.res.h;
import androidx.core.graphics.l;
import androidx.core.provider.i;
import androidx.core.view.a2;
import androidx.core.view.b2;
import androidx.core.view.c2;
import androidx.core.view.d1;
import androidx.core.view.d2;
import androidx.core.view.l2;
import androidx.core.view.y;
import androidx.swiperefreshlayout.widget.j;

import com.android.volley.q;
import com.android.volley.r;
import com.android.volley.v;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.norrodor.sovary.qrscanner.link.LinkOtpActivity;
import com.norrodor.sovary.qrscanner.login.LoginOtpActivity;
import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress;
import com.norrodor.sovary.qrscanner.mobile.SelectAbhaAddressActivity;
import com.norrodor.sovary.qrscanner.profile.ProfileActivity;
import com.norrodor.sovary.qrscanner.registration.VarificationActivity;
import com.norrodor.sovary.qrscanner.registrationmobileno.CreateAbhaWithMobileNoLogin;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreateAbhaAddressWithAbhaNumberActivity;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.VerifyOtpWithAbhaNumberActivity;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.lanrano.aiimsgeneric.DoctorDesk.DeskActivity;
import com.lanrano.aiimsgeneric.DoctorDesk.DoctorRequestListActivity;
import com.lanrano.aiimsgeneric.LabReports.Chart.BarChartActivity;
import com.lanrano.aiimsgeneric.LabReports.Trends.MyReportsListFragment;
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;
import com.lanrano.aiimsgeneric.appointment.AppointmentRescheduleActivity;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentAdapter;
import com.lanrano.aiimsgeneric.appointment.adapter.CancelDialogOkListener;
import com.lanrano.aiimsgeneric.bloodstock.BloodStockActivity;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.estamping.EstampingActivity;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import com.example.imeddeskchatbot.Util.MultiPurposeCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.reflect.g0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class d implements y, m, z0, q, r, j, OnCompleteListener, androidx.activity.result.b {
    public final int a;
    public final Object b_2;

    /**
     * type selects the branch taken in n, o and t, and target must match the class that branch
     * casts to.
     */
    public d(Object target, int type) {
        this.a = type;
        this.b_2 = target;
    }

    // Picks the entry closest to the requested weight (regular or bold) and italic flag.
    public static Object l(Object[] container, int style, androidx.core.graphics.r helper) {
        // Bit 0 of style chooses 700 over 400 and bit 1 asks for italic; higher bits are ignored.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean targetItalic = (style & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object o : container) {
            // The weight gap is doubled, so a nonzero gap always costs at least 2 and an italic
            // mismatch (cost 1) only breaks ties between equal weights. For example, with style 3
            // (target 700, italic), c=400 with g=true scores 600, while c=700 with g=false scores
            // 1 and wins.
            int score = Math.abs(helper.c(o) - targetWeight) * 2;
            score += helper.g(o) == targetItalic ? 0 : 1;
            // The comparison is strict, so on equal scores the earlier entry is kept. An empty
            // container returns null.
            if (best == null || bestScore > score) {
                best = o;
                bestScore = score;
            }
        }
        return best;
    }

    @Override
    public final void a(Object obj) {
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        // -1 is Activity.RESULT_OK. Any other result code does nothing.
        if (result.a == -1) {
            try {
                Intent data = result.b;
                EstampingActivity activity = (EstampingActivity) this.b_2;
                // If the result carries no Intent, the NullPointerException is caught below and
                // submitPaymentResult is skipped without notice.
                activity.paymentData = data.getStringExtra("bankrefno");
                ((EstampingActivity) this.b_2).hiddenValue = data.getStringExtra("amountCollected");
                ((EstampingActivity) this.b_2).lastStatus = "1";
                new JSONObject();
                JSONObject additionalData = new JSONObject();
                additionalData.put("deptcode", ((EstampingActivity) this.b_2).amountCollected);
                additionalData.put("deptunitcode", ((EstampingActivity) this.b_2).paymentRefNo);
                Integer num = AppConstants.DEFAULT_CODE;
                String hospitalCode = "27916";
                additionalData.put("hospitalcode", hospitalCode);
                additionalData.put("patcrno", ((EstampingActivity) this.b_2).sessionInfo.getPatientDetails().crNo);
                additionalData.put("latitude", "");
                additionalData.put("longitude", "");
                additionalData.put("token", "");
                additionalData.put("iskiosk", "0");
                PrintStream out = java.lang.System.out;
                StringBuilder sb = new StringBuilder();
                sb.append("After Payment deptcode:");
                String amountCollected = ((EstampingActivity) this.b_2).amountCollected;
                sb.append(amountCollected);
                out.println(sb.toString());
                PrintStream out2 = java.lang.System.out;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("After Payment deptUnitCode:");
                String paymentRefNo = ((EstampingActivity) this.b_2).paymentRefNo;
                sb2.append(paymentRefNo);
                out2.println(sb2.toString());
                PrintStream out3 = java.lang.System.out;
                StringBuilder sb3 = new StringBuilder();
                sb3.append("After Payment hospitalcode:");
                sb3.append(hospitalCode);
                out3.println(sb3.toString());
                PrintStream out4 = java.lang.System.out;
                StringBuilder sb4 = new StringBuilder();
                sb4.append("After Payment patcrno:");
                String str = ((EstampingActivity) this.b_2).sessionInfo.getPatientDetails().crNo;
                sb4.append(str);
                out4.println(sb4.toString());
                PrintStream out5 = java.lang.System.out;
                StringBuilder sb5 = new StringBuilder();
                sb5.append("After Payment token:");
                out5.println(sb5.toString());
                PrintStream out6 = java.lang.System.out;
                StringBuilder sb6 = new StringBuilder();
                sb6.append("After Payment jsonObject:");
                sb6.append(additionalData);
                out6.println(sb6.toString());
                PrintStream out7 = java.lang.System.out;
                StringBuilder sb7 = new StringBuilder();
                sb7.append("After Payment amountCollected:");
                String str2 = ((EstampingActivity) this.b_2).hiddenValue;
                sb7.append(str2);
                out7.println(sb7.toString());
                // This reads back lastStatus, hiddenValue and paymentData, so the assignments
                // above must run before it.
                EstampingActivity.submitPaymentResult((EstampingActivity) this.b_2, ((EstampingActivity) this.b_2).lastStatus, ((EstampingActivity) this.b_2).reasonText, ((EstampingActivity) this.b_2).tariffId, ((EstampingActivity) this.b_2).hiddenValue, ((EstampingActivity) this.b_2).paymentData, additionalData);
            } catch (Exception e) {
                // Every exception, including a JSONException from put, ends here, and no payment
                // result is submitted.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void b(int position) {
    }

    @Override
    public void c(int position) {
    }

    @Override
    public void d(int position, float positionOffset) {
    }

    /**
     * Valid only for type-5 instances, whose b_2 is one of the insets builders.
     */
    public final l2 e() {
        return ((d2) this.b_2).b();
    }

    public Typeface f(Context context, g families, Resources resources, int style) {
        com.google.firebase.platforminfo.c comparator = new com.google.firebase.platforminfo.c(this, 4);
        h bestFont = (h) l(families.a, style, comparator);
        // Returns null when families.a is empty, so nothing is loaded or cached.
        if (bestFont == null) {
            return null;
        }
        int resourceId = bestFont.f;
        String fileName = bestFont.a;
        Typeface typeface = l.a.k(context, resources, resourceId, fileName, style);
        // Only a non-null typeface is cached.
        if (typeface != null) {
            String name = l.b(resources, resourceId, fileName, 0, style);
            l.b.put(name, typeface);
        }
        long nativePtr = 0;
        if (typeface != null) {
            try {
                // The private native_instance field is read by reflection. If it is absent or
                // inaccessible, nativePtr stays 0 and the families mapping below is skipped, but
                // the typeface is still returned.
                Field f = Typeface.class.getDeclaredField("native_instance");
                f.setAccessible(true);
                Object o = f.get(typeface);
                nativePtr = ((Number) o).longValue();
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e2) {
            }
        }
        if (nativePtr != 0) {
            ((ConcurrentHashMap) this.b_2).put(nativePtr, families);
        }
        return typeface;
    }

    public Typeface g(Context context, i[] fonts, int style) {
        // An empty array returns null before m is asked to pick, because l would return null and
        // font.a would throw.
        if (fonts.length < 1) {
            return null;
        }
        i font = m(style, fonts);
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(font.a);
            return i(context, is);
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on every path, including when openInputStream threw and is is still null.
            com.facebook.imagepipeline.nativecode.b.g(is);
        }
    }

    /**
     * Turns the spinner on before fetching, so it is visible for the whole reload, then selects
     * the first tab.
     */
    @Override
    public final void h() {
        ((DoctorRequestListActivity) this.b_2).swipeRefreshLayout.setRefreshing(true);
        ((DoctorRequestListActivity) this.b_2).fetchRequests();
        ((DoctorRequestListActivity) this.b_2).tabLayout.j(0).a();
    }

    public Typeface i(Context context, InputStream is) {
        File tempFile = com.facebook.imagepipeline.nativecode.b.z(context);
        // No temp file means no typeface, and the stream is left for the caller to close.
        if (tempFile == null) {
            return null;
        }
        boolean res = false;
        try {
            res = com.facebook.imagepipeline.nativecode.b.k(tempFile, is);
            if (res) {
                return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The return value is computed before this finally block runs, so the temp file still
            // exists while createFromFile reads it. It is deleted on every path, including
            // failure.
            tempFile.delete();
        }
    }

    @Override
    public final boolean j(o menu, MenuItem item) {
        return false;
    }

    public Typeface k(Context context, Resources resources, int resId, String path, int style) {
        File tempFile = com.facebook.imagepipeline.nativecode.b.z(context);
        if (tempFile == null) {
            return null;
        }
        boolean res = false;
        try {
            res = com.facebook.imagepipeline.nativecode.b.j(tempFile, resources, resId);
            if (res) {
                return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            // As in i, the file is created, read and deleted within the same call, whether or not
            // loading succeeds.
            tempFile.delete();
        }
    }

    /**
     * Delegates the choice to l, so an empty fonts array would return null.
     */
    public i m(int style, i[] fonts) {
        MultiPurposeCallback callback = new MultiPurposeCallback(this, 4);
        Object result = l(fonts, style, callback);
        return (i) result;
    }

    @Override
    public final void n(Object obj) {
        // All cases forward to o, which does the dispatch on a. A non-String obj throws
        // ClassCastException.
        switch (this.a) {
            case 12:
                o((java.lang.String) obj);
                break;
            case 13:
                o((java.lang.String) obj);
                break;
            case 14:
                o((java.lang.String) obj);
                break;
            case 18:
                o((java.lang.String) obj);
                break;
            default:
                o((java.lang.String) obj);
                break;
        }
    }

    public final void o(String response) {
        switch (this.a) {
            case 12:
                ((SelectAbhaAddressActivity) this.b_2).progressDialog.dismiss();
                try {
                    JSONObject result = new JSONObject(response);
                    String token = result.getString("token");
                    String abhaAddress = result.getString("phrAdress");
                    Integer expiresIn = result.getInt("expiresIn");
                    long generatedTime = new Date().getTime();
                    // tokenGeneratedTime is wall-clock milliseconds from Date; expiresIn is
                    // widened from int to long unchanged.
                    PreferenceManager.getDefaultSharedPreferences(((SelectAbhaAddressActivity) this.b_2).getBaseContext()).edit().putString("token", token).putString("abhaAddress", abhaAddress).putString("loginMethod", "ABHA_NUMBER").putLong("tokenGeneratedTime", generatedTime).putLong("tokenExpireIn", expiresIn.intValue()).apply();
                    Intent intent = new Intent((SelectAbhaAddressActivity) this.b_2, ProfileActivity.class);
                    intent.putExtra("authMethod", ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("authMethod"));
                    String linkConfirm = ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("abdmlinkConfirm");
                    String mobileNo = ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("mobileno");
                    String crNo = ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("crno");
                    String linkHospitalCode = ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("abdmlinkHosCode");
                    String linkingStatus = ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("abhaLinkingStatus");
                    String patDetailUrl = ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("patdetailurl");
                    String firstName = ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("Fname");
                    String lastName = ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("Lname");
                    String address = ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("Address");
                    String genderCode = ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("GenderCode");
                    intent.putExtra("intentForLinking", java.lang.Boolean.valueOf(((SelectAbhaAddressActivity) this.b_2).getIntent().getBooleanExtra("intentForLinking", false)));
                    intent.putExtra("mobileno", mobileNo);
                    intent.putExtra("crno", crNo);
                    intent.putExtra("abdmlinkConfirm", linkConfirm);
                    intent.putExtra("abdmlinkHosCode", linkHospitalCode);
                    intent.putExtra("abhaLinkingStatus", linkingStatus);
                    intent.putExtra("patdetailurl", patDetailUrl);
                    intent.putExtra("Fname", firstName);
                    intent.putExtra("Lname", lastName);
                    intent.putExtra("Address", address);
                    intent.putExtra("GenderCode", genderCode);
                    ((SelectAbhaAddressActivity) this.b_2).finish();
                    ((SelectAbhaAddressActivity) this.b_2).startActivity(intent);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                    try {
                        JSONObject errorResult = new org.json.JSONObject(response);
                        if (errorResult.getInt("isSuccess") == 0) {
                            JSONArray details = errorResult.getJSONObject("Error").getJSONArray("details");
                            // Only the first detail message is shown. If isSuccess is not 0, or
                            // details is empty, the user sees nothing.
                            if (details.length() > 0) {
                                String message = details.getJSONObject(0).getString("message");
                                Toast.makeText((SelectAbhaAddressActivity) this.b_2, message, 0).show();
                            }
                        }
                    } catch (JSONException e2) {
                        // Reached when the body is not JSON or lacks isSuccess, Error or details.
                        Toast.makeText((SelectAbhaAddressActivity) this.b_2, "Something went Wrong Please try again", 0).show();
                        e2.printStackTrace();
                    }
                }
                break;
            case 13:
                ((ProfileActivity) this.b_2).progressDialog.dismiss();
                try {
                    // The boolean value is not used. Logout runs whether parsing succeeds or
                    // throws.
                    new org.json.JSONObject(response).getBoolean("success");
                    ((ProfileActivity) this.b_2).logoutAndRedirect();
                } catch (org.json.JSONException e3) {
                    e3.printStackTrace();
                    ((ProfileActivity) this.b_2).logoutAndRedirect();
                }
                break;
            case 14:
                ((VarificationActivity) this.b_2).progressDialog.dismiss();
                try {
                    // The txnId from this response is carried into a second request, so that
                    // request is only sent when the key is present.
                    String txnId = new org.json.JSONObject(response).getString("txnId");
                    int i3 = VarificationActivity.DEFAULT_VALUE;
                    Context context = (VarificationActivity) this.b_2;
                    com.google.firebase.b.i(context.getApplicationContext());
                    String url = "https://registry.example/hip/abdm/v1/registration/aadhaarone/checkAndGenerateMobileOTP";
                    com.google.mlkit.common.sdkinternal.d listener = new com.google.mlkit.common.sdkinternal.d(context, 13);
                    com.google.mlkit.vision.common.internal.b errorListener = new com.google.mlkit.vision.common.internal.b(context, 13);
                    // The request is built with the same context for its listeners, so their
                    // callbacks run against this activity.
                    com.android.volley.o request = new ApiRequest(context, url, listener, errorListener, txnId, 7);
                    com.android.volley.e retryPolicy = new com.android.volley.e(10000, 1);
                    request.k = retryPolicy;
                    ResponseCallback queue = ResponseCallback.getInstance(context);
                    queue.enqueueRequest(request);
                } catch (org.json.JSONException e4) {
                    e4.printStackTrace();
                    try {
                        JSONObject errorResult = new org.json.JSONObject(response);
                        if (errorResult.getInt("isSuccess") == 0) {
                            JSONArray details = errorResult.getJSONObject("Error").getJSONArray("details");
                            if (details.length() > 0) {
                                String message = details.getJSONObject(0).getString("message");
                                Toast.makeText((VarificationActivity) this.b_2, message, 0).show();
                            }
                        }
                    } catch (JSONException e5) {
                        Toast.makeText((VarificationActivity) this.b_2, "Something went Wrong Please try again", 0).show();
                        e5.printStackTrace();
                    }
                }
                break;
            case 18:
                try {
                    JSONObject result = new JSONObject(response);
                    String str = result.getString("status");
                    JSONArray dataArray = result.getJSONArray("holiday_list");
                    // holiday_list is fetched before this check, so a missing array throws even
                    // when status is not "1". The catch below then swallows it.
                    if (str.equalsIgnoreCase("1")) {
                        for (int i4 = 0; i4 < dataArray.length(); i4++) {
                            JSONObject obj = dataArray.getJSONObject(i4);
                            String date = obj.getString("VARHOLIDAYDATE");
                            // hh is the 12-hour field. The full parsed time, not only the day, is
                            // stored in the Calendar.
                            DateFormat usDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                            SimpleDateFormat gbDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            // A date that fails to parse ends the loop. Entries added earlier in
                            // this loop stay in holidays.
                            Date finalDate = usDateFormat.parse(date);
                            int i5 = DeskActivity.DEFAULT_STATE;
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(finalDate);
                            ((DeskActivity) this.b_2).holidays.add(cal);
                        }
                    }
                } catch (Exception e2) {
                    // Every failure here is swallowed silently, with no toast and no dialog.
                    e2.fillInStackTrace();
                }
                break;
            default:
                // A null body is ignored without any message.
                if (response != null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        String status = object.getString("SUCCESS");
                        // The value is compared case-sensitively with "true"; anything else shows
                        // the failure toast.
                        if (status.equals("true")) {
                            com.yarolegovich.lovelydialog.c builder = new com.yarolegovich.lovelydialog.c(((AppointmentAdapter) this.b_2).context, com.yarolegovich.lovelydialog.b.HORIZONTAL);
                            builder.m(R.color.colorPrimary);
                            builder.o(R.color.colorPrimary);
                            builder.j(R.drawable.successicon);
                            builder.l("Appointment Cancelled Successfully");
                            // APPTNO is read only on the success path. If it is missing, the
                            // JSONException is swallowed and neither the dialog nor the toast
                            // appears.
                            String str4 = object.getString("APPTNO");
                            String message = "Your appointment number " + str4 + " is cancelled successfully.";
                            builder.k(message);
                            String str7 = "Ok";
                            builder.p(str7, new CancelDialogOkListener(this));
                            Dialog dialog = (Dialog) builder.a;
                            dialog.show();
                        } else {
                            String str5 = "Unable to cancel appointment.Please try again later.";
                            Toast.makeText(((AppointmentAdapter) this.b_2).context, str5, 0).show();
                        }
                    } catch (JSONException e) {
                        e.fillInStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public final void onComplete(Task task) {
        Task task2 = task;
        // The token result is sent only on success. On failure the exception is fetched and
        // nothing is sent or retried.
        if (task2.isSuccessful()) {
            String str = (String) task2.getResult();
            PatientDrawerHomeActivity activity = (PatientDrawerHomeActivity) this.b_2;
            Integer num = AppConstants.DEFAULT_CODE;
            String apiURI = "https://portal.example/HisServicesMobileApp/fcmNotification/saveFCMForPatient";
            ResponseCallback listener = new ResponseCallback(activity, str, 8);
            com.google.mlkit.common.sdkinternal.b errorListener = new com.google.mlkit.common.sdkinternal.b(activity, 24);
            int i = 19;
            ApiRequest request = new ApiRequest(activity, apiURI, listener, errorListener, str, i);
            ApiResponseHandler.getInstance(activity).enqueue(request);
            return;
        }
        Object result = task2.getException();
    }

    @Override
    public final void p(o menu) {
        if (((w0) this.b_2).a_3.a.r()) {
            ((w0) this.b_2).b_2.onPanelClosed(108, menu);
        } else if (((w0) this.b_2).b_2.onPreparePanel(0, null, menu)) {
            ((w0) this.b_2).b_2.onMenuOpened(108, menu);
        }
    }

    @Override
    public final l2 r(View view, l2 insets) {
        int topInset = insets.d();
        int newTopInset = ((m0) this.b_2).L(insets, null);
        // The insets are rebuilt only when L changed the top value; otherwise the original object
        // is passed through unchanged.
        if (topInset != newTopInset) {
            int insetsLeft = insets.b();
            int insetsRight = insets.c();
            int insetsBottom = insets.a();
            // Rebuild the insets with the adjusted top value.
            d handler = new d(insets);
            androidx.core.graphics.g sysInsets = androidx.core.graphics.g.b(insetsLeft, newTopInset, insetsRight, insetsBottom);
            ((d2) handler.b_2).g(sysInsets);
            insets = handler.e();
        }
        return d1.j(view, insets);
    }

    @Override
    public final void t(v volleyError) {
        switch (this.a) {
            case 9:
                volleyError.printStackTrace();
                String str = "Something went wrong Please try Again";
                Toast.makeText((LinkOtpActivity) this.b_2, str, 0).show();
                break;
            case 10:
                volleyError.printStackTrace();
                String str2 = "Something went wrong Please try Again";
                Toast.makeText((LoginOtpActivity) this.b_2, str2, 0).show();
                break;
            case 11:
                volleyError.printStackTrace();
                ((LoginWithABHAAddress) this.b_2).progressDialog.dismiss();
                Toast.makeText((LoginWithABHAAddress) this.b_2, "Something went wrong Please Try Again", 0).show();
                break;
            case 15:
                ((CreateAbhaWithMobileNoLogin) this.b_2).progressDialog.dismiss();
                volleyError.printStackTrace();
                String msg = "Something went wrong Please Try Again";
                Toast.makeText((CreateAbhaWithMobileNoLogin) this.b_2, msg, 0).show();
                break;
            case 16:
                volleyError.printStackTrace();
                ((CreateAbhaAddressWithAbhaNumberActivity) this.b_2).progressDialog.dismiss();
                String s = "Something went wrong Please Try Again";
                Toast.makeText((CreateAbhaAddressWithAbhaNumberActivity) this.b_2, s, 0).show();
                break;
            case 17:
                volleyError.printStackTrace();
                String str3 = "Something went wrong Please try Again";
                Toast.makeText((VerifyOtpWithAbhaNumberActivity) this.b_2, str3, 0).show();
                break;
            // Types 20 and 22 ignore the error entirely.
            case 20:
                break;
            case 21:
                g0.s((BarChartActivity) this.b_2, volleyError);
                break;
            case 22:
                break;
            case 23:
                // getActivity returns null once the fragment is detached, so the error is reported
                // only while it is attached.
                if (((MyReportsListFragment) this.b_2).getActivity() != null) {
                    g0.s(((MyReportsListFragment) this.b_2).getActivity(), volleyError);
                }
                break;
            case 25:
                ((AppointmentRescheduleActivity) this.b_2).progressBar.setVisibility(8);
                ((AppointmentRescheduleActivity) this.b_2).progressLayout.setVisibility(8);
                break;
            case 27:
                ((BloodStockActivity) this.b_2).progressBar.setVisibility(8);
                g0.s((BloodStockActivity) this.b_2, volleyError);
                break;
            // Any type not listed above ends here and must wrap an eVisitDeptUnitList, or the cast
            // throws.
            default:
                ((eVisitDeptUnitList) this.b_2).progressBar.setVisibility(8);
                volleyError.toString();
                g0.s((eVisitDeptUnitList) this.b_2, volleyError);
                break;
        }
    }

    public d(Set set) {
        this.a = 0;
        this.b_2 = new HashMap<>();
        // An empty set leaves the map empty.
        for (c registration : (Set<c>) set) {
            Map map = (Map) this.b_2;
            map.put(a_2.class, registration.a);
        }
    }

    public d(int type) {
        this.a = type;
        // Type 5 builds an insets builder chosen by SDK level, type 8 a ConcurrentLinkedQueue, and
        // every other type a ConcurrentHashMap, which f relies on.
        if (type != 5) {
            switch (type) {
                case 8:
                    this.b_2 = new ConcurrentLinkedQueue();
                    break;
                default:
                    this.b_2 = new ConcurrentHashMap();
                    break;
            }
        } else if (Build.VERSION.SDK_INT >= 30) {
            this.b_2 = new c2();
        } else if (Build.VERSION.SDK_INT >= 29) {
            this.b_2 = new b2();
        } else {
            this.b_2 = new a2();
        }
    }

    public d(l2 insets) {
        this.a = 5;
        // The same SDK split as the int constructor, but seeded from existing insets. a is fixed
        // at 5.
        if (Build.VERSION.SDK_INT >= 30) {
            this.b_2 = new c2(insets);
        } else if (Build.VERSION.SDK_INT >= 29) {
            this.b_2 = new b2(insets);
        } else {
            this.b_2 = new a2(insets);
        }
    }
}
