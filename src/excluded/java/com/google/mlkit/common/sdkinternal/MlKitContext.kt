/*
 * Looks up objects by class through field a, after checking that this instance is still the one in
 * companion field c; b() gets a Context that way. c() returns the shared instance, read under lock
 * b, after checking that it was set.
 */
package com.google.mlkit.common.sdkinternal

import android.content.Context

class MlKitContext {
    @JvmField
    var a: com.google.firebase.components.i? = null

    fun a(cls: Class<*>): Any? {
        kotlin.jvm.internal.i.o("MlKitContext has been deleted", c === this)
        kotlin.jvm.internal.i.m(a)
        return a!!.a(cls)
    }

    fun b(): Context {
        return a(Context::class.java) as Context
    }

    companion object {
        @JvmField
        var c: MlKitContext? = null

        @JvmField
        val b = Object()

        @JvmStatic
        fun c(): MlKitContext {
            synchronized(b) {
                kotlin.jvm.internal.i.o("MlKitContext has not been initialized", c != null)
                val context = c
                kotlin.jvm.internal.i.m(context)
                return context!!
            }
        }
    }
}
