/*
 * Runs the sign-up conversation in the same chat layout as sign-in. Credentials are collected
 * through takeCredentials, a Firebase account is created, and then the new user is registered with
 * the card backend through CardApiService. The handler and UI share remembered state for the
 * messages, typed text, typing and loading flags, and the stored email. A failed account creation
 * clears the email and starts again at the email question. A null backend reply posts a try-later
 * message and stays on this screen. Success navigates to home and drops register from the back
 * stack.
 */
package com.app.walletcards.ui.theme

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.app.walletcards.model.ChatMessage
import com.app.walletcards.model.SubUser
import com.app.walletcards.network.CardApiService
import com.google.firebase.auth.FirebaseAuth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The bot asks for an email, then a password; the account is made, then registered with the backend. */
@Composable
fun RegisterScreen(navController: NavHostController) {
    val singletons = `ComposableSingletons$RegisterScreenKt`
    val messages = remember { mutableStateListOf<ChatMessage>(ChatMessage.Question("Welcome! What's your email?")) }
    val input = remember { mutableStateOf("") }
    val isBotTyping = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val email = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()

    val onSend: () -> Unit = send@{
        val password = scope.takeCredentials(input, messages, isBotTyping, isLoading, email, "Now choose a password.")
            ?: return@send
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email.value, password).addOnCompleteListener { task ->
            val user = task.result?.user
            // A failed task and a successful one without a user both take this error path.
            if (!task.isSuccessful || user == null) {
                isLoading.value = false
                // Clearing the email turns isPassword off and, with the prompt below, starts again
                // from the email question.
                email.value = ""
                scope.askBot(messages, isBotTyping, "${task.exception?.message} What's your email?")
                return@addOnCompleteListener
            }
            // On the main thread, as navigating needs, whatever dispatcher the composition's scope has.
            scope.launch(Dispatchers.Main) {
                // The email, the chosen password and the new Firebase uid go to the backend; a
                // null reply is treated as failure.
                val reply = CardApiService.registerSubUser(SubUser(email.value, password, user.uid))
                // Loading is cleared only once the backend answers, not when Firebase finishes
                // creating the account.
                isLoading.value = false
                if (reply == null) {
                    scope.askBot(messages, isBotTyping, "The card service could not register you. Please try again later.")
                } else {
                    navController.navigate("home") { popUpTo("register") { inclusive = true } }
                }
            }
        }
    }

    Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        ChatList(
            messages, isBotTyping.value, isLoading.value,
            singletons.getTypingIndicatorLambda(), singletons.getLoadingLambda(),
            Modifier.weight(1f)
        )
        ChatInput(input, onSend, singletons.getSendIconLambda(), isPassword = email.value.isNotEmpty())
        // Goes to login without popping register from the back stack.
        TextButton(onClick = { navController.navigate("login") }, content = singletons.getLoginTextLambda())
    }
}
