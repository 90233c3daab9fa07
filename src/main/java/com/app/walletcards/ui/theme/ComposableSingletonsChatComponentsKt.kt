/*
 * Keeps one shared composable that draws the app's round launcher icon as the chat bot avatar.
 */
package com.app.walletcards.ui.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.app.walletcards.R

/** Shared composable lambdas used by the chat components. */
object ComposableSingletonsChatComponentsKt {
  /**
   * fillMaxSize gives the avatar no size of its own, so the caller's container sets how large it
   * is drawn.
   */
  internal val botAvatar: @Composable () -> Unit = {
      Image(painterResource(R.mipmap.ic_launcher_round), "Bot Avatar", modifier = Modifier.fillMaxSize())
  }

}
