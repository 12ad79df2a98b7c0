/*
 * Fetches a card PDF from a remote endpoint and shows it in a PDF view. On creation it reads a
 * Base64 string from the launching intent, shows a progress dialog and queues an ApiRequest that
 * carries that string. The success callback hands the response bytes to displayPdf, and the error
 * callback only logs. Both callbacks dismiss the dialog, so either outcome clears it.
 */
package com.norrodor.sovary.qrscanner.profile;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norrodor.sovary.qrscanner.IdRes;
import com.norrodor.sovary.qrscanner.LayoutRes;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.FirebaseApp;

public class AbhaCardActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_abha_card);
        // Enable the back button in the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The "jass" extra must be present, because getExtras() is dereferenced directly. Its
        // value goes to the request unchanged, together with the constant 4.
        String profileXmlBase64=getIntent().getExtras().getString("jass");

        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        // Shown before the request is queued; the success and error callbacks below each dismiss
        // it.
        progressDialog.show();

        FirebaseApp.initializeApp(getApplicationContext());
        String url="https://health-records.example/hip/phr/profile/phr/getCardPdf";
        ApiRequest request = new ApiRequest(this, url, response -> {
            // On success
            byte[] data = (byte[]) response;

            // The success listener receives an Object, and the cast above relies on ApiRequest
            // delivering the body as raw bytes.
            progressDialog.dismiss();
            displayPdf(data);
        }, error ->{
            // On error
            progressDialog.dismiss();
            error.printStackTrace();
            System.out.println("errore in displaying the card"+error.getMessage());
        }, profileXmlBase64,4);
        // This Volley retry policy uses a 10,000 ms timeout, one retry and a backoff multiplier of
        // 1.0. The retry therefore also waits 10 s, and a failure reaches the error callback after
        // about 20 s.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000,1, 1.0f));

        ResponseCallback.getInstance(this).enqueueRequest(request);



    }
    @Override
    public final boolean onSupportNavigateUp() {
        // Handle the back button click here
        finish(); // This handles the back button click by finishing the activity
        return true;
    }
    /**
     * Renders the response bytes: no swipe, vertical pages, double tap, first page.
     */
    public final void displayPdf(byte[] pdfData){
        PDFView pdfView=findViewById(IdRes.pdfView);
        pdfView.fromBytes(pdfData).enableSwipe(false).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).load();
}
}
