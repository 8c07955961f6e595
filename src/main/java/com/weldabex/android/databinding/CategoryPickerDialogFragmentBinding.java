/*
 * Wraps the category picker layout and pushes two variables into it. The setters, or setVariable,
 * store a value, set its dirty bit, notify property listeners and request a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views those
 * bits cover. The constructor maps four slots and calls invalidateAll, so the first pass sets both
 * visibilities and the error text from the defaults false and null.
 */
package com.weldabex.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldabex.android.BR;
import com.weldabex.android.R;

/**
 * Binds the category picker sheet: a toolbar, then either the category list or the error text,
 * never both, driven by showError; errorText feeds the error view.
 */
public class CategoryPickerDialogFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar carries no expression, so it is found by its id into slot 3.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are the error text and the list, which carry expressions; the toolbar
        // follows at 3, so the constructor maps four slots.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final Toolbar toolbar;
    // variables
    private boolean mShowError;
    private String mErrorText;

    public CategoryPickerDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag that bind checked; setRootTag below then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.list = (RecyclerView) bindings[2];
        this.list.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is the full-rebind bit; both masks in executeBindings include it, so every
                // view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.showError == variableId) {
            // The cast unboxes, so a null or non-Boolean value throws instead of being ignored.
            setShowError((boolean) variable);
        }
        else if (BR.errorText == variableId) {
            setErrorText((String) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable is not in this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowError(boolean ShowError) {
        this.mShowError = ShowError;
        synchronized(this) {
            // ORed under the lock so a bit set by another setter is kept until executeBindings
            // reads and clears all bits together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showError);
        // Only schedules the pass; the views change when executeBindings runs, not during this
        // call.
        super.requestRebind();
    }
    public boolean getShowError() {
        return mShowError;
    }
    public void setErrorText(@Nullable String ErrorText) {
        this.mErrorText = ErrorText;
        synchronized(this) {
            // Example: setErrorText("x") leaves 0x2; in the pass 0x2 & 0x5 is 0, so the
            // visibilities stay, and 0x2 & 0x6 is 2, so the text is set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.errorText);
        super.requestRebind();
    }
    @Nullable
    public String getErrorText() {
        return mErrorText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter called after this point requests a fresh
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean showError = mShowError;
        String errorText = mErrorText;
        int showErrorViewGONEViewVISIBLE = 0;
        int showErrorViewVISIBLEViewGONE = 0;

        // Mask 0x5 is showError (0x1) or full rebind (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
                if ((dirtyFlags & 0x5L) != 0) {
                        dirtyFlags |= showError ? 0x10L : 0x8L;
                                        dirtyFlags |= showError ? 0x40L : 0x20L;
                }
                    // showError true gives list GONE and error VISIBLE, false gives the reverse.
                    showErrorViewGONEViewVISIBLE = showError ? View.GONE : View.VISIBLE;
                    showErrorViewVISIBLEViewGONE = showError ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: setShowError(true) leaves 0x1; 0x1 & 0x5 is 1, so the list becomes GONE and
            // the error text VISIBLE, while 0x1 & 0x6 is 0 and the text is untouched.
            this.list.setVisibility(showErrorViewGONEViewVISIBLE);
            this.mboundView1.setVisibility(showErrorViewVISIBLEViewGONE);
        }
        // Mask 0x6 is errorText (0x2) or full rebind (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, errorText);
        }
    }
    // dirty flag: 0x1 showError, 0x2 errorText, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static CategoryPickerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Attaches the tree to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryPickerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates by layout id and returns the binding type generated for it.
        return DataBindingUtil.<CategoryPickerDialogFragmentBinding>inflate(inflater, R.layout.fragment_category_list_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CategoryPickerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryPickerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and reuses bind so the tag check runs.
        return bind(inflater.inflate(R.layout.fragment_category_list_dialog, null, false), bindingComponent);
    }
    @NonNull
    public static CategoryPickerDialogFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryPickerDialogFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view carrying this layout's marker tag.
        if (!"layout/fragment_category_list_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CategoryPickerDialogFragmentBinding(bindingComponent, view);
    }
}
