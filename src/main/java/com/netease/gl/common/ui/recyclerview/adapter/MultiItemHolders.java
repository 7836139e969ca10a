package com.netease.gl.common.ui.recyclerview.adapter;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.gl.common.ui.recyclerview.holder.RecyclerViewHolder;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * The view types of a multi-item adapter: for each, its layout and the RecyclerViewHolder class
 * that binds it; one holder is made per item key (by the class's constructor that takes the
 * adapter) and kept for that item.
 */
final class MultiItemHolders {

    private final RecyclerView.Adapter adapter;
    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<Class<? extends RecyclerViewHolder>> holderClasses = new SparseArray<>();
    private final SparseArray<Map<String, RecyclerViewHolder>> holders = new SparseArray<>();

    MultiItemHolders(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    void addItemType(int type, int layoutResId, Class<? extends RecyclerViewHolder> holderClass) {
        layouts.put(type, layoutResId);
        holderClasses.put(type, holderClass);
        holders.put(type, new HashMap<String, RecyclerViewHolder>());
    }

    int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    @SuppressWarnings("unchecked")
    void convert(BaseViewHolder baseHolder, Object item, String key, int position, boolean isScrolling) {
        int viewType = baseHolder.getItemViewType();
        Map<String, RecyclerViewHolder> typeHolders = holders.get(viewType);
        if (typeHolders == null) {
            return;
        }
        RecyclerViewHolder holder = typeHolders.get(key);
        if (holder == null) {
            holder = create(holderClasses.get(viewType));
            if (holder == null) {
                return;
            }
            typeHolders.put(key, holder);
        }
        baseHolder.recyclerViewHolderWeakReference = new java.lang.ref.WeakReference<>(holder);
        holder.convert(baseHolder, item, position, isScrolling);
    }

    private RecyclerViewHolder create(Class<? extends RecyclerViewHolder> holderClass) {
        for (Constructor<?> constructor : holderClass.getDeclaredConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length == 1 && types[0].isInstance(adapter)) {
                try {
                    constructor.setAccessible(true);
                    return (RecyclerViewHolder) constructor.newInstance(adapter);
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
