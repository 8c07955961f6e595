/*
 * Wraps a view tree inflated from the category notes screen layout so callers reach the toolbar
 * and the search field as fields. Every inflate and bind overload ends in the constructor, which
 * maps the tree, drops the root's layout tag, records the binding on the root and calls
 * invalidateAll. The scheduled executeBindings then only clears the flag, because no value in the
 * layout comes from an expression; all flag access is under the binding's lock.
 */
package com.weldabex.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.weldabex.android.R;

/**
 * Binds the category notes screen: no variables, only the toolbar and the search field, found by
 * their ids.
 */
public class CategoryNotesActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding expression take the slots after the root.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers fix the indexes read in the constructor: toolbar at 1, search field
        // at 2.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.edit_search, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final EditText editSearch;

    public CategoryNotesActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 and the two id entries; the count must stay one above the
        // highest slot number.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag next stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.editSearch = (EditText) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces any pending flags with the full-rebind bit and then schedules the pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the scheduled executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so no id is applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing in the layout observes a field, so changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound by expression; the pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x1 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static CategoryNotesActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Attaches the inflated tree to root only when attachToRoot is true; root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryNotesActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates by layout id and returns the binding type generated for that
        // layout.
        return DataBindingUtil.<CategoryNotesActivityBinding>inflate(inflater, R.layout.activity_category_notes, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CategoryNotesActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryNotesActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the tree is detached, then bind applies the tag check.
        return bind(inflater.inflate(R.layout.activity_category_notes, null, false), bindingComponent);
    }
    @NonNull
    public static CategoryNotesActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryNotesActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views not inflated from activity_category_notes.
        if (!"layout/activity_category_notes_0".equals(view.getTag())) {
            // Reached for any view whose plain tag is not this layout's marker, for example a view
            // from another layout.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CategoryNotesActivityBinding(bindingComponent, view);
    }
}
