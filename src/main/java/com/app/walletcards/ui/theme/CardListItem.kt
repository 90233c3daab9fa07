/*
 * Renders one row of a lazy card list by choosing, for the item at a given index, between a
 * pending-payment card and the regular card design, each with a click handler object. The shared
 * MutableState holders are passed through unchanged to the top-up action.
 */
package com.app.walletcards.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.app.walletcards.model.CardItem
import com.app.walletcards.model.CardResponse

// Row content for the card list: unpaid cards without an id show the pending-payment card
class CardListItem(
    private val items: List<CardItem>,
    private val navController: NavHostController,
    private val depositAddress: MutableState<String?>,
    private val cardResponse: MutableState<CardResponse?>,
    private val subuserFee: MutableState<Double?>,
    private val showQrCodeDialog: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the list lookup throws IndexOutOfBoundsException.
        val item = items[index]
        val status = item.cardid to item.paidcard
        // For example, cardid null with paidcard 0 is pending, while cardid null with paidcard 1
        // falls through to CardDesign.
        val isPaymentPending = status.first == null && status.second == 0

        if (isPaymentPending) {
            // remember keyed on item keeps one PaymentPendingAction across recompositions until
            // the item changes.
            PaymentPendingCard(
                cardItem = item,
                onTopUpClick = remember(item) {
                    PaymentPendingAction(
                        item,
                        depositAddress,
                        cardResponse,
                        subuserFee,
                        showQrCodeDialog
                    )
                }
            )
        } else {
            // The click action is rebuilt only when navController or item changes.
            CardDesign(
                cardItem = item,
                onCardClick = remember(navController, item) { CardClickAction(navController, item) }
            )
        }
    }
}
