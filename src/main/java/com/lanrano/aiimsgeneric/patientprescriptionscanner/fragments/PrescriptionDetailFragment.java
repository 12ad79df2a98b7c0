/*
 * Runs a capture-then-upload flow over three page slots numbered 1 to 3; index 0 of captured,
 * pageViews and the icon array is unused, so page numbers index them directly. A page enters a
 * slot from the camera (request code equal to the page) or the gallery (request code 4, written to
 * the next free slot), which sets captured[page] to 1. Upload queues the captured pages' files and
 * sends them strictly one at a time. Each reply calls onUploadComplete, which clears the lowest
 * captured flag and sends the next file. deptValue and imageData are state shared with
 * PrescriptionRequest.
 */
package com.lanrano.aiimsgeneric.patientprescriptionscanner.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.android.volley.DefaultRetryPolicy;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.feedback.TaskDispatcher;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The patient's prescription upload for one OPD visit (argument "deptValue": crNo, episodeCode,
 * deptCode, visitNo, deptUnitCode, hospitalCode, displayCode, name, visitType, seatId, dateTime
 * joined by "^"). Up to three pages are photographed or picked from the gallery and uploaded one
 * request a page (PrescriptionRequest); pages already on the server are marked by TaskDispatcher
 * kind 3, a finished upload by PrefsAndDispatchHandler's default kind, a failure by
 * PatientSession kind 3. "Open form" goes back to the visit list.
 */
