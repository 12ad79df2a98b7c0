/*
 * Opens the doctor's document screen for request TR404 with the request id as its extra, and
 * checks that the toast it shows says no document was found.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.LocalServerTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The doctor's view of a tele request's documents (opened from the desk with the request id). */
@RunWith(AppRunner.class)
public class ViewDocumentTest extends LocalServerTest {
    @Test
    public void aRequestWithoutDocumentsSaysSo() {
        Robolectric.buildActivity(ViewDocumentActivity.class, new Intent().putExtra("requestId", "TR404")).setup();
        // The toast only comes after the screen's server reply, so the test polls until a toast
        // exists before it compares the text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No document found.", ShadowToast.getTextOfLatestToast());
    }
}
