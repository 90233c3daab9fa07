/*
 * Robolectric UI tests for the card details screen, run against TestBackend. Each test creates a
 * user with a paid card, launches the app, opens the card through View Now, and waits for the
 * active status before acting. The tests check that Block and Unblock flip the shown status and
 * toast the server's message. They check that 3DS toasts when there is no request and shows the
 * merchant and amount once a purchase exists. They check that transactions and deposit addresses
 * appear and that copying puts an address on the clipboard. They also check that an unreachable
 * backend gives an error toast without changing the status.
 */
package com.app.walletcards

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.app.walletcards.network.CardApiService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class CardDetailsTest : AppTest() {
    /**
     * Sets up a fresh user with a paid card holding the given balance, and returns the card id
     * once the details screen shows the card as active.
     */
    private fun openCard(balance: Double = 0.0): String {
        val email = TestBackend.newUser()
        val cardId = TestBackend.paidCard(email, balance)
        launchApp()
        rule.waitForText("View Now")
        rule.onNodeWithText("View Now").performClick()
        rule.waitForText("Status: active")
        return cardId
    }

    @Test
    fun blockAndUnblockFlipTheStatusAndSayTheServersMessage() {
        openCard()
        rule.onNodeWithText("Block").performClick()
        rule.waitForText("Status: blocked")
        // The toast is read only after the status text has changed, so the request has already
        // completed.
        assertEquals("Card blocked successfully", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("Unblock").performClick()
        rule.waitForText("Status: active")
        assertEquals("Card unblocked successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun threeDsShowsNoneThenThePurchasesRequest() {
        val cardId = openCard(balance = 50.0)
        rule.onNodeWithContentDescription("3DS").performClick()
        // The no-request reply shows only as a toast, so the wait polls the latest toast for up to
        // 10 seconds, idling the UI on each check.
        rule.waitUntil(10_000) {
            rule.waitForIdle()
            ShadowToast.getTextOfLatestToast() == "No 3DS Request"
        }
        // A purchase of 12.5 made after the first check must appear as Amount: 12.50 on the next
        // tap.
        assertEquals(200, TestBackend.purchase(cardId, 12.5, "Corner Cafe", "Lisbon", "Portugal"))
        rule.onNodeWithContentDescription("3DS").performClick()
        rule.waitForText("3-D Secure request")
        rule.onNodeWithText("Merchant: Corner Cafe").assertExists()
        rule.onNodeWithText("Amount: 12.50").assertExists()
    }

    @Test
    fun depositAddressesAreListedAndCopiedAndTransactionsShowTheMerchant() {
        val cardId = openCard(balance = 50.0)
        rule.onNodeWithText("No transactions yet").assertExists()
        TestBackend.purchase(cardId, 7.0, "Book Shop", "Porto", "Portugal")
        // The purchase is made on the backend behind the screen, so the test relies on the Block
        // action to bring it in. 7.0 shows as -7.00, with two spaces after the merchant.
        rule.onNodeWithText("Block").performClick()
        rule.waitForText("Book Shop  -7.00")
        rule.onNodeWithText("Porto, Portugal", substring = true).assertExists()

        rule.onNodeWithContentDescription("Show deposit addresses").performClick()
        rule.waitForText("Deposit Addresses")
        rule.onAllNodesWithContentDescription("Copy Address").onFirst().performClick()
        val copied = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text.toString()
        // Whatever the first copy button put on the clipboard must be text shown on the screen.
        rule.onNodeWithText(copied).assertExists()
    }

    @Test
    fun blockAnd3dsSayAnErrorWhenTheBackendIsDown() {
        openCard()
        // This is swapped in after the card has loaded. ServerSocket(0) binds a free local port
        // and use closes it at once, so requests go to a port with nothing listening.
        CardApiService.baseUrl = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort }
        rule.onNodeWithText("Block").performClick()
        rule.waitUntil(10_000) {
            rule.waitForIdle()
            ShadowToast.getTextOfLatestToast() == "An error occurred. Please try again."
        }
        // Resetting the toast keeps the next wait from passing on the Block error.
        ShadowToast.reset()
        rule.onNodeWithContentDescription("3DS").performClick()
        rule.waitUntil(10_000) {
            rule.waitForIdle()
            ShadowToast.getTextOfLatestToast() == "An error occurred. Please try again."
        }
        // Neither failed call may change the shown status or the Block button.
        rule.onNodeWithText("Status: active").assertExists()
        rule.onNodeWithText("Block").assertExists()
    }
}
