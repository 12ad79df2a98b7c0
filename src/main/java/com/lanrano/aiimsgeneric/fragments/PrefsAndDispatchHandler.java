package com.lanrano.aiimsgeneric.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.l2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.g0;
import androidx.fragment.app.x0;

import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffAdapter;
import com.lanrano.aiimsgeneric.labEnquiry.LabEnquiryActivity;
import com.lanrano.aiimsgeneric.labEnquiry.LabTestItem;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.fragments.PrescriptionDetailFragment;
import com.lanrano.aiimsgeneric.teleconsultency.SlotSelectionActivity;
import com.lanrano.aiimsgeneric.teleconsultency.ViewDocumentActivity;
import com.example.aiims_rx_creation.DashboardIds;
import com.example.aiims_rx_creation.Nurse.NurseDashboardPage;
import com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment;
import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.example.aiims_rx_creation.fragment.ProfileFragment;
import com.example.imeddeskchatbot.ShowDialogClickListener;
import com.example.imeddeskchatbot.Util.RecordingCallback;
import com.example.imeddeskchatbot.iMedDeskMainActivity;
import com.giphy.sdk.analytics.models.enums.ActionType;
import com.giphy.sdk.analytics.models.enums.EventType;
import com.google.android.exoplayer2.upstream.p0;
import com.google.android.gms.measurement.internal.h2;
import com.google.android.gms.measurement.internal.l1;
import com.google.android.gms.measurement.internal.m4;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.payu.base.listeners.OnFetchImageListener;
import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.ImageDetails;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.model.listeners.HandleBackPress;
import com.payu.ui.model.models.FragmentModel;
import com.yalantis.ucrop.UCropActivity;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method casts target to a different type, so only the methods that match the object and kind
 * given at construction may be called; any other call fails with ClassCastException.
 */
public final class PrefsAndDispatchHandler implements com.android.volley.r, com.android.volley.q, com.google.android.material.bottomnavigation.d, RecordingCallback, com.facebook.react.fabric.mounting.c, p0, OnCompleteListener, m4, androidx.core.view.y, com.google.android.material.floatingactionbutton.g, androidx.appcompat.view.menu.m, com.google.android.play.core.appupdate.internal.d, com.google.zxing.s, com.payu.socketverification.socketclient.engineio.parser.b, HandleBackPress, OnFetchImageListener, com.yalantis.ucrop.view.f {

    public final Object target;
    public int kind;

