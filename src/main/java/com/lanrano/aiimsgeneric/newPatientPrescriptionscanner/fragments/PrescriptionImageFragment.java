/*
 * Prescription image viewer with three pages. It reads the "deptValue" argument and hides the
 * action bar. It attaches a PhotoViewAttacher to each of the three ImageViews and wires the back,
 * rotate and page buttons to listener classes that all work on this fragment's public fields.
 * Everything starts hidden: all images gone and all page buttons disabled. A MultiTypeRequest for
 * PRESCRIPTION_IMAGE_URL is then queued, with success and error objects given this fragment.
 * selectedPage is the shared state: the page listeners write it and RotateClickListener reads it.
 */
package com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lorrovia.atompaynetzsdk.MultiTypeRequest;
import com.lanrano.aiimsgeneric.feedback.BookingErrorListener;
import com.lanrano.aiimsgeneric.estamping.TaggedDelegate;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.bohush.geometricprogressview.GeometricProgressView;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class PrescriptionImageFragment extends Fragment
{
  public ImageView             image1,image2,image3;
  public String department;
  public LinearLayout                                           progressLayout;
  public Button                                                 page1Button,page2Button,page3Button;
  public PhotoViewAttacher photo1,photo2,photo3;
  public Bitmap            bitmap;
  public View rootView;
  /**
   * Stays 0 until onCreateView sets it to 1; values 1 to 3 choose which attacher the rotate button
   * turns, and any other value makes rotate do nothing.
   */
  public int selectedPage=0;
  @Nullable
  @Override
  public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    rootView = inflater.inflate(R.layout.fragment_view_prescription_image, container, false);

    // getArguments() must be non-null; EpisodeClickListener later splits this value to get the CR
    // number.
    department = getArguments().getString("deptValue");

    AppCompatActivity actionBar = (AppCompatActivity) getActivity();

    actionBar.getSupportActionBar().hide();

    Button backButton = (Button) rootView.findViewById(R.id.btn_back);
// Matches the page-1 highlight applied below, so rotate acts on image1 first.
selectedPage=1;
    image1 = (ImageView) rootView.findViewById(R.id.view_image);
    image2= (ImageView) rootView.findViewById(R.id.view_image2);
    image3= (ImageView) rootView.findViewById(R.id.view_image3);
    FloatingActionButton btnRotate = (FloatingActionButton) rootView.findViewById(R.id.btn_rotate);

    photo1 = new PhotoViewAttacher(image1);
    photo2 = new PhotoViewAttacher(image2);
    photo3 = new PhotoViewAttacher(image3);

    btnRotate.setOnClickListener(new RotateClickListener(this));
    photo1.update();
    photo2.update();
    photo3.update();

    // Back replaces this fragment with the episode list and recycles the bitmap.
    backButton.setOnClickListener(new EpisodeClickListener(this));
    progressLayout = (LinearLayout) rootView.findViewById(R.id.pb);
      GeometricProgressView view = (GeometricProgressView) rootView.findViewById(R.id.progress_view);

    page1Button= (Button) rootView.findViewById(R.id.btn_page1);
    page2Button= (Button) rootView.findViewById(R.id.btn_page2);
    page3Button= (Button) rootView.findViewById(R.id.btn_page3);

    // Only page 1 is recoloured here; buttons 2 and 3 keep their layout colours until a page
    // listener runs.
    page1Button.setBackgroundResource(R.color.colorPrimary);
    page1Button.setTextColor(Color.WHITE);


    image2.setVisibility(View.GONE);
    image3.setVisibility(View.GONE);
    // image1 is hidden too, even though page 1 is selected; among this file's listeners only
    // Page1ClickListener shows it again.
    image1.setVisibility(View.GONE);



    // No code in this file enables these buttons again, so the page listeners cannot fire until
    // something else does.
    page1Button.setEnabled(false);
    page2Button.setEnabled(false);
    page3Button.setEnabled(false);


    //page 1
    page1Button.setOnClickListener(new Page1ClickListener(this));

    //page 2
    page2Button.setOnClickListener(new Page2ClickListener(this));

    //page 3
    page3Button.setOnClickListener(new Page3ClickListener(this));

    Request prescriptionRequest =
      new MultiTypeRequest(this, 1, AppConstants.PRESCRIPTION_IMAGE_URL,
        new TaggedDelegate(this, 4), new BookingErrorListener(this, 3), 15);

    // 50000 ms timeout, one retry, backoff 1.0: the retry waits up to 100000 ms.
    prescriptionRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));

    // Access the RequestQueue through your singleton class.
    ApiResponseHandler.getInstance(getActivity()).enqueue(prescriptionRequest);

    return rootView;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // A null bitmap, for example after the back button already recycled it, skips both the recycle
    // and the clearing of rootView.
    if (bitmap != null) {
      rootView = null;
      bitmap.recycle();
      bitmap = null;
    }
  }
}
