/*
 * Renders one chat row for a lazy list, and is itself a composable function of item scope and
 * index, so a list can call it for each position. It looks up the message at that index and picks
 * a layout by its type. A question gets an avatar on the left and a rounded bubble. An answer gets
 * a bubble pushed to the trailing edge. Each bubble is a tinted Surface whose content comes from a
 * separate composable.
 */
package com.app.walletcards.ui.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.app.walletcards.model.ChatMessage

import kotlin.jvm.functions.Function4

class ChatMessageItemContent(
    private val items: List<ChatMessage>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within items, or the lookup throws IndexOutOfBoundsException.
        val msg = items[index]
        when (msg) {
            // Bot question: avatar on the left, bubble with a square top-left corner
            is ChatMessage.Question -> Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                BotAvatar()
                // Fixed 8 dp gap between avatar and bubble.
                Spacer(Modifier.width(8.dp))
                // RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart in that order,
                // so the zero first value squares the corner next to the avatar.
                Surface(
                    shape = RoundedCornerShape(0.dp, 12.dp, 12.dp, 12.dp),
                    color = MaterialTheme.colorScheme.secondaryContainer
                ) {
                    QuestionBubbleContent(msg)
                }
            }
            // User answer: aligned to the right, bubble with a square bottom-right corner
            is ChatMessage.Answer -> Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd
            ) {
                // CenterEnd inside the full-width Box moves the bubble to the trailing edge, and
                // the zero third value is the bottom-end corner, which becomes bottom-left in
                // right-to-left layouts.
                Surface(
                    shape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 12.dp),
                    color = MaterialTheme.colorScheme.primary
                ) {
                    AnswerBubbleContent(msg)
                }
            }
        }
    }
}
