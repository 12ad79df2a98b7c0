/*
 * Builds the prescription-entry screen as a RecyclerView whose rows are form sections: chief
 * complaint, diagnosis, investigation, drug advice and follow-up. The row kind repeats every five
 * positions, and the row count comes from the section title list. onCreateViewHolder inflates each
 * section's layout and caches its views in a holder. onBindViewHolder then wires dropdowns, text
 * watchers and buttons that write into the RxSessionHolder singleton and refresh the card adapters
 * built over that session's JSON arrays. The static computeQuantity turns the chosen dosage code,
 * frequency code and day count into a dispensed quantity shown in the drug advice quantity field.
 */
package com.example.aiims_rx_creation.adaptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.example.aiims_rx_creation.model.ChiefComplaintItem;
import com.example.aiims_rx_creation.model.DiagnosisItem;
import com.example.aiims_rx_creation.model.DosageItem;
import com.example.aiims_rx_creation.model.DrugAdviceItem;
import com.example.aiims_rx_creation.model.FrequencyItem;
import com.example.aiims_rx_creation.model.InvestigationItem;
import com.example.aiims_rx_creation.util.RxSessionHolder;
import com.razzaghimahdi78.dotsloading.circle.LoadingCircleFady;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are not backed by a data list of their own. Each position is a whole form section, and all
 * sections of one kind share the same card adapter, so anything added in one bound copy shows up
 * in every copy of that section.
 */
