/*
 * Added and removed are overloaded by item type, so ItemChipAdapter picks the matching method with
 * an instanceof check and a cast; the edit methods carry plain strings.
 */
package com.example.aiims_rx_creation.adaptor;

import com.example.aiims_rx_creation.model.ChiefComplaintItem;
import com.example.aiims_rx_creation.model.DiagnosisItem;
import com.example.aiims_rx_creation.model.DrugAdviceItem;
import com.example.aiims_rx_creation.model.InvestigationItem;

/** What a chip or card list of the prescription steps reports back. */
public interface ItemCallback {
    void onItemAdded(ChiefComplaintItem item);

    void onItemRemoved(ChiefComplaintItem item);

    void onEditDuration(String text);

    void onEditSide(String side);

    void onItemAdded(InvestigationItem item);

    void onItemRemoved(InvestigationItem item);

    void onItemAdded(DiagnosisItem item);

    void onItemRemoved(DiagnosisItem item);

    /**
     * Numbered names are needed for the String-taking methods, because Java cannot overload
     * methods with identical parameter lists.
     */
    void onEditDuration2(String text);

    void onItemAdded(DrugAdviceItem item);

    void onItemRemoved(DrugAdviceItem item);

    void onEditDuration3(String text);

    void onEditSide2(String side);
}
