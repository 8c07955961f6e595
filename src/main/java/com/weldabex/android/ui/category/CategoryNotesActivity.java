/*
 * Shows the notes of one category, passed in the launching intent, and forwards every edit of the
 * search box to the hosted fragment as a query. On creation it reuses a fragment already in the
 * container, such as one restored after a rotation, and only builds and commits a new one when
 * none is found.
 */
package com.weldabex.android.ui.category;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;

import com.weldabex.android.R;
import com.weldabex.android.databinding.CategoryNotesActivityBinding;
import com.weldabex.android.vo.CategoryView;

public class CategoryNotesActivity extends AppCompatActivity {
    public static final String EXTRA_CATEGORY = "category";
    private CategoryNotesActivityBinding mViewBinding;
    private CategoryNotesFragment mNotesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_category_notes);
        setSupportActionBar(mViewBinding.toolbar);

        // Only used to build a new fragment; a restored fragment keeps the category from its own
        // arguments.
        CategoryView categoryView = getIntent().getParcelableExtra(EXTRA_CATEGORY);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mNotesFragment =
                (CategoryNotesFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Adding unconditionally would stack a second fragment on top of the one the fragment
        // manager restored.
        if (mNotesFragment == null) {
            mNotesFragment = CategoryNotesFragment.newInstance(categoryView);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, mNotesFragment)
                    .commit();
        }

        mViewBinding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (mNotesFragment != null) {
                    // Each keystroke passes the whole current text of the box, not just the
                    // changed part.
                    mNotesFragment.setSearchQuery(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to whichever screen started this one instead of a declared parent
        // activity.
        finish();
        return true;
    }
}
