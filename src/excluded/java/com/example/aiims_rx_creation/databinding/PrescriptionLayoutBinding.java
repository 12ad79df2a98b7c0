/*
 * A constructor that builds the object from fourteen collaborators and a flags bitmask. Four
 * fields get fixed static values whatever is passed. Four flag bits each swap one argument for a
 * static default, and a fifth decides whether contentLayout gets a default or stays null. The
 * remaining arguments are stored as given, and the last step creates a k bound to this instance.
 */
package com.example.aiims_rx_creation.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.aiims_rx_creation.util.FullLengthListView;

import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.e0;
import kotlin.reflect.jvm.internal.impl.descriptors.j0;
import kotlin.reflect.jvm.internal.impl.descriptors.l0;
import kotlin.reflect.jvm.internal.impl.protobuf.j;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.i;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.k;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.l;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.n;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.s;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.t;
import kotlin.reflect.jvm.internal.impl.storage.u;
import kotlin.reflect.jvm.internal.impl.types.checker.m;
import kotlin.reflect.jvm.internal.impl.types.checker.o;
import kotlin.reflect.jvm.internal.impl.types.q;

// kotlin-reflect's DeserializationComponents constructor, cut from src/main/java.
public final class PrescriptionLayoutBinding {
    public PrescriptionLayoutBinding(u patientList, e0 backButton, i listView,
            kotlin.reflect.jvm.internal.impl.serialization.deserialization.c descriptionText, l0 menuButton,
            s countText, t footerLayout, Iterable titleText, j0 subtitleText,
            kotlin.reflect.jvm.internal.impl.descriptors.deserialization.b submitButton,
            kotlin.reflect.jvm.internal.impl.descriptors.deserialization.e statusText, j card, o headerLayout,
            List dateText, int flags) {
        // These four come only from static members, so no argument or flag can change nameText,
        // cardView, container or buttonsLayout.
        n nameTextValue = n.b;
        n cardViewValue = n.d;
        kotlin.reflect.jvm.internal.impl.incremental.components.b containerValue = kotlin.reflect.jvm.internal.impl.incremental.components.b.a;
        n buttonsLayoutValue = l.a;
        // Set bits in flags replace the given values with defaults
        kotlin.reflect.jvm.internal.impl.descriptors.deserialization.b submitButtonValue = (flags & 0x2000) != 0
                ? kotlin.reflect.jvm.internal.impl.descriptors.deserialization.a_2.a : submitButton;
        // Bits 0x2000 and 0x4000 act independently: flags 0x6000 replaces both submitButton and
        // statusText, while 0x4000 replaces only statusText. Bits that are never tested, such as
        // 0x8000, have no effect.
        kotlin.reflect.jvm.internal.impl.descriptors.deserialization.e statusTextValue = (flags & 0x4000) != 0
                ? kotlin.reflect.jvm.internal.impl.descriptors.deserialization.a_2.b : statusText;
        o headerLayoutValue;
        if ((0x10000 & flags) != 0) {
            headerLayoutValue = m.b;
        } else {
            headerLayoutValue = headerLayout;
        }
        // No argument feeds contentLayout, so without bit 0x40000 it stays null and readers of
        // that field must allow for null.
        kotlin.reflect.jvm.internal.impl.descriptors.deserialization.a_2 contentLayoutValue = (0x40000 & flags) != 0
                ? kotlin.reflect.jvm.internal.impl.descriptors.deserialization.a_2.c : null;
        // With bit 0x80000 the caller's dateText is dropped for an immutable one-element list
        // holding q.a, which throws UnsupportedOperationException on add or remove.
        List dateTextValue = (flags & 0x80000) != 0 ? Collections.singletonList(q.a) : dateText;
        // The remaining arguments are assigned directly with no null checks or copies. dateText in
        // particular keeps the caller's own list, so later changes to it show through.
        this.patientList = patientList;
        this.backButton = backButton;
        this.nameText = nameTextValue;
        this.listView = listView;
        this.descriptionText = descriptionText;
        this.menuButton = menuButton;
        this.cardView = cardViewValue;
        this.countText = countText;
        this.container = containerValue;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.buttonsLayout = buttonsLayoutValue;
        this.submitButton = submitButtonValue;
        this.statusText = statusTextValue;
        this.card = card;
        this.headerLayout = headerLayoutValue;
        this.contentLayout = contentLayoutValue;
        this.dateText = dateTextValue;
        // Created last, after every other field is assigned, so the k built here receives an
        // instance whose fields are all set while the constructor is still running.
        this.iconView = new k(this);
    }

}
