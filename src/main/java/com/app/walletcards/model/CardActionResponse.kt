package com.app.walletcards.model

import kotlinx.serialization.Serializable

/** The backend's reply to a block, unblock or registration: a message to show. */
@Serializable
data class CardActionResponse(val message: String)
