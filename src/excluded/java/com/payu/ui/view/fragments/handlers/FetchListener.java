/*
 * Serves several unrelated callbacks from one class, and each casts the untyped target to the
 * owner it expects. Image results set the issuer logo on a CardNumberHandler, while OTP errors and
 * successes update an OtpViewModel. enhanceType and enhanceTypeArgument walk a type and its nested
 * arguments with a running index, look up qualifiers for each index, and rebuild the type with a
 * remapped classifier, nullability and merged annotations. The two methods recurse into each
 * other: enhanceTypeArgument calls enhanceType once per part of a type, and enhanceType calls
 * enhanceTypeArgument for each argument.
 */
package com.payu.ui.view.fragments.handlers;

import app.core.common.errors.UnmatchedBranchException;

import com.payu.base.listeners.OnFetchImageListener;
import com.payu.base.listeners.OnGVQuickPayListener;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.ImageDetails;
import com.payu.ui.Strings;
import com.payu.ui.model.utils.ImageViewUtils;
import com.payu.ui.viewmodel.CountdownTimer;
import com.payu.ui.viewmodel.OtpViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.reflect.jvm.internal.impl.descriptors.d1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.s;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.t;
import kotlin.reflect.jvm.internal.impl.types.b0;
import kotlin.reflect.jvm.internal.impl.types.e1;
import kotlin.reflect.jvm.internal.impl.types.g0;
import kotlin.reflect.jvm.internal.impl.types.h0;
import kotlin.reflect.jvm.internal.impl.types.p1;
import kotlin.reflect.jvm.internal.impl.types.r1;
import kotlin.reflect.jvm.internal.impl.types.s0;
import kotlin.reflect.jvm.internal.impl.types.v;
import kotlin.reflect.jvm.internal.impl.types.z0;

public final class FetchListener implements OnFetchImageListener, OnGVQuickPayListener {
    /**
     * Typed as Object so one listener class can serve several owners; it must hold the owner that
     * the invoked callback casts to.
     */
    public Object target;

    public FetchListener(Object obj) {
        this.target = obj;
    }

