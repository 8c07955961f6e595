package com.weldabex.android.ui.main;

// SKELETON: compile-only placeholder for issue 4.
import android.support.v4.app.DialogFragment;

import com.weldabex.android.vo.CategoryView;

public class AddCategoryFragment extends DialogFragment {
    public static AddCategoryFragment newInstance() {
        return new AddCategoryFragment();
    }

    public static AddCategoryFragment newInstance(CategoryView category) {
        return new AddCategoryFragment();
    }
}
