/*
 * Serves several unrelated roles through one class, and the constructor decides which role an
 * instance has. The Context constructor sets type 6 and keeps an application context. The Handler
 * constructor sets type 8 and stores an Executor built from the handler, which d() uses to queue
 * response deliveries. a() and getWebkitToCompatConverter() treat target as a
 * WebViewProviderFactoryBoundaryInterface, and b() starts a load on a background pool. Each method
 * casts target to the type it needs, so a method works only on an instance whose constructor
 * stored that type. For example, calling a() on a type-8 instance throws ClassCastException.
 */
package com.google.mlkit.common.sdkinternal;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.Toast;
import androidx.appcompat.widget.r;
import androidx.appcompat.widget.v1;
import com.android.volley.o;
import com.android.volley.p;
import com.android.volley.q;
import com.android.volley.s;
import com.android.volley.v;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.norrodor.sovary.qrscanner.link.LinkOtpActivity;
import com.norrodor.sovary.qrscanner.login.LoginOtpActivity;
import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress;
import com.norrodor.sovary.qrscanner.mobile.SelectAbhaAddressActivity;
import com.norrodor.sovary.qrscanner.model.AbhaProfile;
import com.norrodor.sovary.qrscanner.model.AddressDetails;
import com.norrodor.sovary.qrscanner.profile.ProfileActivity;
import com.norrodor.sovary.qrscanner.registration.VarificationActivity;
import com.norrodor.sovary.qrscanner.registrationmobileno.CreateProfile;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreatePhrAddressActivity;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.ResponseAbhaAddressCreationActivity;
import com.norrodor.sovary.qrscanner.share.ResultActivity;
import com.lanrano.aiimsgeneric.DoctorDesk.DoctorRequestListActivity;
import com.lanrano.aiimsgeneric.DoctorDesk.adapter.DoctorDeskAdapter;
import com.lanrano.aiimsgeneric.LabReports.DoctorReportFragment;
import com.lanrano.aiimsgeneric.LabReports.ReportDateComparator;
import com.lanrano.aiimsgeneric.LabReports.ReportListFragment;
import com.lanrano.aiimsgeneric.appointment.AppointmentRescheduleActivity;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentAdapter;
import com.lanrano.aiimsgeneric.ccavGateway.activity.WebViewActivity;
import com.lanrano.aiimsgeneric.ccavGateway.activity.WebViewAsyncTask;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.model.TextTriple;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import kotlin.reflect.g0;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Third-party internals cut unchanged from src/main/java/com/google/mlkit/common/sdkinternal/b.java
 * (convention 3 of the project notes): library code merged into this app class by the
 * shrinker, under shrunk names that no served library version has. Not compiled.
 */
final class b implements v1, r, androidx.emoji2.text.k, androidx.webkit.internal.g {

    // Volley ExecutorDelivery (Handler and Context constructors, kinds 6 and 8; d), androidx.webkit boundary (a, getWebkitToCompatConverter), EmojiCompat metadata loader (b)
    /**
     * Keeps the application context instead of the given one, so this instance does not hold on to
     * an activity.
     */
    public b(Context context) {
        // type records the role of this instance; 6 marks the form that holds a context.
        this.type = 6;
        this.target = context.getApplicationContext();
    }


    // Delivers volley responses through an executor bound to the given handler.
    public b(Handler handler) {
        // d() casts target to Executor, so d() works only on instances whose target is an
        // Executor, as this constructor builds.
        this.type = 8;
        // Type 8 marks the delivery form. A new wrapper is built for each instance, and only the
        // wrapper is kept, not the handler itself.
        this.target = new com.android.volley.f(handler);
    }


    @Override
    public final String[] a() {
        // Returns whatever feature names the factory in target reports. The cast throws
        // ClassCastException unless target implements that interface.
        return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
    }


    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        // The factory's converter goes through a_2.c before the cast, and target must be a
        // WebViewProviderFactoryBoundaryInterface.
        return (WebkitToCompatConverterBoundaryInterface) org.chromium.support_lib_boundary.util.a_2.c(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getWebkitToCompatConverter());
    }


    @Override
    public final void b(com.giphy.sdk.ui.views.dialogview.j loaderCallback) {
        // The pool below takes its threads from this factory.
        androidx.emoji2.text.a_2 threadFactory = new androidx.emoji2.text.a_2("EmojiCompatInitializer", 0);
        // With 0 core threads and at most 1 thread, loads run one at a time on a single background
        // thread. Extra tasks wait in the unbounded deque, and an idle thread ends after 15
        // seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        // This call needs a keep-alive above zero or it throws IllegalArgumentException; the 15
        // seconds above meets that.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // Loading runs off the calling thread; the callback and the executor are both handed to
        // the task.
        threadPoolExecutor.execute(new androidx.emoji2.text.m(this, loaderCallback, threadPoolExecutor, 0));
    }


    /**
     * Sets oVar.j, adds the "post-response" marker through a(), and only then queues a task
     * carrying oVar, sVar and kVar on the executor in target. Because the flag is set before the
     * task is queued, the task never runs while j is still unset. If target is not an Executor,
     * for example on a type-6 instance, the cast throws before anything is queued, but j and the
     * marker have already been set.
     */
    public final void d(o oVar, s sVar, androidx.appcompat.widget.k kVar) {
        // Setting the flag while holding oVar.e_2 lets code that locks the same object see it.
        synchronized (oVar.e_2) {
            oVar.j = true;
        }
        // The marker is added after the flag and before the task, so it is recorded before
        // anything the task does.
        oVar.a("post-response");
        ((Executor) target).execute(new androidx.core.provider.a_2(oVar, sVar, kVar, 5, 0));
    }

}
