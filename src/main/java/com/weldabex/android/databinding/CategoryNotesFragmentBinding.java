/*
 * Shows either a RecyclerView of notes or an error TextView inside a FrameLayout, driven by an
 * error flag and an error message. Setters store a value, set one bit in mDirtyFlags under the
 * lock and request a rebind. executeBindings reads and clears those bits together, sets the
 * visibility of both views when the flag or a full rebind is pending, and rewrites the message
 * text when the message or a full rebind is pending. The factories all reach the constructor
 * through a root-tag check or DataBindingUtil.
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

public class CategoryNotesFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final FrameLayout constraintLayout;
    @NonNull
    public final RecyclerView recyclerViewNotes;
    @NonNull
    public final TextView textError;
    // variables
    private boolean mShowError;
    private String mErrorText;

    public CategoryNotesFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three tagged views: slot 0 is the root, 1 is textError and 2 is recyclerViewNotes, and
        // the casts depend on that layout order.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.constraintLayout = (FrameLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.recyclerViewNotes = (RecyclerView) bindings[2];
        this.recyclerViewNotes.setTag(null);
        this.textError = (TextView) bindings[1];
        this.textError.setTag(null);
        setRootTag(root);
        // Requests the first pass with only the full-rebind bit set, replacing the all-ones field
        // initializer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites rather than ORs, since 0x4 already satisfies both masks that
                // executeBindings checks.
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
            // Unboxes a Boolean; null for showError throws a NullPointerException.
            setShowError((boolean) variable);
        }
        else
        if (BR.errorText == variableId) {
            setErrorText((String) variable);
        }
        else {
            // The binding stays unchanged and the caller learns the id was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the flag and marks bit 0x1; the two views swap visibility only on the next
     * executeBindings.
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
    public void setErrorText(@Nullable String ErrorText) {
        // Null is allowed and reaches textError as null text on the next pass.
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
        // Nothing observable is bound, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot-and-clear happens under the same lock the setters use, so no bit set by
            // a setter is lost between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showError = mShowError;
        String errorText = mErrorText;
        int showErrorViewGONEViewVISIBLE = 0;
        int showErrorViewVISIBLEViewGONE = 0;

        // 0x5 is showError or a full rebind; a message-only change skips this block.
        if ((dirtyFlags & 0x5L) != 0) {
                if ((dirtyFlags & 0x5L) != 0) {
                        dirtyFlags |= showError ? 0x10L : 0x8L;
                                        dirtyFlags |= showError ? 0x40L : 0x20L;
                }
                    // Example: showError true hides the notes list and shows the error; false, the
                    // starting value, shows the list and hides the error.
                    showErrorViewGONEViewVISIBLE = showError ? View.GONE : View.VISIBLE;
                    showErrorViewVISIBLEViewGONE = showError ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.recyclerViewNotes.setVisibility(showErrorViewGONEViewVISIBLE);
            this.textError.setVisibility(showErrorViewVISIBLEViewGONE);
        }
        // Example: a full rebind snapshot of 0x4 matches both 0x5 and 0x6, so visibility and text
        // are both written in one pass.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.textError, errorText);
        }
    }
    // dirty flag: 0x1 showError, 0x2 errorText, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static CategoryNotesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryNotesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CategoryNotesFragmentBinding>inflate(inflater, R.layout.fragment_category_notes, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CategoryNotesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryNotesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the notes layout without a parent and hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_category_notes, null, false), bindingComponent);
    }
    @NonNull
    public static CategoryNotesFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryNotesFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not tagged as this layout's root, including one with a null tag, throws, with
        // the tag in the message.
        if (!"layout/fragment_category_notes_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CategoryNotesFragmentBinding(bindingComponent, view);
    }
}
