/*
 * Shows one card's detail screen. A LaunchedEffect keyed on refreshTrigger loads the card and then
 * its transactions, so any handler that bumps the trigger reloads both. The list shows a spinner,
 * an error or the card, followed by its block and 3-D Secure actions, the deposit addresses that a
 * button toggles, and the transactions. A separate bottom sheet shows the last 3-D Secure request.
 * Block and 3-D Secure each have a busy flag that disables the button and swaps its label for a
 * spinner.
 */
package com.app.walletcards.ui.theme

import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.app.walletcards.model.CardDetailsResponse
import com.app.walletcards.model.Deposit
import com.app.walletcards.model.ThreeDSResponse
import com.app.walletcards.model.TransactionItem
import com.app.walletcards.network.CardApiService
import com.google.firebase.auth.FirebaseAuth

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** An amount with two decimals, or "-" when there is none. */
internal fun money(amount: Double?) = amount?.let { String.format(Locale.US, "%.2f", it) } ?: "-"

/** One card: its details, block or unblock, 3-D Secure, deposit addresses and transactions. */
@Composable
fun CardDetailsScreen(navController: NavHostController, cardId: String) {
    val singletons = ComposableSingletonsCardDetailsScreenKt
    // With no signed-in user the email is empty, and the calls are still made with it.
    val userEmail = FirebaseAuth.getInstance().currentUser?.email.orEmpty()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Null both before the first load ends and after a failed one; isLoading tells the two apart
    // in the list below.
    val response = remember { mutableStateOf<CardDetailsResponse?>(null) }
    val isLoading = remember { mutableStateOf(true) }
    // A counter whose only role is to key the effect; incrementing it reruns the load.
    val refreshTrigger = remember { mutableStateOf(0) }
    val isTogglingBlock = remember { mutableStateOf(false) }
    val isChecking3ds = remember { mutableStateOf(false) }
    // Kept after the sheet is dismissed, since dismissing only clears is3dsSheetOpen.
    val threeDSResponse = remember { mutableStateOf<ThreeDSResponse?>(null) }
    val is3dsSheetOpen = remember { mutableStateOf(false) }
    var showDeposits by remember { mutableStateOf(false) }
    var transactions by remember { mutableStateOf<List<TransactionItem>>(emptyList()) }

    // The handlers show Toasts after their network calls: keep them on the main thread.
    LaunchedEffect(refreshTrigger.value) {
        // The card details load first, then the transactions. A failed transactions call leaves an
        // empty list, which looks the same as a card that has none.
        withContext(Dispatchers.Main) {
            fetchCardDetails(userEmail, cardId, response, isLoading)
            transactions = CardApiService.getTransactions(userEmail, cardId)?.response?.items.orEmpty()
        }
    }

    LazyColumn(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { navController.popBackStack() }, content = singletons.backIcon)
                Text("Card details", style = MaterialTheme.typography.headlineSmall)
            }
        }
        // Read after the header item, so the header shows in every state.
        val card = response.value?.card
        // Loading takes priority over the error row, so a failure shows only once isLoading is
        // false.
        if (isLoading.value) {
            item { CircularProgressIndicator() }
        } else if (card == null) {
            item { Text("Could not load the card.", color = MaterialTheme.colorScheme.error) }
        } else {
            item {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Groups the number in fours, e.g. "1234567812345678" becomes "1234 5678 1234
                    // 5678"; a length not divisible by four leaves a short last group.
                    Text(card.cardnumber.chunked(4).joinToString(" "), style = MaterialTheme.typography.titleLarge)
                    Text("Expires ${card.expiry}")
                    Text("Balance: ${money(card.balance)}")
                    Text("Status: ${card.status}")
                }
            }
            item(content = singletons.itemSpacer)
            item {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The handler gets refreshTrigger along with its busy flag, so it can reload
                    // the screen after the status changes.
                    Button(
                        onClick = { scope.launch(Dispatchers.Main) { toggleCardBlock(card, userEmail, cardId, context, isTogglingBlock, refreshTrigger) } },
                        enabled = !isTogglingBlock.value
                    ) {
                        // Any status other than "active", "blocked" included, offers Unblock.
                        if (isTogglingBlock.value) singletons.loadingIndicator() else Text(if (card.status == "active") "Block" else "Unblock")
                    }
                    FilledIconButton(
                        onClick = { scope.launch(Dispatchers.Main) { check3dsRequest(userEmail, cardId, context, isChecking3ds, threeDSResponse, is3dsSheetOpen) } },
                        enabled = !isChecking3ds.value
                    ) {
                        if (isChecking3ds.value) singletons.loadingIndicator() else singletons.threeDsIcon()
                    }
                    // Only flips local state; the addresses already came with the details reply.
                    IconButton(onClick = { showDeposits = !showDeposits }, content = singletons.showDepositAddressesIcon)
                }
            }
            if (showDeposits) {
                val deposits = response.value?.deposits.orEmpty()
                item(content = singletons.depositAddressesHeader)
                // Addresses come from the current response, so a reload updates them in place.
                items(deposits.size) { DepositItemContent(deposits)(this, it) }
            }
            item(content = singletons.itemSpacer)
            item { Text("Transactions", style = MaterialTheme.typography.titleLarge) }
            // Only a placeholder row; the items call below then adds zero rows.
            if (transactions.isEmpty()) item { Text("No transactions yet") }
            items(transactions.size) { index ->
                val transaction = transactions[index]
                Column(Modifier.fillMaxWidth()) {
                    // Amounts print with a leading minus and two decimals, e.g. 12.5 as "-12.50".
                    Text("${transaction.merchant.name}  -${money(transaction.amount)}")
                    Text(
                        "${transaction.date} · ${transaction.merchant.city}, ${transaction.merchant.country}",
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }

    // The sheet sits outside the LazyColumn, so it overlays the whole screen.
    if (is3dsSheetOpen.value) {
        val request = threeDSResponse.value
        // Dismissing only closes the sheet; threeDSResponse keeps its value.
        ModalBottomSheet(onDismissRequest = { is3dsSheetOpen.value = false }) {
            Column(Modifier.padding(16.dp).padding(bottom = 32.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("3-D Secure request", style = MaterialTheme.typography.titleLarge)
                // With no request every line falls back: empty text, and "-" for the amount
                // through money.
                Text("Merchant: ${request?.merchant.orEmpty()}")
                Text("Amount: ${money(request?.amount)}")
                Text("Code: ${request?.otp.orEmpty()}")
            }
        }
    }
}

/** One deposit address and a button that copies it. */
@Composable
fun DepositItemRow(item: Deposit) {
    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The weight gives the text all the width left beside the button, so long addresses wrap
        // instead of pushing the button off screen.
        Text(item.address, Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
        IconButton(onClick = {
            clipboard.setText(AnnotatedString(item.address))
            Toast.makeText(context, "Address copied", Toast.LENGTH_SHORT).show()
        }, content = ComposableSingletonsCardDetailsScreenKt.copyAddressIcon)
    }
}
