/*
 * Click handler for one row of an EnquiryAdapter list. On click it joins eleven fields of the
 * clicked Prescription into a caret-separated string and stores it in enquiry.enquiryRef. It then
 * opens a PrescriptionScanFragment in R.id.container with that string under the key "deptValue".
 */
package com.lanrano.aiimsgeneric.prescriptionscanner.adapters;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanrano.aiimsgeneric.OPDEnquiry.EnquiryAdapter;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionScanFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.model.Prescription;
import com.karumi.dexter.R;

public final class PrescriptionClickListener implements View.OnClickListener {
       /**
        * Index into enquiry.filteredItems, read at click time, so it must still match the tapped
        * row after any filtering.
        */
       public final int position;
       public final EnquiryAdapter enquiry;

       public PrescriptionClickListener(EnquiryAdapter enquiry, int position) {
           this.position = position;
           this.enquiry = enquiry;
       }

       @Override
       public void onClick(View view) {

           // Field order is crNo, episodeCode, visitNo, deptCode, deptUnitCode, patientName,
           // hospitalCode, episodeDate, gender, age, mobileNo. crNo is always the first '^' field,
           // which ShowHistoryClickListener later reads back as words[0].
           enquiry.enquiryRef = ((Prescription) enquiry.filteredItems.get(position)).crNo + "^" +((Prescription) enquiry.filteredItems.get(position)).episodeCode + "^" +((Prescription) enquiry.filteredItems.get(position)).visitNo+ "^" +((Prescription) enquiry.filteredItems.get(position)).deptCode+ "^" +((Prescription) enquiry.filteredItems.get(position)).deptUnitCode+ "^" +((Prescription) enquiry.filteredItems.get(position)).patientName+ "^" +((Prescription) enquiry.filteredItems.get(position)).hospitalCode+ "^" +((Prescription) enquiry.filteredItems.get(position)).episodeDate+ "^" +((Prescription) enquiry.filteredItems.get(position)).gender+ "^" +((Prescription) enquiry.filteredItems.get(position)).age+ "^" +((Prescription) enquiry.filteredItems.get(position)).mobileNo;
           // set Fragmentclass Arguments
           PrescriptionScanFragment fragMobile = new PrescriptionScanFragment();
           Bundle bundle = new Bundle();

           // The cast is needed because enquiryRef is read back through its declared type; the
           // value assigned just above is a String.
           bundle.putString("deptValue", (String) enquiry.enquiryRef);


           fragMobile.setArguments(bundle);

           // Needs enquiry.context to be an AppCompatActivity, or the cast throws
           // ClassCastException.
           FragmentManager fragmentManager = ((AppCompatActivity)enquiry.context).getSupportFragmentManager();
           FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

           // Replaced without addToBackStack, so this transaction leaves nothing for Back to undo.
           fragmentTransaction.replace(R.id.container, fragMobile);
           fragmentTransaction.commit();
       }
   }
