/*
 * Binds an error flag and an error message onto a FrameLayout that holds a RecyclerView and an
 * error TextView, and switches which of the two is visible. Each setter stores its value, ORs one
 * bit into mDirtyFlags under the object lock and requests a rebind. executeBindings then takes and
 * clears those bits in one locked step and touches only the views whose bits were set. All static
 * factories end in the constructor, which maps the three views, clears their tags and forces a
 * full first pass.
 */
package com.weldabex.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldabex.android.BR;
import com.weldabex.android.R;

public class CategoryListFragmentBinding extends ViewDataBinding {
    /**
     * Both null, so mapBindings collects only the views tagged for binding, with no included
     * layouts and no extra id-only views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root FrameLayout at slot 0 of the mapped array; only its tag is cleared, and no binding
     * writes to it afterwards.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerViewCategories;
    @NonNull
    public final TextView textError;
    // variables
    private boolean mShowError;
    private String mErrorText;

    public CategoryListFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns the bound views indexed by binding tag number: 0 is the root, 1 is textError and
        // 2 is recyclerViewCategories, so the casts below depend on that order in the layout.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Tags are cleared once mapping is done, so the layout's binding markers do not stay on
        // the views.
        this.mboundView0.setTag(null);
        this.recyclerViewCategories = (RecyclerView) bindings[2];
        this.recyclerViewCategories.setTag(null);
        this.textError = (TextView) bindings[1];
        this.textError.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the field's all-ones initial value with the full-rebind bit, so the first pass
        // sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment, not OR: pending single-variable bits are dropped because 0x4 matches
                // both masks in executeBindings and refreshes every view anyway.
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
        // Variable ids must match the ids passed to notifyPropertyChanged below; any
        // other id returns false so the caller knows it was not applied.
        if (BR.showError == variableId) {
            // Unboxes a Boolean, so passing null for showError throws a NullPointerException.
            setShowError((boolean) variable);
        }
        else
        if (BR.errorText == variableId) {
            setErrorText((String) variable);
        }
        else {
            // An unknown id leaves every field and flag untouched.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Views do not change here; they change only when the scheduled executeBindings runs and sees
     * bit 0x1.
     */
    public void setShowError(boolean ShowError) {
        this.mShowError = ShowError;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showError);
        super.requestRebind();
    }
    public boolean getShowError() {
        return mShowError;
    }
    /**
     * A null message is stored as given and later written to textError as null text.
     */
    public void setErrorText(@Nullable String ErrorText) {
        this.mErrorText = ErrorText;
        synchronized(this) {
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
        // No observable objects are bound, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked step means a setter that races with this pass either
        // lands in this snapshot or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showError = mShowError;
        String errorText = mErrorText;
        int showErrorViewGONEViewVISIBLE = 0;
        int showErrorViewVISIBLEViewGONE = 0;

        // Bit 0x1 (showError) or 0x4 (full rebind) selects the visibility branch, and the two
        // views always receive opposite values.
        if ((dirtyFlags & 0x5L) != 0) {
                if ((dirtyFlags & 0x5L) != 0) {
                        dirtyFlags |= showError ? 0x10L : 0x8L;
                                        dirtyFlags |= showError ? 0x40L : 0x20L;
                }
                    // Example: showError true gives the list GONE and the error VISIBLE. False
                    // gives the reverse, which is also the state before setShowError is first
                    // called, since mShowError starts false.
                    showErrorViewGONEViewVISIBLE = showError ? View.GONE : View.VISIBLE;
                    showErrorViewVISIBLEViewGONE = showError ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.recyclerViewCategories.setVisibility(showErrorViewGONEViewVISIBLE);
            this.textError.setVisibility(showErrorViewVISIBLEViewGONE);
        }
        // Example: after only setErrorText the snapshot is 0x2. 0x2 & 0x5 is 0, so visibility is
        // left alone, while 0x2 & 0x6 is 2, so the text is rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.textError, errorText);
        }
    }
    // dirty flag: 0x1 showError, 0x2 errorText, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static CategoryListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and attaches it to root only when attachToRoot is
        // true.
        return DataBindingUtil.<CategoryListFragmentBinding>inflate(inflater, R.layout.fragment_category_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CategoryListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from one, then goes through
        // the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_category_list, null, false), bindingComponent);
    }
    @NonNull
    public static CategoryListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryListFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root marker, including an untagged view,
        // whose null tag then appears in the message.
        if (!"layout/fragment_category_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CategoryListFragmentBinding(bindingComponent, view);
    }
}
