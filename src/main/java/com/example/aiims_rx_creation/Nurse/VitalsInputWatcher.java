/*
 * Two unrelated input behaviours share one watcher class, chosen by the integer passed to the
 * constructor. Modes 0 to 3 act only in afterTextChanged, rewriting the edited text in place.
 * Every other mode acts only in onTextChanged: it reads the weight and height fields from the
 * vitals screen's binding and writes the BMI result, or an empty string, into that binding's
 * amount field. Each replace call in afterTextChanged causes the watcher to run again. The
 * repetition stops because each rewrite shortens the text until it passes every check and the
 * method returns without editing.
 */
package com.example.aiims_rx_creation.Nurse;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Modes 0-3 limit a vital field to three integer digits and two decimals;
 * any other mode recomputes the BMI from weight (kg) and height (cm).
 */
public final class VitalsInputWatcher implements TextWatcher {
    /**
     * Fixed at construction; 0 to 3 select text trimming, and any other value selects the BMI
     * calculation.
     */
    public final int mode;
    /**
     * Screen whose binding supplies the weight (flag), height (name) and BMI (amount) fields used
     * in the BMI mode.
     */
    public final patient_vitals vitals;

    public VitalsInputWatcher(patient_vitals vitals, int i) {
        this.mode = i;
        this.vitals = vitals;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // In modes 0 to 3 this method does nothing, because their work happens after the change in
        // afterTextChanged.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                break;
            default:
                // Both fields are read fresh on each call, so the BMI always reflects the current
                // text of both.
                String weightText = ((EditText) this.vitals.binding.flag).getText().toString();
                String heightText = ((EditText) this.vitals.binding.name).getText().toString();
                // If either input is blank, the BMI field is cleared rather than left showing a
                // stale value.
                if (weightText.isEmpty() || heightText.isEmpty()) {
                    ((EditText) this.vitals.binding.amount).setText("");
                    break;
                } else {
                    try {
                        // height is entered in cm, BMI uses metres
                        double heightMeters = Double.parseDouble(heightText) / 100.0d;
                        // A height of zero or less would make the division meaningless, so the
                        // result is cleared instead. For example, 70 kg and 175 cm give 1.75 m,
                        // and 70 / 3.0625 = 22.857 is shown as "22.86".
                        if (heightMeters > 0.0d) {
                            ((EditText) this.vitals.binding.amount).setText(String.format("%.2f", Double.valueOf(Double.parseDouble(weightText) / (heightMeters * heightMeters))));
                            break;
                        } else {
                            ((EditText) this.vitals.binding.amount).setText("");
                            break;
                        }
                    } catch (NumberFormatException e) {
                        ((EditText) this.vitals.binding.amount).setText("");
                        break;
                    }
                }
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            // A value such as ".5" loses its leading dot and becomes "5"; that edit runs the
            // watcher again on the new text.
            case 0: {
                String text = editable.toString();
                if (text.startsWith(".")) {
                    editable.replace(0, 1, "");
                    return;
                }
                // Without a decimal point only the first three digits are kept, so "1234" becomes
                // "123".
                if (!text.contains(".")) {
                    if (text.length() > 3) {
                        editable.replace(0, editable.length(), text.substring(0, 3));
                        return;
                    }
                    return;
                }
                // The split drops trailing empty strings, so "12." yields one part, decimalPart is
                // "", and the text is left as typed.
                String[] parts = text.split("\\.");
                String integerPart = parts[0];
                String decimalPart = parts.length > 1 ? parts[1] : "";
                // The integer part is cut to three digits and any decimals are kept, so "1234.5"
                // becomes "123.5".
                if (integerPart.length() > 3) {
                    editable.replace(0, editable.length(), integerPart.substring(0, 3) + (!decimalPart.isEmpty() ? ".".concat(decimalPart) : ""));
                    return;
                }
                // Only two decimals are kept, so "98.456" becomes "98.45".
                if (decimalPart.length() > 2) {
                    editable.replace(0, editable.length(), integerPart + "." + decimalPart.substring(0, 2));
                    return;
                }
                return;
            }
            // Same trimming rules as mode 0.
            case 1: {
                String text = editable.toString();
                if (text.startsWith(".")) {
                    editable.replace(0, 1, "");
                    return;
                }
                if (!text.contains(".")) {
                    if (text.length() > 3) {
                        editable.replace(0, editable.length(), text.substring(0, 3));
                        return;
                    }
                    return;
                }
                String[] parts = text.split("\\.");
                String integerPart = parts[0];
                String decimalPart = parts.length > 1 ? parts[1] : "";
                if (integerPart.length() > 3) {
                    editable.replace(0, editable.length(), integerPart.substring(0, 3) + (!decimalPart.isEmpty() ? ".".concat(decimalPart) : ""));
                    return;
                }
                if (decimalPart.length() > 2) {
                    editable.replace(0, editable.length(), integerPart + "." + decimalPart.substring(0, 2));
                    return;
                }
                return;
            }
            // Same trimming rules as mode 0.
            case 2: {
                String text = editable.toString();
                if (text.startsWith(".")) {
                    editable.replace(0, 1, "");
                    return;
                }
                if (!text.contains(".")) {
                    if (text.length() > 3) {
                        editable.replace(0, editable.length(), text.substring(0, 3));
                        return;
                    }
                    return;
                }
                String[] parts = text.split("\\.");
                String integerPart = parts[0];
                String decimalPart = parts.length > 1 ? parts[1] : "";
                if (integerPart.length() > 3) {
                    editable.replace(0, editable.length(), integerPart.substring(0, 3) + (!decimalPart.isEmpty() ? ".".concat(decimalPart) : ""));
                    return;
                }
                if (decimalPart.length() > 2) {
                    editable.replace(0, editable.length(), integerPart + "." + decimalPart.substring(0, 2));
                    return;
                }
                return;
            }
            // Same trimming rules as mode 0.
            case 3: {
                String text = editable.toString();
                if (text.startsWith(".")) {
                    editable.replace(0, 1, "");
                    return;
                }
                if (!text.contains(".")) {
                    if (text.length() > 3) {
                        editable.replace(0, editable.length(), text.substring(0, 3));
                        return;
                    }
                    return;
                }
                String[] parts = text.split("\\.");
                String integerPart = parts[0];
                String decimalPart = parts.length > 1 ? parts[1] : "";
                if (integerPart.length() > 3) {
                    editable.replace(0, editable.length(), integerPart.substring(0, 3) + (!decimalPart.isEmpty() ? ".".concat(decimalPart) : ""));
                    return;
                }
                if (decimalPart.length() > 2) {
                    editable.replace(0, editable.length(), integerPart + "." + decimalPart.substring(0, 2));
                    return;
                }
                return;
            }
            // The BMI mode does no post-edit trimming; its work is done in onTextChanged.
            default:
                return;
        }
    }

    /**
     * No state needs to be captured before a change in any mode.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
