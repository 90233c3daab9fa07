package com.app.walletcards.ui.theme

import kotlin.jvm.functions.Function1

/**
 * Gives every item a null value.
 */
object DefaultItemKey : Function1<Any?, Any?> {
    /**
     * Every item maps to null, so callers that read null as no key fall back to position-based
     * keys.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