    /* Enhances a simple type and its arguments using the qualifiers found at each index. */
    public final androidx.appcompat.widget.a_2 enhanceType(h0 type, androidx.privacysandbox.ads.adservices.java.internal.a_2 qualifiersByIndex,
            int index, kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.q position, boolean isRaw, boolean skipRawArguments) {
        // Every position except INFLEXIBLE counts as flexible, and only flexible positions get
        // classifier remapping and nullability.
        kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.q inflexible = kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.q.INFLEXIBLE;
        int flexible = position != inflexible ? 1 : 0;
        int enhanceArguments;
        // Arguments go unenhanced only when both isRaw and skipRawArguments are set.
        if (skipRawArguments && isRaw) {
            enhanceArguments = 0;
        } else {
            enhanceArguments = 1;
        }
        // An inflexible type without arguments has nothing to change, so the result is a null
        // type, a count of 1 and a false flag.
        if (flexible == 0 && type.y0().isEmpty()) {
            return new androidx.appcompat.widget.a_2(null, 1, false);
        }
        kotlin.reflect.jvm.internal.impl.descriptors.j classifier = type.A0().a();
        // A type with no classifier is also left alone and still consumes one index.
        if (classifier == null) {
            return new androidx.appcompat.widget.a_2(null, 1, false);
        }
        // The type reads the qualifiers at its own index, and its nested arguments read from index
        // + 1 onward.
        kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.c qualifiers = (kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.c) qualifiersByIndex.invoke(Integer.valueOf(index));
        kotlin.reflect.jvm.internal.impl.descriptors.annotations.j defaultAnnotations = t.a;
        kotlin.reflect.jvm.internal.impl.descriptors.j enhancedClassifier;
        mapping: {
            // A READ_ONLY qualifier in the lower position maps a class listed in j_3 to the name
            // stored for it. A MUTABLE qualifier in the upper position maps a class listed in k_2
            // through e.a. Every other case, inflexible positions included, leaves
            // enhancedClassifier null, meaning the original constructor is kept.
            if (position != inflexible && classifier instanceof kotlin.reflect.jvm.internal.impl.descriptors.g) {
                if (qualifiers.b == kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.d.READ_ONLY
                        && position == kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.q.FLEXIBLE_LOWER) {
                    kotlin.reflect.jvm.internal.impl.descriptors.g classDescriptor = (kotlin.reflect.jvm.internal.impl.descriptors.g) classifier;
                    String mapperValue = kotlin.reflect.jvm.internal.impl.builtins.jvm.d.a_3;
                    kotlin.reflect.jvm.internal.impl.name.e fqName = kotlin.reflect.jvm.internal.impl.resolve.f.g(classDescriptor);
                    HashMap mutableNames = kotlin.reflect.jvm.internal.impl.builtins.jvm.d.j_3;
                    if (mutableNames.containsKey(fqName)) {
                        kotlin.reflect.jvm.internal.impl.name.c readOnlyName = (kotlin.reflect.jvm.internal.impl.name.c) mutableNames.get(kotlin.reflect.jvm.internal.impl.resolve.f.g(classDescriptor));
                        if (readOnlyName == null) {
                            // Reached only when j_3 holds the name as a key but maps it to null.
                            throw new IllegalArgumentException("Given class " + classDescriptor + " is not a mutable collection");
                        }
                        enhancedClassifier = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.d.e(classDescriptor).i(readOnlyName);
                        // Leaving the block here skips the MUTABLE check once a read-only mapping
                        // has been made.
                        break mapping;
                    }
                }
                kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.d mutable = kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.d.MUTABLE;
                if (qualifiers.b == mutable && position == kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.q.FLEXIBLE_UPPER) {
                    kotlin.reflect.jvm.internal.impl.descriptors.g classDescriptor = (kotlin.reflect.jvm.internal.impl.descriptors.g) classifier;
                    String mapperValue = kotlin.reflect.jvm.internal.impl.builtins.jvm.d.a_3;
                    kotlin.reflect.jvm.internal.impl.name.e fqName = kotlin.reflect.jvm.internal.impl.resolve.f.g(classDescriptor);
                    if (kotlin.reflect.jvm.internal.impl.builtins.jvm.d.k_2.containsKey(fqName)) {
                        enhancedClassifier = kotlin.reflect.jvm.internal.impl.builtins.jvm.e.a(classDescriptor);
                    } else {
                        enhancedClassifier = null;
                    }
                } else {
                    enhancedClassifier = null;
                }
            } else {
                enhancedClassifier = null;
            }
        }
        Boolean nullability;
        // In flexible positions the switch map case of qualifiers.a decides: case 1 gives TRUE,
        // case 2 gives FALSE, and a null qualifier or any other case leaves nullability null, so
        // the type's own nullability is kept later.
        if (position != inflexible) {
            kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.f nullabilityQualifier = qualifiers.a;
            int mapped;
            if (nullabilityQualifier == null) {
                mapped = -1;
            } else {
                mapped = s.$SwitchMap$kotlin$reflect$jvm$internal$impl$load$java$typeEnhancement$f[nullabilityQualifier.ordinal()];
            }
            if (mapped == 1) {
                nullability = Boolean.TRUE;
            } else if (mapped == 2) {
                nullability = Boolean.FALSE;
            } else {
                nullability = null;
            }
        } else {
            nullability = null;
        }
        z0 constructor;
        // If there is no remapped classifier, or it yields no constructor, the original
        // constructor is kept, and the parameters below come from whichever constructor is used.
        if (enhancedClassifier == null || (constructor = enhancedClassifier.e()) == null) {
            constructor = type.A0();
        }
        // nextIndex grows by what each argument consumes, so nested arguments take consecutive
        // indices in depth-first order.
        int nextIndex = index + 1;
        Iterable arguments = (Iterable) type.y0();
        Iterable parameters = (Iterable) constructor.getParameters();
        Iterator argumentIterator = arguments.iterator();
        Iterator parameterIterator = parameters.iterator();
        // Arguments are paired with parameters, and the loop stops at the end of the shorter list.
        ArrayList enhancedArguments = new ArrayList<>(Math.min(kotlin.collections.o.d0(arguments),
                kotlin.collections.o.d0(parameters)));
        while (argumentIterator.hasNext() && parameterIterator.hasNext()) {
            Object next = argumentIterator.next();
            d1 parameter = (d1) parameterIterator.next();
            e1 argument = (e1) next;
            androidx.constraintlayout.core.e result;
            // A skipped argument gets a count of 0, so it consumes no index.
            if (enhanceArguments == 0) {
                result = new androidx.constraintlayout.core.e(null, 0, 18);
            } else if (!argument.c()) {
                result = enhanceTypeArgument(argument.getType().D0(), qualifiersByIndex, nextIndex, skipRawArguments);
            } else if (((kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.c) qualifiersByIndex.invoke(Integer.valueOf(nextIndex))).a
                    == kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.f.FORCE_FLEXIBILITY) {
                r1 unwrapped = argument.getType().D0();
                result = new androidx.constraintlayout.core.e(kotlin.reflect.jvm.internal.impl.types.g.i(com.google.common.base.k.B(unwrapped)
                        .H0_2(false), com.google.common.base.k.L(unwrapped).H0_2(true)), 1, 18);
            } else {
                result = new androidx.constraintlayout.core.e(null, 1, 18);
            }
            nextIndex += result.b;
            b0 enhancedType = (b0) result.c;
            // A changed argument type is rebuilt with its parameter. Otherwise, when the
            // classifier was remapped, a c() false argument is rebuilt from its original type and
            // a c() true argument becomes p1.l(parameter). null marks an argument that stays as it
            // was.
            enhancedArguments.add(enhancedType != null ? com.giphy.sdk.ui.views.dialogview.c.m(enhancedType, argument.a(), parameter)
                    : enhancedClassifier != null && !argument.c() ? com.giphy.sdk.ui.views.dialogview.c.m(argument.getType(), argument.a(), parameter)
                    : enhancedClassifier != null ? p1.l(parameter) : null);
        }
        // consumed covers this type plus all its nested arguments; for example, index 4 with two
        // arguments that have none of their own moves nextIndex from 5 to 7, giving 3.
        int consumed = nextIndex - index;
        changes: {
            // If no classifier, no nullability and no argument changed, the result has a null type
            // but still carries the consumed count, so the caller's indices stay aligned.
            if (enhancedClassifier == null && nullability == null) {
                if (!enhancedArguments.isEmpty()) {
                    for (e1 enhancedArgument : (ArrayList<e1>) enhancedArguments) {
                        if (enhancedArgument == null) {
                            continue;
                        }
                        break changes;
                    }
                }
                return new androidx.appcompat.widget.a_2(null, consumed, false);
            }
        }
        // Up to three annotation sources are gathered: the type's own, t.b when the classifier was
        // remapped, and t.a when nullability was set; the sources that don't apply stay null.
        kotlin.reflect.jvm.internal.impl.descriptors.annotations.i[] annotationSets = new kotlin.reflect.jvm.internal.impl.descriptors.annotations.i[3];
        annotationSets[0] = type.getAnnotations();
        kotlin.reflect.jvm.internal.impl.descriptors.annotations.j classifierAnnotations = t.b;
        annotationSets[1] = enhancedClassifier == null ? null : classifierAnnotations;
        kotlin.reflect.jvm.internal.impl.descriptors.annotations.j nullabilityAnnotations = t.a;
        annotationSets[2] = nullability != null ? nullabilityAnnotations : null;
        ArrayList presentAnnotations = kotlin.collections.n.H0(annotationSets);
        int size = presentAnnotations.size();
        if (size == 0) {
            throw new IllegalStateException("At least one Annotations object expected".toString());
        }
        // A single annotation set is used directly, while several are wrapped together in a new j.
        kotlin.reflect.jvm.internal.impl.descriptors.annotations.i combinedAnnotations = size != 1
                ? new kotlin.reflect.jvm.internal.impl.descriptors.annotations.j(1, kotlin.collections.r.P0(presentAnnotations))
                : (kotlin.reflect.jvm.internal.impl.descriptors.annotations.i) kotlin.collections.r.H0(presentAnnotations);
        s0 attributes = kotlin.reflect.jvm.internal.impl.types.q.a.a(combinedAnnotations);
        Iterable originalArguments = (Iterable) type.y0();
        Iterator enhancedIterator = enhancedArguments.iterator();
        Iterator originalIterator = originalArguments.iterator();
        ArrayList finalArguments = new ArrayList<>(Math.min(kotlin.collections.o.d0(enhancedArguments), kotlin.collections.o.d0(originalArguments)));
        // Each argument keeps its original form unless an enhanced one was produced at its
        // position.
        while (enhancedIterator.hasNext() && originalIterator.hasNext()) {
            Object next = enhancedIterator.next();
            e1 originalArgument = (e1) originalIterator.next();
            e1 enhancedArgument = (e1) next;
            if (enhancedArgument != null) {
                originalArgument = enhancedArgument;
            }
            finalArguments.add(originalArgument);
        }
        // When no qualifier set nullability, the type's own B0() value is used.
        h0 enhanced = kotlin.reflect.jvm.internal.impl.types.g.p(attributes, constructor, finalArguments, nullability != null ? nullability.booleanValue() : type.B0());
        // When qualifiers.c holds, the result is wrapped in typeEnhancement.e, and target must
        // then be a lazy.c for the cast to pass.
        if (qualifiers.c) {
            ((kotlin.reflect.jvm.internal.impl.load.java.lazy.c) target).getClass();
            enhanced = new kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.e(enhanced);
        }
        // The returned flag is true only when nullability was set and qualifiers.d holds;
        // enhanceTypeArgument reads it to decide whether to pass the result through Z.
        boolean nullabilityApplied = nullability != null && qualifiers.d;
        return new androidx.appcompat.widget.a_2(enhanced, consumed, nullabilityApplied);
    }

