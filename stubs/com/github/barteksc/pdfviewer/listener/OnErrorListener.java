// Stand-in for android-pdf-viewer's com.github.barteksc.pdfviewer.listener.OnErrorListener (not served
// here): told when the PDF view stand-in can't open the document.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
