/*
 * Holder for the text and image views of one prescription list row.
 */
package com.lanrano.aiimsgeneric.prescriptionscanner.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public final class PrescriptionViewHolder {
       public TextView nameText;
       public TextView propellantText;
       public TextView visitNo;
       public ImageView uploadedImage;
   }
