package com.lanrano.aiimsgeneric.patientWallet;

import android.view.View;

/**
 * Fills the recharge amount with 500, replacing any typed value; the recharge button still sends
 * it.
 */
public final class Amount500ClickListener implements View.OnClickListener {

	// Patient Wallet Instance
	public final PatientWallet activity;

	public Amount500ClickListener(final PatientWallet activity) {
		this.activity = activity;
	}
	/**
	 * OnClick Method for Amount500ClickListener Class. It is called when the amount chip is tapped.
	 * Also prefills the Rs.500 to the Recharge Amount EditText.
	 *
	 * @param v The clicked View
	 */
	@Override
	public void onClick(final View v) {
		activity.rechargeAmountField.setText("500");
	}
}
