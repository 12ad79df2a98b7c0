package androidx.appcompat.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.example.aiims_rx_creation.util.ResponseHandler;
import com.lanrano.aiimsgeneric.LabReports.Trends.MyReportsListFragment;
import com.lanrano.aiimsgeneric.LabReports.Trends.ReportTableFragment;
import com.lanrano.aiimsnagpur.R;

/**
 * The app's list-item click dispatcher under a shrunk name in a library package: `kind` picks what
 * a click on a row does to `target`. Kind 1: a test of the lab trends list (target: the
 * ResponseHandler that filled MyReportsListFragment) opens that test's table (ReportTableFragment,
 * argument "testvalue" = the row's index in the reply).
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
            case 1: {
                MyReportsListFragment list = (MyReportsListFragment) ((ResponseHandler) target).owner;
                Fragment table = new ReportTableFragment();
                Bundle args = new Bundle();
                args.putInt("testvalue", position);
                table.setArguments(args);
                list.getParentFragmentManager().beginTransaction().replace(R.id.container, table).addToBackStack(null).commit();
                break;
            }
            default:
                break;
        }
    }
}
