package com.app.walletcards.ui.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Holds the shared @Composable lambdas used by LoginScreen.
 */
object `ComposableSingletons$LoginScreenKt` {

    // Chat list item showing the typing indicator.
    internal val typingIndicatorItem: @Composable LazyItemScope.() -> Unit = {
        TypingIndicator()
    }

    // Chat list item showing a centered loading spinner.
    internal val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // Held in a shared object so every composition reuses this one lambda instance, and
            // the item is not recreated on each recomposition. It takes no parameters, so nothing
            // here changes between calls. The spinner fills the row width with 16 dp padding on
            // each side, and sits centered within it.
            CircularProgressIndicator()
        }
    }

    // Label of the confirming button.
    internal val yesText: @Composable RowScope.() -> Unit = {
        Text("Yes")
    }

    // Label of the dismissing button.
    internal val noText: @Composable RowScope.() -> Unit = {
        Text("No")
    }

    // White send arrow icon.
    internal val sendIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = "Send",
            tint = Color.White
        )
    }

    // Label of the forgot password text button.
    internal val forgotPasswordText: @Composable RowScope.() -> Unit = {
        Text("Forgot Password?", style = MaterialTheme.typography.bodySmall)
    }
}
