/*
 * Reacts to a radio group selection in one of two ways chosen by kind, casting target to suit.
 * Kind 2 drives a b account view: picking the button whose id is j dims and disables view b, sets
 * k and shows field f, while any other button re-enables b and hides f. In both cases h receives
 * an entry of list g. Every other kind stores the checked id and its label on a t fragment,
 * recomputes the view model's t flag, shows the label in x and sets j.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.payu.base.models.PayUBeneficiaryAccountType;
import com.payu.ui.view.fragments.t;
import com.payu.ui.viewmodel.p;

// Cut from src/main/java/.../appointment/RadioCheckedListener.java: kind 2 and the default kind,
// PayU checkout UI internals (the beneficiary account view and the account-type fragment under
// shrunk names; no app caller).
public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (kind) {
            case 2: {
                com.payu.commonui.view.customViews.b accountView = (com.payu.commonui.view.customViews.b) this.target;
                if (i == accountView.j) {
                    View view2 = accountView.b;
                    if (view2 != null) {
                        view2.setAlpha(0.5f);
                    }
                    if (view2 != null) {
                        view2.setEnabled(false);
                    }
                    // This method sets k to true only here and does not clear it in the other
                    // branch.
                    accountView.k = true;
                    EditText editText = accountView.f;
                    editText.setVisibility(0);
                } else {
                    View view4 = accountView.b;
                    if (view4 != null) {
                        view4.setAlpha(1.0f);
                    }
                    if (view4 != null) {
                        view4.setEnabled(true);
                    }
                    EditText editText2 = accountView.f;
                    editText2.setVisibility(8);
                }
                // The checked id minus one is the index into g: id 3 takes index 2, so this lines
                // up only when the button ids count from 1 in g's order.
                accountView.h = (String) accountView.g.get(i - 1);
                return;
            }

            default: { // PayU account type selection
                t fragment = (t) this.target;
                fragment.G = i;
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);
                CharSequence charSequence;
                // No button for the id, or a button with null text, leaves selected null.
                String selected = (radioButton == null || (charSequence = radioButton.getText()) == null) ? null : charSequence.toString();
                fragment.F = selected;
                p viewModel = fragment.A;
                if (viewModel != null) {
                    // A null or empty label gives false, as does one whose h0 result has no
                    // characters. Otherwise t is true when E matches the label against the savings
                    // or the current type name.
                    if (selected == null || selected.length() == 0) {
                        viewModel.t = false;
                    } else if (kotlin.text.m.h0(selected).toString().length() == 0) {
                        viewModel.t = false;
                    } else {
                        viewModel.t = kotlin.text.m.E(selected, PayUBeneficiaryAccountType.SAVINGS.getTypeName(), true)
                                || kotlin.text.m.E(selected, PayUBeneficiaryAccountType.CURRENT.getTypeName(), true);
                    }
                }
                TextView textView = fragment.x;
                if (textView != null) {
                    textView.setText(fragment.F);
                }
                // A is read again after x is updated, and j is set to TRUE on every change, also
                // when t became false.
                p updatedViewModel = fragment.A;
                if (updatedViewModel != null) {
                    updatedViewModel.j.setValue(Boolean.TRUE);
                }
                return;
            }
        }
    }
}
