/*
 * One class serves as a Volley error listener and a bottom-navigation listener, and both act on
 * target. onErrorResponse picks by kind how a failed request shows on its screen: it mostly hides
 * a progress view, then shows a toast or passes the error to g0.s. onNavigationItemSelected treats
 * target as a FragmentActivity whatever the kind. Kinds missing from the error switch are ignored.
 */
package androidx.core.app;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.imeddeskchatbot.Util.RecordingCallback;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.billing.BillingListAdapter2;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.fragments.DoctorHomeFragment;
import com.lanrano.aiimsgeneric.fragments.DoctorNewCrFragment;
import com.lanrano.aiimsnagpur.R;
import com.norrodor.sovary.qrscanner.registration.AbhaRegistrationResponseActivity;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.ResponseAbhaAddressCreationActivity;
import com.lanrano.aiimsgeneric.billing.BillingListAdapter;
import com.lanrano.aiimsgeneric.drugavailability.DrugAvailabilityActivity;

/**
 * The app's error and navigation dispatcher: `kind` picks what a Volley error or a bottom
 * navigation item does to `target`.
 */
public final class g implements Response.ErrorListener, BottomNavigationView.OnNavigationItemSelectedListener {
    public final Object target;
    public final int kind;

    public g(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Each case casts target to the screen its kind was made for. A listener built with a kind
     * that does not match its target fails with ClassCastException.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 13:
                // The wallet recharge status request of a passbook row.
                kotlin.reflect.g0.s(((BillingListAdapter2) target).context, error);
                break;
            case 12:
                ((DoctorHomeFragment) target).showNetworkError();
                break;
            case 16:
                // The chatbot's token request failed: the waiting call gets the message.
                ((RecordingCallback) ((ResponseCallback) target).target).onError("Something went wrong! Please try again.");
                break;
            case 3: {
                // Linking a new ABHA (from Aadhaar) with the CR number failed.
                AbhaRegistrationResponseActivity activity = (AbhaRegistrationResponseActivity) target;
                // The progress card is hidden first, so the screen is usable whichever way the
                // dialog check below goes.
                activity.progressCardView.setVisibility(View.GONE);
                Toast.makeText(activity, "Unable to link ABHA with Your CR Number. Please try again later.", Toast.LENGTH_SHORT).show();
                // Boolean.TRUE.equals treats a null intentForLinking as false, so the retry dialog
                // shows only when the flag is exactly true.
                if (Boolean.TRUE.equals(activity.intentForLinking)) {
                    activity.showRetryDialog();
                }
                break;
            }
            case 5: {
                // Linking a new ABHA address with the CR number failed.
                ResponseAbhaAddressCreationActivity activity = (ResponseAbhaAddressCreationActivity) target;
                activity.progressCardView.setVisibility(View.GONE);
                Toast.makeText(activity, "Unable to link ABHA with Your CR Number. Please try again later.", Toast.LENGTH_SHORT).show();
                // Same null-as-false rule as kind 3; here the link error dialog is shown instead.
                if (Boolean.TRUE.equals(activity.intentForLinking)) {
                    activity.showLinkErrorDialog();
                }
                break;
            }
            case 15: {
                // The doctor desk home's patient list failed.
                com.example.aiims_rx_creation.fragment.HomeFragment home = (com.example.aiims_rx_creation.fragment.HomeFragment) target;
                // Progress is turned off before the activity check, so it is cleared even when the
                // fragment has no activity.
                home.showProgress(false);
                // getActivity() returns null once the fragment is detached, and then no error
                // message is shown.
                if (home.getActivity() != null) {
                    kotlin.reflect.g0.s(home.getActivity(), error);
                }
                break;
            }

            case 8: {
                // The smart-view report PDF could not be fetched.
                BillingListAdapter adapter = (BillingListAdapter) target;
                ((View) adapter.headerCard).setVisibility(View.GONE);
                Toast.makeText(adapter.context, "Could not fetch report.Try again later.", Toast.LENGTH_SHORT).show();
                break;
            }
            case 11: {
                // The drug availability list could not be loaded.
                DrugAvailabilityActivity activity = (DrugAvailabilityActivity) target;
                activity.progressCardView.setVisibility(View.GONE);
                kotlin.reflect.g0.s(activity, error);
                break;
            }
            default:
                break;
        }
    }

    /** Kind 7: the doctor's bottom navigation (home, patient by CR number, logout). */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Navigation ignores kind. target must be a FragmentActivity whose layout has a view with
        // id container.
        FragmentActivity activity = (FragmentActivity) target;
        int id = item.getItemId();
        // Logout clears the saved session (a PatientSession made with 7), then opens the login
        // screen. It finishes this activity so Back cannot return to it, and returns true to mark
        // the item as handled.
        if (id == R.id.navigation_logout) {
            new PatientSession(activity, 7).clearSession();
            activity.startActivity(new Intent(activity, LoginMainScreenActivity.class));
            activity.finish();
            return true;
        }
        // Every item other than logout and new CR, home included, shows a fresh
        // DoctorHomeFragment. Each tap builds a new fragment, and the transaction is not added to
        // the back stack.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, id == R.id.navigation_new_cr ? new DoctorNewCrFragment() : new DoctorHomeFragment())
                .commit();
        return true;
    }
}
