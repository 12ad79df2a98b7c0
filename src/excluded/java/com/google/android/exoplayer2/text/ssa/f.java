/*
 * Serves two roles chosen by mode, and first and second change type with it. As a subtitle, mode 0
 * keeps sorted event times in a List in second with a parallel List of cue lists in first; other
 * modes keep a long array of times with a parallel Cue array. As a Retrofit callback, mode 0
 * handles a redirecting activity's first response and chains a payment details request whose
 * callback is a mode 1 instance. Mode 1 prepares those details and either submits an intent UPI
 * request or opens checkout. Mode 2 and the default pass validation or status bodies to an
 * ApiCallback.
 */
package com.google.android.exoplayer2.text.ssa;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.recyclerview.widget.n2;

import com.giphy.sdk.ui.views.dialogview.j;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.e0;
import com.google.gson.o;
import com.bridelia.gateway.android.sdk.activity.CheckoutPaymentInformationActivity;
import com.bridelia.gateway.android.sdk.activity.RedirectingActivity;
import com.bridelia.gateway.android.sdk.activity.WebViewActivity;
import com.bridelia.gateway.android.sdk.fragments.paymentmodesfragment.PaymentModesState;
import com.bridelia.gateway.android.sdk.interfaces.ApiCallback;
import com.bridelia.gateway.android.sdk.interfaces.IPaymentSuccessCallBack;
import com.bridelia.gateway.android.sdk.models.ActiveMapping;
import com.bridelia.gateway.android.sdk.models.FeeList;
import com.bridelia.gateway.android.sdk.models.IntentUpiRequestModel;
import com.bridelia.gateway.android.sdk.models.PayMode;
import com.bridelia.gateway.android.sdk.models.PaymentDetailsModel;
import com.bridelia.gateway.android.sdk.models.PaymentStatusModel;
import com.bridelia.gateway.android.sdk.models.PaymentStatusResponseModel;
import com.bridelia.gateway.android.sdk.models.TransactionResponsesModel;
import com.bridelia.gateway.android.sdk.models.VpaValidationUPiIdRequestBody;
import com.bridelia.gateway.android.sdk.models.VpaValidationUPiIdResponseBody;
import com.bridelia.gateway.android.sdk.network.PaymentApiService;
import com.bridelia.gateway.android.sdk.utils.FeeUtils;
import com.bridelia.gateway.android.sdk.viewmodels.IntentUpiViewModel;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Subtitle backed either by a list of event times (mode 0) or an array of event times,
 * also used as the Retrofit callback for several gateway requests selected by {@code mode}.
 */
public final class f implements Subtitle, Callback {

  /**
   * Picks the branch in every method; what first and second hold depends on it and on whether the
   * instance acts as a Subtitle or a Callback.
   */
  public final int mode;
  /**
   * Holds cue lists, a Cue array, the RedirectingActivity or the request body that was sent,
   * depending on mode.
   */
  public final Object first;
  /**
   * Holds the event times, the HashMap of request values or the ApiCallback, depending on mode.
   */
  public final Object second;
  /**
   * Nothing checks the argument types here; a mismatch only shows up as a ClassCastException when
   * a method casts the field for its mode.
   */
  public f(int mode, Object first, Object second) {
    this.mode = mode;
    this.first = first;
    this.second = second;
  }

  /**
   * Builds the mode 1 callback for the details request chained from mode 0, passing on the same
   * map so that sec_key and sec_iv can be read from it later.
   */
  public f(HashMap second, RedirectingActivity first) {
    this.mode = 1;
    this.second = second;
    this.first = first;
  }

