/*
 * Combines font matching and loading, insets rebuilding and several menu and page callbacks in one
 * class, with a kind in a and the state in b_2 chosen by the constructor. The static l scores
 * candidates against a requested style. f (resource families, through a platforminfo.c comparator)
 * and m (provider fonts) both choose through it. k and i turn a resource or a stream into a
 * Typeface by way of a temp file that is deleted before returning. f loads through l.a.k, caches
 * the typeface and maps its native pointer to the families in b_2's ConcurrentHashMap. r uses
 * kind-5 instances and e to rebuild WindowInsets with a new top value.
 */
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

/*
 * Third-party internals cut unchanged from src/main/java/com/google/mlkit/common/model/d.java
 * (convention 3 of the project notes): library code merged into this app class by the
 * shrinker, under shrunk names that no served library version has. Not compiled.
 */
final class d implements y, m, z0 {

    // TypefaceCompat font matching and loading (l, f, g, i, k, m), ViewPager2 page-callback no-ops (b, c, d), WindowInsetsCompat builders (e; l2 and int constructors), ToolbarActionBar menu callback (j, p), AppCompatDelegate insets listener (r), ML Kit component set holder (Set constructor)
    // Picks the entry closest to the requested weight (regular or bold) and italic flag.
    public static Object l(Object[] container, int style, androidx.core.graphics.r helper) {
        // Bit 0 of style chooses 700 over 400 and bit 1 asks for italic; higher bits are ignored.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean targetItalic = (style & 2) != 0;
        // bestScore starts at the largest int, and best == null also forces the first entry in, so
        // any nonempty container yields a result.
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


    /**
     * The three page callbacks do nothing, so an instance registered for them has no effect on
     * paging.
     */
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
        // The comparator reads an h entry's b and c fields, the values l weighs against the
        // requested weight and italic flag.
        com.google.firebase.platforminfo.c comparator = new com.google.firebase.platforminfo.c(this, 4);
        h bestFont = (h) l(families.a, style, comparator);
        // Returns null when families.a is empty, so nothing is loaded or cached.
        if (bestFont == null) {
            return null;
        }
        // The chosen entry supplies both the resource id and the file name, used first to load and
        // then to build the cache key.
        int resourceId = bestFont.f;
        String fileName = bestFont.a;
        Typeface typeface = l.a.k(context, resources, resourceId, fileName, style);
        // Only a non-null typeface is cached.
        if (typeface != null) {
            // The key includes the style, so one resource loaded with style 0 and with style 1 is
            // cached under two names.
            String name = l.b(resources, resourceId, fileName, 0, style);
            // The entry is cached before the pointer lookup, so it is kept even when the
            // reflection below fails.
            l.b.put(name, typeface);
        }
        // 0 stands for no pointer, whether loading returned null or reflection failed.
        long nativePtr = 0;
        if (typeface != null) {
            try {
                // The private native_instance field is read by reflection. If it is absent or
                // inaccessible, nativePtr stays 0 and the families mapping below is skipped, but
                // the typeface is still returned.
                Field f = Typeface.class.getDeclaredField("native_instance");
                f.setAccessible(true);
                // f.get returns the field value boxed, and reading it as a Number accepts either
                // an int or a long field.
                Object o = f.get(typeface);
                nativePtr = ((Number) o).longValue();
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e2) {
            }
        }
        // b_2 must be the ConcurrentHashMap made by the int constructor for a type other than 5
        // and 8. The pointer is boxed as a Long key.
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
        // Which entry m picks depends only on style and the entries' weight and italic values. No
        // other entry's stream is opened.
        i font = m(style, fonts);
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(font.a);
            // i declares no checked exceptions, so the IOException caught below can come only from
            // openInputStream.
            return i(context, is);
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on every path, including when openInputStream threw and is is still null.
            com.facebook.imagepipeline.nativecode.b.g(is);
        }
    }


    public Typeface i(Context context, InputStream is) {
        File tempFile = com.facebook.imagepipeline.nativecode.b.z(context);
        // No temp file means no typeface, and the stream is left for the caller to close.
        if (tempFile == null) {
            return null;
        }
        boolean res = false;
        try {
            // The temp file from b.z is filled by b.k. A false result returns null without calling
            // createFromFile.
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
        // Reports every menu item as unhandled.
        return false;
    }


    public Typeface k(Context context, Resources resources, int resId, String path, int style) {
        File tempFile = com.facebook.imagepipeline.nativecode.b.z(context);
        if (tempFile == null) {
            return null;
        }
        boolean res = false;
        try {
            // Same steps as i, except b.j fills the file from the resource id. path and style are
            // never read here.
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
        // The cast back to i is unchecked, but l only ever returns an element of fonts or null.
        return (i) result;
    }


    @Override
    public final void p(o menu) {
        // b_2 must be a w0. When a_3.a.r() returns true the panel is closed. Otherwise
        // onMenuOpened runs only if onPreparePanel returns true.
        if (((w0) this.b_2).a_3.a.r()) {
            ((w0) this.b_2).b_2.onPanelClosed(108, menu);
        } else if (((w0) this.b_2).b_2.onPreparePanel(0, null, menu)) {
            ((w0) this.b_2).b_2.onMenuOpened(108, menu);
        }
    }


    @Override
    public final l2 r(View view, l2 insets) {
        int topInset = insets.d();
        // b_2 must be an m0 here, and L receives the insets with null as its second argument.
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
        // Both paths end in d1.j with the view and whichever insets object is current.
        return d1.j(view, insets);
    }


    /**
     * Every registration is stored under the same key, a_2.class, so the map ends up holding the a
     * of whichever entry the set yields last.
     */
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
