/*
 * Starts the app's UI. It picks the first screen from whether Firebase Auth already holds a
 * signed-in user, then hosts every route in one NavHost inside WalletCardsTheme. Screens move
 * between routes through the shared navController they each receive.
 */
package com.app.walletcards

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.app.walletcards.ui.theme.CardDetailsScreen
import com.app.walletcards.ui.theme.HomeScreen
import com.app.walletcards.ui.theme.LoginScreen
import com.app.walletcards.ui.theme.RegisterScreen
import com.app.walletcards.ui.theme.WalletCardsTheme
import com.google.firebase.auth.FirebaseAuth

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per onCreate: a signed-in user lands on home and anyone else starts at
        // register.
        val startRoute = if (FirebaseAuth.getInstance().currentUser != null) "home" else "register"
        setContent {
            WalletCardsTheme {
                Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    // Remembered so the same controller and back stack survive recomposition.
                    val navController = rememberNavController()
                    NavHost(navController, startDestination = startRoute) {
                        composable("register") { RegisterScreen(navController) }
                        composable("login") { LoginScreen(navController) }
                        composable("home") { HomeScreen(navController) }
                        composable("cardDetails/{cardId}") {
                            // The id comes from the route path, so "cardDetails/c1" gives "c1"; a
                            // missing argument becomes an empty string, not null.
                            CardDetailsScreen(navController, it.arguments?.getString("cardId").orEmpty())
                        }
                    }
                }
            }
        }
    }
}
