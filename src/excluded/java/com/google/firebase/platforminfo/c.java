/*
 * Serves several unrelated callback roles from one class, chosen by which constructor built it and
 * what it keeps in the field b_2. Each method casts b_2 to the type its role expects: an Activity
 * for the action-bar methods b, e, f, k and l, an l provider for d, an ActionMenuView for j and p,
 * and a heartbeatinfo.e for h. The casts are unchecked, so calling a method on an instance built
 * for another role throws ClassCastException. c and g only read fields of an h entry and never
 * touch b_2, and a_3 holds the kind each shown constructor sets.
 */
package com.google.firebase.platforminfo;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.Button;
import android.widget.Toast;
import androidx.appcompat.app.w0;
import androidx.appcompat.view.menu.m;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.v3;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.h;
import androidx.core.graphics.r;
import androidx.core.view.accessibility.t;
import androidx.core.view.e0;
import androidx.core.view.h0;
import androidx.fragment.app.x0;
import androidx.viewpager2.widget.l;
import com.android.volley.o;
import com.android.volley.q;
import com.android.volley.v;
import com.norrodor.sovary.qrscanner.link.LinkOtpActivity;
import com.norrodor.sovary.qrscanner.mobile.SelectAbhaAddressActivity;
import com.norrodor.sovary.qrscanner.profile.ProfileActivity;
import com.norrodor.sovary.qrscanner.registration.CreateAbhaActivity;
import com.norrodor.sovary.qrscanner.registrationmobileno.AbhaRegistrationActivity;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreateAbhaAddressWithAbhaNumberActivity;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.VerifyOtpWithAbhaNumberActivity;
import com.lanrano.aiimsgeneric.DoctorDesk.PrescriptionPreviewActivity;
import com.lanrano.aiimsgeneric.LabReports.Chart.BarChartActivity;
import com.lanrano.aiimsgeneric.LabReports.DoctorReportFragment;
import com.lanrano.aiimsgeneric.OPDEnquiry.Enquiry;
import com.lanrano.aiimsgeneric.appointment.AppointmentRescheduleActivity;
import com.lanrano.aiimsgeneric.appointment.OPDAppointmentSlotSelectionActivity;
import com.lanrano.aiimsgeneric.appointment.model.SlotItem;
import com.lanrano.aiimsgeneric.billing.BillingListAdapter2;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.eVisit.eVisitRequestList;
import com.lanrano.aiimsgeneric.fragments.DoctorNewCrFragment;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerActivity;
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerLoginActivity;
import com.lanrano.aiimsgeneric.patientWallet.PatientWallet;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionScanFragment;
import com.lanrano.aiimsgeneric.teleconsultency.DocumentUploadActivity;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.karumi.dexter.R;
import common.util.text.builder.StringBuilderUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import kotlin.reflect.g0;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Third-party internals cut unchanged from src/main/java/com/google/firebase/platforminfo/c.java
 * (convention 3 of the project notes): library code merged into this app class by the
 * shrinker, under shrunk names that no served library version has. Not compiled.
 */
final class c implements androidx.appcompat.app.d, v3, m, r, t {

    // ActionBarDrawerToggle delegate for a framework ActionBar (b, e, f, k, l), TypefaceCompat style extractor (c, g), ViewPager2 accessibility page action (d), EmojiCompat font request (h) and metadata loader (int constructor, kind 6), ActionMenuView/Toolbar menu callbacks (j, p), WindowInsetsControllerCompat holders (View and WindowInsetsController constructors, kind 5), empty-set holder (no-argument constructor, kind 0)
    @Override
    public final boolean b() {
        // b_2 must be an Activity here and in e, f and l, and k reaches it through f. The
        // framework ActionBar from getActionBar is used throughout, not an AppCompat one.
        ActionBar actionBar = ((Activity) this.b_2).getActionBar();
        // 4 is ActionBar.DISPLAY_HOME_AS_UP, so this reports whether the up affordance is enabled.
        // It is false when there is no action bar.
        return actionBar != null && (actionBar.getDisplayOptions() & 4) != 0;
    }


    /**
     * Returns the int field b of an h entry. d.l in the model package subtracts it from a target
     * of 400 or 700, so it acts as the weight there.
     */
    @Override
    public final int c(Object obj) {
        return ((h) obj).b;
    }


    @Override
    public final boolean d(View view) {
        // Targets the page before the current one. The move is skipped when r is false, yet true
        // is returned either way.
        int currentItem = ((androidx.viewpager2.widget.r) view).getCurrentItem() - 1;
        // The view argument only supplies the current item. The call below goes to the pager held
        // in the provider's f field, not to view itself.
        l provider = (l) this.b_2;
        androidx.viewpager2.widget.r viewPager = provider.f;
        if (viewPager.r) {
            // On the first page currentItem is -1 at this point, and that value is passed to b as
            // it is.
            viewPager.b(currentItem, true);
        }
        return true;
    }


