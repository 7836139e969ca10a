/*
 * Shows a short list of topic strings through BaseAdapter, keeping at most the first four and
 * rendering each with the same child view holder through PostedTopicDelegate.
 */
package com.netease.gl.compfeed.search.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.search.viewholder.PostedTopicInSearchChildViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PostedTopicInSearchAdapter extends BaseAdapter<String> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Upper bound on shown topics; longer input is cut off, not paged.
     */
    private int MAX_ITEM = 4;
    private String mCurrentSearchKeyword;

    public PostedTopicInSearchAdapter(OnItemClickListener listener) {
        super(new ArrayList<>(), listener);
        setDelegate(new PostedTopicDelegate());
    }

    public void setData(List<String> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 66726, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty input clears the shown topics instead of keeping the previous ones.
        if (data == null || data.size() == 0) {
            dataList.clear();
            notifyDataSetChanged();
            return;
        }

        dataList.clear();

        List<String> tempData = data;

        // e.g. six topics keep indexes 0 to 3; subList is a view of the caller's list, and addAll
        // copies those four entries into dataList.
        if (data.size() > MAX_ITEM) {
            tempData = data.subList(0, MAX_ITEM);
        }

        dataList.addAll(tempData);
        notifyDataSetChanged();
    }

    /**
     * Every data item maps to TOPIC_ITEM, and every holder is a PostedTopicInSearchChildViewHolder
     * whatever the view type.
     */
    public class PostedTopicDelegate extends BaseDelegate {

        private final static int TOPIC_ITEM = 0;

        public static ChangeQuickRedirect changeQuickRedirect;

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 66727, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (result.isSupported) {
                return (BaseViewHolder) result.result;
            }
            return PostedTopicInSearchChildViewHolder.create(parent);
        }

        @Override
        public int getItemViewType(Object data, int postion) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data, new Integer(postion)}, this, changeQuickRedirect, false, 66728, new Class[]{Object.class, Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Casts the untyped data to String and routes to the typed overload, which ignores
            // both arguments and always returns TOPIC_ITEM.
            return getItemViewType((String) data, postion);
        }

        public int getItemViewType(String data, int postion) {
            return TOPIC_ITEM;
        }

    }

}
