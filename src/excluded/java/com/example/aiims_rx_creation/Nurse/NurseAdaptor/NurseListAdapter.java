/*
 * Adapter logic for a list of installed apps. The constructor stores the list and its
 * collaborators. The row branches inflate one layout per item, then fill it from the matching
 * element of values: a label, an icon looked up through the PackageManager, and a click listener
 * built from this adapter and the item.
 */
package com.example.aiims_rx_creation.Nurse.NurseAdaptor;

import com.payu.upisdk.j;
import com.payu.upisdk.upiintent.d;

// PayU UPI SDK's package-list adapter (mode 2), cut from src/main/java.
public final class NurseListAdapter {
    /**
     * values must hold only upiintent.b elements, because binding casts every element it reads to
     * that type.
     */
    public NurseListAdapter(ArrayList appList, Activity activity, j upiSdk, com.payu.upisdk.upiinterface.a_2 upiInterface) {
        this.mode = 2;
        this.values = appList;
        this.ctx = activity;
        this.patientDetails = upiInterface;
        this.helper = upiSdk;
    }


    // onCreateViewHolder, mode 2
            default: {
                // attachToRoot is false, so the RecyclerView adds the row itself, while parent
                // still supplies the layout params.
                View itemView = LayoutInflater.from((Context) ctx)
                        .inflate(com.payu.upisdk.f.cb_layout_package_list, parent, false);
                return new d(itemView);
            }

    // onBindViewHolder, mode 2
            default: {
                d appHolder = (d) holder;
                // Reads the holder's current adapter position rather than the position argument.
                com.payu.upisdk.upiintent.b app = (com.payu.upisdk.upiintent.b) values.get(appHolder.getAdapterPosition());
                appHolder.b.setText(app.a);
                ImageView appIcon = appHolder.a;
                Context context = (Context) ctx;
                String packageName = app.b;
                // Stays null when the package is not installed or the lookup throws, which clears
                // the icon below instead of keeping a recycled one.
                Drawable drawable = null;
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                    drawable = context.getPackageManager().getApplicationIcon(packageInfo.applicationInfo);
                } catch (PackageManager.NameNotFoundException e) {
                    e.getMessage();
                    synchronized (com.payu.upisdk.util.a_2.class) {}
                } catch (RuntimeException e) {
                    e.getMessage();
                    synchronized (com.payu.upisdk.util.a_2.class) {}
                }
                appIcon.setImageDrawable(drawable);
                // A new listener is set on every bind, so a recycled row never acts on the item it
                // showed before.
                appHolder.c.setOnClickListener(new com.payu.upisdk.upiintent.c(this, app));
                break;
            }
}
