package com.app.walletcards.ui.theme;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Maps a list index to the key of the item at that index. */
public final class HomeScreenItemsKey2 implements Function1<Integer, Object> {
    /**
     * Raw types, so the key function gets list elements without type checks.
     */
    private final Function1 key;
    private final List items;

    public HomeScreenItemsKey2(Function1 key, List items) {
        this.key = key;
        this.items = items;
    }

    @Override
    public Object invoke(Integer index) {
        return invoke(index.intValue());
    }

    public final Object invoke(int index) {
        // Throws IndexOutOfBoundsException if the index is outside the items list.
        return this.key.invoke(this.items.get(index));
    }
}
