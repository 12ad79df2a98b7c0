/*
 * Plain mutable holder; progressBar starts as null and holds whatever view the row code assigns to
 * it.
 */
package com.lanrano.aiimsgeneric.adapter;

import android.widget.ProgressBar;

/**
 * Views of one teleconsultation row that DispatchClickListener type 1 reads: the progress shown
 * while its prescription downloads.
 */
public final class ConsultationViewHolder {
    public ProgressBar progressBar;
}
