/*
 * Leanback ObjectAdapter backed by an ArrayList. Each mutator changes the list first and then
 * sends the matching range notification, so attached views refresh only the affected positions.
 * Empty input to addAll and replaceAll is ignored, and clearData is the one change made without
 * any notification.
 */
package com.mimenix.cltv.cards.base;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CustomArrayObjectAdapter extends ObjectAdapter {
    private ArrayList<Object> mItems = new ArrayList<>();

    public CustomArrayObjectAdapter() {
        super();
    }

    public CustomArrayObjectAdapter(Presenter presenter) {
        super(presenter);
    }

    public CustomArrayObjectAdapter(PresenterSelector presenterSelector) {
        super(presenterSelector);
    }

    @Override
    public int size() {
        return mItems.size();
    }

    @Override
    public Object get(int position) {
        return mItems.get(position);
    }

    public int indexOf(Object o) {
        return mItems.indexOf(o);
    }

    public void notifyArrayItemRangeChanged(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }

    public void add(Object item) {
        // Appends by delegating to the positional add with the current size as the index.
        add(mItems.size(), item);
    }

    public void add(int position, Object item) {
        mItems.add(position, item);
        notifyItemRangeInserted(position, 1);
    }

    /**
     * Unlike clear, this empties the list without notifying, so observers still believe the old
     * size until some later notification.
     */
    public void clearData() {
        mItems.clear();
    }

    public void addAll(int position, Collection items) {
        int itemsSize = items.size();
        // An empty collection inserts nothing and sends no notification.
        if (itemsSize == 0) {
            return;
        }
        mItems.addAll(position, items);
        notifyItemRangeInserted(position, itemsSize);
    }

    public void replaceAll(Collection items) {
        int itemsSize = items.size();
        // An empty replacement keeps the current items rather than clearing them.
        if (itemsSize == 0) {
            return;
        }
        int oldSize = mItems.size();
        mItems.clear();
        mItems.addAll(0, items);
        // Example: replacing 5 items with 3 reports positions 0 to 2 as changed and 3 to 4 as
        // removed; replacing 3 with 5 reports 0 to 2 as changed and 3 to 4 as inserted.
        int common = Math.min(oldSize, itemsSize);
        if (common > 0) {
            notifyItemRangeChanged(0, common);
        }
        if (itemsSize > oldSize) {
            notifyItemRangeInserted(oldSize, itemsSize - oldSize);
        } else if (oldSize > itemsSize) {
            notifyItemRangeRemoved(itemsSize, oldSize - itemsSize);
        }
    }

    public boolean remove(Object item) {
        int index = mItems.indexOf(item);
        if (index >= 0) {
            mItems.remove(index);
            notifyItemRangeRemoved(index, 1);
        }
        return index >= 0;
    }

    public void replace(int position, Object item) {
        mItems.set(position, item);
        notifyItemRangeChanged(position, 1);
    }

    public int removeItems(int position, int count) {
        // Count is clamped to the items from position onward: with 10 items, removeItems(8, 5)
        // removes 2 and returns 2, and a position at or past the end returns 0 without notifying.
        count = Math.min(count, mItems.size() - position);
        if (count <= 0) {
            return 0;
        }
        for (int i = 0; i < count; i++) {
            // Removing at the same index repeatedly works because later items shift down after
            // each removal.
            mItems.remove(position);
        }
        notifyItemRangeRemoved(position, count);
        return count;
    }

    public void clear() {
        int size = mItems.size();
        if (size == 0) {
            return;
        }
        mItems.clear();
        notifyItemRangeRemoved(0, size);
    }

    public <E> List<E> unmodifiableList() {
        // The cast is unchecked, so the caller chooses E, and elements of another type fail only
        // when read.
        return Collections.unmodifiableList((List<E>) mItems);
    }
}