  @Override
  public final int getNextEventTimeIndex(long timeUs) {
        int mode = this.mode;
        Object second = this.second;
        int result;
        switch (mode) {
            case 0:
                Long valueOf = new Long(timeUs);
                List eventTimes = (List) second;
                int searchResult;
                int index;
                if ((searchResult = Collections.binarySearch(eventTimes, valueOf)) < 0) {
                    // binarySearch returns -(insertionPoint) - 1 for a missing key, and XOR with
                    // -1 turns that back into the insertion point; for times [10, 20, 30] and 15
                    // it returns -2, giving index 1, the event at 20.
                    index = searchResult ^ -1;
                } else {
                    // The time was found, so the next event comes after all equal entries; for 20
                    // in [10, 20, 30] the loop stops at index 2, the event at 30.
                    int size = eventTimes.size();

                    // step past every entry equal to the searched time
                    for(index = searchResult + 1; index < size && ((Comparable)eventTimes.get(index)).compareTo(valueOf) == 0; ++index) {
                    }
                }

                result = index;
                // With no later event, for example 30 or more in [10, 20, 30], the index equals
                // the size and is reported as -1.
                if (index >= eventTimes.size()) {
                    result = -1;
                }

                return result;
            default:
                long[] timesUs = (long[]) second;
                result = e0.b(timesUs, timeUs, false);
                // An index at or past the end of the array means no later event, so it becomes -1
                // as in mode 0.
                if (result >= timesUs.length) {
                    result = -1;
                }

                return result;
        }
    }

  @Override
  public final long getEventTime(int index) {
      int mode = this.mode;
      Object second = this.second;
      switch (mode) {
          case 0:
              // The index must lie in 0 to size - 1; both bounds go through c.e before the element
              // is read.
              com.giphy.sdk.ui.views.dialogview.c.e(index >= 0);
              List eventTimes = (List) second;
              com.giphy.sdk.ui.views.dialogview.c.e(index < eventTimes.size());
              // Unboxing the stored Long throws a NullPointerException if the list holds a null.
              return (Long) eventTimes.get(index);
          default:
              com.giphy.sdk.ui.views.dialogview.c.e(index >= 0);
              long[] temp = (long[]) second;
              com.giphy.sdk.ui.views.dialogview.c.e(index < temp.length);
              return temp[index];
      }
  }

  @Override
  public final List getCues(long timeUs) {
      int mode = this.mode;
      Object first = this.first;
      Object second = this.second;
      int index;
      switch (mode) {
          case 0:
              // e0.d works on the times in second, and its index is used on first, so the two
              // lists must be the same length and in the same order.
              index = e0.d((List) second, timeUs, false);
              if (index == -1) {
                  return Collections.emptyList();
              }
              // Returns the stored cue list for that event as it is, not a copy.
              return (List) ((List) first).get(index);
          default:
              index = e0.f((long[]) second, timeUs, false);
              if (index != -1) {
                  Cue cue = ((Cue[]) first)[index];
                  // Cue.EMPTY entries mark times with nothing to show, so they give an empty list
                  // instead of a singleton.
                  if (cue != Cue.EMPTY) {
                      return Collections.singletonList(cue);
                  }
              }

              return Collections.emptyList();
      }
  }

  @Override
  public final int getEventTimeCount() {
      int mode = this.mode;
      Object second = this.second;
      switch (mode) {
          case 0:
              // Counts the same store that getNextEventTimeIndex and getEventTime search, so
              // indexes agree across the three methods.
              return ((List) second).size();
          default:
              return ((long[]) second).length;
      }
  }

  @Override
  public final void onFailure(Call call, Throwable throwable) {
      int mode = this.mode;
      Object first = this.first;
      Object second = this.second;
      switch (mode) {
          case 0:
              // String.valueOf turns a null message into the text "null" before the long toast is
              // shown; the activity is then closed.
              Toast.makeText((RedirectingActivity) first, String.valueOf(throwable.getMessage()), Toast.LENGTH_LONG).show();
              throwable.getMessage();
              ((RedirectingActivity) first).finish();
              break;
          case 1:
              String tag = ((RedirectingActivity) first).tag;
              // The message and tag are read and then dropped.
              throwable.getMessage();
              ((RedirectingActivity) first).handleFailure(((RedirectingActivity) first), throwable);
              // Only the twelfth argument, the status "FAILED", carries a value; every other field
              // is an empty string.
              TransactionResponsesModel failedResponse = new TransactionResponsesModel("", "", "", "", "", "", "", "", "",
                      "", "", "FAILED", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                      "", "", "", "", "", "", "", "", "", "", "");
              // The listener is a static field on RedirectingActivity and may be unset, so the
              // failure is only reported when one is registered.
              IPaymentSuccessCallBack callBack = RedirectingActivity.paymentSuccessCallBack;
              if (callBack != null) {
                  callBack.onPaymentFail(failedResponse);
              }

              ((RedirectingActivity) first).finish();
              break;
          case 2:
              com.google.android.gms.common.wrappers.a_2.r(call, throwable);
              ApiCallback callback = (ApiCallback) second;
              // A null throwable or message reaches onError as the text "null", not as null.
              callback.onError(String.valueOf(throwable != null ? throwable.getMessage() : null), throwable);
              break;
          default:
              com.google.android.gms.common.wrappers.a_2.r(call, throwable);
              ((ApiCallback) second).onError(null, throwable);
              break;
      }
  }

