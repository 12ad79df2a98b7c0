/*
 * Shows a document in three zoomable page images, loading one page per request. onCreate reads
 * requestId from the intent, attaches a PhotoViewAttacher to each image, highlights the first page
 * button and requests page "1" into the first image. The rotate button and the three page buttons
 * get listener objects that hold this activity. loadPage disables all three page buttons, then
 * posts the page number to DOCUMENT_URL and hands the target ImageView to the response handler.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.bohush.geometricprogressview.GeometricProgressView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ViewDocumentActivity extends AppCompatActivity {

    public ImageView pageImage1;
    public ImageView pageImage2;
    public ImageView pageImage3;
    public Button pageButton1;
    public Button pageButton2;
    public Button pageButton3;
    public PhotoViewAttacher photoAttacher1;
    public PhotoViewAttacher photoAttacher2;
    public PhotoViewAttacher photoAttacher3;
    public String requestId;
    /**
     * Starts at 0 and is set to 1 in onCreate, when page 1 is requested; nothing in this class
     * changes it after that.
     */
    public int currentPage=0;
    public LinearLayout progressContainer;
    public Bitmap pageBitmap;


    public void btnListPage(View view) {
        finish();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_document);

        try {
            // getStringExtra returns null rather than throwing when the extra is absent, so
            // requestId can be null.
            this.requestId = getIntent().getStringExtra("requestId");
        }catch (Exception e) {
            e.printStackTrace();
        }

        this.currentPage=1;

        this.pageImage1 = findViewById(R.id.view_image);
        this.pageImage2 = findViewById(R.id.view_image2);
        this.pageImage3 = findViewById(R.id.view_image3);

        FloatingActionButton rotate = findViewById(R.id.btn_rotate);
        // Each page image gets its own attacher for zoom, and update() runs once on each before
        // any image has loaded.
        this.photoAttacher1 = new PhotoViewAttacher(this.pageImage1);
        this.photoAttacher2 = new PhotoViewAttacher(this.pageImage2);
        this.photoAttacher3 = new PhotoViewAttacher(this.pageImage3);
        
        rotate.setOnClickListener(new RotateClickListener(this));
        this.photoAttacher1.update();
        this.photoAttacher2.update();
        this.photoAttacher3.update();

        this.progressContainer = findViewById(R.id.pb);
        GeometricProgressView pb = findViewById(R.id.progress_view);
        this.pageButton1 = findViewById(R.id.btn_page1);
        this.pageButton2 = findViewById(R.id.btn_page2);
        this.pageButton3 = findViewById(R.id.btn_page3);

        // The first page button starts highlighted because page 1 is the one loaded first.
        this.pageButton1.setBackgroundResource(R.color.colorPrimary);
        this.pageButton1.setTextColor(Color.WHITE);

        loadPage(this.pageImage1, "1");

        this.pageButton1.setOnClickListener(new FirstPageClickListener(this));
        this.pageButton2.setOnClickListener(new DocumentTabTwoListener(this));
        this.pageButton3.setOnClickListener(new DocumentTabThreeListener(this));
    }
    public final void loadPage(ImageView pageImage, String page) {
        // With all three buttons disabled, none of them can start another page request while one
        // is pending. Nothing in this class enables them again.
        this.pageButton1.setEnabled(false);
        this.pageButton2.setEnabled(false);
        this.pageButton3.setEnabled(false);

        // The page number is the request body, and the response handler built with code 15
        // receives the ImageView for that page.
        Request strS = new ApiRequest(this,
                AppConstants.DOCUMENT_URL,
                new ApiResponseHandler(this, pageImage, 15),
                new PrefsAndDispatchHandler(this, 6), page, 27);

        // Each attempt waits up to 50 seconds, and there is one retry.
        strS.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(strS);
    }
}
