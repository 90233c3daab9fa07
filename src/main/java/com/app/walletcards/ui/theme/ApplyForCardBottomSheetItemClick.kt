/*
 * Handles one answer in the card application chat. The sheet builds an instance for each answer
 * and passes in its shared states. invoke checks the value against the current step's FormField,
 * echoes it as an answer bubble, stores it in that field's state, advances currentStep and has the
 * bot ask the next question. Once currentStep has passed the last step, the same call sends the
 * collected fields as a CardApplication and passes the result to the sheet's callbacks.
 */
package com.app.walletcards.ui.theme

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.app.walletcards.model.CardApplication
import com.app.walletcards.model.ChatMessage
import com.app.walletcards.network.CardApiService
import com.app.walletcards.util.countryCodes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Takes [value] as the answer to the apply form's current step, whether it was typed or picked
 * from a list; past the last step it submits the application.
 */
class ApplyForCardBottomSheetItemClick(
    private val value: String,
    private val messages: SnapshotStateList<ChatMessage>,
    private val scope: CoroutineScope,
    private val countries: List<String>,
    private val steps: List<FormStep>,
    private val keyboardController: SoftwareKeyboardController?,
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
    private val userEmail: String,
    private val onShowQrCode: (List<CardListQRScreenModel>) -> Unit,
    private val context: Context,
    private val onCardApplied: () -> Unit,
    private val onDismiss: () -> Unit,
    private val isSubmitting: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val step = currentStep.intValue
        // The value is ignored here: once every step is answered the call submits, which is how
        // the sheet's Apply button works.
        if (step >= steps.size) return submit()
        val field = fields[step]
        val answer = value.trim()
        // A country code or country must be one of the list's, whether typed or picked.
        val accepted = when (field) {
            // Matches the code with or without a leading "+", or the country name in any case. It
            // stores the list's code, so "+N" and that country's name both store N.
            FormField.COUNTRY_CODE -> countryCodes.find { it.code == answer.removePrefix("+") || it.name.equals(answer, true) }?.code
            FormField.COUNTRY -> countries.find { it.equals(answer, true) }
            else -> answer.ifEmpty { null }
        }
        if (accepted == null) {
            // The step does not advance, so the same question stays open for another try;
            // free-text fields fail only when empty.
            return ask(if (answer.isEmpty()) "Please enter an answer." else "Please pick one from the list.")
        }
        messages += ChatMessage.Answer(accepted)
        // Steps and fields share one index, so the answer at step 3 goes to countryCode.
        when (field) {
            FormField.FIRST_NAME -> firstName
            FormField.LAST_NAME -> lastName
            FormField.DATE_OF_BIRTH -> dob
            FormField.COUNTRY_CODE -> countryCode
            FormField.PHONE -> phone
            FormField.ADDRESS -> address1
            FormField.CITY -> city
            FormField.STATE -> state
            FormField.COUNTRY -> country
            FormField.POSTAL_CODE -> postalCode
        }.value = accepted
        inputValue.value = ""
        keyboardController?.hide()
        // After the last field currentStep equals steps.size, so the next invoke submits instead
        // of asking.
        currentStep.intValue = step + 1
        ask(steps.getOrNull(step + 1)?.question ?: "Thanks! Tap Apply to send your application.")
    }

    private fun ask(question: String) = scope.askBot(messages, isBotTyping, question)

    private fun submit() {
        // A second tap while an application is in flight starts nothing.
        if (isSubmitting.value) return
        isSubmitting.value = true
        // Back on the main thread after the network call, for the Toast and the callbacks.
        scope.launch(Dispatchers.Main) {
            val application = CardApplication(
                userEmail, firstName.value, lastName.value, dob.value, countryCode.value, phone.value,
                address1.value, city.value, state.value, country.value, postalCode.value
            )
            val response = CardApiService.applyForCard(application)
            // Cleared before the branch, so Apply is enabled again after a failure as well as
            // after a success.
            isSubmitting.value = false
            if (response == null) {
                Toast.makeText(context, "The application could not be sent. Please try again.", Toast.LENGTH_SHORT).show()
            } else {
                // Each returned card becomes one QR page carrying the same fee; a card without a
                // deposit address gets an empty one.
                onShowQrCode(response.cards.map { CardListQRScreenModel(it.depositaddress.orEmpty(), response.subuserfee) })
                onCardApplied()
                onDismiss()
            }
        }
    }
}
