/*
 * One class answers several unrelated callback contracts, chosen by its kind field, through a
 * single untyped object slot that each method casts to what its kind expects. A list of trim-path
 * entries is applied to a Path, and two font accessors read fields of the font object they are
 * given. d handles a view either by closing a drawer or by asking a pager for its next page. The
 * menu callbacks update presenter state and forward to the presenter's callback. a decodes images,
 * using animated factories for kinds 0 and 1 and otherwise dispatching on the image format, with a
 * fallback.
 */
package com.example.imeddeskchatbot.Util;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.graphics.Path;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.view.menu.g0;
import androidx.appcompat.view.menu.z;
import androidx.core.graphics.r;
import androidx.core.view.accessibility.t;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.l;
import com.airbnb.lottie.animation.content.u;
import com.android.volley.e;
import com.android.volley.o;
import com.android.volley.p;
import com.android.volley.q;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.norrodor.sovary.qrscanner.link.LinkOtpActivity;
import com.norrodor.sovary.qrscanner.mobile.SelectAbhaAddressActivity;
import com.norrodor.sovary.qrscanner.model.AbhaProfile;
import com.norrodor.sovary.qrscanner.model.AddressDetails;
import com.norrodor.sovary.qrscanner.profile.ProfileActivity;
import com.norrodor.sovary.qrscanner.registration.CreateAbhaActivity;
import com.norrodor.sovary.qrscanner.registration.VarificationActivity;
import com.norrodor.sovary.qrscanner.registrationmobileno.AbhaRegistrationActivity;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreateAbhaAddressWithAbhaNumberActivity;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.VerifyOtpWithAbhaNumberActivity;
import com.norrodor.sovary.qrscanner.util.RequestQueueHolder;
import com.lanrano.aiimsgeneric.DoctorDesk.DoctorRequestListActivity;
import com.lanrano.aiimsgeneric.DoctorDesk.PrescriptionPreviewActivity;
import com.lanrano.aiimsgeneric.DoctorDrawerHomeActivity;
import com.lanrano.aiimsgeneric.DoctorErrorListener;
import com.lanrano.aiimsgeneric.DoctorTokenListener;
import com.lanrano.aiimsgeneric.LabReports.DoctorReportFragment;
import com.lanrano.aiimsgeneric.LabReports.Trends.MyReportsListFragment;
import com.lanrano.aiimsgeneric.OPDEnquiry.Enquiry;
import com.lanrano.aiimsgeneric.appointment.OPDAppointmentActivity;
import com.lanrano.aiimsgeneric.billing.TariffDetails;
import com.lanrano.aiimsgeneric.eVisit.ConfirmDialogClickListener;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.eVisit.eVisitRequestList;
import com.lanrano.aiimsgeneric.fragments.DoctorHomeFragment;
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerLoginActivity;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.SelectEpisodeFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionScanFragment;
import com.lanrano.aiimsnagpur.R;
import com.example.aiims_rx_creation.util.AppConstants;
import com.facebook.common.internal.i;
import com.facebook.common.references.CloseableReference;
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.facebook.imagepipeline.decoder.c;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.image.g;
import com.facebook.imagepipeline.memory.v;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.sdkinternal.d;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Third-party internals cut unchanged from src/main/java/com/example/imeddeskchatbot/Util/MultiPurposeCallback.java
 * (convention 3 of the project notes): library code merged into this app class by the
 * shrinker, under shrunk names that no served library version has. Not compiled.
 */
final class MultiPurposeCallback implements z, c, r, t {

    // Lottie trim-path list (no-argument constructor, applyTrimPaths), TypefaceCompat font style extractor (c, g), DrawerLayout/ViewPager2 accessibility page action (d), AppCompat MenuPresenter callback (b, l), Fresco animated image decoders (a)
    /**
     * Kind 8 starts with an empty list for applyTrimPaths(). With an empty list that method does
     * nothing to the path.
     */
    public MultiPurposeCallback() {
        // Kind 8 matches no case in the switches of d and a, so on such an instance both take
        // their default branch.
        kind = 8;
        // applyTrimPaths casts object to List, which this list satisfies.
        object = new ArrayList<>();
    }


