package com.weldabex.android.databinding;

// SKELETON: compile-only placeholder, to be replaced by the issue that owns this layout.
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


public class CategoryPickerDialogFragmentBinding extends ViewDataBinding {
    public android.support.v7.widget.Toolbar toolbar;
    public android.support.v7.widget.RecyclerView list;
    public void setErrorText(String errorText) {
    }
    public void setShowError(boolean showError) {
    }
    public CategoryPickerDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    public static CategoryPickerDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<CategoryPickerDialogFragmentBinding>inflate(inflater, com.weldabex.android.R.layout.fragment_category_list_dialog, root, attachToRoot);
    }

    public static CategoryPickerDialogFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        return new CategoryPickerDialogFragmentBinding(bindingComponent, view);
    }
}
