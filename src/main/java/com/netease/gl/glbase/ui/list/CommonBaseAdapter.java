/*
 * Turns a table of view types into data-binding layouts and view holders for a RecyclerView, and
 * serves items from a list it is given. The constructor reads the table once into a SparseArray
 * keyed by view type. onCreateViewHolder inflates the mapped layout, builds the holder by
 * reflection and falls back to onCreateViewHolderII. Bind, attach and detach callbacks reach only
 * holders that are BaseViewHolder or IViewAttachable.
 */
package com.netease.gl.glbase.ui.list;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.xcrash.Util;

import java.lang.reflect.Constructor;
import java.util.List;

public abstract class CommonBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int DEFAULT_VIEW_TYPE = 0;

    protected List<T> mData;
    /**
     * Maps a view type to a (layout resource, holder class) pair. It stays null when
     * getViewHolderMapData returns null, and every view type then goes to the fallback.
     */
    protected SparseArray<Pair<Integer, Class>> mViewHolderMap;
    protected LayoutInflater mLayoutInflater;

    public CommonBaseAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        // This abstract call runs inside the superclass constructor, before a subclass's own field
        // initializers, so an implementation cannot rely on its instance fields. Null rows are
        // skipped, and a repeated view type keeps the last row.
        Object[][] data = getViewHolderMapData();
        if (data != null) {
            mViewHolderMap = new SparseArray<>();
            for (Object[] row : data) {
                if (row != null) {
                    mViewHolderMap.put((Integer) row[0], new Pair<Integer, Class>((Integer) row[1], (Class) row[2]));
                }
            }
        }
    }

    // rows: [Integer viewType, Integer layoutRes, Class viewHolderClass]
    public abstract Object[][] getViewHolderMapData();

    /**
     * Fallback for view types missing from the table or whose holder reflection could not build; a
     * null return leads to an error log.
     */
    public RecyclerView.ViewHolder onCreateViewHolderII(ViewGroup parent, int viewType) {
        return null;
    }

    @CallSuper
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        final Pair<Integer, Class> item = (null != mViewHolderMap ? mViewHolderMap.get(viewType) : null);
        if (null != item) {
            // attachToRoot is false because RecyclerView adds the item view itself.
            ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, item.first, parent, false);
            viewHolder = getViewHolder(item.second, binding);
        }
        if (null == viewHolder) {
            viewHolder = onCreateViewHolderII(parent, viewType);
        }
        if (null == viewHolder) {
            // The unmatched view type is appended to the logged message.
            Log.e(CommonBaseAdapter.this.getClass().getName(), Util.d("") + viewType);
        }
        return viewHolder;
    }

    // Tries the first public constructor with (adapter, binding), then (binding), then (adapter class, binding).
    private RecyclerView.ViewHolder getViewHolder(Class clazz, ViewDataBinding binding) {
        RecyclerView.ViewHolder result = null;
        try {
            Constructor[] constructors = clazz.getConstructors();
            if (constructors.length > 0) {
                // A first constructor with other parameters throws inside newInstance, and the
                // stack trace is printed before the next attempt.
                result = (RecyclerView.ViewHolder) constructors[0].newInstance(this, binding);
                if (null != result) {
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // getConstructor matches parameter types exactly, so this needs a constructor declared
            // with the runtime class of the binding. Failures here and below are ignored silently.
            Constructor bindingConstructor = clazz.getConstructor(binding.getClass());
            if (!bindingConstructor.isAccessible()) {
                bindingConstructor.setAccessible(true);
            }
            result = (RecyclerView.ViewHolder) bindingConstructor.newInstance(binding);
            if (null != result) {
                return result;
            }
        } catch (Exception e) {
        }

        try {
            // getClass() is the concrete adapter subclass, so the holder must declare that exact
            // type.
            Constructor adapterConstructor = clazz.getConstructor(getClass(), binding.getClass());
            if (!adapterConstructor.isAccessible()) {
                adapterConstructor.setAccessible(true);
            }
            result = (RecyclerView.ViewHolder) adapterConstructor.newInstance(this, binding);
            if (null != result) {
                return result;
            }
        } catch (Exception e) {
        }

        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof BaseViewHolder) {
            BaseViewHolder h = (BaseViewHolder) viewHolder;
            h.position = position;
            h.bindData(position);
        }
    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getDataItem(final int position) {
        T result = null;
        // Null when no list is set or position is at or past the end.
        if (mData != null && position < mData.size()) {
            result = mData.get(position);
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @CallSuper
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).attached = true;
        }
        if (holder instanceof IViewAttachable) {
            ((IViewAttachable) holder).onViewAttachedToWindow();
        }
    }

    @CallSuper
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).attached = false;
        }
        if (holder instanceof IViewAttachable) {
            ((IViewAttachable) holder).onViewDetachedFromWindow();
        }
    }
}
