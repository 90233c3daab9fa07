/*
 * Maps a list index to a key by applying key to that item.
 */
package com.app.walletcards.ui.theme

class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
