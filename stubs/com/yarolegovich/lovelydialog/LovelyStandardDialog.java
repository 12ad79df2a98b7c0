// Stand-in for com.yarolegovich.lovelydialog.LovelyStandardDialog (LovelyDialog library, not served
// here): a dialog with a coloured top bar and icon, a title, a message and up to two buttons; a
// button runs its listener and then closes the dialog.
package com.yarolegovich.lovelydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * No neutral button and no string-resource overloads of the text and button setters here, unlike
 * the library.
 */
public class LovelyStandardDialog {
    public enum ButtonLayout { HORIZONTAL, VERTICAL }

    private final Dialog dialog;
    private final LinearLayout top;
    private final ImageView icon;
    private final TextView title;
    private final TextView message;
    private final Button positive;
    private final Button negative;

    public LovelyStandardDialog(Context context, ButtonLayout layout) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER);
        top.setPadding(pad, pad, pad, pad);
        icon = new ImageView(context);
        top.addView(icon);
        root.addView(top);
        title = new TextView(context);
        title.setPadding(pad, pad, pad, 0);
        title.setTextSize(18);
        title.setVisibility(View.GONE);
        root.addView(title);
        message = new TextView(context);
        message.setPadding(pad, pad / 2, pad, pad);
        message.setVisibility(View.GONE);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(layout == ButtonLayout.VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        negative = new Button(context);
        negative.setVisibility(View.GONE);
        buttons.addView(negative);
        positive = new Button(context);
        positive.setVisibility(View.GONE);
        buttons.addView(positive);
        root.addView(buttons);
        dialog.setContentView(root);
    }

    public LovelyStandardDialog setTopColorRes(int colorRes) {
        top.setBackgroundColor(top.getContext().getResources().getColor(colorRes, null));
        return this;
    }

    public LovelyStandardDialog setButtonsColorRes(int colorRes) {
        int color = top.getContext().getResources().getColor(colorRes, null);
        positive.setTextColor(color);
        negative.setTextColor(color);
        return this;
    }

    public LovelyStandardDialog setIcon(int iconRes) {
        icon.setImageResource(iconRes);
        return this;
    }

    public LovelyStandardDialog setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public LovelyStandardDialog setMessage(String text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
        return this;
    }

    public LovelyStandardDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(positive, text, listener);
    }

    public LovelyStandardDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(negative, text, listener);
    }

    private LovelyStandardDialog setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }
}
