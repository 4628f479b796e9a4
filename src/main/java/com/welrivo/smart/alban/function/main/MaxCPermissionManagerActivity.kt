package com.welrivo.smart.alban.function.main

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity

// MaxCPermissionManagerActivity is the activity that hosts the permission manager screen.
class MaxCPermissionManagerActivity : AppCompatActivity() {

    // The UI component with custom view for permission manager screen.
    val permissionHandler = PermissionManagerPage()

    // Stores the state shown in the UI.
    val permissionState = PermissionManagerViewModel()

    // Called when the activity is starting.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Customizing the status bar appearance and color.
        window?.let {
            it.decorView.apply {
                // Sets the system UI flag to show the content under the status bar (SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).
                systemUiVisibility = 1024
            }
            // 0 is a fully transparent ARGB colour, so together with the layout flag above the
            // screen's content shows through behind the status bar.
            it.statusBarColor = 0
        }

        // Defines the content view for the activity.
        setContent {
            // Receives the same permissionState instance that onResume writes to, so the screen
            // reads the refreshed value.
            permissionHandler.ContentWidget(
                // Defines the callback for the back button in the permission manager widget.
                { onBackPressed() },
                permissionState,
                // Passes the activity to the ContentWidget.
                this
            )
        }
    }

    // Called when the activity will start interacting with the user.
    override fun onResume() {
        // Activity requires the superclass call; skipping it throws at runtime.
        super.onResume()
        // Refreshes the state each time the activity comes to the foreground.
        permissionState.toggleState.value = kotlin.reflect.full.a_2.d(this)
    }
}
