/*
 * Base adapter whose view holders carry a data-binding object; subclasses choose the layout per
 * view type and supply the inflater, then bind item data through the holder's binding.
 */
package com.weldabex.android;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BoundRecyclerViewAdapter extends RecyclerView.Adapter<BoundRecyclerViewAdapter.BoundViewHolder> {

    @Override
    public BoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the holder's
        // itemView is the binding's root view.
        ViewDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(viewType), parent, false);
        return new BoundViewHolder(binding);
    }

    @LayoutRes
    public abstract int getLayoutId(int viewType);

    abstract public LayoutInflater getLayoutInflater();

    public class BoundViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding mBinding;

        public BoundViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());

            mBinding = binding;
        }

        public ViewDataBinding getBinding() {
            return mBinding;
        }
    }
}
