/*
 * Draws one dropdown entry for a country code and wires its click to startCountryCodeFlow. The
 * constructor gathers everything that flow needs: the coroutine scope, form steps and fields,
 * callbacks, and the chat's mutable state holders. The holders are passed as references, not
 * values, so the flow and the screen that owns them share the same objects. Each list position
 * renders a label for its code and builds a click handler that carries that code plus the shared
 * state.
 */
package com.app.walletcards.ui.theme

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.app.walletcards.model.ChatMessage
import com.app.walletcards.util.CountryCode

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.functions.Function4

/**
 * Item content composable
 */
class  CountryCodeItemContent(
    private val items: List<CountryCode>,
    private val scope: CoroutineScope,
    private val countries: List<String>,
    private val steps: List<FormStep>,
    private val keyboardController: SoftwareKeyboardController?,
    private val userEmail: String,
    private val onShowQrCode: (List<CardListQRScreenModel>) -> Unit,
    private val context: Context,
    private val onCardApplied: () -> Unit,
    private val onDismiss: () -> Unit,
    private val messages: SnapshotStateList<ChatMessage>,
    private val inputValue: MutableState<String>,
    private val currentStep: MutableIntState,
    private val fields: List<FormField>,
    private val isBotTyping: MutableState<Boolean>,
    private val firstName: MutableState<String>,
    private val lastName: MutableState<String>,
    private val dob: MutableState<String>,
    private val countryCode: MutableState<String>,
    private val phone: MutableState<String>,
    private val address1: MutableState<String>,
    private val city: MutableState<String>,
    private val state: MutableState<String>,
    private val country: MutableState<String>,
    private val postalCode: MutableState<String>,
    private val isSubmitting: MutableState<Boolean>
) : @Composable (LazyItemScope?, Int) -> Unit {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope?,
        index: Int,
    ) {
        // index must be within items, or the lookup throws IndexOutOfBoundsException.
        val code = items[index]


            // The click lambda is rebuilt only when one of these keys changes, including the row's
            // code. The mutable state holders and the message list are not keys, so a cached
            // lambda keeps the holder objects it first captured.
            val onItemClick = remember(
                scope,
                countries,
                steps,
                keyboardController,
                userEmail,
                onShowQrCode,
                context,
                onCardApplied,
                onDismiss,
                code
            ) {
                {
                    // This runs only when the item is clicked, never during composition. The
                    // selected code is the only per-row argument; every other argument is the same
                    // for all rows.
                    startCountryCodeFlow(
                        countryCodeItem = code,
                        messages = messages,
                        scope = scope,
                        activeCountries = countries,
                        steps = steps,
                        keyboard = keyboardController,
                        inputValue = inputValue,
                        currentStep = currentStep,
                        fields = fields,
                        isBotTyping = isBotTyping,
                        firstName = firstName,
                        lastName = lastName,
                        dob = dob,
                        countryCode = countryCode,
                        phone = phone,
                        address1 = address1,
                        city = city,
                        state = state,
                        country = country,
                        postalCode = postalCode,
                        userEmail = userEmail,
                        onShowQrCode = onShowQrCode,
                        context = context,
                        onCardApplied = onCardApplied,
                        onDismiss = onDismiss,
                        isSubmitting = isSubmitting
                    )
                }
            }
        // onClick gets the remembered lambda, so recomposition with unchanged keys passes the same
        // instance to the menu item.
        DropdownMenuItem(
            text = { CountryCodeLabel(code) },
            onClick = onItemClick
        )

    }
}
