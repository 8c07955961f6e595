/*
 * Shows an alert dialog with a name field that either adds a category or renames the one passed
 * in. The passed CategoryView travels as a Parcelable argument and decides the title, the
 * prefilled text and which repository call the positive button makes. The name is trimmed before
 * it is checked.
 */
package com.weldabex.android.ui.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.weldabex.android.R;
import com.weldabex.android.databinding.AddCategoryFragmentBinding;
import com.weldabex.android.repo.NotesRepository;
import com.weldabex.android.vo.Category;
import com.weldabex.android.vo.CategoryView;

/**
 * Asks for a category name: without a category it adds a new one, with one it renames it. An
 * empty name saves nothing.
 */
public class AddCategoryFragment extends DialogFragment {
    private static final String ARG_CATEGORY = "category";
    private CategoryView mCategory;
    private AddCategoryFragmentBinding mViewBinding;

    public static AddCategoryFragment newInstance() {
        return new AddCategoryFragment();
    }

    /**
     * The category goes in as a Parcelable argument, so it comes back with the fragment when the
     * dialog is recreated.
     */
    public static AddCategoryFragment newInstance(CategoryView category) {
        AddCategoryFragment fragment = new AddCategoryFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments mCategory stays null and the dialog adds a new category.
        if (getArguments() != null) {
            mCategory = getArguments().getParcelable(ARG_CATEGORY);
        }
        mViewBinding = AddCategoryFragmentBinding.inflate(LayoutInflater.from(getContext()));
        if (mCategory != null) {
            mViewBinding.editName.setText(mCategory.getName());
        }

        return new AlertDialog.Builder(getContext())
                .setTitle(mCategory == null ? R.string.action_add_category : R.string.action_rename)
                .setView(mViewBinding.getRoot())
                .setPositiveButton(R.string.category_name_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed first, so a name of only spaces counts as empty.
                        save(mViewBinding.editName.getText().toString().trim());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void save(String name) {
        if (TextUtils.isEmpty(name)) {
            // Returning leaves the repository untouched; the dialog still closes, because a
            // positive button dismisses the alert dialog.
            return;
        }
        if (mCategory == null) {
            Category category = new Category();
            category.setName(name);
            // A new Category gets only its name here.
            NotesRepository.getInstance().addCategory(category);
        } else {
            // A rename passes only the id and the new name, not the whole category.
            NotesRepository.getInstance().save(mCategory.getId(), name);
        }
    }
}
