package com.app.walletcards.ui.theme

/** One page of the QR screen: where to pay, and how much. */
data class CardListQRScreenModel(val depositAddress: String, val amount: Double?)
