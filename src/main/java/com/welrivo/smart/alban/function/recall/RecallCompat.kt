package com.welrivo.smart.alban.function.recall

// RecallCompat is one class: its member mEnableMode (modes 1 to 4, built on first access) lives in
// RecallCompat.java.
