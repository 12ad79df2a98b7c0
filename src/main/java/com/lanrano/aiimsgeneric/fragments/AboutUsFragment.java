/*
 * Inflates the about screen, makes the support text's links respond to taps, and shows a fixed
 * descriptive paragraph as justified HTML inside a WebView.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanrano.aiimsnagpur.R;

public class AboutUsFragment extends Fragment
{
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_aboutus, container, false);
        TextView txtLink = (TextView)rootView.findViewById(R.id.tv_mail);
        txtLink.setText(R.string.support_text);
        // Without LinkMovementMethod, link spans in the support string would be drawn but would
        // not open on tap.
        txtLink.setMovementMethod(LinkMovementMethod.getInstance());
        WebView wv = (WebView)rootView.findViewById(R.id.webview);
        wv.getSettings().setJavaScriptEnabled(true);
        String text = "e-Sushrut, Examplesoft’s Hospital Management Information System is a major step towards adapting technology to improve healthcare. HMIS incorporates an integrated computerized clinical information system for improved hospital administration and patient health care. It also provides an accurate, electronically stored medical record of the patient. A data warehouse of such records can be utilized for statistical requirements and for research. The real time HMIS streamlines the treatment flow of patients and simultaneously empowering workforce to perform to their peak ability, in an optimized and efficient manner. It is modeled on the unique combination of a ‘patient centric and medical staff centric’ paradigm, thus providing benefits to both the recipients and the providers of healthcare. It ensures dramatic improvement in performance along with reducing the costs.";
        String html = " %s ";
        // The format string puts a space on each side of the markup. loadData takes the result
        // with the text/html MIME type and utf-8 encoding, and the body style text-align:justify
        // justifies the paragraph.
        wv.loadData(String.format(html, "<html><body style=\"text-align:justify\">"+text+"</body></Html>"), "text/html", "utf-8");
        return rootView;
    }

}
