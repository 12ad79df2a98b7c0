/*
 * Lets the user review and edit an ABHA profile. The launching intent supplies the profile,
 * address details, state and district codes and an optional Base64 photo. The profile's KYC status
 * decides the name and date-of-birth fields: "Not Available" makes them editable, and any other
 * status locks them behind an information icon with an explanation. State names and their
 * districts are loaded from the bundled response.json into two parallel lists that back the state
 * spinner. A picked image comes back through onActivityResult, where it is shown and re-encoded
 * into the field that held the incoming photo; button clicks and spinner selections go to separate
 * listener objects built with this activity.
 */
package com.norrodor.sovary.qrscanner.profile;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.f2;

import com.norrodor.sovary.qrscanner.DrawableIds;
import com.norrodor.sovary.qrscanner.IdRes;
import com.norrodor.sovary.qrscanner.LayoutRes;
import com.norrodor.sovary.qrscanner.model.AbhaProfile;
import com.norrodor.sovary.qrscanner.model.AddressDetails;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditAbhaProfileActivity extends AppCompatActivity {
    public Button editProfileButton;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Request code that onActivityResult checks before treating returned data as a picked image.
     */
    public static final int PICK_IMAGE_REQUEST = 101;
    public EditText firstNameEditText;
    public EditText lastNameEditText;
    public EditText middleNameEditText;
    public EditText pincodeEditText;
    public EditText addressEditText;
    public EditText dateOfBirthEditText;
    public Spinner districtSpinner;
    public Spinner stateSpinner;
    public Spinner genderSpinner;
    /**
     * Labels for the gender spinner. Their order (0 Male, 1 Female, 2 Other) matches the M, F, O
     * code order used when selecting a stored gender.
     */
    public final String[] genderOptions = {"Male", "Female", "Other"};
    public FloatingActionButton pickImageButton;
    public ImageView profileImageView;
    public ProgressDialog progressDialog;
    public String districtCode,stateCode;
    public ArrayAdapter stateAdapter;
    /**
     * Starts as the photo from the intent and is overwritten with the re-encoded JPEG once the
     * user picks a new image.
     */
    public String profilePhotoBase64;
    public Bitmap profileBitmap;
    /**
     * Holds one list of district names per state, kept at the same index as that state in
     * stateNames.
     */
    public ArrayList districtsByState;
    public DatePickerDialog datePickerDialog = null;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a cancelled pick, falls through to the "No image selected"
        // toast.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            try {
                // Open an input stream from the content resolver
                InputStream inputStream = getContentResolver().openInputStream(imageUri);
                // openInputStream can return null, and that case gets the same toast as an image
                // that cannot be decoded.
                if (inputStream != null) {
                    profileBitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    // decodeStream returns null for data it cannot decode as an image. Returning
                    // here leaves the displayed photo and profilePhotoBase64 as they were.
                    if (profileBitmap == null) {
                        Toast.makeText(this, "Failed to open image", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Set the picked image to the ImageView
                    profileImageView.setImageBitmap(profileBitmap);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Convert image to base64 string
                    BitmapDrawable drawable = (BitmapDrawable) profileImageView.getDrawable();
                    // The drawable now wraps the profileBitmap set just above, so this compresses
                    // the picked image. Quality 1 out of 100 is JPEG's strongest compression and
                    // keeps the Base64 string short, at the cost of visible detail.
                    drawable.getBitmap().compress(Bitmap.CompressFormat.JPEG, 1, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    // Base64.DEFAULT inserts line breaks into the output, so the stored string
                    // contains newlines.
                    profilePhotoBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                } else {
                    Toast.makeText(this, "Failed to open image", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                // A read failure is only logged. profilePhotoBase64 is assigned after the stream
                // work, so it keeps its previous value.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "No image selected", Toast.LENGTH_SHORT).show();
        }
    }

    public final ArrayList stateNames = new ArrayList<>();
    public String selectedGenderName;
    public int lastStatePosition;
    public String selectedStateName;
    public int lastDistrictPosition;
    public String selectedDistrictName;
    public String selectedDateOfBirth;
    public String dayOfBirth;
    public String monthOfBirth;
    public String yearOfBirth;
    public AddressDetails addressDetails;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enable the back button in the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(LayoutRes.activity_edit_abha_profile);
        firstNameEditText = findViewById(IdRes.edit_first_name);
        middleNameEditText = findViewById(IdRes.edit_middle_name);
        lastNameEditText = findViewById(IdRes.edit_last_name);
        pincodeEditText = findViewById(IdRes.edit_pincode);
        addressEditText = findViewById(IdRes.edit_address);
        stateSpinner = findViewById(IdRes.spinnerstate);
        dateOfBirthEditText = findViewById(IdRes.editTextDate);
        districtSpinner = findViewById(IdRes.spinnerdistrict);
        genderSpinner = findViewById(IdRes.spinnergender);
        editProfileButton = findViewById(IdRes.btn_edit_profile);
        profileImageView=findViewById(IdRes.image_profile);
        pickImageButton=findViewById(IdRes.floatingActionButton);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");

        // The profile and address details must both be in the intent, since their fields are read
        // below without checks.
        AbhaProfile abhaProfile=(AbhaProfile) getIntent().getSerializableExtra("ABHA_PROFILE");
        addressDetails=(AddressDetails) getIntent().getSerializableExtra("ADDRESS_DETAILS");
        stateCode=getIntent().getStringExtra("STATE_CODE");
        districtCode=getIntent().getStringExtra("DISTRICT_CODE");
        // Only the exact status "Not Available" unlocks the name and date fields for editing;
        // every other status takes the read-only branch.
        if (abhaProfile.kycStatus.equals("Not Available")) {
            firstNameEditText.setClickable(true);
            firstNameEditText.setFocusable(true);
            firstNameEditText.setFocusableInTouchMode(true);
            firstNameEditText.setCursorVisible(true);
            firstNameEditText.setText(abhaProfile.firstName);
            middleNameEditText.setText(abhaProfile.middleName);
            middleNameEditText.setClickable(true);
            middleNameEditText.setFocusable(true);
            middleNameEditText.setFocusableInTouchMode(true);
            middleNameEditText.setCursorVisible(true);
            lastNameEditText.setText(abhaProfile.lastName);
            lastNameEditText.setClickable(true);
            lastNameEditText.setFocusable(true);
            lastNameEditText.setFocusableInTouchMode(true);
            lastNameEditText.setCursorVisible(true);
            dayOfBirth = abhaProfile.dayOfBirth.trim();
            monthOfBirth = abhaProfile.monthOfBirth.trim();
            yearOfBirth = abhaProfile.yearOfBirth.trim();
            // The date is built as day/month/year from the trimmed parts; for example, " 5", "08 "
            // and "1990" give "5/08/1990".
            dateOfBirthEditText.setText(dayOfBirth+"/"+monthOfBirth+"/"+yearOfBirth);
            dateOfBirthEditText.setClickable(true);
            dateOfBirthEditText.setFocusable(true);
            dateOfBirthEditText.setFocusableInTouchMode(true);
            dateOfBirthEditText.setCursorVisible(true);
            dateOfBirthEditText.setOnTouchListener(new f2(this,2));
            Drawable backgroundDrawable = getResources().getDrawable(DrawableIds.spinner_background);
            genderSpinner.setBackground(backgroundDrawable);
            addressEditText.setClickable(true);
            addressEditText.setFocusable(true);
            addressEditText.setFocusableInTouchMode(true);
            
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, genderOptions);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            int spinnerPosition = adapter.getPosition(abhaProfile.gender);
            genderSpinner.setSelection(spinnerPosition);
            genderSpinner.setAdapter(adapter);
            dateOfBirthEditText.setOnClickListener(new DatePickerOpenListener(this));
        } else {
            dateOfBirthEditText.setOnClickListener(new DialogDismissListener(this));
            genderSpinner.setEnabled(false);
            // The codes M, F and O map to positions 0, 1 and 2, the order of genderOptions. The
            // spinner is disabled, and the selection is applied again after the adapter is set
            // further down.
            if (abhaProfile.gender.equals("M")) {
                genderSpinner.setSelection(0);
            } else if (abhaProfile.gender.equals("F")) {
                genderSpinner.setSelection(1);
            } else if (abhaProfile.gender.equals("O")) {
                genderSpinner.setSelection(2);
            }
            Drawable information_icon = getResources().getDrawable(DrawableIds.information);
            firstNameEditText.setText(abhaProfile.firstName);
            firstNameEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, information_icon, null);
            // The touch listener receives the field and a message, so one class serves each locked
            // field with its own explanation.
            firstNameEditText.setOnTouchListener(new DrawableClearTouchListener(this, firstNameEditText, "This name is as per KYC document can't be edited"));
            middleNameEditText.setText(abhaProfile.middleName);
            middleNameEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, information_icon, null);
            middleNameEditText.setOnTouchListener(new DrawableClearTouchListener(this, middleNameEditText, "This name is as per KYC document can't be edited"));
            lastNameEditText.setText(abhaProfile.lastName);
            lastNameEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, information_icon, null);
            lastNameEditText.setOnTouchListener(new DrawableClearTouchListener(this, lastNameEditText, "This name is as per KYC document can't be edited"));
            dayOfBirth = abhaProfile.dayOfBirth.trim();
            monthOfBirth = abhaProfile.monthOfBirth.trim();
            yearOfBirth = abhaProfile.yearOfBirth.trim();
            dateOfBirthEditText.setText(dayOfBirth+"/"+monthOfBirth+"/"+yearOfBirth);
            dateOfBirthEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, information_icon, null);
            dateOfBirthEditText.setOnTouchListener(new DrawableClearTouchListener(this,dateOfBirthEditText,"This date of birth is as per KYC document can't be edited"));
        }
        // Address and pincode are filled from the address details in both branches.
        addressEditText.setText(addressDetails.address);
        pincodeEditText.setText(addressDetails.pincode);