public class PrescriptionDetailFragment extends Fragment {
    /**
     * visitValue keeps deptValue as it was when an upload run started, so deptValue can be put
     * back before each request; imageData holds the current page as Base64 JPEG.
     */
    public String deptValue, crNo, episodeCode, visitNo, imageData, visitValue;
    public int pageOneStatus, pageTwoStatus, pageThreeStatus;
    /**
     * captured[n] is 1 while page n holds an image not yet uploaded, and 0 otherwise.
     */
    public final int[] captured = new int[4];
    public Button firstActionButton, secondActionButton, thirdActionButton;
    public Button cameraButton, galleryButton, uploadButton;
    public ImageView pageOneIcon, pageTwoIcon, pageThreeIcon;
    public ImageView[] pageViews;
    public TextView statusText;
    public View loadingView;
    /**
     * Files still to send in this run; uploadNext takes from the front, so pages go out in
     * ascending order.
     */
    public final ArrayList<File> pendingPages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prescription_scan, container, false);
        deptValue = getArguments().getString("deptValue");
        // The regex needs the escaped caret. At least eight fields are needed: "A^B^C^D^E^F^G^H"
        // gives crNo A, episodeCode B, visitNo D and the label "H (G)".
        String[] parts = deptValue.split("\\^");
        crNo = parts[0];
        episodeCode = parts[1];
        visitNo = parts[3];
        ((TextView) view.findViewById(R.id.scan_patient)).setText(parts[7] + " (" + parts[6] + ")");
        statusText = view.findViewById(R.id.scan_status);
        loadingView = view.findViewById(R.id.scan_progress);
        firstActionButton = view.findViewById(R.id.btn_page1);
        secondActionButton = view.findViewById(R.id.btn_page2);
        thirdActionButton = view.findViewById(R.id.btn_page3);
        pageOneIcon = view.findViewById(R.id.page1_icon);
        pageTwoIcon = view.findViewById(R.id.page2_icon);
        pageThreeIcon = view.findViewById(R.id.page3_icon);
        pageViews = new ImageView[]{null, view.findViewById(R.id.view_image), view.findViewById(R.id.view_image2), view.findViewById(R.id.view_image3)};
        cameraButton = view.findViewById(R.id.btn_capture);
        galleryButton = view.findViewById(R.id.btn_gallery);
        uploadButton = view.findViewById(R.id.btn_upload);
        Button openForm = view.findViewById(R.id.btn_history);
        openForm.setText("Open form");
        openForm.setOnClickListener(new OpenFormClickListener(this));
        firstActionButton.setOnClickListener(v -> takePhoto(1));
        secondActionButton.setOnClickListener(v -> takePhoto(2));
        thirdActionButton.setOnClickListener(v -> takePhoto(3));
        cameraButton.setOnClickListener(v -> takePhoto(nextPage()));
        galleryButton.setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            // Code 4 lies outside the page range 1 to 3, which is how onActivityResult tells a
            // gallery pick from a camera shot.
            startActivityForResult(pick, 4);
        });
        uploadButton.setOnClickListener(v -> uploadPages());

        // On opening, asks which pages are already on the server; the trailing 0 (1 for uploads)
        // is passed to PrescriptionRequest, and errors are only logged.
        PrescriptionRequest countRequest = new PrescriptionRequest(this, AppConstants.PRESCRIPTION_PAGE_COUNT_URL,
                new TaskDispatcher(this, 3), error -> error.printStackTrace(), 0);
        // Volley grows the timeout by the multiplier on each retry, so the first attempt waits 50
        // s and the single retry 100 s.
        countRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(getActivity()).enqueue(countRequest);
        return view;
    }

    private int nextPage() {
        // Returns the first slot whose flag is not 1, and 3 when all are full: {_,1,0,1} gives 2,
        // and {_,1,1,1} gives 3.
        return captured[1] != 1 ? 1 : captured[2] != 1 ? 2 : 3;
    }

    private File pageFile(int page) {
        // Each page has one fixed file in the app's private files directory, so a new capture or
        // pick replaces that page's earlier image.
        return new File(getActivity().getFilesDir(), "/page" + page + ".jpg");
    }

    /** Starts the camera for one page (request code = page). */
    public void takePhoto(int page) {
        try {
            // The authority must match the FileProvider entry, package name plus ".provider"; a
            // failure here or an absent camera app falls to the catch and shows the permission
            // toast.
            Uri uri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                    getActivity().getPackageName() + ".provider", pageFile(page));
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // With EXTRA_OUTPUT the camera writes into the page file, so the result intent carries
            // no image, only the request code naming the slot.
            startActivityForResult(cameraIntent, page);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "please give camera permission", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 1 to 4 belong to this flow; a cancelled capture leaves the slot's flag and
        // file as they were.
        if (resultCode != android.app.Activity.RESULT_OK || requestCode < 1 || requestCode > 4) {
            return;
        }
        try {
            int page = requestCode;
            // A picked image is decoded and re-saved as JPEG at quality 90 into the next free
            // slot's file, so both sources end as the same pageN.jpg.
            if (requestCode == 4) {
                page = nextPage();
                Bitmap picked;
                try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
                    picked = BitmapFactory.decodeStream(in);
                }
                try (FileOutputStream out = new FileOutputStream(pageFile(page))) {
                    picked.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
            // Set only after the file exists; the preview is decoded from that file, which works
            // the same for camera and gallery.
            captured[page] = 1;
            pageViews[page].setImageBitmap(BitmapFactory.decodeFile(pageFile(page).getAbsolutePath()));
            statusText.setText("Page " + page + " ready to upload.");
            statusText.setTextColor(Color.DKGRAY);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Could not read the image.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /** Sends the captured pages, one request a page, each after the reply to the one before. */
    public void uploadPages() {
        // The queue is rebuilt from the flags each time, and visitValue records deptValue as it is
        // now, the value every request in this run restores.
        pendingPages.clear();
        visitValue = deptValue;
        for (int page = 1; page <= 3; page++) {
            if (captured[page] == 1) {
                pendingPages.add(pageFile(page));
            }
        }
        if (pendingPages.isEmpty()) {
            Toast.makeText(getActivity(), "Please capture a page first.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Buttons stay disabled so no capture can change files or flags while the chained requests
        // run; they come back only when the queue drains or a request fails.
        setButtonsEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        statusText.setText("Uploading...");
        uploadNext();
    }

    private void uploadNext() {
        // Takes the head of the queue and re-encodes it at quality 80, so a gallery page saved at
        // 90 is compressed again before sending.
        Bitmap bitmap = BitmapFactory.decodeFile(pendingPages.remove(0).getAbsolutePath());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
        // PrescriptionRequest reads both when the request is sent (and appends "^0").
        imageData = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        // Reset before each request so that PrescriptionRequest builds from the plain visit
        // string, not one changed by an earlier page.
        deptValue = visitValue;
        PrescriptionRequest request = new PrescriptionRequest(this, AppConstants.PRESCRIPTION_UPLOAD_URL,
                new PrefsAndDispatchHandler(this, 5), error -> {
                    // PatientSession kind 3 shows the failure and re-enables the page buttons.
                    new PatientSession((Object) this, 3).onErrorResponse(error);
                    // Emptying the queue ends the chain. Pages already answered have captured 0,
                    // while the failed page and later ones keep 1, so the next Upload sends just
                    // those.
                    pendingPages.clear();
                    deptValue = visitValue;
                    loadingView.setVisibility(View.GONE);
                    setButtonsEnabled(true);
                }, 1);
        // Same timing as the count request: 50 s, then 100 s for the one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(getActivity()).enqueue(request);
    }

    private void setButtonsEnabled(boolean enabled) {
        cameraButton.setEnabled(enabled);
        galleryButton.setEnabled(enabled);
        uploadButton.setEnabled(enabled);
        firstActionButton.setEnabled(enabled);
        secondActionButton.setEnabled(enabled);
        thirdActionButton.setEnabled(enabled);
    }

    /**
     * Called by each upload reply. Pages go out in order, so the reply is for the lowest page still
     * captured: it is marked uploaded now, so a failure later in the run does not send it again.
     */
    public void onUploadComplete() {
        deptValue = visitValue;
        // Indexed like captured, with slot 0 unused.
        ImageView[] icons = {null, pageOneIcon, pageTwoIcon, pageThreeIcon};
        // Clears only the first flag still set; with {_,1,0,1} the first reply marks page 1 and
        // the second marks page 3.
        for (int page = 1; page <= 3; page++) {
            if (captured[page] == 1) {
                icons[page].setImageResource(R.drawable.successicon);
                captured[page] = 0;
                break;
            }
        }
        // A non-empty queue means more pages remain; otherwise the run is over, so loading is
        // hidden and the buttons are enabled again.
        if (!pendingPages.isEmpty()) {
            uploadNext();
            return;
        }
        loadingView.setVisibility(View.GONE);
        setButtonsEnabled(true);
    }
}
