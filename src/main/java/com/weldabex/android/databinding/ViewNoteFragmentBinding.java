package com.weldabex.android.databinding;

// SKELETON: compile-only placeholder, to be replaced by the issue that owns this layout.
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


public class ViewNoteFragmentBinding extends ViewDataBinding {
    public android.support.v7.widget.Toolbar toolbar;
    public android.widget.ImageView imageAttachment;
    public void setHandler(com.weldabex.android.ui.viewnote.ViewNoteFragment handler) {
    }
    public void setNote(com.weldabex.android.vo.Note note) {
    }
    public void setDateTime(String dateTime) {
    }
    public void setAddress(String address) {
    }
    public void setHasAttachments(boolean hasAttachments) {
    }
    public ViewNoteFragmentBinding(DataBindingComponent bindingComponent, View root) {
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

    public static ViewNoteFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ViewNoteFragmentBinding>inflate(inflater, com.weldabex.android.R.layout.fragment_view_note, root, attachToRoot);
    }

    public static ViewNoteFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ViewNoteFragmentBinding(bindingComponent, view);
    }
}
