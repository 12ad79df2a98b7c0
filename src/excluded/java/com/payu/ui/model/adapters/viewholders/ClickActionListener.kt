/*
 * Routes a single kind of click listener to one of many payment-screen actions, chosen by an
 * integer action id fixed when the listener is built. The `target` and `payload` fields carry the
 * two objects that each action needs, and `onClick` casts them to the types that action expects.
 * Some branches pass control to view-holder companion handlers. Others work on checkout
 * activities, bottom sheets or saved-option fragments and check connectivity first, then either
 * start a payment, verification or deletion or show a no-internet snackbar. The last group builds
 * card, direct, mapped or UPI payment requests from a `PaymentDetailsModel`.
 */
package com.payu.ui.model.adapters.viewholders

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.n2
import com.payu.base.models.InternalConfig
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentOption
import com.payu.base.models.SavedCardOption
import com.payu.base.models.SodexoCardOption
import com.payu.ui.Drawables
import com.payu.ui.SdkUiInitializer
import com.payu.ui.Strings
import com.payu.ui.model.managers.NetworkManager
import com.payu.ui.model.utils.AnalyticsUtils
import com.payu.ui.model.utils.Utils
import com.payu.ui.model.utils.ViewUtils
import com.payu.ui.model.widgets.RoundedCornerBottomSheet
import com.payu.ui.view.activities.CheckoutActivity
import com.payu.ui.view.customViews.PaymentBottomSheet
import com.payu.ui.view.fragments.SavedCardsFragment
import com.payu.ui.view.fragments.SavedOptionsFragment
import com.bridelia.gateway.android.sdk.activity.BaseActivity
import com.bridelia.gateway.android.sdk.activity.FinalCheckOutPageActivity
import com.bridelia.gateway.android.sdk.fragments.paymentmodesfragment.CardPaymentFragment
import com.bridelia.gateway.android.sdk.fragments.paymentmodesfragment.DirectPayFragment
import com.bridelia.gateway.android.sdk.fragments.paymentmodesfragment.MappedPayModeFragment
import com.bridelia.gateway.android.sdk.fragments.paymentmodesfragment.UpiPaymentFragment
import com.bridelia.gateway.android.sdk.models.CreditCardRequest
import com.bridelia.gateway.android.sdk.models.PaymentDetailsModel
import com.bridelia.gateway.android.sdk.viewmodels.PaymentViewModel

/**
 * A caller must pair each actionId with exactly the `target` and `payload` types its branch casts
 * to; a mismatch throws `ClassCastException` only when the view is clicked, not when the listener
 * is built.
 */
