/*
 * Holds one object in host and records in kind which role it plays. Kind 4 keeps the target it is
 * given, kind 5 a GestureDetector built from a context and listener, and kind 6 an OverScroller.
 * The menu callbacks cast host to m0 and search its panel array L, while d casts host to
 * ProfileInstallReceiver. No method checks kind, so each method must only be called on an instance
 * whose host has the type that method casts to; any other host throws ClassCastException. A
 * closing menu is routed to the panel that owns it, and a root menu that opens is passed to the
 * window callback.
 */
package com.lanrano.aiimsgeneric.util;
import smartcard.apdu.core.exception.ApduException;
import smartcard.apdu.core.status.ApduStatus;
import smartcard.apdu.core.transport.ApduChannel;
import smartcard.apdu.core.util.ApduHelper;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.OverScroller;
import android.widget.Toast;
import androidx.appcompat.app.l0;
import androidx.appcompat.app.m0;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.profileinstaller.ProfileInstallReceiver;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norrodor.sovary.qrscanner.ResponseScreenActivity;
import com.norrodor.sovary.qrscanner.link.LinkABHANumberActivity;
import com.norrodor.sovary.qrscanner.link.LinkOtpActivity;
import com.norrodor.sovary.qrscanner.login.LoginOtpActivity;
import com.norrodor.sovary.qrscanner.mobile.LoginWithMobile;
import com.norrodor.sovary.qrscanner.mobile.SelectAbhaAddressActivity;
import com.norrodor.sovary.qrscanner.model.AbhaProfile;
import com.norrodor.sovary.qrscanner.model.AddressDetails;
import com.norrodor.sovary.qrscanner.profile.EditAbhaProfileActivity;
import com.norrodor.sovary.qrscanner.registration.AdharWithProfile;
import com.norrodor.sovary.qrscanner.registrationmobileno.AbhaRegistrationActivity;
import com.norrodor.sovary.qrscanner.registrationmobileno.VerifyOtpWithMobileNO;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreatePhrAddressActivity;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.ShowAbhaAddressActivity;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.VerifyOtpWithAbhaNumberActivity;
import com.lanrano.aiimsgeneric.ABDMHealthId.CreateHealthID;
import com.lanrano.aiimsgeneric.ABDMHealthId.LookupItem;
import com.lanrano.aiimsgeneric.App;
import com.lanrano.aiimsgeneric.DoctorDesk.DeskActivity;
import com.lanrano.aiimsgeneric.LabReports.DoctorReportFragment;
import com.lanrano.aiimsgeneric.LabReports.ReportListFragment;
import com.lanrano.aiimsgeneric.OPDEnquiry.Enquiry;
import com.lanrano.aiimsgeneric.appointment.OPDAppointmentActivity;
import com.lanrano.aiimsgeneric.billing.TariffDetails;
import com.lanrano.aiimsgeneric.eVisit.IntentDialogClickListener;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.eVisit.eVisitRequestList;
import com.lanrano.aiimsgeneric.estamping.EstampingActivity;
import com.lanrano.aiimsnagpur.R;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import kotlin.reflect.g0;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Third-party internals cut unchanged from src/main/java/com/lanrano/aiimsgeneric/util/ResponseDispatcher.java
 * (convention 3 of the project notes): library code merged into this app class by the
 * shrinker, under shrunk names that no served library version has. Not compiled.
 */
final class ResponseDispatcher implements MenuPresenter.Callback, androidx.profileinstaller.d {

    // Fresco native-code, pdfview gesture detector and OverScroller holders (kinds 4, 5, 6), the AppCompatDelegateImpl menu-presenter callback over appcompat.app.m0/l0 (onCloseMenu, onOpenSubMenu) and the profileinstaller result callback (c, d)
    public ResponseDispatcher(com.facebook.imagepipeline.nativecode.c target) {
        // Kind 4 stores the target directly, so the caller and this dispatcher share the same
        // object.
        this.kind = 4;
        this.host = target;
    }


    /**
     * The detector is created with a null handler, so this constructor must run on a thread that
     * has a Looper.
     */
    public ResponseDispatcher(Context context, com.pdfview.subsamplincscaleimageview.c listener){
        this.kind = 5;
        this.host = new GestureDetector(context, listener, null);
    }

    /**
     * Builds the same kind 5 detector as the two-argument form.
     */
    public ResponseDispatcher(Context context, com.pdfview.subsamplincscaleimageview.c listener, int simulate){
        // The two-argument constructor builds the detector, so its Looper rule applies here as
        // well.
        this(context, listener);
        this.kind = 5;
    }


    public ResponseDispatcher(Context context) {
        // Each instance builds its own scroller, so two dispatchers never share scroll state.
        this.kind = 6;
        this.host = new OverScroller(context);
    }




    /**
     * Looks up the panel whose menu is the closed menu, or the root menu when a submenu closed.
     * Only the first match is handled, and nothing happens if L is null or no panel matches.
     */
    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // getRootMenu returns the menu itself for a top-level menu, so the reference comparison
        // below tells a submenu from a root menu.
        MenuBuilder rootMenu = menu.getRootMenu();
        boolean isSubMenu = rootMenu != menu;
        m0 delegate = (m0) this.host;
        // Panels hold root menus, so a closing submenu is looked up by its root. For example,
        // closing a submenu of menu R searches for the panel whose h is R.
        MenuBuilder panelMenu = isSubMenu ? rootMenu : menu;
        l0[] panels = delegate.L;
        if (panels != null) {
            for (l0 panel : panels) {
                // The comparison is by reference, so only the exact menu object a panel holds can
                // match.
                if (panel != null && panel.h == panelMenu) {
                    // A closing submenu passes its root menu to r and then closes the panel with
                    // true. A closing root menu passes on the caller's allMenusAreClosing flag
                    // instead.
                    if (isSubMenu) {
                        ((m0) this.host).r(panel.a, panel, rootMenu);
                        ((m0) this.host).t(panel, true);
                        return;
                    } else {
                        ((m0) this.host).t(panel, allMenusAreClosing);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder subMenu) {
        // callback is assigned inside the condition, so it is fetched only after the root-menu and
        // F checks pass, and Q is tested last.
        Window.Callback callback;
        // Forwards the open event only for a root menu, only while F is set and Q is clear, and
        // only if the window has a callback. Submenus are still reported as handled.
        if (subMenu == subMenu.getRootMenu() && ((m0) this.host).F && (callback = ((m0) this.host).l.getCallback()) != null && !((m0) this.host).Q) {
            callback.onMenuOpened(108, subMenu);
        }
        return true;
    }

    @Override
    public final void c() {

    }

    /**
     * Forwards the result to e.b_2 first and then records the same code as the receiver's result
     * code.
     */
    @Override
    public final void d(int code, Object data) {
        // A host that is not a ProfileInstallReceiver throws ClassCastException here, after e.b_2
        // has already received the result.
        androidx.profileinstaller.e.b_2.d(code, data);
        ((ProfileInstallReceiver) host).setResultCode(code);
    }


}
