/*
 * Drives BmwDashboardActivity under Robolectric against LocalServerTest's data. The test waits for
 * two locations to load, opens the dropdown popup and types a search. It then binds and taps a
 * result row by hand and checks the chosen id, the dropdown text and that the popup closed.
 */
package com.example.BioMedicalWaste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.LocalServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** B2: the grouped location list opens, a search narrows it, and a tapped row becomes the location. */
@RunWith(AppRunner.class)
public class BmwLocationPickTest extends LocalServerTest {

    @Test
    public void searchThenPickALocation() throws Exception {
        BmwDashboardActivity activity = Robolectric.buildActivity(BmwDashboardActivity.class).setup().get();
        waitFor(() -> activity.locations.size() == 2);

        activity.views.dropdownTextView.performClick();
        assertTrue(activity.locationPopup.isShowing());
        // Two loaded locations give four adapter items, so the count includes the grouping rows.
        assertEquals(4, activity.locationAdapter.getItemCount());

        EditText search = activity.locationPopup.getContentView().findViewById(com.example.aiims_rx_creation.R.id.searchEditText);
        search.setText("theatre");
        // Filtering runs as the text is set, so the count is already 2 here.
        assertEquals(2, activity.locationAdapter.getItemCount());
        assertEquals("OT", activity.locationAdapter.items.get(0));

        RecyclerView list = activity.locationPopup.getContentView().findViewById(com.example.aiims_rx_creation.R.id.recyclerView);
        // Creating and binding position 1 directly gives a row to tap without waiting for the
        // RecyclerView's layout pass.
        RecyclerView.ViewHolder row = activity.locationAdapter.onCreateViewHolder(list, 1);
        activity.locationAdapter.onBindViewHolder(row, 1);
        row.itemView.performClick();

        // Row 1 of the filtered list must resolve to location id 21, shown as "Main Operation
        // Theatre - OT".
        assertEquals(21, activity.locationId);
        assertEquals("Main Operation Theatre - OT", activity.views.dropdownTextView.getText().toString());
        assertFalse(activity.locationPopup.isShowing());
    }
}
