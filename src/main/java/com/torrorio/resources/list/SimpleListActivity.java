/*
 * Base screen that inflates a list layout, finds its ListView and routes item clicks to the
 * abstract onListItemClick. Subclasses may override getLayoutResId, getHeaderView and
 * getFooterView. These hooks are read during onCreate, so they cannot depend on state that is set
 * later.
 */
package com.torrorio.resources.list;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.torrorio.resources.ResourceIds;

public abstract class SimpleListActivity extends BaseActivity {
    /**
     * Package-private so GenericListActivity can style it; null until onCreate runs.
     */
    ListView listView;

    protected void setListAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    protected abstract void onListItemClick(int position);

    protected int getLayoutResId() {
        return ResourceIds.LayoutIds.activity_list;
    }

    protected View getHeaderView() {
        return null;
    }

    protected View getFooterView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        listView = findViewById(ResourceIds.ViewIds.list);
        View headerView = getHeaderView();
        if (headerView != null) {
            listView.addHeaderView(headerView);
        }
        View footerView = getFooterView();
        if (footerView != null) {
            listView.addFooterView(footerView);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Header rows shift positions, so the header count is subtracted. With one header,
                // tapping the first data row gives 1 - 1 = 0, and tapping the header itself gives
                // -1.
                onListItemClick(position - listView.getHeaderViewsCount());
            }
        });
    }
}
