/*
 * One View.OnClickListener class serves several screens. The constructor stores a target object
 * and a kind, and onClick casts the target to the type that kind expects before acting on it.
 * Nothing checks that the pair matches, so a kind given the wrong target throws ClassCastException
 * only when the view is clicked. Kinds 4, 11 and 14 start another screen and finish the current
 * one; the other kinds act in place. Any kind without a case, such as 0, 1, 3, 5, 7 or 12, makes
 * the click do nothing.
 */
package com.brentvatne.exoplayer;

import android.content.Intent;
import android.view.View;

import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.billing.PaymentStatus;
import com.lanrano.aiimsgeneric.billingTransactionhistory.Passbook;
import com.lanrano.aiimsgeneric.estamping.EstampingActivity;
import com.lanrano.aiimsgeneric.fragments.DoctorNewCrFragment;
import com.lanrano.aiimsgeneric.onboarding.OnBoardingActivity;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.norrodor.sovary.qrscanner.profile.SimpleScannerActivity;
import android.app.Activity;
import android.speech.RecognizerIntent;
import android.widget.Toast;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.LabReports.ReportListFragment;
import com.lanrano.aiimsgeneric.util.ServiceUrls;
import java.util.ArrayList;
import java.util.Locale;

/** The app's click dispatcher: `kind` picks what a click on the view does to `target`. */
public final class k implements View.OnClickListener {
    /**
     * Typed as Object because each kind casts it to a different class; the case for a kind shows
     * the type it expects.
     */
    public final Object target;
    public final int kind;

    public k(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                // The help text of the bill payment result: the patient's transaction history.
                PaymentStatus status = (PaymentStatus) target;
                status.startActivity(new Intent(status, Passbook.class));
                // Finishing after startActivity takes the payment result off the back stack, so
                // pressing back from the passbook does not return to it.
                status.finish();
                break;
            }
            case 8: {
                // The e-stamp scanner's flash button: torch on and off in turn.
                EstampingActivity activity = (EstampingActivity) target;
                // The button's selected state doubles as the torch state: unselected means off, so
                // a click turns the torch on and marks the button selected, and the next click
                // reverses both.
                boolean on = !activity.flashButton.isSelected();
                if (on) {
                    activity.barcodeView.setTorchOn();
                } else {
                    activity.barcodeView.setTorchOff();
                }
                activity.flashButton.setSelected(on);
                break;
            }
            case 9:
                // Dismiss of the e-stamping payment sheet.
                ((EstampingActivity) ((ApiResponseHandler) target).host).bottomSheetDialog.dismiss();
                break;
            case 10: {
                // The doctor's barcode scanner; its reply comes back to the fragment's launcher.
                DoctorNewCrFragment fragment = (DoctorNewCrFragment) target;
                // The fragment must have registered activityResultLauncher before this click.
                // requireActivity throws IllegalStateException if the fragment is not attached.
                fragment.activityResultLauncher.launch(new Intent(fragment.requireActivity(), SimpleScannerActivity.class));
                break;
            }
            case 11: {
                // "Get started" on the last onboarding page.
                OnBoardingActivity activity = (OnBoardingActivity) target;
                activity.startActivity(new Intent(activity, LoginMainScreenActivity.class));
                activity.finish();
                break;
            }
            case 13:
                // OK of the nurse desk's unavailable-visit dialog.
                ((android.app.Dialog) target).dismiss();
                break;
            case 14: {
                // Save on the staff's new-password screen: both fields filled and equal, then back
                // to the staff login.
                com.example.aiims_rx_creation.activity.CreateNewPassActivity activity = (com.example.aiims_rx_creation.activity.CreateNewPassActivity) target;
                // Both values are trimmed, so a field holding only spaces counts as empty, and
                // outer spaces are ignored when comparing; for example " abc" and "abc " match.
                String password = activity.binding.newPassswordEditText.getText().toString().trim();
                String confirm = activity.binding.confirmPasswordEditText.getText().toString().trim();
                if (password.isEmpty() || confirm.isEmpty()) {
                    android.widget.Toast.makeText(activity, "Please enter the new password", android.widget.Toast.LENGTH_SHORT).show();
                } else if (!password.equals(confirm)) {
                    android.widget.Toast.makeText(activity, "Passwords do not match", android.widget.Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(activity, com.example.aiims_rx_creation.activity.LoginDrDesk.class);
                    // NEW_TASK together with CLEAR_TASK empties the task before the login starts,
                    // so back from the login cannot return to this screen or to any earlier one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            }

            case 2: {
                // Smart View / Normal View toggle of the patient's lab report list. The state is the
                // button's label.
                ReportListFragment fragment = (ReportListFragment) target;
                // This is an exact, case-sensitive match on the label; any other text, including a
                // translated label, takes the else branch.
                if (fragment.smartViewButton.getText().toString().equals("Smart View")) {
                    fragment.smartViewButton.setText("Normal View");
                    fragment.reportRecyclerView.setVisibility(View.GONE);
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.progressCard.setVisibility(View.VISIBLE);
                    // Method 0 is Volley's GET. The URL joins the smart view base, the patient's
                    // CR number from hospitalHelper and a fixed hosCode value. The response goes
                    // to a new ApiResponseHandler built with kind 7, an empty list and the
                    // fragment, and the last argument is the error listener.
                    StringRequest request = new StringRequest(0,
                            ServiceUrls.SMART_VIEW_URL + fragment.hospitalHelper.getCrNo() + "&hosCode=27916",
                            new ApiResponseHandler(7, new ArrayList<>(), fragment),
                            new com.google.mlkit.common.sdkinternal.d(fragment, 21));
                    // Each attempt waits up to 50000 ms, and at most one retry is made. With a
                    // backoff multiplier of 1.0, Volley doubles the timeout for that retry, from
                    // 50000 ms to 100000 ms.
                    request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
                    ApiResponseHandler.getInstance(fragment.getActivity()).enqueue(request);
                } else {
                    fragment.smartViewButton.setText("Smart View");
                    fragment.reportRecyclerView.setVisibility(View.VISIBLE);
                    fragment.listView.setVisibility(View.GONE);
                    // Each time the toggle returns to the normal view, the list is refilled by
                    // calling fetchReportDetails again.
                    fragment.fetchReportDetails();
                }
                break;
            }
            case 6: {
                // Voice search of the enquiry screens; the text comes back with request code 10.
                Activity activity = (Activity) target;
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                try {
                    // startActivityForResult throws ActivityNotFoundException when no app handles
                    // speech recognition. The catch turns that, or any other failure, into a short
                    // toast.
                    activity.startActivityForResult(intent, 10);
                } catch (Exception e) {
                    Toast.makeText(activity, "Speech input is not available.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Kinds without a case fall here and the click has no effect.
            default:
                break;
        }
    }
}
