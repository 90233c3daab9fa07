package com.app.walletcards.ui.theme

/** The answer that a form step fills; the apply sheet holds one per step, in the same order. */
enum class FormField {
    /**
     * The order is the chat's order: the apply sheet matches entries[i] to its i-th question.
     */
    FIRST_NAME, LAST_NAME, DATE_OF_BIRTH, COUNTRY_CODE, PHONE, ADDRESS, CITY, STATE, COUNTRY, POSTAL_CODE
}
