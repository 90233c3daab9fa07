package com.app.walletcards.model

import kotlinx.serialization.Serializable

/** code is "200" with the pending 3-D Secure request's details, or "422" when none is pending. */
@Serializable
data class ThreeDSResponse(
    val code: String,
    val merchant: String? = null,
    val amount: Double? = null,
    val otp: String? = null
)
