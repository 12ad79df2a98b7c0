/*
 * Builds, shows and updates a popup that lists the media in g_2 as a horizontal row of GifViews. c
 * builds the PopupWindow only while b is null: views with a divider after the first, inside a
 * width-capped horizontal scroll view, over a spacer f_2, on a background whose outline path adds
 * an arrow in portrait. Each call to c then places the window from anchor e's location and runs p.
 * b runs q, dismisses the window and clears b so the next c rebuilds it. d rebinds existing views
 * to an equal-sized list, and a gives the window size.
 */
package com.giphy.sdk.ui.views;

import static com.giphy.sdk.ui.views.dialogview.o.r;

import android.content.Context;
import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.core.models.enums.RenditionType;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup that shows a horizontal row of GIFs next to an anchor view, inside a speech-bubble shape.
 */
public final class h {
    /** Media shown in the popup. */
    public List<Media> g_2;
    /** Context used to build the views. */
    public Context a;
    /** View the popup is anchored to. */
    public View e;
    /** Popup width in pixels. */
    public int l;
    /** Popup height in pixels. */
    public int m;
    /** Width of one GIF item. */
    public int c;
    /** Height of one GIF item. */
    public int d;
    /** Divider colour. */
    public int i = -5855578;
    /** Colours passed to the bubble background. */
    public int j = -11645362;
    public int k = -11645362;
    /** Spacer below the content that leaves room for the arrow. */
    public View f_2;
    /**
     * Null until c first builds the window and again after b. While it is non-null, c reuses it,
     * so later changes to g_2, sizes or colours appear only after b has run.
     */
    public PopupWindow b;
    /** GIF views, one per media item. */
    public ArrayList h;
    /** Called with the clicked media. */
    public kotlin.jvm.functions.b n = g.c_2;
    /** Called with the long-clicked media. */
    public kotlin.jvm.functions.b o_2 = g.b;
    /** Called after the popup is shown. */
    public kotlin.jvm.functions.a_2 p = f.c_2;
    /** Called when the popup is dismissed. */
    public kotlin.jvm.functions.a_2 q = f.b;

