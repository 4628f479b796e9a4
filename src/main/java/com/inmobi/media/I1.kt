/*
 * Exposes a J1 as a zero-argument function returning its f() result.
 */
package com.inmobi.media

class I1(@JvmField val a: J1) :
    () -> Any? {
    override fun invoke(): Any? {
        return a.f()
    }
}