class ClickActionListener(
    @JvmField val actionId: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : View.OnClickListener {
    /**
     * Fixes the action id at 1, so the option and holder land in the slots the BNPL option-click
     * branch reads.
     */
    constructor(payload: PaymentOption?, target: QuickPayBNPLViewHolder) : this(
        actionId = 1,
        target = target,
        payload = payload
    )

    override fun onClick(view: View?) {
        when (actionId) {
            // Ids 0, 1 and 5 take the view holder from `target`, while ids 2, 3 and 4 take the
            // option from `target` and the holder from `payload`, so the order of the two
            // arguments depends on the id.
            0 -> QuickPayBNPLViewHolder.onModeClick(target as QuickPayBNPLViewHolder, payload as PaymentMode, view)
            1 -> QuickPayBNPLViewHolder.onOptionClick(payload as PaymentOption?, target as QuickPayBNPLViewHolder, view)
            2 -> QuickPayCardsViewHolder.onCardClick(target as SavedCardOption?, payload as QuickPayCardsViewHolder, view)
            3 -> QuickPayNBViewHolder.onOptionClick(target as PaymentOption?, payload as QuickPayNBViewHolder, view)
            4 -> SavedOptionViewHolder.onOptionClick(target as PaymentOption?, payload as SavedOptionViewHolder, view)
            5 -> SavedOptionViewHolder.onModeClick(target as SavedOptionViewHolder, payload as PaymentMode, view)
            6 -> SearchViewHolder.onActionClick(
                target as SearchViewHolder,
                payload as kotlin.jvm.functions.a_2<*>, view
            )

            7 -> {
                val activity = target as CheckoutActivity
                val option = payload as PaymentOption
                // This flag is cleared before the debounce check, so even a click that is ignored
                // below still sets it to false.
                InternalConfig.removeOfferIfNeeded = false
                // Ignore repeated clicks within one second
                if (SystemClock.elapsedRealtime() - activity.lastClickTime >= 1000L) {
                    // The timestamp is stored before the network check, so a click made while
                    // offline also starts the one-second window. For example, with an accepted
                    // click at 5000 ms, a click at 5600 ms is dropped (600 < 1000) and one at 6100
                    // ms goes through (1100 ms).
                    activity.lastClickTime = SystemClock.elapsedRealtime()
                    if (ViewUtils.isInternetAvailable(activity.applicationContext)) {
                        // The payment is started before the views are reset, and both steps are
                        // skipped when `viewModel` is null except for the reset.
                        activity.viewModel?.makePayment(option)
                        activity.resetViews()
                    } else {
                        activity.resetViews()
                        NetworkManager.registerReceiver(activity.applicationContext)
                        ViewUtils.showSnackBar(
                            activity.resources.getString(Strings.payu_no_internet_connection),
                            Drawables.payu_no_internet, activity
                        )
                    }
                }
            }

            // Unlike id 7, this branch has no click debounce, and it resets the views only on the
            // offline path.
            8 -> {
                val activity = target as CheckoutActivity
                val option = payload as SodexoCardOption
                if (ViewUtils.isInternetAvailable(activity.applicationContext)) {
                    // The analytics event is logged before the payment call, so it is recorded
                    // even if `viewModel` is null and no payment starts.
                    AnalyticsUtils.logMakePaymentEvent(activity.applicationContext, option)
                    activity.viewModel?.makePayment(option)
                } else {
                    activity.resetViews()
                    NetworkManager.registerReceiver(activity.applicationContext)
                    ViewUtils.showSnackBar(
                        activity.applicationContext.getString(Strings.payu_no_internet_connection),
                        Drawables.payu_no_internet, activity
                    )
                }
            }

            9 -> {
                val sheet = target as PaymentBottomSheet
                val clickedView = payload as View
                // Connectivity is checked against the sheet view's context, not an activity's.
                if (ViewUtils.isInternetAvailable(sheet.sheetView.context)) {
                    // The verify button and icon are hidden and the progress bar shown before the
                    // listener is called, so the listener sees the sheet already in its loading
                    // state.
                    sheet.prepareForVerification()
                    sheet.verifyButton.visibility = View.GONE
                    sheet.verifyIcon.visibility = View.GONE
                    val primaryColor = SdkUiInitializer.apiLayer?.config?.primaryColor
                    // The progress bar keeps its default tint when the configured primary colour
                    // is null or empty.
                    if (!primaryColor.isNullOrEmpty()) {
                        ViewUtils.changeProgressBarColor(
                            sheet.progressBar,
                            SdkUiInitializer.apiLayer?.config?.primaryColor
                        )
                    }
                    sheet.progressBar.visibility = View.VISIBLE
                    // The listener receives the view held in `payload`, not the `view` argument
                    // passed to `onClick`.
                    sheet.verificationListener?.onClick(clickedView, sheet)
                } else {
                    // The fragment is looked up by tag to get both the message text and the host
                    // activity. If no fragment has that tag, both are null when passed to the
                    // snackbar call.
                    val fragmentManager = sheet.fragmentManager
                    val tag = sheet.fragmentTag
                    val message = fragmentManager.findFragmentByTag(tag)?.context?.resources
                        ?.getString(Strings.payu_no_internet_connection)
                    ViewUtils.showSnackBar(
                        message, Drawables.payu_no_internet,
                        fragmentManager.findFragmentByTag(tag)?.activity
                    )
                }
            }

            10 -> {
                val bottomSheet = target as RoundedCornerBottomSheet
                val sheet = payload as PaymentBottomSheet
                // The rounded sheet is dismissed before the network check, so it closes whether or
                // not the proceed action runs.
                bottomSheet.dismissAllowingStateLoss()
                if (ViewUtils.isInternetAvailable(sheet.sheetView.context)) {
                    // A null checkbox counts as unchecked, so `shouldSaveCard` becomes false.
                    sheet.paymentOption?.shouldSaveCard = sheet.saveCardCheckBox?.isChecked == true
                    sheet.proceedClickListener?.onClick(view)
                } else {
                    val fragmentManager = sheet.fragmentManager
                    val tag = sheet.fragmentTag
                    val message = fragmentManager.findFragmentByTag(tag)?.context?.resources
                        ?.getString(Strings.payu_no_internet_connection)
                    ViewUtils.showSnackBar(
                        message, Drawables.payu_no_internet,
                        fragmentManager.findFragmentByTag(tag)?.activity
                    )
                }
            }

            11 -> {
                val fragment = target as SavedCardsFragment
                val bottomSheet = payload as RoundedCornerBottomSheet
                val activity = fragment.activity
                // Nothing happens, and the sheet stays open, when the fragment is detached or its
                // activity is finishing.
                if (activity != null && !activity.isFinishing) {
                    if (ViewUtils.isInternetAvailable(fragment.context)) {
                        ViewUtils.dismissSnackBar()
                        val viewModel = fragment.viewModel
                        if (viewModel != null) {
                            // The deleting flag is set before the delete call is made.
                            viewModel.isDeleting.value = true
                            val card = viewModel.selectedCard
                            if (card != null) {
                                SdkUiInitializer.apiLayer?.deleteSavedOption(card, viewModel)
                            }
                        }
                    } else {
                        // On this path the sheet is dismissed only when offline; the online path
                        // leaves it open for the delete call.
                        bottomSheet.dismiss()
                        NetworkManager.registerReceiver(fragment.requireContext().applicationContext)
                        ViewUtils.showSnackBar(
                            fragment.resources.getString(Strings.payu_no_internet_connection),
                            Drawables.payu_no_internet, fragment.activity
                        )
                    }
                }
            }

            12 -> {
                val fragment = target as SavedOptionsFragment
                val bottomSheet = payload as RoundedCornerBottomSheet
                if (ViewUtils.isInternetAvailable(fragment.requireContext())) {
                    ViewUtils.dismissSnackBar()
                    val option = fragment.paymentOption
                    if (option != null) {
                        // The second element of the stored vault token pair is used as the phone
                        // number, and a null value becomes an empty string before the delete call.
                        val phoneNumber = Utils.getGlobalVaultStoredUserToken(
                            fragment.requireActivity().applicationContext
                        ).second as String?
                        fragment.paymentOption?.phoneNumber = phoneNumber ?: ""
                        val viewModel = fragment.viewModel
                        if (viewModel != null) {
                            SdkUiInitializer.apiLayer?.deleteSavedOption(option, viewModel)
                        }
                    }
                } else {
                    NetworkManager.registerReceiver(fragment.requireContext().applicationContext)
                    ViewUtils.showSnackBar(
                        fragment.resources.getString(Strings.payu_no_internet_connection),
                        Drawables.payu_no_internet, fragment.activity
                    )
                }
                // Runs after both the online and the offline path, so the sheet always closes for
                // this id.
                bottomSheet.dismiss()
            }

            13 -> {
                val fragment = target as CardPaymentFragment
                val model = payload as PaymentDetailsModel
                // The click ends after the BIN update, so the isCardValid check below runs only
                // when no BIN update is required.
                if (fragment.binUpdateRequired) {
                    // If the fields fail validation, the click ends without a BIN update or a
                    // payment.
                    if (!fragment.validateFields()) {
                        return
                    }
                    BaseActivity.showProgress(fragment.activity as BaseActivity)
                    val request = fragment.createCardRequest(model)
                    // Pay mode and endpoint come from the active mapping and are null when no
                    // mapping is set.
                    request.payMode = fragment.activeMapping?.paymode
                    request.endPoint = fragment.activeMapping?.endpoint
                    request.binUpdateFlag = true
                    request.cardBean?.cardType = fragment.cardType
                    fragment.submitBinUpdate(request, fragment.activeMapping)
                    return
                }
                // A card that is valid but fails `validateFields` leaves this branch with no
                // further action here; only an invalid card calls `showValidationErrors`.
                if (fragment.isCardValid) {
                    if (fragment.validateFields()) {
                        BaseActivity.showProgress(fragment.activity as BaseActivity)
                        // The third argument is passed as true for this card-payment path.
                        fragment.submitPayment(model, fragment.createCardRequest(model), true)
                    }
                } else {
                    fragment.showValidationErrors()
                }
            }

            14 -> {
                val fragment = target as DirectPayFragment
                val model = payload as PaymentDetailsModel
                BaseActivity.showProgress(fragment.activity as BaseActivity)
                // The arguments are positional, so their order must match the constructor. A null
                // `clientId` yields a null id instead of failing, and the literal values fill the
                // fields this direct-pay flow does not use.
                val request = CreditCardRequest(
                    model.clientId?.toLong(), 0.0, null, model.clientTxnid, model.clientName,
                    model.clientCode, model.requestAmount, model.payerEmail, model.payerMobNumber,
                    model.amountType, fragment.activeMapping?.paymode, fragment.activeMapping?.endpoint,
                    "", "Android", null, false
                )
                // The progress indicator is already showing at this point, whether or not the view
                // model exists and a request is sent.
                if ((fragment.activity as FinalCheckOutPageActivity).paymentViewModel != null) {
                    PaymentViewModel.sendPaymentRequest(request, n2(2, fragment, request))
                }
            }

            15 -> {
                val fragment = target as MappedPayModeFragment
                val model = payload as PaymentDetailsModel
                BaseActivity.showProgress(fragment.activity as BaseActivity)
                // The request is built only when the host activity has a payment view model;
                // otherwise it stays null and nothing is sent.
                val request = if ((fragment.activity as FinalCheckOutPageActivity).paymentViewModel != null) {
                    PaymentViewModel.createPaymentRequest(model, fragment.activeMapping)
                } else {
                    null
                }
                if (request != null && (fragment.activity as FinalCheckOutPageActivity).paymentViewModel != null) {
                    PaymentViewModel.sendPaymentRequest(request, n2(3, fragment, request))
                }
            }

            else -> {
                // Any action id outside 0 to 15, including negative ids, reaches this UPI branch.
                val fragment = target as UpiPaymentFragment
                val model = payload as PaymentDetailsModel
                val request = if ((fragment.activity as FinalCheckOutPageActivity).paymentViewModel != null) {
                    PaymentViewModel.createPaymentRequest(model, fragment.activeMapping)
                } else {
                    null
                }
                if (request != null) {
                    // Kotlin's `toString` on a null receiver gives the text "null", so `udf1`
                    // holds that string when `vpaInput` is null.
                    request.udf1 = fragment.vpaInput?.text.toString()
                    // Progress is shown only once a request exists, so a missing view model leaves
                    // the screen unchanged.
                    BaseActivity.showProgress(fragment.activity as BaseActivity)
                    // A null `isVpaVerify` counts as false, which sends the payment directly
                    // instead of verifying the VPA first.
                    if (model.isVpaVerify == true) {
                        fragment.verifyVpa(request, true)
                    } else {
                        fragment.submitPayment(request)
                    }
                }
            }
        }
    }
}
