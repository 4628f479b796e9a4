package model

/**
 * A red-packet message seen in a posted notification: its title (remind), kind (0 WeChat, 1 QQ)
 * and post time.
 */
class RedPacketInfo {
    var remind: String? = null
    var type: Int = 0
    var time: Long = 0L
}
