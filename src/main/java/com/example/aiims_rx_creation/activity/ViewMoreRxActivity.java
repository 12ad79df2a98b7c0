/*
 * Shows prescription records for a patient CR number, with a department filter dialog. onCreate
 * checks the required views and stores them in ActivityViewMoreRxBinding. It then wires back
 * (RxClickListener 0) and filter (RxClickListener 1), sets a vertical list and calls fetchRxList
 * right away. showDepartmentDialog builds its choices from the departments list and preselects
 * using selectedDeptCode, so both must be set before the dialog opens. Unlike the investigation
 * screen, showProgress here never blocks touches.
 */
package com.example.aiims_rx_creation.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrano.aiimsgeneric.adapter.DispatchClickListener;
import com.lanrano.aiimsgeneric.eVisit.DialogDismissListener;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.adaptor.DepartmentAdapter;
import com.example.aiims_rx_creation.databinding.ActivityViewMoreRxBinding;
import com.example.aiims_rx_creation.util.AppConstants;

import java.util.ArrayList;

public class ViewMoreRxActivity extends AppCompatActivity {
   public ActivityViewMoreRxBinding binding;
   public CardView progressBar;
   public PrefsAndDispatchHandler session;
   public String crNumber;
   public DepartmentAdapter adapter;
   public final ArrayList items = new ArrayList();
   public static final int REQUEST_CODE = 0;
   /**
    * Department entries in dropdown order; showDepartmentDialog reads names and codes from it by
    * the same index.
    */
   public final ArrayList departments = new ArrayList();
   /**
    * "0" marks that no department has been chosen; the dialog then preselects the first entry.
    */
   public String selectedDeptCode = "0";

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View view = this.getLayoutInflater().inflate(R.layout.activity_view_more_rx, null, false);
      // missingViewId tracks the id being checked, so a failed lookup reports the first absent
      // view in the exception below.
      int missingViewId = R.id.backButton;
      ImageButton backButton = (ImageButton)view.findViewById(missingViewId);
      if(backButton != null) {
         missingViewId = R.id.dashboardTitle;
         TextView dashboardTitle = (TextView)view.findViewById(missingViewId);
         if(dashboardTitle != null) {
            missingViewId = R.id.divider;
            View divider = view.findViewById(missingViewId);
            if(divider != null) {
               missingViewId = R.id.filterButton;
               ImageButton filterButton = (ImageButton)view.findViewById(missingViewId);
               if(filterButton != null) {
                  missingViewId = R.id.headerText;
                  TextView headerText = (TextView)view.findViewById(missingViewId);
                  if(headerText != null) {
                     missingViewId = R.id.noRecordsCardview;
                     CardView noRecordsCardview = (CardView)view.findViewById(missingViewId);
                     if(noRecordsCardview != null) {
                        missingViewId = R.id.toolbarLayout;
                        ConstraintLayout toolbarLayout = (ConstraintLayout)view.findViewById(missingViewId);
                        if(toolbarLayout != null) {
                           missingViewId = R.id.viewRxRecyclerview;
                           RecyclerView recyclerView = (RecyclerView)view.findViewById(missingViewId);
                           if(recyclerView != null) {
                              RelativeLayout root = (RelativeLayout)view;
                              // The constructor's argument order must match the binding's fields;
                              // any swap hands the wrong view to later code.
                              this.binding = new ActivityViewMoreRxBinding(root, backButton, dashboardTitle, divider, filterButton, headerText, noRecordsCardview, toolbarLayout, recyclerView);
                              this.setContentView(root);
                              this.progressBar = (CardView)this.findViewById(R.id.progressBarCardView);
                              this.crNumber = this.getIntent().getStringExtra("CRNumber");
                              ImageButton back = (ImageButton)this.findViewById(R.id.backButton);
                              if(this.getSupportActionBar() != null) {
                                 this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                              }

                              back.setOnClickListener(new RxClickListener(this, 0));
                              ImageButton filter = (ImageButton)this.findViewById(R.id.filterButton);
                              filter.setOnClickListener(new RxClickListener(this, 1));
                              this.session = new PrefsAndDispatchHandler(this);
                              ((RecyclerView)this.binding.viewRxRecyclerview).setLayoutManager(new LinearLayoutManager(this, 1, false));
                              // Runs on every onCreate, so a recreated activity issues a fresh
                              // request.
                              this.fetchRxList();
                              return;
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String missingId = view.getResources().getResourceName(missingViewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public final void fetchRxList() {
      // The progress card stays visible until something calls showProgress(false). The two
      // ViewMoreRxCallback instances (modes 0 and 1) are handed to the request as its listeners.
      this.showProgress(true);
      com.lorrovia.atompaynetzsdk.MultiTypeRequest stringRequest = new com.lorrovia.atompaynetzsdk.MultiTypeRequest(this, 1, AppConstants.VIEW_MORE_RX_URL, new ViewMoreRxCallback(this, 0), new ViewMoreRxCallback(this, 1), 27);
      com.google.firebase.b.i(this).add(stringRequest);
   }

   public final void showDepartmentDialog() {
      View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_department, null);
      AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
      dialogBuilder.setView(view);
      AutoCompleteTextView departmentSpinner = (AutoCompleteTextView)view.findViewById(R.id.departmentSpinner);
      Button cancelButton = (Button)view.findViewById(R.id.cancel_button);
      Button okButton = (Button)view.findViewById(R.id.ok_button);
      ArrayList departments = this.departments;
      // departmentNames[i] always pairs with departments.get(i), which the preselection loop below
      // relies on.
      String[] departmentNames = new String[departments.size()];

      for(int i = 0; i < departments.size(); ++i) {
         departmentNames[i] = ((Department)departments.get(i)).name;
      }

      departmentSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, departmentNames));
      if(!this.selectedDeptCode.equals("0")) {
         // Preselect the previously chosen department
         for(int i = 0; i < departments.size(); ++i) {
            if(((Department)departments.get(i)).code.equals(this.selectedDeptCode)) {
               // Passing false sets the text without filtering, so the dropdown does not pop open.
               departmentSpinner.setText(departmentNames[i], false);
               break;
            }
         }
      } else {
         // Reads index 0 without a size check, so departments must hold at least one entry here.
         departmentSpinner.setText(departmentNames[0], false);
      }

      AlertDialog dialog = dialogBuilder.create();
      cancelButton.setOnClickListener(new DialogDismissListener(dialog, 5));
      okButton.setOnClickListener(new DispatchClickListener(this, departmentSpinner, dialog, 8));
      dialog.show();
   }

   public final void showProgress(boolean show) {
      if(show) {
         // 0 is VISIBLE and 8 is GONE; no window flag changes, so the list stays touchable during
         // loading.
         this.progressBar.setVisibility(0);
      } else {
         this.progressBar.setVisibility(8);
      }

   }
}
