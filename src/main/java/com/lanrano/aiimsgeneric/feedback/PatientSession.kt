/*
 * PatientSession is one object that plays several roles, chosen by `kind` and backed by the
 * untyped `target`. It acts as a Volley success and error listener, a bottom-navigation listener
 * for DashboardActivity, an audio ResultCallback for the chatbot, and a store of login and patient
 * values in SharedPreferences. Network bodies enter through onResponse, which hands the string to
 * onDataResponse, while failures enter onErrorResponse; both switch on kind and cast target to the
 * screen that kind serves, such as 0 to ViewFeedback or 4 to PrescriptionScanFragment. The
 * preference methods need target to be a SharedPreferences, which only the (Context, Int)
 * constructor supplies, and it does so for every kind except 20. Building an instance with a
 * target that doesn't match what a method casts to makes that cast throw ClassCastException.
 */
package com.lanrano.aiimsgeneric.feedback

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.norrodor.sovary.qrscanner.mobile.CommonUtils
import com.lanrano.aiimsgeneric.SplashScreen
import com.lanrano.aiimsgeneric.fragments.UserProfileFragment
import com.lanrano.aiimsgeneric.labEnquiry.LabEnquiryActivity
import com.lanrano.aiimsgeneric.patientprescriptionscanner.fragments.PrescriptionDetailFragment
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionScanFragment
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PatientDetailsFragment
import com.lanrano.aiimsgeneric.teleconsultency.ScreeningActivity
import com.lanrano.aiimsgeneric.teleconsultency.SlotSelectionActivity
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation
import com.lanrano.aiimsgeneric.teleconsultency.model.PatientDetails
import com.example.aiims_rx_creation.DashboardIds
import com.example.aiims_rx_creation.activity.DashboardActivity
import com.example.aiims_rx_creation.fragment.HomeFragment
import com.example.aiims_rx_creation.fragment.ProfileFragment
import com.example.imeddeskchatbot.AudioCompletionListener
import com.example.imeddeskchatbot.AudioPreparedListener
import com.example.imeddeskchatbot.ChatViewHolder
import com.example.imeddeskchatbot.ChatAdapter
import com.example.imeddeskchatbot.ResultCallback
import com.karumi.dexter.R

