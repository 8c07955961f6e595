/*
 * Binds a category row: a clickable LinearLayout with the category name and a notes-count string.
 * Setting category or notesCount sets a dirty bit and requests a rebind; executeBindings then
 * rewrites only the text views those bits cover. A click passes the current category to the
 * handler's onCategoryClicked, and both are read at click time.
 */
package com.weldabex.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldabex.android.BR;
import com.weldabex.android.ui.main.CategoryListFragment;
import com.weldabex.android.vo.CategoryView;

public class CategoryItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView textCategory;
    @NonNull
    public final android.widget.TextView textNoteCount;
    // variables
    @Nullable
    private CategoryView mCategory;
    @Nullable
    private CategoryListFragment mHandler;
    @Nullable
    private String mNotesCount;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public CategoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 the root LinearLayout, 1 the name TextView, 2 the count TextView; each
        // tag is cleared once picked up.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textCategory = (android.widget.TextView) bindings[1];
        this.textCategory.setTag(null);
        this.textNoteCount = (android.widget.TextView) bindings[2];
        this.textNoteCount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit and falls in every mask in executeBindings, so the
                // first pass sets the listener and both texts.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.category == variableId) {
            setCategory((CategoryView) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((CategoryListFragment) variable);
        }
        else if (BR.notesCount == variableId) {
            // notesCount arrives as a ready-made String; this binding does no number formatting.
            setNotesCount((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategory(@Nullable CategoryView Category) {
        this.mCategory = Category;
        synchronized(this) {
            // Bit 0x1 is in mask 0x9, so only the category name text is refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }
    @Nullable
    public CategoryView getCategory() {
        return mCategory;
    }
    public void setHandler(@Nullable CategoryListFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 is in no mask in executeBindings; the handler is read only when clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public CategoryListFragment getHandler() {
        return mHandler;
    }
    public void setNotesCount(@Nullable String NotesCount) {
        this.mNotesCount = NotesCount;
        synchronized(this) {
            // Bit 0x4 is in mask 0xc, which refreshes only the count text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.notesCount);
        super.requestRebind();
    }
    @Nullable
    public String getNotesCount() {
        return mNotesCount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is bound as an observable field, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the setters' lock keeps bits set during the view updates
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.weldabex.android.vo.CategoryView category = mCategory;
        com.weldabex.android.ui.main.CategoryListFragment handler = mHandler;
        java.lang.String notesCount = mNotesCount;
        java.lang.String categoryName = null;

        // 0x9 is category (0x1) plus invalidate-all (0x8); with a null category, categoryName
        // stays null and that null is what the name text receives.
        if ((dirtyFlags & 0x9L) != 0) {

                if (category != null) {
                    // read category.name
                    categoryName = category.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textCategory, categoryName);
        }
        // Example: setNotesCount("3") alone leaves flags 0x4; 0x4 & 0x9 is zero, so the name is
        // untouched, 0x4 & 0xc is nonzero, so textNoteCount shows "3", and 0x4 & 0x8 is zero, so
        // the listener stays.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textNoteCount, notesCount);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.weldabex.android.ui.main.CategoryListFragment handler = mHandler;
        // category
        com.weldabex.android.vo.CategoryView category = mCategory;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        handlerJavaLangObjectNull = (handler) != (null);
        // handler != null
        if (handlerJavaLangObjectNull) {


            // category may be null if none was set; with a null handler the click is dropped.
            handler.onCategoryClicked(category);
        }
    }
    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CategoryItemBinding>inflate(inflater, com.weldabex.android.R.layout.item_category, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root tag before building the binding.
        return bind(inflater.inflate(com.weldabex.android.R.layout.item_category, null, false), bindingComponent);
    }
    @NonNull
    public static CategoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for item_category is accepted; other views throw a RuntimeException.
        if (!"layout/item_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CategoryItemBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): handler
        flag 2 (0x4L): notesCount
        flag 3 (0x8L): null
    flag mapping end*/
}
