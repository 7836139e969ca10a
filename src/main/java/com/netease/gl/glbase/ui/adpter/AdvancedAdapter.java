package com.netease.gl.glbase.ui.adpter;

import java.util.List;

/**
 * A {@link BaseAdapter} whose items are {@link BaseViewHolderData}: each carries its view type, and the
 * holder binds the data inside it; clicks hand on the {@link BaseViewHolderData}.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class AdvancedAdapter extends BaseAdapter<BaseViewHolderData> {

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

    @Override
    public Object getBindData(int position) {
        BaseViewHolderData item = getData(position);
        return item == null ? null : item.getData();
    }
}
