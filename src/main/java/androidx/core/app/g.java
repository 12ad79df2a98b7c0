package androidx.core.app;

import android.content.Intent;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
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
            case 12:
                ((DoctorHomeFragment) target).showNetworkError();
                break;
            case 15: {
                // The doctor desk home's patient list failed.
                com.example.aiims_rx_creation.fragment.HomeFragment home = (com.example.aiims_rx_creation.fragment.HomeFragment) target;
                home.showProgress(false);
                if (home.getActivity() != null) {
                    kotlin.reflect.g0.s(home.getActivity(), error);
                }
                break;
            }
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
