/*
 * Row click listener that acts on the list or fragment held as target. Kind 2 copies a tariff
 * row's checked state onto its view. Kind 1 replaces the report list with a report table for the
 * clicked row.
 */
package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrano.aiimsgeneric.billing.TariffDetails;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import com.example.aiims_rx_creation.util.ResponseHandler;
import com.lanrano.aiimsgeneric.LabReports.Trends.MyReportsListFragment;
import com.lanrano.aiimsgeneric.LabReports.Trends.ReportTableFragment;
import com.lanrano.aiimsnagpur.R;

/**
 * The app's list-item click dispatcher under a shrunk name in a library package: `kind` picks what
 * a click on a row does to `target`. Kind 2: a tariff row of TariffDetails; the list is in multiple
 * choice mode, and the row's checked state is shown on its view.
 */
public final class y2 implements AdapterView.OnItemClickListener {
    public final Object target;
    public final int kind;

    public y2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 2: {
                ListView list = ((TariffDetails) target).tariffListView;
                // The ListView updates the row's checked state before calling this listener, so
                // isItemChecked already returns the new state, and setActivated lets the row's
                // background show it.
                view.setActivated(list.isItemChecked(position));
                break;
            }

            case 1: {
                // For kind 1 the target is a ResponseHandler whose owner field holds the report
                // list fragment. The swap goes through that fragment's parent fragment manager.
                MyReportsListFragment list = (MyReportsListFragment) ((ResponseHandler) target).owner;
                Fragment table = new ReportTableFragment();
                Bundle args = new Bundle();
                // Only the row position is passed, under the key testvalue; no row data goes with
                // it.
                args.putInt("testvalue", position);
                table.setArguments(args);
                // addToBackStack lets Back return from the table to the list.
                list.getParentFragmentManager().beginTransaction().replace(R.id.container, table).addToBackStack(null).commit();
                break;
            }
            default:
                break;
        }
    }
}
