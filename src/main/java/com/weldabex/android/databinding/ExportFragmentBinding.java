/*
 * Wraps the export dialog layout and pushes one text variable into it. setMessage, or setVariable,
 * stores the string, sets bit 0x1, notifies property listeners and schedules a rebind.
 * executeBindings copies and clears the bits under the binding's lock and sets the text when a
 * message change or a full rebind is pending. The constructor maps the tree and calls
 * invalidateAll, so the first pass writes the initial null message.
 */
package com.weldabex.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldabex.android.BR;
import com.weldabex.android.R;

/**
 * Binds the export dialog layout: message feeds the text view; the progress bar is only looked
 * up by id and driven by the fragment.
 */
public class ExportFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The progress bar has no binding expression and takes slot 2, after the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final ProgressBar progressBar;
    // variables
    private String mMessage;

    public ExportFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root at 0, the bound text view at 1 and the progress bar at 2.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag that bind checks; setRootTag then records this binding on
        // the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces pending bits with the full-rebind bit, so the next pass rewrites the
                // text even if message is unchanged.
                mDirtyFlags = 0x2L;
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
        if (BR.message == variableId) {
            // The cast accepts null; a non-String value throws ClassCastException.
            setMessage((String) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout lacks that variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        synchronized(this) {
            // ORed under the lock so the bit survives until executeBindings reads and clears all
            // bits at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        // Only schedules the pass; the text view changes later, when executeBindings runs.
        super.requestRebind();
    }
    @Nullable
    public String getMessage() {
        return mMessage;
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
            // Clearing inside the lock means a setMessage after this point schedules a new pass
            // rather than being lost.
            mDirtyFlags = 0;
        }
        // Example: setMessage("Done") leaves 0x1, and 0x1 & 0x3 is 1, so the text is written;
        // after invalidateAll, 0x2 & 0x3 is 2 and it is written too.
        String message = mMessage;
        // Mask 0x3 is message (0x1) or full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, message);
        }
    }
    // dirty flag: 0x1 message, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ExportFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExportFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates by layout id and returns the binding generated for it,
        // attaching to root only when attachToRoot is true.
        return DataBindingUtil.<ExportFragmentBinding>inflate(inflater, R.layout.fragment_export, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ExportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExportFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and reuses bind so the tag check runs.
        return bind(inflater.inflate(R.layout.fragment_export, null, false), bindingComponent);
    }
    @NonNull
    public static ExportFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExportFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view carrying this layout's marker tag; any other tag throws.
        if (!"layout/fragment_export_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExportFragmentBinding(bindingComponent, view);
    }
}
