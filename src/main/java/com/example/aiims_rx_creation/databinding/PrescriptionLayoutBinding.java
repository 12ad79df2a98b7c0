/*
 * Groups references to the patient demographic screen's views under generic field names. Every
 * field is typed Object, so any caller must cast to the widget type before use. The constructor
 * maps each incoming view to a field, sometimes under a different name, and two views are stored
 * twice.
 */
package com.example.aiims_rx_creation.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.aiims_rx_creation.util.FullLengthListView;



public final class PrescriptionLayoutBinding {
    public final Object rootView;
    public final Object crNo;
    public final Object backButton;
    public final Object buttonsLayout;
    public final Object card;
    public final Object cardView;
    public final Object container;
    public final Object contentLayout;
    public final Object countText;
    public final Object dateText;
    public final Object descriptionText;
    public final Object footerLayout;
    public final Object headerLayout;
    public final Object iconView;
    public final Object listView;
    public final Object menuButton;
    public final Object nameText;
    public final Object patientList;
    public final Object statusText;
    public final Object subtitleText;
    public final Object submitButton;
    public final Object titleText;

    public PrescriptionLayoutBinding(RelativeLayout patientList, ImageButton copyImageButton, FullLengthListView listView,
            ImageButton backButton, FrameLayout descriptionText, TextView category, ConstraintLayout buttonsLayout,
            ConstraintLayout footerLayout, TextView crNo, TextView cardView, CardView card, TextView dob,
            LinearLayout headerLayout, LinearLayout contentLayout, TextView name, Button newDepartmentvisitButton,
            TextView dateText, ImageView iconView, TextView regDateEv, ConstraintLayout container) {
        // activity_patient_demographic, as patientDemographic reads it: menuButton closes, backButton
        // copies the CR number, submitButton opens a new department visit.
        this.patientList = patientList;
        // rootView and patientList hold the same RelativeLayout, so either field reaches the
        // screen root.
        this.rootView = patientList;
        // The copyImageButton argument goes to backButton, while the backButton argument goes to
        // menuButton below. Callers wiring listeners must use these field names, not the parameter
        // names.
        this.backButton = copyImageButton;
        this.listView = listView;
        this.menuButton = backButton;
        this.descriptionText = descriptionText;
        this.buttonsLayout = buttonsLayout;
        this.footerLayout = footerLayout;
        this.crNo = crNo;
        // countText is a second reference to the CR number TextView, not a separate view.
        this.countText = crNo;
        this.cardView = cardView;
        this.card = card;
        this.subtitleText = dob;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.nameText = name;
        this.submitButton = newDepartmentvisitButton;
        this.dateText = dateText;
        this.iconView = iconView;
        // Several fields take differently named arguments: titleText holds regDateEv, statusText
        // holds category, subtitleText holds dob and nameText holds name.
        this.titleText = regDateEv;
        this.statusText = category;
        this.container = container;
    }
}
