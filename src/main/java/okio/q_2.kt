/*
 * Forwards each overridden file operation to the delegate given at construction. The only
 * additions are sorting of directory listings and a rebuilt metadata object.
 */
package okio

abstract class q_2(
    delegate: y_2,
) : p_2() {
    /** The system to which all operations will be delegated. */
    @JvmField
    val b: p_2 = delegate

    final override fun a(file: c0_2): i0_2 {
        return b.a(file)
    }

    final override fun b(source: c0_2, target: c0_2) {
        b.b(source, target)
    }

    final override fun c(path: c0_2) {
        b.c(path)
    }

    final override fun d(path: c0_2) {
        b.d(path)
    }

    /**
     * The delegate's listing is copied and sorted by path bytes, per c0_2.compareTo, so results
     * come back in a stable order.
     */
    final override fun g(dir: c0_2): List<c0_2> {
        val result = mutableListOf<c0_2>()
        for (path in b.g(dir)) {
            result.add(path)
        }
        result.sort()
        return result
    }

    final override fun h(dir: c0_2): List<c0_2>? {
        // A null listing from the delegate stays null instead of being sorted.
        val entries = b.h(dir) ?: return null

        val result = mutableListOf<c0_2>()
        for (entry in entries) {
            result.add(entry)
        }
        result.sort()
        return result
    }

    final override fun j(path: c0_2): com.google.firebase.crashlytics.internal.common.p_2? {
        val metadata = b.j(path) ?: return null
        // Metadata whose d field is null is returned unchanged; otherwise a new p_2 is built from
        // the same fields, with d cast to c0_2.
        val metadataPath = metadata.d as c0_2? ?: return metadata
        return com.google.firebase.crashlytics.internal.common.p_2(
            metadata.b,
            metadata.c,
            metadataPath,
            metadata.e as Long?,
            metadata.f_3 as Long?,
            metadata.g as Long?,
            metadata.h as Long?,
            metadata.i as Map<*, *>
        )
    }

    final override fun k(file: c0_2): x_2 {
        return b.k(file)
    }

    final override fun m(file: c0_2): k0_2 {
        return b.m(file)
    }

    final override fun toString() = "${this::class.simpleName}($b)"
}
