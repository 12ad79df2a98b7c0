/*
 * Lists the consultation entries stored in the patient session and offers a card for registering a
 * new patient. The card is hidden when the session holds no registration data or when the list has
 * reached AppConstants.maxListSize. The back key asks before exiting.
 */
package com.lanrano.aiimsgeneric;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.lanrano.aiimsgeneric.adapter.ItemListAdapter;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

public class SelectCrActivity extends AppCompatActivity {
	public PatientSession mPatientSession;
	public ListView mCrList;
	public CardView mRegCard;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		setContentView (R.layout.activity_select_cr);

		mPatientSession = new PatientSession(this, 7);
		mCrList = (ListView)findViewById (R.id.lv);
		mRegCard = (CardView)findViewById (R.id.card_registration);
		mRegCard.setOnClickListener (new RegistrationCardClickListener (this));
		// Without saved registration data the card would have nothing to start from, so it is
		// hidden.
		if (mPatientSession.getRegistrationData () == null)
			mRegCard.setVisibility (View.GONE);

		Integer maxListSize = AppConstants.maxListSize;

		ArrayList myAppoinments = App.parseConsultationList (mPatientSession.getCrList ());
		ItemListAdapter itemAdapter = new ItemListAdapter (0, this, myAppoinments);
		mCrList.setAdapter (itemAdapter);

		// Counts at or above the limit hide the card. With a limit of 5, a list of 5 entries hides
		// it.
		if (myAppoinments != null  &&  myAppoinments.size() >= AppConstants.maxListSize.intValue()) {
			if (mRegCard != null)
				mRegCard.setVisibility (View.GONE);
		}
	}
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Uses the framework fragment manager. The exit prompt shows only when its back stack
			// is empty.
			int count = getFragmentManager().getBackStackEntryCount();

			if (count == 0) {

				// ExitDialogListener gets 1 for Yes and 0 for No. The key is consumed either way,
				// so the back key never reaches super.
				new AlertDialog.Builder(this) .setMessage("Do you want to exit application?") .setPositiveButton("Yes", new ExitDialogListener(this, 1)).setNegativeButton("No", new ExitDialogListener(this, 0)).show();

			} return true;
		} return super.onKeyDown(keyCode, event); }
}