    public final void setHospName(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "hospName", str);
    }

    public final void setMobileNo(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "mobileno", str);
    }

    public final void setRole(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "role", str);
    }

    @Override
    public final void t(com.android.volley.v vVar) {
        // Kinds 3 and 4 ignore the error. Any kind not listed falls to the default branch, which
        // needs a DashboardActivity target.
        switch (this.kind) {
            case 3:
                break;
            case 4:
                break;
            case 5:
                ((SlotSelectionActivity) this.target).getWindow().clearFlags(16);
                ((SlotSelectionActivity) this.target).loadingLayout.setVisibility(8);
                ((SlotSelectionActivity) this.target).loadingView.setVisibility(8);
                kotlin.reflect.g0.s((SlotSelectionActivity) this.target, vVar);
                break;
            case 6:
                ((ViewDocumentActivity) this.target).pageButton1.setEnabled(true);
                ((ViewDocumentActivity) this.target).pageButton2.setEnabled(true);
                ((ViewDocumentActivity) this.target).pageButton3.setEnabled(true);
                break;
            default:
                ((DashboardActivity) this.target).showFetchError("fetchTestNames");
                Toast.makeText((DashboardActivity) this.target, "Error fetching data", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public final void setSeatId(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "seatid", str);
    }

    public final String saveUserDisplayName(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "userdisplayname", str);
        return "data saved";
    }

    @Override
    public final void n(Object obj) {
        // A non-String response throws ClassCastException here. The per-kind branching happens
        // inside handleResponse.
        String str = (String) obj;
        switch (this.kind) {
            case 0:
                handleResponse(str);
                return;
            case 1:
                handleResponse(str);
                return;
            default:
                handleResponse(str);
                return;
        }
    }

    public final void handleResponse(String str) {
        switch (this.kind) {
            case 0:
                Exception exception;
                try {
                    // Turns text that was decoded as ISO-8859-1 back into UTF-8. For example, "é"
                    // arrives as "Ã©" (bytes C3 A9), and this gives "é" again.
                    String str2 = new String(str.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    // The match is exact apart from letter case. Any other reply, including an
                    // error message, shows no dialog.
                    if (str2.equalsIgnoreCase("image uploaded successfully !!")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(((UserProfileFragment) this.target).getContext());
                        builder.setMessage("Image Uploaded Successfully!!");
                        builder.setCancelable(true);
                        builder.setPositiveButton(
                                "OK",
                                new com.lorrovia.atompaynetzsdk.g(this, 10));
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                    return;
                } catch (Exception ex) {
                    exception = ex;
                    exception.printStackTrace();
                    return;
                }
            case 1:
                ArrayList<LabTestItem> arrayList = new ArrayList<>();
                ((LabEnquiryActivity) this.target).progressCardView.setVisibility(View.GONE);
                try {
                    JSONArray jsonArray = new JSONArray(str);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // getString throws when a key is missing. One bad element then drops the
                        // whole list, and the adapter already shown stays unchanged.
                        String testId = jsonObject.getString("TEST_ID");
                        String testName = jsonObject.getString("TEST_NAME");
                        String labCode = jsonObject.getString("LAB_CODE");
                        String labName = jsonObject.getString("LAB_NAME");
                        String isApptBased = jsonObject.getString("IS_APPT_BASED");
                        String testCharge = jsonObject.getString("TEST_CHARGE");
                        String isApptBooking = jsonObject.getString("IS_APPT_BOOKING");
                        String prefixLabName = "Lab Name : "+labName;

                        // Only an IS_APPT_BASED value of "1" adds the remark. Every other value
                        // leaves it empty.
                        String remark = isApptBased.equalsIgnoreCase("1")?"Appointment Mandatory*":"";
                        arrayList.add(new LabTestItem(
                                testId,
                                testName,
                                labCode,
                                prefixLabName,
                                remark,
                                isApptBooking,
                                testCharge
                        ));
                    }

                    if ((LabEnquiryActivity) this.target != null) {
                        ((LabEnquiryActivity) this.target).labAdapter = new TariffAdapter(2, (LabEnquiryActivity) this.target, arrayList);
                        ((LabEnquiryActivity) this.target).labsListView.setAdapter(((LabEnquiryActivity) this.target).labAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                return;
            // Every kind other than 0 and 1 treats the response as a successful upload, whatever
            // it contains.
            default:
                ((PrescriptionDetailFragment) this.target).cameraButton.setEnabled(true);
                ((PrescriptionDetailFragment) this.target).galleryButton.setEnabled(true);
                ((PrescriptionDetailFragment) this.target).uploadButton.setEnabled(true);
                ((PrescriptionDetailFragment) this.target).statusText.setText(
                        "Successfully Uploaded.");
                ((PrescriptionDetailFragment) this.target).statusText.setTextColor(
                        Color.parseColor("#FF089C03"));
                ((PrescriptionDetailFragment) this.target).onUploadComplete();
                return;
        }
    }

    @Override
    public final void a() {
        // Runs A.a() first, then rethrows the error stored in C if there is one. sneakyThrow lets
        // checked exceptions pass without a throws clause.
        try {
            ((com.google.android.exoplayer2.source.dash.h) this.target).A.a();
            a.a.a.d.a_2 chunkIndexOutOfBoundsException = ((com.google.android.exoplayer2.source.dash.h) this.target).C;
            if (chunkIndexOutOfBoundsException != null) {
                throw chunkIndexOutOfBoundsException;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final boolean b(MenuItem menuItem) {
        Fragment fragment;
        int id = menuItem.getItemId();
        // Only the home and profile ids swap the fragment. Any other id changes nothing but still
        // returns true.
        fragment = null;
        if (id == DashboardIds.home) {
            fragment = new NurseHomeFragment();
        } else if (id == DashboardIds.profile) {
            fragment = new ProfileFragment();
        }
        if (fragment != null) {
            g0 activity = (NurseDashboardPage) this.target;
            x0 fmManager = activity.getSupportFragmentManager();
            // Calling getClass() forces a NullPointerException here if the fragment manager is
            // null.
            fmManager.getClass();
            androidx.fragment.app.a_2 fmTransaction = new androidx.fragment.app.a_2(fmManager);
            fmTransaction.e(DashboardIds.frame_layout, fragment, null);
            fmTransaction.c(null);
            fmTransaction.h(false);
        }
        return true;
    }

    public final void setUserId(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "userId", str);
    }

    public final void setUsername(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "username", str);
    }

    public final void clearPreferences() {
        // The clear is applied first, so the puts below go onto emptied preferences. Putting null
        // removes a key, so after commit only the keys given non-null values remain set.
        SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
        editor.clear();
        editor.apply();
        editor.putString("crno", null);
        editor.putString("mobileno", null);
        editor.putString("patientHasWallet", null);
        editor.putString("isMultiCr", null);
        editor.putString("crlist", null);
        editor.putString("signupname", null);
        editor.putString("patName", null);
        editor.putString("newpatientcrno", null);
        editor.putString("accountNumber", null);
        editor.putString("fcmToken", null);
        editor.putString("hospitalType", null);
        editor.putString("firstTime", null);
        editor.putString("latLong", null);
        editor.putString("hospName", "Select Hospital");
        editor.putString("hospSelectedType", "Nearby Hospital");
        editor.putBoolean("hospNameConfirm", false);
        editor.putBoolean("hospScreenVisited", false);

        editor.putString("ndhmHealthId", null);

        editor.putString("username", null);
        editor.putString("seatid", null);
        editor.putString("moduleName", null);
        editor.putString("userId", null);
        editor.putString("doctorusername", null);
        editor.putString("employeeCode", null);
        editor.putString("newPatientDetails", null);
        editor.putString("token", null);
        editor.putString("hospCode", null);
        editor.putString("hospName", null);
        editor.putString("PatientDetails", null);
        editor.commit();
    }

    public final void writeJson(Writer writer, Object obj) throws IOException {
        com.google.firebase.encoders.json.d encoderConfig = (com.google.firebase.encoders.json.d) this.target;
        // A new encoder is built on every call from the four config fields, so no state carries
        // over between calls.
        com.google.firebase.encoders.json.e cVar = new com.google.firebase.encoders.json.e(writer, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d);
        cVar.a(obj);
        cVar.c();
        // The writer is flushed so the JSON is not left sitting in a buffer.
        cVar.b.flush();
    }

    @Override
    public final l2 r(View view, l2 l2Var) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        appBarLayout.getClass();
        // Insets are kept only when the bar fits system windows; otherwise null is stored. Drawing
        // and layout are redone only when the stored value changes.
        l2 newInsets = appBarLayout.getFitsSystemWindows() ? l2Var : null;
        if (!Objects.equals(appBarLayout.g_2, newInsets)) {
            appBarLayout.g_2 = newInsets;
            appBarLayout.setWillNotDraw(!(appBarLayout.u != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        // The insets are returned as given, not consumed, so child views still receive them.
        return l2Var;
    }

    @Override
    public final int getHeight() {
        // Width and height both return the collapsed size, so the collapsed shape is square. Start
        // and end padding are also equal.
        return ((com.google.android.material.floatingactionbutton.h) this.target).getCollapsedSize();
    }

    @Override
    public final int getPaddingEnd() {
        return ((com.google.android.material.floatingactionbutton.h) this.target).getCollapsedPadding();
    }

    @Override
    public final int getPaddingStart() {
        return ((com.google.android.material.floatingactionbutton.h) this.target).getCollapsedPadding();
    }

    @Override
    public final void p(androidx.appcompat.view.menu.o oVar) {
    }

    @Override
    public final boolean j(androidx.appcompat.view.menu.o oVar, MenuItem menuItem) {
        com.google.android.material.navigation.m navigationView = (com.google.android.material.navigation.m) this.target;
        return navigationView.e != null && !navigationView.e.b(menuItem);
    }

    @Override
    public final int getWidth() {
        return ((com.google.android.material.floatingactionbutton.h) this.target).getCollapsedSize();
    }

    @Override
    public final com.google.zxing.common.b e(String contentsToEncode, com.google.zxing.a_2 format, int width, int height, Hashtable hints) {
        // Any format other than UPC_A throws IllegalArgumentException.
        if (format != com.google.zxing.a_2.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(format)));
        }
        // A UPC-A code is an EAN-13 code with a leading 0. For example, "036000291452" is encoded
        // as "0036000291452".
        return ((com.google.zxing.oned.i) this.target).e("0".concat(String.valueOf(contentsToEncode)), com.google.zxing.a_2.EAN_13, width, height, hints);
    }

    public final String getCrNo() {
        // A missing key returns "", never null.
        return ((SharedPreferences) this.target).getString("crno", "");
    }

    public final void setCrNo(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "crno", str);
    }

    @Override
    public final ViewGroup.LayoutParams k() {
        return new ViewGroup.LayoutParams(getWidth(), getHeight());
    }

    public final com.giphy.sdk.analytics.batching.h obtainAnalyticsEvent(String str, String str2, String str3, String str4, EventType eventType, String str5, String str6, ActionType actionType, String str7, int i) {
        // Reuses a pooled event from the head of the list, or creates one when the pool is empty.
        com.giphy.sdk.analytics.batching.h obj = ((LinkedList<com.giphy.sdk.analytics.batching.h>) this.target).pollFirst();
        com.giphy.sdk.analytics.batching.h cVar = obj;
        if (cVar == null) {
            cVar = new com.giphy.sdk.analytics.batching.h();
        }
        cVar.a = str;
        cVar.b = str2;
        cVar.c = str3;
        cVar.d = str4;
        cVar.e = eventType;
        cVar.f = str5;
        cVar.g = str6;
        cVar.h = actionType;
        // Every field is overwritten, including i and m, which are reset to null. No values from
        // an earlier use remain.
        cVar.i = null;
        // The timestamp is the moment the event is obtained, not when it is sent.
        cVar.j = System.currentTimeMillis();
        cVar.k = str7;
        cVar.l = i;
        cVar.m = null;
        return cVar;
    }

    public final String getSeatId() {
        return ((SharedPreferences) this.target).getString("seatid", "");
    }

    public final String getUsername() {
        return ((SharedPreferences) this.target).getString("username", "");
    }

    public final String getHospCode() {
        return ((SharedPreferences) this.target).getString("hospCode", "");
    }

    public final void setHospCode(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "hospCode", str);
    }

    @Override
    public final void c(String source, String str2, Bundle bundle) {
        // TextUtils.isEmpty is true for null too, so a null or empty source goes ahead. Any
        // non-empty source throws.
        if (!TextUtils.isEmpty(source)) {
            ((l1) ((h2) this.target).b_2).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        h2 h2Var = (h2) this.target;
        h2Var.zzb().getClass();
        // The event is logged with origin "auto" and the current wall-clock time.
        h2Var.K("auto", str2, bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public final void onBackPressed() {
        // Does nothing when there is no fragment or no API layer.
        Fragment fragment = ((FragmentModel) this.target).getFragment();
        if (fragment != null) {
            BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
            if (apiLayer != null) {
                apiLayer.onBackPressed(fragment);
            }
        }
    }

    @Override
    public final void onResult(String str) {
        iMedDeskMainActivity.showFeedbackDialog(((ShowDialogClickListener) this.target).activity, str);
    }

    @Override
    public final void onComplete(Task task) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onImageGenerated(ImageDetails imageDetails) {
        com.payu.ui.viewmodel.f viewModelClass = (com.payu.ui.viewmodel.f) this.target;
        viewModelClass.y.setValue(imageDetails);
    }

    @Override
    public final void onError(String errorMessage) {
    }

    public final void setDepartment(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "department", str);
    }

    public final String saveEmployeeCode(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "employeeCode", str);
        return "data saved";
    }

    @Override
    public final Object zza() {
        Context context = ((com.google.android.play.core.appupdate.e) (com.google.android.play.core.appupdate.internal.d) this.target).a.a;
        if (context != null) {
            return new com.google.android.play.core.appupdate.c(context);
        }
        // A null context fails here at once rather than leaking a null to the caller.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public final void setModuleName(String str) {
        CommonUtils.savePreferenceString((SharedPreferences) this.target, "moduleName", str);
    }

    public final void q(Object obj, boolean z) {
        com.facebook.cache.common.e registration = (com.facebook.cache.common.e) obj;
        com.google.firebase.messaging.s unknownFieldSet = (com.google.firebase.messaging.s) this.target;
        // Add and remove run under a lock on target. Because the set is a LinkedHashSet, adding a
        // registration twice keeps one entry in its original position.
        synchronized (unknownFieldSet) {
            if (z) {
                ((LinkedHashSet<com.facebook.cache.common.e>) unknownFieldSet.e).add(registration);
            } else {
                ((LinkedHashSet<com.facebook.cache.common.e>) unknownFieldSet.e).remove(registration);
            }
        }
    }

    public final void u(float progress) {
        TextView progressText = ((UCropActivity) this.target).w;
        if (progressText != null) {
            // Progress runs from 0 to 1 and is truncated to a percentage. For example, 0.456 shows
            // as "45%".
            progressText.setText(String.format(Locale.getDefault(), "%d%%", (int) (progress * 100)));
        }
    }

    @Override
    public final void d(Object source) {
        // Header: type byte, decimal length digits, then a -1 terminator
        if (source instanceof String) {
            String str = (String) source;
            // Worked example: "hello" gives the header {0, 5, -1}. The body holds one byte per
            // char, so its length matches the length in the header.
            String lenString = String.valueOf(str.length());
            byte[] lenBytes = new byte[lenString.length() + 2];
            lenBytes[0] = 0;
            for (int j = 0; j < lenString.length(); j++) {
                lenBytes[j + 1] = (byte) Character.getNumericValue(lenString.charAt(j));
            }
            lenBytes[lenBytes.length - 1] = -1;
            byte[] textBytes = new byte[str.length()];
            for (int j = 0; j < str.length(); j++) {
                textBytes[j] = (byte) Character.codePointAt(str, j);
            }
            ((ArrayList<byte[]>) this.target).add(com.payu.socketverification.socketclient.client.o.g(new byte[][]{lenBytes, textBytes}));
            return;
        }
        // Any source that is neither a String nor a byte[] throws ClassCastException.
        byte[] bytes = (byte[]) source;
        String lenString = String.valueOf(bytes.length);
        byte[] lenBytes = new byte[lenString.length() + 2];
        // Binary frames use type byte 1. For example, a 12-byte array gives the header {1, 1, 2,
        // -1}, with each digit stored as its numeric value, not as ASCII.
        lenBytes[0] = 1;
        for (int j = 0; j < lenString.length(); j++) {
            lenBytes[j + 1] = (byte) Character.getNumericValue(lenString.charAt(j));
        }
        lenBytes[lenBytes.length - 1] = -1;
        ((ArrayList<byte[]>) this.target).add(com.payu.socketverification.socketclient.client.o.g(new byte[][]{lenBytes, bytes}));
    }

    public PrefsAndDispatchHandler(com.google.android.gms.location.o oVar) {
        this.kind = 18;
        this.target = oVar;
    }

    public PrefsAndDispatchHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public PrefsAndDispatchHandler(int i) {
        this.kind = i;
        // Kind 25 gets a zxing writer. Every other kind gets an empty LinkedList, which serves as
        // the pool for obtainAnalyticsEvent.
        switch (i) {
            case 25:
                this.target = new com.google.zxing.oned.i(0);
                break;
            default:
                this.target = new LinkedList();
                break;
        }
    }

    public PrefsAndDispatchHandler(Context context) {
        this.kind = 10;
        // Mode 0 is MODE_PRIVATE. All the preference getters and setters need this constructor.
        this.target = context.getSharedPreferences("userinfo", 0);
    }

    public PrefsAndDispatchHandler(com.google.android.exoplayer2.drm.i iVar) {
        this(iVar, 15);
    }

    // Rethrows any throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is rethrown without wrapping.
        // The return type exists only so callers can write "throw sneakyThrow(...)"; the method
        // never returns.
        throw (T) thrown;
    }
}
