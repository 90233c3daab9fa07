package com.app.walletcards.model

import kotlinx.serialization.Serializable

/**
 * One card of a user. An unpaid card has no cardid yet: paidcard is 0 until its deposit address is
 * paid, and only then do cardid, number and expiry arrive.
 */
@Serializable
data class CardItem(
    val cardid: String? = null,
    val paidcard: Int = 0,
    val depositaddress: String? = null,
    val cardnumber: String? = null,
    val expiry: String? = null,
    val status: String? = null
)
