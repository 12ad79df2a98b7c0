/*
 * Turns a tap on a dashboard tile into the matching action of PatientHomeFragment. Sixteen of the
 * eighteen numbered ids start another activity, a few of them with extras read from the fragment's
 * session or its crList. Id 6 instead builds a dialog that draws a QR code and a Code 128 barcode
 * on the spot, using ZXing. Session values are read when the tap happens, never cached in the
 * listener.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrano.aiimsgeneric.LabReports.LabReportActivity;
import com.lanrano.aiimsgeneric.OPDEnquiry.Enquiry;
import com.lanrano.aiimsgeneric.PrescriptionScanner;
import com.lanrano.aiimsgeneric.QMSSlip.QMSSlipActivity;
import com.lanrano.aiimsgeneric.StatusActivity;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffActivity;
import com.lanrano.aiimsgeneric.ViewPrescription;
import com.lanrano.aiimsgeneric.adapter.DialogDismissListener;
import com.lanrano.aiimsgeneric.bloodstock.BloodStockActivity;
import com.lanrano.aiimsgeneric.drugavailability.DrugAvailabilityActivity;
import com.lanrano.aiimsgeneric.estamping.EstampingActivity;
import com.lanrano.aiimsgeneric.feedback.FeedbackActivity;
import com.lanrano.aiimsgeneric.labEnquiry.LabEnquiryActivity;
import com.lanrano.aiimsgeneric.patientWallet.PatientWallet;
import com.lanrano.aiimsgeneric.teleconsultency.TeleAppointmentActivity;
import com.lanrano.aiimsgeneric.webprescription.PatientEpisodeListActivity;
import com.lanrano.aiimsnagpur.R;
import com.example.imeddeskchatbot.iMedDeskMainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;
import java.util.Objects;


/**
 * One listener per dashboard tile. actionId picks the action: ids 0 to 17 each have a case, and
 * any other id restarts the host activity. Every case assumes the fragment is still attached,
 * since getActivity() returns null once it is detached.
 */
public final class DashboardClickListener implements View.OnClickListener {
    /**
     * Never changes after construction, so a given listener always performs the same action.
     */
    public final int actionId;
    /**
     * Supplies the context for every intent, and the session and crList read in onClick.
     */
    public final PatientHomeFragment fragment;

    public DashboardClickListener(PatientHomeFragment caller, int i) {
        this.actionId = i;
        this.fragment = caller;
    }

