package com.app.walletcards.model

import kotlinx.serialization.Serializable

/** A user's cards and the fee that a new card costs. */
@Serializable
data class CardResponse(val cards: List<CardItem>, val subuserfee: Double? = null)
