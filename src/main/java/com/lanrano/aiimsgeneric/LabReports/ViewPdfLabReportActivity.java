/*
 * Builds a PDFView in code as the whole content view and loads into it the file named by the
 * extra.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

/**
 * Shows a saved PDF report (absolute path in the extra "imagepath") in the app's PDF view, page under page.
 */
public class ViewPdfLabReportActivity extends AppCompatActivity {
    public PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pdfView = new PDFView(this, null);
        setContentView(pdfView);
        String path = getIntent().getStringExtra("imagepath");
        // A file that can't be opened or rendered only shows a toast and logs the trace, and the
        // screen stays open. load() starts the rendering.
        pdfView.fromFile(new File(path)).onError(e -> {
            Toast.makeText(this, "Could not open the report.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }).load();
    }
}
