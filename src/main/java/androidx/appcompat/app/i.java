package androidx.appcompat.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.lanrano.aiimsgeneric.ABDMHealthId.AuthMethodItem;
import com.lanrano.aiimsgeneric.ABDMHealthId.LinkGenerateOTP;

/** The app's list item click dispatcher: `kind` picks what a click does to `target`. */
public final class i implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public i(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 2: {
                // The authentication method chosen for linking a health ID.
                LinkGenerateOTP activity = (LinkGenerateOTP) target;
                AuthMethodItem item = (AuthMethodItem) ((ArrayAdapter) data).getItem(position);
                activity.authMethod = item.name;
                activity.authMethodCode = item.code;
                activity.authMethodInput.setCursorVisible(false);
                break;
            }
            default:
                break;
        }
    }
}
