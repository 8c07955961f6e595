/*
 * Lists the categories with each one's note count and opens a category's notes on click.
 * onCreateView builds the list with an adapter that shows no rows until data arrives.
 * onActivityCreated observes the view model's categories, swaps in each whole list, refreshes the
 * rows and shows an error text when the list is empty. The options menu opens AddCategoryFragment
 * to add a category.
 */
package com.weldabex.android.ui.main;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.weldabex.android.BoundRecyclerViewAdapter;
import com.weldabex.android.R;
import com.weldabex.android.databinding.CategoryItemBinding;
import com.weldabex.android.databinding.CategoryListFragmentBinding;
import com.weldabex.android.ui.category.CategoryNotesActivity;
import com.weldabex.android.vo.CategoryView;

import java.util.List;

/**
 * The categories with their note counts; a click opens the category's notes, and the menu adds a
 * category.
 */
public class CategoryListFragment extends Fragment {
    private BoundRecyclerViewAdapter mAdapter;
    /**
     * Null until the first emission; the adapter counts 0 rows meanwhile.
     */
    private List<CategoryView> mCategories;
    private CategoryListFragmentBinding mViewBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the add item never shows.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The category picker's menu holds just the add-category item this screen needs.
        inflater.inflate(R.menu.category_picker, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_category) {
            // The dialog writes through the repository itself and reports nothing back to this
            // fragment; the list shows whatever the observed categories emit.
            AddCategoryFragment.newInstance().show(getFragmentManager(), null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = CategoryListFragmentBinding.inflate(inflater, container, false);

        RecyclerView recyclerView = mViewBinding.recyclerViewCategories;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size tells the RecyclerView that content changes do not change its own size, which
        // saves layout passes.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        mAdapter = new BoundRecyclerViewAdapter() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_category;
            }

            @Override
            public LayoutInflater getLayoutInflater() {
                return LayoutInflater.from(getContext());
            }

            @Override
            public void onBindViewHolder(BoundViewHolder holder, int position) {
                CategoryItemBinding binding = (CategoryItemBinding) holder.getBinding();
                CategoryView category = mCategories.get(position);
                binding.setCategory(category);
                // The count is passed twice: once to choose the plural form and once to fill in
                // the number. For example, 1 gives the singular text and 5 the plural one.
                binding.setNotesCount(getResources().getQuantityString(R.plurals.notes_count,
                        category.getNotesCount(), category.getNotesCount()));
                // The row binding gets this fragment as its handler, the receiver of
                // onCategoryClicked.
                binding.setHandler(CategoryListFragment.this);
            }

            @Override
            public int getItemCount() {
                return mCategories == null ? 0 : mCategories.size();
            }
        };
        recyclerView.setAdapter(mAdapter);

        return mViewBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same view model and its data are returned across
        // configuration changes.
        CategoryListViewModel viewModel = ViewModelProviders.of(this).get(CategoryListViewModel.class);
        viewModel.getCategories().observe(this, new Observer<List<CategoryView>>() {
            @Override
            public void onChanged(@Nullable List<CategoryView> categories) {
                // The whole list is replaced and every row is rebound; no per-item change is
                // computed.
                mCategories = categories;
                mAdapter.notifyDataSetChanged();
                // An empty list shows the empty-categories message over the list; any other list
                // hides it.
                if (mCategories.isEmpty()) {
                    mViewBinding.setErrorText(getString(R.string.error_empty_categories));
                    mViewBinding.setShowError(true);
                } else {
                    mViewBinding.setShowError(false);
                }
            }
        });
    }

    public void onCategoryClicked(CategoryView item) {
        Intent intent = new Intent(getContext(), CategoryNotesActivity.class);
        // The whole CategoryView is passed as an extra; it is Parcelable, as AddCategoryFragment's
        // arguments also rely on.
        intent.putExtra(CategoryNotesActivity.EXTRA_CATEGORY, item);
        startActivity(intent);
    }
}
