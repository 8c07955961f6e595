/*
 * Switches the search screen between its result list and an error message, using two bound values:
 * an error flag and the message text. Setters store a value, set a bit in a shared dirty mask
 * under the instance lock, notify observers and request a rebind. executeBindings later takes and
 * clears the mask atomically and touches only the views whose bits are set. Instances come from
 * the static inflate and bind methods, and bind checks the root view's tag first.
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

public class SearchFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits guarded by synchronized(this): 1 for showError, 2 for errorText, 4 for a full refresh.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mConstraintLayout;
    @NonNull
    private final TextView mTextErrorView;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private String mErrorText;
    @Nullable
    private boolean mShowError;

    public SearchFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three bound views by index: 0 root frame, 1 error text, 2 result list; their tags are
        // cleared after lookup and invalidateAll then forces the first full pass.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mConstraintLayout = (FrameLayout)bindings[0];
        this.mConstraintLayout.setTag(null);
        this.mTextErrorView = (TextView)bindings[1];
        this.mTextErrorView.setTag(null);
        this.recyclerView = (RecyclerView)bindings[2];
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 4 is contained in both masks used below (4 & 5 = 4, 4 & 6 = 4), so a full refresh
            // rewrites the text and both visibilities.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter call until executeBindings zeroes the mask.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids must match those given to notifyPropertyChanged in the setters; unknown ids
        // return false.
        if(BR.showError == variableId) {
            // Unboxing a null Boolean here throws NullPointerException.
            this.setShowError((Boolean)variable);
        } else if(BR.errorText == variableId) {
            this.setErrorText((String)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Only records the flag and schedules work; visibility changes in executeBindings.
     */
    public void setShowError(boolean showError) {
        this.mShowError = showError;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.showError);
        super.requestRebind();
    }

    public boolean getShowError() {
        return this.mShowError;
    }

    public void setErrorText(@Nullable String errorText) {
        this.mErrorText = errorText;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.errorText);
        super.requestRebind();
    }

    @Nullable
    public String getErrorText() {
        return this.mErrorText;
    }

    /**
     * No observable fields are registered (0 passed to the super constructor), so no field ever
     * reports a change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Mask is read and cleared in one lock so bits set by a setter during this pass survive for
     * the next pass.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String errorText = null;
        boolean showError = false;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int textErrorVisibility = 0;
        int recyclerVisibility = 0;
        showError = this.mShowError;
        errorText = this.mErrorText;
        // Mask 5 covers bits 1 and 4. Example: setShowError(false) leaves mask 1; 1 & 5 = 1, so
        // the error text becomes GONE and the list VISIBLE.
        if((5L & dirtyFlags) != 0L) {
            if((5L & dirtyFlags) != 0L) {
                if(showError) {
                    dirtyFlags |= 16L | 64L;
                } else {
                    dirtyFlags |= 8L | 32L;
                }
            }

            if(showError) {
                textErrorVisibility = View.VISIBLE;
            } else {
                textErrorVisibility = View.GONE;
            }

            // showError true hides the list (GONE) and shows the text (VISIBLE); false does
            // the reverse.
            recyclerVisibility = showError ? View.GONE : View.VISIBLE;
        }

        // Mask 6 covers bits 2 and 4, so only a message change or a full refresh rewrites the
        // text; null is passed through unchanged.
        if((6L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mTextErrorView, errorText);
        }

        // Guarded so a text-only change does not apply the zero defaults, which equal
        // View.VISIBLE, to both views.
        if((5L & dirtyFlags) != 0L) {
            this.mTextErrorView.setVisibility(textErrorVisibility);
            this.recyclerView.setVisibility(recyclerVisibility);
        }

    }

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent; DataBindingUtil inflates fragment_search
        // under root and returns this binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then routed through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.fragment_search, null, false), bindingComponent);
    }

    @NonNull
    public static SearchFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must be tagged layout/fragment_search_0; anything else, including no tag,
        // throws RuntimeException showing the tag found.
        if(!"layout/fragment_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new SearchFragmentBinding(bindingComponent, view);
        }
    }
}
