/*
 * Adds a progress bar and an empty-state text to the generic list screen, using one fixed layout.
 * showLoading clears the items and shows the spinner. setItems hides the spinner, shows the empty
 * text only for a null or empty list, then passes the list on. Both views are looked up in
 * onCreate, so these methods work only after it has run.
 */
package com.torrorio.editor.photo.location.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.common.util.CollectionUtils;
import com.torrorio.resources.list.GenericListActivity;
import com.torrorio.editor.photo.location.R;

import java.util.List;

public abstract class BaseListActivity<T> extends GenericListActivity<T> {
    private ProgressBar progressBar;
    private TextView emptyText;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_simple_list;
    }

    public void setEmptyText(CharSequence emptyText) {
        this.emptyText.setText(emptyText);
    }

    public void setEmptyTextRes(int emptyTextResId) {
        setEmptyText(getString(emptyTextResId));
    }

    public void showLoading() {
        // setItems(null) makes the empty text visible, so the next two lines must show the spinner
        // and hide the text again afterwards.
        setItems(null);
        progressBar.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setItems(List<T> list) {
        progressBar.setVisibility(View.INVISIBLE);
        emptyText.setVisibility(CollectionUtils.isEmpty(list) ? View.VISIBLE : View.INVISIBLE);
        super.setItems(list);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        progressBar = findViewById(R.id.progress);
        emptyText = findViewById(R.id.empty_text);
    }
}
