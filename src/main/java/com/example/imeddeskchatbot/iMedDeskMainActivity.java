/*
 * Runs the chat screen. onCreate wires the message list, input field, buttons and record button,
 * requests microphone permission (plus storage below API 30), and shows the language dialog. Typed
 * text goes through sendMessage, which validates it, appends two rows and passes the query to
 * modelManager.e; recorded audio goes through onAudioRecorded, which plays it back, Base64-encodes
 * it and also passes it to modelManager.e. handleMessage routes tapped items either to an enquiry
 * category or back through sendMessage. submitFeedback posts the last type "7" message through the
 * ChatService created by showFeedbackDialog, then resets feedbackStatus.
 */
package com.example.imeddeskchatbot;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.f2;
import androidx.appcompat.widget.r2;
import androidx.appcompat.widget.u2;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.imeddeskchatbot.BottomSheet.BottomSheetListener;
import com.example.imeddeskchatbot.BottomSheet.QuerySuggestionSheet;
import com.example.imeddeskchatbot.audiorecorder.uikit.RecordButton;
import com.example.imeddeskchatbot.audiorecorder.worker.AudioPlayerListener;
import com.example.imeddeskchatbot.audiorecorder.worker.AudioRecordListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;

public class iMedDeskMainActivity extends AppCompatActivity implements ChatListener, PlaybackListener, ReadyListener,
        BottomSheetListener, AudioRecordListener, AudioPlayerListener {
    public static final int DEFAULT_CODE;
    /**
     * Request code given to requestPermissions; onRequestPermissionsResult only updates
     * permissionGranted for results carrying this value.
     */
    private static final int PERMISSION_CODE = 200;
    // Handler for UI operations
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * ChatMessage rows that the methods below append to the end and then notify chatAdapter about
     * by index, e.g. two adds to a 3-row list end with a notify for index 4.
     */
    public ArrayList messages = new ArrayList<>();

    public ImageButton sendButton;
    public ImageButton queryButton;
    public ImageView bottomSheetRecordIcon, playStopIcon;
    public EditText messageInput;
    public ProgressBar progressBar = null;
    public RecordButton recordButton = null;
    /**
     * Starts false and is assigned only in onRequestPermissionsResult.
     */
    public boolean permissionGranted = false;
    /**
     * Plays back the recorded clip; its data field holds the MediaPlayer, which updateInputState
     * releases before replacing this handler with a new one.
     */
    public com.lanrano.aiimsgeneric.util.ApiResponseHandler audioPlayer;
    public RecyclerView chatRecyclerView;
    public ChatAdapter chatAdapter;
    public ChatService chatService;
    public QuerySuggestionSheet bottomSheet;
    public com.google.mlkit.common.internal.model.a_2 modelManager;
    public ImageView clearButton;
    /**
     * Passed to QuerySuggestionSheet when the feedback dialog is built.
     */
    public String category = "OPD_Enquiry";

    /**
     * Replaced in onCreate with the list that matches the running API level before the request is
     * made.
     */
    public String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public ImageButton switchLanguageButton;
    public TextView toolbarTitle;
    public ImageButton backButton;
    /**
     * userName, crNumber, appName and hospitalCode are replaced in onCreate by the intent extras
     * "username", "crno", "appname" and "hoscode"; getStringExtra returns null for any extra that
     * is missing.
     */
    public String userName = "UserName";
    public String crNumber = "123505545541545";
    public String hospitalCode = "00000";
    public String appName = "HospitalApp";
    /**
     * A dislike tap sets this to "wrong" and it is sent with the feedback request; submitFeedback
     * resets it to this text after sending.
     */
    public String feedbackStatus = "feedback not given";
    /**
     * Each playback start or stop callback flips this value instead of assigning it.
     */
    public boolean isPlaying = true;
    /**
     * Chooses the English or Hindi texts in the feedback dialog and is passed to ChatService and
     * QuerySuggestionSheet.
     */
    public boolean isEnglish = true;
    public boolean isReady = true;
    /**
     * Set through setResponseCode and sent with each feedback request.
     */
    public Integer responseCode = 0;

    public ArrayList history;
    public String apiToken;
    public com.example.imeddeskchatbot.BottomSheet.BottomSheetHelper bottomSheetHelper;
    public LanguageContext languageContext;
    public RecyclerView recyclerContainer;

    static {
        DEFAULT_CODE = 0;
    }

    public iMedDeskMainActivity() throws IOException {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imeddesk_activity_main);
        // Read once and used both to build the permission list and to check which permissions are
        // already held.
        int sdkInt = Build.VERSION.SDK_INT;
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.header));

        modelManager = new com.google.mlkit.common.internal.model.a_2(this);
        chatRecyclerView = findViewById(R.id.recyclerView);
        // Orientation 1 is LinearLayoutManager.VERTICAL and the list is not reversed, so rows run
        // from top to bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        chatRecyclerView.setLayoutManager(layoutManager);
        chatRecyclerView.setItemAnimator(new DefaultItemAnimator());
        progressBar = findViewById(R.id.custom_edit_text_progress_bar);
        userName = getIntent().getStringExtra("username");
        crNumber = getIntent().getStringExtra("crno");
        appName = getIntent().getStringExtra("appname");
        hospitalCode = getIntent().getStringExtra("hoscode");

        // Initialize views
        sendButton = findViewById(R.id.sendButton);
        queryButton = findViewById(R.id.queryButton);
        messageInput = findViewById(R.id.msgInput);
        bottomSheetRecordIcon = findViewById(R.id.bottomSheetRecord);
        playStopIcon = findViewById(R.id.playStopButton);
        clearButton = findViewById(R.id.clear_msgInput);
        switchLanguageButton = findViewById(R.id.switchLanguage);
        toolbarTitle = findViewById(R.id.toolbar_title);
        backButton = findViewById(R.id.BackButton);

        messageInput.addTextChangedListener(new r2(this, 10));

        chatRecyclerView.addOnLayoutChangeListener(new u2(this, 1));
        chatRecyclerView.setOnTouchListener(new f2(this, 4));

        backButton.setOnClickListener(new ShowDialogClickListener(this));
        sendButton.setOnClickListener(new SendQueryClickListener(this));
        clearButton.setOnClickListener(new ClearInputClickListener(this));
        queryButton.setOnClickListener(new QueryClickListener(this));
        bottomSheetRecordIcon.setOnClickListener(new BottomSheetClickListener(this));
        playStopIcon.setOnClickListener(new PlayStopClickListener(this));

        recordButton = findViewById(R.id.recordButton);
        recordButton.attach(this);
        // Registering the activity here is what routes finished recordings to onAudioRecorded.
        recordButton.setAudioRecordListener(this);
        recordButton.setBeepEnabled(true);

        // Request permissions
        if (sdkInt >= Build.VERSION_CODES.R) {
            // Android 11+ (API 30+): Only RECORD_AUDIO is needed
            permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        } else {
            // Android 10 (API 29) and below: RECORD_AUDIO + WRITE_EXTERNAL_STORAGE + READ_EXTERNAL_STORAGE
            permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        // requestPermissions returns at once and reports later through onRequestPermissionsResult,
        // so the check below covers permissions that were already granted before this launch.
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_CODE);

        boolean hasRecordAudioPermission = (sdkInt >= Build.VERSION_CODES.R) ?
                (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) :
                (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

        // With the needed permissions already held, the record button's touch handling is
        // installed now; otherwise it is installed when the permission result arrives.
        if (hasRecordAudioPermission) {
            RecordButton button = recordButton;
            View touchView = button.touchView;
            // If touchView is null, no touch listener is set.
            if (touchView != null) {
                touchView.setOnTouchListener(new f2(button, 3));
            }
        }

        // The activity is passed as the AudioPlayerListener for clips played back from
        // onAudioRecorded.
        audioPlayer = new com.lanrano.aiimsgeneric.util.ApiResponseHandler((AudioPlayerListener) this);
        showLanguageDialog();

        switchLanguageButton.setOnClickListener(new ClearQueryClickListener(this));
    }

    @Override
    public final void onReady() {
        Toast.makeText(this, "READY", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void handleMessage(ChatMessage message, boolean withoutAudio) {
        // withoutAudio true copies the message into a new type "6" row that keeps its content and
        // topic, then inserts and scrolls to that row; no query is sent.
        if (withoutAudio) {
            messages.add(new ChatMessage("6", message.content, message.topic));
            int lastIndex = messages.size() - 1;
            chatAdapter.notifyItemInserted(lastIndex);
            chatRecyclerView.scrollToPosition(lastIndex);
        } else {
            // A type "5" message opens an enquiry category instead of sending text. Any other type
            // sends its content through sendMessage, which may still reject it.
            if (message.type.equalsIgnoreCase("5")) {
                // Open the matching enquiry category shortly after this click
                switch (message.topic) {
                    // Each topic passes its own index to DelayedItemClickRunnable (0 for OPD, 1
                    // for Tariff, 2 for Lab), posted to recyclerContainer 100 ms later; any other
                    // topic does nothing.
                    case "OPD_Enquiry" :
                        recyclerContainer.postDelayed(new DelayedItemClickRunnable(this, 0, 1), 100);
                        break;
                    case "Lab_Enquiry" :
                        recyclerContainer.postDelayed(new DelayedItemClickRunnable(this, 2, 1), 100);
                        break;
                    case "Tariff_Enquiry" :
                        recyclerContainer.postDelayed(new DelayedItemClickRunnable(this, 1, 1), 100);
                        break;
                    default:
                        break;
                }
            } else {
                responseCode.intValue();
                sendMessage(message.content);
            }
        }
    }

    /**
     * Builds and shows the feedback dialog. It first creates a new ChatService and
     * QuerySuggestionSheet for the current language, and submitFeedback later sends through this
     * ChatService.
     */
    public static void showFeedbackDialog(iMedDeskMainActivity iMedDesk, String feedbackStatus) {
        iMedDesk.chatService = new ChatService(iMedDesk, iMedDesk.isEnglish);
        iMedDesk.bottomSheet = new QuerySuggestionSheet(iMedDesk, iMedDesk.category, iMedDesk.isEnglish);

        // Create a dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(iMedDesk);

        // Inflate the custom layout
        LayoutInflater inflater = iMedDesk.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.feedback_alertview, null);

        if (dialogView != null) {
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();

            // Set background resource on dialog's window if available
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertview_cornor_radius);
            }

            RecyclerView yesNoRecyclerView = dialogView.findViewById(R.id.recyclerViewYesNo);
            AppCompatTextView question_rating = dialogView.findViewById(R.id.question_rating);
            AppCompatTextView feedbackTxt = dialogView.findViewById(R.id.feedback_tv);
            RatingBar ratingBar = dialogView.findViewById(R.id.ratingBar);
            Button sBtn = dialogView.findViewById(R.id.submit_btn);
            ImageView cBtn = dialogView.findViewById(R.id.closeButton);
            EditText addFeedback = dialogView.findViewById(R.id.editTextFeedback);
            ProgressBar progressBar = dialogView.findViewById(R.id.progressBar);

            // question holds one string per question, and options holds one two-item list per
            // question in the same order, so index i of each list belongs together; each list has
            // three entries.
            ArrayList question = new ArrayList();
            ArrayList options = new ArrayList();
            if (iMedDesk.isEnglish) {
                question.addAll(Arrays.asList("How did you ask your query ", "Did we understand your queries accurately?", "Could you get the answer of your query correctly?"));
                options.add(Arrays.asList("By speaking", "By typing"));
                options.add(Arrays.asList("Yes", "No"));
                options.add(Arrays.asList("Yes", "No"));
                question_rating.setText("How will you rate the system?");
                feedbackTxt.setText("Any additional comment or feedback.");
            } else {
                question.addAll(Arrays.asList("आपने अपना प्रश्न कैसे पूछा - बोलकर / टाइप करके?", "क्या चैटबॉट ने आपके प्रश्नों को सही ढंग से समझा?", "क्या आपको अपने प्रश्न का उत्तर सही मिला?"));
                options.add(Arrays.asList("बोलकर", "टाइप करके"));
                options.add(Arrays.asList("हाँ", "नहीं"));
                options.add(Arrays.asList("हाँ", "नहीं"));
                question_rating.setText("आप इस सिस्टम का मूल्यांकन कैसे करेंगे?");
                feedbackTxt.setText("कोई अतिरिक्त टिप्पणी या फीडबैक को साझा करें।");
                addFeedback.setHint("अपना फीडबैक यहां लिखें...");
            }

            ChatHistory adapter = new ChatHistory(question, options, iMedDesk.isEnglish);
            yesNoRecyclerView.setAdapter(adapter);
            yesNoRecyclerView.setLayoutManager(new LinearLayoutManager(iMedDesk, 1, false));

            // The submit listener gets the same adapter and question list shown in the dialog. The
            // feedbackStatus it gets is the argument passed in, which may differ from the
            // activity's field.
            sBtn.setOnClickListener(new FeedbackSubmitClickListener(iMedDesk, progressBar, adapter, ratingBar, addFeedback, dialog, question, feedbackStatus));

            cBtn.setOnClickListener(new com.lanrano.aiimsgeneric.LabReports.ClickDispatcher(17, iMedDesk, dialog));

            // Showing a dialog for a finishing or destroyed activity can throw
            // WindowManager.BadTokenException, so the dialog is shown only while the activity is
            // alive.
            if (!iMedDesk.isFinishing() && !iMedDesk.isDestroyed()) {
                dialog.show();
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the default back handling does not run;
        // modelManager.e receives a TaggedDelegate for this activity instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            modelManager.e(new com.lanrano.aiimsgeneric.estamping.TaggedDelegate(this, 11));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        modelManager.e(new com.lanrano.aiimsgeneric.feedback.BookingErrorListener(this, 10));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only results for PERMISSION_CODE update permissionGranted, and the record button's touch
        // listener is installed here whatever the outcome.
        if (requestCode == PERMISSION_CODE) {
            // grantResults follows the order of the requested array, so index 0 is RECORD_AUDIO
            // and, below API 30, index 1 is WRITE_EXTERNAL_STORAGE. An empty array from a
            // cancelled request leaves the flag false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11+ (API 30+): Only RECORD_AUDIO is needed
                permissionGranted = grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            } else {
                // Android 10 and below: RECORD_AUDIO + WRITE_EXTERNAL_STORAGE
                permissionGranted = grantResults.length > 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED;
            }
            RecordButton button = recordButton;
            View touchView = button.touchView;
            if (touchView != null) {
                touchView.setOnTouchListener(new f2(button, 3));
            }
        }

        // This check runs for any request code, so the toast appears whenever permissionGranted is
        // still false.
        if (!permissionGranted) {
            Toast.makeText(iMedDeskMainActivity.this, "You have to accept permissions to send voice", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Switches controls by input length. Any text shows send and clear and hides the record
     * button. Empty input shows record, hides send, clear and the playback icon, and discards the
     * recorded clip by releasing its player and creating a new handler.
     */
    public final void updateInputState() {
        if (messageInput.getText().length() > 0) {
            // Show icons when there is text
            recordButton.setVisibility(View.INVISIBLE);
            sendButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        } else {
            // Hide icons when there is no text
            recordButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.INVISIBLE);
            clearButton.setVisibility(View.GONE);
            playStopIcon.setVisibility(View.GONE);
            if (audioPlayer != null) {
                // The MediaPlayer is released and data is nulled, so the same player is not
                // released a second time.
                if (((MediaPlayer) audioPlayer.data) != null) {
                    ((MediaPlayer) audioPlayer.data).release();
                    audioPlayer.data = null;
                }
                audioPlayer = null;
                audioPlayer = new com.lanrano.aiimsgeneric.util.ApiResponseHandler((AudioPlayerListener) this);
                playStopIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Trims the text, then rejects empty input or input that matches a whitespace rule, with one
     * toast and nothing sent. The rules are checked in the order leading space, two consecutive
     * spaces (e.g. "when  is OPD") and trailing space.
     */
    public final void sendMessage(String text) {
        String userQuery = text.trim();
        if (userQuery.equals("")) {
            Toast.makeText(iMedDeskMainActivity.this, "Input is required", Toast.LENGTH_SHORT).show();
        } else if (userQuery.matches(".*\\s") | userQuery.matches(".*\\s{2}.*") | userQuery.matches("\\s.*")) {
            if (userQuery.matches("\\s.*")) {
                Toast.makeText(iMedDeskMainActivity.this, "Input cannot begin with a space", Toast.LENGTH_SHORT).show();
            } else if (userQuery.matches(".*\\s{2}.*")) {
                Toast.makeText(iMedDeskMainActivity.this, "Multiple spaces between texts", Toast.LENGTH_SHORT).show();
            } else if (userQuery.matches(".*\\s")) {
                Toast.makeText(iMedDeskMainActivity.this, "Blank space at the end of text", Toast.LENGTH_SHORT).show();
            }
        } else {
            modelManager.e(new com.lanrano.aiimsgeneric.sbigateway.NotificationResponseListener(this, 3));
            // The query is appended twice, as a type "1" row and a type "2" row that hold the same
            // text.
            messages.add(new ChatMessage("1", userQuery, ""));
            messages.add(new ChatMessage("2", userQuery, ""));
            // chatAdapter is attached again on each send before the last row is refreshed and
            // scrolled to.
            chatRecyclerView.setAdapter(chatAdapter);
            notifyLastChanged();
            // Clearing the input first makes updateInputState see empty text, so it restores the
            // record button and discards any recorded clip.
            messageInput.setText("");
            updateInputState();
            // The trimmed query, not the raw text, is passed on.
            modelManager.e(new com.norrodor.sovary.qrscanner.util.ResponseCallback(this, userQuery, 20));
        }
    }

    /**
     * The dialog is cancelable, so the user can close it without the positive button's listener
     * ever running.
     */
    public final void showLanguageDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_language_selection);
        dialog.setCancelable(true); // Allow user to dismiss by back button or outside touch

        TextView titleTextView = dialog.findViewById(R.id.dialog_title);
        RadioGroup radioGroup = dialog.findViewById(R.id.language_radio_group);
        Button positiveButton = dialog.findViewById(R.id.dialog_positive_button);

        positiveButton.setOnClickListener(new LanguageSelectClickListener(this, radioGroup, dialog));
        dialog.show();
    }

    @Override
    public final void onAudioRecorded(String audioPath) {
        // An empty path is ignored, so no playback or upload happens.
        if (!audioPath.equalsIgnoreCase("")) {
            // The progress bar stays visible after a successful hand-off; only the failure path
            // below hides it here.
            progressBar.setVisibility(View.VISIBLE);
            audioPlayer.startPlayback(audioPath);
            playStopIcon.setVisibility(View.VISIBLE);
            try {
                File audioFile = new File(audioPath);
                // File.length() is 0 for a missing file; in that case the FileInputStream below
                // throws FileNotFoundException, which the catch handles.
                int size = (int) audioFile.length();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                FileInputStream fileInputStream = new FileInputStream(audioFile);
                // The buffer is sized to the file length cast to int, with at least one byte.
                // Base64 output is 4 characters per started 3 bytes, e.g. 10 bytes give 16
                // characters.
                byte[] buffer = new byte[Math.max(size, 1)];
                // read can return fewer bytes than the buffer holds, so the loop keeps appending
                // until it returns -1 at end of stream.
                for (int read; (read = fileInputStream.read(buffer)) != -1; ) {
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                byte[] audioBytes = byteArrayOutputStream.toByteArray();
                // Flag 2 is Base64.NO_WRAP, so the encoded string has no line breaks.
                String encodedAudio = Base64.encodeToString(audioBytes, 2);
                modelManager.e(new com.lanrano.aiimsgeneric.util.ApiResponseHandler(this, encodedAudio, 19));
            } catch (Exception e) {
                e.toString();
                messageInput.setText("Please speak properly");
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Assumes the newest row is last, e.g. with 5 rows it refreshes and scrolls to index 4.
     */
    public final void notifyLastChanged() {
        int lastIndex = messages.size() - 1;
        chatAdapter.notifyItemChanged(lastIndex);
        chatRecyclerView.scrollToPosition(lastIndex);
    }

    @Override
    public final void onPlaybackStarted() {
        playStopIcon.setImageDrawable(getDrawable(R.drawable.baseline_play_arrow_24));
        // Because the flag is flipped rather than assigned, it stays in step only while start and
        // stop callbacks alternate.
        isPlaying = !isPlaying;
    }

    @Override
    public final void onPlaybackStopped() {
        playStopIcon.setImageDrawable(getDrawable(R.drawable.baseline_stop_24));
        isPlaying = !isPlaying;
    }

    /**
     * Sends the feedback stored in the last type "7" message, then removes that row.
     */
    public static void submitFeedback(iMedDeskMainActivity iMedDesk, String feedbackComment) {
        int number = 0;
        // The loop overwrites number on every match, so it ends with the last matching index; e.g.
        // matches at 2 and 6 give 6.
        for (int i = 0; i < iMedDesk.messages.size(); i++) {
            ChatMessage singleMessage = (ChatMessage) iMedDesk.messages.get(i);
            String type = singleMessage.type;

            if (type.equalsIgnoreCase("7")) {
                number = i;
            }
        }
        // number stays 0 when no row matches, and the request is sent only for a non-zero index.
        if (number != 00000) {
            ChatService chatService = iMedDesk.chatService;
            String topic = ((ChatMessage) iMedDesk.messages.get(number)).topic;
            String content = ((ChatMessage) iMedDesk.messages.get(number)).content;
            com.lanrano.aiimsgeneric.teleconsultency.RequestErrorListener errorListener =
                    new com.lanrano.aiimsgeneric.teleconsultency.RequestErrorListener(iMedDesk, 4);
            // The feedback answers are stored separated by "|"
            String[] answers = content.split("\\|");
            // Each part between "|" becomes one JSON string, e.g. "Yes|No|By typing" gives
            // ["Yes","No","By typing"].
            JSONArray answerArray = new JSONArray();
            for (int i = 0; i < answers.length; i++) {
                answerArray.put(answers[i]);
            }
            com.android.volley.Request request = new FeedbackRequest(chatService,
                    new com.lanrano.aiimsgeneric.feedback.PatientSession(chatService, 11),
                    new com.lanrano.aiimsgeneric.feedback.TaskDispatcher(chatService, 11),
                    topic, answerArray, iMedDesk.feedbackStatus, iMedDesk.crNumber, iMedDesk.hospitalCode,
                    iMedDesk.appName, iMedDesk.responseCode, errorListener, feedbackComment);
            // Volley's DefaultRetryPolicy(10000, 1, 1.0f) gives a 10 s first timeout and one
            // retry, and the multiplier of 1 doubles the retry's timeout to 20 s.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1.0f));
            ((com.android.volley.RequestQueue) chatService.requestQueue).add(request);
            // Removing the row and resetting feedbackStatus means a later call sends nothing until
            // a new type "7" row is added.
            iMedDesk.messages.remove(number);
            iMedDesk.feedbackStatus = "feedback not given";
        }
    }

    /**
     * "input_method" is the value of Context.INPUT_METHOD_SERVICE, and the view's window token
     * tells the keyboard which window to hide from.
     */
    public void hideKeyboard(View view) {
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Stores the code that the next feedback request sends as responseCode.
     */
    public static void setResponseCode(iMedDeskMainActivity iMedDesk, int number) {
        iMedDesk.responseCode = number;
    }

    @Override
    public final void showToast(String message) {
        Toast.makeText(iMedDeskMainActivity.this, message, Toast.LENGTH_SHORT).show();
    }
}
