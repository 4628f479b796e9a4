package com.welrivo.smart.alban.function.dialog

/** Hears the storage-permission dialog: the confirm asks for the permission, every close reports the choice. */
interface PermissionCallback {
    fun requestStoragePermission()

    fun onPermissionChecked(checked: Boolean)
}
