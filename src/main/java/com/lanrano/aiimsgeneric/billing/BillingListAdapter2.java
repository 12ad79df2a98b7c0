/*
 * Backs a ListView in one of three layouts, chosen by the constructor. Mode 0 shows Tariff rows
 * with checkboxes for TariffBilling, mode 1 shows TransactionItem rows for Passbook, and mode 2
 * shows PassbookTransaction rows for PWPassbook. In mode 0, selectedItems holds the checked Tariff
 * objects, and totalText and idsText are StringBuilders that TariffCheckChangeListener rebuilds on
 * each toggle. getView attaches receipt or recharge click listeners that hold this adapter.
 * savePdfReport writes a Base64-encoded PDF to the public Documents folder and opens it in
 * ViewPdfLabReportActivity.
 */
package com.lanrano.aiimsgeneric.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.lanrano.aiimsgeneric.LabReports.ViewPdfLabReportActivity;
import com.lanrano.aiimsgeneric.billingTransactionhistory.Passbook;
import com.lanrano.aiimsgeneric.billingTransactionhistory.ReceiptClickListener;
import com.lanrano.aiimsgeneric.billingTransactionhistory.TransactionItem;
import com.lanrano.aiimsgeneric.patientWallet.PWPassbook;
import com.lanrano.aiimsgeneric.patientWallet.PassbookTransaction;
import com.lanrano.aiimsgeneric.patientWallet.RechargeClickListener;
import com.lanrano.aiimsnagpur.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public final class BillingListAdapter2 extends BaseAdapter
{
    /**
     * Only the TariffBilling constructor sets this value; the other two constructors set 1 and 2
     * directly.
     */
    public static final int DEFAULT_MODE = 0;
    public final Context context;
    public final ArrayList items;
    public final int mode;
    /**
     * Typed Object so that one field can serve every mode: an ArrayList<Tariff> of checked rows in
     * mode 0, the CardView passed in for mode 1, and null in mode 2. Readers must cast it to match
     * the mode.
     */
    public Object selectedItems;
    /**
     * In mode 0, a StringBuilder that TariffCheckChangeListener replaces with the selected total;
     * an empty string in mode 2; left null in mode 1.
     */
    public Object totalText;
    /**
     * In mode 0, the '@'-joined ids of the checked tariffs, rebuilt by TariffCheckChangeListener;
     * an empty string in the other modes.
     */
    public final Object idsText;
    /**
     * In mode 0, the TariffBilling host, which TariffCheckChangeListener casts back to push the
     * total and the ids; a fixed string in the other modes.
     */
    public final Object extra;

    /**
     * Both TariffBilling arguments are kept: the first serves as the Context for inflating views,
     * toasts and starting activities, and the third is stored in extra.
     */
    public BillingListAdapter2(final TariffBilling context, final ArrayList items,
                        final TariffBilling tariffBilling)
    {
        //  multiple-checkbox
        this.mode = DEFAULT_MODE;
        this.selectedItems = new ArrayList<Tariff>();
        this.totalText = new StringBuilder();
        this.idsText = new StringBuilder();
        this.context = context;
        this.items = items;
        this.extra = tariffBilling;
    }

    public BillingListAdapter2(final PWPassbook context, final ArrayList items)
    {
        //  transactions list
        this.mode = 2;
        this.totalText = "";
        this.idsText = "";
        this.extra = "1";
        this.context = context;
        this.items = items;
    }

    /**
     * The CardView is stored in selectedItems, since mode 1 has no checkbox selection to hold.
     */
    public BillingListAdapter2(final Passbook context, final ArrayList items, final CardView cardView)
    {
        //  transactions list
        this.mode = 1;
        this.idsText = "";
        this.extra = "";
        this.context = context;
        this.items = items;
        this.selectedItems = cardView;
    }

    @Override
    public final int getCount()
    {
        // Every defined mode returns the full list size; the -1 fallback applies only to a mode
        // outside 0 to 2, which no constructor sets.
        switch(this.mode)
        {
            case 0: // Holder
            case 1: // TransactionItem
            case 2: //PassbookTransaction
                return this.items.size();
        }
        return -1;
    }

    @Override
    public final Object getItem(final int position)
    {
        switch(this.mode)
        {
            case 0:// Holder
            case 1: // TransactionItem
            case 2: // PassbookTransaction
                return this.items.get(position);
        }
        return null;
    }

    @Override
    public final long getItemId(final int position)
    {
        // Row ids are plain positions, so an id changes whenever the list is reordered or edited.
        switch(this.mode)
        {
            case 0:// Holder
            case 1: // TransactionItem
            case 2: //PassbookTransaction
                return position;
        }
        return -1;
    }

    @Override
    public final View getView(final int position, View dedicatedView, final ViewGroup parentView)
    {
        switch(this.mode)
        {
            case 0:
                // Holder
            {
                final TariffViewHolder tariffViewHolder;
                // A null convertView means a new row: it is inflated and its three child views are
                // cached in a TariffViewHolder tag, so recycled rows skip findViewById.
                if(dedicatedView == null)
                {
                    dedicatedView = LayoutInflater.from(this.context)
                            .inflate(R.layout.multibilling_listview, parentView, false);
                    tariffViewHolder = new TariffViewHolder();
                    tariffViewHolder.tariffName = (TextView) dedicatedView
                            .findViewById(R.id.tariffname);
                    tariffViewHolder.tariffAmount = (TextView) dedicatedView
                            .findViewById(R.id.tariffamt);
                    tariffViewHolder.checkBox = (CheckBox) dedicatedView
                            .findViewById(R.id.tariffcheckbox);
                    dedicatedView.setTag(tariffViewHolder);
                }
                else
                {
                    tariffViewHolder = (TariffViewHolder) dedicatedView.getTag();
                }
                final Tariff tariff = (Tariff) this.items.get(position);
                tariffViewHolder.tariffName.setText(tariff.tariffName);
                CommonUtils
                        .appendAndSetText(new StringBuilder("Rs "), tariff.tariffAmount,
                                tariffViewHolder.tariffAmount);
                // The old listener is removed before setChecked. Otherwise, restoring a recycled
                // row's state would fire the previous row's TariffCheckChangeListener and change
                // the selection and total for the wrong tariff.
                tariffViewHolder.checkBox.setOnCheckedChangeListener(null);
                // Check state is read from selectedItems, not from the view, so it survives
                // recycling; ArrayList.contains compares with Tariff's equals.
                tariffViewHolder.checkBox.setChecked(
                        ((ArrayList <Tariff>) this.selectedItems).contains(tariff));
                tariffViewHolder.checkBox.setOnCheckedChangeListener(new TariffCheckChangeListener(this, tariff));
            }
            break;
            case 1:
                //  PassbookTransactions
            {
                // The row is inflated only when no view is recycled; unlike mode 0, child views
                // are looked up by id on every bind.
                if(dedicatedView == null)
                {
                    dedicatedView = View.inflate(this.context, R.layout.activity_passbook_listitems, null);
                }
                final TextView transactionDateTextView = (TextView) dedicatedView
                        .findViewById(R.id.transactiondate);
                final TextView depositAmountTextView = (TextView) dedicatedView
                        .findViewById(R.id.deposit);
                final TextView transactionNameTextView = (TextView) dedicatedView
                        .findViewById(R.id.tariffname);
                final TextView transactionTimeTextView = (TextView) dedicatedView
                        .findViewById(R.id.transactiontime);
                final TextView paymentModeTextView = (TextView) dedicatedView
                        .findViewById(R.id.paymentmode);
                final Button downloadReceiptPDFButton = (Button) dedicatedView
                        .findViewById(R.id.btn_downloadpdf);
                final TransactionItem transactionItem = (TransactionItem) this.items
                        .get(position);
                transactionDateTextView.setText(transactionItem.transactionDate);
                CommonUtils.appendAndSetText(new StringBuilder("Rs "), transactionItem.amount, depositAmountTextView);
                transactionNameTextView.setText(transactionItem.tariffName);
                transactionTimeTextView.setText(transactionItem.transactionTime);
                paymentModeTextView.setText(transactionItem.paymentMode);
                depositAmountTextView.setTextColor(ContextCompat.getColor(this.context, R.color.success_color));
                // A new ReceiptClickListener on each bind ties the button to this row's
                // TransactionItem and to this adapter.
                downloadReceiptPDFButton
                        .setOnClickListener(new ReceiptClickListener(this, transactionItem));
            }
            break;
            case 2:
                //  PassbookTransaction
            {
                // Reuses the passbook row layout: the tariffname view shows the transaction's
                // tariffName and the transactionno view shows its number.
                if(dedicatedView == null)
                {
                    dedicatedView = View.inflate(this.context, R.layout.activity_passbook_listitems, null);
                }
                final TextView transactionDateTextView = (TextView) dedicatedView
                        .findViewById(R.id.transactiondate);

                final TextView transactionHospitalCodeTextView = (TextView) dedicatedView
                        .findViewById(R.id.tariffname);
                final TextView transactionNumberTextView = (TextView) dedicatedView
                        .findViewById(R.id.transactionno);
                final TextView transactionTimeTextView = (TextView) dedicatedView
                        .findViewById(R.id.transactiontime);
                final Button downloadReceiptPDFButton = (Button) dedicatedView
                        .findViewById(R.id.btn_downloadpdf);
                final PassbookTransaction transaction = (PassbookTransaction) this.items
                        .get(position);
                transactionDateTextView.setText(transaction.transactionDate);
                transactionHospitalCodeTextView.setText(transaction.tariffName);
                transactionNumberTextView.setText(transaction.transactionNo);
                transactionTimeTextView.setText(transaction.transactionTime);
                transaction.deposit.equalsIgnoreCase("+ \u20b90");
                // Each bind attaches a RechargeClickListener for this row's PassbookTransaction.
                downloadReceiptPDFButton.setOnClickListener(new RechargeClickListener(this, transaction));
                break;
            }
        }
        // For a mode outside 0 to 2, the incoming view is returned unchanged, which may be null.
        return dedicatedView;
    }

    /**
     * Decodes the Base64 text in fileAsString and writes it to Documents/myReports/<fileName>.pdf
     * on external storage. It then shows the path in a toast and opens the file in
     * ViewPdfLabReportActivity under the imagepath extra. All three modes run the same steps.
     */
    public final void savePdfReport(final String fileAsString, final String fileName)
    {
        switch(this.mode)
        {
            case 0: // Holder
            {
                final File localStorageDirectory = new File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath() +
                                "/myReports");
                final String MyPDFFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath() +
                        "/myReports/" + fileName + ".pdf";
                // Base64.decode throws IllegalArgumentException on malformed input; this call sits
                // before the try, so that exception leaves this method.
                final byte[] pdfAsBytes = Base64.decode(fileAsString, android.util.Base64.DEFAULT);
                try
                {
                    // If the folder cannot be created, the FileOutputStream constructor below
                    // throws and the catch block shows the storage-permission toast.
                    if(!localStorageDirectory.exists())
                    {
                        localStorageDirectory.mkdirs();
                    }
                    // Passing false opens the file to overwrite rather than append, so a second
                    // save with the same fileName replaces the earlier PDF.
                    final FileOutputStream outputStream = new FileOutputStream(MyPDFFile, false);
                    outputStream.write(pdfAsBytes);
                    outputStream.flush();
                    outputStream.close();
                    Toast.makeText(this.context, "Report saved to " + MyPDFFile, Toast.LENGTH_SHORT)
                            .show();
                    final Intent pdfViewIntent = new Intent(this.context, ViewPdfLabReportActivity.class);
                    pdfViewIntent.putExtra("imagepath", MyPDFFile);
                    this.context.startActivity(pdfViewIntent);
                }
                catch(final Exception e)
                {
                    // Any failure in writing or in starting the viewer ends here, and the toast
                    // asks for storage permission whatever the actual cause.
                    Toast.makeText(this.context, "Please grant storage permission.", Toast.LENGTH_SHORT)
                            .show();
                    e.printStackTrace();
                }
            }
            break;
            case 1:
            case 2:
            {
                final File localStorageDirectory2 = new File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath() +
                                "/myReports");
                final String MyPDFFile2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath() +
                        "/myReports/" + fileName + ".pdf";
                final byte[] pdfAsBytes2 = Base64.decode(fileAsString, android.util.Base64.DEFAULT);
                try
                {
                    if(!localStorageDirectory2.exists())
                    {
                        localStorageDirectory2.mkdirs();
                    }
                    final FileOutputStream outputStream2 = new FileOutputStream(MyPDFFile2, false);
                    outputStream2.write(pdfAsBytes2);
                    outputStream2.flush();
                    outputStream2.close();
                    Toast
                            .makeText(this.context, "Report saved to " + MyPDFFile2, Toast.LENGTH_SHORT)
                            .show();
                    final Intent pdfViewIntent2 = new Intent(this.context, ViewPdfLabReportActivity.class);
                    pdfViewIntent2.putExtra("imagepath", MyPDFFile2);
                    this.context.startActivity(pdfViewIntent2);
                }
                catch(final Exception e)
                {
                    Toast.makeText(this.context, "Please grant storage permission.", Toast.LENGTH_SHORT)
                            .show();
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
