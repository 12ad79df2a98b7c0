/*
 * Holds eleven final view references, set once by the constructor and never changed. There are no
 * lookups or null checks, so a view that was not found stays null and fails only when used.
 */
package com.example.BioMedicalWaste;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of the bmw_alert_dialog layout (its view binding), in the order
 * BmwDashboardActivity.showCollectionDialog looks them up: a_3 the root card, b LocationSpinner,
 * c LocationSpinners, d btnAddMore, e btnSave, f closeButton, g collectedbyEditText, h dateEditText,
 * i editTextBrNo (the barcode), j imageViewBarcodeScanner, k weightEditText.
 */
public final class p {
    public final CardView a_3;
    public final TextInputLayout b;
    public final AutoCompleteTextView c;
    public final Button d;
    public final AppCompatButton e;
    public final ImageView f;
    public final EditText g;
    public final EditText h;
    public final EditText i;
    public final ImageButton j;
    public final EditText k;

    /**
     * Arguments are assigned in the same order as the fields are declared. Because g, h, i and k
     * are all EditText, passing two of them in swapped order compiles without error and quietly
     * binds the wrong views.
     */
    public p(CardView a_3, TextInputLayout b, AutoCompleteTextView c, Button d, AppCompatButton e, ImageView f,
             EditText g, EditText h, EditText i, ImageButton j, EditText k) {
        this.a_3 = a_3;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
    }
}
