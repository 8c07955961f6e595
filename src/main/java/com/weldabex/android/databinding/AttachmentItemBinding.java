/*
 * Binds an attachment item: a FrameLayout holding an image and a delete ImageButton. The delete
 * button's visibility follows showDeleteButton, and its click calls the handler's
 * onAttachmentDeleteClicked with the current position. Setters set dirty bits and request a
 * rebind, and executeBindings updates only views whose bits are set; handler and position are read
 * at click time, so they change no view.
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
import com.weldabex.android.R;
import com.weldabex.android.ui.addnote.NewNoteFragment;

public class AttachmentItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // image_attachment has no binding expression, so its id is mapped to slot 2 for
        // mapBindings to find it and expose it as imageAttachment.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_attachment, 2);
    }
    // views
    @NonNull
    public final android.widget.ImageView imageAttachment;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageButton mboundView1;
    // variables
    @Nullable
    private NewNoteFragment mHandler;
    @Nullable
    private int mPosition;
    @Nullable
    private boolean mShowDeleteButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public AttachmentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 the root FrameLayout, 1 the delete ImageButton, 2 the image found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageAttachment = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Because mask 0xc includes 0x8, the first pass sets both the listener and the
                // visibility, which with mShowDeleteButton still false is GONE.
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
        if (BR.handler == variableId) {
            setHandler((NewNoteFragment) variable);
        }
        else if (BR.position == variableId) {
            // Unboxing means a null position or showDeleteButton throws NullPointerException here.
            setPosition((Integer) variable);
        }
        else if (BR.showDeleteButton == variableId) {
            setShowDeleteButton((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable NewNoteFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public NewNoteFragment getHandler() {
        return mHandler;
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x2 triggers no view update; position is consumed only by the click callback.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public int getPosition() {
        return mPosition;
    }
    public void setShowDeleteButton(boolean ShowDeleteButton) {
        this.mShowDeleteButton = ShowDeleteButton;
        synchronized(this) {
            // Bit 0x4 falls in mask 0xc, so the next pass resets the button's visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showDeleteButton);
        super.requestRebind();
    }
    public boolean getShowDeleteButton() {
        return mShowDeleteButton;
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
            // Reading and clearing under the setters' lock keeps bits set during the view updates
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.weldabex.android.ui.addnote.NewNoteFragment handler = mHandler;
        int position = mPosition;
        int showDeleteButtonViewVISIBLEViewGONE = 0;
        boolean showDeleteButton = mShowDeleteButton;

        // 0xc is showDeleteButton (0x4) plus invalidate-all (0x8); the 0x10 and 0x20 bits only
        // record the branch taken and are not read again in this method.
        if ((dirtyFlags & 0xcL) != 0) {
            if (showDeleteButton) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

            // api target 1

            if (showDeleteButton) {
                // Computed on every pass, but applied only under the 0xc check below.
                showDeleteButtonViewVISIBLEViewGONE = android.view.View.VISIBLE;
            } else {
                showDeleteButtonViewVISIBLEViewGONE = android.view.View.GONE;
            }

        // Example: setShowDeleteButton(true) alone leaves flags 0x4; 0x4 & 0xc is nonzero, so the
        // button becomes VISIBLE, while 0x4 & 0x8 is zero and the listener is left alone. GONE,
        // not INVISIBLE, also frees the button's space.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.mboundView1.setVisibility(showDeleteButtonViewVISIBLEViewGONE);
        }
        // Only invalidate-all reattaches the listener.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.weldabex.android.ui.addnote.NewNoteFragment handler = mHandler;
        // position
        int position = mPosition;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        handlerJavaLangObjectNull = (handler) != (null);
        // handler != null
        if (handlerJavaLangObjectNull) {



            // position is the value read from mPosition at click time; with a null handler the
            // click is ignored.
            handler.onAttachmentDeleteClicked(position);
        }
    }
    @NonNull
    public static AttachmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AttachmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AttachmentItemBinding>inflate(inflater, com.weldabex.android.R.layout.item_attachment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AttachmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the root tag is checked.
        return bind(inflater.inflate(com.weldabex.android.R.layout.item_attachment, null, false), bindingComponent);
    }
    @NonNull
    public static AttachmentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AttachmentItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root.
        if (!"layout/item_attachment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AttachmentItemBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): position
        flag 2 (0x4L): showDeleteButton
        flag 3 (0x8L): null
        flag 4 (0x10L): showDeleteButton false (View.GONE)
        flag 5 (0x20L): showDeleteButton true (View.VISIBLE)
    flag mapping end*/
}
