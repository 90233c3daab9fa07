/*
 * Puts a TransactionResponse under a required response key, so the decoded JSON nests items inside
 * a response object.
 */
package com.app.walletcards.model

import kotlinx.serialization.Serializable

@Serializable
data class TransactionsWrapper(
    val response: TransactionResponse
)
