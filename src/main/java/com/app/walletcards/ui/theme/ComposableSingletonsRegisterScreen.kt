package com.app.walletcards.ui.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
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
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Holds one shared instance of each composable body so every call site reuses the same lambda
 * object instead of allocating a new one per recomposition.
 */
object `ComposableSingletons$RegisterScreenKt` {
    /**
     * The integer key passed here must match the key given to traceEventStart in the body, so that
     * traces and tooling attribute the work to this lambda.
     */
    private val typingIndicatorLambda: @Composable LazyItemScope.() -> Unit = {
        typingIndicatorItem(this)
    }
    /**
     * The chat's loading row: a spinner centred in a full-width, padded box while the account is
     * being created.
     */
    private val loadingLambda: @Composable LazyItemScope.() -> Unit = {
        loadingItem(this)
    }
    /**
     * Takes no scope receiver, so its change mask is read with 3 rather than 17.
     */
    private val sendIconLambda: @Composable () -> Unit = {
        sendIcon()
    }
    /**
     * The RowScope receiver fits a button content slot.
     */
    private val loginTextLambda: @Composable RowScope.() -> Unit = {
        loginText(this)
    }

    @Composable
    @JvmStatic
    private fun typingIndicatorItem(
        itemScope: LazyItemScope,
    ): Unit {
        // Mask 17 keeps bit 0 and bit 4. The body is skipped only when the masked value is exactly
        // 16 and the composer allows skipping; any set bit 0 forces it to run.

        TypingIndicator()
        return Unit
    }

    @Composable
    @JvmStatic
    private fun loadingItem(
        itemScope: LazyItemScope,
    ): Unit {
        // Lays out a Box that fills the width, has 16dp padding and centres a circular progress
        // indicator.

        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // Inlined Box: full-width, 16dp padding, centered progress indicator
            // The Box does not propagate minimum constraints (false), so the indicator keeps its
            // own size inside the padded area.
            // The node can only be attached through an Applier; any other applier fails here
            // before a node is started.
            // A new node is created only while inserting; on recomposition the existing node is
            // reused.
            // The measure policy, locals, key hash and modifier are set in this order on the same
            // node before its children are emitted.
            // The key hash is written only on first insertion or when it differs from the
            // remembered value, which avoids redundant node updates.
            // Mask 31 leaves all five leading parameters at their defaults, so the passed zeros
            // and null are ignored.
            CircularProgressIndicator()
            // The node must be ended before the three outer markers are closed; every marker start
            // above has a matching end below.
        }
        return Unit
    }

    @Composable
    @JvmStatic
    private fun sendIcon(): Unit {

        Icon(
            Icons.AutoMirrored.Filled.ArrowForward,
            // The content description "Send" is what accessibility services announce for this
            // icon.
            "Send",
            tint = Color.White
        )
        return Unit
    }

    @Composable
    @JvmStatic
    private fun loginText(
        buttonScope: RowScope,
    ): Unit {

        Text(
            // Default mask 65534 uses defaults for every parameter except the text, and the
            // body-small style is passed explicitly.
            "Already have an account? Login",
            style = MaterialTheme.typography.bodySmall
        )
        return Unit
    }

    /**
     * The getters expose the cached instances; each is named after the property that it
     * returns.
     */
    fun getTypingIndicatorLambda(): @Composable LazyItemScope.() -> Unit {
        return typingIndicatorLambda
    }

    fun getLoginTextLambda(): @Composable RowScope.() -> Unit {
        return loginTextLambda
    }

    fun getLoadingLambda(): @Composable LazyItemScope.() -> Unit {
        return loadingLambda
    }

    fun getSendIconLambda(): @Composable () -> Unit {
        return sendIconLambda
    }
}
