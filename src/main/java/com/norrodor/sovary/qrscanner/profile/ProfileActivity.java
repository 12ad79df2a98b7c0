/*
 * Shows the signed-in user's ABHA profile, passes decoded QR codes on to ResultActivity, and
 * handles linking, editing and logout through the options menu. onStart checks the stored session
 * against its expiry and, while it is still valid, queues a profile request with the UI in a
 * loading state. populateProfile, showProfilePhoto and showRetryDialog are static entry points
 * that take the activity. populateProfile expects abhaProfile and addressDetails to be set before
 * it runs, then fills the views, the menu and the token panel. QR text comes either from a gallery
 * image decoded here or from the intent integrator's scanner, and both paths end in
 * handleQrResult. The session token, its timing values and the last QR token are kept in default
 * SharedPreferences.
 */
package com.norrodor.sovary.qrscanner.profile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.u0;
import com.google.zxing.integration.android.IntentResult;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.norrodor.sovary.qrscanner.DrawableIds;
import com.norrodor.sovary.qrscanner.IdRes;
import com.norrodor.sovary.qrscanner.LayoutRes;
import com.norrodor.sovary.qrscanner.MenuRes;
import com.norrodor.sovary.qrscanner.link.LinkABHANumberActivity;
import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.norrodor.sovary.qrscanner.model.AbhaProfile;
import com.norrodor.sovary.qrscanner.model.AddressDetails;
import com.norrodor.sovary.qrscanner.share.ResultActivity;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.example.imeddeskchatbot.Util.MultiPurposeCallback;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.qrcode.QRCodeReader;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ProfileActivity extends AppCompatActivity {
    //Variables
    public TextView abhaNameView,abhaAddressView,fullNameView,genderView,dobView,verifiedView;
    public TextView tokenNumberView, hospitalNameView,generateTimeView,afterGenerateTimeView;
    public AddressDetails addressDetails;
    public AbhaProfile abhaProfile;
    public Button scanButton;
    public ImageView profileImageView;
    public ImageView showQrView;
    /**
     * Session token, read from preferences on every onStart and passed on to other screens under
     * "token" or "jass".
     */
    public String    token;
    public String stateCode;
    public String districtCode;
    public ProgressBar mainLoader, qrLoader;
    public LinearLayout profileLayout,profileProgressLayout, profileQrLayout,qrTokenLayout, profileQrProgressLayout;
    public ProgressDialog progressDialog;

    public static final int ZERO_FLAG=0;
    /**
     * Kept across recreation through onSaveInstanceState and onRestoreInstanceState under
     * "allow_manual_input"; nothing else in this class reads it.
     */
    public boolean allowManualInput;
    public String profilePhotoBase64;
    /**
     * Sent unchanged as the actionflag query value by the link request that populateProfile
     * builds.
     */
    public final String actionFlag = "1";
    public MenuItem linkAbhaItem,delinkAbhaItem,editProfileItem,addressCardItem;
    /**
     * tokenGeneratedTime is an epoch time in milliseconds. tokenExpireIn is compared with elapsed
     * seconds, so it is treated as a lifetime in seconds.
     */
    public  long tokenGeneratedTime, tokenExpireIn;
    /**
     * Seconds left in the 30-minute QR token window, set by updateTokenUi; it becomes negative
     * once the stored token is older than 30 minutes.
     */
    public long remainingSeconds;

    public u0 tokenTimer;
    public Handler handler;
    /**
     * True when the launching intent carried "intentForLinking"; onStart then keeps the current
     * layout visible instead of switching to the loaders.
     */
    public Boolean fromLinking = false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_profile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        scanButton=(Button)findViewById(IdRes.btn_scan);

        abhaNameView=(TextView)findViewById(IdRes.abhaName);
        abhaAddressView=(TextView)findViewById(IdRes.abhaAddress);
        fullNameView=(TextView)findViewById(IdRes.fullName);
        genderView=(TextView)findViewById(IdRes.gender);
        dobView=(TextView)findViewById(IdRes.dob);
        profileImageView=(ImageView)findViewById(IdRes.image_profile);
        showQrView=(ImageView) findViewById(IdRes.show_qr_code);
        verifiedView=(TextView)findViewById(IdRes.checkverifiedtext);

        mainLoader=new ProgressBar(this);
        mainLoader=(ProgressBar)findViewById(IdRes.loaderContainer);
        profileProgressLayout=(LinearLayout)findViewById(IdRes.profileprogressbar);
        qrLoader=(ProgressBar)findViewById(IdRes.loaderQRContainer);
        profileQrLayout=(LinearLayout)findViewById(IdRes.profileQrCode);
        profileLayout=(LinearLayout)findViewById(IdRes.profile);
        tokenNumberView =(TextView)findViewById(IdRes.tokenNumber);
        hospitalNameView =(TextView)findViewById(IdRes.hospitalName);
        generateTimeView=(TextView)findViewById(IdRes.generateTime);
        afterGenerateTimeView=(TextView)findViewById(IdRes.afterGenerateTime);
        profileQrProgressLayout=(LinearLayout)findViewById(IdRes.profileQrprogressbar);
        qrTokenLayout=(LinearLayout)findViewById(IdRes.qrTokenLayout);

        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        Intent intent=getIntent();
        // A missing extra defaults to false, so on a normal launch every onStart hides the profile
        // behind loaders.
        fromLinking=intent.getBooleanExtra("intentForLinking",false);

        scanButton.setOnClickListener(new ScanButtonClickListener(this));
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Re-read on every start, including the reload menu action, so a token renewed elsewhere
        // is picked up.
        token=PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("token", "");
        tokenGeneratedTime =PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getLong("tokenGeneratedTime", 0);
        tokenExpireIn =PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getLong("tokenExpireIn", 0);
        long currentTime = new Date().getTime();
        // Example: generated at 1,000,000 ms with the clock now at 4,600,000 ms gives 3,600,000
        // ms, or 3,600 s; with tokenExpireIn at 1,800 the session counts as expired. With no
        // stored values both settings are 0, the elapsed time is the whole epoch time, and the
        // user is logged out.
        long elapseTime=currentTime-tokenGeneratedTime;
        long elapseTimeInSeconds = TimeUnit.SECONDS.convert(elapseTime, TimeUnit.MILLISECONDS);
        // The comparison is strictly less-than, so a session exactly at its limit is still
        // accepted.
        if (tokenExpireIn<elapseTimeInSeconds) {
            Toast.makeText(this,"Your session has expired. Please login",Toast.LENGTH_SHORT).show();
            logoutAndRedirect();
        } else {

            profileProgressLayout.setVisibility(View.VISIBLE);
            // On a normal launch the profile and QR panels stay hidden and the scan button stays
            // disabled until the profile arrives; populateProfile enables it again.
            if (!fromLinking) {
                profileLayout.setVisibility(View.GONE);
                profileQrLayout.setVisibility(View.GONE);
                mainLoader.setVisibility(View.VISIBLE);
                qrLoader.setVisibility(View.VISIBLE);
                profileQrProgressLayout.setVisibility(View.VISIBLE);
                scanButton.setEnabled(false);
                scanButton.setBackgroundResource(DrawableIds.rounded_button_disable);
            }

            String profileUrl = "https://health-records.example/hip/phr/profile/phr/getprofile";
            com.google.firebase.b.i(getApplicationContext());
            Request profileRequest = new ProfileHeaderRequest(this, profileUrl, new MultiPurposeCallback(ProfileActivity.this, 11), new com.google.firebase.platforminfo.c(this, 10), ZERO_FLAG);
            // Volley's DefaultRetryPolicy gives a 10 s timeout and one retry, and the 1.0
            // multiplier raises the timeout to 20 s for that retry.
            profileRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1.0f));
            ResponseCallback.getInstance(this).addToRequestQueue(profileRequest);
        }

    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuRes.menu_main, menu);

        // The items are cached so that updateMenuVisibility can change them later, because the
        // profile can arrive after the menu is built.
        linkAbhaItem=menu.findItem(IdRes.link_abha_number);
        delinkAbhaItem=menu.findItem(IdRes.deLink_abha_number);
        editProfileItem=menu.findItem(IdRes.edit_abha_profile);
        addressCardItem=menu.findItem(IdRes.abha_address_card);
        // Before the profile loads, abhaProfile is null, so this call hides all four items.
        updateMenuVisibility();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Link and delink open the same screen, and "linkWithAbha" tells it which one was chosen.
        // updateMenuVisibility hides both items while abhaProfile is null.
        if (id==IdRes.link_abha_number || id== IdRes.deLink_abha_number){
            Intent intent=new Intent(this,LinkABHANumberActivity.class);
            intent.putExtra("token", token);
            intent.putExtra("abhaAddress", abhaProfile.abhaAddress);
            intent.putExtra("abhaNumber", abhaProfile.abhaNumber);
            intent.putExtra("linkWithAbha",id==IdRes.link_abha_number);
            startActivity(intent);
            return true;
        }
        else if (id==IdRes.abha_address_card){
            Intent intent=new Intent(this,AbhaCardActivity.class);
            intent.putExtra("jass",token);
            startActivity(intent);
            return true;

        }
        else if (id==IdRes.abha_logout){
            requestLogout();
            return true;

        }
        else if(id == IdRes.reload_Profile){
            // Calling onStart directly repeats the expiry check and the profile request without
            // any lifecycle change.
            onStart();
            return true;
        }
        else if(id==IdRes.edit_abha_profile){
            // Passes the current profile, address, codes and photo so the edit screen starts from
            // what is shown here.
            Intent intent=new Intent(this,EditAbhaProfileActivity.class);
            intent.putExtra("token", token);
            intent.putExtra("ADDRESS_DETAILS", addressDetails);
            intent.putExtra("ABHA_PROFILE", abhaProfile);
            intent.putExtra("STATE_CODE", stateCode);
            intent.putExtra("DISTRICT_CODE",districtCode);
            intent.putExtra("PROFILE_PHOTO_BASE64", profilePhotoBase64);

            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Result of the scanner started through the intent integrator (request code 49374)
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        // Request code 1 carries a picked image in intent.getData(). When that intent is null,
        // control falls through to the integrator result check.
        if (requestCode==1 && intent!=null){
            //do file look up
            Uri uri = intent.getData();

            //process the given picture
            try {
                Bitmap bMap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                int width = bMap.getWidth();
                int height = bMap.getHeight();
                // Holds one ARGB int per pixel, so a 4000 by 3000 image needs 12,000,000 ints,
                // about 48 MB, on top of the bitmap itself.
                int[] pixels = new int[width * height];
                bMap.getPixels(pixels, 0, width, 0, 0, width, height);

                RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                // HybridBinarizer sets its black-and-white threshold block by block, which copes
                // with uneven lighting better than one global threshold.
                BinaryBitmap bitMap = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));

                // Decoding runs on the calling thread, here the main thread, and no hints are
                // passed.
                handleQrResult(new QRCodeReader().decode(bitMap, null).getText());

            } catch (NotFoundException e) {
                // Each ZXing failure gets its own message. Any other failure, such as an image
                // stream that cannot be opened, falls to the last catch.
                e.printStackTrace();
                Toast.makeText(this, "QR code not found", Toast.LENGTH_SHORT).show();
            }  catch (ChecksumException e) {
                e.printStackTrace();
                Toast.makeText(this, "QR code checksum error", Toast.LENGTH_SHORT).show();
            }  catch (FormatException e) {
                e.printStackTrace();
                Toast.makeText(this, "QR code format error", Toast.LENGTH_SHORT).show();
            }
            catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Failed to decode QR code", Toast.LENGTH_SHORT).show();
            }
        } else if (scanningResult != null) {
            //we have a result
            String scanContent = scanningResult.getContents();
            // Null contents means the scan did not come back with a code, and this is reported to
            // the user as a cancel.
            if (scanContent == null) {
                Toast.makeText(getBaseContext(), "Cancelled", Toast.LENGTH_SHORT).show();
            } else {
                handleQrResult(scanContent);
            }

        }
    else {
            // Reached for any other request code, so results meant for the base class still get
            // the super handling.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }


    /**
     * Only text that contains both hip-id= and counter-id= gets past the first check; the query is
     * then parsed properly. Example: a query of hip-id=H1&counter-id=7 gives hipId H1 and
     * counterId 7 and opens ResultActivity.
     */
    public final void handleQrResult(String url) {
        if (url.contains("hip-id=") && url.contains("counter-id=")) {

            String query = null;
            try {
                // getQuery returns the decoded query, or null when the text has no query part, for
                // instance when it has no '?'.
                query = new URI(url).getQuery();
                if (query == null) {
                    Toast.makeText(this, "Invalid Qr Code", Toast.LENGTH_SHORT).show();
                    return;
                }
                String[] param = query.split("&");
                String hipId = null;
                String counterId = null;

                for (String s : param) {
                    String pair[] = s.split("=");
                    // Only exact key=value pairs count. "counter-id=" splits into one part and
                    // "a=b=c" into three, so both are ignored and can leave an id null. A repeated
                    // key keeps its last value.
                    if (pair.length == 2) {
                        String key = pair[0];
                        String value = pair[1];
                        if (key.equals("hip-id"))
                            hipId = value;

                        if (key.equals("counter-id"))
                            counterId = value;
                    }
                }

                if (hipId != null && counterId != null) {

                    Intent intent = new Intent(this, ResultActivity.class);

                    Intent i = getIntent();
                    // The CR number comes from the intent that launched this screen, so it is null
                    // unless the caller set "crno".
                    String crNo = i.getStringExtra("crno");

                    intent.putExtra("CR_NO", crNo);
                    intent.putExtra("ADDRESS_DETAILS", addressDetails);
                    intent.putExtra("ABHA_PROFILE", abhaProfile);
                    intent.putExtra("jass", token);
                    intent.putExtra("HIP_ID", hipId);
                    intent.putExtra("COUNTER_ID", counterId);
                    startActivity(intent);

                } else {
                    Toast.makeText(this, "Invalid Qr Code", Toast.LENGTH_SHORT).show();
                }
            } catch (URISyntaxException e) {
                // A malformed URI is only logged, and the user sees no message.
                e.printStackTrace();
            }


        } else {
            Toast.makeText(this, "Invalid QR code", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Skips the empty string and the "Not Available" marker. Decoding failures are caught, and the
     * loader is hidden in every case because the last line sits outside the try.
     */
    public static void showProfilePhoto(ProfileActivity profileActivity, String profilePhotoBase64) {
        try{
            if(!Objects.equals(profilePhotoBase64, "") && !Objects.equals(profilePhotoBase64, "Not Available")) {
                profileActivity.mainLoader.setVisibility(View.VISIBLE);
                byte[] decodedString = Base64.decode(profilePhotoBase64, Base64.DEFAULT);
                // decodeByteArray returns null when the bytes are not an image, which leaves the
                // image view cleared.
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                profileActivity.profileImageView.setImageBitmap(decodedByte);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        profileActivity.mainLoader.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds a cancelable dialog whose Retry and Redirect to Home buttons each get an
     * OptionClickListener with codes 0 and 1.
     */
    public static void showRetryDialog(ProfileActivity profileActivity) {
        AlertDialog.Builder builder=new AlertDialog.Builder(profileActivity);
        builder.setMessage("ABHA is not responding, Please retry");
        builder.setCancelable(true);
        builder.setPositiveButton("Retry",new OptionClickListener(profileActivity,0));
        builder.setNegativeButton("Redirect to Home",new OptionClickListener(profileActivity,1));
        AlertDialog alert=builder.create();
        // Showing a dialog on a finishing or destroyed activity throws a window token error, so
        // the dialog is created but shown only while the activity is alive.
        if (!profileActivity.isFinishing() && !profileActivity.isDestroyed()) {
            alert.show();
        }
    }
    /**
     * Same layout as the retry dialog, but the listeners get codes 4 and 5 and the dialog is shown
     * without checking the activity state.
     */
    public final void showLinkFailureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Unable to link ABHA with Your CR Number. Please try again later.");
        builder.setCancelable(true);
        builder.setPositiveButton("Retry", new OptionClickListener(this, 4));
        builder.setNegativeButton("Redirect to Home", new OptionClickListener(this, 5));
        AlertDialog alert = builder.create();
        alert.show();
    }




    @Override
    public final void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        // Called only when saved state exists, so inState is not null here.
        allowManualInput=inState.getBoolean("allow_manual_input");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("allow_manual_input", allowManualInput);
        super.onSaveInstanceState(outState);
    }

    /**
     * Sends no request unless the launching intent has "abdmlinkConfirm". That value is the URL
     * prefix, and the address is appended straight after it with no key, so the prefix must
     * already end ready to take that value.
     */
    public final void linkAbhaProfile(String abhaNumber, String abhaAddress,
                                 String dob, String districtCode, String district, String state,
                                 String gender, String link, String actionFlag, Boolean authMode) {
        Intent i = getIntent();
        String confirm = i.getStringExtra("abdmlinkConfirm");
        String mobileno=i.getStringExtra("mobileno");
        String hospCode=i.getStringExtra("abdmlinkHosCode");
        // The query's authMode value comes from this extra; the authMode argument only goes to the
        // listeners.
        String authMethod = i.getStringExtra("authMethod");
        if (confirm==null) {
            return;
        }
        com.google.firebase.b.i(getApplicationContext());
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(confirm);
        // The values under name, yob, address, state and district are URL-encoded along with this
        // one. mobileNo, gender, crno, actionflag, authMode and hospcode are appended as they are,
        // so a null extra becomes the text "null".
        urlBuilder.append(Uri.encode(abhaAddress));
        urlBuilder.append("&mobileNo=");
        urlBuilder.append(mobileno);
        urlBuilder.append("&name=");
        urlBuilder.append(Uri.encode(abhaNumber));
        urlBuilder.append("&yob=");
        urlBuilder.append(Uri.encode(dob));
        urlBuilder.append("&gender=");
        urlBuilder.append(gender);
        urlBuilder.append("&address=");
        urlBuilder.append(Uri.encode(districtCode));
        urlBuilder.append("&state=");
        urlBuilder.append(Uri.encode(district));
        urlBuilder.append("&district=");
        urlBuilder.append(Uri.encode(state));
        urlBuilder.append("&crno=");
        urlBuilder.append(link);
        urlBuilder.append("&actionflag=");
        urlBuilder.append(actionFlag);
        urlBuilder.append("&authMode=");
        urlBuilder.append(authMethod);
        urlBuilder.append("&isTrue="+"false");
        urlBuilder.append("&hospcode=");
        urlBuilder.append(hospCode);

        String abdmLinkForVerify = urlBuilder.toString();
        // The success listener and the error listener are both AbdmLinkForVerifyListener objects
        // built the same way from authMode.
        AbdmLinkForVerifyListener listener = new AbdmLinkForVerifyListener(ProfileActivity.this, authMode);
        AbdmLinkForVerifyListener abdmInsertCaseListener = new AbdmLinkForVerifyListener(ProfileActivity.this, authMode);
        Request abdmLinkForVerifyRequest =
                new StringRequest(ZERO_FLAG, abdmLinkForVerify, listener, abdmInsertCaseListener);
        // A 500,000 ms timeout, about 8 minutes 20 seconds, with one retry.
        abdmLinkForVerifyRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(500000, 1, 1.0f));
        ResponseCallback.getInstance(this).addToRequestQueue(abdmLinkForVerifyRequest);

    }

    /**
     * Delink shows when abhaNumber is anything other than "Not Available", and link shows
     * otherwise. A NullPointerException, as when abhaProfile has not loaded yet, hides all four
     * items.
     */
    public final void updateMenuVisibility() {
        try{
            boolean abhaLinked= !Objects.equals(abhaProfile.abhaNumber, "Not Available");
            linkAbhaItem.setVisible(!abhaLinked);
            delinkAbhaItem.setVisible(abhaLinked);
            editProfileItem.setVisible(true);
            addressCardItem.setVisible(true);

        } catch (NullPointerException n){
            linkAbhaItem.setVisible(false);
            delinkAbhaItem.setVisible(false);
            editProfileItem.setVisible(false);
            addressCardItem.setVisible(false);

        }


    }
    public final void updateTokenUi() {
        // Reads the last QR token, its creation time in epoch milliseconds and the hospital name;
        // an empty token means none is active.
        String qrToken = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("qrToken", "");
        Long tokenTime = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getLong("qrTokenTime", 0);
        String hospitalName =  PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("hospitalName", "");
        Date date = new Date(tokenTime);
        // Uses a 12-hour clock with AM/PM in the default locale, so 14:05 shows as 02:05 PM.
        DateFormat formatter = new SimpleDateFormat("hh:mm a");
        String formattedDate = formatter.format(date);

        if(!"".equals(qrToken)) {

            // An active token keeps scanning disabled, which overrides the enable that
            // populateProfile applies just before this call.
            scanButton.setEnabled(false);
            scanButton.setBackgroundResource(DrawableIds.rounded_button_disable);
            tokenNumberView.setVisibility(View.VISIBLE);
            qrTokenLayout.setVisibility(View.VISIBLE);
            tokenNumberView.setText(qrToken);
            hospitalNameView.setText(hospitalName);
            generateTimeView.setText("Generated at:" + formattedDate);

            long tokenGeneratedTime1 = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getLong("qrTokenTime", 0);
            long elapseTimeInSeconds1 = (System.currentTimeMillis()-tokenGeneratedTime1)/1000;
            handler = new Handler();
            // Example: a token made 10 minutes ago gives 600 elapsed seconds, so 1,800 minus 600
            // leaves 1,200 seconds.
            remainingSeconds=30*60-elapseTimeInSeconds1;
            // Each call makes a new Handler and runnable, and only the latest pair stays in the
            // fields that onDestroy cancels. The first run comes one second later.
            tokenTimer = new u0(this,15);
            handler.postDelayed(tokenTimer, 1000);

        }else {
            scanButton.setEnabled(true);
            scanButton.setBackgroundResource(DrawableIds.rounded_button);
            tokenNumberView.setVisibility(View.GONE);
            qrTokenLayout.setVisibility(View.GONE);
        }

    }
    /**
     * Clears the session keys so the next onStart finds no token, then opens the login screen of
     * the main app package with CLEAR_TOP and NEW_TASK and finishes this activity. The QR token
     * keys are left in place.
     */
    public final void logoutAndRedirect(){

        SharedPreferences.Editor editor= PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
        editor.remove("token");
        editor.remove("abhaAddress");
        editor.remove("loginMethod");
        editor.remove("tokenGeneratedTime");
        editor.remove("tokenExpireIn");

        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // the next read already sees the keys removed.
        editor.apply();

        String mainPackage="com.lanrano.aiimsgeneric";
        int z=Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK;
        ComponentName cn = new ComponentName(ProfileActivity.this, mainPackage+".LoginMainScreenActivity");
        Intent in2 = new Intent().setComponent(cn);
        in2.addFlags(z);
        startActivity(in2);
        finish();
    }
    public final void requestLogout(){
        // Shown before the request is queued; this method never dismisses it.
        progressDialog.show();
        com.google.firebase.b.i(getApplicationContext());
        String URL = "https://health-records.example/hip/phr/profile/phr/logout";
        // Uses the same ProfileHeaderRequest as the profile fetch, with 1 as the last argument
        // instead of ZERO_FLAG, and the same retry policy of 10 s with one retry.
        Request logoutRequest = new ProfileHeaderRequest(this, URL, new com.google.mlkit.common.model.d(this, 13), new com.google.mlkit.common.sdkinternal.b(this, 13), 1);
        logoutRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1.0f));
        ResponseCallback.getInstance(this).addToRequestQueue(logoutRequest);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Stops the pending token timer so it does not run against a destroyed activity. Both
        // fields stay null if updateTokenUi never found a token.
        if (handler != null && tokenTimer != null) {
            handler.removeCallbacks(tokenTimer);
        }
    }

    /**
     * Text fields are compared with the "Not Available" marker rather than null. With middle and
     * last names missing, only the first name shows. With only the middle name missing, the result
     * is "first last", so F and L give "F L". Otherwise all three names show.
     */
    public static void populateProfile(ProfileActivity profileActivity) {
        profileActivity.abhaNameView.setText(profileActivity.abhaProfile.abhaAddress);
        profileActivity.abhaAddressView.setText(profileActivity.abhaProfile.abhaNumber);

        if(profileActivity.abhaProfile.lastName.equals("Not Available") && profileActivity.abhaProfile.middleName.equals("Not Available"))
            profileActivity.fullNameView.setText(profileActivity.abhaProfile.firstName);
        else if(profileActivity.abhaProfile.middleName.equals("Not Available"))
            profileActivity.fullNameView.setText(String.format("%s %s", profileActivity.abhaProfile.firstName, profileActivity.abhaProfile.lastName));
        else
            profileActivity.fullNameView.setText(String.format("%s %s %s", profileActivity.abhaProfile.firstName,profileActivity.abhaProfile.middleName, profileActivity.abhaProfile.lastName));

        // The builder holds day-month- and the year is passed separately. dobView must be filled
        // here because its text is read back below as the date sent when linking.
        CommonUtils.appendAndSetText(new StringBuilder()
                .append(profileActivity.abhaProfile.dayOfBirth)
                .append("-")
                .append(profileActivity.abhaProfile.monthOfBirth)
                .append("-"), profileActivity.abhaProfile.yearOfBirth, profileActivity.dobView);
        // Any gender code other than M or F, including an empty one, shows as Other.
        if(profileActivity.abhaProfile.gender.equals("M"))
            profileActivity.genderView.setText("Male");
        else if(profileActivity.abhaProfile.gender.equals("F"))
            profileActivity.genderView.setText("Female");
        else profileActivity.genderView.setText("Other");
        // The "Not Available" marker in abhaNumber means no ABHA number is attached, so the
        // profile shows as self-declared in blue instead of verified in green.
        if(profileActivity.abhaProfile.abhaNumber.equals("Not Available")){
            profileActivity.verifiedView.setText("Self Declered");
            profileActivity.verifiedView.setTextColor(Color.BLUE);
        }
        else{
            profileActivity.verifiedView.setText("Verified");
            profileActivity.verifiedView.setTextColor(Color.GREEN);
        }

        // Scanning is enabled first, and updateTokenUi, called afterwards, disables it again while
        // a QR token is active, so this order matters.
        profileActivity.scanButton.setVisibility(View.VISIBLE);
        profileActivity.scanButton.setEnabled(true);
        profileActivity.scanButton.setBackgroundResource(DrawableIds.rounded_button);

        // Runs again now that abhaProfile is set, because the menu may have been built while
        // everything was hidden.
        profileActivity.updateMenuVisibility();

        profileActivity.updateTokenUi();

        profileActivity.getIntent().getStringExtra("abhaLinkingStatus");
        String crno=profileActivity.getIntent().getStringExtra("crno");
        profileActivity.getIntent().getStringExtra("abdmlinkHosCode");
        String abhaNumber= profileActivity.abhaProfile.getFullName();
        String abhaAddress=profileActivity.abhaProfile.abhaAddress;
        String dob=profileActivity.dobView.getText().toString();
        String districtCode=profileActivity.addressDetails.address;
        String district=profileActivity.addressDetails.district;
        String state = profileActivity.addressDetails.state;
        String gender = profileActivity.abhaProfile.gender;
        String actionFlag = profileActivity.actionFlag;
        String link = crno;
        // linkAbhaProfile does nothing unless the launching intent carries "abdmlinkConfirm", and
        // the Boolean.FALSE goes only to its listeners.
        profileActivity.linkAbhaProfile(abhaNumber,abhaAddress,dob,districtCode,state,district,gender,link,actionFlag,Boolean.FALSE);
    }
}
