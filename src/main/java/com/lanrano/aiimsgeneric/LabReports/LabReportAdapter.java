/*
 * A single RecyclerView adapter serves three list modes, and the constructor that runs picks the
 * mode: lab parameter rows that share one report date, report cards with test-name chips, a date
 * and a PDF icon, or plain string suggestions. The mode is held in the final viewType field.
 * onCreateViewHolder, onBindViewHolder and getItemCount all switch on that field, so every row in
 * one adapter uses the same layout. The items and extra fields are untyped and cast per mode, so
 * each constructor's list must match what the binding code casts it to.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrano.aiimsgeneric.adapter.DispatchClickListener;
import com.lanrano.aiimsgeneric.adapter.FlexItemViewHolder;
import com.lanrano.aiimsgeneric.adapter.MultiActionClickListener;
import com.lanrano.aiimsgeneric.model.TextTriple;
import com.lanrano.aiimsnagpur.R;
import com.example.imeddeskchatbot.BottomSheet.OptionSource;
import com.example.imeddeskchatbot.BottomSheet.SuggestionViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LabReportAdapter extends RecyclerView.Adapter {

    /**
     * Set only by the constructors: 0 for parameter rows, 1 for TextTriple report cards, 2 for
     * string suggestions.
     */
    public final int viewType;
    public final Object items;
    /**
     * Holds the created-date string in mode 0, the CardView in mode 1 and the OptionSource in mode
     * 2; in this adapter only mode 0 reads it back.
     */
    public Object extra;

    /**
     * Mode 0 constructor; createdDate should match "dd-MMM-yyyy HH:mm" so that the bind step can
     * drop the time part.
     */
    public LabReportAdapter(String createdDate, ArrayList<ReportListParamsDetails> list) {
        this.items = list;
        this.extra = createdDate;
        viewType = 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The switch uses the field, not the viewType parameter, so the layout depends only on
        // which constructor built the adapter.
        switch (this.viewType) {

            case 0:

                View inflate = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_test_history, parent, false);

                return new ReportViewHolder(inflate);

            case 1:
                View inflate1 = LayoutInflater.from(parent.getContext())
                        .inflate(
                                R.layout.item_newreport_details,
                                parent,
                                false
                        );
                // Wires the inflated views into the holder's generic slots: the "more" button
                // becomes subtitleText and the chip container becomes tagsLayout.
                FlexItemViewHolder viewHol = new FlexItemViewHolder(inflate1);
                viewHol.titleText = inflate1.findViewById(R.id.testname);
                viewHol.statusText = inflate1.findViewById(R.id.testdate);
                viewHol.iconImage = inflate1.findViewById(R.id.pdfImageView);
                viewHol.subtitleText = inflate1.findViewById(R.id.moreButton);
                viewHol.tagsLayout = inflate1.findViewById(R.id.testNameContainer);

                return viewHol;

            // Mode 2 and any unknown value share the suggestion layout from the chatbot module.
            case 2:
            default:

                View view = LayoutInflater.from(parent.getContext())
                        .inflate(com.example.imeddeskchatbot.R.layout.adapter_create_new, parent, false);

                return new SuggestionViewHolder(view);



        }


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        switch (viewType) {
            case 0:

                ReportViewHolder viewHolder = (ReportViewHolder) holder;

                List<ReportListParamsDetails> list = (List<ReportListParamsDetails>) items;

                ReportListParamsDetails proxyReportList = list.get(position);


                viewHolder.testName.setText(proxyReportList.parameterName);
                String result = MessageFormat.format("{0}{1}", "Result ", proxyReportList.result);
                viewHolder.testResult.setText(result);

                // If parsing fails, the raw string is shown unchanged; the month abbreviation must
                // match the device's default locale to parse.
                String inputDate = (String) extra;  // Original date format

                try {
                    SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.getDefault());
                    Date date = inputFormat.parse(inputDate);  // Parse the input date string

                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());  // New date format

                    inputDate = outputFormat.format(date);  // Format the date
                } catch (ParseException e) {
                    e.printStackTrace();  // Log any parsing errors
                }

                viewHolder.testDate.setText(inputDate);

                // The range label below is built from totRefRange in both branches.
                String result2 = proxyReportList.totRefRange;
                String result1 = proxyReportList.toRefRange;

                if (result1 == null || result1.isEmpty()) {

                    viewHolder.testRange.setText(MessageFormat.format("{0}{1}", "Range ", result2));

                } else {

                    viewHolder.testRange.setText(MessageFormat.format("{0}{1}", "Range ", result2));

                }

                break;
            case 1:
                //Adapter for Test Name

                FlexItemViewHolder vh = (FlexItemViewHolder) holder;
                TextTriple item = (TextTriple) ((List) items).get(position);

                // The third field is a comma-separated list; "A,B,C,D" gives four names, so chips
                // A, B and C are shown along with "...More". An empty string still yields one
                // empty chip.
                String[] testNames = item.third.split(",");
                int totalTests = testNames.length;

                // Recycled holders keep the chips of their previous row, so the container is
                // cleared before new chips are added.
                vh.tagsLayout.removeAllViews();

                int maxVisibleTests = 3;

                // Display the first test names as tags
                int numberOfTestsToShow = Math.min(maxVisibleTests, totalTests);
                for (int i = 0; i < numberOfTestsToShow; i++) {
                    addTestNameChip(testNames[i], vh.tagsLayout, i);
                }

                if (totalTests > maxVisibleTests) {
                    vh.subtitleText.setVisibility(View.VISIBLE);
                    vh.subtitleText.setText("...More");

                    // The listener receives the full name array and the cutoff of 3, together with
                    // this adapter and holder.
                    vh.subtitleText.setOnClickListener(new MultiActionClickListener(this, vh, testNames, maxVisibleTests, 0));

                } else {
                    // Hidden explicitly because a recycled holder may have shown the button for an
                    // earlier row.
                    vh.subtitleText.setVisibility(View.GONE);
                }

                // Bind the test date
                String dateStr = item.first;
                // When first is null, statusText keeps whatever text the recycled holder last had.
                if (dateStr != null) {
                    // Only the text before the first space is parsed, as yyyy-MM-dd, and it is
                    // shown as dd-MM-yyyy; on failure "Invalid Date" replaces it.
                    String datePart = dateStr.split(" ")[0];
                    try {
                        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                        Date date = parser.parse(datePart);
                        vh.statusText.setText(formatter.format(date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        vh.statusText.setText("Invalid Date");
                    }
                }

                // Handle icon/PDF view
                DispatchClickListener l = new DispatchClickListener(this, item, vh, 0);
                // Each bind attaches a new DispatchClickListener carrying the current item, so the
                // icon click acts on this row's data.
                vh.iconImage.setOnClickListener(l);
                break;


            case 2:
                SuggestionViewHolder viewHolder1 = (SuggestionViewHolder) holder;

                List<String> list1 = (List<String>) items;

                String creatName = list1.get(position);

                viewHolder1.nameView.setText(creatName);

                // The click hands this adapter and the chosen text to ClickDispatcher.
                viewHolder1.itemView.setOnClickListener(new ClickDispatcher(16, this, creatName));

                break;


        }
    }

    /**
     * Builds one chip per name; the background alternates by index parity, so indexes 0 and 2 get
     * testname_packets and index 1 gets testname_packet2. Padding and margins are raw pixel
     * values.
     */
    public static void addTestNameChip(String testName, FlexboxLayout container, int testNumber) {
        // Create TextView for each test name
        TextView testNameText = new TextView(container.getContext());
        testNameText.setText(testName.trim()); // Remove any extra spaces

        if (testNumber % 2 == 0) {
            testNameText.setBackgroundResource(R.drawable.testname_packets);
        } else {
            testNameText.setBackgroundResource(R.drawable.testname_packet2);
        }

        testNameText.setTextColor(Color.BLACK);
        testNameText.setPadding(20, 15, 20, 15);

        // Add margin between items
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Right and bottom margins of 12 space the chips apart as the flexbox wraps them onto new
        // lines.
        layoutParams.setMargins(0, 0, 12, 12);
        testNameText.setLayoutParams(layoutParams);


        container.addView(testNameText);
    }

    @Override
    public int getItemCount() {
        // Casts items according to the mode, so the count is the size of the list passed to the
        // constructor.
        switch (viewType) {
            case 0:
                List<ReportListParamsDetails> list = (List<ReportListParamsDetails>) items;
                return list.size();

            case 1:
                List<TextTriple> list1 = (List<TextTriple>) items;
                return list1.size();

            case 2:
            default:
                List<String> list2 = (List<String>) items;
                return list2.size();

        }
    }

    @Override
    public long getItemId(int position) {
        // Every mode falls to the default, so ids come from the base adapter, which returns NO_ID.
        switch (viewType) {
            default:
                return super.getItemId(position);
        }
    }

    /**
     * Decodes the base64 text, writes it to myReports/fileName under the app files directory
     * (replacing any existing file), then opens ViewPdfLabReportActivity with the path under the
     * "imagepath" extra. The decode runs before the try, so malformed base64 throws to the caller.
     */
    public static void saveReportAndOpen(Context context, String base64Text, String fileName) {
        final String targetPath = context.getFilesDir() + "/myReports/";
        File myDir = new File(context.getFilesDir(), "myReports");
        String fullPath = targetPath + fileName;
        byte[] decodedBytes = Base64.decode(base64Text, Base64.DEFAULT);

        try {
            // The mkdirs result is not checked; if the folder cannot be made, opening the stream
            // fails and control goes to the catch.
            if (!myDir.exists()) {
                myDir.mkdirs();
            }

            FileOutputStream fos = new FileOutputStream(fullPath, false);
            fos.write(decodedBytes);
            fos.flush();
            fos.close();
            Toast.makeText(context, "Report saved to " + fullPath, Toast.LENGTH_SHORT).show();

            // Open PDF view with intent
            Intent intent = new Intent(context, ViewPdfLabReportActivity.class);
            intent.putExtra("imagepath", fullPath); // pass the saved file path
            context.startActivity(intent);

        } catch (Exception e) {
            // Every exception in the try, whatever its cause, shows this same message.
            Toast.makeText(context, "Please grant storage permission.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }



    /**
     * Mode 1 constructor; it hides the given CardView as soon as the adapter is created.
     */
    public LabReportAdapter(ArrayList<TextTriple> list, CardView checkBoxLayout) {
        this.items = list;
        this.extra = checkBoxLayout;
        this.viewType = 1;
        checkBoxLayout.setVisibility(View.GONE);
    }


    /**
     * Mode 2 constructor; the popup is stored in extra only.
     */
    public LabReportAdapter(ArrayList<String> creat, OptionSource popup) {

        this.items = creat;
        this.extra = popup;
        this.viewType = 2;

    }



}