    public final androidx.constraintlayout.core.e enhanceTypeArgument(r1 type, androidx.privacysandbox.ads.adservices.java.internal.a_2 qualifiersByIndex,
            int index, boolean skipRawArguments) {
        // When I(type) holds, the type is left as is and consumes one index.
        boolean skip = com.google.android.play.core.appupdate.internal.b.I(type);
        r1 enhanced = null;
        if (skip) {
            return new androidx.constraintlayout.core.e(null, 1, 18);
        }
        androidx.constraintlayout.core.e result;
        // For a v, the b and c_2 parts are enhanced from the same starting index as the lower and
        // upper positions, and the lower part's count is returned.
        if (type instanceof v) {
            boolean isRaw = type instanceof g0;
            v flexibleType = (v) type;
            androidx.appcompat.widget.a_2 lowerResult = enhanceType(flexibleType.b, qualifiersByIndex, index,
                    kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.q.FLEXIBLE_LOWER, isRaw, skipRawArguments);
            androidx.appcompat.widget.a_2 upperResult = enhanceType(flexibleType.c_2, qualifiersByIndex, index,
                    kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.q.FLEXIBLE_UPPER, isRaw, skipRawArguments);
            h0 lowerBound = (h0) lowerResult.c;
            r1 lowerType = lowerBound;
            // If neither part changed, enhanced stays null.
            if (lowerType != null || (h0) upperResult.c != null) {
                // With neither flag set, a part that did not change falls back to its original; a
                // raw type (g0) is rebuilt as lazy.types.i with false, and any other type as g.i.
                if (!lowerResult.a && !upperResult.a) {
                    h0 originalUpper = flexibleType.c_2;
                    h0 originalLower = flexibleType.b;
                    if (isRaw) {
                        if (lowerType == null) {
                            lowerBound = originalLower;
                            lowerType = lowerBound;
                        }
                        h0 upperBound;
                        enhanced = new kotlin.reflect.jvm.internal.impl.load.java.lazy.types.i(lowerBound,
                                (upperBound = (h0) upperResult.c) != null ? upperBound : originalUpper, false);
                    } else {
                        if (lowerType == null) {
                            lowerBound = originalLower;
                            lowerType = lowerBound;
                        }
                        h0 upperBound = (h0) upperResult.c;
                        enhanced = kotlin.reflect.jvm.internal.impl.types.g.i(lowerBound, upperBound != null ? upperBound : originalUpper);
                    }
                } else {
                    // When a flag is set and the upper part changed, it is paired through g.i with
                    // the lower part, or with itself if the lower part did not change. If only the
                    // lower part changed, that part alone goes to Z together with the original
                    // type.
                    h0 upperBound = (h0) upperResult.c;
                    if (upperBound != null) {
                        if (lowerType == null) {
                            lowerBound = upperBound;
                            lowerType = lowerBound;
                        }
                        lowerType = kotlin.reflect.jvm.internal.impl.types.g.i(lowerBound, upperBound);
                    }
                    enhanced = com.facebook.soloader.nativeloader.a_2.Z(type, lowerType);
                }
            }
            result = new androidx.constraintlayout.core.e(enhanced, lowerResult.b, 18);
        } else {
            // Only v and h0 types are handled, and any other type throws UnmatchedBranchException.
            if (!(type instanceof h0)) {
                throw new UnmatchedBranchException();
            }
            // Other types are enhanced once in the INFLEXIBLE position as not raw, and the flag
            // decides whether the result passes through Z.
            androidx.appcompat.widget.a_2 simpleResult = enhanceType((h0) type, qualifiersByIndex, index,
                    kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.q.INFLEXIBLE, false, skipRawArguments);
            result = new androidx.constraintlayout.core.e(simpleResult.a ? com.facebook.soloader.nativeloader.a_2.Z(type, (h0) simpleResult.c)
                    : (h0) simpleResult.c, simpleResult.b, 18);
        }
        return result;
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        // A message with error code 103 posts the resend-limit string; any other code, a missing
        // code or a missing message posts the generic couldn't-fetch string. postValue lets this
        // callback run off the main thread.
        if (errorResponse.getErrorMessage() != null) {
            Integer errorCode = errorResponse.getErrorCode();
            if (errorCode == null || errorCode.intValue() != 103) {
                OtpViewModel otpViewModel = (OtpViewModel) this.target;
                otpViewModel.errorLiveData.postValue(otpViewModel.context.getResources().getString(Strings.payu_couldnt_fetch_details));
                return;
            }
            OtpViewModel otpViewModel2 = (OtpViewModel) this.target;
            otpViewModel2.errorLiveData.postValue(otpViewModel2.context.getResources().getString(Strings.payu_resend_otp_exceed));
            return;
        }
        OtpViewModel otpViewModel3 = (OtpViewModel) this.target;
        otpViewModel3.errorLiveData.postValue(otpViewModel3.context.getResources().getString(Strings.payu_couldnt_fetch_details));
    }

    @Override
    public final void onImageGenerated(ImageDetails imageDetails) {
        // Here target must be a CardNumberHandler; the logo requested by CardFieldObserver lands
        // in its issuerImage.
        ImageViewUtils.INSTANCE.setImage(((CardNumberHandler) this.target).issuerImage, imageDetails);
    }

    @Override
    public final void onSuccess(Object obj) {
        // On success a new CountdownTimer is started and stored on the view model in place of any
        // earlier one.
        OtpViewModel otpViewModel = (OtpViewModel) this.target;
        String otp = otpViewModel.otp;
        otpViewModel.countdownTimer = new CountdownTimer(otpViewModel, 0).start();
    }

    /**
     * Leaves target null, so target must be assigned before any callback runs.
     */
    public FetchListener() {}
}
