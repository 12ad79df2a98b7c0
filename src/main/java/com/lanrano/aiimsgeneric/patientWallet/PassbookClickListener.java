package com.lanrano.aiimsgeneric.patientWallet;

import android.content.Intent;
import android.view.View;

/**
 * Opens the passbook with a fixed hospital code and the account number from the wallet-details
 * response, which stays empty until that response arrives.
 */
public final class PassbookClickListener implements View.OnClickListener {

	// Patient Wallet Instance
	public final PatientWallet activity;

	public PassbookClickListener(final PatientWallet activity) {
		this.activity = activity;
	}

	/**
	 * OnClick Method for PassbookClickListener Class. It is called when the transaction history card is tapped
	 * and opens the passbook.
	 *
	 * @param v The clicked View
	 */
	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(activity, PWPassbook.class);

		final String hosp = "27916";

		intent.putExtra("hospcode", hosp);

		intent.putExtra("mobileno", activity.patientSession.getMobileNo());
		intent.putExtra("crno", activity.patientSession.getCrNo());
		intent.putExtra("patwalletaccno", activity.patWalletAccNo);
		activity.startActivity(intent);

	}
}
