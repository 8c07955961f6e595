/*
 * Holds the views of the note screen, found by index in the inflated layout, and keeps five
 * variables. Each setter marks one bit of mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the lock and writes only the views whose bits are set: note
 * content and rating, date, address and the attachment image's visibility. Clicks and rating
 * changes come back through five callback objects, each built with a source id, into the two
 * _internalCallback methods, which pass them on to the handler. The static inflate and bind
 * methods build instances from the fragment_view_note layout, and bind checks the root view's tag
 * first.
 */
package com.weldabex.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnRatingBarChangeListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldabex.android.BR;
import com.weldabex.android.R;
import com.weldabex.android.ui.viewnote.ViewNoteFragment;
import com.weldabex.android.vo.Note;

/**
 * Binds the view-note layout: content, date, rating and address of one note, the attachment image
 * shown only when there are attachments, and the clicks and rating changes sent to the handler.
 */
public class ViewNoteFragmentBinding extends ViewDataBinding
        implements OnClickListener.Listener, OnRatingBarChangeListener.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings gets nothing to resolve for
     * them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The toolbar and the map container carry no expression; they take slots 9 and 10 after
        // the bound views 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.map_container, 10);
    }
    // views
    @NonNull
    public final android.widget.ImageView imageAttachment;
    @NonNull
    public final android.widget.FrameLayout mapContainer;
    @NonNull
    public final android.widget.RatingBar ratingBar;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * These views have no id in the layout and are reached only by binding index: 0 is the root, 1
     * the content, 2 the date, 5 the address, and 6 to 8 the three buttons.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Button 6 goes through callback 3 (copy address), 7 through callback 4 (directions) and 8
     * through callback 5 (map).
     */
    @NonNull
    private final android.widget.Button mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;
    // variables
    @Nullable
    private ViewNoteFragment mHandler;
    /**
     * Source of the content text and the rating; while it is null the text is cleared and the
     * rating set to 0.
     */
    @Nullable
    private Note mNote;
    @Nullable
    private String mDateTime;
    @Nullable
    private String mAddress;
    /**
     * Decides whether imageAttachment is VISIBLE or GONE; it starts false until a value is set.
     */
    private boolean mHasAttachments;
    // listeners
    @Nullable
    private final android.widget.RatingBar.OnRatingBarChangeListener mCallback10;
    /**
     * The callbacks are final and built once in the constructor, so they only need attaching on a
     * full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    /**
     * Casts the 11 slots found by mapBindings into fields, so a view from another layout would
     * fail these casts. Each view's tag is cleared once mapBindings has read it. The 0 passed to
     * super means no observable fields are tracked, which matches onFieldChange always returning
     * false.
     */
    public ViewNoteFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.imageAttachment = (android.widget.ImageView) bindings[4];
        this.imageAttachment.setTag(null);
        this.mapContainer = (android.widget.FrameLayout) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.ratingBar = (android.widget.RatingBar) bindings[3];
        this.ratingBar.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[9];
        // Ties this binding to the root view so DataBindingUtil can find it from that view later.
        setRootTag(root);
        // listeners: the ids come back as sourceId in the _internalCallback methods
        mCallback10 = new OnRatingBarChangeListener(this, 1);
        mCallback11 = new OnClickListener(this, 2);
        mCallback12 = new OnClickListener(this, 3);
        mCallback13 = new OnClickListener(this, 4);
        mCallback14 = new OnClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit; every mask in executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so setters called
        // in a row before it runs share one pass.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, including right after construction; only
     * executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id to the typed setter and returns false for an id that matches none of the
     * five. A value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((ViewNoteFragment) variable);
        }
        else if (BR.note == variableId) {
            setNote((Note) variable);
        }
        else if (BR.dateTime == variableId) {
            setDateTime((String) variable);
        }
        else if (BR.address == variableId) {
            setAddress((String) variable);
        }
        else if (BR.hasAttachments == variableId) {
            // Unboxing throws if a null Boolean is passed for hasAttachments.
            setHasAttachments((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, set its bit under the lock, notify
     * listeners of that property id, then ask for a rebind. This way executeBindings finds the new
     * value together with its bit.
     */
    public void setHandler(@Nullable ViewNoteFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No view reads the handler; the callbacks look it up when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public ViewNoteFragment getHandler() {
        return mHandler;
    }
    /**
     * Bit 0x2 refreshes the content text and the rating. The note is read again in full and not
     * watched, so edits inside the same Note object show only after another setNote or a full
     * rebind.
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
    /**
     * Bit 0x4 refreshes only the date text at index 2; null clears it.
     */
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
     * Bit 0x8 refreshes only the address text at index 5.
     */
    public void setAddress(@Nullable String Address) {
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }
    @Nullable
    public String getAddress() {
        return mAddress;
    }
    /**
     * Bit 0x10 refreshes only the image visibility.
     */
    public void setHasAttachments(boolean HasAttachments) {
        this.mHasAttachments = HasAttachments;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.hasAttachments);
        super.requestRebind();
    }
    public boolean getHasAttachments() {
        return mHasAttachments;
    }

    /**
     * No observable fields are registered, so there is no field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes a snapshot of the flags and variables first, then computes values and writes views
     * block by block. Each block runs when its variable's bit or the full-rebind bit 0x20 is set.
     * For example, after setDateTime alone the flags are 0x4, so only the 0x24 block runs and the
     * date text is the one view touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Note note = mNote;
        String dateTime = mDateTime;
        String address = mAddress;
        boolean hasAttachments = mHasAttachments;
        String noteContent = null;
        int noteRating = 0;
        int hasAttachmentsViewVISIBLEViewGONE = 0;

        // Mask 0x22 is note (0x2) or full rebind. With a null note, content stays null and the
        // rating 0.
        if ((dirtyFlags & 0x22L) != 0) {
                if (note != null) {
                    // read note.content
                    noteContent = note.getContent();
                    // read note.rating
                    noteRating = note.getRating();
                }
        }
        // Mask 0x30 is hasAttachments or a full rebind; the visibility computed here is written in
        // the 0x30 block further down.
        if ((dirtyFlags & 0x30L) != 0) {
            if((dirtyFlags & 0x30L) != 0) {
                if(hasAttachments) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read hasAttachments ? View.VISIBLE : View.GONE
                hasAttachmentsViewVISIBLEViewGONE = ((hasAttachments) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Content and rating are written together because both depend on the single note bit.
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, noteContent);
            // The adapter sets the rating only when it differs, so a stored rating coming back
            // from the database does not fire the listener again.
            RatingBarBindingAdapter.setRating(this.ratingBar, noteRating);
        }
        // Mask 0x24 is dateTime or a full rebind.
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, dateTime);
        }
        // Listeners are attached only on a full rebind, because the callback objects never change.
        if ((dirtyFlags & 0x20L) != 0) {
            // With a null inverse listener the view never writes ratings back into the note;
            // changes reach the handler only through mCallback10.
            RatingBarBindingAdapter.setListeners(this.ratingBar, mCallback10,
                    (android.databinding.InverseBindingListener) null);
            this.imageAttachment.setOnClickListener(mCallback11);
            this.mboundView6.setOnClickListener(mCallback12);
            this.mboundView7.setOnClickListener(mCallback13);
            this.mboundView8.setOnClickListener(mCallback14);
        }
        // GONE also takes the image out of the layout, so its click listener cannot fire while it
        // is hidden.
        if ((dirtyFlags & 0x30L) != 0) {
            this.imageAttachment.setVisibility(hasAttachmentsViewVISIBLEViewGONE);
        }
        // Mask 0x28 is address or a full rebind.
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, address);
        }
    }
    // callback impls
    /**
     * Reads the handler at change time; with no handler the change is ignored.
     */
    @Override
    public final void _internalCallbackOnRatingChanged(int sourceId , android.widget.RatingBar callbackArg_0, float callbackArg_1, boolean callbackArg_2) {
        // handler
        ViewNoteFragment handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = (handler) != (null);
        // sourceId is not checked because mCallback10 is the only rating listener; callbackArg_1
        // is the new rating and callbackArg_2 tells whether the user made the change.
        if (handlerJavaLangObjectNull) {
            // handler.onRatingChanged(rating, fromUser)
            handler.onRatingChanged(callbackArg_1, callbackArg_2);
        }
    }
    /**
     * Reads handler and address at click time, so later setters take effect without rebinding.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler
        ViewNoteFragment handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = (handler) != (null);
        // With no handler, every click is dropped before the switch.
        if (!handlerJavaLangObjectNull) {
            return;
        }
        // sourceId is the number given to each OnClickListener in the constructor: 2 is the image,
        // 3 copy, 4 directions and 5 map. Any other id does nothing.
        switch(sourceId) {
            case 2: {
                // handler.onImageClicked()
                handler.onImageClicked();
                break;
            }
            // The address passed on is the value last set, which may be null.
            case 3: {
                // address
                String address = mAddress;
                // handler.onCopyClicked(address)
                handler.onCopyClicked(address);
                break;
            }
            case 4: {
                // handler.onDirectionClicked()
                handler.onDirectionClicked();
                break;
            }
            case 5: {
                // handler.onViewMapClicked()
                handler.onViewMapClicked();
                break;
            }
        }
    }
    /**
     * Uses the app-wide default DataBindingComponent.
     */
    @NonNull
    public static ViewNoteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewNoteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, attaching the view to root
        // only when attachToRoot is true.
        return DataBindingUtil.<ViewNoteFragmentBinding>inflate(inflater, R.layout.fragment_view_note, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewNoteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewNoteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the tag check still applies to the
        // detached view.
        return bind(inflater.inflate(R.layout.fragment_view_note, null, false), bindingComponent);
    }
    @NonNull
    public static ViewNoteFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewNoteFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views not inflated from fragment_view_note, whose slots the constructor casts
        // by index.
        if (!"layout/fragment_view_note_0".equals(view.getTag())) {
            // The message carries the tag found, which helps tell which layout was passed in.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewNoteFragmentBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): note
        flag 2 (0x4L): dateTime
        flag 3 (0x8L): address
        flag 4 (0x10L): hasAttachments
        flag 5 (0x20L): null
        flag 6 (0x40L): hasAttachments false (View.GONE)
        flag 7 (0x80L): hasAttachments true (View.VISIBLE)
    flag mapping end*/
}
