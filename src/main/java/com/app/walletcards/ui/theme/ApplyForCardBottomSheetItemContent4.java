/*
 * Composes one lazy-list item at a given index. It looks up the (label, value) pair in items,
 * wraps the label in a remembered composable lambda built from ApplyForCardBottomSheetItemText,
 * and shows it as a DropdownMenuItem. The click action is an ApplyForCardBottomSheetItemClick that
 * receives the pair's value together with every other captured object, the form state holders
 * included. That action is cached in the composer's remembered slot and rebuilt only when the
 * value or one of the listed inputs changes, so clicks use the same instance across
 * recompositions.
 */
package com.app.walletcards.ui.theme;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.app.walletcards.model.ChatMessage;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;

/** Dropdown row for one (label, value) pair; clicking it runs the remembered selection handler. */
public final class ApplyForCardBottomSheetItemContent4 implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    /**
     * Indexed directly by the index the lazy list passes to invoke, so every such index must be
     * within its bounds.
     */
    private final List<Pair<String, String>> items;
    private final CoroutineScope scope;
    private final List<String> countries;
    private final List<FormStep> steps;
    private final SoftwareKeyboardController keyboardController;
    private final String userEmail;
    private final Function1<? super List<CardListQRScreenModel>, Unit> onShowQrCode;
    private final Context context;
    private final Function0<Unit> onCardApplied;
    private final Function0<Unit> onDismiss;
    /**
     * This and the state holders below are read here only to hand them to the click handler, and
     * none of them takes part in the change check that rebuilds it, so a new holder from the
     * caller would not replace the one already captured.
     */
    private final SnapshotStateList<ChatMessage> messages;
    private final MutableState<String> inputValue;
    private final MutableIntState currentStep;
    private final List<FormField> fields;
    private final MutableState<Boolean> isBotTyping;
    private final MutableState<String> firstName;
    private final MutableState<String> lastName;
    private final MutableState<String> dob;
    private final MutableState<String> countryCode;
    private final MutableState<String> phone;
    private final MutableState<String> address1;
    private final MutableState<String> city;
    private final MutableState<String> state;
    private final MutableState<String> country;
    private final MutableState<String> postalCode;
    private final MutableState<Boolean> isSubmitting;

    /**
     * Only references are stored, so later changes to these lists or states are visible on the
     * next composition.
     */
    public ApplyForCardBottomSheetItemContent4(List<Pair<String, String>> items, CoroutineScope scope, List<String> countries, List<FormStep> steps, SoftwareKeyboardController keyboardController, String userEmail, Function1<? super List<CardListQRScreenModel>, Unit> onShowQrCode, Context context, Function0<Unit> onCardApplied, Function0<Unit> onDismiss, SnapshotStateList<ChatMessage> messages, MutableState<String> inputValue, MutableIntState currentStep, List<FormField> fields, MutableState<Boolean> isBotTyping, MutableState<String> firstName, MutableState<String> lastName, MutableState<String> dob, MutableState<String> countryCode, MutableState<String> phone, MutableState<String> address1, MutableState<String> city, MutableState<String> state, MutableState<String> country, MutableState<String> postalCode, MutableState<Boolean> isSubmitting) {
        this.items = items;
        this.scope = scope;
        this.countries = countries;
        this.steps = steps;
        this.keyboardController = keyboardController;
        this.userEmail = userEmail;
        this.onShowQrCode = onShowQrCode;
        this.context = context;
        this.onCardApplied = onCardApplied;
        this.onDismiss = onDismiss;
        this.messages = messages;
        this.inputValue = inputValue;
        this.currentStep = currentStep;
        this.fields = fields;
        this.isBotTyping = isBotTyping;
        this.firstName = firstName;
        this.lastName = lastName;
        this.dob = dob;
        this.countryCode = countryCode;
        this.phone = phone;
        this.address1 = address1;
        this.city = city;
        this.state = state;
        this.country = country;
        this.postalCode = postalCode;
        this.isSubmitting = isSubmitting;
    }

    @Override
    public final Unit invoke(LazyItemScope itemScope, Integer index, Composer composer, Integer changed) {
        // Boxed entry point used through Function4; unboxing a null index or changed value throws
        // NullPointerException.
        invoke(itemScope, index.intValue(), composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope itemScope, int index, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C152@7074L22:LazyDsl.kt#428nma");
        int dirty;
        // The bits under mask 6 carry the caller's knowledge about itemScope; when they are clear,
        // the composer is asked and 4 (changed) or 2 (same) is recorded.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(itemScope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Same for index under mask 48: 32 means changed, 16 means same. Example: changed = 128
        // with both arguments unchanged gives dirty = 128 | 2 | 16 = 146, which passes the skip
        // test; changed = 0 gives 18, so the item is recomposed.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Skip recomposition when neither the scope nor the index changed.
        if ((dirty & 147) == 146 && composer.getSkipping()) {
            // Keeps the previously emitted row and returns without reading items.
            composer.skipToGroupEnd();
            return;
        }
        // Trace start and end use the same check, so they stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
        }
        // Throws IndexOutOfBoundsException if index is outside items.
        Pair<String, String> pair = this.items.get(index);
        // Must stay balanced with endReplaceGroup below; no path between the two returns early.
        composer.startReplaceGroup(-253774770);
        ComposerKt.sourceInformation(composer, "C*735@31210L14,736@31292L136,734@31129L353:HomeScreen.kt#3bxbyl");
        String label = pair.component1();
        // Only value reaches the click handler; label is only displayed.
        final String value = pair.component2();
        // Remembered, so the label lambda keeps its identity across recompositions.
        Function2 labelContent = ComposableLambdaKt.rememberComposableLambda(-1128122524, true, new ApplyForCardBottomSheetItemText(label), composer, 54);
        ComposerKt.sourceInformationMarkerStart(composer, -8181284, "CC(remember):HomeScreen.kt#9igjgp");
        // Joined with | rather than || so every changed call runs on each composition; each call
        // reads a slot, and skipping one would shift the later reads.
        boolean invalid = composer.changedInstance(this.scope) | composer.changedInstance(this.countries) | composer.changed(this.steps) | composer.changed(this.keyboardController) | composer.changed(this.userEmail) | composer.changed(this.onShowQrCode) | composer.changedInstance(this.context) | composer.changed(this.onCardApplied) | composer.changed(this.onDismiss) | composer.changed(value);
        Object remembered = composer.rememberedValue();
        // Empty means nothing is stored yet, as on this item's first composition.
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = new ApplyForCardBottomSheetItemClick(
                value, this.messages, this.scope, this.countries, this.steps,
                this.keyboardController, this.inputValue, this.currentStep, this.fields,
                this.isBotTyping, this.firstName, this.lastName, this.dob,
                this.countryCode, this.phone, this.address1, this.city,
                this.state, this.country, this.postalCode, this.userEmail,
                this.onShowQrCode, this.context, this.onCardApplied,
                this.onDismiss, this.isSubmitting);
            // Stored so later compositions reuse this instance until invalid is true.
            composer.updateRememberedValue(remembered);
        }
        Function0 onClick = (Function0) remembered;
        // Closes the marker opened before the remember block.
        ComposerKt.sourceInformationMarkerEnd(composer);
        // Only the label lambda and the cached handler are supplied here.
        AndroidMenu_androidKt.DropdownMenuItem(labelContent, onClick, null, null, null, false, null, null, null, composer, 6, 508);
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
