/*
 * Builds the start screen from a data-bound layout: a three-page ViewPager tied to the tab bar, a
 * search field shown only on the search page, a floating button that opens the add-note screen,
 * and an options menu for the map and settings. Typed text goes straight to the activity-scoped
 * SearchViewModel, and the search page fetches that same instance through the activity. Page
 * positions are shared by PAGE_TITLES, getItem and PAGE_SEARCH, so all three must stay in step.
 */
package com.weldabex.android.ui.main;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.weldabex.android.R;
import com.weldabex.android.databinding.MainActivityBinding;
import com.weldabex.android.ui.addnote.AddNoteActivity;
import com.weldabex.android.ui.mapview.MapViewActivity;
import com.weldabex.android.ui.search.SearchFragment;
import com.weldabex.android.ui.search.SearchViewModel;
import com.weldabex.android.ui.settings.SettingsActivity;

/**
 * The start screen: tabs for all notes, the categories and search. The search text field belongs
 * to this screen and feeds the activity's SearchViewModel, which the search tab observes.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Position of the search page; it must match the third title and the default branch of
     * getItem.
     */
    private static final int PAGE_SEARCH = 2;
    /**
     * Titles by page position; the array length sets both the page count and the offscreen limit.
     */
    private static final int[] PAGE_TITLES = {R.string.tab_notes, R.string.tab_categories, R.string.tab_search};
    private MainActivityBinding mViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar(mViewBinding.toolbar);

        // All three pages stay alive, so the search results survive a switch to another tab.
        mViewBinding.viewPager.setOffscreenPageLimit(PAGE_TITLES.length - 1);
        // FragmentPagerAdapter keeps each created fragment in the fragment manager, so getItem
        // runs only for a position whose fragment it cannot find there.
        mViewBinding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new NotesFragment();
                    case 1:
                        return new CategoryListFragment();
                    // Any position other than 0 or 1 gets the search page; with getCount returning
                    // 3, that is only position 2.
                    default:
                        return new SearchFragment();
                }
            }

            @Override
            public int getCount() {
                return PAGE_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(PAGE_TITLES[position]);
            }
        });
        mViewBinding.tabs.setupWithViewPager(mViewBinding.viewPager);
        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // GONE rather than INVISIBLE, so the hidden field takes no room above the tabs'
                // content.
                mViewBinding.editSearch.setVisibility(position == PAGE_SEARCH ? View.VISIBLE : View.GONE);
            }
        });

        // of(this) scopes the view model to the activity, giving the same instance SearchFragment
        // gets with of(getActivity()).
        final SearchViewModel searchViewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        mViewBinding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each change sends the whole current text, not just the edited part; clearing the
                // field sends "".
                searchViewModel.setSearchQuery(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mViewBinding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AddNoteActivity.class));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handled stays true for the two items handled here; only the superclass fallback can make
        // it false.
        boolean handled = true;
        if (item.getItemId() == R.id.action_map_view) {
            MapViewActivity.start(this);
        } else if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
