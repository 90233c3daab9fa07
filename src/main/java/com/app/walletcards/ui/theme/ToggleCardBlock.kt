/*
 * Blocks or unblocks a card based on its current status while a busy flag is held. A non-null
 * reply shows its message and increments a counter that observers can use to reload.
 */
package com.app.walletcards.ui.theme

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.app.walletcards.model.CardDetails
import com.app.walletcards.network.CardApiService

suspend fun toggleCardBlock(
    card: CardDetails,
    userEmail: String,
    cardId: String,
    context: Context,
    isTogglingBlock: MutableState<Boolean>,
    refreshTrigger: MutableState<Int>
) {
    isTogglingBlock.value = true
    try {
        // Only an exact "active" status blocks the card. Every other status value unblocks it.
        val response = if (card.status == "active") {
            CardApiService.blockDigitalCard(userEmail, cardId)
        } else {
            CardApiService.unblockDigitalCard(userEmail, cardId)
        }
        if (response != null) {
            Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
            refreshTrigger.value += 1
        } else {
            Toast.makeText(context, "An error occurred. Please try again.", Toast.LENGTH_SHORT).show()
        }
    } finally {
        // This runs in finally, so an exception does not leave the toggle busy.
        isTogglingBlock.value = false
    }
}
