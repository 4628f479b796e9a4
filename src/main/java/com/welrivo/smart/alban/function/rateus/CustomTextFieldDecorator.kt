/*
 * Supplies the decoration box for a text field: it pads the field by 8dp and, while the value is
 * empty, draws the placeholder in small muted text under the inner field.
 */
package com.welrivo.smart.alban.function.rateus

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivo.smart.alban.function.theme.shadowLow

internal class CustomTextFieldDecorator(
    private val value: String,
    private val placeholder: String
) :
    @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        Box(modifier = Modifier.padding(8.dp)) {
            // Placeholder is shown only while the field is empty
            if (value.isEmpty()) {
                Text(
                    text = placeholder,
                    color = shadowLow,
                    fontSize = 12.sp
                )
            }
            // Drawn after the placeholder so the editable text overlaps it in the same Box.
            innerTextField()
        }
    }

}
