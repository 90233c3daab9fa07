/*
 * The details reply: one card plus its deposit addresses, empty when absent.
 */
package com.app.walletcards.model

import kotlinx.serialization.Serializable

@Serializable
data class CardDetailsResponse(val card: CardDetails, val deposits: List<Deposit> = emptyList())
