package com.lanrano.aiimsgeneric.DoctorDesk

import android.view.View
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.VolleyError
import com.amplitude.api.b
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import kotlin.reflect.g0
import kotlin.jvm.internal.i

/**
 * Receives the raw NetworkResponse of an analysis request.
 */
class AnalyzedDataCallback(
    val activity: DeskActivity,
    private val requestType: Int?,
    private val audioId: String?,
    private val audioFile: File
) : Response.Listener<Any>, Response.ErrorListener {

    override fun onResponse(response: Any) {
        val json = response as NetworkResponse
        val str = String(json.data)

        try {
            // This step runs before parsing: the progress shown by the upload goes for every type
            // (1 from the call's end, 4 from the Record button), also when the body fails to parse.
            activity.progressCard.visibility = View.GONE

            val jsonObject = JSONObject(str)
            // A body without an analyzed_data object counts as a parse failure and takes the retry
            // path.
            val analyzedDataObj = jsonObject.getJSONObject("analyzed_data")

            activity.fillFromAnalysis(requestType, analyzedDataObj)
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
                b(this,requestType, audioId, audioFile,1),
                PlayerListener(4)
            )
        }
    }

    override fun onErrorResponse(error: VolleyError) {
        error.toString()
        g0.s(activity, error)
        activity.progressCard.visibility = View.GONE
        i.C(
            activity,
            "Alert",
            "Unable to Analyze Audio. Please Retry!",
            "Retry",
            "Dismiss",
            b(this,requestType, audioId, audioFile,2),
            PlayerListener(5)
        )
    }
}
