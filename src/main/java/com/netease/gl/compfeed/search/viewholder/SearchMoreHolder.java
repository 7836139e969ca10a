/*
 * Provides a one-row "more" entry for search result lists. The text and click handler are set once
 * in the constructor, so rebinding later changes nothing. create inflates
 * item_search_feed_user_more without attaching it and hands the binding to the private
 * constructor. setDividerVisibility is the only way to change the row after creation.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ItemSearchFeedUserMoreBinding;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;

import java.util.List;

public class SearchMoreHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ItemSearchFeedUserMoreBinding mItemSearchFeedUserMoreBinding;

    /**
     * A null or empty title keeps the layout's own text, and a null listener leaves llContent
     * without a click handler.
     */
    private SearchMoreHolder(ItemSearchFeedUserMoreBinding binding, String title, View.OnClickListener clickListener) {
        super(binding.getRoot());
        mItemSearchFeedUserMoreBinding = binding;
        if (!TextUtils.isEmpty(title)) {
            mItemSearchFeedUserMoreBinding.tvContent.setText(title);
        }
        if (clickListener != null) {
            mItemSearchFeedUserMoreBinding.llContent.setOnClickListener(clickListener);
        }
    }

    public static SearchMoreHolder create(Context context, ViewGroup parent, String more, View.OnClickListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, more, listener}, null, changeQuickRedirect, true, 58053, new Class[]{Context.class, ViewGroup.class, String.class, View.OnClickListener.class}, SearchMoreHolder.class);
        if (result.isSupported) {
            return (SearchMoreHolder) result.result;
        }
        // Inflated with attachToRoot false, because the RecyclerView attaches the holder's view
        // itself.
        ItemSearchFeedUserMoreBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_search_feed_user_more, parent, false);
        return new SearchMoreHolder(binding, more, listener);
    }

    @Override
    public void findViews() {

    }

    @Override
    public void onBindViewHolder(Object object, List payloads) {
    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it only to the divider.
     */
    public void setDividerVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 58054, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mItemSearchFeedUserMoreBinding.divider.setVisibility(visibility);
    }
}
