package com.lanrano.aiimsgeneric.patientWallet;

import android.view.View;

/**
 * Amount1000ClickListener is an OnClicklistener Class. Triggers onClick event on the View on which it is registered
 */
public final class Amount1000ClickListener implements View.OnClickListener {

	// Patient Wallet Instance
	public final PatientWallet activity;

	/**
	 * Replaces whatever was typed with 1000; nothing is sent until the recharge button is pressed.
	 */
	public Amount1000ClickListener(final PatientWallet activity) {
		this.activity = activity;
	}

	/**
	 * OnClick Method for Amount1000ClickListener Class. It is called when the amount chip is tapped.
	 * Also prefills the Rs.1000 to the Recharge Amount EditText.
	 *
	 * @param v The clicked View
	 */
	@Override
	public void onClick(final View v) {
		activity.rechargeAmountField.setText("1000");
	}
}
