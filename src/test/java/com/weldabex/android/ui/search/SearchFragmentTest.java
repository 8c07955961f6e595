/*
 * Robolectric test of the search tab (page 2). It types a query into the search field, idles the
 * looper so the results come in, and reads the result rows through MainScreen, where a row's child
 * 0 is the matching content and child 1 the address. A query with no matches should show the
 * page's message text at child 0 instead.
 */
package com.weldabex.android.ui.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.weldabex.android.InstantTaskExecutorRule;
import com.weldabex.android.R;
import com.weldabex.android.TestData;
import com.weldabex.android.ui.main.MainActivity;
import com.weldabex.android.ui.main.MainScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    @Rule
    public InstantTaskExecutorRule rule = new InstantTaskExecutorRule();

    @Test
    public void findsTheMatchingNotesOrShowsAMessage() {
        String tag = TestData.unique("found");
        // Two notes contain the tag in their content and one does not, so exactly two rows are
        // expected.
        TestData.note("first", "park " + tag, 0, 0, 1000, 1, 2, "Main St");
        TestData.note("second", "lake " + tag, 0, 0, 2000, 1, 2, "Side St");
        TestData.note("other", "nothing here", 0, 0, 3000, 1, 2, "Main St");
        MainActivity activity = MainScreen.start(2);
        EditText search = activity.findViewById(R.id.edit_search);
        ViewGroup page = MainScreen.page(activity, SearchFragment.class);

        // Setting the text runs the search, and idling lets the results reach the list before the
        // rows are read.
        search.setText(tag);
        ShadowLooper.idleMainLooper();
        List<ViewGroup> rows = MainScreen.rows(page);
        assertEquals(2, rows.size());
        // The note created at 2000 is expected first, ahead of the one created at 1000, so results
        // run newest first.
        assertEquals("lake " + tag, MainScreen.text(rows.get(0), 0));
        assertEquals("Side St", MainScreen.text(rows.get(0), 1));

        search.setText(TestData.unique("missing"));
        ShadowLooper.idleMainLooper();
        // Child 0 of the page is the message view, which must become visible when nothing matches.
        assertEquals(View.VISIBLE, page.getChildAt(0).getVisibility());
        assertEquals("No notes match the search", MainScreen.text(page, 0));
    }
}
