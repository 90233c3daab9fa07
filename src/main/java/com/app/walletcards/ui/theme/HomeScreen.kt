/*
 * The home screen and the card application sheet. HomeScreen loads the signed-in user's cards in a
 * LaunchedEffect keyed on a reload counter, lists them, and opens ApplyForCardBottomSheet or
 * QrCodeScreen. Both report back through callbacks that bump the counter, so the list reloads.
 * ApplyForCardBottomSheet owns one MutableState per form answer plus the step index, chat messages
 * and search query. It sends typed and date-picker answers through one answer lambda that builds
 * an ApplyForCardBottomSheetItemClick. A successful application hands its QR pages up to
 * HomeScreen, which shows them in place of the single-card payment.
 */
package com.app.walletcards.ui.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.app.walletcards.model.CardItem
import com.app.walletcards.model.CardResponse
import com.app.walletcards.model.ChatMessage
import com.app.walletcards.util.countryCodes
import com.google.firebase.auth.FirebaseAuth

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The signed-in user's cards, the way to apply for one, and the QR screen to pay one. */
@Composable
fun HomeScreen(navController: NavHostController) {
    val singletons = `ComposableSingletons$HomeScreenKt`
    // Empty when nobody is signed in; the load still runs with it.
    val email = FirebaseAuth.getInstance().currentUser?.email.orEmpty()
    // Stays null after a failed load, which shows the error text once isLoading is false.
    val cardResponse = remember { mutableStateOf<CardResponse?>(null) }
    val isLoading = remember { mutableStateOf(true) }
    // Bumping this re-keys the effect below and reloads the list.
    var reloads by remember { mutableIntStateOf(0) }
    // Handed to the card rows; the QR screen falls back to these when no application has just
    // produced pages.
    val depositAddress = remember { mutableStateOf<String?>(null) }
    val subuserFee = remember { mutableStateOf<Double?>(null) }
    val showQrCodeDialog = remember { mutableStateOf(false) }
    // Pages from a fresh application; non-null only from the application until the QR screen
    // closes.
    var appliedCards by remember { mutableStateOf<List<CardListQRScreenModel>?>(null) }
    var showApplySheet by remember { mutableStateOf(false) }

    // State is written on the main thread, whatever dispatcher the composition's effects have.
    LaunchedEffect(reloads) { withContext(Dispatchers.Main) { homeScreenLoadCards(email, cardResponse, isLoading) } }

    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("My Cards", Modifier.weight(1f), style = MaterialTheme.typography.headlineMedium)
            IconButton(onClick = { showApplySheet = true }, content = singletons.applyForCardIcon)
            IconButton(onClick = {
                FirebaseAuth.getInstance().signOut()
                navController.navigate("login") { popUpTo("home") { inclusive = true } }
            }, content = singletons.logoutIcon)
        }
        // An empty list when the response is null, so a failed load draws no rows.
        val cards = cardResponse.value?.cards.orEmpty()
        LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            if (isLoading.value) {
                item(content = singletons.loadingItem)
            } else {
                items(
                    cards.size,
                    HomeScreenItemsKey2({ card: CardItem -> card.cardid ?: card.depositaddress.orEmpty() }, cards),
                    HomeScreenItemsContentType3(HomeScreenItemsDefault1.INSTANCE, cards)
                ) { index ->
                    CardListItem(cards, navController, depositAddress, cardResponse, subuserFee, showQrCodeDialog)(this, index)
                }
            }
        }
        // Shown under the list only after loading ends without a response.
        if (!isLoading.value && cardResponse.value == null) Text("Could not load your cards.", color = MaterialTheme.colorScheme.error)
        Button(onClick = { showApplySheet = true }, Modifier.fillMaxWidth(), content = singletons.applyNewCardText)
    }

    if (showApplySheet) {
        ApplyForCardBottomSheet(
            userEmail = email,
            onShowQrCode = {
                appliedCards = it
                showQrCodeDialog.value = true
            },
            onCardApplied = { reloads++ },
            onDismiss = { showApplySheet = false }
        )
    }
    if (showQrCodeDialog.value) {
        // Closing also clears appliedCards, so a QR screen opened later from a card row uses that
        // row's values.
        val close = {
            showQrCodeDialog.value = false
            appliedCards = null
        }
        QrCodeScreen(
            models = appliedCards ?: listOf(CardListQRScreenModel(depositAddress.value.orEmpty(), subuserFee.value)),
            onPaid = {
                close()
                reloads++
            },
            onDismiss = close
        )
    }
}

