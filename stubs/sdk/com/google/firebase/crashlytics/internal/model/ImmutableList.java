// Stand-in for com.google.firebase.crashlytics.internal.model.ImmutableList (an internal class of
// Firebase Crashlytics that the billing code borrows): a list that can't be changed.
package com.google.firebase.crashlytics.internal.model;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

public final class ImmutableList<E> extends AbstractList<E> implements RandomAccess {

    private final List<E> items;

    private ImmutableList(List<E> items) {
        this.items = items;
    }

    @SafeVarargs
    public static <E> ImmutableList<E> from(E... items) {
        List<E> list = new ArrayList<>(items.length);
        for (E item : items) {
            list.add(item);
        }
        return new ImmutableList<>(list);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
