/*
 * Draws the two faces a card can have: PaymentPendingCard for one whose fee is unpaid and
 * CardDesign for an issued one. Each only renders its CardItem and passes its button press to the
 * caller's lambda; neither loads nor changes data.
 */
package com.app.walletcards.ui.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.app.walletcards.model.CardItem

/** A card whose fee is not paid yet: where to pay it, and the button that shows how. */
@Composable
fun PaymentPendingCard(cardItem: CardItem, onTopUpClick: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiaryContainer)
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Payment pending", style = MaterialTheme.typography.titleMedium)
            // An unpaid card may still lack an address, which shows as nothing after the label.
            Text("Deposit address: ${cardItem.depositaddress.orEmpty()}", style = MaterialTheme.typography.bodySmall)
            Button(
                onClick = onTopUpClick,
                colors = ButtonDefaults.buttonColors(containerColor = Pink40),
                content = `ComposableSingletons$HomeScreenKt`.payNowContent
            )
        }
    }
}

/** The face of an issued card: its number masked but for the last four digits. */
@Composable
fun CardDesign(cardItem: CardItem, onCardClick: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary
        )
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Only the last four characters stay visible, so "1234567812345678" shows as "••••
            // •••• •••• 5678"; a missing number leaves just the mask.
            Text("•••• •••• •••• " + cardItem.cardnumber.orEmpty().takeLast(4), style = MaterialTheme.typography.titleLarge)
            // Expiry and status share one line, and either one prints as empty when missing.
            Text("Expires ${cardItem.expiry.orEmpty()}   ${cardItem.status.orEmpty()}")
            Button(
                onClick = onCardClick,
                colors = ButtonDefaults.buttonColors(containerColor = PurpleGrey40),
                content = `ComposableSingletons$HomeScreenKt`.viewNowContent
            )
        }
    }
}
