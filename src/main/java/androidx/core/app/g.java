package androidx.core.app;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.billing.BillingListAdapter;
import com.lanrano.aiimsgeneric.drugavailability.DrugAvailabilityActivity;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.fragments.DoctorHomeFragment;
import com.lanrano.aiimsgeneric.fragments.DoctorNewCrFragment;
import com.lanrano.aiimsnagpur.R;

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

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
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
            case 12:
                ((DoctorHomeFragment) target).showNetworkError();
                break;
            default:
                break;
        }
    }

    /** Kind 7: the doctor's bottom navigation (home, patient by CR number, logout). */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        FragmentActivity activity = (FragmentActivity) target;
        int id = item.getItemId();
        if (id == R.id.navigation_logout) {
            new PatientSession(activity, 7).clearSession();
            activity.startActivity(new Intent(activity, LoginMainScreenActivity.class));
            activity.finish();
            return true;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, id == R.id.navigation_new_cr ? new DoctorNewCrFragment() : new DoctorHomeFragment())
                .commit();
        return true;
    }
}
