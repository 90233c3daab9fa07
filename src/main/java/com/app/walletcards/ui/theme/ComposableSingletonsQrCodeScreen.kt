/*
 * Holds composable content for the QR code screen: two icons and a button label. Each property is
 * created once, when the object is first used, so every caller gets the same lambda instance.
 */
package com.app.walletcards.ui.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The label's RowScope receiver matches the content slot of Material 3 buttons. The icons take no
 * receiver, so they fit plain composable slots.
 */
object `ComposableSingletons$QrCodeScreenKt` {

    // Close icon.
    internal val closeIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Close, contentDescription = "Close")
    }

    // Black icon for copying the address.
    internal val copyAddressIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.ContentCopy,
            contentDescription = "Copy Address",
            tint = Color.Black
        )
    }

    // Label of the "Paid" button.
    internal val paidText: @Composable RowScope.() -> Unit = {
        Text("Paid")
    }
}