    /** Returns the window bounds; on API 30+ the width leaves out the system bar insets. */
    public final Rect a() {
        // "window" is the value of Context.WINDOW_SERVICE, so the cast to WindowManager holds.
        Object systemService = this.a.getSystemService("window");
        // WindowMetrics exists only from API 30, so older devices read both sides from the default
        // display's metrics.
        if (Build.VERSION.SDK_INT < 30) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) systemService).getDefaultDisplay().getMetrics(displayMetrics);
            return new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        WindowManager windowManager = (WindowManager) systemService;
        WindowMetrics currentWindowMetrics = windowManager.getCurrentWindowMetrics();
        Insets insetsIgnoringVisibility = currentWindowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
        // Only the width drops the left and right system-bar insets, and the height stays the full
        // bounds height; for example, bounds 1080 wide with insets 0 and 126 give a width of 954.
        return new Rect(0, 0, (currentWindowMetrics.getBounds().width() - insetsIgnoringVisibility.left) - insetsIgnoringVisibility.right, currentWindowMetrics.getBounds().height());
    }

    /**
     * q runs even when no window exists. Clearing b afterwards makes the next c rebuild the popup
     * from the current fields.
     */
    public final void b() {
        this.q.invoke();
        PopupWindow window = this.b;
        if (window != null) {
            window.dismiss();
        }
        this.b = null;
    }

    /**
     * Requires a, e and g_2 to be set and the item sizes c and d to be chosen before the first
     * call, because the build reads them without null checks.
     */
    public final void c() {
        int[] location = new int[2];
        this.e.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        // The half added is half the item width c, not the anchor's width, and it uses integer
        // division; for example, x=100 and c=201 give 200.
        int centerX = (int) (((float) x) + this.c / 2);
        int bottomY = (int) (((float) y) + this.d);
        // This width is captured before any build and is used for the arrow shift below, while the
        // cap on l calls a() again.
        int screenWidth = a().width();
        if (this.b == null) {
            this.h = new ArrayList();
            LinearLayout container = new LinearLayout(this.a);
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(-2, -2);
            container.setLayoutParams(containerParams);
            container.setOrientation(1);
            LinearLayout row = new LinearLayout(this.a);
            container.setOnTouchListener(new com.example.BioMedicalWaste.TouchDispatcher(this, 1));
            int size = this.g_2.size();
            // Each listener captures only its index, and c reads g_2 when the long click happens,
            // so after d swaps the list the listeners use the new media.
            for (int index = 0; index < size; index++) {
                GifView gifView = new GifView(this.a, null, 6, 0);
                ArrayList views = this.h;
                views.add(gifView);
                gifView.setOnClickListener(new b(this, index, 0));
                gifView.setOnLongClickListener(new c(this, index));
                GifView.p(gifView, (Media) this.g_2.get(index), RenditionType.fixedWidth, 4);
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(this.c, this.d);
                // A single item gets twice the side spacing; the first and last items get extra outer spacing.
                int factor = this.g_2.size() == 1 ? 2 : 1;
                if (index == 0) {
                    // Writing p for r(5), several items give the first item margins 2p left and p
                    // right, the last p left and 2p right, and middle items p each side. A single
                    // item gets factor 2 and so 3p on both sides.
                    itemParams.setMargins(r(5) + r(5) * factor, r(8), r(5) * factor + (this.g_2.size() == 1 ? r(5) : 0), this.d / 2);
                } else if (index == this.g_2.size() - 1) {
                    itemParams.setMargins(r(5) * factor, r(8), r(5) + r(5) * factor, this.d / 2);
                } else {
                    itemParams.setMargins(r(5) * factor, r(8), r(5) * factor, this.d / 2);
                }
                gifView.setLayoutParams(itemParams);
                row.addView(gifView);
                // The single divider goes only after the first item, and only when there are at
                // least two items.
                if (this.g_2.size() > 1 && index == 0) {
                    View divider = new View(this.a);
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(r(2), this.d);
                    dividerParams.gravity = 17;
                    // The negative top margin lifts the divider by half of (d/2 − r(8)); for
                    // example, d=200 with r(8)=24 gives −38.
                    dividerParams.setMargins(r(4), -((this.d / 2) - r(8)) / 2, r(4), r(0));
                    divider.setLayoutParams(dividerParams);
                    divider.setBackgroundColor(this.i);
                    row.addView(divider);
                }
            }
            // Mode 0 (UNSPECIFIED) lets the row report its full natural size with margins, which
            // becomes rect, the width l and the body height.
            row.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            Rect rect = new Rect(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            int contentWidth = rect.width();
            this.l = contentWidth;
            // Content wider than the window is capped to the window width minus r(10), and the
            // scroll view scrolls the rest.
            if (contentWidth > a().width()) {
                this.l = a().width() - r(10);
            }
            HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this.a);
            horizontalScrollView.setHorizontalScrollBarEnabled(false);
            // Corner radius is 0.4 of the item width; for example, c=200 gives radius 80 and
            // radiusPx/4 = 20.
            float radius = ((float) this.c) * 0.4f;
            LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(this.l, -1);
            int radiusPx = (int) radius;
            // These negative margins exactly cancel the wrapper's positive margins of radiusPx/4
            // set below.
            scrollParams.setMargins(-(radiusPx / 4), 0, -(radiusPx / 4), 0);
            horizontalScrollView.setLayoutParams(scrollParams);
            horizontalScrollView.addView(row);
            horizontalScrollView.setBackgroundColor(0);
            LinearLayout wrapper = new LinearLayout(this.a);
            LinearLayout.LayoutParams wrapperParams = new LinearLayout.LayoutParams(-1, -1);
            wrapperParams.setMargins(radiusPx / 4, 0, radiusPx / 4, 0);
            wrapper.setLayoutParams(wrapperParams);
            container.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            wrapper.addView(horizontalScrollView);
            container.addView(wrapper);
            this.f_2 = new View(this.a);
            LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(this.c, this.d);
            arrowParams.gravity = 17;
            this.f_2.setLayoutParams(arrowParams);
            container.addView(this.f_2);
            // The extra d is the height of the spacer f_2, which leaves the space the arrow is
            // drawn into.
            this.m = rect.height() + this.d;
            // Shift the arrow so the bubble stays on screen when the anchor is near an edge.
            float anchorX = centerX;
            int popupWidth = this.l;
            float halfWidth = popupWidth / 2.0f;
            float shift;
            // Example with screenWidth 1000 and l 600, so halfWidth 300: anchor at 100 gives shift
            // −200, anchor at 900 gives 900 + 300 − 1000 = 200, and anchor at 500 gives 0.
            if (anchorX < halfWidth) {
                shift = anchorX - halfWidth;
            } else if (screenWidth - centerX < halfWidth) {
                shift = anchorX + (halfWidth - screenWidth);
                // This extra correction applies only when l is wider than the width captured in
                // screenWidth.
                if (popupWidth > screenWidth) {
                    shift -= (float) (popupWidth - screenWidth);
                }
            } else {
                shift = 0.0f;
            }
            float arrowWidth = ((float) this.c) * 1.35f;
            int orientation = this.a.getResources().getConfiguration().orientation;
            float arrowHeight = (float) this.d;
            // No arrow in landscape.
            if (orientation == 2) {
                arrowHeight = 0.0f;
            }
            float right = (float) this.l;
            // With items having top margin r(8), height d and bottom margin d/2, this works out to
            // d + 2·r(8), which puts the body's bottom edge r(8) below the items.
            float bottom = ((float) rect.height()) - this.d / 2 + r(8);
            float two = 2;
            // arrowX is the arrow's right extent, centred by default. For example, l=600,
            // arrowWidth=270 and radius=80 give 475, so the arrow spans 205 to 475; a shift of
            // −200 moves that to 5 to 275.
            float arrowX = (this.l + arrowWidth + radius) / two + shift;
            float edge = (float) r(4);
            // The outline starts just after the top-left corner and runs clockwise along the top,
            // the top-right corner and the right side. It then follows the bottom, straight or
            // with the arrow, and closes through the left side and the top-left corner.
            Path path = new Path();
            float leftX = radius + edge;
            path.moveTo(leftX, 0.0f);
            float cornerX = (right - radius) - edge;
            path.lineTo(cornerX, 0.0f);
            float rightX = right - edge;
            float topY = radius + 0.0f;
            path.quadTo(rightX, 0.0f, rightX, topY);
            float lowerY = (bottom - radius) + 0.0f;
            path.lineTo(rightX, lowerY);
            // Zero arrow height (landscape) gives a straight bottom edge, and the point at arrowX
            // lies on that line.
            if (arrowHeight == 0.0f) {
                float baseY = bottom + 0.0f;
                path.quadTo(rightX, baseY, cornerX, baseY);
                path.lineTo(arrowX, baseY);
                path.lineTo(leftX, baseY);
                float edgeX = edge + 0.0f;
                path.quadTo(edgeX, baseY, edgeX, lowerY);
                path.lineTo(edgeX, topY);
                path.quadTo(edgeX, 0.0f, leftX, 0.0f);
                path.close();
            } else {
                // rightGap measures the room between the arrow's right side and the body's right
                // edge. If it exceeds radius, a normal corner is drawn and then a straight run to
                // the arrow; otherwise one cubic joins the corner directly into the arrow's curve.
                float rightGap = ((right - arrowX) + radius) - edge;
                if (rightGap > radius) {
                    float baseY = bottom + 0.0f;
                    path.quadTo(rightX, baseY, cornerX, baseY);
                    path.lineTo(arrowX, baseY);
                    float arrowInnerX = arrowX - radius;
                    path.quadTo(arrowInnerX, baseY, arrowInnerX, bottom + radius + 0.0f);
                } else if (rightGap <= radius * 1.1f) {
                    float baseY = bottom + 0.0f;
                    float arrowInnerX = arrowX - radius;
                    path.cubicTo(rightX, baseY, arrowInnerX, baseY, arrowInnerX, bottom + radius + 0.0f);
                } else {
                    float baseY = bottom + 0.0f;
                    path.quadTo(rightX, baseY, arrowX - (radius / two), baseY);
                    float arrowInnerX = arrowX - radius;
                    path.quadTo(arrowInnerX, baseY, arrowInnerX, bottom + radius + 0.0f);
                }
                // The arrow is a tab of height arrowHeight with rounded lower corners, with sides
                // at arrowX − radius and arrowX − arrowWidth; for example, c=200 gives sides 190
                // apart.
                float arrowRightX = arrowX - radius;
                float tipY = arrowHeight + bottom;
                float tipUpperY = (tipY - radius) + 0.0f;
                path.lineTo(arrowRightX, tipUpperY);
                float tipBaseY = tipY + 0.0f;
                path.quadTo(arrowRightX, tipBaseY, arrowRightX - radius, tipBaseY);
                path.lineTo((arrowX + radius) - arrowWidth, tipBaseY);
                float arrowLeftX = arrowX - arrowWidth;
                path.quadTo(arrowLeftX, tipBaseY, arrowLeftX, tipUpperY);
                path.lineTo(arrowLeftX, bottom + radius + 0.0f);
                // As on the right side, enough room to the left gets a normal corner and a
                // straight run to leftX, while less room gets one cubic straight into the left
                // edge.
                float leftGap = arrowLeftX - (radius / two);
                if (leftGap >= radius) {
                    float baseY = bottom + 0.0f;
                    path.quadTo(arrowLeftX, baseY, arrowLeftX - radius, baseY);
                    path.lineTo(leftX, baseY);
                    float edgeX = edge + 0.0f;
                    path.quadTo(edgeX, baseY, edgeX, lowerY);
                } else if (leftGap <= 1.1f * radius) {
                    float baseY = bottom + 0.0f;
                    float edgeX = edge + 0.0f;
                    path.cubicTo(arrowLeftX, baseY, edgeX, baseY, edgeX, lowerY);
                } else {
                    float baseY = bottom + 0.0f;
                    path.quadTo(arrowLeftX, baseY, arrowLeftX / two, baseY);
                    float edgeX = edge + 0.0f;
                    path.quadTo(edgeX, baseY, edgeX, lowerY);
                }
                float edgeX = edge + 0.0f;
                path.lineTo(edgeX, topY);
                path.quadTo(edgeX, 0.0f, leftX, 0.0f);
                path.close();
            }
            // The finished path is handed to e together with rect's height and width, the colours
            // j and k, and half the radius.
            container.setBackground(new e(new Paint(), rect.height(), this.j, this.k, Float.valueOf(radius / two), path, new Paint(), rect.width()));
            container.setClipChildren(true);
            // The window is created with size l by m and focusable set to true.
            PopupWindow window = new PopupWindow(container, this.l, this.m, true);
            this.b = window;
            window.setOnDismissListener(new d(this, 0));
        }
        PopupWindow window = this.b;
        View anchor = this.e;
        // Gravity 17 is CENTER, so the offsets are measured from the window centre. The popup's
        // centre lands at x = centerX and y = bottomY − m + 1.75·d.
        window.showAtLocation(anchor, 17, centerX - (a().width() / 2), bottomY - (a().height() / 2) - this.m + (int) (this.d * 1.75f));
        // p runs after every show, including re-shows of an already built window.
        this.p.invoke();
    }

    /**
     * Acts only when the new list has the same size as g_2; any other size leaves both g_2 and the
     * views untouched. l and m are not recalculated.
     */
    public final void d(ArrayList list) {
        List current = this.g_2;
        if (current.size() == list.size()) {
            this.g_2 = list;
            int i = 0;
            for (Object item : this.h) {
                int nextIndex = i + 1;
                // Index overflow guard.
                if (i < 0) {
                    com.facebook.soloader.nativeloader.a_2.V();
                    throw null;
                }
                GifView gifView = (GifView) item;
                // Every view, the first included, gets the new media.
                if (i >= 0 && i < list.size()) {
                    // Uses the same rendition and flag as the build in c, so each existing view
                    // shows the new media at the same index without rebuilding the layout.
                    GifView.p(gifView, (Media) list.get(i), RenditionType.fixedWidth, 4);
                }
                i = nextIndex;
            }
        }
    }
}