  @Override
  public final void onResponse(Call call, Response response) {
      int mode = this.mode;
      Object first = this.first;
      Object second = this.second;
      switch (mode) {
          case 0:
              ((RedirectingActivity)first).clientTxnId = (String) ((HashMap)second).get("txn");
              Integer code = response.code();
              String errorPage = null;
              if (code != null && code == 200) {
                  // If j.y() returns null, no service exists, detailsCall stays null and no
                  // follow-up request is sent.
                  Retrofit retrofit = j.y();
                  PaymentApiService service = null;
                  if (retrofit != null) {
                      service = (PaymentApiService) retrofit.create(PaymentApiService.class);
                  }

                  // Only non-null values are added, so a missing client code or transaction id is
                  // left out of the request, not sent empty.
                  HashMap<String, String> params = new HashMap<>();
                  String value = ((RedirectingActivity)first).clientCode;
                  if (value != null) {
                      params.put("clientCode", value);
                  }

                  value = ((RedirectingActivity)first).clientTxnId;
                  if (value != null) {
                      params.put("clienttxnId", value);
                  }

                  Call detailsCall;
                  if (service != null) {
                      detailsCall = service.getPaymentDetails(params);
                  } else {
                      detailsCall = null;
                  }

                  com.google.android.gms.common.wrappers.a_2.q(detailsCall);
                  if (detailsCall != null) {
                      // The follow-up callback is a mode 1 instance sharing the same map and
                      // activity.
                      detailsCall.enqueue(new f((HashMap)second,((RedirectingActivity)first)));
                  }
              }

              if (code == null || code != 200) {
                  ResponseBody errorBody = response.errorBody();
                  if (errorBody != null) {
                      Reader reader = errorBody.charStream();
                      if (reader != null) {
                          // Any other status has its error body read as text; with no body,
                          // errorPage stays null and the WebView intent carries a null URL.
                          String data = com.google.android.play.core.appupdate.internal.b.S(reader);
                          errorPage = data;
                      }
                  }

                  Intent webViewIntent = new Intent((RedirectingActivity)first, WebViewActivity.class);
                  webViewIntent.putExtra("web_view_url", errorPage);
                  ((RedirectingActivity)first).startActivity(webViewIntent);
                  ((RedirectingActivity)first).finish();
              }
              break;
          case 1:
              // The result of this call is discarded.
              new o().g(response.body());
              PaymentDetailsModel details = (PaymentDetailsModel) response.body();
              if (details != null) {
                  // The two values from the request map are copied onto the details model before
                  // it is used or passed on.
                  details.setAes_api_key((String) ((Map)second).get("sec_key"));
              }

              if (details != null) {
                  details.setAes_api_iv((String) ((Map)second).get("sec_iv"));
              }

              RedirectingActivity activity = (RedirectingActivity)first;
              IPaymentSuccessCallBack callBack = RedirectingActivity.paymentSuccessCallBack;
              // Resets the shared static payment-mode selection before either path runs.
              PaymentModesState.selection = null;
              PaymentModesState.selectionMap = new HashMap();
              ActiveMapping upiMapping;
              // The intent UPI path runs only when the donation list exists and is empty; a null
              // details, a null list or a non-empty list goes to checkout.
              if (details != null && details.getDonationList() != null && ((List)details.getDonationList()).isEmpty()) {
                  details.setDonationAmount(0.0F);
                  // getActiveMapping() is iterated without a null check.
                  Iterator mappings = details.getActiveMapping().iterator();

                  // look for the pay mode with id 15
                  while(true) {
                      if (!mappings.hasNext()) {
                          upiMapping = null;
                          break;
                      }

                      ActiveMapping mapping = (ActiveMapping)mappings.next();
                      if (mapping != null) {
                          PayMode payMode = mapping.getPaymode();
                          if (payMode != null) {
                              Integer payModeId = payMode.getPaymodeId();
                              if (payModeId != null && payModeId == 15) {
                                  upiMapping = mapping;
                                  break;
                              }
                          }
                      }
                  }

                  List feeLists;
                  if (upiMapping != null) {
                      feeLists = (List)upiMapping.getFeeList();
                  } else {
                      feeLists = null;
                  }

                  // Both slab bounds are inclusive and the loop never breaks, so the last matching
                  // slab wins; with slabs 0–1000 and 1000–5000 and an amount of 1000, the second
                  // is chosen.
                  FeeList matchingFee = null;
                  Iterator fees = feeLists != null ? feeLists.iterator() : Collections.emptyIterator();

                  while(fees.hasNext()) {
                      FeeList fee = (FeeList)fees.next();
                      if (details.getRequestAmount() >= fee.getSlabFloor() && details.getRequestAmount() <= fee.getSlabCeiling()) {
                          matchingFee = fee;
                      }
                  }

                  Object amount;
                  if (matchingFee != null) {
                      amount = FeeUtils.calculateAmount(matchingFee, details, upiMapping);
                  } else {
                      amount = null;
                  }

                  // With no mapping or slab, amount is null and the request carries the text
                  // "null".
                  String amountText = String.valueOf(amount);
                  IntentUpiViewModel viewModel = activity.intentUpiViewModel;
                  if (viewModel != null) {
                      // Only the transaction id, amount and payer name, email and mobile are
                      // filled in; the other fields are null.
                      viewModel.submitIntentUpi(new IntentUpiRequestModel(details.getClientTxnid(), amountText,
                              details.getPayerName(), details.getPayerEmail(), details.getPayerMobNumber(), null, null,
                              null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                              null, null, 8386560, null), new n2(0, details, activity), details, upiMapping);
                  }
              } else {
                  // Checkout gets the details with donation amount 0 and an empty selection list,
                  // and its result comes back under request code 901.
                  Intent checkoutIntent = new Intent(activity, CheckoutPaymentInformationActivity.class);
                  if (details != null) {
                      details.setDonationAmount(0.0F);
                  }

                  if (details != null) {
                      details.setDonationSelectedIndex(new ArrayList());
                  }

                  checkoutIntent.putExtra("client_details", details);
                  activity.startActivityForResult(checkoutIntent, 901);
              }

              // The timer is cancelled on both paths, including when details is null.
              CountDownTimer countDownTimer = activity.countDownTimer;
              if (countDownTimer != null) {
                  countDownTimer.cancel();
              }
              break;
          case 2:
              // A non-null body goes to onSuccess; when the body is null, the request body that
              // was sent is passed to o().g and onError gets an empty message and no throwable.
              VpaValidationUPiIdResponseBody validationResponse = (VpaValidationUPiIdResponseBody) response.body();
              if (validationResponse != null) {
                  ((ApiCallback) second).onSuccess(validationResponse);
              }

              if (response.body() == null) {
                  new o().g((VpaValidationUPiIdRequestBody) first);
                  com.google.android.gms.common.wrappers.a_2.j(response);
                  ((ApiCallback) second).onError("", null);
              }
              break;
          default:
              // Handles payment status the same way mode 2 handles validation: onSuccess for a
              // body, onError with an empty message when there is none.
              PaymentStatusResponseModel statusResponse = (PaymentStatusResponseModel) response.body();
              if (statusResponse != null) {
                  ((ApiCallback) second).onSuccess(statusResponse);
              }

              if (response.body() == null) {
                  new o().g((PaymentStatusModel) first);
                  com.google.android.gms.common.wrappers.a_2.j(response);
                  ((ApiCallback) second).onError("", null);
              }
              break;
      }
  }
}