//        Set profile image
        profilePhotoBase64=getIntent().getStringExtra("PROFILE_PHOTO_BASE64");
        // An empty string and "Not Available" both mean there is no stored photo, and the layout's
        // default image stays in place.
        if(!Objects.equals(profilePhotoBase64, "")&&!Objects.equals(profilePhotoBase64, "Not Available")) {
            byte[] imageBytes = Base64.decode(profilePhotoBase64, Base64.DEFAULT);

            Bitmap decodedBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

            profileImageView.setImageBitmap(decodedBitmap);
        }
        pickImageButton.setOnClickListener(new ImagePickerClickListener(this));
        // Create an ArrayAdapter for the gender options
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, genderOptions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Find the index of the gender value in the genderOptions array
        genderSpinner.setAdapter(adapter);
        // The stored gender may be a full label or a one-letter code. For example, "Female"
        // matches the adapter directly at position 1. "F" gives -1 there and is then found at
        // index 1 of M, F, O.
        int spinnerPosition = adapter.getPosition(abhaProfile.gender);
        if (spinnerPosition < 0) {
            spinnerPosition = Arrays.asList("M", "F", "O").indexOf(abhaProfile.gender);
        }

        // Set the spinner selection to the existing gender value
        if (spinnerPosition >= 0) {
            // A value that matches neither form leaves the spinner on its default first item.
            genderSpinner.setSelection(spinnerPosition);
        }
        // The same listener class handles both spinners: gender is built with 1 and state with 2.
        genderSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this,1));
        editProfileButton.setOnClickListener(new SaveProfileClickListener(this));
        districtsByState = new ArrayList<ArrayList<String>>();

        try {
            // Read JSON data from asset file
            InputStream is = getAssets().open("response.json");
            // available() is taken as the whole asset size, and a single read fills the buffer,
            // which is then decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, StandardCharsets.UTF_8);

            // Parse JSON
            JSONArray jsonArray = new JSONArray(json);
            // The expected shape is an array of states, each with a "name" and a "districts" array
            // whose items also carry a "name".
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String stateName = jsonObject.getString("name");

                JSONArray districtArray = jsonObject.getJSONArray("districts");
                ArrayList<String> districts = new ArrayList<>();
                for (int j = 0; j < districtArray.length(); j++) {
                    JSONObject districtObject = districtArray.getJSONObject(j);
                    String districtName = districtObject.getString("name");
                    districts.add(districtName);
                }

                // Both lists are appended only after a state's districts parse fully. A parse
                // error partway through a state therefore never puts them out of step, and states
                // parsed before the error stay loaded.
                stateNames.add(stateName);
                districtsByState.add(districts);
            }
        } catch (JSONException e) {
            // Parse and read failures are only logged, so the state spinner shows whatever was
            // loaded, possibly nothing.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        stateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, stateNames);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(stateAdapter);
        // getPosition compares labels with equals, so the state name in the address details must
        // match the asset's spelling exactly.
        int spinnerPosition1 = stateAdapter.getPosition(addressDetails.stateName);
        stateSpinner.setSelection(spinnerPosition1);
        // The state listener is attached only after the adapter and the initial selection are in
        // place.
        stateAdapter.notifyDataSetChanged();
        // Handle state selection
        stateSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 2));
    }



    // Method to read the content of response.json file
    public final String readResponseJson() {
        // Reads the same asset as onCreate in one pass. On an IOException the builder stays empty,
        // and an empty string is returned.
        StringBuilder jsonContent = new StringBuilder();
        try {
            InputStream inputStream = getAssets().open("response.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            jsonContent.append(new String(buffer, StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jsonContent.toString();
    }

    /**
     * Returning true tells the support library that up navigation was handled by finish closing
     * this screen.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        // Handle the back button click here
        finish(); // This handles the back button click by finishing the activity
        return true;
    }
}