    /**
     * Applies the drawable and the description together. l applies only the description and leaves
     * the indicator as it was.
     */
    @Override
    public final void e(androidx.appcompat.graphics.drawable.d drawable, int resId) {
        // Does nothing when the activity has no action bar. The same applies in l().
        ActionBar actionBar = ((Activity) this.b_2).getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setHomeActionContentDescription(resId);
        }
    }


    @Override
    public final Context f() {
        // Without an action bar the activity itself serves as the context, so callers always get a
        // non-null context.
        Activity activity = (Activity) this.b_2;
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            return actionBar.getThemedContext();
        }
        return activity;
    }


    /**
     * Returns the boolean field c of an h entry, which d.l compares with bit 1 of the requested
     * style. A mismatch adds 1 to the score.
     */
    @Override
    public final boolean g(Object obj) {
        return ((h) obj).c;
    }


    public final androidx.core.provider.d h(ProviderInfo providerInfo, PackageManager pm)
            throws PackageManager.NameNotFoundException {
        // The authority and package name become the request's first two arguments, and the package
        // name is also the key used to fetch the signatures.
        String authority = providerInfo.authority;
        String packageName = providerInfo.packageName;
        // Signature order from l() is preserved. The font request carries a single certificate set
        // containing all of those signatures. An empty array yields one empty set, and
        // NameNotFoundException propagates to the caller.
        Signature[] signatures = ((com.google.firebase.heartbeatinfo.e) this.b_2).l(pm, packageName);
        ArrayList arrayList = new ArrayList();
        for (Signature signature : signatures) {
            arrayList.add(signature.toByteArray());
        }
        List singletonList = Collections.singletonList(arrayList);
        // The third argument is a fixed string, so only authority, package and certificate bytes
        // differ between requests built here.
        return new androidx.core.provider.d(authority, packageName, "emojicompat-emoji-font", singletonList);
    }


    /**
     * Kind 0 with an empty HashSet target. No method here casts b_2 to a set.
     */
    public c() {
        this.a_3 = 0;
        this.b_2 = new HashSet();
    }


    @Override
    public final boolean j(androidx.appcompat.view.menu.o menu, MenuItem menuItem) {
        Object obj = this.b_2;
        // b_2 must be an ActionMenuView. Its A field is read twice, once for the null test and
        // again cast to sdkinternal.b, so a listener of any other type throws here.
        androidx.appcompat.widget.r itemClickListener = ((ActionMenuView) obj).A;
        boolean onMenuItemSelected;
        // With no listener attached, the click is reported as unhandled.
        if (itemClickListener != null) {
            com.google.mlkit.common.sdkinternal.b responseCallback =
                    (com.google.mlkit.common.sdkinternal.b) ((ActionMenuView) obj).A;
            if (((Toolbar) responseCallback.b_2).G.a(menuItem)) {
                onMenuItemSelected = true;
            } else {
                v3 listener = ((Toolbar) responseCallback.b_2).I;
                // The listener stored on the toolbar must be a c whose target is a w0, or this
                // cast fails. The second handler is consulted only when the first returns false.
                onMenuItemSelected = listener != null && ((w0) ((c) listener).b_2).b_2.onMenuItemSelected(0, menuItem);
            }
        } else {
            onMenuItemSelected = false;
        }
        return onMenuItemSelected;
    }


    @Override
    public final Drawable k() {
        // Uses f, so with no action bar the activity's own theme is searched for the attribute.
        Context themedContext = f();
        int[] attrs = {android.R.attr.homeAsUpIndicator};
        // Resolved against the action bar's themed context so the indicator matches its style.
        // getDrawable is read before recycle(). It returns null when the theme defines no
        // indicator.
        TypedArray obtainStyledAttributes = themedContext.obtainStyledAttributes(null, attrs, android.R.attr.actionBarStyle, 0);
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        obtainStyledAttributes.recycle();
        return drawable;
    }


    @Override
    public final void l(int resId) {
        ActionBar actionBar = ((Activity) this.b_2).getActionBar();
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(resId);
        }
    }


    @Override
    public final void p(androidx.appcompat.view.menu.o menu) {
        // Forwards only when a presenter callback is set. Otherwise the event is dropped.
        m presenterCallback = ((ActionMenuView) this.b_2).v;
        if (presenterCallback != null) {
            presenterCallback.p(menu);
        }
    }


    public c(View view) {
        // Both insets-controller constructors set kind 5, so a_3 alone does not tell which field
        // of the stored controller was filled.
        this.a_3 = 5;
        // API 30 and later get the implementation backed by the platform insets controller. Older
        // levels use the compat fallback, and both share kind 5.
        if (Build.VERSION.SDK_INT >= 30) {
            h0 controller = new h0(view);
            // On this path the view is kept in the controller's c field. The
            // WindowInsetsController constructor fills d instead and passes null for the view.
            controller.c = view;
            this.b_2 = controller;
        } else {
            // e0 is built with the view only, and unlike the h0 path no field is set afterwards.
            this.b_2 = new e0(view);
        }
    }
    public c(WindowInsetsController insetsController) {
        this.a_3 = 5;
        // No view is available on this path, so only the platform controller is stored.
        h0 controller = new h0(null);
        controller.d = insetsController;
        this.b_2 = controller;
    }

    /**
     * The argument is never read, so any value builds the same object for a given API level.
     */
    public c(int maxEmojis) {
        this.a_3 = 6;
        // The implementation is chosen by API level 28. Kind 6 routes no branch in i() or t().
        this.b_2 = Build.VERSION.SDK_INT >= 28 ? new androidx.emoji2.text.d() : new androidx.emoji2.text.c();
    }
}
