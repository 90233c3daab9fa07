/*
 * Pairs a country name with its code as a value-compared data class.
 */
package com.app.walletcards.util

data class CountryCode(val name: String, val code: String)
