package com.app.walletcards.ui.theme;

import kotlin.jvm.functions.Function1;

/** Default content type for list items: always null. */
public final class HomeScreenItemsDefault1 implements Function1 {
    /**
     * Shared instance; it holds no state, so one suffices.
     */
    public static final HomeScreenItemsDefault1 INSTANCE = new HomeScreenItemsDefault1();

    public HomeScreenItemsDefault1() {
    }

    @Override
    public final Void invoke(Object item) {
        // Null content type puts all items in one reuse pool.
        return null;
    }
}
