package com.app.walletcards.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.app.walletcards.model.Deposit

/**
 * Holds the list so each lazy item can be drawn by index without capturing the list per call.
 */
class DepositItemContent(
    private val items: List<Deposit>
) {
    // Dibuja la fila del depósito en la posición indicada de la lista
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Index must lie within items; an out-of-range index throws.
        val item = items[index]
        DepositItemRow(item)
    }
}
