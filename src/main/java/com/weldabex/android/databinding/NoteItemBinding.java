/*
 * Binds a list-item layout for one note to five variables: a content string, a Note, a date-time
 * string, an address string and a NotesFragment handler. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits and
 * refreshes only the views fed by changed variables. Title, rating and the visibility of the
 * content view come from the Note, while the content text, date-time and address come from the
 * plain string variables. A click on the root view hands the current Note to the handler.
 */
package com.weldabex.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.weldabex.android.BR;

public class NoteItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, all six views are found by layout tag, matching the count of 6 passed
        // to mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.RatingBar mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    @Nullable
    private String mContent;
    @Nullable
    private com.weldabex.android.vo.Note mNote;
    @Nullable
    private String mDateTime;
    @Nullable
    private com.weldabex.android.ui.main.NotesFragment mHandler;
    @Nullable
    private String mAddress;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Pending-change bits: 0x1 content, 0x2 note, 0x4 dateTime, 0x8 handler, 0x10 address, 0x20
     * full refresh. -1 marks everything pending until invalidateAll sets 0x20.
     */
    private long mDirtyFlags = -1;

    public NoteItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RatingBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings (0x20, 0x21, 0x22, 0x24, 0x30) contains
                // 0x20, so this single bit refreshes all views.
                mDirtyFlags = 0x20L;
        }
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
        // An id outside these five leaves variableSet false and stores nothing, so the caller can
        // tell the variable does not belong to this layout.
        if (BR.content == variableId) {
            setContent((String) variable);
        }
        else if (BR.note == variableId) {
            setNote((com.weldabex.android.vo.Note) variable);
        }
        else if (BR.dateTime == variableId) {
            setDateTime((String) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.weldabex.android.ui.main.NotesFragment) variable);
        }
        else if (BR.address == variableId) {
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
    public void setNote(@Nullable com.weldabex.android.vo.Note Note) {
        this.mNote = Note;
        synchronized(this) {
            // Bit 0x2 drives the title, the rating and the content view's visibility through mask
            // 0x22.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.note);
        super.requestRebind();
    }
    @Nullable
    public com.weldabex.android.vo.Note getNote() {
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
    public void setHandler(@Nullable com.weldabex.android.ui.main.NotesFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x8 is in no tested mask, so a new handler updates no view; it is read only when
            // a click arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public com.weldabex.android.ui.main.NotesFragment getHandler() {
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
            // Taking and zeroing the bits under the lock lets a setter called during this pass
            // schedule a fresh pass instead of being lost.
            mDirtyFlags = 0;
        }
        int noteRating = 0;
        boolean noteContentEmpty = false;
        java.lang.String content = mContent;
        com.weldabex.android.vo.Note note = mNote;
        java.lang.String dateTime = mDateTime;
        com.weldabex.android.ui.main.NotesFragment handler = mHandler;
        java.lang.String address = mAddress;
        java.lang.String noteTitle = null;
        java.lang.String noteContent = null;
        int contentViewVISIBLEViewGONE = 0;

        // Runs for a new Note or a full refresh. With a null Note, title and content stay null and
        // the rating 0, so the title is cleared, the rating shows 0 and the content view is
        // hidden.
        if ((dirtyFlags & 0x22L) != 0) {


                if (note != null) {
                    // read note.title
                    noteTitle = note.getTitle();
                    // read note.content
                    noteContent = note.getContent();
                    // read note.rating
                    noteRating = note.getRating();
                }


                // read note.content != null
                boolean noteContentJavaLangObjectNull = (noteContent) != (null);
            // Bit 0x80 goes into the local copy only when the Note's content is non-null, and it
            // gates the isEmpty read below.
            if((dirtyFlags & 0x22L) != 0) {
                if(noteContentJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

		// Because 0x80 is set only by the block above, isEmpty is read only in a pass where the
		// Note changed and its content is non-null.
		if ((dirtyFlags & 0x80L) != 0) {
        
                    if (noteContent != null) {
                        // read note.content.empty
                        noteContentEmpty = noteContent.isEmpty();
                    }
        }
        if ((dirtyFlags & 0x22L) != 0) {
        

                // read note.content != null ? !(note.content.empty) : false
                boolean contentVisible = false;

                // Example: content "abc" gives contentVisible true and VISIBLE, while "" or null
                // gives false and GONE.
                if (noteContent != null) {
                    // read note.content != null ? !(note.content.empty) : false
                    contentVisible = !noteContentEmpty;
                }
            if((dirtyFlags & 0x22L) != 0) {
                if(contentVisible) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read note.content != null ? !(note.content.empty) : false ? View.VISIBLE : View.GONE
                contentViewVISIBLEViewGONE = ((contentVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, noteTitle);
            // getRating yields an int that is widened to the float setRating takes, so 4 becomes
            // 4.0.
            this.mboundView3.setRating(noteRating);
            // Visibility follows note.content, while the text set further down comes from the
            // separate content variable; a pass for a new Note alone leaves that text unchanged.
            this.mboundView5.setVisibility(contentViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dateTime);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, address);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Runs only on a content change (0x1) or a full refresh.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, content);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // note
        com.weldabex.android.vo.Note note = mNote;
        // handler
        com.weldabex.android.ui.main.NotesFragment handler = mHandler;



        // The Note and handler used are those current at click time; sourceId is not checked
        // because mCallback2 is the only listener.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            // The Note is passed even when null; only a missing handler drops the click.
            handler.onNoteClicked(note);
        }
    }
    @NonNull
    public static NoteItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default; this one inflates under
        // root and attaches only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NoteItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NoteItemBinding>inflate(inflater, com.weldabex.android.R.layout.item_note, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NoteItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NoteItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the layout tag check still applies.
        return bind(inflater.inflate(com.weldabex.android.R.layout.item_note, null, false), bindingComponent);
    }
    @NonNull
    public static NoteItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NoteItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view not inflated from item_note, or whose root tag was changed, is rejected before
        // the constructor casts its children.
        if (!"layout/item_note_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NoteItemBinding(bindingComponent, view);
    }
}
