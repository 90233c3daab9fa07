package com.app.walletcards.ui.theme

import kotlin.jvm.functions.Function1

/**
 * Gives every item a null value.
 */
object DefaultItemContentType : Function1<Any?, Any?> {
    /**
     * Every item maps to null, so a lazy list that reads it as the content type puts all items in
     * one reuse pool.
     */
    override fun invoke(item: Any?): Any? {
        // ChatList uses this, so its question and answer rows share one pool.
        return null
    }
}
