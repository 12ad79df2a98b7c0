/*
 * Photographs or picks up to three prescription pages for one visit and uploads them one after
 * another. Each page is written to a fixed file, page1.jpg to page3.jpg, and a flag per page marks
 * it as ready. uploadPages queues the ready pages in page order and sends the first. Each reply
 * calls onUploadComplete, which marks that page, clears its flag and sends the next one. deptValue
 * and imageData are the fields the upload request reads, so they must be set before each request
 * is sent.
 */
package com.lanrano.aiimsgeneric.prescriptionscanner.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.fragments.DispatchHandler;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The doctor's prescription scan of one visit (argument "deptValue": crNo, episodeCode, visitNo,
 * deptCode, deptUnitCode, patientName, hospitalCode, episodeDate, gender, age, mobileNo joined by
 * "^"). Up to three pages are photographed (files page1/2/3.jpg, request codes 1-3) or picked
 * from the gallery, then uploaded one request a page. The pages already on the server are marked
 * by DispatchHandler kind 3; a finished upload is handled by MultiPurposeCallback's default kind.
 */
public class PrescriptionScanFragment extends Fragment {
    /**
     * A value of 1 means the page holds an image that has not been uploaded yet; 0 means it is
     * empty or already sent.
     */
    public int page1Captured, page2Captured, page3Captured;
    public int page1Done, page2Done, page3Done;
    /**
     * This is the file the current capture is written to. The camera path reads it back, and the
     * gallery path overwrites it.
     */
    public File photoFile;
    public String crNo, episodeCode, visitNo, deptValue, imageData, episodeDetails;
    public PatientSession session;
    public Button firstImageButton, secondImageButton, thirdImageButton;
    public Button captureButton, galleryButton, uploadButton;
    public ImageView firstImageView, secondImageView, thirdImageView;
    public ImageView page1Icon, page2Icon, page3Icon;
    public TextView statusText;
    public View loadingView;
    public Bitmap prescriptionBitmap;
    /**
     * Pages still waiting to be sent, always in order page 1, page 2, page 3.
     */
    public final ArrayList<File> pendingPages = new ArrayList<>();
    /**
     * The page whose reply is awaited, which lets onUploadComplete tell which icon to mark.
     */
    private File sentPage;
    /**
     * A snapshot of the visit key, used to restore deptValue before each request and after each
     * reply.
     */
    public String visitValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prescription_scan, container, false);
        session = new PatientSession(getActivity(), 7);
        deptValue = getArguments().getString("deptValue");
        episodeDetails = deptValue;
        // At least three parts are needed. For example, "C1^E1^V1^D^U^Ann" gives crNo C1,
        // episodeCode E1 and visitNo V1, and the label "Ann (C1)". With fewer than six parts the
        // label shows only the CR number.
        String[] parts = deptValue.split("\\^");
        crNo = parts[0];
        episodeCode = parts[1];
        visitNo = parts[2];
        ((TextView) view.findViewById(R.id.scan_patient)).setText(parts.length > 5 ? parts[5] + " (" + crNo + ")" : crNo);
        statusText = view.findViewById(R.id.scan_status);
        loadingView = view.findViewById(R.id.scan_progress);
        firstImageButton = view.findViewById(R.id.btn_page1);
        secondImageButton = view.findViewById(R.id.btn_page2);
        thirdImageButton = view.findViewById(R.id.btn_page3);
        page1Icon = view.findViewById(R.id.page1_icon);
        page2Icon = view.findViewById(R.id.page2_icon);
        page3Icon = view.findViewById(R.id.page3_icon);
        firstImageView = view.findViewById(R.id.view_image);
        secondImageView = view.findViewById(R.id.view_image2);
        thirdImageView = view.findViewById(R.id.view_image3);
        captureButton = view.findViewById(R.id.btn_capture);
        galleryButton = view.findViewById(R.id.btn_gallery);
        uploadButton = view.findViewById(R.id.btn_upload);

        // One builder, holding the re-take title and message, is shared by all three page
        // listeners.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Page already captured");
        builder.setMessage("Take this page again?");
        final CameraPage1ClickListener page1 = new CameraPage1ClickListener(this, builder);
        final CameraPage2ClickListener page2 = new CameraPage2ClickListener(this, builder);
        final CameraPage3ClickListener page3 = new CameraPage3ClickListener(this, builder);
        firstImageButton.setOnClickListener(page1);
        secondImageButton.setOnClickListener(page2);
        thirdImageButton.setOnClickListener(page3);
        // The camera button takes the first page not captured yet.
        captureButton.setOnClickListener(v -> (page1Captured != 1 ? page1 : page2Captured != 1 ? page2 : page3).onClick(v));
        galleryButton.setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            // Request code 4 marks a gallery pick; the camera uses codes 1 to 3, which equal the
            // page numbers.
            startActivityForResult(pick, 4);
        });
        uploadButton.setOnClickListener(v -> uploadPages());
        BottomNavigationView navView = getActivity().findViewById(R.id.doctor_navigation);
        // The bottom navigation view is looked up in the hosting activity, not in this fragment's
        // layout.
        view.findViewById(R.id.btn_history).setOnClickListener(new ShowHistoryClickListener(this, navView));

        // Pages already uploaded for this visit.
        PrescriptionUploadRequest countRequest = new PrescriptionUploadRequest(this, AppConstants.PRESCRIPTION_PAGE_COUNT_URL,
                new DispatchHandler(this, 3), error -> error.printStackTrace(), 0);
        countRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(getActivity()).enqueue(countRequest);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick leaves every page flag as it was.
        if (resultCode != android.app.Activity.RESULT_OK) {
            return;
        }
        try {
            Bitmap bitmap;
            int page = requestCode;
            if (requestCode == 4) {
                // A gallery image takes the first page not captured yet.
                page = page1Captured != 1 ? 1 : page2Captured != 1 ? 2 : 3;
                try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                // The picked image is re-encoded as JPEG at quality 90 under the same name the
                // camera uses, so uploadPages finds it by name.
                photoFile = new File(getContext().getFilesDir(), "/page" + page + ".jpg");
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(photoFile)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } else {
                // The camera path needs photoFile to be the file the camera was told to write.
                bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
            }
            if (page == 1) {
                page1Captured = 1;
                firstImageView.setImageBitmap(bitmap);
            } else if (page == 2) {
                page2Captured = 1;
                secondImageView.setImageBitmap(bitmap);
            } else if (page == 3) {
                page3Captured = 1;
                thirdImageView.setImageBitmap(bitmap);
            }
            statusText.setText("Page " + page + " ready to upload.");
            statusText.setTextColor(Color.DKGRAY);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Could not read the image.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /** Sends the captured pages, one request a page, each after the reply to the one before. */
    public void uploadPages() {
        // The queue is rebuilt from the flags every time, so the pages go in order page 1, page 2,
        // page 3 from their fixed file names.
        pendingPages.clear();
        visitValue = deptValue;
        if (page1Captured == 1) pendingPages.add(new File(getContext().getFilesDir(), "/page1.jpg"));
        if (page2Captured == 1) pendingPages.add(new File(getContext().getFilesDir(), "/page2.jpg"));
        if (page3Captured == 1) pendingPages.add(new File(getContext().getFilesDir(), "/page3.jpg"));
        if (pendingPages.isEmpty()) {
            Toast.makeText(getActivity(), "Please capture a page first.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Capture, gallery and upload stay disabled while the chain of requests runs.
        captureButton.setEnabled(false);
        galleryButton.setEnabled(false);
        uploadButton.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        statusText.setText("Uploading...");
        uploadNext();
    }

    private void uploadNext() {
        // Taking from the head keeps the page order. Both callers make sure the queue is not empty
        // before calling.
        File page = pendingPages.remove(0);
        sentPage = page;
        Bitmap bitmap = BitmapFactory.decodeFile(page.getAbsolutePath());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The page is compressed again at quality 80. NO_WRAP keeps line breaks out of the Base64
        // form value.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
        // PrescriptionUploadRequest reads both when the request is sent (and appends the user).
        imageData = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        // deptValue is restored from the snapshot before every request, because the request reads
        // it when it is sent.
        deptValue = visitValue;
        // Kind 1 is the upload, unlike kind 0 used for the page count.
        PrescriptionUploadRequest request = new PrescriptionUploadRequest(this, AppConstants.PRESCRIPTION_UPLOAD_URL,
                new com.example.imeddeskchatbot.Util.MultiPurposeCallback(this, 30), error -> {
                    // platforminfo.c's default kind shows the failure and re-enables the buttons.
                    new com.google.firebase.platforminfo.c(this, 99).onErrorResponse(error);
                    // A failure drops the rest of the queue. The failed page and the unsent pages
                    // keep their flag of 1, so pressing Upload again sends them.
                    pendingPages.clear();
                    deptValue = visitValue;
                    loadingView.setVisibility(View.GONE);
                    statusText.setTextColor(Color.RED);
                }, 1);
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(getActivity()).enqueue(request);
    }

    /** Called by each upload reply; after the last page the captured pages are cleared. */
    public void onUploadComplete() {
        deptValue = visitValue;
        // The name of the sent page picks its icon and clears its flag, so that page is not sent
        // again.
        if (sentPage != null) {
            String sent = sentPage.getName();
            if (sent.equals("page1.jpg")) {
                page1Icon.setImageResource(R.drawable.successicon);
                page1Captured = 0;
            } else if (sent.equals("page2.jpg")) {
                page2Icon.setImageResource(R.drawable.successicon);
                page2Captured = 0;
            } else if (sent.equals("page3.jpg")) {
                page3Icon.setImageResource(R.drawable.successicon);
                page3Captured = 0;
            }
            // Clearing the field means a repeated call cannot mark the same page twice.
            sentPage = null;
        }
        // The next page is sent only after this reply arrives, which makes the upload strictly one
        // page at a time.
        if (!pendingPages.isEmpty()) {
            uploadNext();
            return;
        }
        loadingView.setVisibility(View.GONE);
        if (page1Captured == 1) page1Icon.setImageResource(R.drawable.successicon);
        if (page2Captured == 1) page2Icon.setImageResource(R.drawable.successicon);
        if (page3Captured == 1) page3Icon.setImageResource(R.drawable.successicon);
        // Once the last reply has arrived, every flag is reset, so a later upload sends only pages
        // captured after this point.
        page1Captured = 0;
        page2Captured = 0;
        page3Captured = 0;
    }
}
