package com.app.walletcards.ui.theme

import android.content.Context

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.app.walletcards.model.ChatMessage
import com.app.walletcards.util.CountryCode

import kotlinx.coroutines.CoroutineScope

/** A picked country code is the answer to the country code step, as if it had been typed. */
fun startCountryCodeFlow(
    countryCodeItem: CountryCode,
    messages: SnapshotStateList<ChatMessage>,
    scope: CoroutineScope,
    activeCountries: List<String>,
    steps: List<FormStep>,
    keyboard: SoftwareKeyboardController?,
    inputValue: MutableState<String>,
    currentStep: MutableIntState,
    fields: List<FormField>,
    isBotTyping: MutableState<Boolean>,
    firstName: MutableState<String>,
    lastName: MutableState<String>,
    dob: MutableState<String>,
    countryCode: MutableState<String>,
    phone: MutableState<String>,
    address1: MutableState<String>,
    city: MutableState<String>,
    state: MutableState<String>,
    country: MutableState<String>,
    postalCode: MutableState<String>,
    userEmail: String,
    onShowQrCode: (List<CardListQRScreenModel>) -> Unit,
    context: Context,
    onCardApplied: () -> Unit,
    onDismiss: () -> Unit,
    isSubmitting: MutableState<Boolean>
) = ApplyForCardBottomSheetItemClick(
    countryCodeItem.code, messages, scope, activeCountries, steps, keyboard, inputValue, currentStep,
    fields, isBotTyping, firstName, lastName, dob, countryCode, phone, address1, city, state, country,
    postalCode, userEmail, onShowQrCode, context, onCardApplied, onDismiss, isSubmitting
).invoke()
