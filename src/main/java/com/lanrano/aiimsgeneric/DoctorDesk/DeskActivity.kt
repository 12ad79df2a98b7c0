/*
 * Runs a doctor's consultation screen for one patient, whose DoctorRequestModel arrives as the
 * "patientdetails" intent extra and is read in onCreate, so every method that touches
 * patientDetails or the lateinit views needs onCreate to have run first. The doctor fills
 * prescription fields by hand or from audio: a recording, or a decoded base64 clip, goes through
 * uploadAudioFile's token request and then uploadAudioForTranscription's multipart upload, and
 * fillFromAnalysis merges an analysis JSON object into shared StringBuilders that persist for the
 * activity's life. btnSavePrsCription copies the fields into text properties that
 * buildPrescriptionJson serializes together with revisitDate, which onDateSet or an analysis sets.
 * Video calls notify the patient app first and then launch a Jitsi Meet room named after the
 * request id.
 */
package com.lanrano.aiimsgeneric.DoctorDesk

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.lanrano.aiimsgeneric.teleconsultency.ViewDocumentActivity
import com.lanrano.aiimsgeneric.DoctorDesk.model.DoctorRequestModel
import com.lanrano.aiimsgeneric.DoctorDesk.savePrescription.PrescriptionData
import com.lanrano.aiimsgeneric.DoctorDesk.savePrescription.PrescriptionRequest
import com.lanrano.aiimsgeneric.feedback.PatientSession
import com.lanrano.aiimsgeneric.util.ApiResponseHandler
import com.lanrano.aiimsgeneric.util.AppConstants
import com.lanrano.aiimsgeneric.util.FilePart
import com.lanrano.aiimsgeneric.util.MultipartRequest
import com.lanrano.aiimsgeneric.util.ResponseDispatcher as VolleyHelper
import com.lanrano.aiimsnagpur.R
import com.google.gson.Gson
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.jitsi.meet.sdk.BroadcastEvent
import org.jitsi.meet.sdk.JitsiMeet
import org.jitsi.meet.sdk.JitsiMeetActivity
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the picker library's OnDateSetListener so the follow-up DatePickerDialog opened in
 * btnFollowUp reports the chosen day back to onDateSet.
 */
class DeskActivity : AppCompatActivity(), DatePickerDialog.OnDateSetListener {

    /**
     * Created and registered in startVideoCall, and unregistered in onDestroy; it stays null if no
     * call was started.
     */
    var callReceiver: DeskBroadcastReceiver? = null
    /**
     * Assigned from the launching intent in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var patientDetails: DoctorRequestModel
    /**
     * Null until loadCalendar assigns an empty list; btnFollowUp treats null as "not loaded yet"
     * and passes the list's entries to the picker as disabled days.
     */
    var calendarDates: ArrayList<Calendar>? = null
    /**
     * Made visible when an audio upload starts and hidden in onCreate and when saving decoded
     * audio fails.
     */
    lateinit var progressCard: CardView
    lateinit var followUpText: TextView
    lateinit var etChiefComplaint: EditText
    /**
     * Target of the current doctor recording; startRecording sets it before the recorder is built,
     * and the retry in fillFromAnalysis re-uploads it.
     */
    var audioFile: File? = null
    /**
     * Non-null only between a recording starting in startRecording and stopRecording releasing it.
     */
    var mediaRecorder: MediaRecorder? = null
    /**
     * Eight slots bound in onCreate; updateCompletionProgress paints the first N green, where N is
     * the number of filled fields, not their position.
     */
    lateinit var progressIndicators: Array<TextView?>
    lateinit var etHopi: EditText
    lateinit var etDiagnosis: EditText
    lateinit var etTests: EditText
    var etProcedures: EditText? = null
    var etTreatmentAdvice: EditText? = null
    var etVitals: EditText? = null
    var percentageText: TextView? = null
    /**
     * Each *Points field is 10 when its field has non-blank text and 0 otherwise; completionPoints
     * is their sum, recomputed from zero on every updateCompletionProgress.
     */
    var completionPoints = 0
    var vitalsPoints = 0
    var complaintPoints = 0
    var hopiPoints = 0
    var diagnosisPoints = 0
    var testsPoints = 0
    var proceduresPoints = 0
    var treatmentPoints = 0
    /**
     * Either "provisional" or "final", set from switchFinalDiagnosis in btnSavePrsCription and
     * read by buildPrescriptionJson to choose the diagnosis type label.
     */
    var diagnosisType = "provisional"
    val defaultFinalDiagnosis = ""
    val snomedDiagnosis = ""
    /**
     * Holds the follow-up date as "yyyy-MM-dd hh:mm:ss" once onDateSet or fillFromAnalysis sets
     * it, and is written into the revisit element of the prescription JSON.
     */
    var revisitDate = ""
    /**
     * True for two seconds after a first back press; onBackPressed uses it to require a second
     * press.
     */
    var backPressedOnce = false
    var audioSwitch: Switch? = null
    /**
     * These *Text properties are snapshots taken by btnSavePrsCription and are the only source
     * buildPrescriptionJson reads, so edits made after a save need another save to be sent.
     */
    var chiefComplaintText = ""
    var hopiText = ""
    val doctorToken = ""
    var diagnosisText = ""
    var testsText = ""
    var proceduresText = ""
    var treatmentAdviceText = ""
    var vitalsText = ""
    var switchFinalDiagnosis: Switch? = null
    /**
     * Guards stop and release: stopRecording acts only while it is true, and startRecording sets
     * it only after prepare and start succeed.
     */
    var isRecording =  false
    /**
     * These builders keep every item appended across all fillFromAnalysis calls for the activity's
     * lifetime; each new item is checked by substring search against them, so repeated analyses
     * only add items not already present.
     */
    val vitalsBuilder= StringBuilder()
    val complaintsBuilder= StringBuilder()
    val diagnosisBuilder= StringBuilder()
    val recommendationsBuilder= StringBuilder()
    val prescriptionBuilder= StringBuilder()



