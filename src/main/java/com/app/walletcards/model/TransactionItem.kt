/*
 * One card transaction: the amount, its date and the merchant.
 */
package com.app.walletcards.model

import kotlinx.serialization.Serializable

@Serializable
data class TransactionItem(
    val amount: Double,
    val date: String,
    val merchant: Merchant
)
