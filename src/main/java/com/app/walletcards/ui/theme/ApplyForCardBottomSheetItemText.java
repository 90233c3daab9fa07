package com.app.walletcards.ui.theme;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The label of one row of the country search, as the composable lambda that DropdownMenuItem takes. */
public final class ApplyForCardBottomSheetItemText implements Function2<Composer, Integer, Unit> {
    /**
     * Fixed for the life of the instance; a new label needs a new instance.
     */
    private final String label;

    public ApplyForCardBottomSheetItemText(String label) {
        this.label = label;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        CountryCodeLabelKt.SearchRowLabel(this.label, composer, 0);
        return Unit.INSTANCE;
    }
}