import java.io.IOException
import java.util.Objects

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PatientSession : Response.Listener<Any?>, Response.ErrorListener,
    BottomNavigationView.OnNavigationItemSelectedListener, ResultCallback {
    /**
     * Receiver of every callback and store: a screen, a SharedPreferences or a Context, depending
     * on the constructor and kind; each method casts it to the one type it needs.
     */
    @JvmField
    val target: Any?

    /** Selects which of the shared callback behaviours this instance performs. */
    @JvmField
    var kind: Int

    /**
     * Set only by the (Context, Int) constructor; on instances from the other two constructors it
     * stays null, so getAbhaAddress throws there through its !!.
     */
    private var defaults: SharedPreferences? = null

    /**
     * Swaps HomeFragment or ProfileFragment into DashboardIds.frame_layout; any other item id
     * leaves fragment null, so no transaction runs, yet true is still returned and the item is
     * shown as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val itemId = item.getItemId()
        var fragment: Fragment? = null
        if (itemId == DashboardIds.home) {
            fragment = HomeFragment()
        } else if (itemId == DashboardIds.profile) {
            fragment = ProfileFragment()
        }
        if (fragment != null) {
            // Only an instance whose target is a DashboardActivity can serve as this listener.
            val supportFragmentManager = (target as DashboardActivity).getSupportFragmentManager()
            val transaction = supportFragmentManager!!.beginTransaction()
            // replace removes whichever fragment sat in the frame, so exactly one of the two
            // dashboard pages is shown at a time.
            transaction.replace(DashboardIds.frame_layout, fragment, null)
            transaction.commit()
        }
        return true
    }

    /**
     * Fixes kind at 24, which no branch in onDataResponse or onErrorResponse names, so responses
     * reach only their else branches.
     */
    constructor(target:SplashScreen){
      this.target=target
        this.kind=24
    }

    /**
     * Leaves defaults null, so the ABHA members are unusable on instances built here.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }
    /**
     * Every kind takes the same path: the body is cast to String and passed on, and onDataResponse
     * does the per-kind work; a non-String response throws ClassCastException.
     */
    override fun onResponse(response: Any?) {
        when(kind){
            0->{onDataResponse(response as String)}
            4->{onDataResponse(response as String)}
            else -> onDataResponse(response as String)
        }
    }

    /**
     * Audio request failure: shows the message, puts the speaker button back in place of the
     * loading animation, and resets playingPosition to -1 and mediaPlayer to null so no chat row
     * still counts as playing.
     */
    override fun onError(volleyError: String) {
        Toast.makeText(((target as androidx.browser.customtabs.f).e as ChatAdapter).context, volleyError, Toast.LENGTH_SHORT).show()
        ((target as androidx.browser.customtabs.f).b_2 as ChatViewHolder).speakerButton.setVisibility(View.VISIBLE)
        ((target as androidx.browser.customtabs.f).b_2 as ChatViewHolder).loadingAnimation.setVisibility(View.GONE)
        ((target as androidx.browser.customtabs.f).b_2 as ChatViewHolder).loadingAnimation.clearAnimation()

        ((target as androidx.browser.customtabs.f).e as ChatAdapter).playingPosition=-1

        ((target as androidx.browser.customtabs.f).e as ChatAdapter).mediaPlayer = null
    }

    /**
     * The loading animation is hidden before parsing, so the speaker button returns whichever of
     * the outcomes below follows.
     */
    override fun onResponse(result: JSONObject) {
        ((target as androidx.browser.customtabs.f).b_2 as ChatViewHolder).speakerButton.setVisibility(View.VISIBLE)
        ((target as androidx.browser.customtabs.f).b_2 as ChatViewHolder).loadingAnimation.setVisibility(View.GONE)
        ((target as androidx.browser.customtabs.f).b_2 as ChatViewHolder).loadingAnimation.clearAnimation()

        result.toString()
        try {
            // The response carries the audio as base64 and is played as a data URI
            var csl = result.getString("audio")
            // For example an "audio" value of "abc" becomes "data:audio/mp3;base64,abc", which
            // setDataSource receives as a URI.
            csl = "data:audio/mp3;base64,$csl"
            // prepareAsync returns at once; the AudioPreparedListener and AudioCompletionListener
            // registered below with this instance receive the player's later events.
            try {
                ((target as androidx.browser.customtabs.f).e as ChatAdapter).mediaPlayer.setDataSource(csl)
                ((target as androidx.browser.customtabs.f).e as ChatAdapter).mediaPlayer.prepareAsync()
                ((target as androidx.browser.customtabs.f).e as ChatAdapter).mediaPlayer.setVolume(100f, 100f)
                ((target as androidx.browser.customtabs.f).e as ChatAdapter).mediaPlayer.setLooping(false)
            } catch (i: RuntimeException) {
                // Only the three runtime exceptions that the MediaPlayer calls above throw are
                // handled here; any other is rethrown and then caught by the outer catch (jex:
                // Exception), which shows the same toast.
                if (i !is IllegalArgumentException && i !is SecurityException && i !is IllegalStateException) {
                    throw i
                }
                // isEnglish picks the English or Hindi text; the message and the reset that
                // follows are the same either way.
                if (((target as androidx.browser.customtabs.f).e as ChatAdapter).isEnglish) {
                    Toast.makeText(
                        ((target as androidx.browser.customtabs.f).e as ChatAdapter).context,
                        "Unable to Play Audio",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(
                        ((target as androidx.browser.customtabs.f).e as ChatAdapter).context,
                        "ऑडियो चलाने में असमर्थ",
                        Toast.LENGTH_LONG
                    ).show()
                }

                ((target as androidx.browser.customtabs.f).e as ChatAdapter).playingPosition=-1
                ((target as androidx.browser.customtabs.f).e as ChatAdapter).mediaPlayer = null
            } catch (i: IOException) {
                // A data source that can't be read ends the same way as the runtime failures: a
                // toast, playingPosition -1 and a null mediaPlayer.
                i.printStackTrace()
                if (((target as androidx.browser.customtabs.f).e as ChatAdapter).isEnglish) {
                    Toast.makeText(
                        ((target as androidx.browser.customtabs.f).e as ChatAdapter).context,
                        "Unable to Play Audio",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                        Toast.makeText(
                            ((target as androidx.browser.customtabs.f).e as ChatAdapter).context,
                            "ऑडियो चलाने में असमर्थ",
                            Toast.LENGTH_LONG
                        ).show()

                    }

                ((target as androidx.browser.customtabs.f).e as ChatAdapter).playingPosition = -1
                ((target as androidx.browser.customtabs.f).e as ChatAdapter).mediaPlayer = null
            }

            ((target as androidx.browser.customtabs.f).e as ChatAdapter).mediaPlayer.setOnPreparedListener(
                AudioPreparedListener(this)
            )
            ((target as androidx.browser.customtabs.f).e as ChatAdapter).mediaPlayer.setOnCompletionListener(
                AudioCompletionListener(this)
            )
        } catch (je: JSONException) {
            // Reached when the response has no "audio" string, before the player is touched.
            if (((target as androidx.browser.customtabs.f).e as ChatAdapter).isEnglish) {
                Toast.makeText(
                    ((target as androidx.browser.customtabs.f).e as ChatAdapter).context,
                    "Unable to Play Audio",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(
                    ((target as androidx.browser.customtabs.f).e as ChatAdapter).context,
                    "ऑडियो चलाने में असमर्थ",
                    Toast.LENGTH_LONG
                ).show()
            }

            ((target as androidx.browser.customtabs.f).e as ChatAdapter).playingPosition = -1
            ((target as androidx.browser.customtabs.f).e as ChatAdapter).mediaPlayer = null
            je.printStackTrace()
        } catch (jex: Exception) {
            // Catches everything else, including the exceptions rethrown above and failures while
            // registering the listeners.
            jex.printStackTrace()
            if (((target as androidx.browser.customtabs.f).e as ChatAdapter).isEnglish) {
                Toast.makeText(
                    ((target as androidx.browser.customtabs.f).e as ChatAdapter).context,
                    "Unable to Play Audio",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                    Toast.makeText(
                        ((target as androidx.browser.customtabs.f).e as ChatAdapter).context,
                        "ऑडियो चलाने में असमर्थ",
                        Toast.LENGTH_LONG
                    ).show()

                }

            ((target as androidx.browser.customtabs.f).e as ChatAdapter).playingPosition = -1
            ((target as androidx.browser.customtabs.f).e as ChatAdapter).mediaPlayer = null
        }

    }

    /**
     * Each kind maps to one screen: 1 UserProfileFragment's activity, 2 LabEnquiryActivity, 3
     * PrescriptionDetailFragment, 5 ScreeningActivity, 6 SlotSelectionActivity; every other kind
     * only prints the stack trace.
     */
    override fun onErrorResponse(error: VolleyError) {
        when(kind){
            1 -> {
                error.printStackTrace()
                // Receives the hosting activity of the fragment, not the fragment itself.
                kotlin.reflect.g0.s(
                    (target as UserProfileFragment?)!!.getActivity(),
                    error
                )
            }
            // The progress card is hidden before the error is passed on, so it doesn't stay on
            // screen after the failure.
            2->{(target as LabEnquiryActivity).progressCardView.visibility=View.GONE
                kotlin.reflect.g0.s(
                    (target as LabEnquiryActivity?)!!,
                    error
                )}
            // The three action buttons are enabled again, so with the retry message the user can
            // start the upload once more.
            3->{(target as PrescriptionDetailFragment?)!!.statusText.setText("Image upload failed, please try again.")
                (target as PrescriptionDetailFragment?)!!.firstActionButton.setEnabled(true)
                (target as PrescriptionDetailFragment?)!!.secondActionButton.setEnabled(true)
                (target as PrescriptionDetailFragment?)!!.thirdActionButton.setEnabled(true)
            }
            5->{
                Objects.toString(error)
                (target as ScreeningActivity?)!!.progressView.visibility=View.GONE
                kotlin.reflect.g0.s(
                    (target as ScreeningActivity?)!!,
                    error
                )
            }
            6->{
                kotlin.reflect.g0.s(
                    (target as SlotSelectionActivity?)!!,
                    error
                )
            }
            else -> {
                // For kinds without a screen of their own, a failure shows nothing to the user.
                error.message
                error.printStackTrace()
            }

        }


    }

    /**
     * Parses the response body as JSON for the screen that kind names: 0 draws the rating chart, 4
     * shows prescription images, and every other kind only reads "msg".
     */
    fun onDataResponse(response: String){

        when(kind){
            // chartView is made visible before parsing, so it stays visible even when the body
            // fails to parse.
            0->{(target as ViewFeedback?)!!.chartView.visibility=View.VISIBLE;
                try {
                    val jsonObject: JSONObject = JSONObject(response)
                    val status:String= jsonObject.getString("STATUS")
                    // Only STATUS "1" (in any case) feeds the chart; any other status skips the
                    // ratings, and the dialog is still shown.
                    if (status.equals("1",ignoreCase = true)){
                        var one:String=""
                        var two:String=""
                        var three:String=""
                        var four:String=""
                        var five:String=""
                        // Example: RATINGS [{"1":"4","2":"9"},{"5":"12"}] gives one="4", two="9",
                        // five="12", with three and four left "", and raises offset to 12 if it
                        // started lower. A key that repeats in a later entry overwrites the
                        // earlier string, yet offset keeps the largest value seen.
                        val ratingList:JSONArray=jsonObject.getJSONArray("RATINGS")

                        for (i in 0 until ratingList.length()) {

                            val jsonObject1: JSONObject = ratingList.getJSONObject(i)
                            if (jsonObject1.has("1")){
                                one= jsonObject1.getString("1")
                                // parseInt throws NumberFormatException on a non-integer count,
                                // which lands in the catch below.
                                if (Integer.parseInt(one)>(target as ViewFeedback?)!!.offset){
                                    (target as ViewFeedback?)!!.offset=Integer.parseInt(one)}
                            }
                            if (jsonObject1.has("2")){
                                two= jsonObject1.getString("2")
                                if (Integer.parseInt(two)>(target as ViewFeedback?)!!.offset){
                                    (target as ViewFeedback?)!!.offset=Integer.parseInt(two)
                                }
                            }
                            if (jsonObject1.has("3")){
                                three= jsonObject1.getString("3")
                                if (Integer.parseInt(three)>(target as ViewFeedback?)!!.offset){
                                    (target as ViewFeedback?)!!.offset=Integer.parseInt(three)
                                }
                            }
                            if (jsonObject1.has("4")){
                                four= jsonObject1.getString("4")
                                if (Integer.parseInt(four)>(target as ViewFeedback?)!!.offset){
                                    (target as ViewFeedback?)!!.offset=Integer.parseInt(four)
                                }
                            }
                            if (jsonObject1.has("5")){
                                five= jsonObject1.getString("5")
                                if (Integer.parseInt(five)>(target as ViewFeedback?)!!.offset){
                                    (target as ViewFeedback?)!!.offset=Integer.parseInt(five)
                                }
                            }


                        }
                        // Keys missing from every entry reach generateData as "".
                        ViewFeedback.generateData(
                            (target as ViewFeedback?)!!,
                            one,
                            two,
                            three,
                            four,
                            five
                        );
                    }


                    (target as ViewFeedback?)!!.dialog.show()


                }catch (e:Exception){
                    // Malformed JSON, a missing STATUS or RATINGS, or a non-integer count all end
                    // here; the dialog isn't shown because show() sits inside the try.
                    Toast.makeText((target as ViewFeedback?)!!, "Unsupported values to plot graph.", Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }
            // The three image buttons are enabled before parsing, so they stay usable even if the
            // body fails.
            4->{(target as PrescriptionScanFragment?)!!.firstImageButton.setEnabled(true)
                (target as PrescriptionScanFragment?)!!.secondImageButton.setEnabled(true)
                (target as PrescriptionScanFragment?)!!.thirdImageButton.setEnabled(true)
                // Any failure below reveals the first image view and hides loadingView, so the
                // spinner never outlives the request.
                try {
                    val jsonObject: JSONObject = JSONObject(response)

                    // Each ImageData entry carries one base64 image; at most three are shown.
                    val ratingList: JSONArray = jsonObject.getJSONArray("ImageData")
                    // With no images, the CR number is taken from episodeDetails and the patient
                    // details screen opens instead. Example: "E1^12345^X" becomes "E1#12345#X",
                    // splits to [E1, 12345, X], and "12345" is passed as "crno". Fewer than two
                    // fields makes data[1] throw into the catch.
                    if(ratingList.length()==0){
                    // The caret is escaped because an unescaped ^ in a regex is the start anchor,
                    // which would replace nothing.
                    var request = (target as PrescriptionScanFragment?)!!.episodeDetails.replace("\\^".toRegex(), "#")
                        var data=(request).split("#").dropLastWhile { it.isEmpty() }
                        val fragment = PatientDetailsFragment()

                        val args = Bundle()
                        args.putString("crno", data[1])
                        fragment.arguments = args
                        val fragmentManager = (target as PrescriptionScanFragment?)!!.fragmentManager
                        val transaction = fragmentManager!!.beginTransaction()
                        transaction.replace(R.id.container, fragment, null)
                        transaction.commit()
                        Toast.makeText(
                            (target as PrescriptionScanFragment?)!!.activity,
                            "No Prescription found for this episode",
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                    // Example: two images hide only the third button; one or zero images hide the
                    // second and third; the first is never hidden here.
                    if(ratingList.length()<3){
                        (target as PrescriptionScanFragment?)!!.thirdImageButton.visibility=View.GONE
                        if(ratingList.length()<2){
                            (target as PrescriptionScanFragment?)!!.secondImageButton.visibility=View.GONE
                        }
                    }


                    // Index 0 to 2 fills the three views; further entries are decoded but shown
                    // nowhere, and prescriptionBitmap ends up holding the last image decoded.
                    for (i in 0 until ratingList.length()) {

                        val jsonObject1: JSONObject = ratingList.getJSONObject(i)


                        // Reading HRGNUM_PUK throws JSONException when an entry lacks it, so such
                        // an entry stops the loop and ends in the catch.
                        jsonObject1.getString("HRGNUM_PUK")

                        // Bytes that BitmapFactory can't turn into an image make the following
                        // lines throw, which also lands in the catch.
                        val imageBytes =
                            Base64.decode(jsonObject1.getString("IMG_DOCUMENT"), Base64.DEFAULT)
                        (target as PrescriptionScanFragment?)!!.prescriptionBitmap =
                            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                        // Scales so the longer side is 1000 px and the shape is kept. Example:
                        // 3000x2000 gives ratio 1.5, so 1000x666; 1500x3000 gives 0.5, so
                        // 500x1000; a square takes the else branch, so 1000x1000.
                        val aspectRatio: Float =
                            (target as PrescriptionScanFragment?)!!.prescriptionBitmap.getWidth()
                                .toFloat() / (target as PrescriptionScanFragment?)!!.prescriptionBitmap.getHeight()
                        val long_size = 1000
                        var width = 0
                        var height: Int = long_size
                        if (aspectRatio > 1) {
                            width = long_size
                            height = (width / aspectRatio).toInt()
                        } else {
                            height = long_size
                            width = (height * aspectRatio).toInt()
                        }
                        // filter = true smooths the image as it is scaled down.
                        val scaledBitmap = Bitmap.createScaledBitmap((target as PrescriptionScanFragment?)!!.prescriptionBitmap,width,height,true)

                        // Only the first view is made visible here; the second and third get their
                        // bitmap without a visibility change.
                        if(i==0){
                            (target as PrescriptionScanFragment?)!!.firstImageView.setImageBitmap(scaledBitmap)
                            (target as PrescriptionScanFragment?)!!.firstImageView.setVisibility(View.VISIBLE)

                        }

                        if(i==1){
                            (target as PrescriptionScanFragment?)!!.secondImageView.setImageBitmap(scaledBitmap)


                        }
                        if(i==2){
                            (target as PrescriptionScanFragment?)!!.thirdImageView.setImageBitmap(scaledBitmap)


                        }


                    }
                    (target as PrescriptionScanFragment?)!!.loadingView.setVisibility(View.GONE)

                }catch (e:Exception){
                    (target as PrescriptionScanFragment?)!!.firstImageView.setVisibility(View.VISIBLE)
                    (target as PrescriptionScanFragment?)!!.loadingView.setVisibility(View.GONE)

                    e.printStackTrace()
                }}
            else -> {
                // For the remaining kinds, a body that isn't JSON or has no "msg" only prints a
                // stack trace; a JSONException is the only failure caught.
                try {
                    val jsonObject = JSONObject(response)
                    jsonObject.getString("msg")
                }catch (e:JSONException){
                    e.printStackTrace()
                }
            }

        }

    }

    /**
     * Each save method writes one string under a fixed key through
     * CommonUtils.savePreferenceString; target must be the "userinfo" preferences, so a kind-20
     * instance or a screen-backed instance throws on the cast.
     */
    fun saveCrList(str:String){

        CommonUtils.savePreferenceString(
            target as SharedPreferences,
            "crlist",
            str
        )
    }
    fun saveCrNo(str:String){
        CommonUtils.savePreferenceString(
            target as SharedPreferences,
            "crno",
            str
        )
    }
    fun saveHospCode(str:String){
        CommonUtils.savePreferenceString(
            target as SharedPreferences,
            "hospCode",
            str
        )
    }
    /**
     * The flag is the string "1"; clearSession sets it back to "".
     */
    fun saveMultiCrFlag(){
        CommonUtils.savePreferenceString(
            target as SharedPreferences,
            "isMultiCr",
            "1"
        )
    }
    fun saveMobileNo(str:String){
        CommonUtils.savePreferenceString(
            target as SharedPreferences,
            "mobileno",
            str
        )
    }
    fun saveNdhmHealthId(str:String){
        CommonUtils.savePreferenceString(
            target as SharedPreferences,
            "ndhmHealthId",
            str
        )
    }
    fun savePatName(str:String){
        CommonUtils.savePreferenceString(
            target as SharedPreferences,
            "patName",
            str
        )
    }
    /**
     * Stored as Gson JSON under "PatientDetails"; commit writes synchronously, so
     * getPatientDetails sees the value as soon as this returns.
     */
    fun savePatientDetails(patientDetails:PatientDetails){
        val editor=(target as SharedPreferences).edit()
        editor.putString("PatientDetails",Gson().toJson(patientDetails))
        editor.commit()
    }
    fun saveRegCardExp(str:String){
        CommonUtils.savePreferenceString(
            target as SharedPreferences,
            "regcardexp",
            str
        )
    }
    fun saveStrParaCode(str:String){
        CommonUtils.savePreferenceString(
            target as SharedPreferences,
            "strParaCode",
            str
        )
    }
    fun saveUserId(str:String){
        CommonUtils.savePreferenceString(
            target as SharedPreferences,
            "userId",
            str
        )
    }
    fun saveUsername(str:String){
        CommonUtils.savePreferenceString(
            target as SharedPreferences,
            "username",
            str
        )
    }
    fun saveModuleName(str: String){
        CommonUtils.savePreferenceString(
            this.target as SharedPreferences,
            "moduleName",
            str
        )
    }
    fun saveSeatId(str: String){
        CommonUtils.savePreferenceString(
            this.target as SharedPreferences,
            "seatid",
            str
        )
    }
    /**
     * With kind 20 the Context itself is kept, which getAnalytics needs. Every other kind keeps
     * the private "userinfo" preferences, which all the save and get methods cast `target` to. The
     * ABHA logins keep "abhaAddress" in the default preferences, which the ABHA members use.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind;
        this.defaults = PreferenceManager.getDefaultSharedPreferences(context)
        if (kind != 20) {
            this.target =
                context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        } else {
            this.target = context;
        }
    }

    /**
     * Each get method returns the stored string, or "" when the key was never written.
     */
    fun getPatientName():String{
        return(target as SharedPreferences).getString("patName", "")!!
    }
    fun getPatientDetails():PatientDetails?{
        // Gson returns null for a missing key and also for the "" that clearSession writes, so the
        // result is null in both cases.
        return Gson().fromJson(
            (target as SharedPreferences).getString("PatientDetails", null),
            PatientDetails::class.java)

    }
    fun getSeatId():String{
        return(target as SharedPreferences).getString("seatid", "")!!
    }
    fun getUsername():String{
        return(target as SharedPreferences).getString("username", "")!!
    }
    fun getModuleName():String{
        return(target as SharedPreferences).getString("moduleName", "")!!
    }
     /**
      * Keys are overwritten with "" rather than removed, so getters return "" afterwards and
      * getRegistrationData returns "" instead of null. Keys not listed here keep their values:
      * uhid, loginId, loginType, isLoggedIn, filter, ndhmHealthId, regcardexp, strParaCode,
      * trendData, userdisplayname, selectedConsultation, the visit codes, and abhaAddress in the
      * default preferences.
      */
     fun clearSession(){
        val editor=(target as SharedPreferences).edit()
        editor.putString("crno","")
        editor.putString("mobileno","")
        editor.putString("patientHasWallet","")
        editor.putString("isMultiCr","")
        editor.putString("crlist","")
        editor.putString("signupname","")
        editor.putString("patName","")
        editor.putString("newpatientcrno","")
        editor.putString("accountNumber","")
        editor.putString("fcmToken","")
        editor.putString("username","")
        editor.putString("seatid","")
        editor.putString("moduleName","")
        editor.putString("userId","")
        editor.putString("doctorusername","")
        editor.putString("employeeCode","")
        editor.putString("newPatientDetails","")
        editor.putString("fcmToken","")
        editor.putString("hospCode","")
        editor.putString("hospName","")
        editor.putString("PatientDetails","")
        editor.commit()
    }
    fun getCrList():String{
        return(target as SharedPreferences).getString("crlist", "")!!
    }
    fun getCrNo():String{
        return(target as SharedPreferences).getString("crno", "")!!
    }
    fun getEmployeeCode():String{
        return(target as SharedPreferences).getString("employeeCode", "")!!
    }
    fun getFcmToken():String{
        return(target as SharedPreferences).getString("fcmToken", "")!!
    }
    fun getHospCode():String{
        return(target as SharedPreferences).getString("hospCode", "")!!
    }
    fun getMobileNo():String{
        return(target as SharedPreferences).getString("mobileno", "")!!
    }
    fun getNdhmHealthId():String{
        return(target as SharedPreferences).getString("ndhmHealthId", "")!!
    }
    fun getAbhaAddress():String{
        // Read from defaults, so it throws on instances built without a Context.
        return defaults!!.getString("abhaAddress", "")!!
    }
    fun setAbhaAddress(str:String?){
        // Written to the default preferences, which clearSession doesn't touch.
        CommonUtils.savePreferenceString(defaults, "abhaAddress", str)
    }
    fun setUhid(str:String?){
        CommonUtils.savePreferenceString(target as SharedPreferences, "uhid", str)
    }
    fun setLoginId(str:String?){
        CommonUtils.savePreferenceString(target as SharedPreferences, "loginId", str)
    }
    fun setLoginType(str:String?){
        CommonUtils.savePreferenceString(target as SharedPreferences, "loginType", str)
    }
    /**
     * Stores the flag as the string "1", like saveMultiCrFlag.
     */
    fun setLoggedIn(){
        CommonUtils.savePreferenceString(target as SharedPreferences, "isLoggedIn", "1")
    }
    fun setFilter(str:String?){
        CommonUtils.savePreferenceString(target as SharedPreferences, "filter", str)
    }
    /**
     * The chosen patient: kept as it is (getSelectedConsultation) and as the PatientDetails that
     * getPatientDetails returns.
     */
    fun setPatient(consultation:Consultation){
        // The raw consultation is committed first, apart from the derived details below.
        val editor=(target as SharedPreferences).edit()
        editor.putString("selectedConsultation",Gson().toJson(consultation))
        editor.commit()
        // crNo fills crNo, crNumber and patientId; gender fills gender and genderCode; city fills
        // address; ndhmHealthId fills healthId and abhaNumber. Other fields keep the values a
        // fresh PatientDetails has, and saving replaces any earlier details.
        val details=PatientDetails()
        details.crNo=consultation.crNo
        details.crNumber=consultation.crNo
        details.patientId=consultation.crNo
        details.firstName=consultation.firstName
        details.lastName=consultation.lastName
        details.age=consultation.age
        details.gender=consultation.gender
        details.genderCode=consultation.gender
        details.address=consultation.city
        details.mobileNo=consultation.mobileNo
        details.healthId=consultation.ndhmHealthId
        details.abhaNumber=consultation.ndhmHealthId
        details.regCardExpiry=consultation.regCardExp
        savePatientDetails(details)
    }
    fun getSelectedConsultation():Consultation?{
        // Null when no patient has been chosen, since Gson returns null for a null string.
        return Gson().fromJson(
            (target as SharedPreferences).getString("selectedConsultation", null),
            Consultation::class.java)
    }
    /**
     * The details of a new registration; null when there are none.
     */
    fun getRegistrationData():String?{
        // A null default, unlike most getters here, so callers can tell that nothing was ever
        // written.
        return(target as SharedPreferences).getString("newPatientDetails", null)
    }
    /**
     * The display name the doctor login stores.
     */
    fun getDoctorName():String{
        return(target as SharedPreferences).getString("userdisplayname", "")!!
    }
    /**
     * The user id the login stores (saveUserId); empty when none is stored.
     */
    fun getUserId():String{
        return(target as SharedPreferences).getString("userId", "")!!
    }
    /**
     * The parameter whose trend the chart screens draw, set by the chart-type dialogs before they
     * start a chart screen.
     */
    fun saveTrendData(str:String?){
        // A null value is stored as "", so getTrendData can't tell an unset parameter from a null
        // one.
        CommonUtils.savePreferenceString(
            target as SharedPreferences,
            "trendData",
            str ?: ""
        )
    }
    fun setChartValues(str:String?){
        // Writes the same "trendData" key, so the two setters are interchangeable.
        saveTrendData(str)
    }
    fun getTrendData():String{
        return(target as SharedPreferences).getString("trendData", "")!!
    }
    /**
     * The signed-in staff user, appended to an uploaded prescription's DeptValue.
     */
    fun getUserDetails():String{
        // Reads the same "userId" key as getUserId.
        return(target as SharedPreferences).getString("userId", "")!!
    }
    /**
     * Nothing to prepare: the constructor has already opened the preferences.
     */
    fun initialize(){
    }
    /**
     * The signed-in staff member's display name (getDoctorName reads it back).
     */
    fun setUserDisplayName(str:String){
        CommonUtils.savePreferenceString(target as SharedPreferences, "userdisplayname", str)
    }
    /**
     * The department and unit of an e-stamp visit, from the QR code scanned at the hospital.
     */
    fun saveVisit(deptCode:String, unitCode:String){
        // Both codes go into one edit and one commit, so they are written together.
        val editor=(target as SharedPreferences).edit()
        editor.putString("visitDeptCode",deptCode)
        editor.putString("visitUnitCode",unitCode)
        editor.commit()
    }
    fun getVisit():Visit{
        val prefs=target as SharedPreferences
        // Missing codes come back as ""; the patient name is read from "patName" at call time, not
        // when the visit was saved.
        return Visit(prefs.getString("visitDeptCode","")!!, prefs.getString("visitUnitCode","")!!, getPatientName())
    }

    /** An e-stamp visit: its department and unit codes, for the patient it is made for. */
    class Visit(@JvmField val deptCode:String, @JvmField val unitCode:String, private val patientName:String){
        /**
         * Returns the patient's name, not a department or unit name.
         */
        fun getDisplayName():String{
            return patientName
        }
    }
}
