package com.app.walletcards.model

import java.util.concurrent.atomic.AtomicLong

/** A row of a chat screen: the bot's question or the user's answer. id keys the row in its list. */
sealed class ChatMessage(val text: String) {
    /**
     * One counter serves both kinds, so ids are unique across every chat in the process.
     */
    val id: Long = ids.incrementAndGet()

    class Question(text: String) : ChatMessage(text)
    class Answer(text: String) : ChatMessage(text)

    private companion object {
        val ids = AtomicLong()
    }
}
