/*
 * Loads a card's details into Compose state and then clears the loading flag, so the result is set
 * before loading ends.
 */
package com.app.walletcards.ui.theme

import androidx.compose.runtime.MutableState

import com.app.walletcards.model.CardDetailsResponse
import com.app.walletcards.network.CardApiService

suspend fun fetchCardDetails(
    userEmail: String,
    cardId: String,
    response: MutableState<CardDetailsResponse?>,
    isLoading: MutableState<Boolean>
) {
    val details = CardApiService.getDigitalCardDetails(userEmail, cardId)
    response.value = details
    isLoading.value = false
}
