/*
 * Gathers unrelated callbacks around one Object target whose runtime type depends on the
 * constructor used. Each method casts target to the type it needs, so a method called on a handler
 * built for another use throws ClassCastException. With a Context it builds and shows the
 * offer-applied dialog from the selected offer and the payment amount. With a StringBuilder, b and
 * d append node text and separating spaces; a PollingTransport gets ready-state updates per
 * packet. A Stack collects pieces through pushByteString, and an ImageDetailsViewModel receives
 * generated image details.
 */
package com.payu.socketverification.socketclient.engineio.client.transports;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.res.q;

import com.google.common.base.k;
import com.payu.base.listeners.OnFetchImageListener;
import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.ImageDetails;
import com.payu.base.models.InternalConfig;
import com.payu.base.models.OfferInfo;
import com.payu.base.models.PayUPaymentParams;
import com.payu.base.models.SKU;
import com.payu.base.models.SelectedOfferInfo;
import com.payu.socketverification.socketclient.engineio.client.ReadyState;
import com.payu.socketverification.socketclient.engineio.parser.Packet;
import com.payu.ui.R;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.model.utils.Utils;
import com.payu.ui.model.utils.ViewUtils;
import com.payu.ui.viewmodel.ImageDetailsViewModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import kotlin.reflect.jvm.internal.impl.protobuf.e0;
import kotlin.reflect.jvm.internal.impl.protobuf.f;

import org.jsoup.nodes.n;
import org.jsoup.nodes.u;
import org.jsoup.nodes.y;
import org.jsoup.select.r;

public final class SharedContextHandler implements OnFetchImageListener, com.yalantis.ucrop.callback.a_2, r {
    /**
     * Shared by every method; its runtime type decides which methods can be called without a
     * ClassCastException.
     */
    public final Object target;

    public SharedContextHandler(Object obj) {
        this.target = obj;
    }

