/*
 * Typed list screen built on SimpleListActivity. A subclass supplies a BindingListAdapter through
 * createAdapter and receives the clicked item through onItemSelected. onCreate styles the list and
 * then creates and installs the adapter, so setItems and click handling work only after onCreate
 * has run.
 */
package com.torrorio.resources.list;

import android.os.Bundle;
import android.widget.ListAdapter;

import com.torrorio.resources.ResourceIds;
import com.torrorio.resources.util.BindingListAdapter;

import java.util.List;

public abstract class GenericListActivity<T> extends SimpleListActivity {

    private BindingListAdapter<T> adapter;

    @Override
    protected final void setListAdapter(ListAdapter adapter) {
        super.setListAdapter(adapter);
    }

    protected abstract void onItemSelected(T item);

    /**
     * A null list empties the adapter; in either case the view is then told to redraw.
     */
    protected void setItems(List<T> items) {
        if (items == null) {
            adapter.clear();
        } else {
            adapter.replaceItems(items);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onListItemClick(int position) {
        onItemSelected(adapter.getItem(position));
    }

    protected abstract BindingListAdapter<T> createAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView.setSelector(ResourceIds.DrawableIds.bg_list_item);
        listView.setDivider(getDrawable(ResourceIds.DrawableIds.divider_horizontal));
        adapter = createAdapter();
        setListAdapter(adapter);
    }
}
