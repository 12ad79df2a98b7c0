/*
 * Maps spinner selections on the registration form to codes stored on RegistrationActivity, which
 * the registration request reads when it is sent. Mode 0 sets genderval, mode 1 sets the age-unit
 * suffix age_month, and any other mode sets marital_type. values must be the array the spinner
 * shows, so that position indexes the chosen label.
 */
package com.lanrano.aiimsgeneric;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {

    public final int mode;
    public final RegistrationActivity activity;
    public final String[] values;


    public SpinnerItemListener(RegistrationActivity activity, String[] array_order_branch, int mode) {

        this.mode= mode;
        this.activity=activity;
        this.values=array_order_branch;

    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {

        switch(mode)
        {
            case 0:
                // Matching ignores case. The placeholder label gives "-1", and a label that
                // matches nothing leaves the field unchanged.
                if (values[position].equalsIgnoreCase("Select Gender")) {
                    activity.genderval = "-1";
                }

                if (values[position].equalsIgnoreCase("Male")) {
                    activity.genderval = "M";
                } else if (values[position].equalsIgnoreCase("Female")) {
                    activity.genderval = "F";
                } else if (values[position].equalsIgnoreCase("Transgender")) {
                    activity.genderval = "T";
                }
                break;

            case 1:
                if (values[position].equalsIgnoreCase("Years")) {
                    // Each suffix starts with a space because it is appended straight after the
                    // age number. For example, "3" plus " Wk" sends "3 Wk".
                    activity.age_month = " Yr";
                } else if (values[position].equalsIgnoreCase("Months")) {
                    activity.age_month = " Mth";
                } else if (values[position].equalsIgnoreCase("Weeks")) {
                    activity.age_month = " Wk";
                } else if (values[position].equalsIgnoreCase("Days")) {
                    activity.age_month = " D";
                }
                break;

            default:
                if (values[position].equalsIgnoreCase("Select Marital Status")) {
                    activity.marital_type = "-1";
                }

                // Each label maps to a fixed numeric string. Labels must match exactly apart from
                // case, so "Widow / Widower" needs the spaces around the slash.
                if (values[position].equalsIgnoreCase("Divorced")) {
                    activity.marital_type = "4";
                } else if (values[position].equalsIgnoreCase("Married")) {
                    activity.marital_type = "2";
                } else if (values[position].equalsIgnoreCase("Other")) {
                    activity.marital_type = "6";
                } else if (values[position].equalsIgnoreCase("Separated")) {
                    activity.marital_type = "5";
                } else if (values[position].equalsIgnoreCase("Unmarried")) {
                    activity.marital_type = "1";
                } else if (values[position].equalsIgnoreCase("Widow / Widower")) {
                    activity.marital_type = "3";
                }
                break;
        }
    }


    @Override
    public void onNothingSelected(AdapterView parent) {

    }
}
