package com.lanrano.aiimsgeneric.LabReports;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import java.security.InvalidParameterException;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This one adapter serves four lists, chosen by the constructor: 0 is report parameters, 1 is
 * report rows with test-name chips, 2 is string options and 3 is month pages. items and extra are
 * cast according to viewType, so each must hold what that constructor stored.
 */
public final class LabReportAdapter extends RecyclerView.Adapter
        implements com.wdullaer.materialdatetimepicker.date.p {

    public final int viewType;
    public final Object items;
    public Object extra;

    public LabReportAdapter(String createdDate, ArrayList<ReportListParamsDetails> list) {
        this.items = list;
        this.extra = createdDate;
        viewType = 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The switch keys on the fixed field, not on the viewType argument, so every row of one
        // adapter gets the same layout.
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
                FlexItemViewHolder viewHol = new FlexItemViewHolder(inflate1);
                viewHol.titleText = inflate1.findViewById(R.id.testname);
                viewHol.statusText = inflate1.findViewById(R.id.testdate);
                viewHol.iconImage = inflate1.findViewById(R.id.pdfImageView);
                viewHol.subtitleText = inflate1.findViewById(R.id.moreButton);
                viewHol.tagsLayout = inflate1.findViewById(R.id.testNameContainer);

                return viewHol;

            case 2:

                View view = LayoutInflater.from(parent.getContext())
                        .inflate(com.example.imeddeskchatbot.R.layout.adapter_create_new, parent, false);

                return new SuggestionViewHolder(view);


            default:

                Context context = parent.getContext();
                com.wdullaer.materialdatetimepicker.date.s view2 = new com.wdullaer.materialdatetimepicker.date.s(
                        context, (com.wdullaer.materialdatetimepicker.date.a_2) items);
                view2.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                view2.setClickable(true);
                view2.setOnDayClickListener(this);
                return new com.wdullaer.materialdatetimepicker.date.n(view2);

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
                // A null result prints as "Result null".
                String result = MessageFormat.format("{0}{1}", "Result ", proxyReportList.result);
                viewHolder.testResult.setText(result);

                // For viewType 0, extra is the createdDate string, and the same date appears on
                // every row.
                String inputDate = (String) extra;  // Original date format

                // This drops the time from "dd-MMM-yyyy HH:mm". Month names follow the default
                // locale. On a parse failure the raw string is shown unchanged.
                try {
                    SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.getDefault());
                    Date date = inputFormat.parse(inputDate);  // Parse the input date string

                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());  // New date format

                    inputDate = outputFormat.format(date);  // Format the date
                } catch (ParseException e) {
                    e.printStackTrace();  // Log any parsing errors
                }

                viewHolder.testDate.setText(inputDate);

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

                // third is split on commas and each name is trimmed in the chip. For example,
                // "CBC, LFT,KFT,TSH" gives 4 names, shows 3 chips and adds "...More".
                String[] testNames = item.third.split(",");
                int totalTests = testNames.length;

                // Holders are recycled, so old chips must be removed before new ones are added.
                vh.tagsLayout.removeAllViews();

                int maxVisibleTests = 3;

                // Display the first test names as tags
                int numberOfTestsToShow = Math.min(maxVisibleTests, totalTests);
                for (int i = 0; i < numberOfTestsToShow; i++) {
                    addTestNameChip(testNames[i], vh.tagsLayout, i);
                }

                // Exactly 3 names shows no "...More".
                if (totalTests > maxVisibleTests) {
                    vh.subtitleText.setVisibility(View.VISIBLE);
                    vh.subtitleText.setText("...More");

                    vh.subtitleText.setOnClickListener(new MultiActionClickListener(this, vh, testNames, maxVisibleTests, 0));

                } else {
                    // The view is hidden explicitly because a recycled holder may have shown it.
                    vh.subtitleText.setVisibility(View.GONE);
                }

                // Bind the test date
                String dateStr = item.first;
                // When first is null, statusText keeps whatever text it already had.
                if (dateStr != null) {
                    // Only the text before the first space is parsed, so "yyyy-MM-dd HH:mm:ss" is
                    // shown as "dd-MM-yyyy".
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
                vh.iconImage.setOnClickListener(l);
                break;


            case 2:
                SuggestionViewHolder viewHolder1 = (SuggestionViewHolder) holder;

                List<String> list1 = (List<String>) items;

                String creatName = list1.get(position);

                viewHolder1.nameView.setText(creatName);

                viewHolder1.itemView.setOnClickListener(new OptionClickListener(16, this, creatName));

                break;
            default:
                // Month page of the date picker: set up the month view for this position
                com.wdullaer.materialdatetimepicker.date.n monthHolder = (com.wdullaer.materialdatetimepicker.date.n) holder;
                com.wdullaer.materialdatetimepicker.date.g controller = (com.wdullaer.materialdatetimepicker.date.g) items;
                com.wdullaer.materialdatetimepicker.date.m selectedDay = (com.wdullaer.materialdatetimepicker.date.m) extra;
                // The page's month is the start month plus the position, wrapped into 0 to 11,
                // with the carry added to the year on the next line. For example, start month 10
                // at position 3 gives 13, so month 1 and yearOffset 1.
                int month = (((com.wdullaer.materialdatetimepicker.date.l) controller.a0).b().get(Calendar.MONTH) + position) % 12;
                int yearOffset = (((com.wdullaer.materialdatetimepicker.date.l) controller.a0).b().get(Calendar.MONTH) + position) / 12;
                int year = controller.t() + yearOffset;
                // The selected day is marked only on the page whose year and month equal
                // selectedDay.b and selectedDay.c; every other page gets -1.
                int selectedDayOfMonth = selectedDay.b == year && selectedDay.c == month ? selectedDay.d : -1;
                com.wdullaer.materialdatetimepicker.date.q monthView = (com.wdullaer.materialdatetimepicker.date.q) monthHolder.itemView;
                int weekStart = controller.F;
                if (month == -1 && year == -1) {
                    throw new InvalidParameterException("You must specify month and year for this view");
                }
                monthView.m = selectedDayOfMonth;
                monthView.h_2 = month;
                monthView.i_2 = year;
                com.wdullaer.materialdatetimepicker.date.g monthController = (com.wdullaer.materialdatetimepicker.date.g) monthView.a;
                Calendar today = Calendar.getInstance(monthController.v(), monthController.Y);
                // The today flag and day are reset before the scan, so a recycled page does not
                // keep a mark from another month.
                monthView.l = false;
                monthView.n_2 = -1;
                Calendar calendar = monthView.r;
                calendar.set(Calendar.MONTH, monthView.h_2);
                calendar.set(Calendar.YEAR, monthView.i_2);
                // The calendar is moved to day 1 so that DAY_OF_WEEK gives the weekday the month
                // starts on.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                monthView.E = calendar.get(Calendar.DAY_OF_WEEK);
                // A weekStart of -1 falls back to the calendar's own first day of the week.
                if (weekStart != -1) {
                    monthView.o = weekStart;
                } else {
                    monthView.o = calendar.getFirstDayOfWeek();
                }
                monthView.q = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                // Mark today if it falls in this month
                int day = 0;
                while (day < monthView.q) {
                    day++;
                    if (monthView.i_2 == today.get(Calendar.YEAR) && monthView.h_2 == today.get(Calendar.MONTH)
                            && day == today.get(Calendar.DAY_OF_MONTH)) {
                        monthView.l = true;
                        monthView.n_2 = day;
                    }
                }
                // Number of week rows needed
                int cells = monthView.a() + monthView.q;
                int columns = monthView.p;
                monthView.u = cells / columns + (cells % columns > 0 ? 1 : 0);
                monthView.t.p(-1, 1);
                monthHolder.itemView.invalidate();


        }
    }

    /**
     * Backgrounds alternate by the parity of testNumber. Padding and margins are raw pixels.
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
        layoutParams.setMargins(0, 0, 12, 12);
        testNameText.setLayoutParams(layoutParams);


        container.addView(testNameText);
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0:
                List<ReportListParamsDetails> list = (List<ReportListParamsDetails>) items;
                return list.size();

            case 1:
                List<TextTriple> list1 = (List<TextTriple>) items;
                return list1.size();

            case 2:
                List<String> list2 = (List<String>) items;
                return list2.size();

            default:
                Calendar calTo = ((com.wdullaer.materialdatetimepicker.date.l)
                        ((com.wdullaer.materialdatetimepicker.date.g) items).a0).a();
                Calendar calFrom = ((com.wdullaer.materialdatetimepicker.date.l)
                        ((com.wdullaer.materialdatetimepicker.date.g) items).a0).b();
                // This counts months inclusively from the start to the end. For example, January
                // of year Y to March of Y+1 gives (1 + 2 + 12(Y+1)) - (0 + 12Y) = 15 pages.
                return (1 + calTo.get(Calendar.MONTH) + 12 * calTo.get(Calendar.YEAR))
                        - (calFrom.get(Calendar.MONTH) + 12 * calFrom.get(Calendar.YEAR));
        }
    }

    @Override
    public long getItemId(int position) {
        switch (viewType) {
            // Stable IDs are turned on only by the constructor that sets viewType 3. On those
            // pages the position always maps to the same month, so the position serves as the ID.
            case 3:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    public static void saveReportAndOpen(Context context, String base64Text, String fileName) {
        // targetPath and myDir name the same directory; fullPath is built by joining strings.
        final String targetPath = context.getFilesDir() + "/myReports/";
        File myDir = new File(context.getFilesDir(), "myReports");
        String fullPath = targetPath + fileName;
        // Base64.decode runs outside the try, so an IllegalArgumentException from bad input
        // reaches the caller.
        byte[] decodedBytes = Base64.decode(base64Text, Base64.DEFAULT);

        try {
            if (!myDir.exists()) {
                myDir.mkdirs();
            }

            // false overwrites any existing file of the same name.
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
            Toast.makeText(context, "Please grant storage permission.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    public LabReportAdapter(com.wdullaer.materialdatetimepicker.date.a_2 c) {
        viewType = 3;
        this.items = c;
        long now = System.currentTimeMillis();
        // extra is first set to today in the zone from v(), then setExtraAndRefresh below replaces
        // it with the value from u().
        TimeZone zone = ((com.wdullaer.materialdatetimepicker.date.g) items).v();
        com.wdullaer.materialdatetimepicker.date.m today = new com.wdullaer.materialdatetimepicker.date.m();
        today.e = zone;
        today.a(now);
        extra = today;
        setExtraAndRefresh(((com.wdullaer.materialdatetimepicker.date.g) items).u());
        setHasStableIds(true);
    }

    public LabReportAdapter(ArrayList<TextTriple> list, CardView checkBoxLayout) {
        this.items = list;
        this.extra = checkBoxLayout;
        this.viewType = 1;
        // The card is hidden as soon as the adapter is built.
        checkBoxLayout.setVisibility(View.GONE);
    }


    public LabReportAdapter(ArrayList<String> creat, OptionSource popup) {

        this.items = creat;
        this.extra = popup;
        this.viewType = 2;

    }

    /**
     * This replaces extra and redraws every row.
     */
    public void setExtraAndRefresh(com.wdullaer.materialdatetimepicker.date.m calendarDay) {

        this.extra = calendarDay;
        notifyDataSetChanged();
    }


}
