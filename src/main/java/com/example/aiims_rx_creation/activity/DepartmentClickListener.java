/*
 * Handles clicks on ChooseDepartmentActivity, choosing its behaviour from the action code fixed at
 * construction. Action 0 sets the old-desk flag in the session preferences and opens the
 * DoctorDrawerHomeActivity component. Action 1 checks the typed department against the activity's
 * lists and stores its name and code before opening DashboardActivity. Any other code opens
 * DashboardActivity directly. Every path that starts a new screen also finishes the chooser, so
 * Back does not return to it.
 */
package com.example.aiims_rx_creation.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

public final class DepartmentClickListener implements View.OnClickListener {
   public final int action;
   public final ChooseDepartmentActivity activity;

   public DepartmentClickListener(ChooseDepartmentActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ChooseDepartmentActivity activity = this.activity;
      switch(this.action) {
      case 0: {
         // Switch to the old doctor desk
         SharedPreferences.Editor editor = ((SharedPreferences)activity.sessionManager.target).edit();
         editor.putBoolean("IS_OLD_DRDESK", true);
         // commit() writes synchronously, so the flag is already stored when the next screen
         // starts reading preferences.
         editor.commit();
         ComponentName name = new ComponentName(activity, "com.lanrano.aiimsgeneric.DoctorDrawerHomeActivity");
         activity.startActivity((new Intent()).setComponent(name));
         activity.finish();
         return;
      }
      case 1: {
         // Save the selected department and open the dashboard
         String selectedDepartmentName = ((AutoCompleteTextView)activity.binding.departmentSpinner).getText().toString();
         // An empty field stops here with a toast, and the activity stays open for another try.
         if(selectedDepartmentName.isEmpty()) {
            Toast.makeText(activity, "Please select a department", 0).show();
         } else {
            // The name must equal an entry of departmentList exactly. testList is read at the same
            // index, so the two lists must stay parallel: a name at index 3 yields the code at
            // testList index 3. Free text not in the list gives -1 and the "Invalid department"
            // toast.
            int index = activity.departmentList.indexOf(selectedDepartmentName);
            if(index != -1) {
               String selectedDepartmentCode = (String)activity.testList.get(index);
               // The name goes through setDepartment and the code is written under "deptCode", so
               // later screens can read both.
               activity.sessionManager.setDepartment(selectedDepartmentName);
               SharedPreferences.Editor editor = ((SharedPreferences)activity.sessionManager.target).edit();
               editor.putString("deptCode", selectedDepartmentCode);
               editor.commit();
               activity.startActivity(new Intent(activity, DashboardActivity.class));
               activity.finish();
            } else {
               Toast.makeText(activity, "Invalid department selected", 0).show();
            }
         }
         return;
      }
      default: {
         activity.startActivity(new Intent(activity, DashboardActivity.class));
         activity.finish();
         return;
      }
      }
   }
}
