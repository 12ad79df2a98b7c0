/*
 * Application subclass that stores itself in a static field on start and offers a Gson helper that
 * turns session JSON into a list of consultations.
 */
package com.lanrano.aiimsgeneric;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation;

import java.util.ArrayList;

/**
 * The application (manifest android:name). Keeps itself in instance for code that has no context.
 */
public class App extends Application {

    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so instance stays null until the application object has been created.
        instance = this;
    }

    /**
     * The patient records kept in the session as Gson JSON; null when there are none or the text
     * is not such a list.
     */
    public static ArrayList<Consultation> parseConsultationList(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // Consultation objects rather than maps.
            return new Gson().fromJson(json, new TypeToken<ArrayList<Consultation>>() {
            }.getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
