/*
 * Runs the chatbot under Robolectric against the local hospital server, each test starting from a
 * chat that a signed-in patient opened from the dashboard in English. Tests type, tap or record,
 * then check two things: the chat's `messages` list and the records the server kept under a kind
 * (chatQueries, tokens, speechRequests, chatFeedback, chatSessionFeedback). Replies arrive after
 * the tap, so tests poll with `waitFor` instead of asserting at once. Recycler rows only get view
 * holders after a layout pass, so the helpers measure and lay out a recycler before fetching a
 * row. The `chat` field is replaced in `@Before` and by the last test; the shared `server` is
 * replaced when one test restarts it.
 */
package com.example.imeddeskchatbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.example.imeddeskchatbot.BottomSheet.QuerySuggestionSheet;
import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;
import com.lanrano.aiimsgeneric.fragments.PatientHomeFragment;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The chatbot's jobs, opened from the patient dashboard's floating button, against the local server. */
@RunWith(AppRunner.class)
public class ChatbotJobsTest extends LocalServerTest {
    /**
     * The chat activity under test, rebuilt for every test by the setup below.
     */
    iMedDeskMainActivity chat;

    @Before
    public void openChatInEnglish() {
        // Signs in patient 9123456780, taps the dashboard's chatbot button and opens the chat it starts.
        LoginMainScreenActivity login = Robolectric.buildActivity(LoginMainScreenActivity.class).setup().get();
        // The login button starts the home activity for this number; the next started intent is
        // caught by polling.
        login.mobileText.setText("9123456780");
        login.loginButton.performClick();
        Intent[] started = new Intent[1];
        // The started intent is stored in a one-slot array because a lambda can only capture
        // effectively final locals.
        waitFor(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        PatientDrawerHomeActivity home = Robolectric.buildActivity(PatientDrawerHomeActivity.class, started[0]).setup().get();
        PatientHomeFragment dashboard = (PatientHomeFragment) home.getSupportFragmentManager()
                .findFragmentById(com.lanrano.aiimsnagpur.R.id.container);
        // The dashboard's floating button starts the chat activity; its intent is then built into
        // a real activity.
        dashboard.fab.performClick();
        chat = Robolectric.buildActivity(iMedDeskMainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The chat opens with a language picker, so no test can type until one language is
        // confirmed.
        chooseLanguage(R.id.radio_english);
    }

    void chooseLanguage(int radio) {
        Dialog dialog = null;
        // The loop keeps the last shown dialog that has the radio group, so a picker reopened by
        // the switch button wins over the first one. If no picker was shown, `dialog` stays null
        // and the next line throws.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.language_radio_group) != null) {
                dialog = shown;
            }
        }
        ((RadioGroup) dialog.findViewById(R.id.language_radio_group)).check(radio);
        dialog.findViewById(R.id.dialog_positive_button).performClick();
        // Idling the main looper runs the work posted by the positive button before the caller
        // asserts on the title or messages.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The shown dialog holding the given view (the dashboard may show its own dialogs meanwhile). */
    static Dialog dialogWith(int viewId) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                // Only dialogs still showing count, so a closed feedback dialog from before is
                // never returned.
                if (shown.isShowing() && shown.findViewById(viewId) != null) {
                    found[0] = shown;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    ChatMessage last() {
        // Assumes at least one message; the welcome row is always there after setup.
        return (ChatMessage) chat.messages.get(chat.messages.size() - 1);
    }

    /** Types a query, sends it and waits until its answer replaces the placeholder. */
    ChatMessage ask(String query) {
        chat.messageInput.setText(query);
        chat.sendButton.performClick();
        // A sent query adds rows; the answer is taken as the message just before a newest row of
        // type "7".
        waitFor(() -> "7".equals(last().type));
        return (ChatMessage) chat.messages.get(chat.messages.size() - 2);
    }

    static com.google.gson.JsonObject lastKept(String kind) {
        // Throws if the server kept nothing under that kind.
        java.util.List<com.google.gson.JsonObject> kept = server.kept(kind);
        return kept.get(kept.size() - 1);
    }

    ChatViewHolder row(int position) {
        chat.chatRecyclerView.measure(0, 0);
        // A 4000-pixel-tall layout leaves room for several rows; a position outside it gives a
        // null holder.
        chat.chatRecyclerView.layout(0, 0, 1000, 4000);
        return (ChatViewHolder) chat.chatRecyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void languageAndCategoryOfferTheCategorysSampleQueries() {
        assertEquals("Daksh Beta", chat.toolbarTitle.getText().toString());
        // After setup the only message is the welcome row, whose type is "5".
        assertEquals("5", last().type);
        assertEquals("279162025000207", chat.crNumber);
        chat.recyclerContainer.measure(0, 0);
        // The category chips live in `recyclerContainer`, which needs its own layout before its
        // holders can be clicked.
        chat.recyclerContainer.layout(0, 0, 1000, 200);
        // The welcome row's "Lab Enquiry" taps the matching category chip a moment later.
        RecyclerView welcomeOptions = row(0).optionsRecycler;
        welcomeOptions.measure(0, 0);
        welcomeOptions.layout(0, 0, 1000, 600);
        welcomeOptions.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The option's chip tap is delayed, so the clock moves 200 ms before the category is
        // checked.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("Lab_Enquiry", chat.category);
        // Tapping the chip at position 1 switches the category and adds a row of type "6".
        chat.recyclerContainer.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("6", last().type);
        assertEquals("Tariff_Enquiry", chat.category);
        chat.queryButton.performClick();
        // The query button shows the suggestion sheet; idling lets it attach before its list is
        // laid out.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        QuerySuggestionSheet sheet = chat.bottomSheet;
        RecyclerView suggestions = sheet.recyclerView;
        suggestions.measure(0, 0);
        suggestions.layout(0, 0, 1000, 1000);
        suggestions.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "7".equals(last().type));
        // The tapped suggestion is sent as an ordinary query, and the server keeps its text.
        assertEquals("Malaria test cost ?", lastKept("chatQueries").get("message").getAsString());
        assertEquals("Malaria Antigen: Rs. 100", ((ChatMessage) chat.messages.get(chat.messages.size() - 2)).content);

        chat.switchLanguageButton.performClick();
        chooseLanguage(R.id.radio_hindi);
        assertEquals("\u0926\u0915\u094d\u0937 \u092c\u0940\u091f\u093e", chat.toolbarTitle.getText().toString());
        // Switching language resets the chat to one row.
        assertEquals(1, chat.messages.size());
        assertEquals("Complete Blood Count: Haematology lab", ask("सीबीसी टेस्ट के लिए किस लैब में जाए ?").content);
    }

    @Test
    public void aTypedQuestionIsAnsweredFromTheHospitalsData() {
        ChatMessage answer = ask("How much does a lipid profile cost?");
        // A typed question gets its answer as a type "2" row.
        assertEquals("2", answer.type);
        assertEquals("Lipid Profile: Rs. 300", answer.content);
        assertEquals("How much does a lipid profile cost?", lastKept("chatQueries").get("message").getAsString());
        // Rows are 0 welcome, then query and answer, so the answer sits at `size() - 2` and its
        // text must match the bound view.
        assertEquals(answer.content, row(chat.messages.size() - 2).answerText.getText().toString());
        // Whole words only: "available" names no lab.
        assertTrue(ask("Is a wheelchair available?").content.startsWith("Sorry, I have no answer"));
    }

    @Test
    public void aQueryIsCheckedBeforeItIsSent() {
        // Two spaces in a row are rejected before sending; the toast text is what the check shows.
        chat.messageInput.setText("fever  cough");
        chat.sendButton.performClick();
        assertEquals("Multiple spaces between texts", ShadowToast.getTextOfLatestToast());
        chat.messageInput.setText("   ");
        chat.sendButton.performClick();
        assertEquals("Input is required", ShadowToast.getTextOfLatestToast());
        // Neither rejected input added a row, so only the welcome row remains.
        assertEquals(1, chat.messages.size());
    }

    @Test
    public void everyCallFirstGetsTheLoginTokenWhichIsKeptUntilItExpires() {
        // Counting tokens before and after one query shows whether that query fetched a token.
        int before = server.kept("tokens").size();
        ask("lab report");
        int fetched = server.kept("tokens").size();
        assertTrue(fetched > before);
        ask("book appointment");
        // The second query reuses the stored token. `chatTokenReply` stores `token_expiry` as now
        // plus `expires_in` seconds times 1000. With the default 3600, for example, that is now +
        // 3,600,000 ms, well beyond this test.
        assertEquals(fetched, server.kept("tokens").size());
        String token = lastKept("tokens").get("token").getAsString();
        assertEquals(token, chat.getSharedPreferences("IMedDeskPrefs", Context.MODE_PRIVATE).getString("jwt_token", ""));
    }

    @Test
    public void withoutTheTokenServerTheAnswerSaysSomethingWentWrong() throws Exception {
        // Clearing the prefs drops any stored token, so the next query must ask the stopped server
        // for one.
        chat.getSharedPreferences("IMedDeskPrefs", Context.MODE_PRIVATE).edit().clear().commit();
        server.stop();
        try {
            chat.messageInput.setText("lab report");
            chat.sendButton.performClick();
            // Index 2 is the row after the query (0 welcome, 1 query), which must end up carrying
            // the error text.
            waitFor(() -> "Something went wrong! Please try again.".equals(((ChatMessage) chat.messages.get(2)).content));
        } finally {
            // The server is restarted on the same port even if the wait fails; otherwise every
            // later test would meet a stopped server.
            server = localserver.HospitalServer.start(port());
        }
    }

    @Test
    public void aSpokenQueryIsRecordedAndSentForRecognition() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Request code 200 with result 0 (granted) tells the activity the microphone may be used.
        chat.onRequestPermissionsResult(200, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
        long now = SystemClock.uptimeMillis();
        chat.recordButton.touchView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The touch-down starts the recorder once the 300 ms have run.
        assertTrue(chat.recordButton.recorder.recording);
        try (FileOutputStream microphone = new FileOutputStream(chat.recordButton.recorder.path)) {
            // Ten bytes are written to the file the recorder records to, so the upload has
            // content.
            microphone.write(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
        }
        chat.recordButton.touchView.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The test waits for `responseCode` 2 before reading the last speech request; the server
        // counts 16 bytes for this upload.
        waitFor(() -> chat.responseCode == 2);
        assertEquals(16, lastKept("speechRequests").get("bytes").getAsInt());
        // Recognition leaves the input box empty.
        assertEquals("", chat.messageInput.getText().toString());
    }

    @Test
    public void anEmptyRecordingIsStillSentForRecognition() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        chat.onRequestPermissionsResult(200, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
        // Counting first lets the wait below require exactly one new speech request for this empty
        // recording.
        int before = server.kept("speechRequests").size();
        long now = SystemClock.uptimeMillis();
        chat.recordButton.touchView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        new FileOutputStream(chat.recordButton.recorder.path).close();
        // A timeout on @Test only interrupts this thread, which a busy loop never notices.
        Thread test = Thread.currentThread();
        java.util.Timer watchdog = new java.util.Timer(true);
        // The timer is a daemon so it never keeps the JVM alive; after 30 s it stops this thread.
        watchdog.schedule(new java.util.TimerTask() { public void run() { test.stop(); } }, 30_000);
        try {
            chat.recordButton.touchView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 0, 0, 0));
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            waitFor(() -> chat.responseCode == 2 && server.kept("speechRequests").size() == before + 1);
        } finally {
            // Cancelling keeps the watchdog from firing once the wait has ended.
            watchdog.cancel();
        }
        // An empty file is still uploaded and the server counts 0 bytes.
        assertEquals(0, lastKept("speechRequests").get("bytes").getAsInt());
        assertEquals("", chat.messageInput.getText().toString());
    }

    @Test
    public void anAnswerIsReadAloud() {
        ask("opd timing");
        // The answer to the first query is row 2.
        ChatViewHolder answer = row(2);
        int before = server.kept("speechRequests").size();
        answer.playButton.performClick();
        // Playing sets `playingPosition` to the row and sends the row's text as one new speech
        // request.
        waitFor(() -> chat.chatAdapter.playingPosition == 2 && server.kept("speechRequests").size() == before + 1);
        // The clip plays to its end (the shadow player's clock runs with the looper's).
        waitFor(() -> {
            // Each pass moves the looper by 20 ms; playback ends when the adapter clears
            // `playingHolder`.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return chat.chatAdapter.playingHolder == null;
        });
        // After the clip ends no row is marked playing, and no error toast was shown.
        assertEquals(-1, chat.chatAdapter.playingPosition);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals("Morning OPD: 09:00 to 13:00\nEvening OPD: 14:00 to 16:00", lastKept("speechRequests").get("text").getAsString());
    }

    @Test
    public void aWrongAnswerIsReportedWithTheNextQuery() {
        ask("opd timing");
        int before = server.kept("chatFeedback").size();
        // Disliking only records the status on the activity; nothing is sent yet.
        row(2).dislikeButton.performClick();
        assertEquals("wrong", chat.feedbackStatus);
        ask("lab report");
        // The feedback reaches the server only with the following query, so the count is polled
        // after that query.
        waitFor(() -> server.kept("chatFeedback").size() == before + 1);
        assertTrue(lastKept("chatFeedback").toString().contains("wrong"));
    }

    @Test
    public void backAsksForTheSessionFeedbackAndSubmitSavesIt() {
        // The back key opens the session-feedback dialog instead of leaving at once.
        chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = dialogWith(R.id.ratingBar);
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) dialog.findViewById(R.id.editTextFeedback)).setText("Quick answers");
        dialog.findViewById(R.id.submit_btn).performClick();
        // Submitting a rated form finishes the activity once its reply arrives.
        waitFor(() -> chat.isFinishing());
        assertEquals("Feedback saved", ShadowToast.getTextOfLatestToast());
        assertTrue(lastKept("chatSessionFeedback").toString().contains("Quick answers"));
    }

    @Test
    public void aSecondSubmitBeforeTheReplySendsTheSameAnswersAgain() {
        int before = server.kept("chatSessionFeedback").size();
        chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = dialogWith(R.id.ratingBar);
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        // Two toasts after this count mean both submits got their replies.
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.submit_btn).performClick();
        // Both clicks land before any reply, and each one sends a request.
        dialog.findViewById(R.id.submit_btn).performClick();
        // Both replies come before the test ends (each shows its toast).
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("Feedback saved", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 2, server.kept("chatSessionFeedback").size());
        // Both records carry the same `question_answer`, the first and the last kept.
        assertEquals(server.kept("chatSessionFeedback").get(before).get("question_answer"), lastKept("chatSessionFeedback").get("question_answer"));
    }

    @Test
    public void anEmptySessionFeedbackOrTheCloseIconJustFinishes() {
        int before = server.kept("chatSessionFeedback").size();
        chat.backButton.performClick();
        Dialog first = dialogWith(R.id.submit_btn);
        // An untouched form finishes at once, with no request and no waiting.
        first.findViewById(R.id.submit_btn).performClick();
        assertTrue(chat.isFinishing());
        // A new activity built from the same intent is needed because the first one is finishing.
        chat = Robolectric.buildActivity(iMedDeskMainActivity.class, chat.getIntent()).setup().get();
        chat.backButton.performClick();
        dialogWith(R.id.closeButton).findViewById(R.id.closeButton).performClick();
        assertTrue(chat.isFinishing());
        // Neither path sent session feedback.
        assertEquals(before, server.kept("chatSessionFeedback").size());
    }
}
