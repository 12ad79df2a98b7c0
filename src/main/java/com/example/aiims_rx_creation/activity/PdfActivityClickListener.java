/*
 * Handles clicks on ViewPdfActivityDrDesk. Action 0 is the back path and matches the activity's
 * onBackPressed; any other action shares the PDF. Sharing needs pdfPath, which the activity's
 * showPdf sets once the PDF has been written.
 */
package com.example.aiims_rx_creation.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.aiims_rx_creation.R;

public final class PdfActivityClickListener implements View.OnClickListener {
   public final int action;
   public final ViewPdfActivityDrDesk activity;

   public PdfActivityClickListener(ViewPdfActivityDrDesk activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ViewPdfActivityDrDesk activity = this.activity;
      switch(this.action) {
      case 0: {
         // Back: return to the dashboard when opened from prescription creation
         String entryFrom = activity.entryFrom;
         // Only screens reached from prescription creation get a fresh dashboard; from anywhere
         // else the activity just finishes.
         if(entryFrom != null && entryFrom.equalsIgnoreCase("CreateRx")) {
            Intent intent = new Intent(activity, DashboardActivity.class);
            // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so the dashboard
            // becomes the root of a cleared task.
            intent.setFlags(268468224);
            intent.putExtra("fetchAllData", false);
            activity.startActivity(intent);
         }

         activity.finish();
         return;
      }
      default: {
         // Share: ask for permissions first if needed
         try {
            String pdfPath = activity.pdfPath;
            // A null or empty path means no PDF was written, so only a toast is shown.
            if(pdfPath != null && !pdfPath.isEmpty()) {
               String path = activity.pdfPath;
               // Only the storage-read grant is checked (0 means granted). If it is missing, all
               // four permissions are requested with code 1, and the activity's
               // onRequestPermissionsResult resumes the share.
               if(ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                  ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_SMS"}, 1);
               } else {
                  activity.sharePdf(path);
               }
            } else {
               Toast.makeText(activity, R.string.share_file, 0).show();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         return;
      }
      }
   }
}
