/*
 * Click action that opens the QR code dialog for a card's deposit address, first copying the
 * address and the current response's subuser fee into shared state.
 */
package com.app.walletcards.ui.theme

import androidx.compose.runtime.MutableState

import com.app.walletcards.model.CardItem
import com.app.walletcards.model.CardResponse

internal class HomeScreenDepositAddressClick(
    private val card: CardItem,
    private val depositAddress: MutableState<String?>,
    private val cardResponse: MutableState<CardResponse?>,
    private val subuserFee: MutableState<Double?>,
    private val showQrCodeDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        this.depositAddress.value = this.card.depositaddress
        val cardResponseValue = cardResponse.value
        // Null when no card response is loaded yet, so the fee is cleared rather than left stale.
        this.subuserFee.value = cardResponseValue?.subuserfee
        this.showQrCodeDialog.value = true
    }
}

/** The action that CardListItem gives a pending card's "Pay Now" button. */
internal typealias PaymentPendingAction = HomeScreenDepositAddressClick
