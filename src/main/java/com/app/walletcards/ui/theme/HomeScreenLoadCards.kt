/*
 * Fetches all digital cards for an email into cardResponse, then clears the loading flag.
 */
package com.app.walletcards.ui.theme

import androidx.compose.runtime.MutableState

import com.app.walletcards.model.CardResponse
import com.app.walletcards.network.CardApiService

internal suspend fun homeScreenLoadCards(
    email: String,
    cardResponse: MutableState<CardResponse?>,
    isLoading: MutableState<Boolean>
) {
    cardResponse.value = CardApiService.getAllDigitalCards(email)
    // Reached only if the fetch returns; an exception leaves isLoading true.
    isLoading.value = false
}
