/*
 * Displays a prescription PDF and lets the user share it. If the intent carries extras, onCreate
 * takes the Base64 PDF from the RxSessionHolder singleton, decodes it and writes it to
 * files/prescription/<reportType>.pdf. showPdf then renders it and records pdfPath. Sharing runs
 * from PdfActivityClickListener through a storage-permission check into sharePdf, which hands the
 * file out by FileProvider. Both the back button and system Back open a fresh dashboard when
 * entryFrom is "CreateRx".
 */
package com.example.aiims_rx_creation.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.util.RxSessionHolder;
import com.pdfview.PDFView;

import java.io.File;
import java.io.FileOutputStream;

public class ViewPdfActivityDrDesk extends AppCompatActivity {
   public androidx.appcompat.widget.w binding;
   public String pdfPath;
   public String pdfBase64;
   public String reportType;
   public String entryFrom;
   public static final int REQUEST_CODE = 0;

   /**
    * Paths live under the app's internal files directory: reportType "OPD" gives
    * <filesDir>/prescription/OPD.pdf. The same name reuses the same file, and a null name yields
    * "null.pdf".
    */
   public static String getPdfFilePath(Context context, String reportName) {
      File directory = new File(context.getFilesDir().getPath(), "prescription");
      if(!directory.exists()) {
         directory.mkdirs();
      }

      return directory.getAbsolutePath() + "/" + reportName + ".pdf";
   }

   @Override
   public final void onBackPressed() {
      String entryFrom = this.entryFrom;
      // Mirrors action 0 of PdfActivityClickListener; the dashboard is started before super
      // finishes this activity.
      if(entryFrom != null && entryFrom.equalsIgnoreCase("CreateRx")) {
         Intent intent = new Intent(this, DashboardActivity.class);
         // NEW_TASK | CLEAR_TASK flags, plus "fetchAllData" false passed to the dashboard.
         intent.setFlags(268468224);
         intent.putExtra("fetchAllData", false);
         this.startActivity(intent);
      }

      super.onBackPressed();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View view = this.getLayoutInflater().inflate(R.layout.activity_viewpdf_drdesk, null, false);
      int missingViewId = R.id.backButton;
      ImageButton backButton = (ImageButton)view.findViewById(missingViewId);
      if(backButton != null) {
         missingViewId = R.id.dashboardTitle;
         TextView dashboardTitle = (TextView)view.findViewById(missingViewId);
         if(dashboardTitle != null) {
            missingViewId = R.id.pdfView;
            PDFView pdfView = (PDFView)view.findViewById(missingViewId);
            if(pdfView != null) {
               missingViewId = R.id.shareButton;
               ImageButton shareButton = (ImageButton)view.findViewById(missingViewId);
               if(shareButton != null) {
                  missingViewId = R.id.toolbarLayout;
                  ConstraintLayout header = (ConstraintLayout)view.findViewById(missingViewId);
                  if(header != null) {
                     LinearLayout root = (LinearLayout)view;
                     this.binding = new androidx.appcompat.widget.w(root, backButton, dashboardTitle, pdfView, shareButton, header, 4);
                     this.setContentView(root);
                     Intent intent = this.getIntent();
                     // Without extras nothing is loaded, pdfPath stays null and the share button
                     // only toasts.
                     if(intent.getExtras() != null) {
                        // The PDF content comes from the session holder, not the intent, so the
                        // holder must be filled before this activity starts.
                        this.pdfBase64 = (String)RxSessionHolder.getInstance().pdfBase64;
                        this.reportType = intent.getStringExtra("reportType");
                        this.entryFrom = intent.getStringExtra("entryFrom");
                        String reportName = this.reportType;
                        String base64Pdf = this.pdfBase64;

                        // Write the decoded PDF to app storage and display it
                        try {
                           String filePath = getPdfFilePath(this, reportName);
                           new File(filePath);
                           // Flag 0 is Base64.DEFAULT. A null or malformed string throws here, the
                           // catch below swallows it, and pdfPath stays null.
                           byte[] pdfBytes = Base64.decode(base64Pdf, 0);
                           // append=false truncates any earlier file of the same name.
                           FileOutputStream fileOutputStream = new FileOutputStream(filePath, false);
                           fileOutputStream.write(pdfBytes);
                           this.showPdf(this, reportName);
                           fileOutputStream.flush();
                           fileOutputStream.close();
                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                     }

                     ((ImageButton)this.binding.c_2).setOnClickListener(new PdfActivityClickListener(this, 0));
                     ((ImageButton)this.binding.f).setOnClickListener(new PdfActivityClickListener(this, 1));
                     return;
                  }
               }
            }
         }
      }

      String missingId = view.getResources().getResourceName(missingViewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Request code 1 matches the one PdfActivityClickListener passes when asking for storage
    * access. Sharing follows the storage read grant itself, not the first of the four results.
    */
   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      if(requestCode == 1) {
         if(androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            this.sharePdf(this.pdfPath);
         } else {
            Toast.makeText(this, "Permission denied to read your External storage", 1).show();
         }
      }

   }

   public final void sharePdf(String path) {
      Intent shareIntent = new Intent("android.intent.action.SEND");
      File pdfFile = new File(path);
      // A missing file gives a toast with the path instead of an empty share.
      if(pdfFile.exists()) {
         shareIntent.setType("application/pdf");

         try {
            String packageName = this.getPackageName();
            // The authority "<package>.provider" must match a FileProvider that covers the
            // prescription directory. Otherwise getUriForFile throws and the catch shows the error
            // toast.
            Uri fileUri = FileProvider.getUriForFile(this.getApplicationContext(), packageName + ".provider", pdfFile);
            // Flags 1 and 2 grant URI read and write access, so the receiving app can open the
            // content URI.
            shareIntent.addFlags(1);
            shareIntent.addFlags(2);
            shareIntent.putExtra("android.intent.extra.STREAM", fileUri);
            shareIntent.putExtra("android.intent.extra.SUBJECT", "Sharing File...");
            this.startActivity(Intent.createChooser(shareIntent, "Share File"));
         } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error sharing file: " + e.getMessage(), 1).show();
            e.getMessage();
         }
      } else {
         Toast.makeText(this, "File does not exist at path: " + path, 1).show();
      }
   }

   public final void showPdf(Context context, String reportName) {
      // This is the field the share path reads, so share works only after this runs.
      this.pdfPath = getPdfFilePath(context, reportName);
      Intent showPdfIntent = new Intent("android.intent.action.VIEW");
      showPdfIntent.setDataAndType(Uri.parse(this.pdfPath), "application/pdf");
      showPdfIntent.setFlags(67108864);
      File file = new File(this.pdfPath);
      PDFView pdfView = (PDFView)this.binding.e_2;
      // The file written in onCreate is rendered inside this screen's PDFView.
      pdfView.fromFile(file).show();
   }
}