/** The application chat: one FormStep after another, then Cancel or Apply. */
@Composable
fun ApplyForCardBottomSheet(
    userEmail: String,
    onShowQrCode: (List<CardListQRScreenModel>) -> Unit,
    onCardApplied: () -> Unit,
    onDismiss: () -> Unit
) {
    val singletons = `ComposableSingletons$HomeScreenKt`
    // Ten questions in the same order as the FormField entries; the shared index depends on that
    // pairing.
    val steps = remember {
        listOf(
            "What's your first name?", "And your last name?", "What's your date of birth? (YYYY-MM-DD)",
            "Which country code is your phone number in?", "What's your phone number?", "What's your address?",
            "Which city?", "Which state or region?", "Which country?", "And the postal code?"
        ).map { FormStep(it) }
    }
    val fields = remember { FormField.entries.toList() }
    val countries = remember { countryCodes.map { it.name } }
    // The first question is added directly, without askBot's typing pause.
    val messages = remember { mutableStateListOf<ChatMessage>(ChatMessage.Question(steps[0].question)) }
    val inputValue = remember { mutableStateOf("") }
    // Indexes both steps and fields; it reaches 10 once every answer is in, and then the Apply row
    // takes over.
    val currentStep = remember { mutableIntStateOf(0) }
    val isBotTyping = remember { mutableStateOf(false) }
    // True while the application is in flight; it shows ChatList's loading row and disables Apply.
    val isSubmitting = remember { mutableStateOf(false) }
    val firstName = remember { mutableStateOf("") }
    val lastName = remember { mutableStateOf("") }
    val dob = remember { mutableStateOf("") }
    val countryCode = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    val address1 = remember { mutableStateOf("") }
    val city = remember { mutableStateOf("") }
    val state = remember { mutableStateOf("") }
    val country = remember { mutableStateOf("") }
    val postalCode = remember { mutableStateOf("") }
    // One query backs both search fields; answer clears it so the next search starts unfiltered.
    var query by remember { mutableStateOf("") }
    var showDatePicker by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // A new ItemClick for each answer reads the current states, and invoke runs at once.
    val answer = { value: String ->
        query = ""
        ApplyForCardBottomSheetItemClick(
            value, messages, scope, countries, steps, keyboardController, inputValue, currentStep, fields,
            isBotTyping, firstName, lastName, dob, countryCode, phone, address1, city, state, country,
            postalCode, userEmail, onShowQrCode, context, onCardApplied, onDismiss, isSubmitting
        ).invoke()
    }

    ModalBottomSheet(onDismissRequest = onDismiss, dragHandle = singletons.dragHandle) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ChatList(
                messages, isBotTyping.value, isSubmitting.value,
                singletons.typingIndicatorItem, singletons.loadingItem,
                Modifier.heightIn(max = 320.dp)
            )
            val step = currentStep.intValue
            // getOrNull gives null once the step passes the last field, which selects the Cancel
            // and Apply row.
            val field = fields.getOrNull(step)
            if (field == null) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
                    OutlinedButton(onClick = onDismiss, content = singletons.cancelText)
                    // The value is ignored: with every step answered, ItemClick submits.
                    Button(onClick = { answer("Apply") }, enabled = !isSubmitting.value, content = singletons.applyText)
                }
            } else {
                if (field == FormField.COUNTRY_CODE) {
                    // An empty query matches every entry, and "+N" matches every code that starts
                    // with N.
                    val matches = countryCodes.filter { it.name.contains(query, true) || it.code.startsWith(query.removePrefix("+")) }
                    OutlinedTextField(
                        query, { query = it }, Modifier.fillMaxWidth(), singleLine = true,
                        label = singletons.countryCodeSearchLabel,
                        placeholder = singletons.countryCodeSearchPlaceholder,
                        leadingIcon = singletons.countryCodeSearchIcon
                    )
                    LazyColumn(Modifier.heightIn(max = 200.dp)) {
                        val row = CountryCodeItemContent(
                            matches, scope, countries, steps, keyboardController, userEmail, onShowQrCode, context,
                            onCardApplied, onDismiss, messages, inputValue, currentStep, fields, isBotTyping,
                            firstName, lastName, dob, countryCode, phone, address1, city, state, country,
                            postalCode, isSubmitting
                        )
                        items(matches.size) { index -> row(this, index) }
                    }
                }
                if (field == FormField.COUNTRY) {
                    // Each name is paired with itself, and the row key is the second element, the
                    // name.
                    val matches = countries.filter { it.contains(query, true) }.map { it to it }
                    OutlinedTextField(
                        query, { query = it }, Modifier.fillMaxWidth(), singleLine = true,
                        label = singletons.countrySearchLabel,
                        leadingIcon = singletons.countrySearchIcon
                    )
                    val row = ApplyForCardBottomSheetItemContent4(
                        matches, scope, countries, steps, keyboardController, userEmail, onShowQrCode, context,
                        onCardApplied, onDismiss, messages, inputValue, currentStep, fields, isBotTyping, firstName,
                        lastName, dob, countryCode, phone, address1, city, state, country, postalCode, isSubmitting
                    )
                    LazyColumn(Modifier.heightIn(max = 200.dp)) {
                        items(
                            matches.size,
                            ApplyForCardBottomSheetItemsKey2({ pair: Pair<String, String> -> pair.second }, matches),
                            ApplyForCardBottomSheetItemsContentType3(ApplyForCardBottomSheetItemsDefault1, matches)
                        ) { index -> row.invoke(this, index, currentComposer, 0) }
                    }
                }
                // The text input stays under the lists, so a country code or a country can also be
                // typed; ItemClick checks it against the list.
                ChatInput(
                    inputValue,
                    { answer(inputValue.value) },
                    singletons.sendIcon,
                    placeholder = singletons.answerPlaceholder,
                    trailingIcon = if (field != FormField.DATE_OF_BIRTH) null else {
                        { IconButton(onClick = { showDatePicker = true }, content = singletons.calendarIcon) }
                    }
                )
            }
        }
    }

    if (showDatePicker) {
        val datePickerState = rememberDatePickerState()
        DatePickerDialog(
            onDismissRequest = { showDatePicker = false },
            confirmButton = {
                TextButton(onClick = {
                    showDatePicker = false
                    datePickerState.selectedDateMillis?.let {
                        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        // DatePicker reports the picked day as UTC midnight in millis, and
                        // formatting in UTC keeps that day. For example, 0 gives "1970-01-01",
                        // where a zone behind UTC would give the day before.
                        format.timeZone = TimeZone.getTimeZone("UTC")
                        answer(format.format(Date(it)))
                    }
                }, content = singletons.dateOkText)
            },
            dismissButton = {
                TextButton(onClick = { showDatePicker = false }, content = singletons.dateCancelText)
            }
        ) {
            DatePicker(datePickerState, title = singletons.dateOfBirthTitle)
        }
    }
}