    /**
     * Requires object to be a List. The entries are applied to the same path one after another,
     * last entry first.
     */
    public void applyTrimPaths(Path path) {
        for (int index = ((List) object).size() - 1; index >= 0; index--) {
            // The cast to u runs before the null test. Casting null succeeds in Java, so a null
            // entry is skipped rather than throwing.
            u contentGroup = (u) ((List) object).get(index);
            com.airbnb.lottie.utils.f pathUtilsState = com.airbnb.lottie.utils.g.a;
            // Entries that are null, or whose flag a is set, are skipped and leave the path
            // unchanged.
            if (contentGroup != null && !contentGroup.a) {
                // The first two values are divided by 100 and the third by 360. For example, 25,
                // 75 and 90 become 0.25, 0.75 and 0.25.
                com.airbnb.lottie.utils.g.a(path, contentGroup.d.l() / 100.0f, contentGroup.e.l() / 100.0f, contentGroup.f.l() / 360.0f);
            }
        }
    }


    /**
     * c and g only read fields of their argument and ignore kind and object. A font argument of
     * any other type throws ClassCastException.
     */
    @Override
    public int c(Object font) {
        return ((androidx.core.provider.i) font).c;
    }

    @Override
    public boolean g(Object font) {
        return ((androidx.core.provider.i) font).d;
    }


    /**
     * Returns whether the view was handled. Kind 6 works on a DrawerLayout; every other kind works
     * on a pager controller.
     */
    @Override
    public boolean d(View view) {
        switch (kind) {
            case 6:
                DrawerLayout drawerLayout = (DrawerLayout) object;
                // When q(view) is false, the method returns false and drawerLayout is not touched.
                boolean isDrawerView = DrawerLayout.q(view);
                boolean closed = false;
                if (isDrawerView) {
                    // The drawer is closed only when l(view) is not 2. The method returns true
                    // only when it actually closed a drawer.
                    if (drawerLayout.l(view) != 2) {
                        drawerLayout.d(view, true);
                        closed = true;
                    }
                    // closed stays false when l(view) is 2, so the caller learns that nothing was
                    // done.
                    return closed;
                }
                return false;
            // Requests the page after the current one; for example, current item 3 asks for item
            // 4, with the second argument true.
            default:
                l pagerController = (l) object;
                // The view argument itself must be the pager, and its current item plus one is the
                // target. Example: item 0 asks for item 1.
                int nextItem = ((androidx.viewpager2.widget.r) view).getCurrentItem() + 1;
                // The move is requested on pagerController.f, not on the view passed in.
                androidx.viewpager2.widget.r viewPager = pagerController.f;
                // The move happens only while viewPager.r is set, yet true is returned either way.
                if (viewPager.r) {
                    viewPager.b(nextItem, true);
                }
                return true;
        }
    }


    /**
     * Before forwarding, a menu of type g0 has c(false) called on its k(). The close event reaches
     * presenter.e only when that callback is set.
     */
    @Override
    public void b(androidx.appcompat.view.menu.o menu, boolean allMenusAreClosing) {
        if (menu instanceof g0) {
            menu.k().c(false);
        }
        // In b and l, object must hold the menu presenter, and its e callback may be null.
        z callback = ((androidx.appcompat.widget.o) object).e;
        if (callback != null) {
            callback.b(menu, allMenusAreClosing);
        }
    }


