/*
 * Robolectric UI tests for the home screen's card-application flows, run against TestBackend. One
 * test applies for a card through the backend and pays for it through the QR dialog, checking the
 * amount, the address and the copy button. It then confirms the card opens as active. The other
 * test walks the whole apply-for-card chat: an empty answer, picking a date, searching country
 * codes, and an unknown country refused until one is picked from the list. It then submits and
 * checks that the QR dialog shows the new card's deposit address and that closing it leaves
 * exactly one Pay Now entry.
 */
package com.app.walletcards

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.app.walletcards.network.CardApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class HomeTest : AppTest() {
    /**
     * Null when the clipboard holds no clip.
     */
    private fun clipboardText() = ApplicationProvider.getApplicationContext<Context>()
        .getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text?.toString()

    @Test
    fun payingAPendingCardThroughTheQrScreenTurnsItIntoACard() {
        val email = TestBackend.newUser()
        // applyForCard leaves a pending card and returns its deposit address, which the QR dialog
        // must show.
        val address = TestBackend.applyForCard(email)
        launchApp()
        rule.waitForText("Pay Now")
        rule.onNodeWithText("Pay Now").performClick()
        rule.waitForText("Amount due: 10.00")
        rule.onNodeWithText(address).assertExists()
        rule.onNodeWithContentDescription("Copy Address").performClick()
        assertEquals(address, clipboardText())

        // Payment is made on the backend before Paid is tapped, so the home screen then offers
        // View Now for the card.
        TestBackend.pay(address)
        rule.onNodeWithText("Paid").performClick()
        rule.waitForText("View Now")
        rule.onNodeWithText("View Now").performClick()
        rule.waitForText("Status: active")
    }

    @Test
    fun applyingThroughTheSheetAddsAPendingCard() {
        val email = TestBackend.newUser()
        launchApp()
        rule.waitForText("Apply New Card")
        rule.onNodeWithText("Apply New Card").performClick()
        rule.waitForText("What's your first name?")
        // Sending with nothing typed must be refused with a prompt, not taken as an answer.
        rule.onNodeWithContentDescription("Send").performClick()
        rule.waitForText("Please enter an answer.")
        rule.answer("Ada")
        rule.waitForText("And your last name?")
        rule.answer("Lovelace")
        rule.waitForText("date of birth")

        // The date field's button is found as the clickable node inside an editable field.
        rule.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction())).performClick()
        rule.waitForText("Select Date of Birth")
        // Picks the first clickable day whose label contains " 15, ", then confirms with OK.
        rule.onAllNodes(hasClickAction() and hasText(" 15, ", substring = true)).onFirst().performClick()
        rule.onNodeWithText("OK").performClick()
        rule.waitForText("Which country code")
        // Typing into the first editable field filters the list, and tapping an entry answers the
        // step.
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("United King")
        rule.onNodeWithText("United Kingdom (+44)").performClick()
        rule.waitForText("phone number?")
        rule.answer("7700900123")
        rule.waitForText("address?")
        rule.answer("1 Main St")
        rule.waitForText("Which city?")
        rule.answer("London")
        rule.waitForText("Which state")
        rule.answer("London")
        rule.waitForText("Which country?")
        // A country not on the list is refused until one is picked from the filtered list.
        rule.answer("Narnia")
        rule.waitForText("Please pick one from the list.")
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("United King")
        rule.onNodeWithText("United Kingdom").performClick()
        rule.waitForText("postal code?")
        rule.answer("N1 9GU")
        rule.waitForText("Tap Apply")
        rule.onNodeWithText("Apply").performClick()

        rule.waitForText("Pay the card fee")
        // single() fails unless the backend holds exactly one card for this user, and that card's
        // deposit address must be on the dialog.
        val card = runBlocking { CardApiService.getAllDigitalCards(email)!!.cards.single() }
        rule.onNodeWithText(card.depositaddress!!).assertExists()
        rule.onNodeWithContentDescription("Close").performClick()
        rule.waitForText("Pay Now")
        // Closing the dialog must leave just one pending card on the home screen.
        assertEquals(1, rule.onAllNodesWithText("Pay Now").fetchSemanticsNodes().size)
    }
}
