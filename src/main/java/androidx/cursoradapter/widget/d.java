/*
 * Filters the rows of one list-backed adapter by a text query and hands the matches back to that
 * adapter, with an integer mode choosing the adapter type, the item type and the field that is
 * matched. performFiltering builds a FilterResults for the mode. Most modes take a snapshot of the
 * adapter's full list the first time they run, then compare a lower-cased query with one or two
 * text fields of each item. publishResults writes the results' values into the adapter's shown
 * list and calls notifyDataSetChanged. The Android Filter base class runs performFiltering on a
 * worker thread and publishResults on the UI thread, so the adapter held in dataSource is the only
 * state the two calls share.
 */
package androidx.cursoradapter.widget;

import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;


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

/**
 * One instance serves one adapter. Both switches key on the same MODE, so a new mode needs a case
 * in performFiltering and a matching case in publishResults that installs the same list type.
 */
public final class d extends Filter {

	// Selects which adapter and item type this filter works on.
	public final int MODE;
	/**
	 * Held as Object and cast inside each branch. The constructor accepts any Filterable, so
	 * pairing an adapter with the wrong MODE is not caught here; it shows up as a
	 * ClassCastException on the first filtering pass.
	 */
	public final Object dataSource;

	/**
	 * Only stores the two values. No list is read or copied at construction, so the snapshot some
	 * modes need is taken later, inside performFiltering.
	 */
	public d(Filterable dataSource1, int filterType) {
		MODE = filterType;
		dataSource = dataSource1;
		return;
	}

	/**
	 * Every mode falls through to the base implementation, which returns an empty string for null
	 * and the object's toString() otherwise. A mode-specific label for a picked result would go
	 * here.
	 */
	@Override
	public final CharSequence convertResultToString(Object object1) {

		switch (MODE) {

		default:
			return super.convertResultToString(object1);

		}

	}

