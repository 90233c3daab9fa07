/*
 * Animates a pager to the given page and suspends until the scroll finishes.
 */
package com.app.walletcards.ui.theme

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPage(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(index)
}
