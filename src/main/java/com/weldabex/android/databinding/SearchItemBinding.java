/*
 * Binds one search result row to a note, an address, a date string and a click handler. Setters
 * store a value, set its bit in a shared dirty mask under the instance lock, notify observers and
 * request a rebind; executeBindings takes and clears the mask and rewrites only the text views
 * whose bits are set. Row clicks go through a single callback into _internalCallbackOnClick, which
 * reads the handler and note at click time. The static inflate and bind methods build instances
 * after checking the root view's tag.
 */
package com.weldabex.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldabex.android.BR;
import com.weldabex.android.R;
import com.weldabex.android.ui.search.SearchFragment;
import com.weldabex.android.vo.Note;

public class SearchItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-update mask under synchronized(this): 1 note, 2 dateTime, 4 handler, 8 address, 16
     * full refresh. No view mask below tests bit 4, because the handler is only read when a click
     * happens.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mItemLayout;
    @NonNull
    private final TextView mNoteContentView;
    @NonNull
    private final TextView mAddressView;
    @NonNull
    private final TextView mDateTimeView;
    @Nullable
    private final View.OnClickListener mCallback;
    @Nullable
    private Note mNote;
    @Nullable
    private String mDateTime;
    @Nullable
    private SearchFragment mHandler;
    @Nullable
    private String mAddress;

    public SearchItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four views by binding index: 0 the row layout, 1 note content, 2 address, 3 date and
        // time; each tag is cleared after lookup.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mItemLayout = (LinearLayout)bindings[0];
        this.mItemLayout.setTag(null);
        this.mNoteContentView = (TextView)bindings[1];
        this.mNoteContentView.setTag(null);
        this.mAddressView = (TextView)bindings[2];
        this.mAddressView.setTag(null);
        this.mDateTimeView = (TextView)bindings[3];
        this.mDateTimeView.setTag(null);
        this.setRootTag(root);
        // One listener for the whole row, created with source id 1, that routes clicks to
        // _internalCallbackOnClick on this binding.
        this.mCallback = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 16 on its own sets off every mask in executeBindings (17, 24, 18 and 16 all contain
            // it), so the first pass also attaches the click listener.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Ids must match those passed to notifyPropertyChanged in the matching setters;
     * unknown ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each cast below throws ClassCastException if the value has the wrong type for its id.
        boolean variableSet = true;
        if(BR.note == variableId) {
            this.setNote((Note)variable);
        } else if(BR.dateTime == variableId) {
            this.setDateTime((String)variable);
        } else if(BR.handler == variableId) {
            this.setHandler((SearchFragment)variable);
        } else if(BR.address == variableId) {
            this.setAddress((String)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Like every setter here, this only records the value and schedules work; the views change in
     * executeBindings.
     */
    public void setNote(@Nullable Note note) {
        this.mNote = note;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.note);
        super.requestRebind();
    }

    @Nullable
    public Note getNote() {
        return this.mNote;
    }

    public void setDateTime(@Nullable String dateTime) {
        this.mDateTime = dateTime;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.dateTime);
        super.requestRebind();
    }

    @Nullable
    public String getDateTime() {
        return this.mDateTime;
    }

    /**
     * A new handler applies from the next click even before the rebind runs, since the click path
     * reads mHandler directly.
     */
    public void setHandler(@Nullable SearchFragment handler) {
        this.mHandler = handler;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Nullable
    public SearchFragment getHandler() {
        return this.mHandler;
    }

    public void setAddress(@Nullable String address) {
        this.mAddress = address;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.address);
        super.requestRebind();
    }

    @Nullable
    public String getAddress() {
        return this.mAddress;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        String noteContent = null;
        long dirtyFlags = 0L;
        synchronized(this) {
            // Taking and zeroing the mask in one lock keeps bits set by setters during this pass
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Note note = this.mNote;
        String dateTime = this.mDateTime;
        SearchFragment handler = this.mHandler;
        String address = this.mAddress;
        // Mask 17 is bits 1 and 16. Example: setNote(n) leaves mask 1; 1 & 17 = 1 so the content
        // is read and written, while 1 & 24 and 1 & 18 are 0, so address and date stay as they
        // were. With a null note, null content is written.
        if((17L & dirtyFlags) != 0L && note != null) {
            noteContent = note.getContent();
        }

        // Only a full refresh attaches the listener; mCallback is final, so attaching it again
        // would change nothing.
        if((16L & dirtyFlags) != 0L) {
            this.mItemLayout.setOnClickListener(this.mCallback);
        }

        if((17L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mNoteContentView, noteContent);
        }

        // 24 is bits 8 and 16; the date check below uses 18, bits 2 and 16.
        if((24L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mAddressView, address);
        }

        if((18L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mDateTimeView, dateTime);
        }

    }

    /**
     * Reads handler and note at click time, not from the last bound values, so setter calls take
     * effect at once. With a null handler the click is dropped; a null note is still passed to
     * onNoteClicked.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        SearchFragment handler = this.mHandler;
        Note note = this.mNote;
        boolean handlerNotNull = false;
        if(handler != null) {
            handlerNotNull = true;
        }

        if(handlerNotNull) {
            handler.onNoteClicked(note);
        }

    }

    @NonNull
    public static SearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; DataBindingUtil inflates item_search_result under
        // root and returns this binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_search_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then sent through bind so the tag check still runs.
        return bind(inflater.inflate(R.layout.item_search_result, null, false), bindingComponent);
    }

    @NonNull
    public static SearchItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/item_search_result_0 is accepted; any other tag, or none,
        // throws RuntimeException showing the tag found.
        if(!"layout/item_search_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new SearchItemBinding(bindingComponent, view);
        }
    }
}
