package com.app.walletcards.ui.theme;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Maps a list index to the content type of the item at that index. */
public final class HomeScreenItemsContentType3 implements Function1 {
    private final Function1 contentType;
    private final List items;

    public HomeScreenItemsContentType3(Function1 contentType, List items) {
        this.contentType = contentType;
        this.items = items;
    }

    @Override
    public Object invoke(Object index) {
        // Casting to Number accepts any numeric box; a non-numeric argument throws
        // ClassCastException.
        return invoke(((Number) index).intValue());
    }

    public final Object invoke(int index) {
        // Throws for an index outside the items list.
        return this.contentType.invoke(this.items.get(index));
    }
}
