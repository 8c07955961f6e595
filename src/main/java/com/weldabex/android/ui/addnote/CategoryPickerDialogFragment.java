/*
 * Bottom sheet that lists the categories, reports the tapped one to a Listener and then dismisses
 * itself. The binding is made in onCreateView and the adapter in onViewCreated. The ViewModel's
 * categories are observed from onActivityCreated, so the adapter exists before the first list
 * arrives. mCategories is shared by the observer, the adapter and the row click handler. The
 * listener is the target fragment if one is set, otherwise the host activity, and the toolbar's
 * add action opens AddCategoryFragment.
 */
package com.weldabex.android.ui.addnote;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldabex.android.R;
import com.weldabex.android.databinding.CategoryPickerDialogFragmentBinding;
import com.weldabex.android.ui.main.AddCategoryFragment;
import com.weldabex.android.vo.CategoryView;

import java.util.List;

public class CategoryPickerDialogFragment extends BottomSheetDialogFragment implements Toolbar.OnMenuItemClickListener {

    private CategoryPickerViewModel mViewModel;
    private CategoryPickerDialogFragmentBinding mViewBinding;
    private CategoryAdapter mCategoryAdapter;
    /**
     * Latest list from the ViewModel. It stays null until the first update, and getItemCount
     * treats null as zero rows.
     */
    private List<CategoryView> mCategories;
    private Listener mListener;

    public static CategoryPickerDialogFragment newInstance() {
        CategoryPickerDialogFragment fragment = new CategoryPickerDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mViewBinding = CategoryPickerDialogFragmentBinding.inflate(inflater, container, false);
        mViewBinding.toolbar.inflateMenu(R.menu.category_picker);
        mViewBinding.toolbar.setOnMenuItemClickListener(this);
        mViewBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        RecyclerView rv = mViewBinding.list;
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mCategoryAdapter = new CategoryAdapter();
        rv.setAdapter(mCategoryAdapter);

    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Scoped to this fragment, so the same ViewModel and its category LiveData outlive
        // configuration changes.
        mViewModel = ViewModelProviders.of(this).get(CategoryPickerViewModel.class);
        // Observed with this fragment as the lifecycle owner. Each update replaces the list,
        // refreshes every row, and shows or hides the empty-list error through the binding.
        mViewModel.getCategories().observe(this, new Observer<List<CategoryView>>() {
            @Override
            public void onChanged(@Nullable List<CategoryView> categoryViews) {
                mCategories = categoryViews;
                mCategoryAdapter.notifyDataSetChanged();
                if (mCategories.isEmpty()) {
                    mViewBinding.setErrorText(getString(R.string.error_empty_categories));
                    mViewBinding.setShowError(true);
                } else {
                    mViewBinding.setShowError(false);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the target fragment, or the host context if
        // there is none, does not implement Listener.
        Fragment parent = getTargetFragment();
        if (parent != null) {
            mListener = (Listener) parent;
        } else {
            mListener = (Listener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so a row tapped after detach neither calls back nor dismisses the sheet.
        mListener = null;
        super.onDetach();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true only for the add-category item and leaves other items unhandled.
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.action_add_category:
                addNewCategory();
                handled = true;
                break;
            default:
                break;
        }
        return handled;
    }

    private void addNewCategory() {
        AddCategoryFragment addCategoryFragment = AddCategoryFragment.newInstance();
        // Shown through the same fragment manager as this sheet, and this picker is not dismissed.
        addCategoryFragment.show(getFragmentManager(), null);
    }

    public interface Listener {
        void onCategorySelected(CategoryView category);
    }

    private class CategoryAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.text.setText(mCategories.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return (mCategories != null ? mCategories.size() : 0);
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        final TextView text;

        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_category_picker, parent, false));
            text = itemView.findViewById(R.id.text);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // getAdapterPosition is read at tap time, so the reported category matches
                        // the row's current place in mCategories.
                        mListener.onCategorySelected(mCategories.get(getAdapterPosition()));
                        dismiss();
                    }
                }
            });
        }
    }
}
