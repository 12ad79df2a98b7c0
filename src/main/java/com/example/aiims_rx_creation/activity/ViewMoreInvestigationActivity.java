/*
 * Shows investigation records for the patient CR number passed in the intent. onCreate inflates
 * the layout and checks each required view in turn. It then wires the filter and back buttons to
 * InvestigationClickListener and sets a vertical list. Next it shows the progress card, which also
 * blocks touches, and issues a GET request whose success and error both go to
 * ReportsResponseListener instances. Touch input stays blocked until showProgress(false) is
 * called.
 */
package com.example.aiims_rx_creation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.adaptor.DepartmentAdapter;
import com.example.aiims_rx_creation.util.AppConstants;

import java.util.ArrayList;

public class ViewMoreInvestigationActivity extends AppCompatActivity {
   public CardView progressBar;
   public PrefsAndDispatchHandler session;
   /**
    * Read from the "CRNumber" extra. If the extra is absent this is null, and string concatenation
    * puts the text "null" into the request URL.
    */
   public String crNumber;
   public DepartmentAdapter adapter;
   public final ArrayList items = new ArrayList();
   public static final int REQUEST_CODE = 0;
   public android.support.v4.media.d binding;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Inflated with no parent and not attached; setContentView attaches the root later.
      View view = this.getLayoutInflater().inflate(R.layout.activity_view_more_investigation, null, false);
      // missingViewId always holds the id being checked. If any lookup returns null, control falls
      // through to the throw at the end with that id, so the message names the first absent view.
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
                     missingViewId = R.id.toolbarLayout;
                     ConstraintLayout toolbarLayout = (ConstraintLayout)view.findViewById(missingViewId);
                     if(toolbarLayout != null) {
                        missingViewId = R.id.viewRxRecyclerview;
                        RecyclerView recyclerView = (RecyclerView)view.findViewById(missingViewId);
                        if(recyclerView != null) {
                           // Assumes the layout's root element is a RelativeLayout; any other root
                           // fails this cast.
                           RelativeLayout root = (RelativeLayout)view;
                           android.support.v4.media.d viewBinding = new android.support.v4.media.d(0);
                           viewBinding.a = root;
                           viewBinding.b_2 = backButton;
                           viewBinding.c_2 = dashboardTitle;
                           viewBinding.d_3 = divider;
                           viewBinding.e = filterButton;
                           viewBinding.f = headerText;
                           viewBinding.g = toolbarLayout;
                           viewBinding.h = recyclerView;
                           this.binding = viewBinding;
                           this.setContentView(root);
                           this.crNumber = this.getIntent().getStringExtra("CRNumber");
                           // The progress card is not null-checked like the views above, yet
                           // showProgress uses it directly, so the layout must contain it.
                           this.progressBar = (CardView)this.findViewById(R.id.progressBarCardView);
                           ImageButton back = (ImageButton)this.findViewById(R.id.backButton);
                           ImageButton filter = (ImageButton)this.findViewById(R.id.filterButton);
                           filter.setOnClickListener(new InvestigationClickListener(this, 0));
                           if(this.getSupportActionBar() != null) {
                              this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                           }

                           back.setOnClickListener(new InvestigationClickListener(this, 1));
                           this.session = new PrefsAndDispatchHandler(this);
                           ((RecyclerView)this.binding.h).setLayoutManager(new LinearLayoutManager(this, 1, false));
                           // Progress is shown before the request is sent, so input is blocked for
                           // the whole load.
                           this.showProgress(true);
                           // Plain concatenation with no URL encoding: CR "123" and hospital code
                           // "H1" append "123&hosCode=H1" to the base URL.
                           String url = AppConstants.VIEW_MORE_INVESTIGATION_URL + this.crNumber + "&hosCode=" + this.session.getHospCode();
                           ReportsResponseListener responseListener = new ReportsResponseListener(this);
                           ReportsResponseListener errorListener = new ReportsResponseListener(this);
                           // Method 0 is GET in Volley.
                           Request stringRequest = new StringRequest(0, url, responseListener, errorListener);
                           // Timeout is 50000 ms with one retry. With multiplier 1.0 the retry
                           // timeout grows by itself to 100000 ms, so an error can take about 150
                           // s to arrive.
                           stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
                           com.google.firebase.b.i(this).add(stringRequest);
                           return;
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName gives the "package:id/name" form used in the message.
      String missingId = view.getResources().getResourceName(missingViewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public final void showProgress(boolean show) {
      if(show) {
         this.progressBar.setVisibility(0);
         // Block touches while loading
         this.getWindow().setFlags(16, 16);
      } else {
         // 8 is GONE, so the card also stops taking layout space; clearing flag 16 restores touch
         // input.
         this.progressBar.setVisibility(8);
         this.getWindow().clearFlags(16);
      }

   }
}
