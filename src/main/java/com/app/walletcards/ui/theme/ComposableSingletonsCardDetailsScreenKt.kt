/*
 * Holds fixed Compose UI pieces for the card details screen as values on one object, so each
 * lambda is built once and the same instance is reused on every recomposition. The two with a
 * LazyItemScope receiver can only be passed where lazy list item content is expected; the others
 * are plain composables that fit icon or indicator slots.
 */
package com.app.walletcards.ui.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.app.walletcards.R

/** Shared composable lambdas used by the card details screen. */
object ComposableSingletonsCardDetailsScreenKt {
  /**
   * Adds only 16 dp of height, so it separates lazy list items vertically without taking any
   * width.
   */
  internal val itemSpacer: @Composable LazyItemScope.() -> Unit = {
      Spacer(Modifier.height(16.dp))
  }

  /**
   * Each text given to Icon here is its content description, which accessibility services read
   * aloud.
   */
  internal val copyAddressIcon: @Composable () -> Unit = {
      Icon(Icons.Default.ContentCopy, "Copy Address")
  }

  /**
   * The 16 dp size, 2 dp stroke and onPrimary colour suit a small spinner on a primary-coloured
   * surface; the colour is read from the theme during composition.
   */
  internal val loadingIndicator: @Composable () -> Unit = {
      CircularProgressIndicator(modifier = Modifier.size(16.dp), color = MaterialTheme.colorScheme.onPrimary, strokeWidth = 2.dp)
  }

  /**
   * Spans the full width with 16 dp above and below, so the centred heading sits apart from the
   * list rows.
   */
  internal val depositAddressesHeader: @Composable LazyItemScope.() -> Unit = {
      Text("Deposit Addresses", modifier = Modifier.padding(vertical = 16.dp).fillMaxWidth(), textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineMedium)
  }

  internal val threeDsIcon: @Composable () -> Unit = {
      Icon(Icons.Default.Shield, "3DS")
  }

  internal val showDepositAddressesIcon: @Composable () -> Unit = {
      Icon(Icons.Default.Add, "Show deposit addresses")
  }

  /**
   * Loads an app drawable rather than a Material vector, so that resource must exist in
   * R.drawable.
   */
  internal val backIcon: @Composable () -> Unit = {
      Icon(painterResource(R.drawable.ic_arrow_back), "Back")
  }

}