    /**
     * Shows the patient's self-reported history in a dialog; if every history value, joined
     * together, is blank, only a toast appears and the dialog is never shown.
     */
    fun btnPatientDetails(view: View) {
        val dialogPrev = Dialog(this@DeskActivity)
        dialogPrev.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so back or an outside tap leaves it open; the OK button's dismiss is the
        // way out.
        dialogPrev.setCancelable(false)
        dialogPrev.setContentView(R.layout.patient_history_details_model)
        val lp = WindowManager.LayoutParams()
        // Copies the window's current attributes first so only width, height and gravity change.
        lp.copyFrom(dialogPrev.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialogPrev.window!!.attributes = lp

        val tvWeight = dialogPrev.findViewById<View>(R.id.tv_weight) as TextView
        val tvHeight = dialogPrev.findViewById<View>(R.id.tv_height) as TextView
        val tvMed = dialogPrev.findViewById<View>(R.id.tv_pat_medications) as TextView
        val tvDiagno = dialogPrev.findViewById<View>(R.id.tv_past_diagonosis) as TextView
        val tvAllergies = dialogPrev.findViewById<View>(R.id.tv_allergies) as TextView
        val tvDescription = dialogPrev.findViewById<View>(R.id.tv_description) as TextView
        val tvCovid = dialogPrev.findViewById<View>(R.id.tv_covid_screening_response) as TextView

        val imgWeight = dialogPrev.findViewById<View>(R.id.img_weight) as ImageView
        val imgHeight = dialogPrev.findViewById<View>(R.id.img_height) as ImageView
        val imgMed = dialogPrev.findViewById<View>(R.id.img_medications) as ImageView
        val imgDiagno = dialogPrev.findViewById<View>(R.id.img_diagnosis) as ImageView
        val imgAllergies = dialogPrev.findViewById<View>(R.id.img_allergies) as ImageView
        val imgDescription = dialogPrev.findViewById<View>(R.id.img_description) as ImageView
        val imgCovid = dialogPrev.findViewById<View>(R.id.img_covid_screening_response) as ImageView

        // Each character of the screening response is a Y/N answer
        val fv= patientDetails.getCovidScreening().take(1)
        // take and drop yield an empty string past the end instead of throwing, so a short
        // screening string just leaves the later answers empty; for "YN", fv is "Y", ch is "N" and
        // the other three are "".
        val ch= patientDetails.getCovidScreening().drop(1).take(1)
        val st= patientDetails.getCovidScreening().drop(2).take(1)
        val bt= patientDetails.getCovidScreening().drop(3).take(1)
        val ft= patientDetails.getCovidScreening().drop(4).take(1)

        val fv1: String
        // The comparison ignores case, so "y" counts as Yes; any other character, or none, gives
        // an empty segment that drops out of the joined text.
        fv1 = if (fv.equals("N", ignoreCase = true))
            "Fever : No, "
        else if (fv.equals("Y", ignoreCase = true))
            "Fever : Yes, "
        else
            ""

        val ch1: String
        ch1 = if (ch.equals("N", ignoreCase = true))
            "Cough : No, "
        else if (ch.equals("Y", ignoreCase = true))
            "Cough : Yes, "
        else
            ""

        val st1: String
        st1 = if (st.equals("N", ignoreCase = true))
            "Sore Throat : No, "
        else if (st.equals("Y", ignoreCase = true))
            "Sore Throat : Yes, "
        else
            ""

        val bt1: String
        bt1 = if (bt.equals("N", ignoreCase = true))
            "Breathing Difficulty : No, "
        else if (bt.equals("Y", ignoreCase = true))
            "Breathing Difficulty : Yes, "
        else
            ""

        val ft1: String
        ft1 = if (ft.equals("N", ignoreCase = true))
            "Foreign Travel/Contact with foreigners in last 14 days : No"
        else if (ft.equals("Y", ignoreCase = true))
            "Foreign Travel/Contact with foreigners in last 14 days : Yes, "
        else
            ""

        // Example: "YNNNN" displays "Fever : Yes, Cough : No, Sore Throat : No, Breathing
        // Difficulty : No, Foreign Travel/Contact with foreigners in last 14 days : No".
        tvCovid.setText(fv1+ch1+st1+bt1+ft1)

        // trim with it <= ' ' strips spaces and control characters; the screening icon is hidden
        // only when no position decoded to Y or N.
        if ((fv1 + ch1 + st1 + bt1 + ft1).trim { it <= ' ' }
                .equals("", ignoreCase = true))
            imgCovid.visibility = View.GONE
        else
            imgCovid.visibility = View.VISIBLE



        // Concatenates all seven raw values and tests the trimmed result, so one non-blank value
        // anywhere is enough to open the dialog.
        if ((patientDetails.getCovidScreening() + patientDetails.getWeight() + patientDetails.getHeight() + patientDetails.getMedication() + patientDetails.getPastDiagnosis() + patientDetails.getAllergies() + patientDetails.getProblemDescription()).trim { it <= ' ' }
                .equals("", ignoreCase = true)) {
            Toast.makeText(this, "No information submitted.", Toast.LENGTH_SHORT).show()
        } else {

            tvWeight.setText("Weight: " + patientDetails.getWeight())
            tvHeight.text = "Height: " + patientDetails.getHeight()
            tvMed.text = "Medication: " + patientDetails.getMedication()
            tvDiagno.text = "Past Diagnosis: " + patientDetails.getPastDiagnosis()
            tvAllergies.text = "Allergies: " + patientDetails.getAllergies()
            tvDescription.text = "Problem Description: " + patientDetails.getProblemDescription()

            val imgDone = dialogPrev.findViewById<View>(R.id.btn_ok) as Button
            imgDone.setOnClickListener { dialogPrev.dismiss() }
            // Each icon's listener receives the TextView it relates to; what the listeners do is
            // defined in their own classes.
            imgWeight.setOnClickListener(DialogOnClickWeightListener(this, tvWeight))
            imgHeight.setOnClickListener(DialogOnClickHeightListener(this, tvHeight))
            imgMed.setOnClickListener(DialogOnClickMedicationListener(this, tvMed))
            imgDiagno.setOnClickListener(DialogOnClickOptionListener(this, tvDiagno))
            imgAllergies.setOnClickListener(DialogOnClickAllergiesListener(this, tvAllergies))
            imgDescription.setOnClickListener(DialogOnClickDescriptionListener(this, tvDescription))
            imgCovid.setOnClickListener(DialogOnClickCovidListener(this, tvCovid))
            // Each row is made visible only when its value is non-empty; with an empty value the
            // row keeps whatever visibility the layout gives it.
            if (!patientDetails.getWeight().equals("", ignoreCase = true)) {
                imgWeight.visibility = View.VISIBLE
                tvWeight.visibility = View.VISIBLE
            }
            if (!patientDetails.getHeight().equals("", ignoreCase = true)) {
                imgHeight.visibility = View.VISIBLE
                tvHeight.visibility = View.VISIBLE
            }
            if (!patientDetails.getMedication().equals("", ignoreCase = true)) {
                imgMed.visibility = View.VISIBLE
                tvMed.visibility = View.VISIBLE
            }
            if (!patientDetails.getPastDiagnosis().equals("", ignoreCase = true)) {
                imgDiagno.visibility = View.VISIBLE
                tvDiagno.visibility = View.VISIBLE
            }
            if (!patientDetails.getAllergies().equals("", ignoreCase = true)) {
                imgAllergies.visibility = View.VISIBLE
                tvAllergies.visibility = View.VISIBLE
            }
            if (!patientDetails.getProblemDescription().equals("", ignoreCase = true)) {
                imgDescription.visibility = View.VISIBLE
                tvDescription.visibility = View.VISIBLE
            }
            dialogPrev.show()
        }
    }

    fun btnRecVoice(view: View?) {
        kotlin.jvm.internal.i.C(this,"Notice","This feature is only available for recording audio without a video call.","Continue","Cancel",
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                // stopRecording does nothing unless a recording is running; otherwise it stops it
                // and uploads the file with type 4, which is passed on to the analysis callbacks.
                stopRecording(4)
            },
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            })
    }

    /**
     * Starts a fresh microphone recording; if one is already running, it is stopped and released
     * first, and any RuntimeException from stop is ignored so the new one can still start.
     */
    fun startRecording() {
        if (isRecording) {
            if(mediaRecorder != null && isRecording) {
                try {
                    mediaRecorder?.stop()
                    mediaRecorder?.release()
                } catch (e: RuntimeException) {
                    e.message
                }
                mediaRecorder = null
                isRecording = false
            }
        }
        try {
            // Initialize the file with the correct path
            audioFile = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC),"audio_doctor.aac")

            // Initialize and configure MediaRecorder
            mediaRecorder = MediaRecorder()
             // MediaRecorder must be configured in this order, source then output format, file and
             // encoder, with prepare before start; other orders throw IllegalStateException.
             // MPEG_4 is the container and AAC the codec.
             mediaRecorder?.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setOutputFile(audioFile!!.absolutePath)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

                prepare()
                start()
            }
            // Reached only if prepare and start did not throw; on an IOException the flag stays
            // false, so stopRecording will not try to stop or upload.
            isRecording = true
        } catch (e: IOException) {
            e.fillInStackTrace()
            isRecording = false
        }
    }



    /**
     * Clears isRecording before stopping so a second call is a no-op even when stop throws.
     */
    fun stopRecording(type: Int?) {
        if (mediaRecorder != null && isRecording) {
            isRecording = false
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // for example right after start; the catch then skips the upload as well.
                mediaRecorder?.stop()
                mediaRecorder?.release()
                mediaRecorder = null
                // audioFile is non-null here because startRecording assigns it before the recorder
                // exists.
                uploadAudioFile(type, audioFile!!)
            } catch (e: RuntimeException) {
                e.fillInStackTrace()
            }
        }
    }



    /**
     * First step of analysis: shows the progress card and requests a token from AUDIO_TOKEN_URL,
     * handing the type and file to AudioAnalysisCallback, which is used as both the success and
     * the error listener.
     */
    fun uploadAudioFile(type: Int?, audioFile: File) {
        progressCard.visibility = View.VISIBLE
        val loginRequest = LoginTokenRequest(
            this,
            AppConstants.AUDIO_TOKEN_URL,
            AudioAnalysisCallback(this, type, audioFile),
            AudioAnalysisCallback(this, type, audioFile),
            1
        )
        // Volley's DefaultRetryPolicy grows the timeout by timeout times the multiplier on each
        // retry: 50 s for the first try, then 100 s for the single retry.
        loginRequest.setRetryPolicy(DefaultRetryPolicy(50000, 1, 1.0f))

        ApiResponseHandler.getInstance(this).enqueue(loginRequest)
    }

    /**
     * Second step: sends the file as a multipart POST to AUDIO_TRANSCRIBE_URL with the bearer
     * token, and AnalyzedDataCallback, built with the same type, token and file, handles both
     * outcomes.
     */
    fun uploadAudioForTranscription(type: Int?, accessToken: String?, file: File) {
        // Set up headers
        val headers = HashMap<String, String>().apply {
            // A null accessToken is rendered by the string template as the text "Bearer null".
            put("Authorization", "Bearer $accessToken")
            put("accept", "*/*")
            put("accept-language", "en-GB,en-US;q=0.9,en;q=0.8")
            put("origin", "https://api-uat.medixcel.in")
            put("priority", "u=1, i")
            put("referer", "https://api-uat.medixcel.in/")
            put("sec-ch-ua", "\"Google Chrome\";v=\"131\", \"Chromium\";v=\"131\", \"Not_A Brand\";v=\"24\"")
            put("sec-ch-ua-mobile", "?0")
            put("sec-ch-ua-platform", "\"macOS\"")
            put("sec-fetch-dest", "empty")
            put("sec-fetch-mode", "cors")
            put("sec-fetch-site", "cross-site")
            put("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/131.0.0.0 Safari/537.36")
        }

        // Set up parameters
        val params = HashMap<String, String>().apply {
            // The translate form field is sent as "1" on every upload.
            put("translate", "1")
        }

        // Prepare the file part
        val files = HashMap<String, FilePart>()
        // The upload field name is "audio" and the part keeps the file's own name.
        files["audio"] = FilePart(file, file.name)

        // Create multipart request
        val multipartRequest = MultipartRequest(
            AppConstants.AUDIO_TRANSCRIBE_URL,
            headers,
            params,
            files,
            AnalyzedDataCallback(this,type,accessToken,file),
            AnalyzedDataCallback(this,type,accessToken,file)
        )
        // 60 s for the first attempt; with one retry and multiplier 1.0 the retry waits 120 s.
        multipartRequest.setRetryPolicy(DefaultRetryPolicy(60000, 1, 1.0f))

        // Add the request to the Volley queue
        ApiResponseHandler.getInstance(this).enqueue(multipartRequest)
    }

    /**
     * Decodes a base64 audio clip, writes it over patient/audio_patient.aac in the app's external
     * files directory, and sends it through the same two-step analysis with type 1.
     */
    fun saveBase64Audio(base64Audio: String?, patId: String?) {
        try {
            // Decode Base64 string to byte array
            val audioBytes: ByteArray = Base64.decode(base64Audio, Base64.DEFAULT)

            // Create a directory in the app's storage
            val directory = File(getExternalFilesDir(null), "patient")
            // mkdirs also creates missing parent folders; an existing directory is left as is.
            if (!directory.exists()) {
                directory.mkdirs()
            }

            // File path for the audio output
            val outputFile = File(directory, "audio_patient.aac")

            // Write the byte array to the file
            val outputStream = FileOutputStream(outputFile)
            // The whole decoded byte array is written in one call, replacing any earlier clip with
            // the same name.
            outputStream.write(audioBytes)
            outputStream.close()

            // The decoded file goes to transcription with type 1, after the token request that
            // uploadAudioFile makes first.
            uploadAudioFile(1, outputFile)
        } catch (e: IOException) {
            // On an IOException nothing is uploaded and the progress card is hidden.
            e.message
            progressCard.visibility = View.GONE
        }
    }



    /**
     * Merges one analysis object into the five builders and copies them into the form. Each
     * section is optional: chief_complaints, final_diagnosis and provisional_diagnosis,
     * recommendations, prescription, vitals and follow_up. Missing keys add nothing.
     */
    fun fillFromAnalysis(typ: Int?, inputIntent: JSONObject){

        // optJSONArray returns null when the key is absent or not an array, which the null check
        // below handles.
        val chiefComplaints = inputIntent.optJSONArray("chief_complaints")
        if (chiefComplaints != null && chiefComplaints.length() > 0) {
            for (i in 0 until chiefComplaints.length()) {
                try {
                    val complaint = chiefComplaints.getJSONObject(i)
                    val complaintText = complaint.optString("complaint")
                    val duration = complaint.optString("duration")
                    val unit = complaint.optString("unit")
                    // Substring match: a complaint is skipped if its text already appears
                    // anywhere, so "Cough" is skipped once "Dry Cough" is present. An empty text
                    // also never passes, since indexOf("") is 0.
                    if (complaintsBuilder.indexOf(complaintText)==-1) {
                        if (complaintText.isNotEmpty()) {

                            println("String found!")
                            complaintsBuilder.append(complaintText)
                            // Duration is added only when both duration and unit are present;
                            // {"complaint":"Cough","duration":"3","unit":"days"} becomes "Cough
                            // from 3 days".
                            if(duration.isNotEmpty() && unit.isNotEmpty()){
                                complaintsBuilder.append(" from ")
                                complaintsBuilder.append(duration)
                                complaintsBuilder.append(" ")
                                complaintsBuilder.append(unit)
                            }
                            complaintsBuilder.append("\n")
                        }
                    }
                } catch (e: JSONException) {
                    e.fillInStackTrace()
                }

            }
        }

        // optString returns an empty string for a missing key, so an absent diagnosis fails
        // isNotEmpty below.
        val finalDiagnosis = inputIntent.optString("final_diagnosis")
        val provisionalDiagnosis = inputIntent.optString("provisional_diagnosis")
        // The provisional line is appended before the final one; both dedupe on the diagnosis text
        // alone, ignoring the "Provisional: " or "Final: " label.
        if (diagnosisBuilder.indexOf(provisionalDiagnosis)==-1) {
            if (provisionalDiagnosis.isNotEmpty()) {
                diagnosisBuilder.append("Provisional: ")
                diagnosisBuilder.append(provisionalDiagnosis)
                diagnosisBuilder.append("\n")
            }
        }
        if (diagnosisBuilder.indexOf(finalDiagnosis)==-1) {
            if (finalDiagnosis.isNotEmpty()){
                diagnosisBuilder.append("Final: ")
                diagnosisBuilder.append(finalDiagnosis)
                diagnosisBuilder.append("\n")
            }
        }


        val recommendations = inputIntent.optJSONArray("recommendations")
        if (recommendations != null && recommendations.length() > 0) {
            for (i in 0 until recommendations.length()) {
                // optString(i) turns non-string array entries into their string form.
                val recText = recommendations.optString(i)
                if (recommendationsBuilder.indexOf(recText)==-1) {
                    if (recText.isNotEmpty()) {
                        recommendationsBuilder.append(recText)
                        recommendationsBuilder.append("\n")
                    }
                }
            }
        }


        // Extracting prescription data
        val prescriptions = inputIntent.optJSONArray("prescription")
        if (prescriptions != null && prescriptions.length() > 0) {
            for (i in 0 until prescriptions.length()) {
                try {
                    val prescription = prescriptions.getJSONObject(i)
                    val medicine = prescription.optString("medicine")
                    val strength = prescription.optString("strength")
                    val formulation = prescription.optString("formulation")
                    val frequency = prescription.optString("frequency")
                    // optInt gives 0 for a missing or non-numeric value, and the days part is
                    // added only for positive values.
                    val days = prescription.optInt("days")
                    // Deduplicates on the medicine name only.
                    // {"medicine":"Paracetamol","strength":"500
                    // mg","formulation":"Tablet","frequency":"BD","days":5} becomes "Paracetamol
                    // 500 mg (Tablet) - BD for 5 days".
                    if (prescriptionBuilder.indexOf(medicine)==-1) {
                        if (medicine.isNotEmpty()) {
                            prescriptionBuilder.append(medicine)
                            if(strength.isNotEmpty()){
                                prescriptionBuilder.append(" ")
                                prescriptionBuilder.append(strength)
                            }
                            if(formulation.isNotEmpty()){
                                prescriptionBuilder.append(" (")
                                prescriptionBuilder.append(formulation)
                                prescriptionBuilder.append(")")
                            }
                            if(frequency.isNotEmpty()){
                                prescriptionBuilder.append(" - ")
                                prescriptionBuilder.append(frequency)
                            }
                            if(days > 0){
                                prescriptionBuilder.append(" for ")
                                prescriptionBuilder.append(days)
                                prescriptionBuilder.append(" days")
                            }
                            prescriptionBuilder.append("\n")
                        }
                    }
                } catch (e: JSONException) {
                    e.fillInStackTrace()
                }

            }
        }


        val vitals = inputIntent.optJSONObject("vitals")
        if (vitals != null) {
            // The elvis fallback applies only when the temp object is missing, since optString
            // itself returns an empty string for a missing key.
            val tempValue = vitals.optJSONObject("temp")?.optString("value") ?: ""
            val tempUnit = vitals.optJSONObject("temp")?.optString("unit") ?: ""
            // Temperature is written once: after the label is in the builder, later readings are
            // ignored. A value of "0" is treated as no reading.
            if (vitalsBuilder.indexOf("Temperature:")==-1) {
                if (tempValue.isNotEmpty() && tempValue != "0") {
                    vitalsBuilder.append("Temperature: " + tempValue + " " + tempUnit + "\n")

                }
            }

            val bpSystolic = vitals.optJSONObject("bp")?.optString("systolic") ?: ""
            val bpDiastolic = vitals.optJSONObject("bp")?.optString("diastolic") ?: ""
            val bpUnit = vitals.optJSONObject("bp")?.optString("unit") ?: ""
            // Written once per activity; with systolic 120, diastolic 80 and unit mmHg the line is
            // "BP: 120/80 mmHg".
            if (vitalsBuilder.indexOf("BP")==-1) {
                if (bpSystolic.isNotEmpty() && bpSystolic != "0") {
                    vitalsBuilder.append("BP: ")
                    vitalsBuilder.append(bpSystolic)
                    if(bpDiastolic.isNotEmpty() && bpDiastolic != "0") {
                        vitalsBuilder.append("/")
                        vitalsBuilder.append(bpDiastolic)
                        if(bpUnit.isNotEmpty()) {
                            vitalsBuilder.append(" ")
                            vitalsBuilder.append(bpUnit)
                            vitalsBuilder.append("\n")
                        }
                    }
                }
            }

            // SpO2 gets a percent sign, so a value of 98 is shown as "SpO2: 98%".
            val spo2Value = vitals.optJSONObject("spo2")?.optString("value") ?: ""
            if (vitalsBuilder.indexOf("SpO2")==-1) {
                if (spo2Value.isNotEmpty() && spo2Value != "0") {
                    vitalsBuilder.append("SpO2: ")
                    vitalsBuilder.append(spo2Value)
                    vitalsBuilder.append("%")
                    vitalsBuilder.append("\n")
                }
            }

            // The vitals field is filled only when this reply has a vitals object, and trimming
            // removes the final newline.
            if(vitalsBuilder.isNotEmpty()){
                etVitals?.setText(vitalsBuilder.toString().trim { it <= ' ' })
            }
        }


        // "01-01-0001" is treated the same as a missing date. A valid "dd-MM-yyyy" value sets
        // revisitDate and the follow-up label, just as onDateSet does.
        val followUp = inputIntent.optJSONObject("follow_up")
        if (followUp != null) {
            val followUpDate = followUp.optString("follow_up_date")
            val instructions = followUp.optString("instructions")
            if (followUpDate.isNotEmpty() && followUpDate != "01-01-0001") {
                val init = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)

                try {
                    val mydate = init.parse(followUpDate)
                    if (mydate != null) {
                        // hh is the 12-hour field, so the parsed midnight time is stored as
                        // "12:00:00".
                        val formatter = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH)
                        val newFormat = SimpleDateFormat("EEE, dd MMM", Locale.ENGLISH)
                        revisitDate = formatter.format(mydate)
                        val revisitDateNew = newFormat.format(mydate)
                        followUpText.text = revisitDateNew
                    }

                } catch (ex: ParseException) {
                    ex.fillInStackTrace()
                }
            }
        }

        // Set the extracted values to the EditText fields
        if(chiefComplaints != null && chiefComplaints.length() > 0 && complaintsBuilder.isNotEmpty()){
            // Each field is overwritten with the whole accumulated builder, which includes items
            // from earlier analyses, but only when this reply carried that section. The diagnosis
            // field is written whenever its builder is non-empty.
            etChiefComplaint.setText(complaintsBuilder.toString().trim { it <= ' ' })
        }

        if(diagnosisBuilder.isNotEmpty()){
            etDiagnosis.setText(diagnosisBuilder.toString().trim { it <= ' ' })
        }

        if(recommendations != null && recommendations.length() > 0 && recommendationsBuilder.isNotEmpty()){
            etTests.setText(recommendationsBuilder.toString().trim { it <= ' ' })
        }

        if(prescriptions != null && prescriptions.length() > 0 && prescriptionBuilder.isNotEmpty()){
            etTreatmentAdvice?.setText(prescriptionBuilder.toString().trim { it <= ' ' })
        }

        // The retry alert appears only when every builder is still empty, that is, when no
        // analysis so far has produced anything. Retry re-sends audioFile, the doctor's recording,
        // with the same type, and does nothing if that file was never set.
        if(vitalsBuilder.toString().isEmpty() && complaintsBuilder.toString().isEmpty() && diagnosisBuilder.toString().isEmpty() && recommendationsBuilder.toString().isEmpty() && prescriptionBuilder.toString().isEmpty()){
            kotlin.jvm.internal.i.C(this,"Alert","Unable to Analyze Audio. Please Retry!","Retry","Dismiss",DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                audioFile?.let { uploadAudioFile(typ, it) }
            }, DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
            })
        }
    }

    //send notification to the patient app
    fun sendPatientRequest(message: String, docName: String) {

        // Sends message and doctor name to the patient's own notification URL; both listeners
        // ignore the outcome, so failures are silent.
        val urlPatNoti =
            patientDetails.getNotificationUrl()

        val patientSendRequest = CallNotificationRequest(this,
            Response.Listener<String> { response ->
            },
            Response.ErrorListener { error -> },
            urlPatNoti,
            message,docName)
        // 50 s timeout with Volley's default retry count and backoff multiplier.
        patientSendRequest.setRetryPolicy(
            DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
        ApiResponseHandler.getInstance(this).enqueue(patientSendRequest)
    }

    fun sendDoctorMessage(requestId: String, docMessage: String) {
        val patientSession = PatientSession(this, 7)
        // The token, the doctor's name and the message are URL-encoded. If encoding the token
        // throws, an empty token is sent.
        val token: String = try {
            // The token, the doctor's name and the message are URL-encoded, and an encoding
            // failure of the token alone is caught.
            URLEncoder.encode(patientSession.getFcmToken(), "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // Fallback number when no mobile number is stored
        val mobileNo = if (patientSession.getMobileNo().equals("", ignoreCase = true)) "9999999999" else patientSession.getMobileNo()
        // The hospital code is appended straight onto DOCTOR_MESSAGE_URL with no separator.
        // requestId, the employee code and the mobile number go in unencoded, and reqStatus is
        // always 2.
        val url = AppConstants.DOCTOR_MESSAGE_URL + patientSession.getHospCode() +
                "&requestID=" + requestId +
                "&reqStatus=2&consltID=" + patientSession.getEmployeeCode() +
                "&consltName=" + URLEncoder.encode(patientSession.getDoctorName(), "UTF-8") +
                "&consltMobNo=" + mobileNo +
                "&docMessage=" + URLEncoder.encode(docMessage, "UTF-8") +
                "&doctorToken=" + token
        val messageRequest = StringRequest(
            Request.Method.GET,
            url,
            com.airbnb.lottie.network.c(this, 19) as Response.Listener<String>,
            VolleyHelper(this, 18)
        )
        ApiResponseHandler.getInstance(this).enqueue(messageRequest)
    }

    /**
     * Collects only the permissions not yet granted and asks for them in one request under code
     * 27916, which onRequestPermissionsResult handles. Storage is added only below Android 10 (Q).
     */
    fun checkAudioPermissions() {
        val sdkInt = Build.VERSION.SDK_INT
        val permissionsToRequest = mutableListOf<String>()
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED
        ) {
            permissionsToRequest.add(Manifest.permission.RECORD_AUDIO)
        }
        if (sdkInt < Build.VERSION_CODES.Q) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        if (permissionsToRequest.isNotEmpty()) {
            // With nothing missing, no request is made and no callback follows.
            requestPermissions(permissionsToRequest.toTypedArray(), 27916)
        }
    }

    fun btnViewDocument(view: View) {
        val intent = Intent(this@DeskActivity, ViewDocumentActivity::class.java).apply {
            // ViewDocumentActivity receives only the request id under the key "requestId".
            putExtra("requestId", patientDetails.getRequestId())
        }
        startActivity(intent)
    }

    fun btnWhatsappCall(view: View) {
        // The patient is notified and the call started only when permissions are already held;
        // otherwise checkAudioPermissions asks for them and the doctor must tap again.
        if (hasAudioPermissions()) {
            val patientSession = PatientSession(this, 7)
            sendPatientRequest(
                patientSession.getDoctorName() + " is calling you for eConsultation. Please join the call using the “Join Video Call” link shown in the “Consultation and Status” page of the app.",
                patientSession.getDoctorName()
            )
            startVideoCall()
        } else {
            checkAudioPermissions()
        }
    }

    fun btnCall(view: View) {
        // The Ok button's action is DeskDialogClickListener with code 0; Cancel just closes the
        // dialog.
        val dialog = android.app.AlertDialog.Builder(this@DeskActivity)
            .setMessage("Call made through this facility would be through telecom service operator. Caller number would be visible to the patient, if you don't want to display your number we recommend to use the Video Call facility provided (you may disable video during the call). However, in case of emergency or low internet bandwidth, this facility can be used to call patients.")
            .setPositiveButton("Ok", DeskDialogClickListener(this@DeskActivity, 0))
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Opens the follow-up picker once the calendar list exists; on the first tap with no list it
     * starts loadCalendar instead, and the doctor must tap again.
     */
    fun btnFollowUp(view: View) {
        val list = calendarDates
        if (list != null) {
            val calendars = list.toTypedArray<Calendar>()
            val now = Calendar.getInstance()
            val year = now.get(Calendar.YEAR)
            val month = now.get(Calendar.MONTH)
            val day = now.get(Calendar.DAY_OF_MONTH)
            now.get(Calendar.HOUR_OF_DAY)
            now.get(Calendar.MINUTE)
            val datePicker = DatePickerDialog.newInstance(this, year, month, day)
            // The minimum is set twice to the current moment, so past days cannot be picked.
            datePicker.setMinDate(now)
            val current = Calendar.getInstance()
            datePicker.setMinDate(current)
            val maxDate = Calendar.getInstance()
            // The maximum is the same day and month two years ahead.
            maxDate.set(Calendar.YEAR, year + 2)
            datePicker.setMaxDate(maxDate)
            // Sundays up to the last selectable date
            while (current.before(maxDate)) {
                // Each Sunday from today to the maximum is passed to the picker on its own, one
                // single-element array per call.
                if (current.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    datePicker.setDisabledDays(arrayOf(current))
                }
                current.add(Calendar.DATE, 1)
            }
            datePicker.setOnCancelListener(FollowUpDateListener(this, 0))
            // The dates from the calendar list are disabled after the Sundays, using the list as
            // it stands when the picker opens.
            datePicker.setDisabledDays(calendars)
            datePicker.show(supportFragmentManager, "Datepickerdialog")
            // Runs when the picker opens, not after a date is chosen; choosing a date does not
            // change any point total.
            updateCompletionProgress()
        } else {
            loadCalendar()
        }
    }

    fun btnInfo(view: View) {
        AlertDialog.Builder(this).setTitle("For best results:")
            .setMessage("\n\nUse a good microphone in a quiet place\n\nSpeak clearly, not necessarily slowly\n\nPrepare what you're going to say\n\nFlowing sentences are easier to transcribe than short disjointed phrases.")
            .setPositiveButton(android.R.string.yes, null)
            .show()
    }

    /**
     * Starts a GET to CALENDAR_URL plus the hospital code, and first sets calendarDates to an
     * empty list so later btnFollowUp taps open the picker instead of loading again.
     */
    fun loadCalendar() {
        Toast.makeText(this, "Please wait while loading calendar.", Toast.LENGTH_SHORT)
            .show()

        val sessionData = PatientSession(this@DeskActivity, 7)
        calendarDates = ArrayList<Calendar>()
        val loadCalendarDate = StringRequest(
            Request.Method.GET,
            AppConstants.CALENDAR_URL + sessionData.getHospCode(),
            com.google.mlkit.common.model.d(
                this@DeskActivity,
                18
            ) as Response.Listener<String>,
            com.google.mlkit.common.sdkinternal.b(
                this@DeskActivity,
                18
            )
        )
        ApiResponseHandler.getInstance(this@DeskActivity).enqueue(loadCalendarDate)
        val array = calendarDates!!.toTypedArray<Calendar>()
    }

    /**
     * Requests a login token with the fixed credential string passed to the success listener and
     * the patient id, and adds it to the RequestQueue obtained from ResponseDispatcher rather than
     * ApiResponseHandler.
     */
    fun loginToHis(patId: String) {
        val url = "https://his.example/HisServicesMobileApp/api/auth/login"
        val loginRequest = LoginTokenRequest(
            this,
            url,
            androidx.transition.h(this, "abc123", patId, 1),
            DeskErrorListener(this, 0),
            0
        )
        // 50 s first attempt and one retry of 100 s, as in uploadAudioFile.
        loginRequest.setRetryPolicy(DefaultRetryPolicy(50000, 1, 1.0f))
        (VolleyHelper.getInstance().host as RequestQueue).add(loginRequest)
    }

    /**
     * Builds the save payload: a JSON_DATA array of four objects, the Gson form of the
     * PrescriptionRequest followed by image, snomed and revisit entries spliced in as text.
     */
    fun buildPrescriptionJson(): String {
        // Set diagnosis if it is final
        val dType: String
        // When the diagnosis is final, diagnosisText is replaced by defaultFinalDiagnosis, so the
        // text copied from etDiagnosis is not sent in that case.
        if (diagnosisType.equals("final", ignoreCase = true)) {
            diagnosisText = defaultFinalDiagnosis
            dType = "Final"
        } else {
            dType = "Provisional"
        }

        // Wrap the prescription in a request object
        val request = PrescriptionRequest(0)
        // The whole patient model is embedded in the request, next to the prescription.
        request.setPatient(patientDetails)

        // Create the prescription object
        val prescription = PrescriptionData(
            hopiText,
            vitalsText,
            treatmentAdviceText,
            doctorToken,
            proceduresText,
            testsText,
            dType,
            chiefComplaintText,
            diagnosisText
        )
        // PrescriptionData gets its arguments by position, so their order must match its
        // constructor.
        request.setPrescription(prescription)

        // Convert the object to a JSON string using Gson
        val gson = Gson()
        // Gson serializes the request's fields by reflection, so renaming those fields changes the
        // JSON keys.
        val body = gson.toJson(request)

        filesDir.toString()
        // Return the final JSON string
        return "{\n\t\"JSON_DATA\": [" + body +
                ",{\n \t\t\"image\": {\n \t\t\t\"image_data\": \"\"\n \t\t}}" +
                ",{\n \t\t\"snomed\": {\n \t\t\t\"snomed_diagnosis\": \"" + snomedDiagnosis + "\"\n \t\t}}" +
                ",{\n \t\t\"revisit\": {\n \t\t\t\"revisitDate\": \"" + revisitDate + "\"\n \t\t}}" +
                "]\n}"
    }

    /**
     * Scores seven fields, 10 points each when their trimmed text is non-empty. It colors that
     * many indicators, always starting from index 0, and shows points plus 20 as the percentage,
     * so the display ranges from 20% to 90%.
     */
    fun updateCompletionProgress() {
        completionPoints = 0

        // Check chief complaint
        if (etChiefComplaint != null) {
            // Whitespace-only text counts as empty.
            if (!etChiefComplaint.text.toString().trim().equals("")) {
                complaintPoints = 10
            } else {
                complaintPoints = 0
            }
        }

        // Check HOPI
        if (etHopi != null) {
            if (!etHopi.text.toString().trim().equals("")) {
                hopiPoints = 10
            } else {
                hopiPoints = 0
            }
        }

        // Check diagnosis
        if (etDiagnosis != null) {
            if (!etDiagnosis.text.toString().trim().equals("")) {
                diagnosisPoints = 10
            } else {
                diagnosisPoints = 0
            }
        }

        // Check tests
        if (etTests != null) {
            if (!etTests.text.toString().trim().equals("")) {
                testsPoints = 10
            } else {
                testsPoints = 0
            }
        }

        // Check procedures
        if (etProcedures != null) {
            if (!etProcedures!!.text.toString().trim().equals("")) {
                proceduresPoints = 10
            } else {
                proceduresPoints = 0
            }
        }

        // Check treatment advice
        if (etTreatmentAdvice != null) {
            if (!etTreatmentAdvice!!.text.toString().trim().equals("")) {
                treatmentPoints = 10
            } else {
                treatmentPoints = 0
            }
        }

        // Check vitals
        if (etVitals != null) {
            if (!etVitals!!.text.toString().trim().equals("")) {
                vitalsPoints = 10
            } else {
                vitalsPoints = 0
            }
        }

        // Calculate the total completion points
        completionPoints =
            completionPoints + vitalsPoints + complaintPoints + hopiPoints + diagnosisPoints + testsPoints + proceduresPoints + treatmentPoints

        // Calculate the number of completed indicators
        val completedIndicators = completionPoints / 10

        // Reset all progress indicators to unchecked state
        for (i in progressIndicators.indices) {
            // All eight indicators are reset to grey before repainting; the !! relies on onCreate
            // having bound every slot.
            progressIndicators[i]!!.setBackgroundResource(android.R.color.darker_gray)
        }

        // Mark the completed items as checked
        for (i in 0 until completedIndicators) {
            // Example: chief complaint and diagnosis filled gives 20 points, indicators 0 and 1
            // green, and "40%" shown. With seven scored fields the eighth indicator never turns
            // green.
            progressIndicators[i]!!.setBackgroundResource(android.R.color.holo_green_dark)
        }

        // Update the percentage text
        percentageText!!.text = (completionPoints + 20).toString() + "%"
    }

    /**
     * Copies each field and the final-diagnosis switch into the properties buildPrescriptionJson
     * reads, then asks for confirmation; the Yes action is DeskDialogClickListener with code 1.
     */
    fun btnSavePrsCription(view: View?) {
        if (etVitals != null) {
            vitalsText = etVitals!!.text.toString()
        }
        if (etChiefComplaint != null) {
            chiefComplaintText = etChiefComplaint.text.toString()
        }
        if (etHopi != null) {
            hopiText = etHopi.text.toString()
        }
        if (etDiagnosis != null) {
            diagnosisText = etDiagnosis.text.toString()
        }
        if (etTests != null) {
            testsText = etTests.text.toString()
        }
        if (etProcedures != null) {
            proceduresText = etProcedures!!.text.toString()
        }
        if (etTreatmentAdvice != null) {
            treatmentAdviceText = etTreatmentAdvice!!.text.toString()
        }

        if (switchFinalDiagnosis != null) {
            if (switchFinalDiagnosis!!.isChecked) {
                // With the switch not yet bound, diagnosisType keeps its previous value.
                diagnosisType = "final"
            } else {
                diagnosisType = "provisional"
            }
        }

        val doctorSavePrescription = AlertDialog.Builder(this@DeskActivity)
            .setMessage("Do you want to save prescription?")
            .setPositiveButton("Yes", DeskDialogClickListener(this@DeskActivity, 1))
            .setNegativeButton("No", null).show()


        // show() does not block, so the progress is recalculated while the confirmation is still
        // open.
        updateCompletionProgress()
    }

    override fun onStart() {
        super.onStart()

        // Rebinds the complaint field and binds switchFinalDiagnosis on every start; the switch is
        // null until the first onStart.
        etChiefComplaint = findViewById<EditText>(R.id.edt_chief_complaint)!!
        var autoCompleteFinalDiagnosis =
            findViewById<AutoCompleteTextView?>(R.id.auto_complete_final_diagnosis)
        switchFinalDiagnosis = findViewById<Switch?>(R.id.switch_final_diagnosis)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById below.
        setContentView(R.layout.activity_desk)

        followUpText = findViewById<View>(R.id.btn_follow_up) as TextView
        progressCard =
            findViewById<View>(R.id.progressBarCardView) as CardView
        // Hidden until an audio upload begins.
        progressCard.visibility = View.GONE

        etChiefComplaint = findViewById<EditText>(R.id.edt_chief_complaint)!!
        etHopi = findViewById<EditText>(R.id.edt_hopi)!!
        etVitals = findViewById<EditText>(R.id.edt_vitals)
        etDiagnosis = findViewById<EditText>(R.id.edt_diagnosis)!!
        etTests = findViewById<EditText>(R.id.edt_tests)!!
        etProcedures = findViewById<EditText>(R.id.edt_procedures)
        etTreatmentAdvice = findViewById<EditText>(R.id.edt_treatment_advice)

        // Starts loading the calendar early so the first follow-up tap can usually open the picker
        // right away.
        loadCalendar()
        progressIndicators = arrayOfNulls<TextView>(8) // Adjust the size based on the number of checks
        val imgToolbar = findViewById<View>(R.id.img_toolbar) as ImageView

        val imgMenu = findViewById<View>(R.id.img_menu) as ImageView
        val name = findViewById<View>(R.id.tv_patient_name) as TextView
        val genderAge = findViewById<View>(R.id.tv_age_gender) as TextView
        // A dialog with switch_layout is built once here and handed to the menu button's listener.
        val dialog = Dialog(this@DeskActivity)
        dialog.setContentView(R.layout.switch_layout)
        dialog.setTitle("")
        // Throws if the extra is missing, because null cannot be cast to the non-null model type.
        patientDetails =
            this@DeskActivity?.intent?.getSerializableExtra("patientdetails") as DoctorRequestModel

        // Case-sensitive: only a gender starting with uppercase "F" shows the female image;
        // anything else, including empty, shows the male one.
        if (patientDetails.getGender().startsWith("F")) {
            imgToolbar.setImageDrawable(resources.getDrawable(R.drawable.female_transparent))
        } else {
            imgToolbar.setImageDrawable(resources.getDrawable(R.drawable.male))
        }


        name.text = patientDetails.getPatientName()
        genderAge.text = patientDetails.getAgeGender()
        // The menu listener receives the switch dialog built above.
        imgMenu.setOnClickListener(DialogOnClickXMenuListener(this@DeskActivity, dialog))

        etChiefComplaint = findViewById<EditText>(R.id.edt_chief_complaint)!!
        percentageText = findViewById<TextView>(R.id.btn_percentage_filled)
        progressIndicators[0] = findViewById<TextView>(R.id.btn_chief_complaint_indicator)
        progressIndicators[1] = findViewById<TextView>(R.id.btn_hopi_indicator)
        progressIndicators[2] = findViewById<TextView>(R.id.btn_examination_indicator)
        progressIndicators[3] = findViewById<TextView>(R.id.btn_diagnosis_indicator)
        progressIndicators[4] = findViewById<TextView>(R.id.btn_investigation_indicator)
        progressIndicators[5] = findViewById<TextView>(R.id.btn_procedures_indicator)
        progressIndicators[6] = findViewById<TextView>(R.id.btn_treatment_advice_indicator)
        progressIndicators[7] = findViewById<TextView>(R.id.btn_vitals_indicator)  // Add for vitals
        // Runs last because it dereferences the indicators and percentageText that are bound just
        // above.
        updateCompletionProgress()
    }

    //call this function to check the permissions
    fun hasAudioPermissions(): Boolean {
        // Checks the permissions and, as a side effect, requests missing ones under code 1001,
        // returning the state from before the request; onRequestPermissionsResult does not act on
        // code 1001.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // For Android 13 and above
            val hasAudioPerm = checkSelfPermission(Manifest.permission.RECORD_AUDIO) ==
                    PackageManager.PERMISSION_GRANTED

            // On Android 13 (TIRAMISU) and above only the microphone is checked.
            if (!hasAudioPerm) {
                requestPermissions(
                    arrayOf(Manifest.permission.RECORD_AUDIO),
                    1001
                )
            }
            hasAudioPerm
        } else {
            // For Android 12 and below
            val hasAudioPerm = checkSelfPermission(Manifest.permission.RECORD_AUDIO) ==
                    PackageManager.PERMISSION_GRANTED
            val hasStoragePerm = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED

            // Below Android 13 both permissions are requested together if either is missing.
            if (!hasAudioPerm || !hasStoragePerm) {
                requestPermissions(
                    arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1001
                )
            }
            hasAudioPerm && hasStoragePerm
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results of checkAudioPermissions' request are handled; other codes fall through
        // with no action.
        if (requestCode == 27916) {
            var everyPermissionGranted = true
            var shouldSuggestSettings = false
            for (i in grantResults.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    everyPermissionGranted = false
                    // A denied permission whose rationale is not to be shown makes the code open
                    // the app's settings page.
                    if (!shouldShowRequestPermissionRationale(permissions[i]!!)) {
                        shouldSuggestSettings = true
                        continue
                    }
                }
            }
            // An empty result array, as when the request is interrupted, leaves the flag true and
            // shows the granted toast.
            if (everyPermissionGranted) {
                Toast.makeText(this, "Permissions granted", Toast.LENGTH_SHORT).show()
            } else {
                val message = StringBuilder()
                message.append("Permissions are required to proceed")
                Toast.makeText(this, message.toString(), Toast.LENGTH_LONG).show()
                if (shouldSuggestSettings) {
                    val intentp = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intentp.data = Uri.fromParts("package", this.packageName, null)
                    // Opens the system's app details screen for this package; result code 100 is
                    // not handled in this activity.
                    this.startActivityForResult(intentp, 100)
                    Toast.makeText(
                        this, "Please enable microphone and storage permissions from the App Settings", Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    override fun onDateSet(view: DatePickerDialog?, year: Int, month: Int, day: Int) {
        // month is zero-based
        val date = String.format("%02d-%02d-%d", day, month + 1, year)
        // These SimpleDateFormat instances use the default locale, unlike the Locale.ENGLISH
        // formats in fillFromAnalysis.
        val serverFormat = SimpleDateFormat("dd-MM-yyyy")
        try {
            // Formatting and parsing round-trip the picked day, so day 5 with month index 2
            // becomes "05-03-" plus the year, then midnight stored with hh as "12:00:00", and a
            // label such as "Wed, 05 Mar".
            val mydate = serverFormat.parse(date)
            val formatter = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
            val newFormat = SimpleDateFormat("EEE, dd MMM")
            val revisitDateold = formatter.format(mydate)
            val revisitDateNew = newFormat.format(mydate!!)
            revisitDate = revisitDateold


            followUpText.text = revisitDateNew
        } catch (ex: ParseException) {
            ex.fillInStackTrace()
        }

    }

    /**
     * Same notification and call as btnWhatsappCall, but without checking permissions first.
     */
    fun fabVideoCall(view: View?) {
        var patSes = PatientSession(this@DeskActivity, 7)
        sendPatientRequest(
            patSes.getDoctorName() + " is calling you for eConsultation. Please join the call using the “Join Video Call” link shown in the “Consultation and Status” page of the app.",
            patSes.getDoctorName()
        )
        startVideoCall()
    }

    fun btnListPage(view: View?) {
        // Closes the desk and returns to the previous screen.
        finish()
    }

    public override fun onBackPressed() {
        // Exits only on a second press within two seconds of the first; the Handler posts the
        // reset on the main thread's looper.
        if (backPressedOnce) {
            super.onBackPressed()
        } else {
            backPressedOnce = true
            Toast.makeText(
                this,
                "Please click BACK again to exit",
                Toast.LENGTH_SHORT
            ).show()
            Handler().postDelayed({ backPressedOnce = false }, 2000)
        }
    }

    fun startVideoCall() {
        // A new receiver is registered for six Jitsi events on each call, and callReceiver keeps
        // only the most recent one.
        callReceiver = DeskBroadcastReceiver(this@DeskActivity)
        val sEvent = IntentFilter()
        sEvent.addAction(BroadcastEvent.Type.CONFERENCE_TERMINATED.action)
        sEvent.addAction(BroadcastEvent.Type.CONFERENCE_JOINED.action)
        sEvent.addAction(BroadcastEvent.Type.PARTICIPANT_JOINED.action)
        sEvent.addAction(BroadcastEvent.Type.READY_TO_CLOSE.action)
        sEvent.addAction(BroadcastEvent.Type.CONFERENCE_WILL_JOIN.action)
        sEvent.addAction(BroadcastEvent.Type.PARTICIPANT_LEFT.action)
        // LocalBroadcastManager delivers only in-process broadcasts, which is where the Jitsi SDK
        // sends these events.
        LocalBroadcastManager.getInstance(this@DeskActivity).registerReceiver(callReceiver!!, sEvent)

        val serverURL: URL
        try {
            serverURL = URL("https://meet.example")
        } catch (e: MalformedURLException) {
            e.fillInStackTrace()
            // A malformed server URL ends the call attempt with a RuntimeException.
            throw RuntimeException("Invalid server URL!")
        }
        val defaultOptions = JitsiMeetConferenceOptions.Builder()
            .setServerURL(serverURL)
            .setSubject(patientDetails.getPatientName())
            .build()
        // The defaults carry the server URL and patient name as subject; the join options below
        // add a room named after the request id and skip the pre-join page, so both ends of the
        // consultation meet in the same room for a request.
        JitsiMeet.setDefaultConferenceOptions(defaultOptions)

        // Build options object for joining the conference. The SDK will merge the default
        // one we set earlier and this one when joining.
        val options = JitsiMeetConferenceOptions.Builder()
            .setSubject(patientDetails.getPatientName())
            .setRoom("https://meet.example/" + patientDetails.getRequestId())
            .setFeatureFlag("prejoinpage.enabled", false)
            .build()

        // Launch the new activity with the given options. The launch() method takes care
        // of creating the required Intent and passing the options.
        JitsiMeetActivity.launch(this@DeskActivity, options)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregister receivers
        if (callReceiver != null) {
            // Only the receiver still held in callReceiver is unregistered, and an
            // IllegalArgumentException is caught and ignored.
            try {
                LocalBroadcastManager.getInstance(this@DeskActivity).unregisterReceiver(callReceiver!!)
            } catch (e: IllegalArgumentException) {
                e.fillInStackTrace()
            }
        }
    }

    // Keeps the saved prescription's PDF (PRES_PDF of the save reply, base64) with the app's
    // files, under the request's id.
    fun savePrescriptionPdf(pdf: String) {
        // Writes to prescription/<requestId>.pdf in internal storage, replacing any earlier file
        // for the same request; use closes the stream even if the write throws.
        try {
            val directory = File(filesDir, "prescription")
            if (!directory.exists()) {
                directory.mkdirs()
            }
            FileOutputStream(File(directory, patientDetails.getRequestId() + ".pdf")).use { it.write(Base64.decode(pdf, Base64.DEFAULT)) }
        } catch (e: IOException) {
            e.fillInStackTrace()
        }
    }

    /**
     * Holds the clipboard helper so other classes can call it without an instance of the
     * activity's state.
     */
    companion object {

        @JvmStatic
        fun copyToClipboard(activity: DeskActivity, text: String) {
            val clipboard = (activity.getSystemService(Context.CLIPBOARD_SERVICE)) as ClipboardManager
            val clip = ClipData.newPlainText("copied text", text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(activity, "Text copied to clipboard.", Toast.LENGTH_SHORT).show()
        }
    }

}
