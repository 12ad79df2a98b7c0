/*
 * Page-3 button handler for PrescriptionImageFragment. It marks page 3 as selected, gives its
 * button the primary colour with white text, resets the other two buttons, and shows only image3.
 */
package com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments;

import android.graphics.Color;
import android.view.View;

import com.lanrano.aiimsnagpur.R;

public final class Page3ClickListener implements View.OnClickListener {
    public final PrescriptionImageFragment owner;

    public Page3ClickListener(PrescriptionImageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // RotateClickListener reads selectedPage, so this decides which image the rotate button
        // turns.
        owner.selectedPage = 3;
        owner.page3Button.setBackgroundResource(R.color.colorPrimary);
        owner.page3Button.setTextColor(Color.WHITE);
        owner.page1Button.setBackgroundResource(R.color.btnBackground);
        owner.page1Button.setTextColor(Color.BLACK);
        owner.page2Button.setBackgroundResource(R.color.btnBackground);
        owner.page2Button.setTextColor(Color.BLACK);

        owner.image2.setVisibility(View.GONE);
        owner.image3.setVisibility(View.VISIBLE);
        owner.image1.setVisibility(View.GONE);
    }
}
