/*
 * Shared chat pieces. askBot shows a typing pause before it appends a bot question.
 * takeCredentials walks a two-answer sign-in through shared states. ChatList and ChatInput draw
 * the rows and the answer field. The messages, isBotTyping and isLoading states belong to the
 * calling screen; these functions read and write them in place, and ChatList adds its extra rows
 * from the two flags.
 */
package com.app.walletcards.ui.theme

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.app.walletcards.model.ChatMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The bot's round avatar beside its questions. */
@Composable
fun BotAvatar() {
    // Clipping crops whatever the avatar content draws into the 32 dp round frame.
    Box(Modifier.size(32.dp).clip(CircleShape)) {
        ComposableSingletonsChatComponentsKt.botAvatar()
    }
}

/** Three dots that pulse while the bot "types". */
@Composable
fun TypingIndicator() {
    // Alpha eases from 0.3 to 1 over 600 ms and back again, for as long as the indicator is on
    // screen.
    val pulse by rememberInfiniteTransition(label = "typing").animateFloat(
        initialValue = 0.3f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(600), RepeatMode.Reverse),
        label = "dots"
    )
    Row(verticalAlignment = Alignment.CenterVertically) {
        BotAvatar()
        Spacer(Modifier.width(8.dp))
        Surface(shape = MaterialTheme.shapes.medium, color = MaterialTheme.colorScheme.secondaryContainer) {
            Row(Modifier.padding(12.dp)) {
                // All three dots read the same pulse, so they fade together rather than in a wave.
                repeat(3) {
                    Box(
                        Modifier.padding(2.dp).size(8.dp).alpha(pulse).clip(CircleShape)
                            .background(MaterialTheme.colorScheme.onSecondaryContainer)
                    )
                }
            }
        }
    }
}

@Composable
fun QuestionBubbleContent(message: ChatMessage.Question) {
    Text(message.text, Modifier.padding(12.dp), color = MaterialTheme.colorScheme.onSecondaryContainer)
}

@Composable
fun AnswerBubbleContent(message: ChatMessage.Answer) {
    Text(message.text, Modifier.padding(12.dp), color = MaterialTheme.colorScheme.onPrimary)
}

/** The bot "types" for a moment, then asks [question]. */
fun CoroutineScope.askBot(messages: SnapshotStateList<ChatMessage>, isBotTyping: MutableState<Boolean>, question: String) {
    // Runs in the caller's scope, so leaving the screen cancels a question that is still pending.
    launch {
        // One flag serves every pending ask, so overlapping asks each set and clear the same
        // value.
        isBotTyping.value = true
        // 500 ms of typing dots come before the question appears.
        delay(500)
        isBotTyping.value = false
        messages += ChatMessage.Question(question)
    }
}

/**
 * Takes the typed answer of a sign-in chat: first the email, then the password, which it returns
 * with isLoading set. An empty answer is refused, and nothing is taken while loading.
 */
fun CoroutineScope.takeCredentials(
    input: MutableState<String>,
    messages: SnapshotStateList<ChatMessage>,
    isBotTyping: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    email: MutableState<String>,
    passwordQuestion: String
): String? {
    val answer = input.value.trim()
    // Checked before emptiness, so a press during sign-in neither nags nor clears the field.
    if (isLoading.value) return null
    if (answer.isEmpty()) return null.also { askBot(messages, isBotTyping, "Please enter an answer.") }
    input.value = ""
    // An empty email means no answer has been taken yet, so the first answer is the email; the
    // caller resets email to start over.
    if (email.value.isEmpty()) {
        messages += ChatMessage.Answer(answer)
        email.value = answer
        return null.also { askBot(messages, isBotTyping, passwordQuestion) }
    }
    // The password is echoed as bullets of the same length, so "secret" shows six dots and never
    // appears in the chat.
    messages += ChatMessage.Answer("•".repeat(answer.length))
    // Set before returning so that further sends are ignored; the caller must clear it when its
    // sign-in attempt ends.
    isLoading.value = true
    return answer
}

/** The chat rows, then the typing row while the bot types and the loading row while [isLoading]. */
@Composable
fun ChatList(
    messages: SnapshotStateList<ChatMessage>,
    isBotTyping: Boolean,
    isLoading: Boolean,
    typingItem: @Composable LazyItemScope.() -> Unit,
    loadingItem: @Composable LazyItemScope.() -> Unit,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()
    // Counts the extra rows too, e.g. 3 messages with the bot typing make 4 rows.
    val rows = messages.size + (if (isBotTyping) 1 else 0) + (if (isLoading) 1 else 0)
    // Keyed on the row count, so each new row scrolls into view, here index 3; an empty list skips
    // the scroll.
    LaunchedEffect(rows) { if (rows > 0) listState.scrollToItem(rows - 1) }
    LazyColumn(modifier, listState, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Rows are keyed by each message's id, so a row keeps its state when others are added.
        items(
            messages.size,
            ItemKeyAt({ (it as ChatMessage).id }, messages),
            ItemContentTypeAt(DefaultItemContentType::invoke, messages)
        ) { index -> ChatMessageItemContent(messages)(this, index) }
        // The typing and loading rows follow all messages, typing first.
        if (isBotTyping) item(content = typingItem)
        if (isLoading) item(content = loadingItem)
    }
}

/** The answer field and its send button; Enter sends too. */
@Composable
fun ChatInput(
    input: MutableState<String>,
    onSend: () -> Unit,
    sendIcon: @Composable () -> Unit,
    placeholder: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isPassword: Boolean = false
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(
            value = input.value,
            onValueChange = { input.value = it },
            modifier = Modifier.weight(1f),
            placeholder = placeholder,
            trailingIcon = trailingIcon,
            singleLine = true,
            visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
            keyboardActions = KeyboardActions(onSend = { onSend() })
        )
        Spacer(Modifier.width(8.dp))
        FilledIconButton(onClick = onSend, content = sendIcon)
    }
}
