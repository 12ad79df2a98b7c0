/*
 * Screen for adding up to three images to one teleconsultation request. onCreate reads the
 * request, wires the buttons and asks the server which slots it already holds. The camera or
 * gallery result arrives in onActivityResult, which shows the image and keeps it as base64 JPEG in
 * imageData. upload() then takes the first slot whose done flag is 0, stores its number in slNo,
 * locks the buttons and sends the request. slNo, imageData and the done flags are the state these
 * steps share with the reply handlers.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.fragments.DispatchHandler;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.lanrano.aiimsgeneric.teleconsultency.model.ConsultationModel;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The documents of one teleconsultation request (extra "consultation", a ConsultationModel): up to
 * three images, taken with the camera or picked from the gallery, uploaded one slot after the
 * other (MultiTypeRequest kind 20, reply platforminfo.c, failure DispatchHandler mode 4). A slot
 * the server already holds shows a tick (a_2 kind 13, after the upload and on opening).
 */
public class DocumentUploadActivity extends AppCompatActivity {
    /** The hospital of the request's user, sent with each upload. */
    public static final class UserDetails {
        public String hospitalCode;
    }

    /**
     * Request codes that tell onActivityResult which picker answered.
     */
    private static final int CAPTURE = 1;
    private static final int PICK = 2;

    /** The request the documents belong to. */
    public ConsultationModel session;
    public final UserDetails userDetails = new UserDetails();
    public String docId;
    public String requestId;
    /** The slot being uploaded, "1" to "3". */
    public String slNo;
    /** The chosen image, base64 JPEG. */
    public String imageData;
    /**
     * Nonzero marks a slot as held on the server; upload() fills the first one that is still 0.
     */
    public int slot1Done;
    public int slot2Done;
    public int slot3Done;
    public ImageView slot1Image;
    public ImageView slot2Image;
    public ImageView slot3Image;
    public ImageView previewImage;
    public TextView statusText;
    /** Uploads the chosen image (also read as uploadButton). */
    public Button chooseButton;
    public Button uploadButton;
    /** Takes a photo (also read as cameraButton). */
    public Button captureButton;
    public Button cameraButton;
    /** Picks an image from the gallery (also read as galleryButton). */
    public Button pickButton;
    public Button galleryButton;
    /** Closes the screen. */
    public Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_upload);
        // The action bar can be absent under some themes; the up arrow is handled in
        // onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        session = (ConsultationModel) getIntent().getSerializableExtra("consultation");
        // Without a request nothing can be uploaded, so the screen closes before any view is
        // looked up.
        if (session == null) {
            Toast.makeText(this, "No request selected.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // One id serves both fields; docId builds the fetch and upload URLs.
        requestId = docId = session.requestId;
        userDetails.hospitalCode = session.hospCode;
        slot1Image = findViewById(R.id.upload_slot1_image);
        slot2Image = findViewById(R.id.upload_slot2_image);
        slot3Image = findViewById(R.id.upload_slot3_image);
        previewImage = findViewById(R.id.upload_preview);
        statusText = findViewById(R.id.upload_status);
        // Each button is stored under two names that point to the same view.
        chooseButton = uploadButton = findViewById(R.id.upload_send);
        captureButton = cameraButton = findViewById(R.id.upload_camera);
        pickButton = galleryButton = findViewById(R.id.upload_gallery);
        submitButton = findViewById(R.id.upload_done);
        captureButton.setOnClickListener(v -> {
            try {
                // Without EXTRA_OUTPUT the camera app returns only a small thumbnail in the "data"
                // extra, which onActivityResult reads.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURE);
            } catch (Exception e) {
                Toast.makeText(this, "No camera app found.", Toast.LENGTH_SHORT).show();
            }
        });
        pickButton.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            try {
                startActivityForResult(intent, PICK);
            } catch (Exception e) {
                Toast.makeText(this, "No gallery app found.", Toast.LENGTH_SHORT).show();
            }
        });
        chooseButton.setOnClickListener(v -> upload());
        submitButton.setOnClickListener(v -> finish());
        // Runs last, after every view field is set, so the reply finds the views in place.
        fetchUploaded();
    }

    /** The slots the server already holds (DOCUMENT_URL, reply a_2 kind 13 keyed by docId). */
    public final void fetchUploaded() {
        // Method 0 is a GET for this request id and hospital.
        Request request = new StringRequest(0, AppConstants.DOCUMENT_URL + docId + "&hospCode=" + session.hospCode,
                new com.google.mlkit.common.internal.model.a_2(this, docId, 13), new PrefsAndDispatchHandler(this, 4));
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    /** Sends the chosen image into the first slot not yet done. */
    public final void upload() {
        // Nothing chosen yet: the message turns red and no request is sent.
        if (imageData == null) {
            statusText.setText("Please capture or choose an image first.");
            statusText.setTextColor(Color.RED);
            return;
        }
        // The first free slot wins. Done flags 1, 0, 0 give "2"; three nonzero flags give null.
        slNo = slot1Done == 0 ? "1" : slot2Done == 0 ? "2" : slot3Done == 0 ? "3" : null;
        if (slNo == null) {
            statusText.setText("All three documents are uploaded.");
            return;
        }
        // All four buttons are disabled before sending, so no second upload, new image or close
        // can start while this one runs.
        chooseButton.setEnabled(false);
        captureButton.setEnabled(false);
        pickButton.setEnabled(false);
        submitButton.setEnabled(false);
        statusText.setText("Uploading...");
        // Black resets the red of an earlier warning.
        statusText.setTextColor(Color.BLACK);
        // The request is built only after slNo is set, and it is given the activity itself.
        Request request = new com.lorrovia.atompaynetzsdk.MultiTypeRequest(this, 1, AppConstants.DOCUMENT_URL + docId,
                new com.google.firebase.platforminfo.c(this, 25), new DispatchHandler(4, this), 20);
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result keeps any earlier image.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        try {
            if (requestCode == CAPTURE && data.getExtras() != null) {
                bitmap = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == PICK && data.getData() != null) {
                Uri uri = data.getData();
                // try-with-resources closes the stream even when decoding fails.
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            Toast.makeText(this, "Could not read the image.", Toast.LENGTH_SHORT).show();
            return;
        }
        previewImage.setImageBitmap(bitmap);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compressed to JPEG at quality 80 of 100, then encoded without line breaks (NO_WRAP), so
        // imageData is one unbroken base64 string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        imageData = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        // Clears any earlier warning now that an image is ready.
        statusText.setText("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