    /**
     * Target must be a Context. The selected offer comes from InternalConfig and the amount string
     * from SdkUiInitializer's api layer. The dialog is filled in one of three layouts (instant
     * plus cashback, instant only, or cashback only) and then shown.
     */
    public final void showOfferAppliedDialog() {
        InternalConfig internalConfig = InternalConfig.INSTANCE;
        SelectedOfferInfo selectedOfferInfo = internalConfig.getSelectedOfferInfo();
        Object obj = this.target;
        Dialog dialog = new Dialog((Context) obj);
        // Feature 1 is Window.FEATURE_NO_TITLE, and Android requires it to be requested before
        // setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.offer_applied_layout);
        // The width is 95% of the screen width, truncated to int: a 1080 px screen gives 1026 px.
        // The height keeps the window's current layout value.
        int i2 = (int) (((Context) obj).getResources().getDisplayMetrics().widthPixels * 0.95d);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                int i3 = attributes.height;
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    window2.setLayout(i2, i3);
                }
            }
        }
        Window window3 = dialog.getWindow();
        if (window3 != null) {
            window3.setBackgroundDrawable(ViewUtils.INSTANCE.getDrawable$one_payu_ui_sdk_android_release((Context) obj, R.drawable.payu_rounded_corner_white_inset));
        }
        TextView findViewById = (TextView) dialog.findViewById(R.id.tvBestOffer);
        TextView textView = (TextView) dialog.findViewById(R.id.tvPayableNow);
        TextView textView2 = (TextView) dialog.findViewById(R.id.tvDiscountedAmt);
        TextView textView3 = (TextView) dialog.findViewById(R.id.tvPayableAmount);
        TextView textView4 = (TextView) dialog.findViewById(R.id.tvBestOfferDiscount);
        TextView textView5 = (TextView) dialog.findViewById(R.id.tvBestOfferDiscountWithCashBack);
        View findViewById2 = dialog.findViewById(R.id.ivCloseIcon);
        View findViewById3 = dialog.findViewById(R.id.tvtOfferNotApplied);
        HashMap<String, OfferInfo> offerMap;
        // The heading switches to the apply text for a SKU offer whose map holds exactly one
        // entry, or for any offer that is not auto-applied.
        if ((selectedOfferInfo != null && selectedOfferInfo.isSkuOffer() && (offerMap = selectedOfferInfo.getOfferMap()) != null && offerMap.size() == 1) || (selectedOfferInfo != null && !selectedOfferInfo.isAutoApply())) {
            findViewById.setText(((Context) obj).getString(R.string.payu_offer_apply));
        }
        Double totalCashbackDiscount;
        // Missing cashback counts as zero, which sends the code to the instant-only layout below.
        if (selectedOfferInfo == null || (totalCashbackDiscount = selectedOfferInfo.getTotalCashbackDiscount()) == null) {
            totalCashbackDiscount = Double.valueOf(0.0d);
        }
        // True only when both the cashback and the instant discount are non-zero; this selects the
        // combined layout.
        boolean cashbackWithInstant = false;
        if (totalCashbackDiscount.doubleValue() != 0.0d) {
            Double totalInstantDiscount3;
            if (selectedOfferInfo == null || (totalInstantDiscount3 = selectedOfferInfo.getTotalInstantDiscount()) == null) {
                totalInstantDiscount3 = Double.valueOf(0.0d);
            }
            cashbackWithInstant = totalInstantDiscount3.doubleValue() != 0.0d;
        }
        if (cashbackWithInstant) {
            Context context0 = (Context) obj;
            int cashbackWithInstantText = R.string.payu_cashback_with_instant_text;
            Object[] objArr0 = new Object[2];
            Utils utils0 = Utils.INSTANCE;
            objArr0[0] = utils0.getFormattedAmountValue$one_payu_ui_sdk_android_release(selectedOfferInfo == null ? null : selectedOfferInfo.getTotalInstantDiscount());
            objArr0[1] = utils0.getFormattedAmountValue$one_payu_ui_sdk_android_release(selectedOfferInfo == null ? null : selectedOfferInfo.getTotalCashbackDiscount());
            textView5.setText(context0.getString(cashbackWithInstantText, objArr0));
            Context context = (Context) obj;
            int i4 = R.string.payu_amount_text;
            Object[] objArr = new Object[1];
            Utils utils = Utils.INSTANCE;
            SdkUiInitializer sdkUiInitializer = SdkUiInitializer.INSTANCE;
            BaseApiLayer apiLayer3 = sdkUiInitializer.getApiLayer();
            PayUPaymentParams payUPaymentParams2;
            String str;
            // The amount is a string parsed with Double.parseDouble, so a non-numeric amount
            // throws NumberFormatException here.
            if (apiLayer3 == null || (payUPaymentParams2 = apiLayer3.getPayUPaymentParams()) == null || (str = payUPaymentParams2.getAmount()) == null) {
                str = null;
            }
            objArr[0] = utils.getFormattedAmountValue$one_payu_ui_sdk_android_release(str == null ? null : Double.valueOf(Double.parseDouble(str)));
            textView3.setText(context.getString(i4, objArr));
            Context context2 = (Context) obj;
            Object[] objArr2 = new Object[1];
            BaseApiLayer apiLayer4 = sdkUiInitializer.getApiLayer();
            PayUPaymentParams payUPaymentParams;
            String amount = (apiLayer4 == null || (payUPaymentParams = apiLayer4.getPayUPaymentParams()) == null) ? null : payUPaymentParams.getAmount();
            Double d3 = null;
            // The amount payable now is the amount minus the instant discount, re-read from
            // InternalConfig. For amount 500 and discount 50 it shows 450; a missing discount
            // subtracts 0, and a missing amount leaves d3 null.
            if (amount != null) {
                double parseDouble = Double.parseDouble(amount);
                SelectedOfferInfo selectedOfferInfo2 = internalConfig.getSelectedOfferInfo();
                Double totalInstantDiscount2;
                if (selectedOfferInfo2 != null && (totalInstantDiscount2 = selectedOfferInfo2.getTotalInstantDiscount()) != null) {
                    d3 = totalInstantDiscount2;
                } else {
                    d3 = 0.0;
                }
                d3 = Double.valueOf(parseDouble - d3.doubleValue());
            }
            objArr2[0] = utils.getFormattedAmountValue$one_payu_ui_sdk_android_release(d3);
            textView2.setText(context2.getString(i4, objArr2));
            // strike through the original amount
            textView3.setPaintFlags(16);
            textView5.setVisibility(0);
            textView2.setVisibility(0);
            textView3.setVisibility(0);
        } else {
            Double totalCashbackDiscount2;
            if (selectedOfferInfo == null || (totalCashbackDiscount2 = selectedOfferInfo.getTotalCashbackDiscount()) == null) {
                totalCashbackDiscount2 = Double.valueOf(0.0d);
            }
            // With zero cashback only the instant discount applies: the original amount is struck
            // through beside the reduced one.
            if (totalCashbackDiscount2.doubleValue() == 0.0d) {
                textView4.setVisibility(0);
                textView2.setVisibility(0);
                textView3.setVisibility(0);
                Context context3 = (Context) obj;
                int i5 = R.string.payu_offer_discount_text;
                Object[] objArr3 = new Object[1];
                Utils utils2 = Utils.INSTANCE;
                objArr3[0] = utils2.getFormattedAmountValue$one_payu_ui_sdk_android_release(selectedOfferInfo == null ? null : selectedOfferInfo.getTotalInstantDiscount());
                textView4.setText(context3.getString(i5, objArr3));
                // strike through the original amount
                textView3.setPaintFlags(16);
                Context context4 = (Context) obj;
                int i6 = R.string.payu_amount_text;
                Object[] objArr4 = new Object[1];
                SdkUiInitializer sdkUiInitializer2 = SdkUiInitializer.INSTANCE;
                BaseApiLayer apiLayer5 = sdkUiInitializer2.getApiLayer();
                PayUPaymentParams payUPaymentParams;
                String str2 = (apiLayer5 == null || (payUPaymentParams = apiLayer5.getPayUPaymentParams()) == null) ? null : payUPaymentParams.getAmount();
                objArr4[0] = utils2.getFormattedAmountValue$one_payu_ui_sdk_android_release(str2 == null ? null : Double.valueOf(Double.parseDouble(str2)));
                textView3.setText(context4.getString(i6, objArr4));
                Context context5 = (Context) obj;
                Object[] objArr5 = new Object[1];
                BaseApiLayer apiLayer6 = sdkUiInitializer2.getApiLayer();
                PayUPaymentParams payUPaymentParams2;
                String amount2 = (apiLayer6 == null || (payUPaymentParams2 = apiLayer6.getPayUPaymentParams()) == null) ? null : payUPaymentParams2.getAmount();
                Double d4 = null;
                // The same subtraction as in the combined branch: amount 500 with discount 50
                // gives 450, and a null amount leaves d4 null for the formatter.
                if (amount2 != null) {
                    double parseDouble2 = Double.parseDouble(amount2);
                    SelectedOfferInfo selectedOfferInfo3 = internalConfig.getSelectedOfferInfo();
                    Double totalInstantDiscount;
                    if (selectedOfferInfo3 != null && (totalInstantDiscount = selectedOfferInfo3.getTotalInstantDiscount()) != null) {
                        d4 = totalInstantDiscount;
                    } else {
                        d4 = 0.0;
                    }
                    d4 = Double.valueOf(parseDouble2 - d4.doubleValue());
                }
                objArr5[0] = utils2.getFormattedAmountValue$one_payu_ui_sdk_android_release(d4);
                textView2.setText(context5.getString(i6, objArr5));
            } else {
                // Cashback alone: the heading changes and tvPayableAmount shows the cashback, with
                // no strike-through and no reduced amount.
                textView.setText(((Context) obj).getString(R.string.payu_cashback_received));
                try {
                    // If the font fails to load, only the medium typeface is skipped; the
                    // exception message is passed to k.F and the dialog is still built.
                    textView3.setTypeface(q.a((Context) obj, R.font.roboto_medium));
                } catch (Exception e) {
                    k.F(e.getMessage(), "Exception ");
                }
                textView3.setVisibility(0);
                textView3.setText(((Context) obj).getString(R.string.payu_amount_text, Utils.INSTANCE.getFormattedAmountValue$one_payu_ui_sdk_android_release(selectedOfferInfo == null ? null : selectedOfferInfo.getTotalCashbackDiscount())));
                textView4.setVisibility(0);
                textView4.setText(((Context) obj).getString(R.string.payu_offer_discount_text, Utils.INSTANCE.getFormattedAmountValue$one_payu_ui_sdk_android_release(selectedOfferInfo == null ? null : selectedOfferInfo.getTotalCashbackDiscount())));
            }
        }
        OfferInfo userSelectedOfferInfo2 = internalConfig.getUserSelectedOfferInfo();
        String offerKey;
        // Key for the offer map: the plain offer key, or, for a SKU offer, the value k.F returns
        // for the SKU id and the offer key.
        if (userSelectedOfferInfo2 == null || !userSelectedOfferInfo2.isSkuOffer()) {
            OfferInfo userSelectedOfferInfo = internalConfig.getUserSelectedOfferInfo();
            offerKey = userSelectedOfferInfo == null ? null : userSelectedOfferInfo.getOfferKey();
        } else {
            OfferInfo userSelectedOfferInfo = internalConfig.getUserSelectedOfferInfo();
            String selectedOfferKey = userSelectedOfferInfo == null ? null : userSelectedOfferInfo.getOfferKey();
            OfferInfo userSelectedOfferInfo3 = internalConfig.getUserSelectedOfferInfo();
            SKU sku;
            String skuId = (userSelectedOfferInfo3 == null || (sku = userSelectedOfferInfo3.getSku()) == null) ? null : sku.getSkuId();
            offerKey = k.F(skuId, selectedOfferKey);
        }
        // If the user's chosen offer is missing from the applied offer map, the choice is cleared,
        // the not-applied view is shown and the heading reads better offer found.
        if (internalConfig.getUserSelectedOfferInfo() != null) {
            Map<String, OfferInfo> offerMap2;
            OfferInfo offerInfo = (selectedOfferInfo == null || (offerMap2 = selectedOfferInfo.getOfferMap()) == null) ? null : offerMap2.get(offerKey);
            if (offerInfo == null) {
                internalConfig.setUserSelectedOfferInfo(null);
                findViewById3.setVisibility(0);
                findViewById.setText(((Context) obj).getText(R.string.payu_better_offer_found));
            }
        }
        // The close icon gets a click listener built from the dialog, and a task built from the
        // dialog is posted on the heading view to run after 15000 ms.
        dialog.show();
        findViewById2.setOnClickListener(new com.lanrano.aiimsgeneric.adapter.DialogClickListener(dialog, 3));
        findViewById.postDelayed(new com.google.android.exoplayer2.source.smoothstreaming.d(dialog, 20), 15000L);
    }

    /**
     * Visit on entry; target must be a StringBuilder. A y node appends its A() text as is when n.H
     * of its a field holds or it is an org.jsoup.nodes.d; otherwise the text goes through
     * org.jsoup.internal.c.a with the y.D result. An n node first adds one space when the builder
     * is non-empty, its d.d flag is set or p() is "br", and y.D is false.
     */
    @Override // org.jsoup.select.r
    public final void b(u uVar, int i) {
        boolean z = uVar instanceof y;
        Object obj = this.target;
        if (z) {
            y yVar = (y) uVar;
            StringBuilder sb = (StringBuilder) obj;
            List list = n.h;
            String text = yVar.A();
            if (n.H(yVar.a) || (yVar instanceof org.jsoup.nodes.d)) {
                sb.append(text);
            } else {
                org.jsoup.internal.c.a(text, sb, y.D(sb));
            }
        } else if (uVar instanceof n) {
            n nVar = (n) uVar;
            StringBuilder sb2 = (StringBuilder) obj;
            if (sb2.length() > 0 && (nVar.d.d || nVar.p().equals("br")) && !y.D(sb2)) {
                sb2.append(' ');
            }
        }
    }

    /**
     * Target must be a PollingTransport. A packet arriving while OPENING first promotes the
     * transport to OPEN, makes it writable and calls h with "open". A close packet then sets
     * CLOSED, calls h with "close" and returns false. Any other packet is passed to h under
     * "packet" and the method returns true.
     */
    public final boolean handlePacket(Packet packet) {
        PollingTransport transport = (PollingTransport) this.target;
        ReadyState readyState = transport.readyState;
        ReadyState readyState2 = ReadyState.OPENING;
        if (readyState == readyState2) {
            transport.readyState = ReadyState.OPEN;
            transport.writable = true;
            transport.h("open");
        }
        if ("close".equals(packet.type)) {
            transport.readyState = ReadyState.CLOSED;
            transport.h("close");
            return false;
        }
        transport.h("packet", packet);
        return true;
    }

    /**
     * Visit on exit; target must be a StringBuilder. After an n node with its d.d flag set, one
     * space is added when the node from n() is a y, or an n whose d.e is false, unless y.D(sb) is
     * true.
     */
    @Override // org.jsoup.select.r
    public final void d(u uVar, int i) {
        if (uVar instanceof n) {
            n nVar = (n) uVar;
            u next = uVar.n();
            if (nVar.d.d && (next instanceof y || (next instanceof n && !((n) next).d.e))) {
                StringBuilder sb = (StringBuilder) this.target;
                if (!y.D(sb)) {
                    sb.append(' ');
                }
            }
        }
    }

    /**
     * Target must be the Stack made by the int constructor with 5. A piece for which i() holds is
     * pushed, after being merged with smaller pieces at the top of the stack. Any other piece must
     * be an e0: its c and d parts are pushed in that order by recursion. Any other type throws
     * IllegalArgumentException.
     */
    public final void pushByteString(f fVar) {
        if (fVar.i()) {
            int size = fVar.size();
            int[] iArr = e0.h;
            // binarySearch returns -(insertion point)-1 when the size is absent, so (-r)-2 is the
            // index of the largest entry below the size. A size between e0.h[3] and e0.h[4]
            // returns -5, which becomes 3, making i2 = e0.h[4].
            int binarySearch = Arrays.binarySearch(iArr, size);
            if (binarySearch < 0) {
                binarySearch = (-binarySearch) - 2;
            }
            int i2 = iArr[binarySearch + 1];
            Stack stack = (Stack) this.target;
            // If the stack top is smaller than i2, it is popped. Further tops smaller than
            // iArr[binarySearch] are joined onto its left with e0 before fVar is joined on the
            // right.
            if (!stack.isEmpty() && ((f) stack.peek()).size() < i2) {
                int i3 = iArr[binarySearch];
                f left = (f) stack.pop();
                while (!stack.isEmpty() && ((f) stack.peek()).size() < i3) {
                    left = new e0((f) stack.pop(), left);
                }
                e0 e0Var3 = new e0(left, fVar);
                // The combined piece keeps absorbing tops smaller than the e0.h entry just above
                // its b value, then is pushed; the first top at least that large stops the loop.
                while (!stack.isEmpty()) {
                    int[] iArr2 = e0.h;
                    int binarySearch2 = Arrays.binarySearch(iArr2, e0Var3.b);
                    if (binarySearch2 < 0) {
                        binarySearch2 = (-binarySearch2) - 2;
                    }
                    int i4 = iArr2[binarySearch2 + 1];
                    if (((f) stack.peek()).size() >= i4) {
                        break;
                    }
                    e0Var3 = new e0((f) stack.pop(), e0Var3);
                }
                stack.push(e0Var3);
                return;
            }
            // With an empty stack, or a top at least i2 in size, the piece is pushed unchanged.
            stack.push(fVar);
            return;
        }
        if (fVar instanceof e0) {
            e0 e0Var4 = (e0) fVar;
            pushByteString(e0Var4.c);
            pushByteString(e0Var4.d);
            return;
        }
        throw new IllegalArgumentException("Has a new type of ByteString been created? Found " + fVar.getClass());
    }

    /**
     * Target must be an ImageDetailsViewModel; the generated details are stored in its
     * imageDetails.
     */
    @Override // com.payu.base.listeners.OnFetchImageListener
    public final void onImageGenerated(ImageDetails imageDetails) {
        ((ImageDetailsViewModel) this.target).imageDetails.setValue(imageDetails);
    }

    /**
     * Holds the Context that showOfferAppliedDialog casts target to.
     */
    public SharedContextHandler(Context context) {
        this.target = context;
    }

    public SharedContextHandler(TransportTarget transportTarget) {
        this.target = transportTarget;
    }

    /**
     * Mode 5 gives the Stack used by pushByteString; any other value gives an empty Bundle, which
     * no method in this class reads.
     */
    public SharedContextHandler(int i) {
        this.target = i != 5 ? new Bundle() : new Stack();
    }
}
