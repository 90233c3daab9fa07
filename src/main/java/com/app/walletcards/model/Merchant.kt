/*
 * Serializable value type holding a merchant's name, city and country, compared field by field.
 */
package com.app.walletcards.model

import kotlinx.serialization.Serializable

@Serializable
data class Merchant(
    val name: String,
    val city: String,
    val country: String
)