    @Override
    public final void onClick(View view) {
        PatientHomeFragment t = this.fragment;
        switch (this.actionId) {
            // The patient wallet, with the extras the bill screens get.
            case 17:
                t.startActivity(new Intent(t.getActivity(), PatientWallet.class).putExtra("hospcode", "27916")
                        .putExtra("mobileno", t.session.getMobileNo()).putExtra("crno", t.session.getCrNo()));
                return;
            case 16:
                // Finishes the host and then ends the whole process, so the return after
                // System.exit is never reached.
                t.getActivity().finish();
                System.exit(0);
                return;
            case 15:
                t.startActivity(new Intent(t.getActivity(), DrugAvailabilityActivity.class));
                return;
            case 14:
                t.startActivity(new Intent(t.getActivity(), TariffActivity.class));
                return;
            case 13:
                t.startActivity(new Intent(t.getActivity(), LabEnquiryActivity.class));
                // Using break here instead of return has the same effect, since nothing follows
                // the switch. It would differ only if code were added after it.
                break;
            case 12:
                t.startActivity(new Intent(t.getActivity(), Enquiry.class));
                break;
            case 11:
                t.startActivity(new Intent(t.getActivity(), PatientEpisodeListActivity.class));
                return;
            case 10:
                t.startActivity(new Intent(t.getActivity(), ViewPrescription.class));
                return;
            case 9:
                t.startActivity(new Intent(t.getActivity(), PrescriptionScanner.class));
                return;
            case 8:
                Intent intent = new Intent(t.getActivity(), StatusActivity.class);
                // The list is stored under the key fetaureIdArrayList with exactly this spelling.
                // A reader asking for any other spelling finds nothing.
                intent.putExtra("fetaureIdArrayList", t.crList);
                t.startActivity(intent);
                return;
            case 7:
                t.startActivity(new Intent(t.getActivity(), TeleAppointmentActivity.class));
                return;
            case 6:

                // The QR payload is JSON-shaped text holding the name, age, gender, CR number and
                // the fixed value 27916. It is built by concatenation, so each value appears
                // verbatim between the quotes.
                String sTempString = "{\n" +
                        "\t\"name\": \"" + t.session.getPatientDetails().getName() + "\",\n" +
                        "\t\"age\": \"" + t.session.getPatientDetails().age + "\",\n" +
                        "\t\"Gender\": \"" + t.session.getPatientDetails().gender + "\",\n" +
                        "\t\"crno\": \"" + t.session.getPatientDetails().crNo + "\",\n" +
                        "\t\"hospCode\": \"27916\"\n" +
                        "}";
                Dialog qrCodeDialog = new Dialog(t.getActivity());
                // This must come before setContentView, because Android rejects window feature
                // requests once content has been added.
                qrCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                qrCodeDialog.setContentView(R.layout.qr_code_dialog);
                // Starts from the window's current attributes so that only width, height and
                // gravity change. The dialog then spans the screen width and is only as tall as
                // its content.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                // Throws NullPointerException at once if the dialog has no window, before any view
                // lookup happens.
                lp.copyFrom(Objects.requireNonNull(qrCodeDialog.getWindow()).getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                // The transparent background lets the layout's own background form the visible
                // shape instead of the default dialog frame.
                qrCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                qrCodeDialog.getWindow().setAttributes(lp);
                // These lookups work only after setContentView. Each id must exist in
                // qr_code_dialog, or the calls made on these views below will fail.
                ImageView ivQRCode = qrCodeDialog.findViewById(R.id.img_qr_code);
                ImageView ivBarCode = qrCodeDialog.findViewById(R.id.img_bar_code);
                ImageButton btnClose = qrCodeDialog.findViewById(R.id.img_close);
                TextView tvPatientName = qrCodeDialog.findViewById(R.id.tv_patient_name);
                TextView tvCrNo = qrCodeDialog.findViewById(R.id.tv_crno);
                // For example, name N, age 30 and gender M show as "N (30/M)".
                tvPatientName.setText(t.session.getPatientDetails().getName() + " (" + t.session.getPatientDetails().age + "/" + t.session.getPatientDetails().gender + ")");
                tvCrNo.setText("CR No.: " + t.session.getCrNo());


                //QrCodeImplementation
                com.google.zxing.MultiFormatWriter multiFormatWriter = new com.google.zxing.MultiFormatWriter();
                Bitmap bitmapQrCode = null;
                try {
                    Hashtable<EncodeHintType, ErrorCorrectionLevel> hint = new Hashtable<EncodeHintType, ErrorCorrectionLevel>();
                    // Level H lets a reader recover the payload with about 30% of the symbol
                    // damaged, at the cost of a denser pattern for the same text.
                    hint.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                    // ZXing returns a matrix at least 512 by 512, so the loops below use the
                    // matrix's own size rather than the requested one.
                    BitMatrix bitMatrix = multiFormatWriter.encode(sTempString, BarcodeFormat.QR_CODE, 512, 512, hint);
                    int width = bitMatrix.getWidth();
                    int height = bitMatrix.getHeight();
                    // RGB_565 uses 2 bytes per pixel, so a 512 by 512 matrix needs 524,288 bytes,
                    // half of what ARGB_8888 would take.
                    bitmapQrCode = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    // Copies the matrix cell by cell, set cells black and all others white. At 512
                    // by 512 that is 262,144 setPixel calls on the UI thread.
                    for (int i = 0; i < width; i++) {
                        for (int j = 0; j < height; j++) {
                            bitmapQrCode.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                        }
                    }
                } catch (WriterException e) {
                    e.fillInStackTrace();
                    bitmapQrCode = null;
                }
                ivQRCode.setImageBitmap(bitmapQrCode);
                //BarCodeimplementation
                try {
                    // Initialize BitMatrix
                    String strTextToEncode = t.session.getCrNo();
                    Hashtable<EncodeHintType, ErrorCorrectionLevel> hint = new Hashtable<EncodeHintType, ErrorCorrectionLevel>();
                    hint.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
                    // Asks for 400 by 200. The writer widens the matrix when the code needs more
                    // space, so these loops also read its real size.
                    BitMatrix bitMatrix = new com.google.zxing.oned.Code128Writer().encode(strTextToEncode, BarcodeFormat.CODE_128, 400, 200, hint);
                    int width = bitMatrix.getWidth();
                    int height = bitMatrix.getHeight();
                    // At 400 by 200, ARGB_8888 takes 320,000 bytes.
                    Bitmap bitmapBarCode = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    for (int i = 0; i < width; i++) {
                        for (int j = 0; j < height; j++) {
                            bitmapBarCode.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                        }
                    }
                    ivBarCode.setImageBitmap(bitmapBarCode);
                } catch (Exception e) {
                    e.fillInStackTrace();
                    Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();

                }

                // The close button gets a DialogDismissListener built around this same dialog
                // instance.
                btnClose.setOnClickListener(new DialogDismissListener(qrCodeDialog, 2));
                qrCodeDialog.show();
                return;
            case 5:
                t.startActivity(new Intent(t.getActivity(), QMSSlipActivity.class));
                return;
            case 4:
                // While the fragment is attached, getContext() returns the same host that
                // getActivity() does.
                t.startActivity(new Intent(t.getContext(), EstampingActivity.class));
                return;
            case 3:
                t.startActivity(new Intent(t.getActivity(), LabReportActivity.class));
                return;
            case 2:
                t.startActivity(new Intent(t.getActivity(), FeedbackActivity.class));
                return;
            case 1:
                t.startActivity(new Intent(t.getActivity(), BloodStockActivity.class));
                return;
            case 0:
                // The chat screen receives the patient name, the CR number, the fixed value 27916
                // and a fixed app name string.
                Intent intentToHd = new Intent(t.getActivity(), iMedDeskMainActivity.class);
                intentToHd.putExtra("username", t.session.getPatientDetails().getName());
                intentToHd.putExtra("crno", t.session.getCrNo());
                intentToHd.putExtra("hoscode", "27916");
                intentToHd.putExtra("appname", "IMEDDESK_AIIMS_NAGPUR_PATIENT_QUERIES");
                t.startActivity(intentToHd);
                return;
            default:
                // finish() does not detach the fragment at once, so getActivity() still works on
                // the next line. That line starts a new instance from the intent the host was
                // opened with.
                t.getActivity().finish();
                t.startActivity(t.getActivity().getIntent());
        }
    }
}
