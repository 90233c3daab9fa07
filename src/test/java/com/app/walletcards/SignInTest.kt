/*
 * Drives the signed-out chat of MainActivity through registration, login, logout and password
 * reset, against the TestBackend card server and the FirebaseAuth singleton. Tests that need an
 * existing account create it through TestBackend before launchApp and then sign it out, because
 * newUser leaves it signed in. Each check pairs on-screen text, which waitForText polls for up to
 * 10 seconds as a substring, with the auth or backend state behind it.
 */
package com.app.walletcards

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.app.walletcards.network.CardApiService
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class SignInTest : AppTest() {
    @Before
    fun signOut() {
        // Runs before every test, so a test that calls TestBackend first still reaches the local
        // server, and nobody is left signed in by an earlier test.
        CardApiService.baseUrl = TestBackend.url
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun registerRefusesAnEmptyAnswerThenRegistersAndOpensHome() {
        launchApp()
        // Sending while the field is still empty checks the refusal before any answer is typed.
        rule.onNodeWithContentDescription("Send").performClick()
        rule.waitForText("Please enter an answer.")
        // nanoTime keeps the email unique, because accounts stay in the auth singleton and in the
        // backend for the whole run.
        val email = "new-${System.nanoTime()}@example.com"
        rule.answer(email)
        rule.waitForText("Now choose a password.")
        rule.answer("secret1")
        rule.waitForText("My Cards")
        assertEquals(email, FirebaseAuth.getInstance().currentUser?.email)
        // Checks the backend side of registration as well, since the card server keeps cards only
        // for an email registered through its sub-user call.
        assertNotNull(runBlocking { CardApiService.getAllDigitalCards(email) })
    }

    @Test
    fun registerSaysBackATakenEmail() {
        val email = TestBackend.newUser()
        FirebaseAuth.getInstance().signOut()
        launchApp()
        rule.answer(email)
        rule.waitForText("Now choose a password.")
        rule.answer("secret1")
        // This is a substring of the sign-in service's error for a taken email.
        rule.waitForText("already in use")
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun loginRefusesAWrongPasswordThenOpensHomeAndLogoutReturns() {
        val email = TestBackend.newUser("secret1")
        FirebaseAuth.getInstance().signOut()
        launchApp()
        rule.onNodeWithText("Already have an account? Login").performClick()
        rule.answer(email)
        rule.waitForText("What's your password?")
        rule.answer("wrong-password")
        rule.waitForText("Please enter your password again.")
        // A refused password leaves nobody signed in.
        assertNull(FirebaseAuth.getInstance().currentUser)
        rule.answer("secret1")
        rule.waitForText("My Cards")
        rule.onNodeWithContentDescription("Logout").performClick()
        rule.waitForText("Welcome back!")
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun forgotPasswordSendsTheResetAfterYes() {
        val email = TestBackend.newUser()
        FirebaseAuth.getInstance().signOut()
        launchApp()
        rule.onNodeWithText("Already have an account? Login").performClick()
        rule.answer(email)
        rule.waitForText("What's your password?")
        rule.onNodeWithText("Forgot Password?").performClick()
        rule.waitForText("Send a password reset link")
        rule.onNodeWithText("Yes").performClick()
        // Lets the click's work finish, so the toast exists before ShadowToast reads the latest
        // one.
        rule.waitForIdle()
        assertEquals("Password reset email sent to $email", ShadowToast.getTextOfLatestToast())
    }
}
