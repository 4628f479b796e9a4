package com.welrivo.smart.alban.function.clean.whatsapp.manager

/**
 * Entry point of the WhatsApp scan; the walking is done by its repo.
 */
class WhatsAppFileScanner {
    val repo = WhatsAppManagerFileRepo()
}
