/*
 * Page-1 button handler for PrescriptionImageFragment. It marks page 1 as selected, gives its
 * button the primary colour with white text, resets the other two buttons, and shows only image1.
 */
package com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments;

import android.graphics.Color;
import android.view.View;

import com.lanrano.aiimsnagpur.R;

public final class Page1ClickListener implements View.OnClickListener {
    public final PrescriptionImageFragment owner;

    public Page1ClickListener(PrescriptionImageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // RotateClickListener reads selectedPage, so this decides which image the rotate button
        // turns.
        owner.selectedPage = 1;
        owner.page1Button.setBackgroundResource(R.color.colorPrimary);
        owner.page1Button.setTextColor(Color.WHITE);
        owner.page2Button.setBackgroundResource(R.color.btnBackground);
        owner.page2Button.setTextColor(Color.BLACK);
        owner.page3Button.setBackgroundResource(R.color.btnBackground);
        owner.page3Button.setTextColor(Color.BLACK);

        owner.image2.setVisibility(View.GONE);
        owner.image3.setVisibility(View.GONE);
        owner.image1.setVisibility(View.VISIBLE);
    }
}
