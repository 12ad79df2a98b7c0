/*
 * Loads a PDF from a byte array into the view with id pdfView. The bytes are wrapped in a
 * PatientSession, a configurator d is filled with fixed settings, and after a series of static
 * PDFView calls the settings are copied onto the view and its gesture helper g. The last step is
 * posted rather than run, so loading finishes after this method returns.
 */
package com.norrodor.sovary.qrscanner.profile;

import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.example.aiims_rx_creation.util.ResponseHandler;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Cut from AbhaCardActivity.displayPdf: android-pdf-viewer's Configurator.load() inlined on the
 * library's shrunk names (in src/main it is the public fromBytes(..)...load() call).
 */
public class AbhaCardActivity {
    public final void displayPdf(byte[] pdfData){
        PDFView pdfView=findViewById(IdRes.pdfView);
        pdfView.getPageCount();
        if(pdfView.D){
            pdfView.getHeight();
        }
        else{
            pdfView.getWidth();
        }
        com.github.barteksc.pdfviewer.d configurator =new com.github.barteksc.pdfviewer.d(pdfView 
                    ,new PatientSession(pdfData,15));
            configurator.b=false;
        configurator.f = false;
            configurator.c=true;
            configurator.e=0;
            configurator.d=new ResponseHandler(5,this,pdfView);
        pdfView.u();
            PDFView.a(pdfView);
            PDFView.d(pdfView);
            PDFView.f(pdfView);
            PDFView.h(pdfView);
            PDFView.i(pdfView);
            PDFView.j(pdfView);
            PDFView.k(pdfView);
        boolean firstFlag = configurator.b;
        com.github.barteksc.pdfviewer.c gestureHelper = pdfView.g;
        gestureHelper.e = firstFlag;
        // c is set true just above, so the double-tap listener is always attached here.
        if (configurator.c) {
            gestureHelper.c.setOnDoubleTapListener(gestureHelper);
        } else {
            gestureHelper.c.setOnDoubleTapListener(null);
        }
        // configurator.e is 0 here, so l always receives 0.
        PDFView.l(pdfView, configurator.e);
        // Swipe is vertical when f is false, and f is set false above.
        pdfView.setSwipeVertical(!configurator.f);
            pdfView.G=false;
        PDFView.m(pdfView);
            pdfView.H=true;
            PDFView.b(pdfView);
        PDFView.c(pdfView);
            // View.post queues the runnable on the UI thread's message queue, so it runs only
            // after the current call chain ends.
            pdfView.post(new com.facebook.react.fabric.o(configurator,6));
}
}
