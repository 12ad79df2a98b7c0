/*
 * Turns a dialog button press into one of fourteen screen-specific actions, chosen by the selector
 * int that the constructor stores along with a target object. onClick casts the target to the type
 * its branch expects and then works directly on that screen's public fields. Most branches close
 * the dialog and either reset an input so the user can retry or move to another activity and
 * finish the current one. Selector 5 instead queues a prescription-save request, and selector 9
 * starts a camera capture into a new temporary file. Any selector outside 1 to 14 makes a press do
 * nothing.
 */
package com.lorrovia.atompaynetzsdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.f;
import androidx.core.content.FileProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.lanrano.aiimsgeneric.ABDMHealthId.AadhaarGenerateOTP;
import com.lanrano.aiimsgeneric.ABDMHealthId.AadhaarVerifyOTP;
import com.lanrano.aiimsgeneric.ABDMHealthId.GenerateOTP;
import com.lanrano.aiimsgeneric.ABDMHealthId.VerifyOTP;
import com.lanrano.aiimsgeneric.DoctorDesk.PrescriptionPreviewActivity;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.ccavGateway.activity.WebViewActivity;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.fragments.ImageCaptureHostFragment;
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.lanrano.aiimsgeneric.fragments.UserProfileFragment;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.example.aiims_rx_creation.CreateRxActivity;
import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.example.imeddeskchatbot.Util.MultiPurposeCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Dialog button handler shared by several screens; the selector picks which behaviour runs on the target. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Set once at construction; no value is checked, so a selector with no branch gives a listener
     * that silently does nothing.
     */
    public final int selector;
    /**
     * Held as Object so one listener class can serve unrelated screens; selectors 7, 11, 12 and 13
     * never read it, so for those it may be anything, including null.
     */
    public final Object target;

    /**
     * Takes the target first and the selector second, the reverse of the field order, so swapped
     * arguments are easy to miss at call sites.
     */
    public DialogClickListener(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    /**
     * The button index i is never read, so positive, negative and neutral buttons given this
     * listener all run the same branch.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Each selector from 1 to 14 has its own branch (0, 15 to 18 and the default served payment
        // SDK internals and are left out of the build). The target must be the type that branch
        // casts to, or onClick throws ClassCastException.
        switch (this.selector) {
            // The Aadhaar field is cleared and the switch flipped before leaving; toggle inverts
            // the switch's current state rather than setting a fixed one.
            case 1:
                dialogInterface.cancel();
                AadhaarGenerateOTP aadhaarGenerateOTP = (AadhaarGenerateOTP) this.target;
                aadhaarGenerateOTP.aadhaarnumber_txt.setText("");
                aadhaarGenerateOTP.aadhaarnumber_txt.requestFocus();
                aadhaarGenerateOTP.aadhaar_switch.toggle();
                aadhaarGenerateOTP.startActivity(new Intent(aadhaarGenerateOTP, PatientDrawerHomeActivity.class));
                // Finishing after startActivity removes this screen from the back stack, so Back
                // from the home screen does not return to it.
                aadhaarGenerateOTP.finish();
                return;
            // Stays on the same screen: the OTP text is cleared and the count control is
            // re-enabled so the user can enter the code again.
            case 2:
                dialogInterface.cancel();
                AadhaarVerifyOTP aadhaarVerifyOTP = (AadhaarVerifyOTP) this.target;
                aadhaarVerifyOTP.aadhaarverify_otp_txt.setText("");
                aadhaarVerifyOTP.aadhaarverify_otp_txt.requestFocus();
                aadhaarVerifyOTP.aadhaarverify_countitem_txt.setEnabled(true);
                return;
            // Same steps as selector 1, but for the mobile-number field and its switch.
            case 3:
                dialogInterface.cancel();
                GenerateOTP generateOTP = (GenerateOTP) this.target;
                generateOTP.mobilenumber_txt.setText("");
                generateOTP.mobilenumber_txt.requestFocus();
                generateOTP.mobileno_switch.toggle();
                generateOTP.startActivity(new Intent(generateOTP, PatientDrawerHomeActivity.class));
                generateOTP.finish();
                return;
            case 4:
                dialogInterface.cancel();
                VerifyOTP verifyOTP = (VerifyOTP) this.target;
                verifyOTP.otpInput.setText("");
                verifyOTP.otpInput.requestFocus();
                verifyOTP.verifyButton.setEnabled(true);
                return;
            // The progress view is shown and both buttons are disabled before anything is queued,
            // so the user can neither save twice nor leave mid-request.
            case 5:
                PrescriptionPreviewActivity prescriptionPreviewActivity = (PrescriptionPreviewActivity) this.target;
                prescriptionPreviewActivity.progressLayout.setVisibility(View.VISIBLE);
                prescriptionPreviewActivity.saveButton.setEnabled(false);
                prescriptionPreviewActivity.backButton.setEnabled(false);
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(prescriptionPreviewActivity, "Please wait while saving prescription.", 0).show();
                try {
                    String url = AppConstants.BASE_URL;
                    // The JSON body is built inside the try, so a failure while building it
                    // reaches the catch and unlocks the screen.
                    String body = prescriptionPreviewActivity.buildPrescriptionJson();
                    Request request = new ApiRequest(prescriptionPreviewActivity, url, new MultiPurposeCallback(prescriptionPreviewActivity, 16), new com.google.firebase.platforminfo.c(prescriptionPreviewActivity, 15), body, 16);
                    // The first timeout is 50000 ms with one retry. Volley adds timeout ×
                    // multiplier for each retry (50000 + 50000 × 1.0 = 100000 ms), so a failing
                    // save can keep the screen locked for about 150 s.
                    request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
                    ApiResponseHandler.getInstance(prescriptionPreviewActivity).addToRequestQueue(request);
                    return;
                } catch (Exception e) {
                    prescriptionPreviewActivity.progressLayout.setVisibility(View.GONE);
                    prescriptionPreviewActivity.saveButton.setEnabled(true);
                    prescriptionPreviewActivity.backButton.setEnabled(true);
                    Toast.makeText(prescriptionPreviewActivity, "Unable to save prescription.Please check your internet connection.", 0).show();
                    e.printStackTrace();
                    return;
                }
            case 6:
                ((WebViewActivity) this.target).finish();
                return;
            case 7:
                dialogInterface.cancel();
                return;
            // Uses dismiss rather than cancel, so no cancel listener on the dialog runs. Before
            // the navigation, the holder's d field is cast to eVisitDeptUnitList.
            case 8:
                dialogInterface.dismiss();
                f holder = (f) this.target;
                Intent intent = new Intent((eVisitDeptUnitList) holder.d, LoginMainScreenActivity.class);
                ((eVisitDeptUnitList) holder.d).startActivity(intent);
                ((eVisitDeptUnitList) holder.d).finish();
                return;
            case 9:
                UserProfileFragment userProfileFragment = ((ImageCaptureHostFragment) this.target).fragment;
                // Called only for its side effect: it throws NullPointerException when the
                // fragment field is null, before any file is created.
                userProfileFragment.getClass();
                Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
                File file;
                try {
                    // The prefix is the current time as ten digits (yyMMddHHmm). createTempFile
                    // adds random characters, so two captures in the same minute still get
                    // separate files.
                    file = File.createTempFile(new SimpleDateFormat("yyMMddHHmm").format(new Date()), ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
                } catch (IOException e2) {
                    e2.printStackTrace();
                    e2.toString();
                    file = null;
                }
                // If the file could not be created, no camera intent is sent and the press only
                // closes the dialog.
                if (file != null) {
                    // The path is stored before launch so the saved photo can be found when the
                    // result with request code 1 comes back.
                    userProfileFragment.imagePath = file.getAbsolutePath();
                    // The authority string must match a FileProvider declared for the app, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri photoUri = FileProvider.getUriForFile(userProfileFragment.getActivity().getApplicationContext(), "com.lanrano.aiimsnagpur.provider", file);
                    // "output" is the MediaStore.EXTRA_OUTPUT key, which asks the camera app to
                    // write the image to this content URI.
                    intent2.putExtra("output", photoUri);
                    userProfileFragment.startActivityForResult(intent2, 1);
                    return;
                }
                return;
            // The handler's own target must be a UserProfileFragment. Login is started without
            // finishing the hosting activity, so that activity stays on the back stack.
            case 10:
                dialogInterface.cancel();
                PrefsAndDispatchHandler prefsAndDispatchHandler = (PrefsAndDispatchHandler) this.target;
                Intent intent3 = new Intent(((UserProfileFragment) prefsAndDispatchHandler.target).getActivity(), LoginMainScreenActivity.class);
                ((UserProfileFragment) prefsAndDispatchHandler.target).startActivity(intent3);
                return;
            case 11:
                dialogInterface.cancel();
                return;
            case 12:
                dialogInterface.cancel();
                return;
            case 13:
                dialogInterface.cancel();
                return;
            case 14:
                ApiResponseHandler apiResponseHandler = (ApiResponseHandler) this.target;
                Intent intent4 = new Intent((CreateRxActivity) apiResponseHandler.host, DashboardActivity.class);
                // 268468224 is 268435456 + 32768, that is FLAG_ACTIVITY_NEW_TASK |
                // FLAG_ACTIVITY_CLEAR_TASK, so the dashboard starts in a fresh task with earlier
                // activities cleared.
                intent4.setFlags(268468224);
                // With fetchAllData set to false, the dashboard receives an explicit false value
                // rather than relying on the extra being absent.
                intent4.putExtra("fetchAllData", false);
                ((CreateRxActivity) apiResponseHandler.host).startActivity(intent4);
                ((CreateRxActivity) apiResponseHandler.host).finish();
                return;
        }
    }
}
