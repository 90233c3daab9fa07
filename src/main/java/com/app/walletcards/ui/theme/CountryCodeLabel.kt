package com.app.walletcards.ui.theme

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.app.walletcards.util.CountryCode

@Composable
fun CountryCodeLabel(countryCode: CountryCode) {
    // Codes are stored without their plus, so code "44" reads as "(+44)" after the name.
    SearchRowLabel("${countryCode.name} (+${countryCode.code})")
}

/** The text of one row of a search list. */
@Composable
fun SearchRowLabel(label: String) {
    Text(label)
}
