/*
 * Holds ready-made composable lambdas (icons, button labels, search-field labels, a sheet drag
 * handle and lazy-list items) as fields of one singleton object. Each lambda is created once, when
 * the object is first initialized, and the same instance is returned on every read. Callers pass
 * these values into slot parameters. The receiver type of each field fixes where it can go: plain
 * lambdas fit generic slots, RowScope lambdas fit row content, and LazyItemScope lambdas fit
 * lazy-list items.
 */
package com.app.walletcards.ui.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.MonetizationOn
import androidx.compose.material.icons.filled.RemoveRedEye
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.app.walletcards.R

// Shared composable lambdas used by the home screen.
internal object `ComposableSingletons$HomeScreenKt` {
    internal val applyForCardIcon: @Composable () -> Unit =
        { ->
            Icon(imageVector = Icons.Default.CreditCard, contentDescription = "Apply for card")
        }

    /**
     * The tint is read from MaterialTheme.colorScheme.primary while composing, so the icon follows
     * whichever color scheme is current. This differs from the fixed white tints used further
     * down.
     */
    internal val logoutIcon: @Composable () -> Unit =
        { ->
            Icon(
                painter = painterResource(R.drawable.ic_logout),
                contentDescription = "Logout",
                tint = MaterialTheme.colorScheme.primary
            )
        }

    /**
     * The RowScope receiver lets this label be passed straight into a Row-shaped content slot,
     * such as a button's content.
     */
    internal val applyNewCardText: @Composable RowScope.() -> Unit =
        {
            Text(text = "Apply New Card")
        }

    /**
     * The icon and the text both use hard-coded white, so the container behind them must be dark
     * enough for white to stay readable. The 4.dp spacer keeps the icon from touching the label.
     */
    internal val payNowContent: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Filled.MonetizationOn,
                contentDescription = "Pay Now",
                tint = Color.White
            )
            Spacer(Modifier.size(4.dp))
            Text(text = "Pay Now", color = Color.White)
        }

    /**
     * Follows the same icon, 4.dp spacer and white text layout as payNowContent, with only the
     * icon and the wording changed.
     */
    internal val viewNowContent: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Filled.RemoveRedEye,
                contentDescription = "View Now",
                tint = Color.White
            )
            Spacer(Modifier.size(4.dp))
            Text(text = "View Now", color = Color.White)
        }

    internal val dragHandle: @Composable () -> Unit =
        { ->
            BottomSheetDefaults.DragHandle()
        }

    /**
     * The LazyItemScope receiver means this can only be emitted as the content of a lazy-list
     * item.
     */
    internal val typingIndicatorItem: @Composable LazyItemScope.() -> Unit =
        {
            TypingIndicator()
        }

    /**
     * Shown as a whole list row: the Box fills the row's width, and with 16.dp padding on every
     * side the spinner sits centered inside it.
     */
    internal val loadingItem: @Composable LazyItemScope.() -> Unit =
        {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.Center,
            ) {
                // No progress value is passed, so the indicator is indeterminate and spins until
                // the item is removed.
                CircularProgressIndicator()
            }
        }

    internal val cancelText: @Composable RowScope.() -> Unit =
        {
            Text(text = "Cancel")
        }

    internal val applyText: @Composable RowScope.() -> Unit =
        {
            Text(text = "Apply")
        }

    internal val dateOfBirthTitle: @Composable () -> Unit =
        { ->
            Text(text = "Select Date of Birth")
        }

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it
     * and rely on the nearby text for meaning.
     */
    internal val calendarIcon: @Composable () -> Unit =
        { ->
            Icon(
                imageVector = Icons.Default.CalendarMonth,
                contentDescription = null
            )
        }

    internal val dateOkText: @Composable RowScope.() -> Unit =
        {
            Text(text = "OK")
        }

    /**
     * Renders the same text as cancelText, but it is a separate lambda instance.
     */
    internal val dateCancelText: @Composable RowScope.() -> Unit =
        {
            Text(text = "Cancel")
        }

    internal val countryCodeSearchLabel: @Composable () -> Unit =
        { ->
            Text(text = "Search Country Code")
        }

    /**
     * The example text hints that a search can match either a country name or a numeric dialing
     * code.
     */
    internal val countryCodeSearchPlaceholder: @Composable () -> Unit =
        { ->
            Text(text = "e.g. United States or 1")
        }

    internal val countryCodeSearchIcon: @Composable () -> Unit =
        { ->
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null
            )
        }

    internal val countrySearchLabel: @Composable () -> Unit =
        { ->
            Text(text = "Search Country")
        }

    internal val countrySearchIcon: @Composable () -> Unit =
        { ->
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null
            )
        }

    internal val answerPlaceholder: @Composable () -> Unit =
        { ->
            Text(text = "Type your answer...")
        }

    /**
     * AutoMirrored flips the arrow in right-to-left layouts, so it always points in the reading
     * direction. The white tint assumes a dark background behind the icon.
     */
    internal val sendIcon: @Composable () -> Unit =
        { ->
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = "Send",
                tint = Color.White
            )
        }
}
