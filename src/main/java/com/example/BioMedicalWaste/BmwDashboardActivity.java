/*
 * Builds the dashboard screen, loads the location list, and sends bag barcode checks and bag saves
 * to the server through Volley. onCreate binds every required view into a DashboardViews holder
 * and wires the four bin cards, the logout button and the location dropdown to
 * DashboardClickListener action codes. It then shows the loading overlay and POSTs for locations.
 * A bin card opens showCollectionDialog only once locationId is no longer -1, and that dialog's
 * buttons route through other listeners. checkBarcode and submitBagDetails carry the form values
 * and the dialog into ResponseHandler. setLoading shows the progress card and blocks window
 * touches, and it needs views to be set, so it must run between onCreate and onDestroy.
 */
package com.example.BioMedicalWaste;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.lanrano.aiimsgeneric.LabReports.ClickDispatcher;
import com.lanrano.aiimsgeneric.adapter.DispatchClickListener;
import com.lanrano.aiimsgeneric.eVisit.DialogDismissListener;
import com.lanrano.aiimsgeneric.feedback.DashboardViews;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.lanrano.aiimsgeneric.teleconsultency.RequestErrorListener;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.util.ServiceUrls;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BmwDashboardActivity extends AppCompatActivity {

    /**
     * Set only after every required view is found in onCreate, and cleared in onDestroy;
     * setLoading and the dropdown popup dereference it, so both need it non-null.
     */
    public DashboardViews views;
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * AndroidX requires for result launchers; the scan result goes to RequestErrorListener in mode
     * 3, and DashboardClickListener's default branch launches it once camera permission is held.
     */
    public final ActivityResultLauncher scanLauncher = registerForActivityResult(
        new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        new RequestErrorListener(this,3)
    );
    /**
     * -1 means no location has been picked; DashboardClickListener refuses to open the collection
     * dialog while it holds -1, and submitBagDetails sends its current value as locId.
     */
    public int locationId = -1;
    /**
     * Both are replaced by DashboardClickListener action 5 each time the dropdown opens, so they
     * refer to the latest popup and its adapter.
     */
    public LocationAdapter locationAdapter;
    public PopupWindow locationPopup;

    public final ArrayList typeList = new ArrayList<>();

    public final ArrayList bagTypes = new ArrayList<>();

    public final ArrayList entries = new ArrayList<>();

    /**
     * Holds LocationItem objects; the dropdown handler casts it to ArrayList<LocationItem>, so
     * elements of another type fail there with ClassCastException, and when it is empty tapping
     * the dropdown only shows a toast.
     */
    public final ArrayList locations = new ArrayList<>();

    /**
     * Created in onCreate before any listener is attached, because the logout action clears its
     * preferences.
     */
    public PrefsAndDispatchHandler sessionManager;

    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the root can become the content view later; nothing is
        // bound or shown until every lookup below succeeds.
        View rootView = getLayoutInflater().inflate(R.layout.activity_bmw_dashboard, null, false);
        // viewInt is set to each ID just before that ID is looked up, so when a lookup returns
        // null the chain falls through to the exception with that ID; for example, a missing
        // arrowIconRed produces a message naming R.id.arrowIconRed.
        int viewInt = R.id.BmwTitle;

        Object obj = rootView.findViewById(R.id.BmwTitle);
        if(obj != null) {
            TextView TV1 = (TextView) obj;
            viewInt = R.id.arrowIcon;
            obj = rootView.findViewById(R.id.arrowIcon);
            if(obj != null) {
                ImageView IV1 = (ImageView) obj;
                viewInt = R.id.arrowIconBlack;
                obj = rootView.findViewById(R.id.arrowIconBlack);
                if(obj != null) {
                    ImageView IV2 = (ImageView) obj;
                    viewInt = R.id.arrowIconBlue;
                    obj = rootView.findViewById(R.id.arrowIconBlue);
                    if(obj != null) {
                        ImageView IV3 = (ImageView) obj;
                        viewInt = R.id.arrowIconRed;
                        obj = rootView.findViewById(R.id.arrowIconRed);
                        if(obj != null) {
                            ImageView IV4 = (ImageView) obj;
                            viewInt = R.id.blackdustbinCV;
                            obj = rootView.findViewById(R.id.blackdustbinCV);
                            if(obj != null) {
                                CardView CV3 = (CardView) obj;
                                viewInt = R.id.bluedustbinCV;
                                obj = rootView.findViewById(R.id.bluedustbinCV);
                                if(obj != null) {
                                    CardView CV4 = (CardView) obj;
                                    viewInt = R.id.dropdownTextView;
                                    obj = rootView.findViewById(R.id.dropdownTextView);
                                    if(obj != null) {
                                        TextView TV2 = (TextView) obj;
                                        viewInt = R.id.logoutButton;
                                        obj = rootView.findViewById(R.id.logoutButton);
                                        if(obj != null) {
                                            ImageButton IB1 = (ImageButton) obj;
                                            viewInt = R.id.noDataLayout;
                                            obj = rootView.findViewById(R.id.noDataLayout);
                                            if(obj != null) {
                                                RelativeLayout RL1 = (RelativeLayout) obj;
                                                viewInt = R.id.progressBar;
                                                obj = rootView.findViewById(R.id.progressBar);
                                                if(obj != null) {
                                                    ProgressBar PB1 = (ProgressBar) obj;
                                                    viewInt = R.id.progressBarCardView;
                                                    obj = rootView.findViewById(R.id.progressBarCardView);
                                                    if(obj != null) {
                                                        CardView CV5 = (CardView) obj;
                                                        viewInt = R.id.progressBarLayout;
                                                        obj = rootView.findViewById(R.id.progressBarLayout);
                                                        if(obj != null) {
                                                            RelativeLayout RL2 = (RelativeLayout) obj;
                                                            viewInt = R.id.reddustbinCV;
                                                            obj = rootView.findViewById(R.id.reddustbinCV);
                                                            if(obj != null) {
                                                                CardView CV6 = (CardView) obj;
                                                                viewInt = R.id.toolbar;
                                                                obj = rootView.findViewById(R.id.toolbar);
                                                                if(obj != null) {
                                                                    ConstraintLayout CL1 = (ConstraintLayout) obj;
                                                                    viewInt = R.id.toolbarLayout;
                                                                    obj = rootView.findViewById(R.id.toolbarLayout);
                                                                    if(obj != null) {
                                                                        ConstraintLayout CL2 = (ConstraintLayout) obj;
                                                                        viewInt = R.id.topBar;
                                                                        obj = rootView.findViewById(R.id.topBar);
                                                                        if(obj != null) {
                                                                            LinearLayout LinLay = (LinearLayout) obj;
                                                                            viewInt = R.id.yellowdustbinCV;
                                                                            obj = rootView.findViewById(R.id.yellowdustbinCV);
                                                                            if(obj != null) {
                                                                                CardView CV7 = (CardView) obj;
                                                                                // The root itself is cast to ConstraintLayout, so a
                                                                                // layout whose root has another type fails here with
                                                                                // ClassCastException instead of the missing-view
                                                                                // message.
                                                                                ConstraintLayout CL3 = (ConstraintLayout) rootView;
                                                                                // Every found view is copied into the holder so
                                                                                // other classes reach them through views rather than
                                                                                // repeating findViewById.
                                                                                DashboardViews dBView = new DashboardViews();
                                                                                dBView.rootLayout = CL3;
                                                                                dBView.bmwTitle = TV1;
                                                                                dBView.arrowIcon = IV1;
                                                                                dBView.arrowIconBlack = IV2;
                                                                                dBView.arrowIconBlue = IV3;
                                                                                dBView.arrowIconRed = IV4;
                                                                                dBView.blackdustbinCV = CV3;
                                                                                dBView.bluedustbinCV = CV4;
                                                                                dBView.dropdownTextView = TV2;
                                                                                dBView.logoutButton = IB1;
                                                                                dBView.noDataLayout = RL1;
                                                                                dBView.progressBar = PB1;
                                                                                dBView.progressBarCardView = CV5;
                                                                                dBView.progressBarLayout = RL2;
                                                                                dBView.reddustbinCV = CV6;
                                                                                dBView.toolbar = CL1;
                                                                                dBView.toolbarLayout = CL2;
                                                                                dBView.topBar = LinLay;
                                                                                dBView.yellowdustbinCV = CV7;

                                                                                views = dBView;
                                                                                sessionManager = new PrefsAndDispatchHandler(this);
                                                                                // setContentView runs only after all views are
                                                                                // bound, so the listeners attached next sit on the
                                                                                // views actually on screen: action 0 on the yellow
                                                                                // card, 1 on logout, 2 on red, 3 on blue and 4 on
                                                                                // black.
                                                                                setContentView((ConstraintLayout) views.rootLayout);
                                                                                ((CardView) views.yellowdustbinCV).setOnClickListener(new DashboardClickListener(this,0));
                                                                                ((ImageButton) views.logoutButton).setOnClickListener(new DashboardClickListener(this,1));
                                                                                ((CardView) views.reddustbinCV).setOnClickListener(new DashboardClickListener(this,2));
                                                                                ((CardView) views.bluedustbinCV).setOnClickListener(new DashboardClickListener(this,3));
                                                                                ((CardView) views.blackdustbinCV).setOnClickListener(new DashboardClickListener(this,4));
                                                                                // Shown before the request is queued so no card or
                                                                                // dropdown can be tapped while locations load;
                                                                                // onCreate never clears it again, so it stays up
                                                                                // until setLoading(false) is called from elsewhere.
                                                                                setLoading(true);
                                                                                // The returned value is used as a RequestQueue;
                                                                                // checkBarcode and submitBagDetails make the same
                                                                                // call to queue their requests.
                                                                                RequestQueue requestQueue = com.google.firebase.b.i(this);
                                                                                // Method 1 is Volley's POST, sent with a null body;
                                                                                // LocationResponseListener mode 1 is passed as the
                                                                                // response listener and mode 2 as the error
                                                                                // listener.
                                                                                Request locationRequest = new com.android.volley.toolbox.JsonArrayRequest(
                                                                                    1,
                                                                                    ServiceUrls.BMW_LOCATIONS_URL,
                                                                                    null,
                                                                                    new LocationResponseListener(this,1),
                                                                                    new LocationResponseListener(this,2)
                                                                                );
                                                                                // 50,000 ms first timeout, one retry and backoff
                                                                                // multiplier 1.0: Volley adds timeout times
                                                                                // multiplier on each retry, so the retry waits up to
                                                                                // 100,000 ms and a request can run about 150 s
                                                                                // before the error listener fires.
                                                                                locationRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
                                                                                // Volley delivers callbacks on the main thread,
                                                                                // which is busy in onCreate, so the dropdown
                                                                                // listener set on the next line is in place before
                                                                                // any location callback runs.
                                                                                requestQueue.add(locationRequest);
                                                                                ((TextView) views.dropdownTextView).setOnClickListener(new DashboardClickListener(this,5));
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored ID into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewInt)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the holder so the destroyed view hierarchy is not kept alive; any later setLoading
        // or dropdown call would then throw NullPointerException.
        views = null;
    }

    // Posts the barcode check request
    public final void checkBarcode(String barcodeId, String Weight, String CollectedDate, String Color, AlertDialog dialog) {
        // The body carries only the barcode and the hospital code; the weight, collector text,
        // color and dialog are not sent here but are handed to ResponseHandler mode 0.
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("barcodeId", barcodeId);
            requestBody.put("hospitalCode", 98926);
            requestBody.toString();
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            e.getMessage();
            // If building the body fails, the overlay is cleared and the method returns without
            // queuing anything; the dialog is not dismissed, so the form stays open.
            setLoading(false);
            return;
        }

        // ResponseHandler mode 0 is built with every form value and the dialog, so whatever
        // handles the check's outcome can reach them without reading the views again.
        JsonBodyRequest request = new JsonBodyRequest(ServiceUrls.BMW_BARCODE_CHECK_URL,
                new ResponseHandler(this, barcodeId, Weight, CollectedDate, Color, dialog, 0),
                new LocationResponseListener(this, 3), requestBody, 0);

        // Same 50 s first timeout with one retry as the location request.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
        com.google.firebase.b.i(this).add(request);
    }
    // Posts the bag details
    public final void submitBagDetails(String barcodeId, String Weight,  String CollectedDate, String Color, AlertDialog dialog) {
        // Builds the save body from the form: barcode, numeric weight, collector text, a bag type
        // code chosen from the color, the hospital code as a string and the selected location.
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("hbnumBarcodeId", barcodeId);
            // Weight must be numeric text such as "2.5", which becomes 2.5; text like "abc" makes
            // parseDouble throw NumberFormatException, which this catch does not handle, so it
            // escapes the method without setLoading(false).
            requestBody.put("hbnumWeight", Double.parseDouble(Weight));
            requestBody.put("hstrCollectedBy", CollectedDate);
            int typeCode;
            // Colors map to codes Yellow 11, Red 12, Blue 13 and White 14, so the black card,
            // which passes White, saves as 14; any other name such as Green sends -1, and a null
            // color throws NullPointerException from the string switch.
            switch (Color) {
                case "Yellow":
                    typeCode = 11;
                    break;
                case "Red":
                    typeCode = 12;
                    break;
                case "Blue":
                    typeCode = 13;
                    break;
                case "White":
                    typeCode = 14;
                    break;
                default:
                    typeCode = -1;
            }
            requestBody.put("hnumBagtypeCode", typeCode);
            requestBody.put("hospitalCode", "98926");
            // locationId is read when the body is built, so a location changed after the dialog
            // opened is the one saved.
            requestBody.put("locId", locationId);
            requestBody.toString();
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            e.getMessage();
            // As in checkBarcode, a failed body clears the overlay and sends nothing.
            setLoading(false);
            return;
        }

        // The save gets its own modes, ResponseHandler 1 and LocationResponseListener 4, separate
        // from the 0 and 3 used by the barcode check.
        JsonBodyRequest request = new JsonBodyRequest(ServiceUrls.BMW_BAG_SAVE_URL,
                new ResponseHandler(this, barcodeId, Weight, Color, CollectedDate, dialog, 1),
                new LocationResponseListener(this, 4), requestBody, 1);

        // Same 50 s first timeout with one retry as the other requests.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
        com.google.firebase.b.i(this).add(request);
    }

    public final void showBarcodeExistDialog() {
        // Inflated with no parent because the dialog supplies its own container through setView.
        View dialogLayout = getLayoutInflater().inflate(R.layout.alert_barcode_exist, null);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogLayout)
                .setCancelable(true)
                .create();

        // The rounded background is applied only when the dialog has a window; otherwise the
        // dialog keeps its default frame.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_dialog_background));
        }

        View btnContinue = dialogLayout.findViewById(R.id.dialog_button);
        // The dialog is also cancelable with back, so this button is not the only way to close it.
        btnContinue.setOnClickListener(new DialogDismissListener(dialog,2));

        dialog.show();
    }

    public final void showBarcodeNotFoundDialog() {
        // Cancelable is left at the builder default, and the same rounded background as the
        // barcode-exist dialog is applied.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_barcode_not_found, null);
        builder.setView(dialogView);

        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_dialog_background));
        }

        TextView tv1 = dialogView.findViewById(R.id.dialog_title);
        TextView tv2 = dialogView.findViewById(R.id.dialog_message);
        Button btn1 = dialogView.findViewById(R.id.dialog_button_ok);

        // Only the OK button gets a listener; the title and message views are looked up but keep
        // the text from the layout.
        btn1.setOnClickListener(new DialogDismissListener(dialog,3));

        dialog.show();
    }
    /**
     * Reassigned each time showCollectionDialog runs, so after several openings it refers to the
     * latest dialog's views.
     */
    public p dialogBinding;
    public final void showCollectionDialog(String color) {
        // Uses the same lookup chain as onCreate: viewInt follows each ID so a missing view is
        // reported by name, and the root must be a CardView.
        View rootView = getLayoutInflater().inflate(R.layout.bmw_alert_dialog, null, false);
        int viewInt = R.id.LocationSpinner;

        Object obj = rootView.findViewById(R.id.LocationSpinner);
        if(obj != null) {
            TextInputLayout TintLay = (TextInputLayout) obj;
            viewInt = R.id.LocationSpinners;
            obj = rootView.findViewById(R.id.LocationSpinners);
            if(obj != null) {
                AutoCompleteTextView ACTV = (AutoCompleteTextView) obj;
                viewInt = R.id.btnAddMore;
                obj = rootView.findViewById(R.id.btnAddMore);
                if(obj != null) {
                    Button B1 = (Button) obj;
                    viewInt = R.id.btnSave;
                    obj = rootView.findViewById(R.id.btnSave);
                    if(obj != null) {
                        AppCompatButton ACB1 = (AppCompatButton) obj;
                        viewInt = R.id.closeButton;
                        obj = rootView.findViewById(R.id.closeButton);
                        if(obj != null) {
                            ImageView IV5 = (ImageView) obj;
                            viewInt = R.id.collectedbyEditText;
                            obj = rootView.findViewById(R.id.collectedbyEditText);
                            if(obj != null) {
                                EditText ET1 = (EditText) obj;
                                viewInt = R.id.dateEditText;
                                obj = rootView.findViewById(R.id.dateEditText);
                                if(obj != null) {
                                    EditText ET2 = (EditText) obj;
                                    viewInt = R.id.editTextBrNo;
                                    obj = rootView.findViewById(R.id.editTextBrNo);
                                    if(obj != null) {
                                        EditText ET3 = (EditText) obj;
                                        viewInt = R.id.imageViewBarcodeScanner;
                                        obj = rootView.findViewById(R.id.imageViewBarcodeScanner);
                                        if(obj != null) {
                                            ImageButton IB2 = (ImageButton) obj;
                                            viewInt = R.id.weightEditText;
                                            obj = rootView.findViewById(R.id.weightEditText);
                                            if(obj != null) {
                                                EditText ET4 = (EditText) obj;
                                                // All eleven found views are passed to the binding
                                                // constructor, root first, and the dialog's content
                                                // view is taken back out of the binding.
                                                this.dialogBinding = new p((CardView) rootView, TintLay, ACTV, B1, ACB1, IV5, ET1, ET2, ET3, IB2, ET4);

                                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                                                dialogBuilder.setView((CardView) dialogBinding.a_3);
                                                AlertDialog dialog = dialogBuilder.create();

                                                // The corner-radius background is applied only when
                                                // the dialog has a window.
                                                if (dialog.getWindow() != null) {
                                                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertview_cornor_radius);
                                                }

                                                ((ImageButton) dialogBinding.j).setOnClickListener(new DashboardClickListener(this,6));

                                                ((ImageView) dialogBinding.f).setOnClickListener(new DialogDismissListener(dialog, 1));

                                                ((AppCompatButton) dialogBinding.e).setOnClickListener(new DispatchClickListener(this, color, dialog, 6));

                                                ((Button) dialogBinding.d).setOnClickListener(new ClickDispatcher(6, this, color));

                                                // Listeners are attached before show. The scanner
                                                // button uses DashboardClickListener action 6, which
                                                // falls to its camera-permission and scanner branch.
                                                // The close icon dismisses the dialog. The save and
                                                // add-more buttons each receive this call's color.
                                                dialog.show();
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewInt)));
    }
    /**
     * Must run only while views is set; after onDestroy it throws NullPointerException.
     */
    public final void setLoading(boolean load) {
        // true makes the progress card visible and raises it above its siblings so it is drawn
        // over the dashboard.
        if (load) {
            ((CardView) views.progressBarCardView).setVisibility(View.VISIBLE);
            ((CardView) views.progressBarCardView).bringToFront();
            // FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so no card, button or
            // dropdown reacts until the flag is cleared.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
        } else {
            ((CardView) views.progressBarCardView).setVisibility(View.GONE);
            // Clearing the flag restores touch handling; calling with false when the card is
            // already gone just repeats the same state.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
