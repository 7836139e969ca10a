/*
 * Row for a hot-search circle entry. create inflates the data-binding layout and builds the holder
 * around it. bindData fills in the name and icon, highlights the keyword, installs a click
 * handler, and logs an exposure on every bind. The click handler posts an OpenGameCircleEvent on
 * the event bus and logs the click. bindData relies on the binding and fragment that only the
 * private constructor sets, so rows that get bound come from create.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ItemSearchHotSquareBinding;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.service.sdk.base.event.OpenGameCircleEvent;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class SearchSquareItem extends RecyclerView.ViewHolder {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    private ItemSearchHotSquareBinding mBinding;
    private GLFragment mFragment;

    /**
     * Sets only itemView. The binding, context and fragment stay null.
     */
    public SearchSquareItem(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Static factory. The patch check therefore passes null as the receiver and true as the static
     * flag.
     */
    public static SearchSquareItem create(Context context, ViewGroup parent, GLFragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, parent, fragment}, null,
                changeQuickRedirect, true, 67737,
                new Class[]{Context.class, ViewGroup.class, GLFragment.class}, SearchSquareItem.class);
        if (proxyResult.isSupported) {
            return (SearchSquareItem) proxyResult.result;
        }
        // attachToParent is false because RecyclerView attaches the row itself when it lays it
        // out.
        ItemSearchHotSquareBinding binding = (ItemSearchHotSquareBinding) DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_search_hot_square, parent, false);
        return new SearchSquareItem(binding, fragment);
    }

    private SearchSquareItem(ItemSearchHotSquareBinding binding, GLFragment fragment) {
        super(binding.getRoot());
        mBinding = binding;
        mContext = binding.getRoot().getContext();
        mFragment = fragment;
    }

    public void bindData(String keyWord, AppConfigEntity bean) {
        if (PatchProxy.proxy(new Object[]{keyWord, bean}, this, changeQuickRedirect, false, 67738,
                new Class[]{String.class, AppConfigEntity.class}, void.class).isSupported) {
            return;
        }
        // A null bean returns early. A recycled row then keeps its previous text, icon and click
        // listener.
        if (bean == null) {
            return;
        }
        mBinding.searchSquareTv.setText(bean.getValue());
        GLImageLoader.build(mBinding.ivSearchSquare)
                .displayAvatar(bean.icon)
                .into(mBinding.ivSearchSquare);

        //高亮显示
        if (!TextUtils.isEmpty(keyWord)) {
            // The highlight runs over bean.name with the keyword and is skipped when the keyword
            // is empty.
            SearchMatchHelper.setHighlightDefault(mBinding.searchSquareTv, bean.name, keyWord);
        }

        // The listener is replaced on every bind and captures the current bean, so a recycled row
        // opens the circle it now shows rather than the previous one.
        itemView.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{bean, v}, this, changeQuickRedirect, false, 67739,
                    new Class[]{AppConfigEntity.class, View.class}, void.class).isSupported) {
                return;
            }
            // Sends the circle id with both flags false. Whatever subscribes to this event on the
            // bus does the actual opening.
            EventbusUtil.post(new OpenGameCircleEvent(bean.id, false, false));
            SearchLogHelper.clkSearchImagWord(PageUtils.findPageId(mFragment), Util.d(""), bean.id);
        });

        // Runs on every non-null bind, so a row that scrolls back into view and is rebound logs
        // its exposure again.
        SearchLogHelper.expSearchImagWord(PageUtils.findPageId(mFragment), Util.d(""), bean.id);
    }
}