	/**
	 * Mode 1 filtering, called only from performFiltering. It snapshots itemList into originalList
	 * once, returns that snapshot for an empty query, and otherwise keeps requests whose patient
	 * name contains the lower-cased query, copying each match into a new DoctorRequestModel.
	 */
	private Filter.FilterResults filterItems(CharSequence constraint) {

		FilterResults results = new FilterResults();
		ArrayList<DoctorRequestModel> FilterList = new ArrayList<DoctorRequestModel>();
		final DoctorDeskAdapter adapter = ((DoctorDeskAdapter) dataSource);
		// The snapshot is taken once, from whatever itemList holds on the first pass. While
		// originalList is non-null it is never re-read from itemList here. publishResults later
		// replaces itemList with filtered lists, so new full data has to reach originalList by
		// some other route.
		if (adapter.originalList == null) {
			adapter.originalList = new ArrayList<DoctorRequestModel>(((DoctorDeskAdapter) dataSource).itemList);
		}

		// A null or empty query means no filter. The snapshot list object itself is returned, so
		// after publishing, itemList and originalList point to the same list, and changes made
		// through one show in the other.
		if (constraint == null || constraint.length() == 0) {
			results.count = ((DoctorDeskAdapter) dataSource).originalList.size();
			results.values = ((DoctorDeskAdapter) dataSource).originalList;
		} else {

			// The query is lower-cased but not trimmed. For example, " ab" with a leading space
			// does not match "Abc", because "abc" does not contain " ab".
			constraint = constraint.toString().toLowerCase();
			for (int i = 0; i < ((DoctorDeskAdapter) dataSource).originalList.size(); i++) {
				// A null patient name throws NullPointerException at toLowerCase and ends the pass
				// for every item.
				String dataNames = ((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getPatientName();
				if (dataNames.toLowerCase().contains(constraint.toString())) {
					// Each match is rebuilt through the constructor from its getters, so the
					// results hold new objects, not the snapshot's own instances. The arguments
					// are positional, so their order has to follow the constructor's parameter
					// order.
					FilterList.add(new DoctorRequestModel(((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getRequestId(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getCrNo(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getCovidScreening(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getConsultantName(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getDeptUnitCode(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getDeptUnitName(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getHospitalCode(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getRequestStatus(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getMobileNo(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getConsultantMobileNo(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getPatientDocuments(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getDoctorMessage(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getConsultantId(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getPatientName(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getPatientAge(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getPatientGender(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getProblemDescription(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getEmailId(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getEntryDate(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getWeight(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getHeight(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getMedication(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getPastDiagnosis(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getAllergies(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getDeptCode(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getDeptName(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getIsDocUploaded(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getPatientToken(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getDoctorToken(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getAppointmentNo(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getApptStartTime(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getApptEndTime(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getAppointmentDate(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getHospitalName(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getIsEpisodeExist(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getEpisodeCode(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getVisitNo(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getRequestStatusCompleteDate(),
							((DoctorRequestModel) ((DoctorDeskAdapter) dataSource).originalList.get(i)).getRequestStatusCompleteMode()));

				}
			}
			// count and values are both set here, but publishResults for mode 1 reads only values.
			results.count = FilterList.size();
			results.values = FilterList;
		}

		return results;
	}

	/**
	 * Runs on the Filter worker thread. Every case returns, so none falls through. The default
	 * label handles every MODE value not listed, including negatives and values above 13, even
	 * though it is written first.
	 */
	@Override
	public final Filter.FilterResults performFiltering(CharSequence filterString) {
		ArrayList<PatientRecord> FilterList;
		switch (MODE) {

		// PatientAdapter mode. It matches on patient name or crNo and keeps the snapshot's own
		// objects, not copies. originalList is read but never created here, so the adapter must
		// set it before the first pass; if it is null, both the loop and addAll throw
		// NullPointerException.
		default:
			FilterList = new ArrayList<PatientRecord>();
			String filterString2;
			if (filterString != null && filterString.length() != 0) {
				// This mode trims the query as well as lower-casing it. For example, "  AB "
				// becomes "ab", which matches a patName of "xaby" or any crNo containing "ab".
				filterString2 = filterString.toString().toLowerCase().trim();

				// A record is kept if either field contains the query. crNo is checked only when
				// patName does not match. A null in whichever field gets checked throws
				// NullPointerException.
				for (PatientRecord symptom_details : (ArrayList<PatientRecord>) ((PatientAdapter) dataSource).originalList) {
					if (symptom_details.patName.toLowerCase().contains(filterString2)
							|| symptom_details.crNo.toLowerCase().contains(filterString2)) {
						FilterList.add(symptom_details);
					}
				}
			} else {
				// The results are always a fresh list. This matters because publishResults clears
				// itemList before calling addAll: if the values were itemList itself, the clear
				// would empty them first and the adapter would show nothing.
				FilterList.addAll(((PatientAdapter) dataSource).originalList);
			}

			// Only values is filled, so count stays at its default of 0. publishResults for this
			// mode reads only values, so the missing count does not change what is shown.
			Filter.FilterResults filterResults = new Filter.FilterResults();
			filterResults.values = FilterList;
			return filterResults;

		case 1:
			// Mode 1 is handled in filterItems.
			return this.filterItems(filterString);
		case 2:

			// EnquiryAdapter mode for department units. items is the full snapshot and
			// filteredItems is the shown list, the reverse of how the names read in other
			// adapters. Matching uses contains on unitName.
			FilterResults results = new FilterResults();
			ArrayList<DepartmentUnit> FilterList2 = new ArrayList<DepartmentUnit>();
			final EnquiryAdapter adapter = ((EnquiryAdapter) dataSource);
			// The snapshot is copied from filteredItems on the first pass only. Because
			// publishResults reassigns filteredItems, later passes always start from this first
			// copy.
			if (adapter.items == null) {
				adapter.items = new ArrayList<DepartmentUnit>(((EnquiryAdapter) dataSource).filteredItems);
			}

			if (filterString == null || filterString.length() == 0) {
				results.count = ((EnquiryAdapter) dataSource).items.size();
				results.values = ((EnquiryAdapter) dataSource).items;
			} else {

				// The parameter is replaced by its lower-cased String. Calling toString() in the
				// loop below returns the same text on every iteration.
				filterString = filterString.toString().toLowerCase();
				for (int i = 0; i < ((EnquiryAdapter) dataSource).items.size(); i++) {
					String dataNames = ((DepartmentUnit) ((EnquiryAdapter) dataSource).items.get(i)).unitName;
					// A substring match anywhere in unitName. For example, "ent" matches "Dental"
					// as well as "ENT".
					if (dataNames.toLowerCase().contains(filterString.toString())) {

						// Copies all seven fields into a new DepartmentUnit, so edits to a shown
						// row's object do not touch the snapshot's instance.
						FilterList2.add(new DepartmentUnit(((DepartmentUnit) ((EnquiryAdapter) dataSource).items.get(i)).deptName,
								((DepartmentUnit) ((EnquiryAdapter) dataSource).items.get(i)).unitName,
								((DepartmentUnit) ((EnquiryAdapter) dataSource).items.get(i)).opdName,
								((DepartmentUnit) ((EnquiryAdapter) dataSource).items.get(i)).location,
								((DepartmentUnit) ((EnquiryAdapter) dataSource).items.get(i)).roomName,
								((DepartmentUnit) ((EnquiryAdapter) dataSource).items.get(i)).unitDays,
								((DepartmentUnit) ((EnquiryAdapter) dataSource).items.get(i)).rosterType));

					}
				}
				results.count = FilterList2.size();
				results.values = FilterList2;
			}

			return results;
		case 3:
			// QmsSlipAdapter mode. It follows the default mode's steps: a trimmed query, a match
			// on patient name or crNo through getters, and the original objects reused. The empty
			// case copies originalList into a fresh list.
			ArrayList<QmsSlipItem> mFilterList = new ArrayList<>();
			if (filterString != null && filterString.length() != 0) {
				// filterString2 is the variable declared in the default branch. All switch cases
				// share one scope, so it is assigned here before use and does not carry over a
				// value from another call.
				filterString2 = filterString.toString().toLowerCase().trim();

				// originalList is read directly and never created in this mode. It must already be
				// set on the adapter, or the loop throws NullPointerException.
				for (QmsSlipItem dd : (ArrayList<QmsSlipItem>) ((QmsSlipAdapter) dataSource).originalList) {
					if (dd.getPatientName().toLowerCase().contains(filterString2)
							|| dd.getCrNo().toLowerCase().contains(filterString2)) {
						mFilterList.add(dd);
					}
				}
			} else {
				mFilterList.addAll(((QmsSlipAdapter) dataSource).originalList);
			}

			// As in the default mode, only values is set, and count stays 0.
			FilterResults filterResults2 = new FilterResults();
			filterResults2.values = mFilterList;
			return filterResults2;
		case 4:

			// TariffAdapter mode for tariff items. The snapshot is taken lazily from itemList,
			// tariffName is matched with contains, and each match is rebuilt from code, name and
			// rate.
			FilterResults results4 = new FilterResults();
			ArrayList<TariffItem> FilterList4 = new ArrayList<TariffItem>();
			final TariffAdapter adapter4 = ((TariffAdapter) dataSource);
			if (adapter4.originalList == null) {
				adapter4.originalList = new ArrayList<TariffItem>(((TariffAdapter) dataSource).itemList);
			}

			// An empty query returns the snapshot itself, so itemList and originalList become the
			// same object once published.
			if (filterString == null || filterString.length() == 0) {
				results4.count = ((TariffAdapter) dataSource).originalList.size();
				results4.values = ((TariffAdapter) dataSource).originalList;
			} else {

				filterString = filterString.toString().toLowerCase();
				for (int i = 0; i < ((TariffAdapter) dataSource).originalList.size(); i++) {
					String dataNames = ((TariffItem) ((TariffAdapter) dataSource).originalList.get(i)).tariffName;
					if (dataNames.toLowerCase().contains(filterString.toString())) {
						FilterList4.add(new TariffItem(((TariffItem) ((TariffAdapter) dataSource).originalList.get(i)).tariffCode,
								((TariffItem) ((TariffAdapter) dataSource).originalList.get(i)).tariffName,
								((TariffItem) ((TariffAdapter) dataSource).originalList.get(i)).tariffRate));
					}
				}
				results4.count = FilterList4.size();
				results4.values = FilterList4;
			}

			return results4;
		case 5:

			// AppointmentAdapter mode. It matches patientName with contains and copies all
			// eighteen fields positionally into a new AppointmentItem.
			FilterResults results5 = new FilterResults();
			ArrayList<AppointmentItem> FilterList5 = new ArrayList<AppointmentItem>();
			final AppointmentAdapter adapter5 = ((AppointmentAdapter) dataSource);
			if (adapter5.originalList == null) {
				adapter5.originalList = new ArrayList<AppointmentItem>(((AppointmentAdapter) dataSource).itemList);
			}

			if (filterString == null || filterString.length() == 0) {
				results5.count = ((AppointmentAdapter) dataSource).originalList.size();
				results5.values = ((AppointmentAdapter) dataSource).originalList;
			} else {

				filterString = filterString.toString().toLowerCase();
				for (int i = 0; i < ((AppointmentAdapter) dataSource).originalList.size(); i++) {
					// A null patientName throws NullPointerException on this line. Other fields
					// such as crNo are not searched in this mode.
					String dataNames = ((AppointmentItem) ((AppointmentAdapter) dataSource).originalList.get(i)).patientName;
					if (dataNames.toLowerCase().contains(filterString.toString())) {
						FilterList5.add(new AppointmentItem(((AppointmentItem) ((AppointmentAdapter) dataSource).originalList.get(i)).appointmentId,
								((AppointmentItem) ((AppointmentAdapter) dataSource).originalList.get(i)).appointmentNo,
								((AppointmentItem) ((AppointmentAdapter) dataSource).originalList.get(i)).crNo,
								((AppointmentItem) ((AppointmentAdapter) dataSource).originalList.get(i)).patientName,
								((AppointmentItem) ((AppointmentAdapter) dataSource).originalList.get(i)).age,
								((AppointmentItem) ((AppointmentAdapter) dataSource).originalList.get(i)).gender,
								((AppointmentItem) ((AppointmentAdapter) dataSource).originalList.get(i)).mobileNo,
								((AppointmentItem) ((AppointmentAdapter) dataSource).originalList.get(i)).appointmentDate,
								((AppointmentItem) ((AppointmentAdapter) dataSource).originalList.get(i)).appointmentTime,
								((AppointmentItem) ((AppointmentAdapter) dataSource).originalList.get(i)).deptCode,
								((AppointmentItem) ((AppointmentAdapter) dataSource).originalList.get(i)).deptName,
								((AppointmentItem) ((AppointmentAdapter) dataSource).originalList.get(i)).unitCode,
								((AppointmentItem) ((AppointmentAdapter) dataSource).originalList.get(i)).unitName,
								((AppointmentItem) ((AppointmentAdapter) dataSource).originalList.get(i)).slotId,
								((AppointmentItem) ((AppointmentAdapter) dataSource).originalList.get(i)).status,
								((AppointmentItem) ((AppointmentAdapter) dataSource).originalList.get(i)).hospitalCode,
								((AppointmentItem) ((AppointmentAdapter) dataSource).originalList.get(i)).email,
								((AppointmentItem) ((AppointmentAdapter) dataSource).originalList.get(i)).remarks));
					}
				}
				results5.count = FilterList5.size();
				results5.values = FilterList5;
			}

			return results5;

		case 6:

			// Modes 6, 7 and 13 reuse TariffAdapter's originalList and itemList fields with other
			// element types. The cast on each element read is what enforces the type, so the
			// adapter passed in for this mode must hold DrugAvailabilityItem objects, or the first
			// cast throws ClassCastException.
			FilterResults results6 = new FilterResults();
			ArrayList<DrugAvailabilityItem> FilterList6 = new ArrayList<DrugAvailabilityItem>();
			final TariffAdapter adapter6 = ((TariffAdapter) dataSource);
			if (adapter6.originalList == null) {
				adapter6.originalList = new ArrayList<DrugAvailabilityItem>(((TariffAdapter) dataSource).itemList);
			}

			if (filterString == null || filterString.length() == 0) {
				results6.count = ((TariffAdapter) dataSource).originalList.size();
				results6.values = ((TariffAdapter) dataSource).originalList;
			} else {

				filterString = filterString.toString().toLowerCase();
				for (int i = 0; i < ((TariffAdapter) dataSource).originalList.size(); i++) {
					// Matches on the name field and keeps name and value in the copy.
					String dataNames = ((DrugAvailabilityItem) ((TariffAdapter) dataSource).originalList.get(i)).name;
					if (dataNames.toLowerCase().contains(filterString.toString())) {
						FilterList6.add(new DrugAvailabilityItem(((DrugAvailabilityItem) ((TariffAdapter) dataSource).originalList.get(i)).name,
								((DrugAvailabilityItem) ((TariffAdapter) dataSource).originalList.get(i)).value));
					}
				}
				results6.count = FilterList6.size();
				results6.values = FilterList6;
			}

			return results6;
		case 7:

			// TariffAdapter mode for lab tests. It matches testName with contains and copies seven
			// fields into a new LabEnquiryItem. The adapter's lists must hold LabEnquiryItem
			// objects for the element casts to succeed.
			FilterResults results7 = new FilterResults();
			ArrayList<LabEnquiryItem> FilterList7 = new ArrayList<LabEnquiryItem>();
			final TariffAdapter adapter7 = ((TariffAdapter) dataSource);
			if (adapter7.originalList == null) {
				adapter7.originalList = new ArrayList<LabEnquiryItem>(((TariffAdapter) dataSource).itemList);
			}

			if (filterString == null || filterString.length() == 0) {
				results7.count = ((TariffAdapter) dataSource).originalList.size();
				results7.values = ((TariffAdapter) dataSource).originalList;
			} else {

				filterString = filterString.toString().toLowerCase();
				for (int i = 0; i < ((TariffAdapter) dataSource).originalList.size(); i++) {
					String dataNames = ((LabEnquiryItem) ((TariffAdapter) dataSource).originalList.get(i)).testName;
					if (dataNames.toLowerCase().contains(filterString.toString())) {
						FilterList7.add(new LabEnquiryItem(((LabEnquiryItem) ((TariffAdapter) dataSource).originalList.get(i)).testCode,
								((LabEnquiryItem) ((TariffAdapter) dataSource).originalList.get(i)).testName,
								((LabEnquiryItem) ((TariffAdapter) dataSource).originalList.get(i)).labCode,
								((LabEnquiryItem) ((TariffAdapter) dataSource).originalList.get(i)).labName,
								((LabEnquiryItem) ((TariffAdapter) dataSource).originalList.get(i)).sampleName,
								((LabEnquiryItem) ((TariffAdapter) dataSource).originalList.get(i)).charge,
								((LabEnquiryItem) ((TariffAdapter) dataSource).originalList.get(i)).remarks));
					}
				}
				results7.count = FilterList7.size();
				results7.values = FilterList7;
			}

			return results7;
		case 8:

			// PrescriptionListAdapter mode. allItems is the snapshot and visibleItems is the shown
			// list. Matching is a prefix test on drugName, not a substring test.
			FilterResults results8 = new FilterResults();
			ArrayList<PrescriptionRecord> FilterList8 = new ArrayList<PrescriptionRecord>();
			final PrescriptionListAdapter adapter8 = ((PrescriptionListAdapter) dataSource);
			if (adapter8.allItems == null) {
				adapter8.allItems = new ArrayList<PrescriptionRecord>(((PrescriptionListAdapter) dataSource).visibleItems);
			}

			if (filterString == null || filterString.length() == 0) {
				results8.count = ((PrescriptionListAdapter) dataSource).allItems.size();
				results8.values = ((PrescriptionListAdapter) dataSource).allItems;
			} else {

				filterString = filterString.toString().toLowerCase();
				for (int i = 0; i < ((PrescriptionListAdapter) dataSource).allItems.size(); i++) {
					String dataNames = ((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).drugName;
					// With startsWith, "para" keeps "Paracetamol" but "cetamol" does not, whereas
					// the contains-based modes would keep it for both queries.
					if (dataNames.toLowerCase().startsWith(filterString.toString())) {

						FilterList8.add(new PrescriptionRecord(((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).recordId,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).crNo,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).episodeCode,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).prescriptionDate,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).drugName,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).dose,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).frequency,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).duration,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).quantity,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).instruction,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).remarks,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).route));

					}
				}
				results8.count = FilterList8.size();
				results8.values = FilterList8;
			}

			return results8;
		// The code is the same as mode 8: same adapter, fields, element type and prefix match. So
		// MODE 8 and MODE 9 give identical results for the same adapter.
		case 9:

			FilterResults results9 = new FilterResults();
			ArrayList<PrescriptionRecord> FilterList9 = new ArrayList<PrescriptionRecord>();
			final PrescriptionListAdapter adapter9 = ((PrescriptionListAdapter) dataSource);
			if (adapter9.allItems == null) {
				adapter9.allItems = new ArrayList<PrescriptionRecord>(((PrescriptionListAdapter) dataSource).visibleItems);
			}

			if (filterString == null || filterString.length() == 0) {
				results9.count = ((PrescriptionListAdapter) dataSource).allItems.size();
				results9.values = ((PrescriptionListAdapter) dataSource).allItems;
			} else {

				filterString = filterString.toString().toLowerCase();
				for (int i = 0; i < ((PrescriptionListAdapter) dataSource).allItems.size(); i++) {
					String dataNames = ((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).drugName;
					if (dataNames.toLowerCase().startsWith(filterString.toString())) {

						FilterList9.add(new PrescriptionRecord(((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).recordId,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).crNo,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).episodeCode,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).prescriptionDate,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).drugName,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).dose,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).frequency,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).duration,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).quantity,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).instruction,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).remarks,
								((PrescriptionRecord) ((PrescriptionListAdapter) dataSource).allItems.get(i)).route));

					}
				}
				results9.count = FilterList9.size();
				results9.values = FilterList9;
			}

			return results9;

		// EnquiryAdapter mode for PrescriptionItem rows. items is the snapshot taken from
		// filteredItems, and drugName is prefix-matched as in mode 8.
		case 10:

			FilterResults results10 = new FilterResults();
			ArrayList<PrescriptionItem> FilterList10 = new ArrayList<PrescriptionItem>();
			final EnquiryAdapter adapter10 = ((EnquiryAdapter) dataSource);
			if (adapter10.items == null) {
				// The element type differs from mode 2's, so an EnquiryAdapter filtered in this
				// mode must hold PrescriptionItem objects, or the cast at the match throws.
				adapter10.items = new ArrayList<PrescriptionItem>(((EnquiryAdapter) dataSource).filteredItems);
			}

			if (filterString == null || filterString.length() == 0) {
				results10.count = ((EnquiryAdapter) dataSource).items.size();
				results10.values = ((EnquiryAdapter) dataSource).items;
			} else {

				filterString = filterString.toString().toLowerCase();
				for (int i = 0; i < ((EnquiryAdapter) dataSource).items.size(); i++) {
					String dataNames = ((PrescriptionItem) ((EnquiryAdapter) dataSource).items.get(i)).drugName;
					if (dataNames.toLowerCase().startsWith(filterString.toString())) {
						FilterList10.add(new PrescriptionItem(((PrescriptionItem) ((EnquiryAdapter) dataSource).items.get(i)).recordId,
								((PrescriptionItem) ((EnquiryAdapter) dataSource).items.get(i)).crNo,
								((PrescriptionItem) ((EnquiryAdapter) dataSource).items.get(i)).episodeCode,
								((PrescriptionItem) ((EnquiryAdapter) dataSource).items.get(i)).prescriptionDate,
								((PrescriptionItem) ((EnquiryAdapter) dataSource).items.get(i)).drugName,
								((PrescriptionItem) ((EnquiryAdapter) dataSource).items.get(i)).dose,
								((PrescriptionItem) ((EnquiryAdapter) dataSource).items.get(i)).frequency,
								((PrescriptionItem) ((EnquiryAdapter) dataSource).items.get(i)).duration,
								((PrescriptionItem) ((EnquiryAdapter) dataSource).items.get(i)).quantity,
								((PrescriptionItem) ((EnquiryAdapter) dataSource).items.get(i)).instruction,
								((PrescriptionItem) ((EnquiryAdapter) dataSource).items.get(i)).remarks,
								((PrescriptionItem) ((EnquiryAdapter) dataSource).items.get(i)).route));

					}
				}
				results10.count = FilterList10.size();
				results10.values = FilterList10;
			}

			return results10;
		// PrescriptionListAdapter mode with PrescriptionItem elements instead of
		// PrescriptionRecord. Its steps and prefix match on drugName are the same as mode 8's.
		case 11:

			FilterResults results11 = new FilterResults();
			ArrayList<PrescriptionItem> FilterList11 = new ArrayList<PrescriptionItem>();
			final PrescriptionListAdapter adapter11 = ((PrescriptionListAdapter) dataSource);
			if (adapter11.allItems == null) {
				adapter11.allItems = new ArrayList<PrescriptionItem>(((PrescriptionListAdapter) dataSource).visibleItems);
			}

			if (filterString == null || filterString.length() == 0) {
				results11.count = ((PrescriptionListAdapter) dataSource).allItems.size();
				results11.values = ((PrescriptionListAdapter) dataSource).allItems;
			} else {

				filterString = filterString.toString().toLowerCase();
				for (int i = 0; i < ((PrescriptionListAdapter) dataSource).allItems.size(); i++) {
					String dataNames = ((PrescriptionItem) ((PrescriptionListAdapter) dataSource).allItems.get(i)).drugName;
					if (dataNames.toLowerCase().startsWith(filterString.toString())) {

						FilterList11.add(new PrescriptionItem(((PrescriptionItem) ((PrescriptionListAdapter) dataSource).allItems.get(i)).recordId,
								((PrescriptionItem) ((PrescriptionListAdapter) dataSource).allItems.get(i)).crNo,
								((PrescriptionItem) ((PrescriptionListAdapter) dataSource).allItems.get(i)).episodeCode,
								((PrescriptionItem) ((PrescriptionListAdapter) dataSource).allItems.get(i)).prescriptionDate,
								((PrescriptionItem) ((PrescriptionListAdapter) dataSource).allItems.get(i)).drugName,
								((PrescriptionItem) ((PrescriptionListAdapter) dataSource).allItems.get(i)).dose,
								((PrescriptionItem) ((PrescriptionListAdapter) dataSource).allItems.get(i)).frequency,
								((PrescriptionItem) ((PrescriptionListAdapter) dataSource).allItems.get(i)).duration,
								((PrescriptionItem) ((PrescriptionListAdapter) dataSource).allItems.get(i)).quantity,
								((PrescriptionItem) ((PrescriptionListAdapter) dataSource).allItems.get(i)).instruction,
								((PrescriptionItem) ((PrescriptionListAdapter) dataSource).allItems.get(i)).remarks,
								((PrescriptionItem) ((PrescriptionListAdapter) dataSource).allItems.get(i)).route));

					}
				}
				results11.count = FilterList11.size();
				results11.values = FilterList11;
			}

			return results11;
		// AppointmentAdapter mode for teleconsult items. It matches patientName with contains and
		// copies twenty fields positionally into a new TeleconsultItem.
		case 12:

			FilterResults results12 = new FilterResults();
			ArrayList<TeleconsultItem> FilterList12 = new ArrayList<TeleconsultItem>();
			final AppointmentAdapter adapter12 = ((AppointmentAdapter) dataSource);
			if (adapter12.originalList == null) {
				adapter12.originalList = new ArrayList<TeleconsultItem>(((AppointmentAdapter) dataSource).itemList);
			}

			if (filterString == null || filterString.length() == 0) {
				results12.count = ((AppointmentAdapter) dataSource).originalList.size();
				results12.values = ((AppointmentAdapter) dataSource).originalList;
			} else {

				filterString = filterString.toString().toLowerCase();
				for (int i = 0; i < ((AppointmentAdapter) dataSource).originalList.size(); i++) {
					String dataNames = ((TeleconsultItem) ((AppointmentAdapter) dataSource).originalList.get(i)).patientName;
					if (dataNames.toLowerCase().contains(filterString.toString())) {
						FilterList12.add(new TeleconsultItem(((TeleconsultItem) ((AppointmentAdapter) dataSource).originalList.get(i)).requestId,
								((TeleconsultItem) ((AppointmentAdapter) dataSource).originalList.get(i)).crNo,
								((TeleconsultItem) ((AppointmentAdapter) dataSource).originalList.get(i)).episodeCode,
								((TeleconsultItem) ((AppointmentAdapter) dataSource).originalList.get(i)).patientName,
								((TeleconsultItem) ((AppointmentAdapter) dataSource).originalList.get(i)).age,
								((TeleconsultItem) ((AppointmentAdapter) dataSource).originalList.get(i)).gender,
								((TeleconsultItem) ((AppointmentAdapter) dataSource).originalList.get(i)).mobileNo,
								((TeleconsultItem) ((AppointmentAdapter) dataSource).originalList.get(i)).email,
								((TeleconsultItem) ((AppointmentAdapter) dataSource).originalList.get(i)).deptCode,
								((TeleconsultItem) ((AppointmentAdapter) dataSource).originalList.get(i)).deptName,
								((TeleconsultItem) ((AppointmentAdapter) dataSource).originalList.get(i)).unitCode,
								((TeleconsultItem) ((AppointmentAdapter) dataSource).originalList.get(i)).unitName,
								((TeleconsultItem) ((AppointmentAdapter) dataSource).originalList.get(i)).requestDate,
								((TeleconsultItem) ((AppointmentAdapter) dataSource).originalList.get(i)).requestTime,
								((TeleconsultItem) ((AppointmentAdapter) dataSource).originalList.get(i)).status,
								((TeleconsultItem) ((AppointmentAdapter) dataSource).originalList.get(i)).doctorName,
								((TeleconsultItem) ((AppointmentAdapter) dataSource).originalList.get(i)).meetingLink,
								((TeleconsultItem) ((AppointmentAdapter) dataSource).originalList.get(i)).hospitalCode,
								((TeleconsultItem) ((AppointmentAdapter) dataSource).originalList.get(i)).remarks,
								((TeleconsultItem) ((AppointmentAdapter) dataSource).originalList.get(i)).consultType));
					}
				}
				results12.count = FilterList12.size();
				results12.values = FilterList12;
			}

			return results12;

		// TariffAdapter mode with PrescriptionItem elements. drugName is prefix-matched, and every
		// match is rebuilt from its twelve fields.
		case 13:

			FilterResults results13 = new FilterResults();
			ArrayList<PrescriptionItem> FilterList13 = new ArrayList<PrescriptionItem>();
			final TariffAdapter adapter13 = ((TariffAdapter) dataSource);
			if (adapter13.originalList == null) {
				adapter13.originalList = new ArrayList<PrescriptionItem>(((TariffAdapter) dataSource).itemList);
			}

			if (filterString == null || filterString.length() == 0) {
				results13.count = ((TariffAdapter) dataSource).originalList.size();
				results13.values = ((TariffAdapter) dataSource).originalList;
			} else {

				filterString = filterString.toString().toLowerCase();
				for (int i = 0; i < ((TariffAdapter) dataSource).originalList.size(); i++) {
					String dataNames = ((PrescriptionItem) ((TariffAdapter) dataSource).originalList.get(i)).drugName;
					// Prefix rule as in modes 8 to 11: a one-letter query such as "a" keeps every
					// drug whose name starts with A or a.
					if (dataNames.toLowerCase().startsWith(filterString.toString())) {
						FilterList13.add(new PrescriptionItem(((PrescriptionItem) ((TariffAdapter) dataSource).originalList.get(i)).recordId,
								((PrescriptionItem) ((TariffAdapter) dataSource).originalList.get(i)).crNo,
								((PrescriptionItem) ((TariffAdapter) dataSource).originalList.get(i)).episodeCode,
								((PrescriptionItem) ((TariffAdapter) dataSource).originalList.get(i)).prescriptionDate,
								((PrescriptionItem) ((TariffAdapter) dataSource).originalList.get(i)).drugName,
								((PrescriptionItem) ((TariffAdapter) dataSource).originalList.get(i)).dose,
								((PrescriptionItem) ((TariffAdapter) dataSource).originalList.get(i)).frequency,
								((PrescriptionItem) ((TariffAdapter) dataSource).originalList.get(i)).duration,
								((PrescriptionItem) ((TariffAdapter) dataSource).originalList.get(i)).quantity,
								((PrescriptionItem) ((TariffAdapter) dataSource).originalList.get(i)).instruction,
								((PrescriptionItem) ((TariffAdapter) dataSource).originalList.get(i)).remarks,
								((PrescriptionItem) ((TariffAdapter) dataSource).originalList.get(i)).route));

					}
				}
				results13.count = FilterList13.size();
				results13.values = FilterList13;
			}

			return results13;
		}

	}

	/**
	 * Runs on the UI thread after performFiltering. The default mode and mode 3 clear and refill
	 * the adapter's existing itemList, so that list object stays the same. Every other mode
	 * assigns the results list to the field instead, so code holding the old list reference stops
	 * seeing the shown rows.
	 */
	@Override
	public final void publishResults(CharSequence charSequence, FilterResults filterResults) {

		switch (MODE) {
		// Relies on values being a fresh list from performFiltering. The clear runs before addAll,
		// so values must not be itemList itself.
		default:
			((PatientAdapter) dataSource).itemList.clear();
			((PatientAdapter) dataSource).itemList.addAll((List<PatientRecord>) filterResults.values);
			((PatientAdapter) dataSource).notifyDataSetChanged();
			break;
		// Unchecked cast: values must be the ArrayList built for mode 1. After an empty query this
		// is originalList itself, so itemList and the snapshot become one object.
		case 1:
			((DoctorDeskAdapter) dataSource).itemList = (ArrayList<DoctorRequestModel>) filterResults.values;
			((DoctorDeskAdapter) dataSource).notifyDataSetChanged();
			break;

		// Reassigns filteredItems, the shown list for EnquiryAdapter. items keeps the snapshot.
		case 2:
			((EnquiryAdapter) dataSource).filteredItems = (ArrayList<DepartmentUnit>) filterResults.values;
			((EnquiryAdapter) dataSource).notifyDataSetChanged();
			break;
		// Same clear-and-refill approach as the default mode, which keeps the QmsSlipAdapter's
		// itemList object in place.
		case 3:
			((QmsSlipAdapter) dataSource).itemList.clear();
			((QmsSlipAdapter) dataSource).itemList.addAll((List<QmsSlipItem>) filterResults.values);
			((QmsSlipAdapter) dataSource).notifyDataSetChanged();

			break;
		// For modes 4, 6, 7 and 13, the TariffAdapter's itemList is replaced with the results
		// list. Only the element type in the cast changes between these cases.
		case 4:
			((TariffAdapter) dataSource).itemList = (ArrayList<TariffItem>) filterResults.values;
			((TariffAdapter) dataSource).notifyDataSetChanged();
			break;

		case 5:
			((AppointmentAdapter) dataSource).itemList = (ArrayList<AppointmentItem>) filterResults.values;
			((AppointmentAdapter) dataSource).notifyDataSetChanged();
			break;

		case 6:
			((TariffAdapter) dataSource).itemList = (ArrayList<DrugAvailabilityItem>) filterResults.values;
			((TariffAdapter) dataSource).notifyDataSetChanged();
			break;

		case 7:
			((TariffAdapter) dataSource).itemList = (ArrayList<LabEnquiryItem>) filterResults.values;
			((TariffAdapter) dataSource).notifyDataSetChanged();
			break;

		// For modes 8, 9 and 11, visibleItems is replaced. allItems stays the snapshot for later
		// passes.
		case 8:
			((PrescriptionListAdapter) dataSource).visibleItems = (ArrayList<PrescriptionRecord>) filterResults.values;
			((PrescriptionListAdapter) dataSource).notifyDataSetChanged();
			break;

		case 9:
			((PrescriptionListAdapter) dataSource).visibleItems = (ArrayList<PrescriptionRecord>) filterResults.values;
			((PrescriptionListAdapter) dataSource).notifyDataSetChanged();
			break;

		// Mode 10 writes PrescriptionItem results into EnquiryAdapter's filteredItems, the same
		// field mode 2 uses for department units.
		case 10:
			((EnquiryAdapter) dataSource).filteredItems = (ArrayList<PrescriptionItem>) filterResults.values;
			((EnquiryAdapter) dataSource).notifyDataSetChanged();
			break;
		case 11:
			((PrescriptionListAdapter) dataSource).visibleItems = (ArrayList<PrescriptionItem>) filterResults.values;
			((PrescriptionListAdapter) dataSource).notifyDataSetChanged();
			break;
		// Mode 12 replaces AppointmentAdapter's itemList with TeleconsultItem results, the same
		// field mode 5 fills with AppointmentItem rows.
		case 12:
			((AppointmentAdapter) dataSource).itemList = (ArrayList<TeleconsultItem>) filterResults.values;
			((AppointmentAdapter) dataSource).notifyDataSetChanged();
			break;
		case 13:
			((TariffAdapter) dataSource).itemList = (ArrayList<PrescriptionItem>) filterResults.values;
			((TariffAdapter) dataSource).notifyDataSetChanged();
			break;
		}

	}
}
