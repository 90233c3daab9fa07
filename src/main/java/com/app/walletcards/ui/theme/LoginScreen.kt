/*
 * Runs the sign-in conversation: a chat list of bot questions and user answers sits above one
 * input, and each send goes through takeCredentials before Firebase email sign-in is called. The
 * send handler and the UI share remembered state: the message list, the typed text, the typing and
 * loading flags, the stored email and the askingReset flag. A successful sign-in navigates to home
 * and drops login from the back stack. A failure posts the error text and asks for the password
 * again. The forgot-password button needs a stored email first. It then swaps the input for Yes/No
 * buttons, and Yes asks Firebase to send a reset email and toasts the outcome.
 */
package com.app.walletcards.ui.theme

import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.app.walletcards.model.ChatMessage
import com.google.firebase.auth.FirebaseAuth

/** The bot asks for an email, then a password; a wrong password is asked for again. */
@Composable
fun LoginScreen(navController: NavHostController) {
    val singletons = `ComposableSingletons$LoginScreenKt`
    val context = LocalContext.current
    val messages = remember { mutableStateListOf<ChatMessage>(ChatMessage.Question("Welcome back! What's your email?")) }
    val input = remember { mutableStateOf("") }
    val isBotTyping = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val email = remember { mutableStateOf("") }
    var askingReset by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // takeCredentials gets the typed text, the flags, the email holder and the password prompt. A
    // null result ends this send before Firebase is called; otherwise the result is the password
    // sent with the stored email.
    val onSend: () -> Unit = send@{
        val password = scope.takeCredentials(input, messages, isBotTyping, isLoading, email, "What's your password?")
            ?: return@send
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email.value, password).addOnCompleteListener { task ->
            isLoading.value = false
            if (task.isSuccessful) {
                navController.navigate("home") { popUpTo("login") { inclusive = true } }
            } else {
                // The email is left as it is, so the input keeps isPassword true for the retry.
                scope.askBot(messages, isBotTyping, "${task.exception?.message} Please enter your password again.")
            }
        }
    }

    Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        ChatList(
            messages, isBotTyping.value, isLoading.value,
            singletons.typingIndicatorItem, singletons.loadingItem,
            Modifier.weight(1f)
        )
        // While askingReset is true, the Yes/No row replaces the text input, so nothing can be
        // typed until one is chosen. Both buttons clear the flag and echo the choice as an answer.
        if (askingReset) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = {
                    askingReset = false
                    messages += ChatMessage.Answer("Yes")
                    FirebaseAuth.getInstance().sendPasswordResetEmail(email.value).addOnCompleteListener { task ->
                        val text = if (task.isSuccessful) "Password reset email sent to ${email.value}" else task.exception?.message
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                    }
                }, content = singletons.yesText)
                OutlinedButton(onClick = {
                    askingReset = false
                    messages += ChatMessage.Answer("No")
                }, content = singletons.noText)
            }
        } else {
            ChatInput(input, onSend, singletons.sendIcon, isPassword = email.value.isNotEmpty())
        }
        // An empty email means none has been taken yet, so the bot asks for it instead of offering
        // a reset.
        TextButton(onClick = {
            if (email.value.isEmpty()) {
                scope.askBot(messages, isBotTyping, "Please enter your email first.")
            } else {
                askingReset = true
                scope.askBot(messages, isBotTyping, "Send a password reset link to ${email.value}?")
            }
        }, content = singletons.forgotPasswordText)
    }
}
