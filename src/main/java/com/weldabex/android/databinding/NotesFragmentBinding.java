/*
 * Shows either the notes list or an error message, driven by two bound values: an error flag and
 * the message text. Each setter stores its value, sets a bit in a shared dirty mask under the
 * instance lock, notifies observers and requests a rebind. executeBindings then takes and clears
 * the mask in one locked step and updates only the views whose bits are set. The static inflate
 * and bind methods build instances, and bind first checks the root view's tag.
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

public class NotesFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-update mask, read and written only under synchronized(this): bit 1 is showError, bit
     * 2 is errorText, bit 4 asks for a full refresh.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout constraintLayout;
    @NonNull
    public final RecyclerView recyclerViewNotes;
    @NonNull
    public final TextView textError;
    @Nullable
    private String mErrorText;
    @Nullable
    private boolean mShowError;

    /**
     * Pulls the three views out of the inflated layout by binding index (0 root frame, 1 error
     * text, 2 list), clears each one's tag, then marks everything dirty so the first pass sets
     * every view.
     */
    public NotesFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.constraintLayout = (FrameLayout)bindings[0];
        this.constraintLayout.setTag(null);
        this.recyclerViewNotes = (RecyclerView)bindings[2];
        this.recyclerViewNotes.setTag(null);
        this.textError = (TextView)bindings[1];
        this.textError.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone matches both masks in executeBindings: 4 & 5 = 4 and 4 & 6 = 4, so both
            // visibility and text are rewritten.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids must match the ids the setters pass to notifyPropertyChanged; any
        // other id returns false so the caller can try another binding.
        if(BR.showError == variableId) {
            // A null value here is unboxed to boolean and throws NullPointerException.
            this.setShowError((Boolean)variable);
        } else if(BR.errorText == variableId) {
            this.setErrorText((String)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * The views do not change here; they change when executeBindings runs for the rebind this
     * requests.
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
     * No observable fields are tracked (the super constructor was given 0), so there is no field
     * change to react to.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copying and zeroing the mask inside one lock means a setter called during this pass sets
     * bits for the next pass instead of losing them.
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
        // Mask 5 is bits 1 and 4. Example: setShowError(true) on a bound view leaves mask 1, and 1
        // & 5 = 1, so the text becomes VISIBLE and the list GONE, while 1 & 6 = 0 leaves the
        // message alone.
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

            // The list and the error text are always opposite: showError true gives list GONE
            // and text VISIBLE, false gives the reverse.
            recyclerVisibility = showError ? View.GONE : View.VISIBLE;
        }

        // Without this guard the zero defaults, which equal View.VISIBLE, would show both views
        // whenever only the message changed.
        if((5L & dirtyFlags) != 0L) {
            this.recyclerViewNotes.setVisibility(recyclerVisibility);
            this.textError.setVisibility(textErrorVisibility);
        }

        // Mask 6 is bits 2 and 4; errorText goes to the adapter as is, null included.
        if((6L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textError, errorText);
        }

    }

    @NonNull
    public static NotesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and lets DataBindingUtil inflate fragment_notes
        // under root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NotesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_notes, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NotesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NotesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then passed through bind so the root tag is still checked.
        return bind(inflater.inflate(R.layout.fragment_notes, null, false), bindingComponent);
    }

    @NonNull
    public static NotesFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NotesFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/fragment_notes_0 is accepted; any other tag, or none, throws
        // RuntimeException naming the tag.
        if(!"layout/fragment_notes_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new NotesFragmentBinding(bindingComponent, view);
        }
    }
}
