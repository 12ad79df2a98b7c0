package com.lanrano.aiimsgeneric.teleconsultency;

import android.content.Intent;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.example.BioMedicalWaste.BmwDashboardActivity;
import com.example.imeddeskchatbot.ChatListener;
import com.example.imeddeskchatbot.ResultCallback;

import org.json.JSONObject;

/**
 * One callback class for several screens; kind picks the branch, and target must be of the class
 * that branch casts to. Kind 3: the result of the bag-barcode scanner of BmwDashboardActivity.
 * Kind 4: a failure message of the chat screen's answer feedback, shown as a toast.
 */
public final class RequestErrorListener implements ActivityResultCallback<ActivityResult>, ResultCallback {
    public final Object target;
    public final int kind;

    public RequestErrorListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 3: {
                // Only RESULT_OK carries a code; the scanned text goes into the open collection
                // dialog's barcode field.
                Intent data = result.getData();
                if (result.getResultCode() == -1 && data != null) {
                    ((EditText) ((BmwDashboardActivity) target).dialogBinding.i).setText(data.getStringExtra("scanResult"));
                }
                return;
            }
        }
    }

    @Override
    public void onResponse(JSONObject response) {
    }

    @Override
    public void onError(String error) {
        switch (kind) {
            case 4:
                ((ChatListener) target).showToast(error);
                break;
            default:
                break;
        }
    }
}
