package com.app.walletcards.ui.theme

/** One question of the card application chat. */
data class FormStep(val question: String)
