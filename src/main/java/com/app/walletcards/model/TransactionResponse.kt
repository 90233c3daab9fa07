/*
 * Serializable holder for the items list of transactions; decoding fails when the items key is
 * missing, since it has no default.
 */
package com.app.walletcards.model

import kotlinx.serialization.Serializable

@Serializable
data class TransactionResponse(
    val items: List<TransactionItem>
)
