/*
 * Binds a Note and three display strings onto a list-item layout, and routes clicks on its
 * LinearLayout root to a CategoryNotesFragment. Each setter records its value, sets one bit in
 * mDirtyFlags under the lock and requests a rebind. executeBindings snapshots and clears the bits,
 * then updates only the views those bits govern. The click listener is built once in the
 * constructor and attached on a full pass. It reads the current handler and note when a click
 * arrives. The static factories check the root tag before building the binding.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.weldabex.android.BR;
import com.weldabex.android.R;
import com.weldabex.android.ui.category.CategoryNotesFragment;
import com.weldabex.android.vo.Note;

/**
 * Implementing the Listener lets the OnClickListener built in the constructor call back into
 * _internalCallbackOnClick with its source id.
 */
public class CategoryNoteItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final RatingBar mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    /**
     * Built in the constructor with source id 1; it forwards each click on the root to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // variables
    private Note mNote;
    private CategoryNotesFragment mHandler;
    private String mContent;
    private String mAddress;
    private String mDateTime;

    public CategoryNoteItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six bound views in tag order: 0 is the root, 1 the title, 2 the date-time, 3 the rating,
        // 4 the address and 5 the content. The casts below depend on that order.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RatingBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The listener exists before the first pass is requested, so that pass, seeing bit 0x20,
        // can attach it to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 is part of every mask in executeBindings, so a full rebind refreshes all
                // views and reattaches the listener.
                mDirtyFlags = 0x20L;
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
        // Each cast follows the variable's type: a value of the wrong type throws
        // ClassCastException, while null is accepted for every variable here.
        if (BR.content == variableId) {
            setContent((String) variable);
        }
        else
        if (BR.note == variableId) {
            setNote((Note) variable);
        }
        else
        if (BR.dateTime == variableId) {
            setDateTime((String) variable);
        }
        else
        if (BR.handler == variableId) {
            setHandler((CategoryNotesFragment) variable);
        }
        else
        if (BR.address == variableId) {
            setAddress((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable String Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }
    @Nullable
    public String getContent() {
        return mContent;
    }
    /**
     * Bit 0x2 drives the title, the rating and the content view's visibility together; the content
     * text itself comes from setContent.
     */
    public void setNote(@Nullable Note Note) {
        this.mNote = Note;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.note);
        super.requestRebind();
    }
    @Nullable
    public Note getNote() {
        return mNote;
    }
    public void setDateTime(@Nullable String DateTime) {
        this.mDateTime = DateTime;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dateTime);
        super.requestRebind();
    }
    @Nullable
    public String getDateTime() {
        return mDateTime;
    }
    /**
     * No mask in executeBindings tests 0x8, so a new handler updates no view; the click callback
     * simply reads the new value on the next click.
     */
    public void setHandler(@Nullable CategoryNotesFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public CategoryNotesFragment getHandler() {
        return mHandler;
    }
    public void setAddress(@Nullable String Address) {
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so every block of this pass works from the same
        // values.
        String content = mContent;
        com.weldabex.android.vo.Note note = mNote;
        String dateTime = mDateTime;
        CategoryNotesFragment handler = mHandler;
        String address = mAddress;
        String noteTitle = null;
        String noteContent = null;
        boolean noteContentIsEmpty = false;
        boolean noteContentNotEmpty = false;
        int noteRating = 0;
        boolean noteContentNotNull = false;
        int contentViewVISIBLEViewGONE = 0;

        // 0x22 covers a note change or a full rebind. With a null note the title stays null and
        // the rating stays 0.
        if ((dirtyFlags & 0x22L) != 0) {
                    if (note != null) {
                        // read note.title
                        noteTitle = note.getTitle();
                        // read note.content
                        noteContent = note.getContent();
                        // read note.rating
                        noteRating = note.getRating();
                    }
            // 0x80 is marked only when content is non-null, so the next block calls isEmpty only
            // on a real string.
            noteContentNotNull = (noteContent) != (null);
            if((dirtyFlags & 0x22L) != 0) {
                if(noteContentNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
                if (noteContent != null) {
                    // read note.content.isEmpty()
                    noteContentIsEmpty = noteContent.isEmpty();
                }
                // With a null content the 0x80 block is skipped and noteContentNotEmpty stays
                // false.
                noteContentNotEmpty = !noteContentIsEmpty;
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Example: content "abc" gives true. An empty string passes the null check but fails
            // isEmpty, and null content or a null note gives false, so the content view is GONE in
            // both cases.
            boolean contentVisible = ((noteContentNotNull) ? (noteContentNotEmpty) : (false));
            if((dirtyFlags & 0x22L) != 0) {
                if(contentVisible) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // (note.content != null && !note.content.isEmpty()) ? View.VISIBLE : View.GONE
            contentViewVISIBLEViewGONE = ((contentVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listener is set only under the full-rebind bit: on the first pass and again only on
        // later full rebinds.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, noteTitle);
            // The int rating widens to the float that setRating takes.
            this.mboundView3.setRating(noteRating);
            // The content view's visibility follows note.content, while its text, set below under
            // 0x21, follows the separate content variable.
            this.mboundView5.setVisibility(contentViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Date-time and address each have their own bit, so changing one leaves the other
            // views alone.
            TextViewBindingAdapter.setText(this.mboundView2, dateTime);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, address);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, content);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler
        CategoryNotesFragment handler = mHandler;
        // note
        Note note = mNote;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        // With no handler the click does nothing; when a handler is set, a null note is still
        // passed through to it.
        if (handlerJavaLangObjectNull) {

            handler.onNoteClicked(note);
        }
    }
    // dirty flag: 0x1 content, 0x2 note, 0x4 dateTime, 0x8 handler, 0x10 address, 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static CategoryNoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryNoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CategoryNoteItemBinding>inflate(inflater, R.layout.item_category_note, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CategoryNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryNoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.item_category_note, null, false), bindingComponent);
    }
    @NonNull
    public static CategoryNoteItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryNoteItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the view was not inflated from item_category_note, for example a view with
        // no tag at all.
        if (!"layout/item_category_note_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CategoryNoteItemBinding(bindingComponent, view);
    }
}
