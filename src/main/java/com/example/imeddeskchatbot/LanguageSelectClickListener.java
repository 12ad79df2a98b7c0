/*
 * Applies the language chosen in the language dialog and restarts the chat around it. From the
 * checked radio button it sets the activity's English flag, input hint, toolbar title and keyboard
 * locale hint. It then builds a fresh language context, chat service, bottom sheet helper, an
 * empty message list with a new ChatAdapter, and a horizontal list of three enquiry categories.
 * Finally it appends one starter message, scrolls to it and closes the dialog.
 */
package com.example.imeddeskchatbot;

import android.app.Dialog;
import android.os.LocaleList;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

public final class LanguageSelectClickListener implements View.OnClickListener {
    public final iMedDeskMainActivity activity;
    public final RadioGroup radioGroup;
    public final Dialog dialog;

    public LanguageSelectClickListener(iMedDeskMainActivity iMedDeskMainActivity, RadioGroup radioGroup, Dialog dialog) {
        this.activity = iMedDeskMainActivity;
        this.radioGroup = radioGroup;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        int radioEnglish = R.id.radio_english;
        iMedDeskMainActivity activity = this.activity;
        // If neither button is checked, the flag keeps its previous value and everything below is
        // rebuilt with it.
        if (checkedRadioButtonId == radioEnglish) {
            activity.isEnglish = true;
            activity.messageInput.setHint("Enter Query");
            activity.toolbarTitle.setText("Daksh Beta");
            TextView messageInput = activity.messageInput;
            Locale[] locales = {new Locale("en", "USA")};
            // The keyboard is asked to prefer the given locale; LocaleList and this call need API
            // level 24.
            messageInput.setImeHintLocales(new LocaleList(locales));
        } else if (checkedRadioButtonId == R.id.radio_hindi) {
            activity.isEnglish = false;
            activity.messageInput.setHint("\u0915\u094d\u0935\u0947\u0930\u0940 \u0926\u0930\u094d\u091c \u0915\u0930\u0947\u0902");
            activity.toolbarTitle.setText("\u0926\u0915\u094d\u0937 \u092c\u0940\u091f\u093e");
            TextView messageInput = activity.messageInput;
            Locale[] locales = {new Locale("hi", "IN")};
            messageInput.setImeHintLocales(new LocaleList(locales));
        }
        // Everything built below reads the flag after the radio choice, so the helpers, the
        // adapter and the categories all use one language.
        boolean isEnglish = activity.isEnglish;
        activity.languageContext = new LanguageContext(activity, isEnglish);
        activity.chatService = new ChatService(activity, isEnglish);
        String apiToken = activity.apiToken;
        boolean isEnglishForSheet = activity.isEnglish;
        activity.bottomSheetHelper = new com.example.imeddeskchatbot.BottomSheet.BottomSheetHelper(activity, apiToken, isEnglishForSheet);
        // A new list replaces the earlier messages, so the previous conversation is no longer
        // shown once the new adapter is set.
        ArrayList messageList = activity.messages = new ArrayList<>();
        com.google.mlkit.common.internal.model.a_2 modelManager = activity.modelManager;
        String hospitalCode = activity.hospitalCode;
        String appName = activity.appName;
        String userName = activity.userName;
        String crNumber = activity.crNumber;
        boolean isEnglishForAdapter = activity.isEnglish;
        RecyclerView chatRecyclerView = activity.chatRecyclerView;
        // The defaults set first are overwritten a few lines later by the activity's values. The
        // activity serves as both item click listener and action listener.
        ChatAdapter adapter = new ChatAdapter();
        adapter.lastItem = null;
        adapter.selectedPosition = -1;
        adapter.userName = "";
        adapter.crNumber = "";
        adapter.isEnglish = true;
        adapter.items = messageList;
        adapter.context = activity;
        adapter.languageContext = new LanguageContext(activity, isEnglishForAdapter);
        adapter.itemClickListener = activity;
        adapter.userName = userName;
        adapter.crNumber = crNumber;
        adapter.modelManager = modelManager;
        adapter.actionListener = activity;
        adapter.isEnglish = isEnglishForAdapter;
        adapter.recyclerView = chatRecyclerView;
        adapter.hospitalCode = hospitalCode;
        adapter.appName = appName;
        activity.chatAdapter = adapter;
        activity.chatRecyclerView.setAdapter(adapter);
        // The category list is looked up again from the layout and laid out horizontally
        // (orientation 0) without reversal.
        activity.recyclerContainer = (RecyclerView) activity.findViewById(R.id.rvSubCatAct);
        LinearLayoutManager manager = new LinearLayoutManager(activity, 0, false);
        activity.recyclerContainer.setLayoutManager(manager);
        activity.recyclerContainer.setItemAnimator(new DefaultItemAnimator());
        // Each category has an empty first field, a label in the chosen language and a key that is
        // the same in both languages, such as OPD_Enquiry.
        ArrayList categories = new ArrayList<>();
        activity.history = categories;
        if (activity.isEnglish) {
            categories.add(new ChatMessage("", "OPD Enquiry", "OPD_Enquiry"));
            activity.history.add(new ChatMessage("", "Tariff Enquiry", "Tariff_Enquiry"));
            activity.history.add(new ChatMessage("", "Lab Enquiry", "Lab_Enquiry"));
        } else {
            categories.add(new ChatMessage("", "\u0913\u092a\u0940\u0921\u0940 \u092a\u0942\u091b\u0924\u093e\u091b", "OPD_Enquiry"));
            activity.history.add(new ChatMessage("", "\u091f\u0948\u0930\u093f\u092b \u092a\u0942\u091b\u0924\u093e\u091b",
                    "Tariff_Enquiry"));
            activity.history.add(new ChatMessage("", "\u0932\u0948\u092c \u092a\u0942\u091b\u0924\u093e\u091b", "Lab_Enquiry"));
        }
        ArrayList categoryList = activity.history;
        com.example.aiims_rx_creation.Nurse.NurseAdaptor.NurseListAdapter categoryAdapter = new com.example.aiims_rx_creation.Nurse.NurseAdaptor.NurseListAdapter(categoryList,
                activity, activity);
        activity.recyclerContainer.setAdapter(categoryAdapter);
        // The appended message has "5" as its first field and empty other fields.
        activity.messages.add(new ChatMessage("5", "", ""));
        // The message list is new, so this is position 0, and only that single insertion is
        // notified.
        int position = activity.messages.size() - 1;
        activity.chatAdapter.notifyItemInserted(position);
        activity.chatRecyclerView.scrollToPosition(position);
        // The dialog closes only after the whole rebuild, so an exception above leaves it open.
        this.dialog.dismiss();
    }
}
