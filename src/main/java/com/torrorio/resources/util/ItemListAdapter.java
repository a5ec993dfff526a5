/*
 * Base adapter that keeps a private copy of its item list and supplies count, item lookup and
 * position-based ids; subclasses still supply getView. Changing the list notifies no observers, so
 * callers must call notifyDataSetChanged themselves, as GenericListActivity.setItems does.
 */
package com.torrorio.resources.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<T> extends BaseAdapter {
    private List<T> items;
    protected final LayoutInflater inflater;
    protected final Context appContext;

    public ItemListAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public ItemListAdapter(Context context, List<T> items) {
        // Copying means later changes to the caller's list do not show up in the adapter.
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<T>();
        this.appContext = context.getApplicationContext();
        this.inflater = LayoutInflater.from(context);
    }

    public void clear() {
        items.clear();
    }

    /**
     * A null argument throws only after the list has already been cleared.
     */
    public void replaceItems(List<T> items) {
        clear();
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever the list changes.
        return position;
    }
}
