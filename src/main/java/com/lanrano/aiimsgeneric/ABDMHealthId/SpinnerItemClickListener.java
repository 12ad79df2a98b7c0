/*
 * Handles a pick from one of CreateHealthID's suggestion lists. The variant selects the list: 0
 * for states, 1 for districts and any other value for the lookup list. Each branch reads the
 * clicked item from the stored adapter and copies its code and name to the activity. It then hides
 * that input's cursor and calls refreshForm. The district branch then also calls
 * onDistrictSelected with the new code.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final int variant;
    public final CreateHealthID activity;
    public final ArrayAdapter adapter;

    public SpinnerItemClickListener(CreateHealthID activity, ArrayAdapter adapter, int i) {
        this.variant = i;
        this.activity = activity;
        this.adapter = adapter;
    }

    /**
     * The position is looked up in the adapter given at construction, not in parent, so that
     * adapter must be the one backing the clicked list.
     */
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (this.variant) {
            case 0: {
                CreateHealthID activity = this.activity;

                ArrayAdapter adapter = this.adapter;

                // The cast requires the state adapter to hold StateItem objects; any other type
                // throws ClassCastException.
                StateItem item = (StateItem) adapter.getItem(position);

                // Set code and name
                activity.stateCode = item.code;
                activity.stateName = item.name;

                // Set cursor off
                activity.stateInput.setCursorVisible(false);
                activity.refreshForm();

                return;
            }
            case 1: {
                CreateHealthID activity = this.activity;

                ArrayAdapter adapter = this.adapter;

                // Here the adapter must hold DistrictItem objects.
                DistrictItem item = (DistrictItem) adapter.getItem(position);

                // Set code and name
                activity.districtCode = item.code;
                activity.districtName = item.name;


                // Set cursor off
                activity.districtInput.setCursorVisible(false);
                activity.refreshForm();

                // This runs only after the district code and name are stored and the form is
                // refreshed.
                activity.onDistrictSelected(item.code);
                return;
            }
            default: {
                CreateHealthID activity = this.activity;

                ArrayAdapter adapter = this.adapter;

                // Any variant other than 0 or 1 treats the adapter's items as LookupItem.
                final LookupItem item = (LookupItem) adapter.getItem(position);

                // Set code and name
                activity.lookupCode = item.code;
                activity.lookupName = item.name;

                //set cursor off
                activity.lookupInput.setCursorVisible(false);
                activity.refreshForm();

                return;
            }

        }
    }
}
