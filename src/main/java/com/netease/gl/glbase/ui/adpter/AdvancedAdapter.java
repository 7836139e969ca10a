package com.netease.gl.glbase.ui.adpter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A {@link BaseAdapter} whose items are {@link BaseViewHolderData}: each carries its view type, and the
 * holder binds the data inside it; clicks hand on the {@link BaseViewHolderData}.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class AdvancedAdapter extends BaseAdapter<BaseViewHolderData> {

    private AdvancedDelegate specialDelegate;

    public AdvancedAdapter() {
        super(null, null);
    }

    public AdvancedAdapter(List<BaseViewHolderData> dataList, OnItemClickListener listener) {
        super(dataList, listener);
    }

    public AdvancedAdapter(OnItemClickListener listener) {
        super(null, listener);
    }

    /** Appends an item of the view type. */
    public void add(int type, Object data) {
        dataList.add(new BaseViewHolderData(type, data));
    }

    public void add(BaseViewHolderData item) {
        dataList.add(item);
    }

    /** Inserts an item of the view type at the index. */
    public void add(int type, Object data, int index) {
        dataList.add(index, new BaseViewHolderData(type, data));
    }

    /** Removes the first item of the view type. */
    public void removeByType(int type) {
        for (int i = 0; i < dataList.size(); i++) {
            BaseViewHolderData item = dataList.get(i);
            if (item != null && item.getType() == type) {
                dataList.remove(i);
                return;
            }
        }
    }

    /** Removes every item of the view type. */
    public void removeByTypeAll(int type) {
        java.util.Iterator<BaseViewHolderData> it = dataList.iterator();
        while (it.hasNext()) {
            BaseViewHolderData item = it.next();
            if (item != null && item.getType() == type) {
                it.remove();
            }
        }
    }

    /** A delegate asked first for each view type (the empty row, the footer); the types it leaves (null) go to the delegate. */
    public void setSpecialDelegate(AdvancedDelegate delegate) {
        this.specialDelegate = delegate;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = specialDelegate == null ? null : specialDelegate.onCreateViewHolder(parent, viewType);
        return holder != null ? holder : super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public Object getBindData(int position) {
        BaseViewHolderData item = getData(position);
        return item == null ? null : item.getData();
    }
}
