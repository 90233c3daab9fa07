package com.app.walletcards.model

import kotlinx.serialization.Serializable

/** An address that tops the card up. */
@Serializable
data class Deposit(val address: String)
