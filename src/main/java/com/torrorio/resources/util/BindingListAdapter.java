/*
 * Adapter that reuses row views. getView inflates getLayoutResId only when no convertView is
 * offered, then lets the subclass fill the row through bindView. findView caches child lookups in
 * the row's tag, so subclasses must not put their own tag on row views.
 */
package com.torrorio.resources.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BindingListAdapter<T> extends ItemListAdapter<T> {

    public BindingListAdapter(Context context) {
        super(context);
    }

    public BindingListAdapter(Context context, List<T> items) {
        super(context, items);
    }

    protected <O extends View> O findView(View container, int viewId) {
        return ViewFinder.findView(container, viewId);
    }

    protected abstract void bindView(View view, T item, int position);

    protected abstract int getLayoutResId();

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(getLayoutResId(), parent, false);
        }
        T item = getItem(position);
        bindView(view, item, position);
        return view;
    }
}
