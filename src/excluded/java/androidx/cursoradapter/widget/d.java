/*
 * A Filter over a cursor-backed suggestion adapter. performFiltering runs on Filter's worker
 * thread and calls filterCursor, which queries through the adapter with the typed text and returns
 * the cursor with its row count. publishResults then hands the new cursor to the adapter only when
 * it is non-null and not the cursor already shown. convertResultToString passes a result cursor
 * back to the adapter to get its text. The adapter lives in dataSource and the branch is chosen by
 * MODE, which the constructor sets to 0, the only mode with cases here.
 */
package androidx.cursoradapter.widget;
import android.database.Cursor;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import androidx.appcompat.widget.j3;
import com.lanrano.aiimsgeneric.DoctorDesk.adapter.DoctorDeskAdapter;
import com.lanrano.aiimsgeneric.DoctorDesk.model.DoctorRequestModel;
import com.lanrano.aiimsgeneric.OPDEnquiry.DepartmentUnit;
import com.lanrano.aiimsgeneric.OPDEnquiry.EnquiryAdapter;
import com.lanrano.aiimsgeneric.QMSSlip.QmsSlipAdapter;
import com.lanrano.aiimsgeneric.QMSSlip.model.QmsSlipItem;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffAdapter;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffItem;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentAdapter;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentItem;
import com.lanrano.aiimsgeneric.drugavailability.model.DrugAvailabilityItem;
import com.lanrano.aiimsgeneric.labEnquiry.LabEnquiryItem;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters.PrescriptionListAdapter;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.model.PrescriptionRecord;
import com.lanrano.aiimsgeneric.prescriptionscanner.model.PrescriptionItem;
import com.lanrano.aiimsgeneric.teleconsultency.model.TeleconsultItem;
import com.example.aiims_rx_creation.adaptor.PatientAdapter;
import com.example.aiims_rx_creation.model.PatientRecord;
import java.util.ArrayList;
import java.util.List;

/*
 * Third-party internals cut unchanged from src/main/java/androidx/cursoradapter/widget/d.java
 * (convention 3 of the project notes): library code merged into this app class by the
 * shrinker, under shrunk names that no served library version has. Not compiled.
 */
final class d extends Filter {

    // mode 0: androidx.cursoradapter CursorFilter over CursorAdapter and appcompat SuggestionsAdapter (j3): filterCursor, the d(c) constructor, and the mode-0 cases of convertResultToString, performFiltering and publishResults
	/**
	 * Mode 0 path: queries with the typed text and returns the cursor as the result. A null
	 * constraint becomes the empty prefix. A hidden view, a null cursor or any RuntimeException
	 * from the query gives count 0 and null values, and publishResults then keeps the current
	 * cursor.
	 */
	private FilterResults filterCursor(CharSequence filterString) {
		// The same dataSource object is cast to c here and to j3 below; j3's field k supplies the
		// View whose visibility gates the query.
		c source = ((c) dataSource);
		String prefix = filterString == null ? "" : filterString.toString();
		Cursor cursor = null;
		final View v = ((j3) source).k;

		// Only query while the owning view is shown on screen.
		if (v.getVisibility() != 0 || v.getWindowVisibility() != 0) {
			cursor = null;
		} else {
			try {
				// The query is j3's g, called with its field l and the prefix; a null return ends
				// in the same empty result as a hidden view.
				cursor = ((j3) source).g(((j3) source).l, prefix);
				if (cursor != null) {
					// The return value is discarded. The call only forces a lazily evaluated
					// cursor to run its query and count rows here, on the worker thread, instead
					// of on the main thread when the cursor is first read.
					cursor.getCount();
				} else {
					cursor = null;
				}
			} catch (RuntimeException e) {
				// A failing query is reported as an empty result instead of propagating out of the
				// worker thread.
				cursor = null;
			}
		}

		// count and values are always set together, so publishResults only needs to test values.
		FilterResults results = new FilterResults();
		if (cursor != null) {
			// This second getCount gives the row count stored in the result; the earlier call only
			// forced the query to run.
			results.count = cursor.getCount();
			results.values = cursor;
		} else {
			results.count = 0;
			results.values = null;
		}
		return results;
	}


	/**
	 * Cursor-based filter, always mode 0.
	 */
	public d(c cursorToCursorAdaptor) {
		// MODE picks the branch every overridden method takes, and this constructor sets the only
		// branch present.
		MODE = 0;
		dataSource = cursorToCursorAdaptor;
		return;
	}


		case 0:
			c cursorToCursorAdaptor = ((c) dataSource);
			Cursor cursorObj = (Cursor) object1;
			/**
			 * The result object must be a Cursor; it goes unchanged to the adapter's method c, and
			 * that method's return value is returned.
			 */
			return ((j3) cursorToCursorAdaptor).c(cursorObj);

		case 0:
			/**
			 * In mode 0, filtering always goes through filterCursor on the thread Filter uses for
			 * filtering.
			 */
			return this.filterCursor(filterString);

		// A null result, from a hidden view, a failed query or a null cursor, leaves the current
		// cursor in place.
		case 0:
			{
				// Swap in the new cursor only when it differs from the current one.
				Cursor c = ((b) dataSource).c;
				Object resultObj = filterResults.values;
				// The reference comparison skips the swap when the query returned the cursor that
				// is already shown.
				if (resultObj != null && resultObj != c) {
					// The new cursor goes to the adapter's method b, read through j3 while the
					// current cursor above was read through b; both casts are of the same
					// dataSource.
					final Cursor cursor = (Cursor) resultObj;
					((j3) dataSource).b(cursor);

					break;
				}
			// Reaching this point means the result was null or was the cursor already shown, so
			// nothing changes.
			break;
		}
}
