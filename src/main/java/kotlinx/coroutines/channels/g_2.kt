package kotlinx.coroutines.channels

/** The sending side of a coroutine channel (merged helper around SendChannel). */
class g_2(@JvmField val channel: SendChannel<*>) : p_2 {
    /** Sends value without suspending; false when the channel is closed or full. */
    @Suppress("UNCHECKED_CAST")
    override fun a(value: Any?): Boolean = (channel as SendChannel<Any?>).trySend(value).isSuccess
}
