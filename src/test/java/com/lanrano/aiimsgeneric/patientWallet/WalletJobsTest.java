/*
 * Follows a signed-in patient from the home's wallet card through a recharge that first fails and
 * then succeeds once the local server marks its transaction paid. wallet opens the screen and
 * waits for a given balance text. passbook opens the passbook from that wallet, checks its row
 * count and presses the last row's button; the tests then wait for the status toast that follows.
 * A second test starts the wallet with a session whose CR number has no wallet.
 */
package com.lanrano.aiimsgeneric.patientWallet;

import static com.lanrano.aiimsgeneric.billing.BillingJobsTest.browse;
import static com.lanrano.aiimsgeneric.billing.BillingJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.HomeJobsTest;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.fragments.PatientHomeFragment;
import com.lanrano.aiimsgeneric.sbigateway.GatewayWebViewActivity;
import com.lanrano.aiimsnagpur.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The wallet from the home's card: balance and recharge through the SBI page, its passbook and recharge status. */
@RunWith(AppRunner.class)
public class WalletJobsTest extends LocalServerTest {
    /** Opens the wallet's passbook, which lists the rows, and asks the last row's recharge status. */
    static void passbook(PatientWallet wallet, int rows) {
        wallet.transactionHistoryCard.performClick();
        PWPassbook passbook = Robolectric.buildActivity(PWPassbook.class, next(wallet)).setup().get();
        waitFor(() -> passbook.passbookList.getAdapter() != null);
        assertEquals(rows, passbook.passbookList.getAdapter().getCount());
        row(passbook.passbookList, rows - 1).findViewById(R.id.btn_downloadpdf).performClick();
    }

    /** The home's wallet card opens the wallet, which shows the balance. */
    static PatientWallet wallet(PatientDrawerHomeActivity home, String balance) {
        HomeJobsTest.shown(home, PatientHomeFragment.class).patientWalletCard.performClick();
        PatientWallet wallet = Robolectric.buildActivity(PatientWallet.class, next(home)).setup().get();
        waitFor(() -> balance.equals(wallet.balanceView.getText().toString()));
        return wallet;
    }

    @Test
    public void theHomeCardOpensTheWalletWhoseRechargeCountsOnlyOnceTheGatewayHasItPaid() throws Exception {
        PatientDrawerHomeActivity home = HomeJobsTest.signedInHome();
        PatientWallet wallet = wallet(home, "2000");
        waitFor(() -> wallet.pendingReceipt != null); // the patient-details reply, with the payer's e-mail, comes apart from the balance
        wallet.rechargeButton.performClick();
        // Pressing recharge with an empty amount only sets a field error. With 750 it starts the
        // gateway intent, which carries the amount and the e-mail from the patient details.
        assertEquals("Please Enter Recharge Amount", wallet.rechargeAmountField.getError().toString());
        wallet.rechargeAmountField.setText("750");
        wallet.rechargeButton.performClick();
        Intent intent = next(wallet);
        assertEquals("750", intent.getStringExtra("amount"));
        assertEquals("imran@example.org", intent.getStringExtra("emailId"));
        GatewayWebViewActivity page = Robolectric.buildActivity(GatewayWebViewActivity.class, intent).setup().get();
        browse(page);
        // The transaction is not yet marked paid, so the gateway page ends in the failure alert.
        // The balance is then expected to stay at 2000, with one passbook row.
        alert(d -> "Transaction FAILED. Please try again later.".equals(shadowOf(d).getMessage().toString()));
        passbook(wallet(home, "2000"), 1); // the data file's deposit: its receipt is known
        waitFor(() -> "Recharge of Rs 2000 successful".equals(ShadowToast.getTextOfLatestToast()));

        // Once the transaction is marked paid, the balance becomes 2000 + 750 = 2750 and the
        // passbook gains a second row, whose status is the 750 recharge.
        server.markPaid(intent.getStringExtra("transactionId"));
        passbook(wallet(home, "2750"), 2);
        waitFor(() -> "Recharge of Rs 750 successful".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPatientWithoutAWalletGetsAnErrorAndNoAccount() {
        // The session is saved before the wallet is built, so the screen starts with this CR
        // number; the test expects an error toast and no account number.
        new PatientSession(RuntimeEnvironment.getApplication(), 7).saveCrNo("279162025000101");
        PatientWallet wallet = Robolectric.buildActivity(PatientWallet.class).setup().get();
        waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", wallet.patWalletAccNo);
    }
}
