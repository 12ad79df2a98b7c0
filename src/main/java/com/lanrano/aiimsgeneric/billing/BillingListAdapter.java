/*
 * Adapts one list of items to three row layouts chosen by viewType: 0 binds BillItem billing rows,
 * 1 binds BillItem test billing rows, and any other value binds lab report cards that each hold a
 * nested parameter list. Count, item and id lookups read the same items list for every type, so a
 * position maps straight to a list index. Billing rows hand their bill to click listeners that
 * start the next screen. saveReport writes a base64 PDF under the app's files directory and opens
 * a viewer on it.
 */
package com.lanrano.aiimsgeneric.billing;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.lanrano.aiimsgeneric.LabReports.FullLengthListView;
import com.lanrano.aiimsgeneric.LabReports.ViewPdfLabReportActivity;
import com.lanrano.aiimsnagpur.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public final class BillingListAdapter extends BaseAdapter {

    // --- Constants ---
    public static final int REQUEST_CODE;

    static {
        REQUEST_CODE = 0;
    }

    // --- Fields & State ---
    public final int     viewType;
    public final Context context;
    public final ArrayList items;

    /**
     * Read only by the lab report branch, which casts it to CardView and hides it on every bind.
     * The int constructor stores an empty string here, so that constructor suits viewType 0 or 1
     * only.
     */
    public final Object  headerCard; // CardView, or an empty string
    /**
     * Replaced on each lab report bind by the nested list found in the row being bound, so it
     * points only at the most recently bound row. The initial "2" is never read as a list.
     */
    public Object        reportList;  // FullLengthListView, or the string "2"
    public Object        tag;

    /**
     * Recreated only when a billing row is freshly inflated, so it holds the helper of the last
     * inflated row; binding a recycled row leaves it unchanged.
     */
    public com.lanrano.aiimsgeneric.feedback.PatientSession feedbackHelper;

    // -------------------------------------------------
    // Constructors
    // -------------------------------------------------

    public BillingListAdapter(FragmentActivity activity, ArrayList items, CardView cardView) {
        this.viewType   = 2;
        this.context    = activity;
        this.items      = items;
        this.headerCard = cardView;
    }

    /**
     * Builds a billing adapter; when i is 0 or 1, items must hold BillItem objects.
     */
    public BillingListAdapter(int i, AppCompatActivity context, ArrayList items) {
        this.viewType   = i;
        this.headerCard = "";
        this.reportList = "2";
        this.context    = context;
        this.items      = items;
    }

    // -------------------------------------------------
    // BaseAdapter Overrides
    // -------------------------------------------------

    @Override
    public final int getCount() {
        // Every type counts the same list, so the header card adds no extra row.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        switch (this.viewType) {
            case 0:
                return this.items.get(position);
            case 1:
                return this.items.get(position);
            default:
                return this.items.get(position);
        }
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever items before it are added or
        // removed.
        switch (this.viewType) {
            case 0:
                return position;
            case 1:
                return position;
            default:
                return position;
        }
    }

    // -------------------------------------------------
    // getView – all cases
    // -------------------------------------------------

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        BillingListAdapter ctx = this;
        switch (ctx.viewType) {

            case 0:
                // Billing list row
                if (view == null) {
                    // The layout is inflated only when no view is given, which lets the list
                    // recycle rows. The lookups below run on every bind, so every field of a
                    // recycled row is overwritten.
                    view              = View.inflate(ctx.context, R.layout.activity_billing_listitems, null);
                    ctx.feedbackHelper = new com.lanrano.aiimsgeneric.feedback.PatientSession(ctx.context, 7);
                }
                TextView  txtReqDate  = view.findViewById(R.id.reqdate);
                TextView  txtBillAmt  = view.findViewById(R.id.billamt);
                TextView  txtDeptName = view.findViewById(R.id.deptname);
                TextView  txtCatName  = view.findViewById(R.id.categoryname);
                TextView  txtServType = view.findViewById(R.id.servicetype);
                ImageButton proceedBtn = view.findViewById(R.id.btn_proceed);

                // The cast fails unless this list holds BillItem objects. This row shows the
                // category name, while the test billing row shows the request text in that place.
                BillItem b = (BillItem) ctx.items.get(position);
                txtReqDate.setText(b.requestDate);
                CommonUtils.appendAndSetText(new StringBuilder("Rs "), b.totalAmount, txtBillAmt);
                txtDeptName.setText(b.deptName);
                txtCatName.setText(b.categoryName);
                txtServType.setText(b.hospitalService);
                // The proceed button opens the tariff screen for this bill and finishes the host
                // activity.
                proceedBtn.setOnClickListener(new TariffOpenListener(ctx, b));
                return view;

            case 1:
                // Test billing list row
                if (view == null) {
                    // Uses the same recycling rule as the billing row but with the test billing
                    // layout. Its proceed button is a plain Button, and its click goes to
                    // BillRowClickListener instead of the tariff opener.
                    view              = View.inflate(ctx.context, R.layout.activity_testbilling_listitems, null);
                    ctx.feedbackHelper = new com.lanrano.aiimsgeneric.feedback.PatientSession(ctx.context, 7);
                }
                TextView  tbReqDate   = view.findViewById(R.id.reqdate);
                TextView  tbTotalAmt  = view.findViewById(R.id.totalamt);
                TextView  tbDeptName  = view.findViewById(R.id.deptname);
                TextView  tbReq       = view.findViewById(R.id.req);
                TextView  tbHosSrv    = view.findViewById(R.id.hospservice);
                Button    tbProceed   = view.findViewById(R.id.btn_proceed);

                BillItem b2 = (BillItem) ctx.items.get(position);
                tbReqDate.setText(b2.requestDate);
                CommonUtils.appendAndSetText(new StringBuilder("Rs "), b2.totalAmount, tbTotalAmt);
                tbDeptName.setText(b2.deptName);
                tbReq.setText(b2.request);
                tbHosSrv.setText(b2.hospitalService);
                tbProceed.setOnClickListener(new BillRowClickListener(ctx, b2));
                return view;

            default:
                // Lab report list
                if (view == null) {
                    // The row is inflated against parent without attaching, so it takes the
                    // parent's layout params while the list view adds the row itself.
                    view = LayoutInflater.from(ctx.context)
                            .inflate(R.layout.report_list_view, parent, false);
                }
                ((CardView) ctx.headerCard).setVisibility(View.GONE);

                // getItem reads the same index of items, and the cast needs LabReportItem entries.
                com.lanrano.aiimsgeneric.LabReports.LabReportItem item =
                        (com.lanrano.aiimsgeneric.LabReports.LabReportItem) ctx.getItem(position);

                TextView tv_test_nm = view.findViewById(R.id.tv_test_name);
                TextView tv_date    = view.findViewById(R.id.tv_date);
                TextView tv_fasting = view.findViewById(R.id.tv_fasting);
                TextView tv_status  = view.findViewById(R.id.tv_status);
                ImageButton pdf_btn = view.findViewById(R.id.tv_pdf);

                tv_test_nm.setText(item.testName);
                tv_fasting.setText(item.fasting);
                tv_fasting.setTextColor(ctx.context.getColor(android.R.color.holo_orange_light));

                // The nested list lives inside this row, so it is looked up again on each bind and
                // given a fresh adapter below.
                ctx.reportList = (FullLengthListView) view.findViewById(R.id.lv_report_list);
                CardView card  = view.findViewById(R.id.cardView);

                String status = item.status;
                // Only these two statuses, in any case, are relabelled. Any other status leaves
                // the label empty, as on a freshly inflated row.
                if (status.equalsIgnoreCase("result printed")) {
                    tv_status.setText("Printed");
                    tv_status.setTextColor(ctx.context.getColor(R.color.mdtp_white));
                } else if (status.equalsIgnoreCase("report generated")) {
                    tv_status.setText("Generated");
                    tv_status.setTextColor(ctx.context.getColor(R.color.mdtp_white));
                } else {
                    tv_status.setText("");
                }

                tv_date.setText(item.date);
                tv_date.setTextColor(ctx.context.getColor(R.color.colorPrimaryDark));
                // The PDF button gets mode 0 of ClickDispatcher, together with this adapter and
                // the item.
                pdf_btn.setOnClickListener(new com.lanrano.aiimsgeneric.LabReports.ClickDispatcher(
                        0, ctx, item));

                Context context = ctx.context;
                ArrayList data = ctx.items;
                // A new ParameterClickOwner is built on every bind from the item's parameters, the
                // whole items list and the test name. Setting it on the nested list replaces
                // whatever adapter a recycled row carried.
                com.lanrano.aiimsgeneric.LabReports.ParameterClickOwner adapter =
                        new com.lanrano.aiimsgeneric.LabReports.ParameterClickOwner(
                                context, item.parameters, data, item.testName);
                ((FullLengthListView) ctx.reportList).setAdapter(adapter);
                return view;
        }
    }

    // -------------------------------------------------
    // Saves a base64 encoded PDF report and opens it
    // -------------------------------------------------

    public final void saveReport(String encodedPdf, String reportName) {
        // The target path is the app's files directory plus "/myReports/<reportName>.pdf"; for
        // example, reportName "CBC" gives <filesDir>/myReports/CBC.pdf. An existing file of that
        // name is overwritten, since append is false.
        File   dir      = new File(this.context.getFilesDir(), "myReports");
        String filePath = this.context.getFilesDir() + "/myReports/" + reportName + ".pdf";
        // Decoding happens before the try, so a malformed base64 string throws out of this method
        // and never reaches the permission toast.
        byte[] pdfBytes = Base64.decode(encodedPdf, Base64.DEFAULT);

        try {
            // mkdirs creates myReports and any missing parents. If it cannot, opening the stream
            // below throws and control moves to the catch.
            if (!dir.exists()) dir.mkdirs();
            FileOutputStream fos = new FileOutputStream(filePath, false);
            fos.write(pdfBytes);
            fos.flush();
            fos.close();
            Toast.makeText(this.context, "Report saved to " + filePath, Toast.LENGTH_SHORT).show();
            // The viewer starts only after the bytes are flushed and the stream closed, and it
            // gets the full path in the "imagepath" extra.
            Intent intent = new Intent(this.context, ViewPdfLabReportActivity.class);
            intent.putExtra("imagepath", filePath);
            this.context.startActivity(intent);
        } catch (Exception e) {
            // Any failure from directory creation through starting the viewer lands here and shows
            // the storage permission message, whatever the cause.
            Toast.makeText(this.context, "Please grant storage permission.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
