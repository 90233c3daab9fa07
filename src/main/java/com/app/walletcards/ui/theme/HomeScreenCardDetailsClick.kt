package com.app.walletcards.ui.theme

import androidx.navigation.NavHostController

import com.app.walletcards.model.CardItem

internal class HomeScreenCardDetailsClick(
    private val navController: NavHostController,
    private val card: CardItem
) : () -> Unit {
    override fun invoke() {
        // Route is built by string concatenation; the card id must not contain characters that
        // break the route pattern.
        navController.navigate("cardDetails/" + card.cardid)
    }
}

/** The action that CardListItem gives an issued card's "View Now" button. */
internal typealias CardClickAction = HomeScreenCardDetailsClick
