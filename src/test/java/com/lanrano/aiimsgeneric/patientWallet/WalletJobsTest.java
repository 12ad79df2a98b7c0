package com.lanrano.aiimsgeneric.patientWallet;

import static com.lanrano.aiimsgeneric.billing.BillingJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsnagpur.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The wallet: balance and recharge (J8), its passbook and recharge status (J9). */
@RunWith(AppRunner.class)
public class WalletJobsTest extends LocalServerTest {
    @Before
    public void signIn() {
        PatientSession session = new PatientSession(RuntimeEnvironment.getApplication(), 7);
        session.saveCrNo("279162025000207");
        session.saveMobileNo("9123456780");
        session.savePatName("Imran K Shaikh");
    }

    @Test
    public void walletShowsTheBalanceAndARechargeStaysPendingUnpaid() {
        PatientWallet wallet = Robolectric.buildActivity(PatientWallet.class).setup().get();
        waitFor(() -> "88001".equals(wallet.patWalletAccNo));
        assertTrue(wallet.balanceView.getText().toString().contains("2000"));
        wallet.rechargeButton.performClick();
        assertEquals("Please Enter Recharge Amount", wallet.rechargeAmountField.getError().toString());
        wallet.amount500Chip.performClick();
        wallet.rechargeButton.performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Payment not completed. Transaction TXN"));
        assertTrue(server.kept("payments").stream().anyMatch(p -> p.get("ref").getAsString().equals("88001")));

        wallet.transactionHistoryCard.performClick();
        Intent intent = next(wallet);
        assertEquals(PWPassbook.class.getName(), intent.getComponent().getClassName());
        assertEquals("88001", intent.getStringExtra("patwalletaccno"));
    }

    @Test
    public void aPatientWithoutAWalletGetsAnErrorAndNoAccount() {
        new PatientSession(RuntimeEnvironment.getApplication(), 7).saveCrNo("279162025000101");
        PatientWallet wallet = Robolectric.buildActivity(PatientWallet.class).setup().get();
        waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", wallet.patWalletAccNo);
    }

    @Test
    public void walletPassbookListsEntriesAndAnUnpaidRechargeStatusIsAnError() {
        Intent intent = new Intent().putExtra("hospcode", "27916").putExtra("crno", "279162025000207")
                .putExtra("mobileno", "9123456780").putExtra("patwalletaccno", "88001");
        PWPassbook passbook = Robolectric.buildActivity(PWPassbook.class, intent).setup().get();
        waitFor(() -> passbook.passbookList.getAdapter() != null);
        assertEquals(1, passbook.passbookList.getAdapter().getCount());
        row(passbook.passbookList, 0).findViewById(R.id.btn_downloadpdf).performClick();
        waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
    }
}
