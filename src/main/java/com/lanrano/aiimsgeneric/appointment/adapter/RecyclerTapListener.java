/*
 * Watches touches on a RecyclerView and acts on the adapter position of a row when its
 * GestureDetector reports a single tap over that row. Mode 0 treats the list as the reschedule
 * date strip of an AppointmentRescheduleActivity reached through a MultiPurposeCallback. Mode 1
 * hands the position to an OnItemSelectedListener. Each constructor fixes the mode and builds a
 * ModeGestureListener with the same mode, whose onSingleTapUp returns true, so the detector's
 * onTouchEvent yields true when the finger lifts at the end of a tap.
 */
package com.lanrano.aiimsgeneric.appointment.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrano.aiimsgeneric.appointment.AppointmentRescheduleActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.KeyValuePair;
import com.lanrano.aiimsgeneric.teleconsultency.adapter.OnItemSelectedListener;
import com.lanrano.aiimsnagpur.R;
import com.example.imeddeskchatbot.Util.MultiPurposeCallback;

// Mode 0 handles taps on the reschedule date list; other modes forward the tapped position to a listener.
public final class RecyclerTapListener implements RecyclerView.OnItemTouchListener {
    /**
     * Needs the full down-to-up sequence of events to recognise a tap, so it is fed from
     * onInterceptTouchEvent rather than from onTouchEvent.
     */
    public final GestureDetector gestureDetector;
    public final int mode;
    /**
     * Holds a MultiPurposeCallback in mode 0 and an OnItemSelectedListener in mode 1, and is cast
     * according to mode.
     */
    public final Object target;

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        switch (this.mode) {
            default:
                return;
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Every branch returns false, so the RecyclerView never takes over the gesture: the tap is
     * handled as a side effect, and scrolling and child clicks keep working.
     */
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                // Because the checks short-circuit, the detector only sees events that land over a
                // row while a target is set, and the body runs only on the event that completes a
                // tap.
                if (!(childView == null || ((MultiPurposeCallback) this.target) == null || !this.gestureDetector.onTouchEvent(motionEvent))) {
                    MultiPurposeCallback multiPurposeCallback = (MultiPurposeCallback) this.target;
                    int position = recyclerView.getChildAdapterPosition(childView);
                    // The adapter position indexes dateList directly, so the adapter must show
                    // dates in dateList order; key is the date that is compared and sent to
                    // fetchSlots, and value is the text shown.
                    KeyValuePair dayDetails = (KeyValuePair) ((AppointmentRescheduleActivity) multiPurposeCallback.object).dateList.get(position);
                    ((AppointmentRescheduleActivity) multiPurposeCallback.object).selectedDateText.setText(dayDetails.value);
                    // Picking the date that is already booked (matched ignoring case) hides the
                    // slot grid and shows the booked summary, a refusal message and a thumbs-down
                    // image instead of loading slots.
                    if (dayDetails.key.equalsIgnoreCase(((AppointmentRescheduleActivity) multiPurposeCallback.object).appointmentDetails.appointmentDate)) {
                        ((AppointmentRescheduleActivity) multiPurposeCallback.object).slotLayout.setVisibility(View.GONE);
                        AppointmentRescheduleActivity bookedActivity = (AppointmentRescheduleActivity) multiPurposeCallback.object;
                        bookedActivity.summaryText.setText(bookedActivity.appointmentDetails.appointmentSummary);
                        ((AppointmentRescheduleActivity) multiPurposeCallback.object).messageText.setText("Appointment is already booked for the selected date. Please select another date to reschedule the appointment.");
                        ((AppointmentRescheduleActivity) multiPurposeCallback.object).statusImage.setBackgroundResource(R.drawable.thumbs_down);
                        return false;
                    }
                    AppointmentRescheduleActivity appointmentRescheduleActivity = (AppointmentRescheduleActivity) multiPurposeCallback.object;
                    // Any other date loads its slots, passing the date key with the activity's
                    // slotParams.
                    appointmentRescheduleActivity.fetchSlots(dayDetails.key, appointmentRescheduleActivity.slotParams);
                } else {
                    return false;
                }
                return false;
            default:
                View itemView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (!(itemView == null || ((OnItemSelectedListener) this.target) == null || !this.gestureDetector.onTouchEvent(motionEvent))) {
                    ((OnItemSelectedListener) this.target).onItemSelected(recyclerView.getChildAdapterPosition(itemView));
                    return false;
                }
                return false;
        }
    }

    /**
     * Mode 0 pairs with a ModeGestureListener in mode 0, so taps over the date list reach the
     * reschedule branch.
     */
    public RecyclerTapListener(Context context, MultiPurposeCallback multiPurposeCallback) {
        this.mode = 0;
        this.target = multiPurposeCallback;
        this.gestureDetector = new GestureDetector(context, new ModeGestureListener(this, 0));
    }

    /**
     * Mode 1 forwards each tapped position to the listener and does nothing else.
     */
    public RecyclerTapListener(Context context, OnItemSelectedListener onItemSelectedListener) {
        this.mode = 1;
        this.target = onItemSelectedListener;
        this.gestureDetector = new GestureDetector(context, new ModeGestureListener(this, 1));
    }
}
