/*
 * Gives every (label, value) pair a null content type.
 */
package com.app.walletcards.ui.theme

object ApplyForCardBottomSheetItemsDefault1 : Function1<Pair<String, String>, Nothing?> {
    override fun invoke(it: Pair<String, String>) = null
}
