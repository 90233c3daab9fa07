package com.app.walletcards.model

import kotlinx.serialization.Serializable

/** What the apply form sends; property names double as serialized keys. */
@Serializable
data class CardApplication(
    val useremail: String,
    val firstname: String,
    val lastname: String,
    val dob: String,
    val countrycode: String,
    val phone: String,
    val address1: String,
    val city: String,
    val state: String,
    val country: String,
    val postalcode: String
)