public final class PrescriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<String> sectionTitles;
    public final List<ChiefComplaintItem> chiefComplaintItems;
    public final List<DiagnosisItem> diagnosisItems;
    public final List<InvestigationItem> investigationItems;
    public final List<DrugAdviceItem> drugAdviceItems;
    public final List<DosageItem> frequencyItems;
    public final CardListAdapter chiefAdapter;
    public final CardListAdapter diagnosisAdapter;
    public final CardListAdapter investigationAdapter;
    public final ItemChipAdapter drugAdapter;
    /**
     * Selection lists start empty and are handed to the chip adapters, so those adapters and this
     * class work on the same list objects. drugAdviceSelected also goes to the ComplaintAdapter
     * created in the drug advice bind, which ties those two adapters to one list.
     */
    public final ArrayList<ChiefComplaintItem> chiefComplaintSelected ;
    public final ArrayList<DiagnosisItem> diagnosisSelected;
    public final ArrayList<InvestigationItem> investigationSelected;
    public final ArrayList<DrugAdviceItem> drugAdviceSelected;
    /**
     * Replaced with a fresh copy of testList every time an investigation row is bound, and handed
     * to that row's InvestigationTextWatcher.
     */
    public List<JSONObject> tempList;
    public final RxAdapterCallback callbacks;
    public List<JSONObject> testList = new ArrayList<>();
    public final ArrayList<String> selectedItems = new ArrayList<>();
    public final HashMap<String, String> itemMap = new HashMap<>();
    public List<FrequencyItem> drugList    = new ArrayList<>();
    public final List<String> complaintItems;

   public final PrefsAndDispatchHandler fragment;

    /**
     * Each bind of a section overwrites these with the holder just bound, so after scrolling they
     * point at the most recently bound row of that kind. The listeners built with this adapter can
     * reach them that way.
     */
    public DiagnosisHolder diagnosisHolder;
    public DrugAdviceHolder drugAdviceHolder;
    public ChiefComplaintHolder chiefComplaintHolder;

    /**
     * Diagnosis type code last picked in the diagnosis type spinner, read by the diagnosis add button.
     */
    private String diagnosisTypeCode = RxSessionHolder.getInstance().extraText1;






    /**
     * Stores the caller's lists by reference rather than copying them, so later additions such as
     * the add buttons' item appends change the caller's lists too. Then it builds the shared card
     * adapters over the session's arrays with callbacks that do nothing. selectedTests is accepted
     * but not stored in the shown code.
     */
    public PrescriptionAdapter(Context context,
                               List<String> sectionTitles, List<ChiefComplaintItem> chiefComplaintItems,
                               List<DiagnosisItem> diagnosisItems,
                               List<InvestigationItem> investigationItems,
                               List<DrugAdviceItem> drugAdviceItems
    , ArrayList<String> selectedTests,
                               List<DosageItem> frequencyItems, PrefsAndDispatchHandler fragment, List<FrequencyItem> drugItems, List<JSONObject> testList, List<String> complaintItems, RxAdapterCallback callbacks) {
        this.tempList = new ArrayList<>();
        this.context = context;
        this.sectionTitles = sectionTitles;
        this.chiefComplaintItems = chiefComplaintItems;
        this.diagnosisItems = diagnosisItems;
        this.investigationItems = investigationItems;
        this.drugAdviceItems = drugAdviceItems;
       this.frequencyItems = frequencyItems;
       this.fragment=fragment;
       this.testList =testList;
       this.drugList = drugItems;
       this.complaintItems = complaintItems;
        this.chiefComplaintSelected = new ArrayList<>();
        this.diagnosisSelected = new ArrayList<>();
        this.investigationSelected = new ArrayList<>();
        this.drugAdviceSelected = new ArrayList<>();
        // Each section adapter gets the array object the session holds at construction time. The
        // chief complaint and diagnosis clear buttons empty these arrays in place. A clear that
        // assigns a new JSONArray to a session field leaves any object keeping the earlier array
        // still seeing its entries.
        chiefAdapter = new CardListAdapter(context, (JSONArray) RxSessionHolder.getInstance().chiefComplaints,  new ItemCallback() {

            @Override
            public void onItemAdded(ChiefComplaintItem item) {

            }

            @Override
            public void onItemRemoved(ChiefComplaintItem item) {

            }

            @Override
            public void onEditDuration(String text) {

            }

            @Override
            public void onEditSide(String side) { }

            @Override
            public void onItemAdded(InvestigationItem item) { }

            @Override
            public void onItemRemoved(InvestigationItem item) {

            }

            @Override
            public void onItemAdded(DiagnosisItem item) { }

            @Override
            public void onItemRemoved(DiagnosisItem item) {

            }

            @Override
            public void onEditDuration2(String text) {

            }

            @Override
            public void onItemAdded(DrugAdviceItem item) { }

            @Override
            public void onItemRemoved(DrugAdviceItem item) { }

            @Override
            public void onEditDuration3(String text) {
            }

            @Override
            public void onEditSide2(String side) {

            }
        },1);
        diagnosisAdapter = new CardListAdapter(context, (JSONArray) RxSessionHolder.getInstance().diagnoses, new ItemCallback() {

            @Override
            public void onItemAdded(ChiefComplaintItem item) {

            }

            @Override
            public void onItemRemoved(ChiefComplaintItem item) {

            }

            @Override
            public void onEditDuration(String text) {

            }

            @Override
            public void onEditSide(String side) { }

            @Override
            public void onItemAdded(InvestigationItem item) { }

            @Override
            public void onItemRemoved(InvestigationItem item) {

            }

            @Override
            public void onItemAdded(DiagnosisItem item) { }

            @Override
            public void onItemRemoved(DiagnosisItem item) {

            }

            @Override
            public void onEditDuration2(String text) { }

            @Override
            public void onItemAdded(DrugAdviceItem item) { }

            @Override
            public void onItemRemoved(DrugAdviceItem item) { }

            @Override
            public void onEditDuration3(String text) {
            }

            @Override
            public void onEditSide2(String side) {

            }
        },2);

        investigationAdapter = new CardListAdapter(context, (JSONArray) RxSessionHolder.getInstance().investigations, new ItemCallback() {

            @Override
            public void onItemAdded(ChiefComplaintItem item) {

            }

            @Override
            public void onItemRemoved(ChiefComplaintItem item) {

            }

            @Override
            public void onEditDuration(String text) {

            }

            @Override
            public void onEditSide(String side) { }

            @Override
            public void onItemAdded(InvestigationItem item) { }

            @Override
            public void onItemRemoved(InvestigationItem item) {

            }

            @Override
            public void onItemAdded(DiagnosisItem item) { }

            @Override
            public void onItemRemoved(DiagnosisItem item) {

            }

            @Override
            public void onEditDuration2(String text) { }

            @Override
            public void onItemAdded(DrugAdviceItem item) { }

            @Override
            public void onItemRemoved(DrugAdviceItem item) { }

            @Override
            public void onEditDuration3(String text) {
            }

            @Override
            public void onEditSide2(String side) {

            }
        },0);

        // The drug advice card grid reads the session's drugAdvice array and shares
        // drugAdviceSelected. Every drug advice row binds to this single instance through
        // setupRecycler.
        drugAdapter = new ItemChipAdapter(
                context,
                (JSONArray) RxSessionHolder.getInstance().drugAdvice,
                drugAdviceSelected,
                new ItemCallback() {
                    @Override public void onItemAdded(ChiefComplaintItem item) { }
                    @Override public void onItemRemoved(ChiefComplaintItem item) { }

                    @Override
                    public void onEditDuration(String edited) {
                    }

                    @Override
                    public void onEditSide(String side) {

                    }

                    @Override public void onItemAdded(InvestigationItem item) { }
                    @Override public void onItemRemoved(InvestigationItem item) { }
                    @Override public void onItemAdded(DiagnosisItem item) { }
                    @Override public void onItemRemoved(DiagnosisItem item) { }

                    @Override
                    public void onEditDuration2(String text) {

                    }

                    @Override
                    public void onEditSide2(String side) {

                    }

                    @Override
                    public void onItemAdded(DrugAdviceItem item) { }

                    @Override
                    public void onItemRemoved(DrugAdviceItem item) { }

                    @Override
                    public void onEditDuration3(String text) {

                    }
                }
        );
        this.callbacks = callbacks;
    }

    @Override
    public int getItemViewType(int position) {
        // Section kind cycles with position, and types are 1-based so they line up with the cases
        // in onCreateViewHolder and onBindViewHolder. Example: position 7 gives 7 % 5 = 2, which
        // is type 3 (investigation). Only a negative position would reach the default branch.
        switch (position % 5) {
            case 0: // Chief Complaint
                return 1;
            case 1: // Diagnosis
                return 2;
            case 2: // Investigation
                return 3;
            case 3: // Drug Advice
                return 4;
            case 4: // Follow-up
                return 5;
            default:
                throw new IllegalArgumentException("Invalid view type");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each case inflates one section layout without attaching it to the parent, which
        // RecyclerView requires. It then looks up the child views once here, so binding does not
        // repeat findViewById.
        switch (viewType) {
            case 1:
                View chiefComplaintView = inflater.inflate(com.example.aiims_rx_creation.R.layout.chief_complaint_layout, parent, false);
                ChiefComplaintHolder chiefComplaintHolder = new ChiefComplaintHolder(chiefComplaintView);
                // Holder fields are filled from the inflated view by id. A null here means the
                // layout lacks that id, and that surfaces later as a failure in onBindViewHolder.
                chiefComplaintHolder.b = chiefComplaintView.findViewById(com.example.aiims_rx_creation.R.id.heading);
                chiefComplaintHolder.c = chiefComplaintView.findViewById(com.example.aiims_rx_creation.R.id.chiefInnerRv);
                chiefComplaintHolder.d = chiefComplaintView.findViewById(com.example.aiims_rx_creation.R.id.rv3);
                chiefComplaintHolder.e = chiefComplaintView.findViewById(com.example.aiims_rx_creation.R.id.sideSpinner);
                chiefComplaintHolder.f = chiefComplaintView.findViewById(com.example.aiims_rx_creation.R.id.daySpinner);
                chiefComplaintHolder.g = chiefComplaintView.findViewById(com.example.aiims_rx_creation.R.id.et_complaints);
                chiefComplaintHolder.h = chiefComplaintView.findViewById(com.example.aiims_rx_creation.R.id.addButton);
                chiefComplaintHolder.i = chiefComplaintView.findViewById(com.example.aiims_rx_creation.R.id.clearButton);
                chiefComplaintHolder.j = chiefComplaintView.findViewById(com.example.aiims_rx_creation.R.id.remarks);
                chiefComplaintHolder.k = chiefComplaintView.findViewById(com.example.aiims_rx_creation.R.id.et_number);
                chiefComplaintHolder.a= chiefComplaintView.findViewById(com.example.aiims_rx_creation.R.id.chiefLoader);
                return chiefComplaintHolder;

            case 2:
                View diagnosisView = inflater.inflate(com.example.aiims_rx_creation.R.layout.diagnosis_layout, parent, false);
                DiagnosisHolder diagnosisHolder = new DiagnosisHolder(diagnosisView);
                diagnosisHolder.a = diagnosisView.findViewById(com.example.aiims_rx_creation.R.id.heading);
                diagnosisHolder.c = diagnosisView.findViewById(com.example.aiims_rx_creation.R.id.inner_rv);
                diagnosisHolder.d = diagnosisView.findViewById(com.example.aiims_rx_creation.R.id.rv3);
                diagnosisHolder.e = diagnosisView.findViewById(com.example.aiims_rx_creation.R.id.sideSpinner);
                diagnosisHolder.f = diagnosisView.findViewById(com.example.aiims_rx_creation.R.id.ProvisionalSpinner);
                diagnosisHolder.g = diagnosisView.findViewById(com.example.aiims_rx_creation.R.id.et_complaints);
                diagnosisHolder.h = diagnosisView.findViewById(com.example.aiims_rx_creation.R.id.addButton);
                diagnosisHolder.i = diagnosisView.findViewById(com.example.aiims_rx_creation.R.id.clearButton);
                diagnosisHolder.j = diagnosisView.findViewById(com.example.aiims_rx_creation.R.id.remarks);
                diagnosisHolder.b = diagnosisView.findViewById(com.example.aiims_rx_creation.R.id.Loader);

                return diagnosisHolder;

            case 3:
                View investigationView = inflater.inflate(com.example.aiims_rx_creation.R.layout.item_layout, parent, false);
                InvestigationHolder investigationHolder = new InvestigationHolder(investigationView);
                investigationHolder.a = investigationView.findViewById(com.example.aiims_rx_creation.R.id.InvestigationsTextView);
                investigationHolder.b = investigationView.findViewById(com.example.aiims_rx_creation.R.id.inner_rv);
                investigationHolder.c = investigationView.findViewById(com.example.aiims_rx_creation.R.id.rv3);
                investigationHolder.d = investigationView.findViewById(com.example.aiims_rx_creation.R.id.tv_side);
                investigationHolder.e = investigationView.findViewById(com.example.aiims_rx_creation.R.id.testsName);
                investigationHolder.f = investigationView.findViewById(com.example.aiims_rx_creation.R.id.addButton);
                investigationHolder.g = investigationView.findViewById(com.example.aiims_rx_creation.R.id.clearButton);
                investigationHolder.h = investigationView.findViewById(com.example.aiims_rx_creation.R.id.remarks);
                return investigationHolder;

            case 4:
                View drugAdviceView = inflater.inflate(com.example.aiims_rx_creation.R.layout.drug_advice_layout, parent, false);
                DrugAdviceHolder drugAdviceHolder = new DrugAdviceHolder(drugAdviceView);
                drugAdviceHolder.a = drugAdviceView.findViewById(com.example.aiims_rx_creation.R.id.drugAdviceHeading);
                drugAdviceHolder.b = drugAdviceView.findViewById(com.example.aiims_rx_creation.R.id.inner_rv);
                drugAdviceHolder.c = drugAdviceView.findViewById(com.example.aiims_rx_creation.R.id.rv3);
                drugAdviceHolder.d = drugAdviceView.findViewById(com.example.aiims_rx_creation.R.id.FrequencySpinner);
                drugAdviceHolder.e= drugAdviceView.findViewById(com.example.aiims_rx_creation.R.id.DosageSpinner);
                drugAdviceHolder.f= drugAdviceView.findViewById(com.example.aiims_rx_creation.R.id.Layout2);
                drugAdviceHolder.l= drugAdviceView.findViewById(com.example.aiims_rx_creation.R.id.et_Morning);
                drugAdviceHolder.m = drugAdviceView.findViewById(com.example.aiims_rx_creation.R.id.et_Afternoon);
                drugAdviceHolder.n = drugAdviceView.findViewById(com.example.aiims_rx_creation.R.id.et_Evening);
                drugAdviceHolder.g = drugAdviceView.findViewById(com.example.aiims_rx_creation.R.id.et_Night);
                drugAdviceHolder.o= drugAdviceView.findViewById(com.example.aiims_rx_creation.R.id.et_complaints);
                drugAdviceHolder.p = drugAdviceView.findViewById(com.example.aiims_rx_creation.R.id.addButton);
                drugAdviceHolder.q = drugAdviceView.findViewById(com.example.aiims_rx_creation.R.id.clearButton);
                drugAdviceHolder.k= drugAdviceView.findViewById(com.example.aiims_rx_creation.R.id.Et_StartDate);
                drugAdviceHolder.h = drugAdviceView.findViewById(com.example.aiims_rx_creation.R.id.remarks);
                drugAdviceHolder.i= drugAdviceView.findViewById(com.example.aiims_rx_creation.R.id.editTextDays);
                drugAdviceHolder.j = drugAdviceView.findViewById(com.example.aiims_rx_creation.R.id.editTextQuantity);
                LoadingCircleFady loader = drugAdviceView.findViewById(com.example.aiims_rx_creation.R.id.Loader);
                return drugAdviceHolder;

            case 5: // Follow-up
                View followUpView = inflater.inflate(com.example.aiims_rx_creation.R.layout.follow_up_layout, parent, false);
                FollowUpHolder followUpHolder = new FollowUpHolder(followUpView);
                followUpHolder.a = followUpView.findViewById(com.example.aiims_rx_creation.R.id.FollowUpTitle);
                followUpHolder.b = followUpView.findViewById(com.example.aiims_rx_creation.R.id.spinnerEndTreatment);
                followUpHolder.c = followUpView.findViewById(com.example.aiims_rx_creation.R.id.spinnerSOS);
                followUpHolder.d = followUpView.findViewById(com.example.aiims_rx_creation.R.id.etScheduledDate);
                followUpHolder.f = followUpView.findViewById(com.example.aiims_rx_creation.R.id.etRemarks);
                followUpHolder.e = followUpView.findViewById(com.example.aiims_rx_creation.R.id.clearButton);
                followUpHolder.g  = followUpView.findViewById(com.example.aiims_rx_creation.R.id.etDays);
                return followUpHolder;

            default:
                throw new IllegalArgumentException("Invalid view type");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is derived again from the position instead of read from the holder. This
        // is consistent only because getItemViewType depends on nothing but the position.
        int viewType = getItemViewType(position);


        switch (viewType) {

            case 1:
                ChiefComplaintHolder chiefComplaintHolder = (ChiefComplaintHolder) holder;
                this.chiefComplaintHolder=chiefComplaintHolder;
                // The chief complaint side dropdown has no item listener. The add button reads its
                // current text directly, unlike the diagnosis side, which goes through
                // session.defaultValue.
                ArrayAdapter<String> sideAdapter1 = new ArrayAdapter<>(context, com.example.aiims_rx_creation.R.layout.simple_spinner_item, sideOptions);
                chiefComplaintHolder.e.setAdapter(sideAdapter1);



                // Another watcher is added on every bind, and the 1 distinguishes the chief
                // complaint field from the diagnosis (2) and drug advice (0) fields that use the
                // same watcher class.
                GenericTextWatcher etDurationWatcher = new GenericTextWatcher(this,1);
                chiefComplaintHolder.g.addTextChangedListener(etDurationWatcher);




                ArrayAdapter<String> daysAdapter = new ArrayAdapter<>(context, com.example.aiims_rx_creation.R.layout.simple_spinner_item, durationUnits);
                chiefComplaintHolder.f.setAdapter(daysAdapter);
                List<String> chiefItemList          = new ArrayList<>();
                for (ChiefComplaintItem item : chiefComplaintItems) {
                    chiefItemList.add(item.name);
                }
                // Builds a new suggestion chip adapter on each bind over chiefComplaintItems and
                // chiefComplaintSelected. It is attached to the horizontal row c below.
                ItemChipAdapter chipAdapterAdapter3 = new ItemChipAdapter(
                        context,
                        chiefComplaintItems,
                        chiefComplaintSelected,
                        new ItemCallback() {
                            @Override public void onItemAdded(ChiefComplaintItem item) { }
                            @Override public void onItemRemoved(ChiefComplaintItem item) { }
                            @Override public void onEditDuration(String edited) {
                            }

                            @Override
                            public void onEditSide(String side) {

                            }

                            @Override public void onItemAdded(InvestigationItem item) { }
                            @Override public void onItemRemoved(InvestigationItem item) { }
                            @Override public void onItemAdded(DiagnosisItem item) { }
                            @Override public void onItemRemoved(DiagnosisItem item) { }

                            @Override
                            public void onEditDuration2(String text) {

                            }

                            @Override
                            public void onEditSide2(String side) {

                            }

                            @Override
                            public void onItemAdded(DrugAdviceItem item) { }

                            @Override
                            public void onItemRemoved(DrugAdviceItem item) { }

                            @Override
                            public void onEditDuration3(String text) {

                            }
                        },0
                );
                // The add button reads the number, unit, side and complaint text at click time,
                // builds a card and appends it to the session's chiefComplaints array, which
                // chiefAdapter displays.
                chiefComplaintHolder.h.setOnClickListener(v->{

                    RxSessionHolder session = RxSessionHolder.getInstance();

                    // Duration text is composed as number then unit. For example, "3" and "weeks"
                    // give "3 weeks".
                    String day = chiefComplaintHolder.f.getText().toString().trim();
                    String number = chiefComplaintHolder.k.getText().toString().trim();
                    String dayNumber = number + " " + day;
                    // The duration is blanked only when there is no usable number and no unit. ""
                    // with "" or "0" with "" give an empty duration, but "0" with "days" keeps "0
                    // days" because the unit is present.
                    if ((number.isEmpty() || Integer.parseInt(number) == 0) && day.isEmpty()) {
                        dayNumber = "";
                    }


                    String side = chiefComplaintHolder.e.getText().toString().trim();
                    String selectedItem          = chiefComplaintHolder.g.getText().toString().trim();
                    // The complaint field is emptied before validation, so an empty submission
                    // still clears it. The value already read into selectedItem is unaffected.
                    chiefComplaintHolder.g.setText("");

                    if (selectedItem.isEmpty()) {
                        Toast.makeText(context, "Please enter an item!",         Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Remarks come from the session instead of the remarks field j. The trailing
                    // three strings are fixed literals passed on every card.
                    CheifComplaintCardModel cardModel = new CheifComplaintCardModel(
                            selectedItem,
                            side,
                            dayNumber,
                            session.chiefComplaintsRemarks,
                            "extra3",
                            "extra4",
                            "extra5"
                    );

                    session.addChiefComplaint(cardModel);
                    // Index of the card just added, taken after addChiefComplaint so length() - 1
                    // points at the new last entry. The full notifyDataSetChanged that follows
                    // redraws the grid as well.
                    chiefAdapter.notifyItemInserted(session.chiefComplaints.length() - 1);

                    // Also appends the typed complaint, marked true, to chiefComplaintItems, the
                    // list the suggestion chip adapter was built from. The chip adapter gets no
                    // notify call from this listener.
                    ChiefComplaintItem new3= new ChiefComplaintItem(selectedItem,true);
                    chiefComplaintItems.add(new3);
                    chiefAdapter.notifyDataSetChanged();
                });

                chiefComplaintHolder.i.setOnClickListener(v->{
                    int chiefComplaintsSize = RxSessionHolder.getInstance().getChiefComplaints().length();

                    if(chiefComplaintsSize>0){
                        Log.d("TAG","INSIDE IF CONDTION FOR CLEAR");

                        // Entries are removed from the existing array, which the card adapter also
                        // holds. The input fields below are cleared even when the list was already empty.
                        JSONArray chiefComplaints = RxSessionHolder.getInstance().chiefComplaints;
                        while (chiefComplaints.length() > 0) {
                            chiefComplaints.remove(0);
                        }
                        chiefAdapter.notifyDataSetChanged();
                    }

                    // Every input field, including remarks j and side e, is reset on clear,
                    // whether or not any cards existed.
                    chiefComplaintHolder.k.setText("");
                    chiefComplaintHolder.f.setText("");
                    chiefComplaintHolder.g.setText("");
                    chiefComplaintHolder.j.setText("");
                    chiefComplaintHolder.e.setText("");


                });


                // The horizontal linear row shows suggestion chips. The grid below shows added
                // cards.
                setupRecycler(chiefComplaintHolder.c,chipAdapterAdapter3,new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // With HORIZONTAL orientation, span count 3 means three rows that scroll sideways,
                // not three columns.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.HORIZONTAL, false);
                setupRecycler(chiefComplaintHolder.d,chiefAdapter,gridLayoutManager);
                break;

            case 2:
                DiagnosisHolder diagnosisHolder = (DiagnosisHolder) holder;
                this.diagnosisHolder=diagnosisHolder;
                diagnosisHolder.a.setText("Diagnosis");

                // The diagnosis side is stored in session.defaultValue when picked, so a diagnosis
                // card uses the last side chosen, even from an earlier add, until another side is
                // picked.
                ArrayAdapter<String> sideAdapter = new ArrayAdapter<>(context, com.example.aiims_rx_creation.R.layout.simple_spinner_item, sideOptions);
                diagnosisHolder.e.setAdapter(sideAdapter);
                diagnosisHolder.e.setOnItemClickListener((parent, v, position2, id) -> {
                    String selected = (String) parent.getItemAtPosition(position2);
                    // Diagnosis side codes run from "0" for NR to "3" for bilateral. That is one
                    // less than the sideCodes table and the investigation side dropdown, which use
                    // "1" to "4". A label matching none of the four leaves defaultValue unchanged.
                    if (selected.equals("NR")) {
                        RxSessionHolder.getInstance().defaultValue = "0";

                    }

                    if (selected.equals("Left")) {

                        RxSessionHolder.getInstance().defaultValue="1";

                        }

                    if (selected.equals("Right")) {
                        RxSessionHolder.getInstance().defaultValue="2";
                    }

                    if (selected.equals("bilateral")) {
                        RxSessionHolder.getInstance().defaultValue="3";

                    }
                });





                ArrayAdapter<String> provisionalAdapter = new ArrayAdapter<>(
                        context, com.example.aiims_rx_creation.R.layout.simple_spinner_item, provisionalTypes);
                diagnosisHolder.f.setAdapter(provisionalAdapter);
                // This writes the same session.extraText1 that the investigation side spinner
                // writes. The next diagnosis card reads the type last picked here. The codes
                // "11", "12" and "14" match diagnosisTypeCodes.
                diagnosisHolder.f.setOnItemClickListener((parent, v, position2, id) -> {
                    String selected = (String) parent.getItemAtPosition(position2);
                    if (selected.equals("Provisional")) {
                        RxSessionHolder.getInstance().extraText1 = "11";

                    }
                    else if (selected.equals("Differential")) {
                        RxSessionHolder.getInstance().extraText1 = "12";
                    }
                    else if (selected.equals("Final")) {
                        RxSessionHolder.getInstance().extraText1 = "14";
                    }
                    // Copies the session value into the adapter field the add button reads. Only a
                    // pick in this dropdown refreshes it, so a later write to extraText1 by the
                    // investigation side dropdown reaches diagnosisTypeCode only through this
                    // copy, made at the next type pick.
                    diagnosisTypeCode = RxSessionHolder.getInstance().extraText1;
                });


                List<String> diagnosisItemname          = new ArrayList<>();
                for (DiagnosisItem item : diagnosisItems) {
                    diagnosisItemname.add(item.name);
                }
                Log.d("TAG","diagnosibItemName: "+diagnosisItemname.toString());
                // Diagnosis suggestion chips are built over diagnosisItems and diagnosisSelected
                // with no-op callbacks. The 1 is the diagnosis variant of the trailing argument
                // that the chief complaint chips pass as 0.
                ItemChipAdapter chipAdapter2 = new ItemChipAdapter(
                        context,
                        diagnosisItems,
                        diagnosisSelected,
                        new ItemCallback() {
                            @Override public void onItemAdded(ChiefComplaintItem item) { }
                            @Override public void onItemRemoved(ChiefComplaintItem item) { }
                            @Override public void onEditDuration(String edited) {

                            }

                            @Override
                            public void onEditSide(String side) {

                            }

                            @Override public void onItemAdded(InvestigationItem item) { }
                            @Override public void onItemRemoved(InvestigationItem item) { }
                            @Override public void onItemAdded(DiagnosisItem item) { }
                            @Override public void onItemRemoved(DiagnosisItem item) { }
                            @Override public void onEditDuration2(String edited) {

                            }

                            @Override
                            public void onEditSide2(String side) {

                            }

                            @Override
                            public void onItemAdded(DrugAdviceItem item) { }

                            @Override
                            public void onItemRemoved(DrugAdviceItem item) { }

                            @Override
                            public void onEditDuration3(String text) {

                            }
                        }
                        ,1


                );

                // The doubled brace only opens a nested block, and the lambda body runs as normal.
                // Empty text shows a toast and adds nothing.
                diagnosisHolder.h.setOnClickListener(v->{{
                    String selectedItem = diagnosisHolder.g.getText().toString().trim();

                    RxSessionHolder session = RxSessionHolder.getInstance();

                    if (selectedItem.isEmpty()) {
                        Toast.makeText(context, "Please enter an item!", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Build and add card
                    DiagnosisCardModel card = new DiagnosisCardModel(
                            selectedItem,
                            session.defaultValue,
                            diagnosisTypeCode,
                            session.diagnosesRemarks,
                            "extra2",
                            "extra3",
                            "extra4",
                            "extra5"
                    );
                    // The card goes into the session's diagnoses array, the array diagnosisAdapter
                    // was built over. Its length after the add gives the inserted index: with two
                    // earlier cards, the new one is at 2.
                    session.addDiagnosis(card);
                    DiagnosisItem new3= new DiagnosisItem(selectedItem,true);
                    // The typed text is also appended, marked true, to diagnosisItems, the source
                    // list of the diagnosis chip row.
                    diagnosisItems.add(new3);
                    diagnosisAdapter.notifyItemInserted(session.diagnoses.length() - 1);
                    diagnosisHolder.g.setText("");
                }
                });

                diagnosisHolder.i.setOnClickListener(v->{
                    int durgAdviceSize = RxSessionHolder.getInstance().getDiagnoses().length();


                    // The size check only skips emptying an already empty array. Either way the
                    // session's diagnoses array ends up empty, and the input fields keep
                    // their text.
                    if(durgAdviceSize>0){
                        JSONArray diagnoses = RxSessionHolder.getInstance().diagnoses;
                        while (diagnoses.length() > 0) {
                            diagnoses.remove(0);
                        }
                        diagnosisAdapter.notifyDataSetChanged();
                    }
                });

                // The diagnosis watcher is registered after the add button, so the setText("") in
                // the add listener also passes through it.
                GenericTextWatcher tvDiagnosisWatcher = new GenericTextWatcher(this,2);
                diagnosisHolder.g.addTextChangedListener(tvDiagnosisWatcher);

                setupRecycler(diagnosisHolder.c,chipAdapter2,new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                GridLayoutManager gridLayoutManager1 = new GridLayoutManager(context, 3, GridLayoutManager.HORIZONTAL, false);
                setupRecycler(diagnosisHolder.d,diagnosisAdapter,gridLayoutManager1);
                break;

            case 3:
                InvestigationHolder investigationHolder = (InvestigationHolder) holder;
                // Only the investigation section takes its heading from sectionTitles. The other
                // sections set fixed text or none, so the title list must have an entry at every
                // position, which getItemCount guarantees.
                investigationHolder.a.setText(sectionTitles.get(position));
                ArrayAdapter<String> sideAdapter2 = new ArrayAdapter<>(context, com.example.aiims_rx_creation.R.layout.simple_spinner_item, sideOptions);

                investigationHolder.d.setAdapter(sideAdapter2);
                // Investigation side codes go into session.extraText1, the same field the
                // diagnosis type dropdown writes, so whichever was picked last is what that field
                // holds.
                investigationHolder.d.setOnItemClickListener((parent, v, position2, id) -> {
                    String selected = (String) parent.getItemAtPosition(position2);
                    if (selected.equals("NR")) {
                        RxSessionHolder.getInstance().extraText1 = "1";
                    }
                    else if (selected.equals("Left")) {
                        RxSessionHolder.getInstance().extraText1 = "2";
                    }
                    else if (selected.equals("Right")) {
                        RxSessionHolder.getInstance().extraText1 = "3";
                    }
                    else if (selected.equals("bilateral")) {
                        RxSessionHolder.getInstance().extraText1 = "4";
                    }
                });



                // A fresh copy each bind means changes made through tempList, such as a filtering
                // watcher reshaping it, leave the testList list itself untouched.
                tempList = new ArrayList<>(testList);
                // Suggestions come only from entries with a "testname" key, so the adapter's
                // positions can fall out of line with tempList when an entry lacks that key.
                ArrayAdapter<String> testsAdapter = new ArrayAdapter<>( context ,   android.R.layout.simple_list_item_1 ,extractTestNames(tempList));
                investigationHolder.e.setAdapter(                                                  testsAdapter);
                Log.d("TAG","testList: "+testList.toString());
                Log.d("TAG","tempList: "+tempList.toString());
                // The watcher receives both the copied list and the suggestion adapter, so it
                // works on the same objects that drive the dropdown.
                investigationHolder.e.addTextChangedListener(new InvestigationTextWatcher(this,tempList,testsAdapter,0));

                List<String> investigationitemlist = new ArrayList<>();
                for (InvestigationItem item : investigationItems) {
                    investigationitemlist.add(item.name);
                }

                // Investigation chips are built over investigationItems and investigationSelected.
                // The card grid below uses the shared investigationAdapter over the session's
                // investigations array.
                ItemChipAdapter chipAdapter3 = new ItemChipAdapter(
                        context,
                        investigationItems,
                        investigationSelected,
                        new ItemCallback() {
                            @Override public void onItemAdded(ChiefComplaintItem item) { }
                            @Override public void onItemRemoved(ChiefComplaintItem item) { }
                            @Override public void onEditDuration(String text) {

                            }

                            @Override
                            public void onEditSide(String side) {

                            }

                            @Override public void onItemAdded(InvestigationItem item) { }
                            @Override public void onItemRemoved(InvestigationItem item) { }

                            @Override public void onItemAdded(DiagnosisItem item) { }
                            @Override public void onItemRemoved(DiagnosisItem item) { }
                            @Override public void onEditDuration2(String edited) {

                            }

                            @Override
                            public void onEditSide2(String side) {

                            }

                            @Override
                            public void onItemAdded(DrugAdviceItem item) { }

                            @Override
                            public void onItemRemoved(DrugAdviceItem item) { }

                            @Override
                            public void onEditDuration3(String text) {

                            }
                        },3
                );


                setupRecycler(investigationHolder.b,chipAdapter3,new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager(context, 3, GridLayoutManager.HORIZONTAL, false);
                setupRecycler(investigationHolder.c,investigationAdapter,gridLayoutManager2);
                // Add and clear behaviour lives in separate listener classes. The add listener
                // also gets this adapter so it can reach the shared state and card adapters.
                InvestigationAddListener investigationAddListener = new InvestigationAddListener(this,investigationHolder);
                investigationHolder.f.setOnClickListener(investigationAddListener);
                InvestigationClearListener investigationClearListener = new InvestigationClearListener(investigationHolder);
                investigationHolder.g.setOnClickListener(investigationClearListener);

                break;

            case 4:
                DrugAdviceHolder drugAdviceHolder = (DrugAdviceHolder) holder;
                // The stored holder lets the drug advice listeners, which receive this adapter,
                // reach the currently bound drug advice row.
                this.drugAdviceHolder=drugAdviceHolder;
                drugAdviceHolder.a.setText("Drug Advice");


                String todayDate;
                // API 26 and above format today's date with java.time using the formatter returned
                // by that call. Older devices use Calendar with a fixed dd-MM-yyyy pattern in the
                // US locale. Either way the start date field starts at today on every bind.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    todayDate = LocalDate.now().format(androidx.appcompat.app.e0.o());
                } else {
                    // Get current date
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                    todayDate = sdf.format(calendar.getTime());
                }

                // Set this value to EditText
                drugAdviceHolder.k.setText(todayDate);



                List<String> drugItems          = new ArrayList<>();
                HashMap<String, String> drugcode =new HashMap<>();


                // Despite its name, frequencyItems holds DosageItem entries. Their names fill the
                // dosage dropdown e, and drugcode maps each name to its code. A repeated name
                // keeps only the last code.
                for (DosageItem item : frequencyItems) {
                    drugItems.add(item.name);
                    drugcode.put(item.name,item.code);
                }
                // One-element arrays are used because lambdas and inner classes can only capture
                // effectively final locals. The same arrays go to the dosage listener, the
                // frequency listener and the days watcher, so a choice made in one is seen by the
                // others for this bound row only. A rebind creates new, empty arrays.
                final String[] selectedDosageCode = {null};
                final String[] selectedFrequencyCode = {null};
                final String[] fifthDropdownParams = {null};

                final String[] selectedDosageName = new String[1];


                // This local ArrayAdapter hides the field of the same name, which is why the card
                // grid below refers to this.drugAdapter explicitly.
                ArrayAdapter<String> drugAdapter           = new ArrayAdapter<>(context, com.example.aiims_rx_creation.R.layout.simple_spinner_item, drugItems);
                drugAdapter.setDropDownViewResource(         android.R.layout.simple_spinner_dropdown_item);
                drugAdviceHolder.e.setAdapter(        drugAdapter);




                // Choosing a dosage receives the current frequency code and days holder, so it can
                // recompute the quantity as soon as all three inputs are present.
                drugAdviceHolder.e.setOnItemClickListener(new DrugNameSelectListener(this, selectedDosageName, drugcode, selectedDosageCode, drugAdviceHolder, selectedFrequencyCode, fifthDropdownParams));

                List<String> itemList          = new ArrayList<>();
                HashMap<String, String> frequencyMap =new HashMap<>();

                // drugList holds FrequencyItem entries. These fill the frequency dropdown d, and
                // frequencyMap maps each frequency name to the code computeQuantity switches on.
                for (FrequencyItem item : drugList) {
                    itemList.add(item.name);
                    frequencyMap.put(item.name,item.code);
                }
                final String[] selectedFrequencyName = new String[1];


                ArrayAdapter<String> sideAdapter3           = new ArrayAdapter<>(context, com.example.aiims_rx_creation.R.layout.simple_spinner_item, itemList);
                sideAdapter3.setDropDownViewResource(         android.R.layout.simple_spinner_dropdown_item);
                drugAdviceHolder.d.setAdapter(        sideAdapter3);
                // The frequency listener gets the same shared code arrays, plus the dosage name,
                // so a frequency picked after a dosage sees the dosage already chosen.
                drugAdviceHolder.d.setOnItemClickListener(new FrequencySelectListener(this, selectedFrequencyName, frequencyMap, selectedFrequencyCode, drugAdviceHolder, selectedDosageCode, fifthDropdownParams, selectedDosageName));
                // Typing in the days field i is the third trigger for the quantity calculation.
                // The watcher reads the dosage and frequency codes from the shared arrays.
                DaysWatcher sideWatcher = new DaysWatcher(this,fifthDropdownParams,drugAdviceHolder,selectedDosageCode,selectedFrequencyCode);
                drugAdviceHolder.i.addTextChangedListener(sideWatcher);


                GenericTextWatcher tvDrugAdviceComplaintsWatcher = new GenericTextWatcher(this,0);
                drugAdviceHolder.o.addTextChangedListener(tvDrugAdviceComplaintsWatcher);

                List<String> drugAdviceitemlist = new ArrayList<>();
                for (DrugAdviceItem item : drugAdviceItems) {
                    drugAdviceitemlist.add(item.name);
                }

                // The complaint chip adapter shares drugAdviceItems and drugAdviceSelected with
                // the rest of the drug section. Its position callback scrolls the chip row so the
                // given chip sits 28 pixels from the start. The cast holds because setupRecycler
                // gives row b a LinearLayoutManager before any chip can be tapped.
                ComplaintAdapter complaintAdapter = new ComplaintAdapter(context, drugAdviceItems, drugAdviceSelected,complaintItems, position1 -> 
                        {

                            ((LinearLayoutManager) drugAdviceHolder.b.getLayoutManager()).scrollToPositionWithOffset(position1, 28);

                         });



                // Tapping the start date field hands the row to a date listener, with the field
                // already holding today's date from above.
                drugAdviceHolder.k.setOnClickListener(new DrugAdviceDateClickListener(this,drugAdviceHolder));

                // The add listener gets the complaint adapter so it can work with the chip row as
                // it adds a drug advice entry.
                DrugAddListener drugAddListener = new DrugAddListener(this,drugAdviceHolder,complaintAdapter);
                drugAdviceHolder.p.setOnClickListener(drugAddListener);

                DrugAdviceClearListener drugAdviceClearListener = new DrugAdviceClearListener(drugAdviceHolder);
                drugAdviceHolder.q.setOnClickListener(drugAdviceClearListener);

                setupRecycler(drugAdviceHolder.b,complaintAdapter,new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                GridLayoutManager gridLayoutManager4 = new GridLayoutManager(context, 3, GridLayoutManager.HORIZONTAL, false);
                // All drug advice rows show the one shared card adapter made in the constructor,
                // backed by the session's drugAdvice array.
                setupRecycler(drugAdviceHolder.c,this.drugAdapter,gridLayoutManager4);



                break;

            case 5:
                FollowUpHolder followUpHolder = (FollowUpHolder) holder;
                followUpHolder.a.setText("Follow Up");


                // Follow-up spinners
                followUpHolder.b.setText(endTreatmentOptions[1]);
                // Defaults are shown as text before the adapters are attached: "No (End
                // Treatment)" and "Yes (SOS)". They are display defaults only until the user picks
                // an option.
                followUpHolder.c.setText(sosOptions[0]);

                RxSessionHolder session = RxSessionHolder.getInstance();
                // End Treatment Options
                followUpHolder.b.setAdapter(new ArrayAdapter<>(context, com.example.aiims_rx_creation.R.layout.simple_spinner_item, endTreatmentOptions));

                // Both follow-up dropdowns use SideSelectListener with the same session, and the
                // only difference between the two registrations is the trailing 0 or 1.
                followUpHolder.b.setOnItemClickListener(new SideSelectListener(this,session,0));

                // SOS Options
                followUpHolder.c.setAdapter(new ArrayAdapter<>(context, com.example.aiims_rx_creation.R.layout.simple_spinner_item, sosOptions));

                followUpHolder.c.setOnItemClickListener(new SideSelectListener(this,session,1));


                // The scheduled date field opens its picker through this listener, which gets the
                // row and the session, so the picked date can be written to both.
                FollowUpDateClickListener followUpDateClickListener = new FollowUpDateClickListener(this,followUpHolder,session);
                followUpHolder.d.setOnClickListener(followUpDateClickListener);

                // Remarks (0) and days (1) share FieldTextWatcher and are told apart by the
                // trailing int. Both write through the same session object.
                FieldTextWatcher followTvRemarksWatcher = new FieldTextWatcher(this,session,0);
                followUpHolder.f.addTextChangedListener(followTvRemarksWatcher);

                // Days
                FieldTextWatcher followEtDaysWatcher = new FieldTextWatcher(this,session,1);
                followUpHolder.g.addTextChangedListener(followEtDaysWatcher);




                // Clearing the follow-up section is handled by a listener holding the row and the
                // session. It does not get this adapter.
                ClearFormClickListener clearFormClickListener = new ClearFormClickListener(followUpHolder,session);
                followUpHolder.e.setOnClickListener(clearFormClickListener);




                break;
        }

    }



    /**
     * Duration unit label to code, with "days" through "years" as "1" to "4" in the order of
     * durationUnits. For example, "weeks" maps to "2". A key of "0" maps to "0".
     */
    public static final HashMap<String, String> durationCodes =new HashMap<>();
    static {
        durationCodes.put("0","0");
        durationCodes.put("days","1");
        durationCodes.put("weeks","2");
        durationCodes.put("months","3");
        durationCodes.put("years","4");

    }
    /**
     * Side label to code, in the same order as sideOptions but starting at "1". For example,
     * "Left" maps to "2". The investigation side dropdown writes these same values, while the
     * diagnosis side dropdown uses a scale shifted down by one.
     */
    public static final HashMap<String, String> sideCodes =new HashMap<>();
    static {
        sideCodes.put("0","0");
        sideCodes.put("NR","1");
        sideCodes.put("Left","2");
        sideCodes.put("Right","3");
        sideCodes.put("bilateral","4");

    }

    /**
     * Diagnosis type label to code. The diagnosis type dropdown hard-codes the same three pairs.
     */
    public static final HashMap<String, String> diagnosisTypeCodes =new HashMap<>();
    static {
        diagnosisTypeCodes.put("Provisional","11");
        diagnosisTypeCodes.put("Differential","12");
        diagnosisTypeCodes.put("Final","14");
    }

    @Override
    public int getItemCount() {
        // One row per section title. Five titles give one copy of each section, and any extra
        // titles start the five-section cycle again.
        return sectionTitles.size();
    }


    /**
     * Collects each object's "testname" in input order. An object without that key throws
     * JSONException, which is printed and skipped, so the result can be shorter than the input.
     */
    public static ArrayList<String> extractTestNames(List<JSONObject> tempList) {
        ArrayList<String> testNames = new ArrayList<>();
        for (JSONObject item : tempList) {
            try {
                testNames.add(item.getString("testname"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("TAG", testNames.toString());
        return testNames;
    }


    /**
     * The parameter is LinearLayoutManager, and GridLayoutManager extends it, so this serves both
     * the chip rows and the card grids. The layout manager is set before the adapter.
     */
    public static void setupRecycler(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, LinearLayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        // Every list set up here gets the same kind of touch listener, created fresh per call with
        // the argument 0.
        recyclerView.setOnTouchListener(new RecyclerTouchListener(0));
    }


    /**
     * The order of each array fixes the dropdown order. sideOptions and durationUnits keep the
     * same sequence as the keys in sideCodes and durationCodes.
     */
    public static final String[] durationUnits = {"days", "weeks", "months", "years"};
    public final String[] provisionalTypes    = {"Provisional", "Differential", "Final"};
    public static final String[] sideOptions = {"NR", "Left", "Right", "bilateral"};
    public final String[] endTreatmentOptions = {"Yes (End Treatment)", "No (End Treatment)"};
    public final String[] sosOptions          = {"Yes (SOS)", "No (SOS)"};


    /**
     * These adapter fields are separate from the same-named fields on RxSessionHolder. The
     * dropdown listeners in onBindViewHolder write the session's copies, not these.
     */
    public String defaultValue="0";
    public String sosValue="SOS";
    public String extraText1="";
    public String extraText2="";
    public String extraText3="";




    public ArrayAdapter<String> dosageAdapter;
    public ArrayAdapter<String> listAdapter;
    public ArrayAdapter<String> spinnerAdapter;



    /**
     * Computes the quantity to dispense as doses per day × amount per dose × days, rounded up, and
     * writes it to the holder's quantity field. Any missing input gives "0". A dosage code outside
     * the tables, or days text that is not a whole number, gives "1".
     */
    public static void computeQuantity(PrescriptionAdapter adapter, DrugAdviceHolder holder,
                                        String dosageCode, String frequencyCode, String daysStr) {
        PrefsAndDispatchHandler prefs = adapter.fragment;


        // Must have all three
        if (TextUtils.isEmpty(dosageCode) ||
                TextUtils.isEmpty(frequencyCode) ||
                TextUtils.isEmpty(daysStr)) {
            // Called whenever one of the three inputs changes, so this shows "0" until the dosage,
            // frequency and days are all present, for example before the days field is filled.
            holder.j.setText("0");
            return;
        }

        try {
            // Only whole numbers are accepted. Text such as "5.5" or "five" throws
            // NumberFormatException, caught below, which sets the quantity to "1".
            int duration = Integer.parseInt(daysStr);
            double dosageMultiplier = 0;
            boolean isQuantityApply = false;

            // Determine multiplier + whether quantity is applicable
            // Default settings: unknown dosage codes are not counted
            boolean2 applies = new boolean2(false, 0.0);
            // The hospital-specific checks come first, so they take priority over the general code
            // lists below. When getHospCode() returns "27916", code "22" uses 0.5 instead of 1.0,
            // "23" uses 0.25 instead of 2.0, and "19" is not counted at all instead of counting
            // 1.0.
            if(prefs.getHospCode().equals("27916") && "22".equals(dosageCode))
                applies = new boolean2(true , 0.5);
            else if ((prefs.getHospCode().equals("27916") && "19".equals(dosageCode)))
                applies = new boolean2(false, 0.0);
            else if ((prefs.getHospCode().equals("27916") && "23".equals(dosageCode)))
                applies = new boolean2(true , 0.25);

            else if ("19".equals(dosageCode) || "30".equals(dosageCode) || "34".equals(dosageCode) || "22".equals(dosageCode)
                    || "57".equals(dosageCode) || "51".equals(dosageCode) || "81".equals(dosageCode) || "82".equals(dosageCode) || "35".equals(dosageCode))
                applies = new boolean2(true , 1.0);

            else if ("20".equals(dosageCode) || "23".equals(dosageCode) || "54".equals(dosageCode) || "53".equals(dosageCode) || "58".equals(dosageCode))
                applies = new boolean2(true , 2.0);

            else if ("21".equals(dosageCode) || "31".equals(dosageCode) || "24".equals(dosageCode) || "59".equals(dosageCode) || "55".equals(dosageCode))
                applies = new boolean2(true, 3.0);

            else if ("32".equals(dosageCode) || "60".equals(dosageCode) || "75".equals(dosageCode))
                applies = new boolean2(true , 0.5);
            else if ("33".equals(dosageCode) || "61".equals(dosageCode) || "76".equals(dosageCode))
                applies = new boolean2(true, 0.25);
            else if ("62".equals(dosageCode) || "118".equals(dosageCode) || "119".equals(dosageCode))
                applies = new boolean2(true , 0.75);

            else if ("115".equals(dosageCode) || "113".equals(dosageCode))
                applies = new boolean2(true, 1.75);

            else if ("116".equals(dosageCode) || "117".equals(dosageCode))
                applies = new boolean2(true , 1.25);

            else if ("112".equals(dosageCode) || "114".equals(dosageCode))
                applies = new boolean2(true , 1.5);


            // A code matching no branch keeps the initial pair of false and 0.0.
            isQuantityApply = applies.value;
            dosageMultiplier = applies.multiplier;


            // A dosage code that is not counted shows a quantity of "1", regardless of frequency
            // or days.
            if (!isQuantityApply) {
                holder.j.setText("1");
                return;
            }

            // Frequency codes map to doses per day. For example, "12" and "25" mean twice daily
            // and "15" means four times daily.
            int frequencyPerDay = 0;
            switch (frequencyCode) {
                case "12":
                case "25":
                    frequencyPerDay = 2; break;
                case "11":
                case "18":
                case "22":
                case "14":
                    frequencyPerDay = 1; break;
                case "13":
                case "26":
                case "55":
                    frequencyPerDay = 3; break;
                case "15":
                    frequencyPerDay = 4; break;
                case "31":
                case "29":
                    frequencyPerDay = 5; break;
                case "30":
                    frequencyPerDay = 6; break;
                // An unknown frequency code gives 0 per day, so the product is 0 and the field
                // shows "0", not "1".
                default:
                    frequencyPerDay = 0; break;
            }

            // Worked example: dosage "20" (2.0) with frequency "12" (2 per day) for 5 days gives 2
            // × 2.0 × 5 = 20.0. Dosage "32" (0.5) with frequency "13" (3 per day) for 3 days gives
            // 4.5.
            double quantity = frequencyPerDay * dosageMultiplier * duration;
            // Rounding up ensures a fractional total is covered in whole units, so 4.5 becomes 5,
            // while 20.0 stays 20.
            long roundedQuantity = (long) Math.ceil(quantity);


            holder.j.setText(String.valueOf(roundedQuantity));
        } catch (NumberFormatException e) {
            holder.j.setText("1");
        }
    }



    // Whether a quantity is computed for a dosage code, and the per-dose multiplier
    private static class boolean2 {
        /**
         * True when the dosage code yields a computed quantity. When false, computeQuantity shows
         * "1".
         */
        boolean value;
        /**
         * Amount per dose multiplied into the quantity, such as 0.5 for half a unit. It is only
         * meaningful when value is true.
         */
        double multiplier;

        boolean2(boolean value, double multiplier) {
            this.value = value;
            this.multiplier = multiplier;
        }
    }



























}
