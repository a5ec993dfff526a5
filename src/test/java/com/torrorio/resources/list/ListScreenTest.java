/*
 * Checks GenericListActivity through a minimal subclass. WordsActivity supplies a header, a
 * footer, a one-line row adapter and a selection callback. The test shows that items sit between
 * the header and the footer, that a click hands its item to onItemSelected, and that setItems
 * replaces the items, with null leaving none.
 */
package com.torrorio.resources.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torrorio.resources.ResourceIds;
import com.torrorio.resources.util.BindingListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {

    public static class WordsActivity extends GenericListActivity<String> {
        TextView header;
        TextView footer;
        String selected;

        @Override
        protected View getHeaderView() {
            // The created views are kept so the test can check that they are the very objects the
            // list shows.
            return header = new TextView(this);
        }

        @Override
        protected View getFooterView() {
            return footer = new TextView(this);
        }

        @Override
        protected void onItemSelected(String item) {
            selected = item;
        }

        @Override
        protected BindingListAdapter<String> createAdapter() {
            return new BindingListAdapter<String>(this) {
                @Override
                protected void bindView(View view, String item, int position) {
                    // The root of simple_list_item_1 is itself the TextView with id text1.
                    TextView text = findView(view, android.R.id.text1);
                    text.setText(item);
                }

                @Override
                protected int getLayoutResId() {
                    return android.R.layout.simple_list_item_1;
                }
            };
        }
    }

    @Test
    public void itemsShowBetweenHeaderAndFooterAndClicksSelectThem() {
        WordsActivity activity = Robolectric.buildActivity(WordsActivity.class).setup().get();
        ListView list = activity.findViewById(ResourceIds.ViewIds.list);
        activity.setItems(Arrays.asList("one", "two"));
        // The header, two items and the footer make four positions.
        assertEquals(4, list.getCount());
        assertSame(activity.header, list.getAdapter().getView(0, null, list));
        assertSame(activity.footer, list.getAdapter().getView(3, null, list));
        View row = list.getAdapter().getView(2, null, list);
        // Position 2 holds the second item, because the header takes position 0.
        assertEquals("two", ((TextView) row).getText().toString());

        // The click at list position 2 maps back past the header to item "two".
        list.performItemClick(row, 2, 2);
        assertEquals("two", activity.selected);

        activity.setItems(Arrays.asList("three"));
        assertEquals(3, list.getCount());
        activity.setItems(null);
        // null clears the items, and the header and footer remain, which gives 2.
        assertEquals(2, list.getCount());
    }
}
