/*
 * Filters the dashboard's grouped locations as the user types and writes the result straight into
 * the list that LocationAdapter shows. Only onTextChanged does any work, and only in mode 0, which
 * the constructor always sets. The source map holds one list of items per location type. A group
 * whose type matches the query is kept whole under its header; otherwise only the items whose
 * names match are kept, under a header added once.
 */
package com.example.BioMedicalWaste;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SearchTextWatcher implements TextWatcher {
    // 0 = location search, 1 = checkout input length check
    public final int mode;
    public final Object extra;
    public final Object source;

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mode != 0) {
            return;
        }
        // Matching is a case-insensitive substring test, so an empty query matches every type and
        // every group is shown.
        String query = s.toString().toLowerCase();
        ArrayList<Object> filteredList = new ArrayList<>();
        Map<?, List<LocationItem>> groupedMap = (Map<?, List<LocationItem>>) source;

        // Groups come out in the map's iteration order, which a HashMap does not specify.
        for (Map.Entry<?, List<LocationItem>> entry : groupedMap.entrySet()) {
            List<LocationItem> sublist = entry.getValue();
            // Every group list must be non-empty, since its first item supplies the header; an
            // empty list throws.
            LocationItem first = sublist.get(0);

            // For query "ward", a group of type "Ward" keeps all its items, while a group of type
            // "Lab" keeps only the items whose names contain "ward".
            if (first.locationType.toLowerCase().contains(query)) {
                filteredList.add(first.locationType);
                filteredList.addAll(sublist);
            } else {
                boolean added = false;
                for (LocationItem item : sublist) {
                    if (item.locationName.toLowerCase().contains(query)) {
                        if (!added) {
                            filteredList.add(item.locationType);
                            added = true;
                        }
                        filteredList.add(item);
                    }
                }
            }
        }

        // Pass filtered list to adapter
        LocationAdapter locationAdapter = ((BmwDashboardActivity) extra).locationAdapter;
        // The adapter's own list is cleared and refilled rather than replaced, because its items
        // field is final.
        List items = locationAdapter.items;
        items.clear();
        items.addAll(filteredList);
        locationAdapter.notifyDataSetChanged();
    }

    public SearchTextWatcher(BmwDashboardActivity extra, HashMap source) {
        mode = 0;
        this.extra = extra;
        this.source = source;
    }
}
