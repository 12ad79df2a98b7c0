/*
 * Shows the session patient's profile and replaces the profile photo. onCreateView fills crNo,
 * name, gender and age from a PatientSession, and hides the details card when there are no
 * details. It also shows any photo passed as the byte-array argument "image". When a request with
 * code 1 returns RESULT_OK, the file at imagePath is decoded upright, displayed, scaled,
 * JPEG-compressed, Base64-encoded and queued for upload.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;

public class UserProfileFragment extends Fragment {

    public CircleImageView profileImage;
    public TextView nameView, crNoView, ageView, genderView;
    public CardView patientDetailsCard;
    public CircleImageView navHeaderImage;
    public PatientSession userSession;
    public ImageView uploadPicture;

    /**
     * A null or unreadable path makes decoding throw inside onActivityResult, where the exception
     * is only logged.
     */
    public String imagePath;
    public Bitmap scaledBitmap;

    public static final int DEFAULT_FLAG = 0;
    public UserProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_profile, container, false);
        patientDetailsCard = view.findViewById(R.id.pat_dtls_card);
        uploadPicture = view.findViewById(R.id.upload_picture);
        profileImage = view.findViewById(R.id.profile);
        nameView = view.findViewById(R.id.tv_name);
        crNoView = view.findViewById(R.id.tv_crno);
        genderView = view.findViewById(R.id.tv_gender);
        ageView = view.findViewById(R.id.tv_age);

        // This view is looked up in the activity, not the inflated layout. If the activity has no
        // profile_nav_header, navHeaderImage is null and the later setImageBitmap calls throw,
        // though both throws are caught.
        navHeaderImage = getActivity().findViewById(R.id.profile_nav_header);

        userSession =  new PatientSession(getActivity(), 7);

        if(userSession.getPatientDetails()!=null) {

            crNoView.setText(userSession.getPatientDetails().crNo);

            nameView.setText(userSession.getPatientDetails().getName());

            genderView.setText(userSession.getPatientDetails().gender);

            ageView.setText(userSession.getPatientDetails().age);


            patientDetailsCard.setVisibility(View.VISIBLE);
        }else{
            patientDetailsCard.setVisibility(View.GONE);
        }

        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},2);
        uploadPicture.setVisibility(View.GONE);
        uploadPicture.setOnClickListener(new ImageCaptureHostFragment(this));

        try {

            Bundle bundle = getArguments();
            // A missing arguments Bundle or missing "image" key throws NullPointerException, which
            // is caught below and leaves the default image. Undecodable bytes make decodeByteArray
            // return null, which the check skips.
            byte[] byteArray = bundle.getByteArray("image");
            Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);


            if (bitmap != null) {

                profileImage.setImageBitmap(bitmap);
                navHeaderImage.setImageBitmap(bitmap);
            }
        }catch (Exception ex){

            ex.printStackTrace();
        }



        return view;
    }


    @Override
    public final void onActivityResult(int photoCode, int resultCode, Intent data) {
        super.onActivityResult(photoCode, resultCode, data);

        // Only request code 1 with RESULT_OK is handled; cancelled captures and other codes do
        // nothing.
        if (photoCode == 1 && resultCode == Activity.RESULT_OK) {
            try {

                String imageFilename = "";

                    Bitmap rotatedBitmap = decodeRotatedBitmap(imagePath);

                    imageFilename = imagePath.substring(imagePath.lastIndexOf("/") + 1);

                    profileImage.setImageBitmap(rotatedBitmap);

                    navHeaderImage.setImageBitmap(rotatedBitmap);


                    // Scale so the longer side is 1000 px, keeping the aspect ratio
                    float aspectRatio = rotatedBitmap.getWidth() /
                            (float) rotatedBitmap.getHeight();
                    // For example, 4000x3000 gives a ratio of 1.333, so 1000x750; 3000x4000 gives
                    // 0.75, so 750x1000. A square image takes the else branch and becomes
                    // 1000x1000, and images smaller than 1000 px are enlarged.
                    int width = 1000;
                    int height;
                    if (aspectRatio > 1) {
                        width = 1000;
                        height = (int) (width / aspectRatio);
                    } else {
                        height = 1000;
                        width = (int) (height * aspectRatio);
                    }

                    scaledBitmap = Bitmap.createScaledBitmap(
                            rotatedBitmap, width, height, true);

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Quality 50 of 100 shrinks the upload body. Base64.DEFAULT wraps the encoded
                    // text with line breaks.
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    byte[] b = stream.toByteArray();

                    int bytesSize = b.length;
                    String image_str = Base64.encodeToString(b, Base64.DEFAULT);

                    ApiRequest imageUploadRequest = new ApiRequest(UserProfileFragment.this,
                            AppConstants.UPLOAD_PROFILE_IMAGE_URL,
                            new PrefsAndDispatchHandler(UserProfileFragment.this, DEFAULT_FLAG),
                            new PatientSession(UserProfileFragment.this, 1),
                            image_str, 23
                    );

                    // Each attempt waits up to 50000 ms, with one retry, and a backoff multiplier
                    // of 1.0 keeps the timeout unchanged.
                    imageUploadRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
                    ApiResponseHandler.getInstance(getActivity()).enqueue(imageUploadRequest);

            } catch (Exception e) {

                // Any failure before enqueue is only logged, and no upload is queued. Views may
                // already show the new photo if the failure came after they were set.
                e.printStackTrace();
            }

        }
    }

    // Decodes the image file and rotates it upright according to its EXIF orientation
    public static Bitmap decodeRotatedBitmap(String imagePath){

        // The first pass decodes only the bounds into outWidth and outHeight. These become the
        // crop size below, so the whole image is kept.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opts);

        // The second pass decodes the pixels with default options. If the file cannot be decoded
        // this is null, and bitmap.getWidth below throws.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath,new BitmapFactory.Options());
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If ExifInterface failed, ei is null and requireNonNull throws to the caller. A missing
        // Orientation tag counts as 1, meaning no rotation.
        int orientation = Objects.requireNonNull(ei).getAttribute("Orientation")!=null?
                Integer.parseInt(ei.getAttribute("Orientation")):1;
        int rotationAngle=0;

        // Only the three plain rotation tags are mapped; mirrored and any other values leave the
        // angle at 0.
        if(orientation == ExifInterface.ORIENTATION_ROTATE_90) rotationAngle=90;
        else if(orientation==ExifInterface.ORIENTATION_ROTATE_180) rotationAngle=180;
        else if(orientation==ExifInterface.ORIENTATION_ROTATE_270) rotationAngle=270;

        Matrix matrix = new Matrix();
        matrix.setRotate(rotationAngle, (float) bitmap.getWidth()/2,
                (float) bitmap.getHeight()/2);

        // A 90 or 270 degree matrix swaps the output's sides, so a 4000x3000 file tagged ROTATE_90
        // comes back 3000x4000. DEFAULT_FLAG supplies 0 for both crop offsets.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, DEFAULT_FLAG, DEFAULT_FLAG,
                opts.outWidth, opts.outHeight, matrix, true);

        return rotatedBitmap;
    }

}
