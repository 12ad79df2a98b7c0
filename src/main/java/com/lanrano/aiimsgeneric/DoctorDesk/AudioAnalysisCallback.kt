/*
 * Handles the reply to a token request that comes before an audio upload. A good reply hands its
 * access token, the request type and the audio file to the activity's uploadAudioForTranscription.
 * An unparsable reply or a network error hides the progress card and calls i.C with retry and
 * dismiss labels.
 */
package com.lanrano.aiimsgeneric.DoctorDesk

import android.view.View
import androidx.emoji2.text.m
import com.android.volley.Response
import com.android.volley.VolleyError
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import kotlin.reflect.g0
import kotlin.jvm.internal.i

class AudioAnalysisCallback(
    val activity: DeskActivity,
    private val requestType: Int?,
    private val audioFile: File
) : Response.Listener<Any>, Response.ErrorListener {

    override fun onResponse(response: Any) {
        val str = response as String
        try {
            val json = JSONObject(str)
            val accessToken = json.getString("access_token")
            // token_type and expires_in are read only to require them. If either is absent, or
            // expires_in is not an int, a JSONException reaches the catch below and no upload
            // starts.
            json.getString("token_type")
            json.getInt("expires_in")

            activity.uploadAudioForTranscription(requestType, accessToken, audioFile)
        } catch (e: JSONException) {
            e.toString()
            e.fillInStackTrace()
            activity.progressCard.visibility = View.GONE
            i.C(
                activity,
                "Alert",
                "Unable to Analyze Audio. Please Retry!",
                "Retry",
                "Dismiss",
                m(this, requestType, audioFile, 4), PlayerListener(2)
            )
        }
    }

    override fun onErrorResponse(error: VolleyError) {
        error.networkResponse?.let { response ->
            String(response.data)
        }
        error.toString()
        g0.s(activity, error)
        // The card is hidden before the alert, as on the parse-failure path, so it does not stay
        // up behind the alert.
        activity.progressCard.visibility = View.GONE
        i.C(
            activity,
            "Alert",
            "Unable to Analyze Audio. Please Retry!",
            "Retry",
            "Dismiss",
            m(this, requestType, audioFile, 5), PlayerListener(3)
        )
    }
}
