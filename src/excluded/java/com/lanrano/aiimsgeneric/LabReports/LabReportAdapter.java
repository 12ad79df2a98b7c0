/*
 * Adapts a date picker's months to a RecyclerView in view type 3, one page per month from the
 * controller's start calendar through its end calendar inclusive. Creating a page builds a month
 * view that reports day clicks back to this adapter. Binding derives the page's month and year
 * from its position, marks the selected day held in extra and today's date, and sizes the grid in
 * week rows. setExtraAndRefresh later swaps the selection and rebinds every page.
 */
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

/*
 * Third-party internals cut unchanged from src/main/java/com/lanrano/aiimsgeneric/LabReports/LabReportAdapter.java
 * (convention 3 of the project notes): library code merged into this app class by the
 * shrinker, under shrunk names that no served library version has. Not compiled.
 */
final class LabReportAdapter extends RecyclerView.Adapter implements com.wdullaer.materialdatetimepicker.date.p {

    // view type 3: materialdatetimepicker MonthAdapter internals (the month-view branches of onCreateViewHolder, onBindViewHolder, getItemCount and getItemId, the date.a_2 constructor, setExtraAndRefresh, implements date.p)
            default:

                /**
                 * Each page is a month view built from the parent's context and the controller in
                 * items, and it fills the parent in both directions, so one month occupies the
                 * whole page.
                 */
                Context context = parent.getContext();
                com.wdullaer.materialdatetimepicker.date.s view2 = new com.wdullaer.materialdatetimepicker.date.s(
                        context, (com.wdullaer.materialdatetimepicker.date.a_2) items);
                view2.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                view2.setClickable(true);
                /**
                 * This adapter is the listener for every page it creates, so day taps from all
                 * months arrive at the same object.
                 */
                view2.setOnDayClickListener(this);
                return new com.wdullaer.materialdatetimepicker.date.n(view2);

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
                /**
                 * today is built with the controller's time zone from v() and the locale-typed Y,
                 * so the today mark follows the picker's zone rather than the device default.
                 */
                Calendar today = Calendar.getInstance(monthController.v(), monthController.Y);
                // The today flag and day are reset before the scan, so a recycled page does not
                // keep a mark from another month.
                monthView.l = false;
                monthView.n_2 = -1;
                Calendar calendar = monthView.r;
                /**
                 * Calendar resolves its fields lazily. Setting day 1 before the get below also
                 * keeps a leftover day such as 31 from rolling February over into March.
                 */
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
                /**
                 * Days in this month, with leap years counted: 29 for February of a leap year, 30
                 * for April.
                 */
                monthView.q = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                // Mark today if it falls in this month
                int day = 0;
                /**
                 * day runs from 1 to q inclusive, and at most one day can match today, only when
                 * year and month match too, so l stays false on every other page.
                 */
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
                /**
                 * The row count is cells divided by columns, rounded up: with 7 columns, 35 cells
                 * give 5 rows and 36 cells give 6.
                 */
                monthView.u = cells / columns + (cells % columns > 0 ? 1 : 0);
                monthView.t.p(-1, 1);
                /**
                 * invalidate makes the recycled view redraw with the fields just set instead of
                 * its previous month.
                 */
                monthHolder.itemView.invalidate();

            default:
                /**
                 * calFrom comes from the same b() that binding adds position to, so position 0 is
                 * the start month; a start and end in the same month give a count of 1.
                 */
                Calendar calTo = ((com.wdullaer.materialdatetimepicker.date.l)
                        ((com.wdullaer.materialdatetimepicker.date.g) items).a0).a();
                Calendar calFrom = ((com.wdullaer.materialdatetimepicker.date.l)
                        ((com.wdullaer.materialdatetimepicker.date.g) items).a0).b();
                // This counts months inclusively from the start to the end. For example, January
                // of year Y to March of Y+1 gives (1 + 2 + 12(Y+1)) - (0 + 12Y) = 15 pages.
                return (1 + calTo.get(Calendar.MONTH) + 12 * calTo.get(Calendar.YEAR))
                        - (calFrom.get(Calendar.MONTH) + 12 * calFrom.get(Calendar.YEAR));

            // Stable IDs are turned on only by the constructor that sets viewType 3. On those
            // pages the position always maps to the same month, so the position serves as the ID.
            case 3:
                return position;

    /**
     * c is stored in items and cast to date.g here and on every bind, so it must be of that type
     * as well.
     */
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
        // RecyclerView.Adapter throws IllegalStateException if setHasStableIds is called once
        // observers are registered, so it must run here; the earlier notifyDataSetChanged has no
        // observers to reach yet.
        setHasStableIds(true);
    }

    /**
     * This replaces extra and redraws every row.
     */
    public void setExtraAndRefresh(com.wdullaer.materialdatetimepicker.date.m calendarDay) {

        // Binding reads extra for each page, so a full rebind is what clears the mark on the old
        // selected page and places it on the new one.
        this.extra = calendarDay;
        notifyDataSetChanged();
    }
}
