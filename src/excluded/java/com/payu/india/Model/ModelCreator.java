/*
 * Rebuilds model objects from an Android Parcel, with one creator class serving many model types.
 * The constructor's integer picks the type in both createFromParcel and newArray. Each branch
 * creates an empty object and fills its fields in a fixed order, so the order and value types must
 * match the writing side exactly, and one misplaced read shifts every later field. Nested models
 * come back through their own creators or readParcelable, which can route back into this class, as
 * OrderSummary does with ResultGroup.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.payu.india.Model.QuickPay.QuickPayItem;
import com.payu.india.Model.QuickPay.QuickPayRequest;
import com.payu.india.Model.adsinformation.AdsInfo;
import com.payu.india.Model.validateOffer.OfferDetail;
import com.payu.india.Model.validateOffer.OfferValidation;
import com.payu.paymentparamhelper.AmountBreakup;
import com.payu.paymentparamhelper.OfferParam;
import com.payu.paymentparamhelper.ParamRecord;
import com.payu.paymentparamhelper.PaymentParams;
import com.payu.paymentparamhelper.PostData;
import com.payu.paymentparamhelper.siparams.SiAttribute;
import com.payu.paymentparamhelper.siparams.SiDetails;
import com.payu.paymentparamhelper.siparams.SiParams;
import com.payu.paymentparamhelper.siparams.enums.AttributeType;
import com.payu.paymentparamhelper.siparams.enums.CycleType;
import com.payu.paymentparamhelper.siparams.enums.LimitType;
import com.payu.paymentparamhelper.siparams.enums.RuleType;
import com.payu.paymentparamhelper.threeDS2Params.ThreeDs2Detail;
import com.payu.paymentparamhelper.threeDS2Params.ThreeDs2Info;
import com.payu.paymentparamhelper.threeDS2Params.ThreeDs2Params;
import com.payu.socketverification.bean.PayUNetworkAsyncTaskData;

// Parcelable.Creator shared by several model types; kind selects which type is built.
public final class ModelCreator implements Parcelable.Creator {
    /**
     * Set once at construction. The values 0 through 28 map to specific types; any other value,
     * negative included, falls to the default branch in both methods.
     */
    public final int kind;

    /**
     * No range check is done, so an out-of-range number is accepted here and only shows up later
     * as the default type.
     */
    public ModelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads one object of the selected type from the parcel's current position. It leaves the
     * position just past the last field consumed, so a caller reading a list or an enclosing
     * object continues from there.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int kind = this.kind;
        // Always false. Each ternary using it returns true only for a nonzero byte, the same
        // result as a plain != 0 test: byte 2 gives true and byte 0 gives false.
        boolean falseValue = false;
        switch (kind) {
            // PaymentRecord is read as nine strings, then tags as a string list, then six more
            // strings. priority is a string here, unlike PaymentDetails, where it is read as an
            // int.
            case 0:
                PaymentRecord paymentRecord = new PaymentRecord();
                paymentRecord.id = parcel.readString();
                paymentRecord.title = parcel.readString();
                paymentRecord.name = parcel.readString();
                paymentRecord.code = parcel.readString();
                paymentRecord.type = parcel.readString();
                paymentRecord.status = parcel.readString();
                paymentRecord.description = parcel.readString();
                paymentRecord.amount = parcel.readString();
                paymentRecord.currency = parcel.readString();
                paymentRecord.tags = parcel.createStringArrayList();
                paymentRecord.imageUrl = parcel.readString();
                paymentRecord.category = parcel.readString();
                paymentRecord.subCategory = parcel.readString();
                paymentRecord.priority = parcel.readString();
                paymentRecord.message = parcel.readString();
                paymentRecord.remarks = parcel.readString();
                return paymentRecord;
            // This matches ResultGroup.writeToParcel, which writes primaryItems then
            // secondaryItems. The first list is built with CartItems.CREATOR and the second with
            // PaymentRecord.CREATOR, so each list's creator decides its element type.
            case 1:
                ResultGroup resultGroup = new ResultGroup();
                resultGroup.primaryItems = parcel.createTypedArrayList(CartItems.CREATOR);
                resultGroup.secondaryItems = parcel.createTypedArrayList(com.payu.india.Model.PaymentRecord.CREATOR);
                return resultGroup;
            // OrderSummary is the largest layout, mixing typed lists, single nested objects and
            // string lists in a long interleaved order. For example, bnplItems and neftItems come
            // after indexedLists rather than beside the other record-item lists, so a new field
            // must be inserted at the same position on both sides.
            case 2:
                OrderSummary orderSummary = new OrderSummary();
                orderSummary.paymentDetailsList = parcel.createTypedArrayList(PaymentDetails.CREATOR);
                // One ExtendedRecord creator is reused for five consecutive lists. Each list
                // carries its own length prefix, so an empty list costs only that length and a
                // list written as null comes back as null.
                Parcelable.Creator<ExtendedRecord> extendedCreator = ExtendedRecord.CREATOR;
                orderSummary.extendedRecords = parcel.createTypedArrayList(extendedCreator);
                orderSummary.savedRecords = parcel.createTypedArrayList(extendedCreator);
                orderSummary.pendingRecords = parcel.createTypedArrayList(extendedCreator);
                orderSummary.archivedRecords = parcel.createTypedArrayList(extendedCreator);
                orderSummary.recentRecords = parcel.createTypedArrayList(extendedCreator);
                // This one creator serves every RecordItem list here, including the later bnpl,
                // neft, standing and other lists.
                Parcelable.Creator<RecordItem> recordItemCreator = RecordItem.CREATOR;
                orderSummary.creditItems = parcel.createTypedArrayList(recordItemCreator);
                orderSummary.debitItems = parcel.createTypedArrayList(recordItemCreator);
                orderSummary.netbankingItems = parcel.createTypedArrayList(recordItemCreator);
                orderSummary.walletItems = parcel.createTypedArrayList(recordItemCreator);
                orderSummary.upiItems = parcel.createTypedArrayList(recordItemCreator);
                orderSummary.emiItems = parcel.createTypedArrayList(recordItemCreator);
                orderSummary.cashItems = parcel.createTypedArrayList(recordItemCreator);
                orderSummary.loyaltyItems = parcel.createTypedArrayList(recordItemCreator);
                orderSummary.giftItems = parcel.createTypedArrayList(recordItemCreator);
                // readParcelable reads the class name the writer stored and uses that class's
                // CREATOR; the class loader given only resolves that name. Where the writer stored
                // null, the field is null.
                orderSummary.bankInfo = (BankInfo) parcel.readParcelable(BankInfo.class.getClassLoader());
                orderSummary.addressDetails = (AddressDetails) parcel.readParcelable(AddressDetails.class.getClassLoader());
                orderSummary.transactionStatus = (TransactionStatus) parcel.readParcelable(TransactionStatus.class.getClassLoader());
                orderSummary.userInfo = (UserInfo) parcel.readParcelable(UserInfo.class.getClassLoader());
                orderSummary.cardDetails = (CardDetails) parcel.readParcelable(CardDetails.class.getClassLoader());
                orderSummary.paymentRecord = (PaymentRecord) parcel.readParcelable(com.payu.india.Model.PaymentRecord.class.getClassLoader());
                orderSummary.billingDetailsList = parcel.createTypedArrayList(BillingDetails.CREATOR);
                orderSummary.paymentRecords = parcel.createTypedArrayList(com.payu.india.Model.PaymentRecord.CREATOR);
                // The nested ResultGroup is rebuilt by its CREATOR, ModelCreator(1), so reading
                // kind 2 leads into the kind 1 branch of this method on another instance.
                orderSummary.resultGroup = (ResultGroup) parcel.readParcelable(ResultGroup.class.getClassLoader());
                // readHashMap restores a raw map whose entries are resolved with the ExtraInfo
                // class loader. Nothing here checks the key or value types.
                orderSummary.extraInfoMap = parcel.readHashMap(ExtraInfo.class.getClassLoader());
                // IndexedList.writeToParcel writes name, count, values and total, which is the
                // layout its creator must read for each element.
                orderSummary.indexedLists = parcel.createTypedArrayList(IndexedList.CREATOR);
                orderSummary.bnplItems = parcel.createTypedArrayList(recordItemCreator);
                orderSummary.neftItems = parcel.createTypedArrayList(recordItemCreator);
                // supportedCodes, allowedCodes and blockedCodes are plain string lists, so they
                // need no creator.
                orderSummary.supportedCodes = parcel.createStringArrayList();
                orderSummary.standingItems = parcel.createTypedArrayList(recordItemCreator);
                orderSummary.netbankingDetails = (NetbankingDetails) parcel.readParcelable(NetbankingDetails.class.getClassLoader());
                orderSummary.accountDetails = (AccountDetails) parcel.readParcelable(AccountDetails.class.getClassLoader());
                orderSummary.validationResult = (ValidationResult) parcel.readParcelable(ValidationResult.class.getClassLoader());
                orderSummary.allowedCodes = parcel.createStringArrayList();
                orderSummary.blockedCodes = parcel.createStringArrayList();
                orderSummary.settingsInfo = (SettingsInfo) parcel.readParcelable(SettingsInfo.class.getClassLoader());
                orderSummary.offerValidation = (OfferValidation) parcel.readParcelable(OfferValidation.class.getClassLoader());
                orderSummary.adsInfo = (AdsInfo) parcel.readParcelable(AdsInfo.class.getClassLoader());
                orderSummary.markers = parcel.createTypedArrayList(Marker.CREATOR);
                orderSummary.quickPayRequests = parcel.createTypedArrayList(QuickPayRequest.CREATOR);
                orderSummary.quickPayItems = parcel.createTypedArrayList(QuickPayItem.CREATOR);
                orderSummary.otherItems = parcel.createTypedArrayList(recordItemCreator);
                return orderSummary;
            // CartItems holds one nested PaymentDetails followed by a PaymentRecord list. It is
            // also the element type of ResultGroup's first list.
            case 3:
                CartItems cartItems = new CartItems();
                cartItems.paymentDetails = (PaymentDetails) parcel.readParcelable(PaymentDetails.class.getClassLoader());
                cartItems.paymentRecords = parcel.createTypedArrayList(com.payu.india.Model.PaymentRecord.CREATOR);
                return cartItems;
            // QuickPayRequest holds five strings, three flag bytes in the order enabled, saved,
            // preferred, then message. Swapping two flags on the writer would silently swap their
            // meaning here.
            case 4:
                QuickPayRequest quickPayRequest = new QuickPayRequest();
                quickPayRequest.token = parcel.readString();
                quickPayRequest.userId = parcel.readString();
                quickPayRequest.mode = parcel.readString();
                quickPayRequest.source = parcel.readString();
                quickPayRequest.status = parcel.readString();
                quickPayRequest.enabled = parcel.readByte() != 0;
                quickPayRequest.saved = parcel.readByte() != 0;
                quickPayRequest.preferred = parcel.readByte() != 0 ? true : falseValue;
                quickPayRequest.message = parcel.readString();
                return quickPayRequest;
            // In QuickPayItem, the single recommended flag sits between imageUrl and status,
            // making it the seventh value read.
            case 5:
                QuickPayItem quickPayItem = new QuickPayItem();
                quickPayItem.id = parcel.readString();
                quickPayItem.title = parcel.readString();
                quickPayItem.mode = parcel.readString();
                quickPayItem.bankCode = parcel.readString();
                quickPayItem.maskedNumber = parcel.readString();
                quickPayItem.imageUrl = parcel.readString();
                quickPayItem.recommended = parcel.readByte() != 0 ? true : falseValue;
                quickPayItem.status = parcel.readString();
                quickPayItem.type = parcel.readString();
                quickPayItem.message = parcel.readString();
                return quickPayItem;
            // PayuParams holds a nested OfferParam, a PayuOption list, then AmountBreakup. Either
            // nested object is null when the writer stored null.
            case 6:
                PayuParams payuParams = new PayuParams();
                payuParams.offerParam = (OfferParam) parcel.readParcelable(OfferParam.class.getClassLoader());
                payuParams.options = parcel.createTypedArrayList(PayuOption.CREATOR);
                payuParams.amountBreakup = (AmountBreakup) parcel.readParcelable(AmountBreakup.class.getClassLoader());
                return payuParams;
            // AccountDetails holds four strings and nothing else. It also appears nested inside
            // OrderSummary through readParcelable.
            case 7:
                AccountDetails accountDetails = new AccountDetails();
                accountDetails.accountNumber = parcel.readString();
                accountDetails.holderName = parcel.readString();
                accountDetails.ifsc = parcel.readString();
                accountDetails.bankName = parcel.readString();
                return accountDetails;
            // PaymentDetails holds thirteen strings, then priority, then category and an optional
            // nested DeliveryInfo.
            case 8:
                PaymentDetails paymentDetails = new PaymentDetails();
                paymentDetails.id = parcel.readString();
                paymentDetails.name = parcel.readString();
                paymentDetails.code = parcel.readString();
                paymentDetails.title = parcel.readString();
                paymentDetails.type = parcel.readString();
                paymentDetails.status = parcel.readString();
                paymentDetails.amount = parcel.readString();
                paymentDetails.currency = parcel.readString();
                paymentDetails.mode = parcel.readString();
                paymentDetails.bankCode = parcel.readString();
                paymentDetails.imageUrl = parcel.readString();
                paymentDetails.message = parcel.readString();
                paymentDetails.description = parcel.readString();
                // priority is a four-byte int, not a string, so the writer must use writeInt at
                // this exact slot.
                paymentDetails.priority = parcel.readInt();
                paymentDetails.category = parcel.readString();
                paymentDetails.deliveryInfo = (DeliveryInfo) parcel.readParcelable(DeliveryInfo.class.getClassLoader());
                return paymentDetails;
            // CardDetails holds twelve strings. Expiry month and year are strings, so a value such
            // as "07" keeps its leading zero.
            case 9:
                CardDetails cardDetails = new CardDetails();
                cardDetails.cardBin = parcel.readString();
                cardDetails.cardType = parcel.readString();
                cardDetails.cardCategory = parcel.readString();
                cardDetails.issuingBank = parcel.readString();
                cardDetails.network = parcel.readString();
                cardDetails.country = parcel.readString();
                cardDetails.status = parcel.readString();
                cardDetails.message = parcel.readString();
                cardDetails.expiryMonth = parcel.readString();
                cardDetails.expiryYear = parcel.readString();
                cardDetails.holderName = parcel.readString();
                cardDetails.token = parcel.readString();
                return cardDetails;
            // NetbankingDetails holds eight strings, then NetbankingInfo and DeliveryInfo in that
            // order, each null where the writer stored null.
            case 10:
                NetbankingDetails netbankingDetails = new NetbankingDetails();
                netbankingDetails.bankCode = parcel.readString();
                netbankingDetails.bankName = parcel.readString();
                netbankingDetails.title = parcel.readString();
                netbankingDetails.status = parcel.readString();
                netbankingDetails.imageUrl = parcel.readString();
                netbankingDetails.message = parcel.readString();
                netbankingDetails.mode = parcel.readString();
                netbankingDetails.category = parcel.readString();
                netbankingDetails.netbankingInfo = (NetbankingInfo) parcel.readParcelable(NetbankingInfo.class.getClassLoader());
                netbankingDetails.deliveryInfo = (DeliveryInfo) parcel.readParcelable(DeliveryInfo.class.getClassLoader());
                return netbankingDetails;
            // BillingDetails holds forty-eight strings and nothing else: billing fields, their
            // shipping copies, then tax, party, invoice, amount and status fields. With no change
            // of value type along the way, a missing or extra read does not fail; it shifts every
            // later field by one.
            case 11:
                BillingDetails billingDetails = new BillingDetails();
                billingDetails.firstName = parcel.readString();
                billingDetails.lastName = parcel.readString();
                billingDetails.email = parcel.readString();
                billingDetails.phone = parcel.readString();
                billingDetails.addressLine1 = parcel.readString();
                billingDetails.addressLine2 = parcel.readString();
                billingDetails.city = parcel.readString();
                billingDetails.state = parcel.readString();
                billingDetails.country = parcel.readString();
                billingDetails.zipCode = parcel.readString();
                billingDetails.companyName = parcel.readString();
                billingDetails.landmark = parcel.readString();
                billingDetails.shippingFirstName = parcel.readString();
                billingDetails.shippingLastName = parcel.readString();
                billingDetails.shippingEmail = parcel.readString();
                billingDetails.shippingPhone = parcel.readString();
                billingDetails.shippingAddressLine1 = parcel.readString();
                billingDetails.shippingAddressLine2 = parcel.readString();
                billingDetails.shippingCity = parcel.readString();
                billingDetails.shippingState = parcel.readString();
                billingDetails.shippingCountry = parcel.readString();
                billingDetails.shippingZipCode = parcel.readString();
                billingDetails.shippingCompanyName = parcel.readString();
                billingDetails.shippingLandmark = parcel.readString();
                billingDetails.gstin = parcel.readString();
                billingDetails.panNumber = parcel.readString();
                billingDetails.customerId = parcel.readString();
                billingDetails.customerName = parcel.readString();
                billingDetails.accountId = parcel.readString();
                billingDetails.accountName = parcel.readString();
                billingDetails.merchantName = parcel.readString();
                billingDetails.merchantId = parcel.readString();
                billingDetails.orderId = parcel.readString();
                billingDetails.invoiceId = parcel.readString();
                billingDetails.invoiceDate = parcel.readString();
                billingDetails.dueDate = parcel.readString();
                billingDetails.amount = parcel.readString();
                billingDetails.taxAmount = parcel.readString();
                billingDetails.discountAmount = parcel.readString();
                billingDetails.totalAmount = parcel.readString();
                billingDetails.currency = parcel.readString();
                billingDetails.description = parcel.readString();
                billingDetails.productInfo = parcel.readString();
                billingDetails.remarks = parcel.readString();
                billingDetails.status = parcel.readString();
                billingDetails.message = parcel.readString();
                billingDetails.createdAt = parcel.readString();
                billingDetails.updatedAt = parcel.readString();
                return billingDetails;
            // ShippingDetails holds five strings, the isDefault flag byte, then a PaymentRecord
            // list.
            case 12:
                ShippingDetails shippingDetails = new ShippingDetails();
                shippingDetails.name = parcel.readString();
                shippingDetails.address = parcel.readString();
                shippingDetails.city = parcel.readString();
                shippingDetails.zipCode = parcel.readString();
                shippingDetails.phone = parcel.readString();
                shippingDetails.isDefault = parcel.readByte() != 0 ? true : falseValue;
                shippingDetails.paymentRecords = parcel.createTypedArrayList(com.payu.india.Model.PaymentRecord.CREATOR);
                return shippingDetails;
            // ContactDetails holds four strings, with no nested objects or flags.
            case 13:
                ContactDetails contactDetails = new ContactDetails();
                contactDetails.name = parcel.readString();
                contactDetails.email = parcel.readString();
                contactDetails.phone = parcel.readString();
                contactDetails.address = parcel.readString();
                return contactDetails;
            // The saved position lets the constructor that takes the parcel read whatever it
            // needs. The parcel is then rewound so the explicit reads below start from that same
            // offset. After this branch, the position is where the coupon read ends, not where the
            // constructor stopped.
            case 14:
                int offerItemStart = parcel.dataPosition();
                OfferItem offerItem = new OfferItem(parcel);
                parcel.setDataPosition(offerItemStart);
                offerItem.offerKey = parcel.readString();
                offerItem.title = parcel.readString();
                offerItem.description = parcel.readString();
                offerItem.discount = parcel.readDouble();
                offerItem.offerType = parcel.readString();
                // valid and autoApply use a plain != 0 test and selected uses the ternary; all
                // three turn any nonzero byte into true.
                offerItem.valid = parcel.readByte() != 0;
                offerItem.autoApply = parcel.readByte() != 0;
                offerItem.startDate = parcel.readString();
                offerItem.endDate = parcel.readString();
                offerItem.selected = parcel.readByte() != 0 ? true : falseValue;
                // coupon is the last value. A coupon the writer stored as null comes back as null.
                offerItem.coupon = (Coupon) parcel.readParcelable(Coupon.class.getClassLoader());
                return offerItem;
            // AdsInfo holds three strings. It is also read as a nested object near the end of
            // OrderSummary.
            case 15:
                AdsInfo adsInfo = new AdsInfo();
                adsInfo.imageUrl = parcel.readString();
                adsInfo.title = parcel.readString();
                adsInfo.actionUrl = parcel.readString();
                return adsInfo;
            // OfferDetail holds an OfferItem list, the applied flag, OfferParam and an
            // AmountBreakup. Lists of OfferDetail are themselves read inside OfferValidation, kind
            // 17.
            case 16:
                OfferDetail offerDetail = new OfferDetail();
                offerDetail.offerItems = parcel.createTypedArrayList(OfferItem.CREATOR);
                offerDetail.applied = parcel.readByte() != 0 ? true : falseValue;
                offerDetail.offerParam = (OfferParam) parcel.readParcelable(OfferParam.class.getClassLoader());
                // read only to advance the parcel; the value is not kept
                AmountBreakup skippedBreakup = (AmountBreakup) parcel.readParcelable(AmountBreakup.class.getClassLoader());
                return offerDetail;
            // OfferValidation starts with an int status code, then an OfferItem list, three
            // doubles for amount, discount and finalAmount, an OfferDetail list, the message and
            // two flags.
            case 17:
                OfferValidation offerValidation = new OfferValidation();
                offerValidation.statusCode = parcel.readInt();
                offerValidation.offerItems = parcel.createTypedArrayList(OfferItem.CREATOR);
                offerValidation.amount = parcel.readDouble();
                offerValidation.discount = parcel.readDouble();
                offerValidation.finalAmount = parcel.readDouble();
                offerValidation.offerDetails = parcel.createTypedArrayList(OfferDetail.CREATOR);
                offerValidation.message = parcel.readString();
                offerValidation.valid = parcel.readByte() != 0;
                offerValidation.autoApplied = parcel.readByte() != 0 ? true : falseValue;
                return offerValidation;
            // PaymentParams and PostData do their own reading in constructors that take the
            // parcel, so their field order lives in those constructors.
            case 18:
                return new PaymentParams(parcel);
            case 19:
                return new PostData(parcel);
            // OfferParam holds key, name, an int count, the enabled flag and type, in that order.
            case 20:
                OfferParam offerParam = new OfferParam();
                offerParam.key = parcel.readString();
                offerParam.name = parcel.readString();
                offerParam.count = parcel.readInt();
                offerParam.enabled = parcel.readByte() != 0 ? true : falseValue;
                offerParam.type = parcel.readString();
                return offerParam;
            // AmountBreakup holds three doubles only, each eight bytes in the parcel.
            case 21:
                AmountBreakup amountBreakup = new AmountBreakup();
                amountBreakup.amount = parcel.readDouble();
                amountBreakup.discount = parcel.readDouble();
                amountBreakup.netAmount = parcel.readDouble();
                return amountBreakup;
            // ParamRecord holds four strings in the order key, value, type, description.
            case 22:
                ParamRecord paramRecord = new ParamRecord();
                paramRecord.key = parcel.readString();
                paramRecord.value = parcel.readString();
                paramRecord.type = parcel.readString();
                paramRecord.description = parcel.readString();
                return paramRecord;
            // SiAttribute stores attributeType by constant name. Enum valueOf throws
            // IllegalArgumentException for an unknown name and NullPointerException for null, so a
            // null or renamed constant aborts the whole read.
            case 23:
                SiAttribute siAttribute = new SiAttribute();
                siAttribute.name = parcel.readString();
                siAttribute.value = parcel.readString();
                siAttribute.label = parcel.readString();
                siAttribute.attributeType = AttributeType.valueOf(parcel.readString());
                siAttribute.description = parcel.readString();
                return siAttribute;
            // SiParams holds the version and mode strings, the freeTrial flag, nested SiDetails
            // and SiAttribute, then start and end dates.
            case 24:
                SiParams siParams = new SiParams(0);
                // defaults, replaced by the values read below
                siParams.version = "7";
                siParams.mode = "1";
                // Both defaults are overwritten unconditionally, so a null written by the sender
                // yields null here rather than "7" or "1".
                siParams.version = parcel.readString();
                siParams.mode = parcel.readString();
                siParams.freeTrial = parcel.readByte() != 0 ? true : falseValue;
                siParams.siDetails = (SiDetails) parcel.readParcelable(SiDetails.class.getClassLoader());
                siParams.siAttribute = (SiAttribute) parcel.readParcelable(SiAttribute.class.getClassLoader());
                siParams.startDate = parcel.readString();
                siParams.endDate = parcel.readString();
                return siParams;
            // SiDetails begins with the int interval, read before any of its strings.
            case 25:
                SiDetails siDetails = new SiDetails(0);
                siDetails.currency = "INR";
                siDetails.interval = parcel.readInt();
                siDetails.amount = parcel.readString();
                // This overwrites the INR default even when the stored value is null, so a null
                // currency stays null.
                siDetails.currency = parcel.readString();
                siDetails.startDate = parcel.readString();
                siDetails.endDate = parcel.readString();
                siDetails.remarks = parcel.readString();
                // The three enums are read by name in cycle, rule, limit order. Any unknown or
                // null name throws, as for SiAttribute.
                siDetails.cycleType = CycleType.valueOf(parcel.readString());
                siDetails.ruleType = RuleType.valueOf(parcel.readString());
                siDetails.limitType = LimitType.valueOf(parcel.readString());
                siDetails.description = parcel.readString();
                return siDetails;
            // ThreeDs2Info holds a name followed by a string list of values.
            case 26:
                ThreeDs2Info threeDs2Info = new ThreeDs2Info();
                threeDs2Info.name = parcel.readString();
                threeDs2Info.values = parcel.createStringArrayList();
                return threeDs2Info;
            case 27:
                ThreeDs2Detail threeDs2Detail = new ThreeDs2Detail();
                threeDs2Detail.name = parcel.readString();
                threeDs2Detail.version = parcel.readString();
                threeDs2Detail.platform = parcel.readString();
                threeDs2Detail.type = parcel.readString();
                return threeDs2Detail;
            // ThreeDs2Params holds five strings, then the nested detail and info objects in that
            // order.
            case 28:
                ThreeDs2Params threeDs2Parms = new ThreeDs2Params();
                threeDs2Parms.id = parcel.readString();
                threeDs2Parms.version = parcel.readString();
                threeDs2Parms.channel = parcel.readString();
                threeDs2Parms.deviceInfo = parcel.readString();
                threeDs2Parms.sessionId = parcel.readString();
                threeDs2Parms.threeDs2Detail = (ThreeDs2Detail) parcel.readParcelable(ThreeDs2Detail.class.getClassLoader());
                threeDs2Parms.threeDs2Info = (ThreeDs2Info) parcel.readParcelable(ThreeDs2Info.class.getClassLoader());
                return threeDs2Parms;
            // Any kind outside 0 to 28 builds the default type, which reads itself through its
            // constructor that takes the parcel.
            default:
                return new PayUNetworkAsyncTaskData(parcel);
        }
    }

    /**
     * Returns an array, all slots null, of the type createFromParcel builds for this kind. Both
     * switches must list the same kind-to-type pairs, or storing created objects into a typed
     * array would throw ArrayStoreException.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new PaymentRecord[size];
            case 1:
                return new ResultGroup[size];
            case 2:
                return new OrderSummary[size];
            case 3:
                return new CartItems[size];
            case 4:
                return new QuickPayRequest[size];
            case 5:
                return new QuickPayItem[size];
            case 6:
                return new PayuParams[size];
            case 7:
                return new AccountDetails[size];
            case 8:
                return new PaymentDetails[size];
            case 9:
                return new CardDetails[size];
            case 10:
                return new NetbankingDetails[size];
            case 11:
                return new BillingDetails[size];
            case 12:
                return new ShippingDetails[size];
            case 13:
                return new ContactDetails[size];
            case 14:
                return new OfferItem[size];
            case 15:
                return new AdsInfo[size];
            case 16:
                return new OfferDetail[size];
            case 17:
                return new OfferValidation[size];
            case 18:
                return new PaymentParams[size];
            case 19:
                return new PostData[size];
            case 20:
                return new OfferParam[size];
            case 21:
                return new AmountBreakup[size];
            case 22:
                return new ParamRecord[size];
            case 23:
                return new SiAttribute[size];
            case 24:
                return new SiParams[size];
            case 25:
                return new SiDetails[size];
            case 26:
                return new ThreeDs2Info[size];
            case 27:
                return new ThreeDs2Detail[size];
            case 28:
                return new ThreeDs2Params[size];
            // This is the same fallback as createFromParcel, so kinds such as 29 or -1 both give
            // the default type's array.
            default:
                return new PayUNetworkAsyncTaskData[size];
        }
    }
}
