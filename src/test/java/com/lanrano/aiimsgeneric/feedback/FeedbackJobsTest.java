/*
 * Checks the patient's feedback form and the doctor's feedback chart against the local server, and
 * supplies helpers that other test classes import. fromPatientHome signs a patient in and returns
 * the intent a home card starts. withText finds a view by its exact text, and tap sends real touch
 * events so a smiley rating view picks a level as it would from a finger. The chart test first
 * writes ratings straight to the feedback URL with submit, then reads them back through the
 * doctor's screen. The unreachable-server tests stop the server and restart it in a finally block.
 */
package com.lanrano.aiimsgeneric.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.DoctorDrawerHomeActivity;
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;
import com.lanrano.aiimsgeneric.util.AppConstants;
import android.widget.ListView;
import android.widget.RadioButton;
import java.net.HttpURLConnection;
import java.net.URL;
import localserver.HospitalServer;
import com.lanrano.aiimsnagpur.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The patient's OPD feedback and the doctor's feedback chart. */
@RunWith(AppRunner.class)
public class FeedbackJobsTest extends LocalServerTest {
    /** Signs the patient of 9123456780 in through the login screen and opens the card's screen from the patient home. */
    public static Intent fromPatientHome(int card) {
        LoginMainScreenActivity login = Robolectric.buildActivity(LoginMainScreenActivity.class).setup().get();
        login.mobileText.setText("9123456780");
        login.loginButton.performClick();
        // The home is built only after the login has started its next screen, so the sign-in has
        // completed first. The home itself is built with no intent.
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
        PatientDrawerHomeActivity home = Robolectric.buildActivity(PatientDrawerHomeActivity.class).setup().get();
        home.findViewById(card).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** The view under root whose text is the given one. */
    public static View withText(View root, String text) {
        // The match is on the whole text. The search is depth-first and returns the first match,
        // or null when nothing under root has that text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger's tap on the smiley of the level, through the screen's window (the row scrolled into view). */
    static void tap(View smiley, int level) {
        // With immediate set to true, the enclosing scroll view jumps at once so the row is on
        // screen before its position is read. Otherwise the touch could land outside the visible
        // window.
        smiley.requestRectangleOnScreen(new Rect(0, 0, smiley.getWidth(), smiley.getHeight()), true);
        int[] at = new int[2];
        smiley.getLocationInWindow(at);
        // The view is taken as five equal cells, and x is the middle of the level-th one. For a
        // 500-pixel-wide view, level 3 gives 500 × 2.5 / 5 = 250 and level 1 gives 50; y is the
        // vertical middle.
        float x = at[0] + smiley.getWidth() * (level - 0.5f) / 5, y = at[1] + smiley.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The events go to the root view, so they pass through normal hit-testing to whatever view
        // lies at the point, as a finger's would.
        smiley.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        smiley.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void ratingsAreSentAndThankYouClosesTheScreen() {
        Intent intent = fromPatientHome(R.id.card_feedback);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        int[] ids = {R.id.smile_rating1, R.id.smile_rating2, R.id.smile_rating3, R.id.smile_rating4, R.id.smile_rating5,
                R.id.smile_rating6, R.id.smile_rating7, R.id.smile_rating8, R.id.smile_rating9, R.id.smile_rating10};
        for (int q = 0; q < 10; q++) {
            // q % 5 + 1 cycles 1 to 5 twice: questions 1 and 6 get 1, and questions 5 and 10 get
            // 5. The loop after sending expects exactly those values in rq1 to rq10.
            tap(activity.findViewById(ids[q]), q % 5 + 1);
        }
        int before = server.kept("feedback").size();
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> server.kept("feedback").size() > before);
        // The dialog is awaited only after the server holds the new row, and it is found by its
        // "Thank you!" text.
        View dialog = dialog(d -> withText(d.getWindow().getDecorView(), "Thank you!") != null).getWindow().getDecorView();
        JsonObject sent = server.kept("feedback").get(before);
        for (int q = 0; q < 10; q++) {
            assertEquals("rq" + (q + 1), String.valueOf(q % 5 + 1), sent.get("rq" + (q + 1)).getAsString());
        }
        assertEquals("279162025000207", sent.get("crNo").getAsString());
        assertTrue(withText(dialog, "Thank you!").isShown());
        withText(dialog, "Ok").performClick();
        assertTrue(activity.isFinishing());
    }

    /** The doctor home's card opens the screen it names. */
    public static Intent fromDoctorHome(int card) {
        DoctorDrawerHomeActivity home = Robolectric.buildActivity(DoctorDrawerHomeActivity.class).setup().get();
        home.findViewById(card).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    static void submit(String query) throws Exception {
        // The hospital and CR number are fixed; the caller adds the rating parameters, such as
        // rq2=5.
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstants.FEEDBACK_URL + "?hospCode=27916&crNo=279162025000207&" + query).openConnection();
        // Asking for the input stream sends the request; closing it releases the connection.
        c.getInputStream().close();
    }

    static float column(ViewFeedback vf, int x) {
        return vf.chartView.getColumnChartData().getColumns().get(x).getValues().get(0).getValue();
    }

    @Test
    public void theChartOfAQuestionShowsItsCountsForThePeriodAndCloses() throws Exception {
        // Three ratings for question 2 are written before the screen opens, so the chart read
        // below has counts to show.
        submit("rq2=5");
        submit("rq2=5");
        submit("rq2=1");
        ViewFeedback vf = Robolectric.buildActivity(ViewFeedback.class, fromDoctorHome(R.id.card_feedback)).setup().get();
        ((RadioButton) vf.findViewById(R.id.radio_all)).setChecked(true);
        assertEquals("12", vf.defaultRating);
        ListView list = vf.findViewById(R.id.lv);
        // getView builds the row for position 1, so performItemClick can hand the listener a view,
        // position and id as a real tap on that row would.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        waitFor(() -> vf.dialog.isShowing() && vf.chartView.getVisibility() == View.VISIBLE);
        assertEquals("GUIDANCE OF SECURITY PERSONNEL", ((TextView) vf.dialog.findViewById(R.id.tv_chart_title)).getText().toString());
        assertEquals(2f, column(vf, 1), 0);
        assertEquals(1f, column(vf, 5), 0);
        assertEquals(4f, vf.chartView.getMaximumViewport().top, 0);
        vf.dialog.findViewById(R.id.btn_chart_close).performClick();
        assertFalse(vf.dialog.isShowing());
    }

    @Test
    public void anUnreachableServerKeepsTheRatingsOnScreenWithAnError() throws Exception {
        // No smiley is tapped, so Next is pressed with the form as first shown. The server is
        // stopped after the screen is built, so only the submission fails.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, fromPatientHome(R.id.card_feedback)).setup().get();
        server.stop();
        try {
            activity.findViewById(R.id.btn_next).performClick();
            waitFor(() -> "Error submitting feedback.".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(activity.isFinishing());
        } finally {
            server = HospitalServer.start(port());
        }
    }

    @Test
    public void anUnreachableServerShowsNoChart() throws Exception {
        ViewFeedback vf = Robolectric.buildActivity(ViewFeedback.class, fromDoctorHome(R.id.card_feedback)).setup().get();
        ListView list = vf.findViewById(R.id.lv);
        // The doctor's list is loaded while the server runs. The server is stopped just before the
        // item click, so only the chart's fetch fails and the dialog must stay hidden.
        server.stop();
        try {
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            waitFor(() -> "Error While Fetching Feedback Details".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(vf.dialog.isShowing());
        } finally {
            server = HospitalServer.start(port());
        }
    }
}
