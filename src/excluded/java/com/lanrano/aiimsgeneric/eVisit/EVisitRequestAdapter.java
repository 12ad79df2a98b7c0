/*
 * Shows donations as RecyclerView rows, each with a name text, a toggle image and a separator. The
 * constructor stores the items, the list of selected donation detail ids and a click listener, and
 * fixes the field viewType at 2. Create and bind read that field, not the view type the
 * RecyclerView passes, and build the donation row for every value. Binding writes the amount into
 * the name and sets the toggle and text colour from the selection. It also attaches an
 * ItemActionClickListener that carries the holder, the position and this adapter.
 */
package com.lanrano.aiimsgeneric.eVisit;

// Cut from src/main/java/.../eVisit/EVisitRequestAdapter.java: mode 2, the Bridelia gateway SDK's
// donation list (its view holder, R classes and click listener under shrunk names; the SDK is not
// served and no app code builds this mode).
public final class EVisitRequestAdapter extends RecyclerView.Adapter {
    /**
     * Constructor for the Donation Item Adapter.
     */
    public EVisitRequestAdapter(ArrayList items, ArrayList selectedItemsList,
                                com.bridelia.gateway.android.sdk.fragments.d clickListener) {
        super();
        this.viewType = 2;
        this.items = items;
        this.selection = selectedItemsList;
        this.listener = clickListener;
    }

    /**
     * The parameter viewType shadows the field, and the switch reads this.viewType.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 2: // Donation
            default:
                // Inflating with attachToRoot false lets RecyclerView add the row itself, while
                // parent still supplies the layout params.
                View donationView = LayoutInflater.from(parent.getContext()).inflate(com.bridelia.gateway.android.sdk.f.bridelia_itemview_donation, parent, false);
                com.bridelia.gateway.android.sdk.adapters.d donationHolder = new com.bridelia.gateway.android.sdk.adapters.d(donationView);
                donationHolder.a = donationView.findViewById(com.bridelia.gateway.android.sdk.e.donation_text);
                donationHolder.b = donationView.findViewById(com.bridelia.gateway.android.sdk.e.donation_toggle_image);
                donationHolder.c = donationView.findViewById(com.bridelia.gateway.android.sdk.e.seperator);
                return donationHolder;
        }
    }
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (this.viewType) {
            case 2: // Donation
            default:
                com.bridelia.gateway.android.sdk.adapters.d donationViewHolder = (com.bridelia.gateway.android.sdk.adapters.d) holder;
                // items is read several times per bind and cast to DonationData each time, so it
                // must hold only that type.
                String str = ((DonationData) items.get(position)).getDonationName();
                // Every case-sensitive "Donate" in the name gains the amount. For example, "Donate
                // for X" with amount 100 becomes "Donate Rs 100  for X". A name without "Donate"
                // is shown unchanged.
                String strr = StringsKt.replace(str, "Donate", "Donate Rs " + ((DonationData) items.get(position)).getDonationAmount() + " ", false);
                donationViewHolder.a.setText(strr);
                // With a single donation there is nothing to separate, so the separator is hidden.
                if (getItemCount() == 1) {
                    donationViewHolder.c.setVisibility(View.GONE);
                }
                // Selection is keyed by donation detail id. Membership in the selection list
                // decides both the toggle state and the text colour.
                donationViewHolder.b.setSelected(((ArrayList) selection).contains(((DonationData) items.get(position)).getDonationDetailsId()));
                // contains uses equals, so an id only matches when selection holds an equal object
                // of the same type. The same test feeds the toggle and the colour, so the two
                // always agree.
                if (((ArrayList) selection).contains(((DonationData) items.get(position)).getDonationDetailsId()))
                    donationViewHolder.a.setTextColor(ContextCompat.getColor(donationViewHolder.itemView.getContext(), com.bridelia.gateway.android.sdk.a_2.bridelia_background_selected_payment_type_green));
                else
                    donationViewHolder.a.setTextColor(ContextCompat.getColor(donationViewHolder.itemView.getContext(), com.bridelia.gateway.android.sdk.a_2.bridelia_time_remaining_grey));
                // The position is fixed at bind time, so the row must be rebound if items move.
                donationViewHolder.b.setOnClickListener(new ItemActionClickListener(donationViewHolder, position, this, 9));

                break;
        }
    }
}
