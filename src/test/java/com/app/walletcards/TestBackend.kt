package com.app.walletcards

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.app.walletcards.model.CardApplication
import com.app.walletcards.model.SubUser
import com.app.walletcards.network.CardApiService
import com.app.walletcards.stubs.CardBackendServer
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID

/** The backend stand-in, started once on a free port, and the steps the tests share. */
object TestBackend {
    /**
     * Starts once per JVM, on the first use of TestBackend, and every test shares its state.
     */
    private val server = CardBackendServer().start()
    val url = "http://127.0.0.1:${server.port}"

    /** A new account, signed in and registered with the backend. */
    fun newUser(password: String = "secret1"): String {
        // Set here too because tests call newUser before launchApp.
        CardApiService.baseUrl = url
        val email = "user-${UUID.randomUUID()}@example.com"
        // The result is read at once, so a failed or unfinished task throws here instead of
        // returning an email.
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password).result!!.user!!.uid
        runBlocking { CardApiService.registerSubUser(SubUser(email, password, uid))!! }
        return email
    }

    /** Applies for a card for [email]; returns its deposit address. */
    fun applyForCard(email: String): String = runBlocking {
        val application = CardApplication(email, "Ada", "Lovelace", "1990-01-15", "44", "7700900123", "1 Main St", "London", "London", "United Kingdom", "N1 9GU")
        // single() throws unless the reply holds exactly one card.
        CardApiService.applyForCard(application)!!.cards.single().depositaddress!!
    }

    /** A paid card with [balance] left on it; returns its id. */
    fun paidCard(email: String, balance: Double = 0.0): String {
        // Pays 10.0 plus balance to cover the backend's default 10.0 fee. For example, a balance
        // of 5.0 pays 15.0 and leaves 5.0 on the card.
        control("/control/pay?address=" + applyForCard(email) + "&amount=" + (10.0 + balance))
        return runBlocking { CardApiService.getAllDigitalCards(email)!!.cards.single().cardid!! }
    }

    /**
     * Without an amount the backend takes the fee as the amount, so a new card ends up paid with
     * nothing left on it.
     */
    fun pay(address: String) = control("/control/pay?address=$address")

    /**
     * Only the free-text fields are encoded, since they may hold spaces or '&'.
     */
    fun purchase(cardId: String, amount: Double, merchant: String, city: String, country: String) = control(
        "/control/purchase?cardid=$cardId&amount=$amount&merchant=" + URLEncoder.encode(merchant, "UTF-8") +
            "&city=" + URLEncoder.encode(city, "UTF-8") + "&country=" + URLEncoder.encode(country, "UTF-8")
    )

    private fun control(path: String): Int {
        val connection = URL(url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        // Reading the response code sends the request, and a 4xx code is returned rather than
        // thrown.
        return connection.responseCode
    }
}

/** Each test launches MainActivity itself, after setting up its user, and closes it after. */
abstract class AppTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Stays null for tests that never call launchApp, so closeApp then closes nothing.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    fun launchApp() {
        CardApiService.baseUrl = TestBackend.url
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @After
    fun closeApp() {
        scenario?.close()
    }
}

/**
 * Matches a substring of any node's text and throws if nothing matches within 10 seconds.
 */
fun ComposeTestRule.waitForText(text: String) =
    waitUntil(10_000) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

/** Types [text] into the chat's answer field, the last text field on screen, and sends it. */
fun ComposeTestRule.answer(text: String) {
    // The answer field is taken to be the last node that accepts text input.
    onAllNodes(hasSetTextAction()).onLast().performTextInput(text)
    onNodeWithContentDescription("Send").performClick()
}
