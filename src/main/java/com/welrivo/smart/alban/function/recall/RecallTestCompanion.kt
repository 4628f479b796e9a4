package com.welrivo.smart.alban.function.recall

/** The recall test screen's companion as its click handler names it (MaxCRecallTestActivity.companion). */
object RecallTestCompanion
