/*
 * Holds Compose state for the permission page; the page reads toggleState, and its value picks the
 * row's icon.
 */
package com.welrivo.smart.alban.function.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.welrivo.smart.alban.function.base.BaseViewModel

class PermissionManagerViewModel: BaseViewModel() {
    val toggleState: MutableState<Boolean?> = mutableStateOf(false)
    val dialogVisible = mutableStateOf(false)
    val loading = mutableStateOf(false)


}
