package com.app.walletcards.ui.theme;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Maps a list index to the content type of the item at that index. */
public final class ApplyForCardBottomSheetItemsContentType3 implements Function1 {
    /**
     * Raw Function1 and List, so the item passed to contentType is not type-checked.
     */
    private final Function1 contentType;
    private final List items;

    public ApplyForCardBottomSheetItemsContentType3(Function1 contentType, List items) {
        this.contentType = contentType;
        this.items = items;
    }

    @Override
    public Object invoke(Object index) {
        // The cast accepts any Number; a non-Number argument throws ClassCastException, and an
        // out-of-range index throws from get.
        return invoke(((Number) index).intValue());
    }

    public final Object invoke(int index) {
        return this.contentType.invoke(this.items.get(index));
    }
}
