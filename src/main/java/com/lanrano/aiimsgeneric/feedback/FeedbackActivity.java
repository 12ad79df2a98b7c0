/*
 * Runs a ten-question smiley rating form. Each SmileRating widget gets a listener that stores the
 * chosen level, as a decimal string, in one field of the shared DashboardViews object held in
 * answers. answers is built before any listener is attached, so no selection can arrive while it
 * is null. The next button passes this activity to PayButtonListener, which queues a request to
 * the feedback URL whose response and error listeners also point back here. The action bar's up
 * arrow closes the screen.
 */
package com.lanrano.aiimsgeneric.feedback;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.aiimsnagpur.R;
import com.lanrano.aiimsgeneric.estamping.TaggedDelegate;
import com.hsalf.smilerating.SmileRating;

public class FeedbackActivity extends AppCompatActivity {
    public DashboardViews answers;
    public PatientSession helper;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_feedback);
        // Shows the up arrow, whose click onOptionsItemSelected handles.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only the click interface is needed, so the Button is kept as a View.
        final View nextButton = (Button)this.findViewById(R.id.btn_next);
        this.helper = new PatientSession(this, 7);
        // Every answer starts as "0", so a question the user never rates still holds "0" rather
        // than null.
        final DashboardViews answers = new DashboardViews();
        answers.rating1 = "0";
        answers.rating2 = "0";
        answers.rating3 = "0";
        answers.rating4 = "0";
        answers.rating5 = "0";
        answers.rating6 = "0";
        answers.rating7 = "0";
        answers.rating8 = "0";
        answers.rating9 = "0";
        answers.rating10 = "0";
        answers.rating11 = "0";
        answers.rating12 = "0";
        answers.rating13 = "0";
        answers.rating14 = "0";
        answers.rating15 = "0";
        answers.rating16 = "0";
        answers.rating17 = "0";
        answers.rating18 = "0";
        answers.rating19 = "0";
        this.answers = answers;
        // The ten widgets are looked up once; only these ten get labels and listeners in this
        // method.
        final SmileRating smileRating = (SmileRating)this.findViewById(R.id.smile_rating1);
        final SmileRating smileRating2 = (SmileRating)this.findViewById(R.id.smile_rating2);
        final SmileRating smileRating3 = (SmileRating)this.findViewById(R.id.smile_rating3);
        final SmileRating smileRating4 = (SmileRating)this.findViewById(R.id.smile_rating4);
        final SmileRating smileRating5 = (SmileRating)this.findViewById(R.id.smile_rating5);
        final SmileRating smileRating6 = (SmileRating)this.findViewById(R.id.smile_rating6);
        final SmileRating smileRating7 = (SmileRating)this.findViewById(R.id.smile_rating7);
        final SmileRating smileRating8 = (SmileRating)this.findViewById(R.id.smile_rating8);
        final SmileRating smileRating9 = (SmileRating)this.findViewById(R.id.smile_rating9);
        final SmileRating smileRating10 = (SmileRating)this.findViewById(R.id.smile_rating10);
        // Each widget labels its five faces, indexes 0 to 4, from Poor up to Excellent; the ten
        // blocks below are identical.
        smileRating.setNameForSmile(0, "Poor");
        smileRating.setNameForSmile(1, "Fair");
        smileRating.setNameForSmile(2, "Good");
        smileRating.setNameForSmile(3, "Very Good");
        smileRating.setNameForSmile(4, "Excellent");
        smileRating2.setNameForSmile(0, "Poor");
        smileRating2.setNameForSmile(1, "Fair");
        smileRating2.setNameForSmile(2, "Good");
        smileRating2.setNameForSmile(3, "Very Good");
        smileRating2.setNameForSmile(4, "Excellent");
        smileRating3.setNameForSmile(0, "Poor");
        smileRating3.setNameForSmile(1, "Fair");
        smileRating3.setNameForSmile(2, "Good");
        smileRating3.setNameForSmile(3, "Very Good");
        smileRating3.setNameForSmile(4, "Excellent");
        smileRating4.setNameForSmile(0, "Poor");
        smileRating4.setNameForSmile(1, "Fair");
        smileRating4.setNameForSmile(2, "Good");
        smileRating4.setNameForSmile(3, "Very Good");
        smileRating4.setNameForSmile(4, "Excellent");
        smileRating5.setNameForSmile(0, "Poor");
        smileRating5.setNameForSmile(1, "Fair");
        smileRating5.setNameForSmile(2, "Good");
        smileRating5.setNameForSmile(3, "Very Good");
        smileRating5.setNameForSmile(4, "Excellent");
        smileRating6.setNameForSmile(0, "Poor");
        smileRating6.setNameForSmile(1, "Fair");
        smileRating6.setNameForSmile(2, "Good");
        smileRating6.setNameForSmile(3, "Very Good");
        smileRating6.setNameForSmile(4, "Excellent");
        smileRating7.setNameForSmile(0, "Poor");
        smileRating7.setNameForSmile(1, "Fair");
        smileRating7.setNameForSmile(2, "Good");
        smileRating7.setNameForSmile(3, "Very Good");
        smileRating7.setNameForSmile(4, "Excellent");
        smileRating8.setNameForSmile(0, "Poor");
        smileRating8.setNameForSmile(1, "Fair");
        smileRating8.setNameForSmile(2, "Good");
        smileRating8.setNameForSmile(3, "Very Good");
        smileRating8.setNameForSmile(4, "Excellent");
        smileRating9.setNameForSmile(0, "Poor");
        smileRating9.setNameForSmile(1, "Fair");
        smileRating9.setNameForSmile(2, "Good");
        smileRating9.setNameForSmile(3, "Very Good");
        smileRating9.setNameForSmile(4, "Excellent");
        smileRating10.setNameForSmile(0, "Poor");
        smileRating10.setNameForSmile(1, "Fair");
        smileRating10.setNameForSmile(2, "Good");
        smileRating10.setNameForSmile(3, "Very Good");
        smileRating10.setNameForSmile(4, "Excellent");
        // Widget 1 stores into rating1 through RatingPrimaryListener mode 0. Widgets 6 to 10 store
        // into rating6 to rating10 through RatingSecondaryListener mode 1,
        // FeedbackResponseListener, FeedbackErrorListener, RatingPrimaryListener mode 1 and
        // RatingSecondaryListener mode 0. For the two shared classes, the mode argument is what
        // selects the target field.
        smileRating.setOnRatingSelectedListener(new RatingPrimaryListener(this, 0));
        smileRating2.setOnRatingSelectedListener(new com.google.mlkit.common.sdkinternal.d(this, 29));
        smileRating3.setOnRatingSelectedListener(new com.google.mlkit.vision.common.internal.b(this, 29));
        smileRating4.setOnRatingSelectedListener(new TaggedDelegate(this, 1));
        smileRating5.setOnRatingSelectedListener(new BookingErrorListener(this, 0));
        smileRating6.setOnRatingSelectedListener(new RatingSecondaryListener(this, 1));
        smileRating7.setOnRatingSelectedListener(new FeedbackResponseListener(this));
        smileRating8.setOnRatingSelectedListener(new FeedbackErrorListener(this));
        smileRating9.setOnRatingSelectedListener(new RatingPrimaryListener(this, 1));
        smileRating10.setOnRatingSelectedListener(new RatingSecondaryListener(this, 0));
        // A click queues the submission at once, with whatever answers holds at that moment.
        nextButton.setOnClickListener(new PayButtonListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Only the home (up) item is handled here; every other item goes to the superclass
        // unchanged.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        this.finish();
        return true;
    }
}
