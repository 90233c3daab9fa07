package com.app.walletcards.model

import kotlinx.serialization.Serializable

/** status is "active" or "blocked". */
@Serializable
data class CardDetails(
    val cardid: String,
    val cardnumber: String,
    val expiry: String,
    val balance: Double,
    val status: String
)
