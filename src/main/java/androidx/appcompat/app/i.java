/*
 * Reacts to taps on list rows by kind. One branch rebuilds the screen's dialog and sends a Volley
 * GET whose callbacks finish the work asynchronously. The other copies the chosen adapter item
 * into fields of the owning screen. target and data must have the types the kind expects, or the
 * casts throw ClassCastException.
 */
package androidx.appcompat.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.feedback.DialogDismissListener;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.feedback.TaskDispatcher;
import com.lanrano.aiimsgeneric.feedback.ViewFeedback;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.net.URLEncoder;
import android.widget.ArrayAdapter;
import com.lanrano.aiimsgeneric.ABDMHealthId.AuthMethodItem;
import com.lanrano.aiimsgeneric.ABDMHealthId.LinkGenerateOTP;

/**
 * The app's list-item click dispatcher (a shrunk name kept in a library package); `kind` fixes
 * what `target` and `data` are.
 * Kind 3: ViewFeedback's question list (data: the question texts). The screen's dialog gets the
 * chart layout (its ColumnChartView becomes vf.chartView, its close button dismisses it), and the
 * counts of the tapped question for the chosen period (vf.defaultRating) are requested; the reply
 * (PatientSession kind 0) draws the chart and shows the dialog.
 */
public final class i implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public i(final int kind, final Object target, final Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        switch (this.kind) {
            case 3: {
                final ViewFeedback vf = (ViewFeedback) this.target;
                // The row position indexes the array directly, so the list must show this same
                // array in the same order.
                final String question = ((String[]) this.data)[position];
                // Setting the content view replaces the dialog's earlier layout, so views found on
                // earlier taps are discarded and looked up again here.
                vf.dialog.setContentView(R.layout.dialog_feedback_chart);
                ((TextView) vf.dialog.findViewById(R.id.tv_chart_title)).setText(question);
                vf.chartView = vf.dialog.findViewById(R.id.chart_view);
                // The chart starts hidden, and nothing in this branch makes it visible, so that is
                // left to the response callback.
                vf.chartView.setVisibility(View.GONE);
                vf.dialog.findViewById(R.id.btn_chart_close).setOnClickListener(new DialogDismissListener(vf));
                // Reset before every request so a value left by an earlier question is not reused.
                vf.offset = 0;
                String text = question;
                // Encoding keeps spaces, '&' and '?' from breaking the query, e.g. "How was care?"
                // becomes "How+was+care%3F". If encoding fails, the raw text is sent.
                try {
                    text = URLEncoder.encode(question, "UTF-8");
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                // Method 0 is GET. The question number is one-based, so row 0 sends question=1.
                final StringRequest request = new StringRequest(0, AppConstants.FEEDBACK_STATS_URL + "?hospCode=27916&question=" + (position + 1)
                        + "&questionText=" + text + "&period=" + vf.defaultRating, new PatientSession((Object) vf, 0)::onResponse, new TaskDispatcher(vf, 0));
                // Volley adds timeout times multiplier on a retry, so the first try waits 50 s and
                // the single retry 100 s: up to about 150 s before the error listener runs.
                request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
                // Enqueueing returns at once; the dialog is shown later from the response
                // listener, not here.
                ApiResponseHandler.getInstance(vf).enqueue(request);
                break;
            }

            case 2: {
                // The authentication method chosen for linking a health ID.
                LinkGenerateOTP activity = (LinkGenerateOTP) target;
                // The adapter's items must be AuthMethodItem objects, and the position indexes the
                // adapter directly.
                AuthMethodItem item = (AuthMethodItem) ((ArrayAdapter) data).getItem(position);
                activity.authMethod = item.name;
                activity.authMethodCode = item.code;
                activity.authMethodInput.setCursorVisible(false);
                break;
            }
            default:
                break;
        }
    }
}
