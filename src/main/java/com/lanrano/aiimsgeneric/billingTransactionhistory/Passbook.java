/*
 * Shows a patient's billing passbook. onCreate fills the CR number and name from a PatientSession
 * and shows the progress card. It then queues one GET to the passbook URL, built from a fixed path
 * segment and the session's mobile number. PassbookResponseHandler later fills opdTransactions and
 * ipdTransactions and binds the list view. Two tabs, "OPD Bills" and "IPD Bills", are added with
 * the first one selected, and later tab changes go to a DeskTabListener.
 */
package com.lanrano.aiimsgeneric.billingTransactionhistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.DoctorDesk.DeskTabListener;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.billing.BillingListAdapter2;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;

public class Passbook extends AppCompatActivity {
   public BillingListAdapter2 adapter;
   public CardView noRecordCard;
   public PatientSession session;
   public TabLayout tabLayout;
   public TextView crNoText;
   public TextView nameText;
   public CardView progressCard;
   public ListView listView;

   /**
    * Replaced by the response handler with the server's "Pat_details" array. The empty default
    * keeps it non-null before any reply arrives.
    */
   public JSONArray patientDetails = new JSONArray();
   /**
    * The response handler fills both lists, putting account "0" rows in the OPD list and all
    * others in the IPD list. The fields are final so the handler always appends to the same
    * instances.
    */
   public final ArrayList<TransactionItem> opdTransactions = new ArrayList<>();
   public final ArrayList<TransactionItem> ipdTransactions = new ArrayList<>();

   public Passbook() {
   }

   @Override
   public final void onBackPressed() {
      // The system back press finishes this screen and opens the login main screen, whereas the
      // toolbar up arrow below only finishes it.
      super.onBackPressed();
      this.startActivity(new Intent(this, LoginMainScreenActivity.class));
      finish();
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_biiling_transactionhistory);
      // requireNonNull throws NullPointerException when the theme provides no action bar, so this
      // screen needs an app bar.
      Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
      this.session = new PatientSession(this, 7);
      Bundle extras = this.getIntent().getExtras();
      if (extras != null) {
         extras.getString("crno");
         extras.getString("hospcode");
         extras.getString("mobileno");
      }

      this.crNoText = (TextView) this.findViewById(R.id.cr);
      this.nameText = (TextView) this.findViewById(R.id.name);
      this.progressCard = (CardView) this.findViewById(R.id.progressBarCardView);
      this.crNoText.setText(this.session.getCrNo());
      this.nameText.setText(this.session.getPatientName());
      this.noRecordCard = (CardView) this.findViewById(R.id.norecordcard);
      this.listView = (ListView) this.findViewById(R.id.passbooklistview);
      // Shown before the request is queued; every response path in the handler hides it again.
      this.progressCard.setVisibility(0);
      // Method 0 is GET. Two separate handler instances serve as the success and error listeners,
      // and each holds this activity.
      Request request = new StringRequest(0, AppConstants.passbookUrl + "27916/" + this.session.getPatientDetails().mobileNo, new PassbookResponseHandler(this), new PassbookResponseHandler(this));
      // A 500000 ms timeout, one retry and a backoff multiplier of 1.0, so the retry waits just as
      // long as the first attempt.
      request.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
      ApiResponseHandler queue = ApiResponseHandler.getInstance(this);
      queue.enqueue(request);
      this.tabLayout = (TabLayout) this.findViewById(R.id.billview_tablayout);
      TabLayout.Tab tab = this.tabLayout.newTab();
      tab.setText("OPD Bills");
      this.tabLayout.addTab(tab, true);
      tab = this.tabLayout.newTab();
      tab.setText("IPD Bills");
      this.tabLayout.addTab(tab);
      // Both selections happen before the listener is attached, so DeskTabListener sees only later
      // tab changes.
      this.tabLayout.selectTab(this.tabLayout.getTabAt(0), true);
      this.tabLayout.addOnTabSelectedListener(new DeskTabListener(this, 3));
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      boolean handled;
      // android.R.id.home is the toolbar up arrow; all other items fall through to the default
      // handling.
      if (itemId != android.R.id.home) {
         handled = super.onOptionsItemSelected(item);
      } else {
         this.finish();
         handled = true;
      }

      return handled;
   }
}
