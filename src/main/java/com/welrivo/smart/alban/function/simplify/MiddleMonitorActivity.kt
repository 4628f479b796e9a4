/*
 * Subclass adding no members; its behaviour is entirely inherited from
 * MaxCCommSimplifyFunActivity.
 */
package com.welrivo.smart.alban.function.simplify

class MiddleMonitorActivity : MaxCCommSimplifyFunActivity()
