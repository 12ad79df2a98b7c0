/*
 * Shows a chat bot bottom sheet as soon as the activity is created: the activity's layout is set
 * and its window pinned to the bottom, then a BottomSheetDialog themed with DialogSlideAnim is
 * built, sized and shown. The dialog is kept in a field so CancelClickListener can cancel it from
 * the sheet's cancel button.
 */
package com.lanrano.aiimsgeneric.chatbot;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.aiimsnagpur.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ChatBotActivity extends AppCompatActivity {

    public BottomSheetDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_chat_bot);

        this.getWindow().setGravity(Gravity.BOTTOM);

        BottomSheetDialog materialDialog = new BottomSheetDialog(new ContextThemeWrapper(this, R.style.DialogSlideAnim), 0);
        // Assigned before the listener is attached, because a cancel click reads activity.dialog.
        dialog = materialDialog;
        materialDialog.setContentView(R.layout.chatbot_dialog);
        dialog.setTitle("Custom Alert Dialog");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = this.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // Width matches the full screen in pixels, while the height is a fixed 500 pixels on any
        // display.
        dialog.getWindow().setLayout(width, 500);

        // The button is looked up only after the dialog's content view is set; without it this
        // lookup returns null and setting the listener throws.
        Button btnCancel = (Button) dialog.findViewById(R.id.cancel);
        btnCancel.setOnClickListener(new CancelClickListener(this));

        BottomSheetDialog dialog = this.dialog;
        dialog.show();
    }
}
