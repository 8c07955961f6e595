/*
 * Binds a note-entry screen layout to three variables: a category string, an address string and a
 * NewNoteFragment handler. Each setter stores its value, sets one bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed. Each string drives a pair of views: one shows the text and is visible when the
 * string is non-null, and the other is visible only when it is null. Two click listeners route
 * back into _internalCallbackOnClick, which forwards to the handler read at click time, and
 * instances come from the static inflate or bind methods, which check the root view's layout tag.
 */
package com.weldabex.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.weldabex.android.BR;
import com.weldabex.android.R;
import com.weldabex.android.ui.addnote.NewNoteFragment;

/**
 * Implements the click-callback listener interface so the two OnClickListener objects made in the
 * constructor can send clicks back here, told apart by their integer source id.
 */
public class NewNoteFragmentBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the four views that are reached by id into slots 7 to 10 of the array that
        // mapBindings fills; slots 0 to 6 hold the bound views assigned in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_title, 7);
        sViewsWithIds.put(R.id.edit_content, 8);
        sViewsWithIds.put(R.id.rating_bar, 9);
        sViewsWithIds.put(R.id.attachments_recycler_view, 10);
    }
    // views
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shows the address text and is visible only while the address is non-null; mboundView3 is
     * visible in the opposite case, so exactly one of the pair shows.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Shows the category text and is visible only while the category is non-null; mboundView6
     * takes its place when the category is null.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    @Nullable
    private String mCategory;
    /**
     * Read only when a click arrives, so a new handler takes effect on the next click; its bit 0x2
     * is in none of the masks executeBindings tests.
     */
    @Nullable
    private NewNoteFragment mHandler;
    @Nullable
    private String mAddress;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Listener with source id 1, attached to mboundView1; a click on it calls the handler's
     * onAddressClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    @NonNull
    public final android.support.v7.widget.RecyclerView attachmentsRecyclerView;
    @NonNull
    public final android.widget.EditText editContent;
    @NonNull
    public final android.widget.EditText editTitle;
    @NonNull
    public final android.widget.RatingBar ratingBar;
    /**
     * Pending-change bits: 0x1 category, 0x2 handler, 0x4 address, 0x8 full refresh. Starting at
     * -1 sets every bit, so hasPendingBindings is true until the constructor's invalidateAll
     * narrows it to 0x8.
     */
    private long mDirtyFlags = -1;

    public NewNoteFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the root's view tree and fills an 11-slot array by layout tag or by the id table
        // above; each cast below relies on those slot numbers matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.attachmentsRecyclerView = (android.support.v7.widget.RecyclerView) bindings[10];
        this.editContent = (android.widget.EditText) bindings[8];
        this.editTitle = (android.widget.EditText) bindings[7];
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Clearing the tag after lookup leaves the view's tag free for other use, while the root
        // keeps its own through setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.ratingBar = (android.widget.RatingBar) bindings[9];
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone is enough: every mask tested in
                // executeBindings (0x8, 0x9, 0xc) contains it.
                mDirtyFlags = 0x8L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls in a row share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR holds the generated ids for category, handler and address; any other id
        // returns false so the caller knows it was not handled.
        if (BR.category == variableId) {
            setCategory((String) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.weldabex.android.ui.addnote.NewNoteFragment) variable);
        }
        else if (BR.address == variableId) {
            setAddress((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategory(@Nullable String Category) {
        this.mCategory = Category;
        synchronized(this) {
            // Bit 0x1 selects the category block (mask 0x9). The field is written before the lock,
            // so the next pass reads the new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }
    @Nullable
    public String getCategory() {
        return mCategory;
    }
    public void setHandler(@Nullable NewNoteFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public NewNoteFragment getHandler() {
        return mHandler;
    }
    public void setAddress(@Nullable String Address) {
        this.mAddress = Address;
        synchronized(this) {
            // Bit 0x4 selects the address blocks (mask 0xc) in the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }
    @Nullable
    public String getAddress() {
        return mAddress;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers zero observed fields, so there is nothing to rebind here and
        // false is returned for any notice.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter running during this pass sets its
            // bit anew and causes another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String category = mCategory;
        int categoryNotNullViewVISIBLEViewGONE = 0;
        int categoryNullViewVISIBLEViewGONE = 0;
        com.weldabex.android.ui.addnote.NewNoteFragment handler = mHandler;
        int addressNotNullViewVISIBLEViewGONE = 0;
        int addressNullViewVISIBLEViewGONE = 0;
        java.lang.String address = mAddress;

        // Runs when the category changed (0x1) or on a full refresh (0x8). For example, category
        // "Work" gives VISIBLE for mboundView5 and GONE for mboundView6, and null gives the
        // reverse.
        if ((dirtyFlags & 0x9L) != 0) {

                // read category == null
                boolean categoryJavaLangObjectNull = (category) == null;
                // read category == null ? true : false
                boolean categoryJavaLangObjectNullBooleanTrueBooleanFalse = categoryJavaLangObjectNull ? true : false;
                // read category != null
                boolean categoryJavaLangObjectNotNull = (category) != (null);
                // read category != null ? true : false
                boolean categoryJavaLangObjectNotNullBooleanTrueBooleanFalse = categoryJavaLangObjectNotNull ? true : false;
                // read category != null ? true : false ? View.VISIBLE : View.GONE
                int categoryJavaLangObjectNotNullBooleanTrueBooleanFalseViewVISIBLEViewGONE = (categoryJavaLangObjectNotNullBooleanTrueBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read category == null ? true : false ? View.VISIBLE : View.GONE
                int categoryJavaLangObjectNullBooleanTrueBooleanFalseViewVISIBLEViewGONE = (categoryJavaLangObjectNullBooleanTrueBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            if((dirtyFlags & 0x9L) != 0) {
                if(categoryJavaLangObjectNotNullBooleanTrueBooleanFalse) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(categoryJavaLangObjectNullBooleanTrueBooleanFalse) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read category != null ? true : false ? View.VISIBLE : View.GONE
                categoryNotNullViewVISIBLEViewGONE = categoryJavaLangObjectNotNullBooleanTrueBooleanFalseViewVISIBLEViewGONE;
                // read category == null ? true : false ? View.VISIBLE : View.GONE
                categoryNullViewVISIBLEViewGONE = categoryJavaLangObjectNullBooleanTrueBooleanFalseViewVISIBLEViewGONE;
        }
        // Runs for an address change (0x4) or a full refresh; addressNull and addressNotNull are
        // always opposite, so one view of the pair is VISIBLE and the other GONE.
        if ((dirtyFlags & 0xcL) != 0) {

                // read address == null
                boolean addressNull = (address) == null;
                // read address != null
                boolean addressNotNull = !addressNull;

            if((dirtyFlags & 0xcL) != 0) {
                if(addressNull) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(addressNotNull) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read address == null ? View.VISIBLE : View.GONE
                addressNullViewVISIBLEViewGONE = ((addressNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read address != null ? View.VISIBLE : View.GONE
                addressNotNullViewVISIBLEViewGONE = ((addressNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listeners never change, so they are attached only on a full refresh and later
        // partial passes skip this.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback4);
            this.mboundView4.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Text and both visibilities are set in the same block, so the pair always reflects
            // the same address value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, address);
            this.mboundView2.setVisibility(addressNotNullViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(addressNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, category);
            this.mboundView5.setVisibility(categoryNotNullViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(categoryNullViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each listener in the constructor: 2 for mCallback5 on
        // mboundView4, 1 for mCallback4 on mboundView1.
        switch(sourceId) {
            case 2: {
                // handler
                com.weldabex.android.ui.addnote.NewNoteFragment handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = (handler) != (null);
                // handler.onCategoryClicked()
                if (handlerJavaLangObjectNull) {
                    // A click while no handler is set is dropped without effect.
                    handler.onCategoryClicked();
                }
                break;
            }
            case 1: {
                // handler
                com.weldabex.android.ui.addnote.NewNoteFragment handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = (handler) != (null);
                // handler.onAddressClicked()
                if (handlerJavaLangObjectNull) {
                    handler.onAddressClicked();
                }
                break;
            }
        }
    }
    @NonNull
    public static NewNoteFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default; this one inflates
        // under root and attaches only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewNoteFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NewNoteFragmentBinding>inflate(inflater, com.weldabex.android.R.layout.fragment_new_note, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewNoteFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewNoteFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the layout tag
        // check still applies.
        return bind(inflater.inflate(com.weldabex.android.R.layout.fragment_new_note, null, false), bindingComponent);
    }
    @NonNull
    public static NewNoteFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewNoteFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view not inflated from fragment_new_note, or one whose root tag was changed, is
        // rejected before the constructor casts its children.
        if (!"layout/fragment_new_note_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewNoteFragmentBinding(bindingComponent, view);
    }
}