    /**
     * Returns false for the presenter's root menu without forwarding it. Otherwise it returns the
     * forwarded callback's answer, or false when no callback is set.
     */
    @Override
    public boolean l(androidx.appcompat.view.menu.o subMenu) {
        androidx.appcompat.widget.o presenter = (androidx.appcompat.widget.o) object;
        androidx.appcompat.view.menu.o rootMenu = presenter.c;
        boolean handled = false;
        // The comparison is by reference, so only the exact root menu instance is rejected.
        // presenter.y is left unchanged for it.
        if (subMenu == rootMenu) {
            return false;
        }
        // Any submenu other than the root is cast to g0. Its A.a value is stored in presenter.y
        // before the callback sees the submenu.
        presenter.y = ((g0) subMenu).A.a;
        // presenter.y is updated even when no callback is set, so it reflects the last non-root
        // submenu passed here.
        z callback = presenter.e;
        if (callback != null) {
            handled = callback.l(subMenu);
        }
        return handled;
    }


    /**
     * Decodes an encoded image. Kinds 0 and 1 use an animated factory held in object, and every
     * other kind uses the decoder held in object.
     */
    @Override
    public com.facebook.imagepipeline.image.d a(g encodedImage, int length, QualityInfo qualityInfo, com.facebook.imagepipeline.common.c options) {
        // Kinds 0 and 1 differ only in which static decoder field of b they read and which module
        // their error message names.
        switch (kind) {
            case 0: {
                AnimatedFactoryV2Impl animatedFactory = (AnimatedFactoryV2Impl) object;
                // The factory's e field is created on first use and then reused.
                if (animatedFactory.e == null) {
                    animatedFactory.e = new com.facebook.imagepipeline.animated.factory.b();
                }
                com.facebook.imagepipeline.animated.factory.b imageDecoder = animatedFactory.e;
                Bitmap.Config config = options.b_2;
                // The decoder is read from a static field rather than from the factory instance,
                // so every factory sees the same value.
                com.facebook.imagepipeline.animated.factory.a_2 gifDecoder = com.facebook.imagepipeline.animated.factory.b.a;
                // The message tells the user to add the animated-gif module, so decoding fails
                // until that module is present.
                if (gifDecoder == null) {
                    // Nothing has been opened before this throw, so no reference needs releasing
                    // on this path.
                    throw new UnsupportedOperationException("To encode animated gif please add the dependency to the animated-gif module");
                }
                // The reference is released in the finally block on both return and throw, so
                // every path that opens it also closes it.
                CloseableReference reference = CloseableReference.b(encodedImage.a);
                try {
                    // The buffer comes from the reference and is used only inside the try, before
                    // the reference is released.
                    v buffer = (v) reference.h();
                    // When buffer.b() is non-null the first decode path is used; otherwise the
                    // decoder works from e() and h().
                    return com.facebook.imagepipeline.animated.factory.b.a(options,
                            buffer.b() != null ? gifDecoder.d(buffer.b(), options) : gifDecoder.i(buffer.e(), buffer.h(), options));
                } finally {
                    CloseableReference.f(reference);
                }
            }
            // Same steps as kind 0, but the static b field is checked, and a missing value names
            // the animated-webp module.
            case 1: {
                AnimatedFactoryV2Impl animatedFactory = (AnimatedFactoryV2Impl) object;
                if (animatedFactory.e == null) {
                    animatedFactory.e = new com.facebook.imagepipeline.animated.factory.b();
                }
                com.facebook.imagepipeline.animated.factory.b imageDecoder = animatedFactory.e;
                Bitmap.Config config = options.b_2;
                com.facebook.imagepipeline.animated.factory.a_2 webpDecoder = com.facebook.imagepipeline.animated.factory.b.b;
                if (webpDecoder == null) {
                    throw new UnsupportedOperationException("To encode animated webp please add the dependency to the animated-webp module");
                }
                CloseableReference reference = CloseableReference.b(encodedImage.a);
                try {
                    v buffer = (v) reference.h();
                    return com.facebook.imagepipeline.animated.factory.b.a(options,
                            buffer.b() != null ? webpDecoder.d(buffer.b(), options) : webpDecoder.i(buffer.e(), buffer.h(), options));
                } finally {
                    CloseableReference.f(reference);
                }
            }
            // p() is called before every field read from encodedImage. Keep that order for any new
            // read.
            default: {
                encodedImage.p();
                com.facebook.imageformat.c imageFormat = encodedImage.c_2;
                // In this branch object must be the default decoder, whose fields a, b_2 and c_2
                // and method b are the collaborators used below.
                com.facebook.imagepipeline.decoder.b defaultDecoder = (com.facebook.imagepipeline.decoder.b) object;
                ColorSpace colorSpace = null;
                // The color space comes from the image only when the flag i.b is true. Otherwise
                // null is passed to the decoder.
                if (((Boolean) i.b.get()).booleanValue()) {
                    // As before every other read, p() runs again ahead of the color space read.
                    encodedImage.p();
                    colorSpace = encodedImage.k;
                }
                // Formats are compared by reference against library constants, in this order. The
                // first match decides, and the final else catches every format not listed.
                if (imageFormat == com.facebook.imageformat.b.a) {
                    // options.a_3, length and the possibly null colorSpace go straight to c_2.b.
                    // The reference it returns is released in the finally after the image is built
                    // from it.
                    CloseableReference reference = defaultDecoder.c_2.b(encodedImage, options.a_3, length, colorSpace);
                    try {
                        encodedImage.p();
                        int rotationAngle = encodedImage.d_3;
                        encodedImage.p();
                        int exifOrientation = encodedImage.e_2;
                        com.facebook.imagepipeline.image.f staticBitmap = new com.facebook.imagepipeline.image.f(reference, qualityInfo, rotationAngle, exifOrientation);
                        // The returned image is tagged with is_rounded set to false. The reference
                        // is still released in the finally block after the image is built.
                        staticBitmap.f(Boolean.FALSE, "is_rounded");
                        return staticBitmap;
                    } finally {
                        CloseableReference.f(reference);
                    }
                } else if (imageFormat == com.facebook.imageformat.b.c) {
                    // Only this branch checks f and g before decoding. The branches after it pass
                    // the image on without such checks.
                    encodedImage.p();
                    // Both f and g must differ from -1. If either is -1, the branch throws "image
                    // width or height is incorrect" instead of decoding.
                    if (encodedImage.f != -1) {
                        encodedImage.p();
                        if (encodedImage.g != -1) {
                            c gifDecoder = defaultDecoder.a;
                            // When no dedicated decoder is set, this falls back to
                            // defaultDecoder.b, as does the branch after it.
                            if (gifDecoder != null) {
                                // length and qualityInfo reach only the dedicated decoder. The
                                // fallback defaultDecoder.b gets just the image and options.
                                return gifDecoder.a(encodedImage, length, qualityInfo, options);
                            }
                            return defaultDecoder.b(encodedImage, options);
                        }
                    }
                    // Example: with f at 100 and g at -1, the inner test fails and this exception
                    // is thrown with the image attached.
                    throw new com.facebook.imagepipeline.decoder.a_2("image width or height is incorrect", encodedImage);
                } else if (imageFormat == com.facebook.imageformat.b.j) {
                    // defaultDecoder.b_2 is a field, separate from the fallback method b that is
                    // called when the field is null.
                    c webpDecoder = defaultDecoder.b_2;
                    if (webpDecoder != null) {
                        return webpDecoder.a(encodedImage, length, qualityInfo, options);
                    }
                    return defaultDecoder.b(encodedImage, options);
                } else if (imageFormat == com.facebook.imageformat.c.c) {
                    // An unknown format is rejected with an exception rather than passed to the
                    // default decoder.
                    throw new com.facebook.imagepipeline.decoder.a_2("unknown image format", encodedImage);
                } else {
                    // Every other format goes to defaultDecoder.b.
                    return defaultDecoder.b(encodedImage, options);
                }
            }
        }
    }
}
