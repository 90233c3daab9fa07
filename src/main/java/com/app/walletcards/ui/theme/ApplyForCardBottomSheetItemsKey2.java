package com.app.walletcards.ui.theme;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Maps a list index to the key of the item at that index. */
public final class ApplyForCardBottomSheetItemsKey2 implements Function1<Integer, Object> {
    /**
     * Raw types; the key function receives whatever element the list holds, unchecked.
     */
    private final Function1 key;
    private final List items;

    public ApplyForCardBottomSheetItemsKey2(Function1 key, List items) {
        this.key = key;
        this.items = items;
    }

    @Override
    public Object invoke(Integer index) {
        // Unboxes and delegates; a null index throws here, and an index outside the list throws
        // from get.
        return invoke(index.intValue());
    }

    public final Object invoke(int index) {
        return this.key.invoke(this.items.get(index));
    }
}
