/*
 * Passes an event name and bundle to a.a.zzb with origin "fcm". It returns without doing so when
 * internal.a_2.b contains "fcm" or when either internal.a_2 check on the name and bundle is false.
 * The companion field holds a volatile shared instance.
 */
package com.google.firebase.analytics.connector

import android.os.Bundle
import java.util.concurrent.ConcurrentHashMap

class b(measurement: com.google.android.gms.measurement.api.a_2) : a_2 {
    @JvmField
    val a: com.google.android.gms.measurement.api.a_2

    init {
        kotlin.jvm.internal.i.m(measurement)
        this.a = measurement
        ConcurrentHashMap<Any, Any>()
    }

    override fun a(eventName: String?, bundle: Bundle?) {
        if (com.google.firebase.analytics.connector.internal.a_2.b.contains("fcm")) return
        if (!com.google.firebase.analytics.connector.internal.a_2.a(eventName, bundle)) return
        if (!com.google.firebase.analytics.connector.internal.a_2.b(eventName, bundle)) return
        a.a.zzb("fcm", eventName, bundle)
    }

    companion object {
        @JvmField
        @Volatile
        var b: b? = null
    }
}
