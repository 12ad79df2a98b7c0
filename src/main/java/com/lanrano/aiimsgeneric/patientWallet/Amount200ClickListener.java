package com.lanrano.aiimsgeneric.patientWallet;

import android.view.View;

/**
 * Fills the recharge amount with 200, replacing any typed value; the recharge button still sends
 * it.
 */
public final class Amount200ClickListener implements View.OnClickListener {

	// Patient Wallet Instance
	public final PatientWallet activity;

	public Amount200ClickListener(final PatientWallet activity) {
		this.activity = activity;
	}

	/**
	 * OnClick Method for Amount200ClickListener Class. It is called when the amount chip is tapped.
	 * Also prefills the Rs.200 to the Recharge Amount EditText.
	 *
	 * @param v The clicked View
	 */
	@Override
	public void onClick(final View v) {
		activity.rechargeAmountField.setText("200");
	}
}
