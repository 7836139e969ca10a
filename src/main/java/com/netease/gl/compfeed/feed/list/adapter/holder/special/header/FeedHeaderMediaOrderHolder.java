/*
 * Binds a full-width header row in a staggered feed that shows the current sort order's name on a
 * button and, when the button is tapped, drops down a two-choice popup for picking another order.
 * The bind step wires the button to showOrderPop. showOrderPop builds the popup the first time and
 * reuses it after that, relabels and recolours its two entries each time it opens, and sends a tap
 * on either entry to postEvent. postEvent saves the chosen index under the tab's spKey and posts a
 * FeedOrderEvent, but only when the order actually changes; it always closes the popup. The
 * binding field is set in findViews and read by every later step.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.header;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.HolderMediaFeedOrderLayoutBinding;
import com.netease.gl.compfeed.databinding.PopOrderLayoutBinding;
import com.netease.gl.compfeed.feed.event.FeedOrderEvent;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.proto.model.FeedOrderEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicTabInfo;

import tracking.ViewClickTracker;

import java.util.List;

public class FeedHeaderMediaOrderHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Row binding, assigned in findViews; the bind and popup code dereference it without a null
     * check.
     */
    private HolderMediaFeedOrderLayoutBinding binding;
    /**
     * Created together with popupWindow on the first showOrderPop call and reused on later
     * openings.
     */
    private PopOrderLayoutBinding popOrderLayoutBinding;
    private SafePopupWindow popupWindow;
    /**
     * Its hashCode tags every FeedOrderEvent posted by postEvent.
     */
    private GLFragment fragment;

    public FeedHeaderMediaOrderHolder(ViewGroup parent, GLFragment fragment) {
        super(parent, R.layout.holder_media_feed_order_layout);
        this.fragment = fragment;
    }

    @Override
    public void findViews() {
        // If the Robust patch proxy reports the call as handled, binding is left unassigned here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41270, new Class[0], Void.TYPE).isSupported) {
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public void onBindViewHolder(FeedOrderEntity data, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 41271, new Class[]{FeedOrderEntity.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forced visible on every bind, whatever state the view had before.
        binding.getRoot().setVisibility(View.VISIBLE);
        boolean hasOrder = data.topicTabInfo.hasOrderTypes();
        binding.orderBtn.setText(data.topicTabInfo.getTopicOrderName());
        // With no order types the button is hidden, so the popup cannot be opened from this row.
        binding.orderBtn.setVisibility(hasOrder ? View.VISIBLE : View.GONE);

        // The listener is replaced on each bind so that it captures the current data's tab info.
        binding.orderBtn.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (!PatchProxy.proxy(new Object[]{data, v}, this, changeQuickRedirect, false, 41277, new Class[]{FeedOrderEntity.class, View.class}, Void.TYPE).isSupported) {
                showOrderPop(v.getContext(), data.topicTabInfo);
            }
        });

        // The row always spans every column of a staggered grid, and setLayoutParams is called
        // only when full span is not already set.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            boolean isFullSpan = ((StaggeredGridLayoutManager.LayoutParams) layoutParams).isFullSpan();
            if (!isFullSpan) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                itemView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        if (!PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 41274, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            // Any data that is not a FeedOrderEntity makes this cast throw ClassCastException.
            onBindViewHolder((FeedOrderEntity) data, payloads);
        }
    }

    private void showOrderPop(Context context, TopicTabInfo tabInfo) {
        if (PatchProxy.proxy(new Object[]{context, tabInfo}, this, changeQuickRedirect, false, 41272, new Class[]{Context.class, TopicTabInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // Lazy one-time setup. The root is measured with UNSPECIFIED specs so that its measured
        // width is ready for the drop-down offset computed below.
        if (popupWindow == null) {
            popOrderLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_order_layout, null, false);
            popOrderLayoutBinding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWindow = new SafePopupWindow(popOrderLayoutBinding.getRoot());

            // The root must be focusable to receive key events; its listener closes the popup on
            // the back key and consumes the event.
            popOrderLayoutBinding.getRoot().setFocusable(true);
            popOrderLayoutBinding.getRoot().setFocusableInTouchMode(true);
            popOrderLayoutBinding.getRoot().setOnKeyListener(new View.OnKeyListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(keyCode), event}, this, changeQuickRedirect, false, 41278, new Class[]{View.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        popupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            popupWindow.setContentView(popOrderLayoutBinding.getRoot());
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // The transparent background together with outside-touchable lets a tap outside the
            // popup close it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }

        // A tap while the popup is already open does nothing.
        if (!popupWindow.isShowing()) {

            String[] orderNames = tabInfo.orderTypeNames;
            // Only the first two names are used. With fewer than two, the labels and colours from
            // the previous opening stay unchanged.
            if (orderNames != null && orderNames.length > 1) {
                popOrderLayoutBinding.top.setText(orderNames[0]);
                popOrderLayoutBinding.bottom.setText(orderNames[1]);

                String topicOrderText = tabInfo.getTopicOrderName();

                // The entry whose name matches the current order is drawn white and the other at
                // 40% white; if neither matches, the colours are left as they were.
                if (TextUtils.equals(topicOrderText, orderNames[0])) {
                    popOrderLayoutBinding.top.setTextColor(SkinUtils.getColor(context, R.color.white));
                    popOrderLayoutBinding.bottom.setTextColor(SkinUtils.getColor(context, R.color.white_alpha_40));
                }

                if (TextUtils.equals(topicOrderText, orderNames[1])) {
                    popOrderLayoutBinding.bottom.setTextColor(SkinUtils.getColor(context, R.color.white));
                    popOrderLayoutBinding.top.setTextColor(SkinUtils.getColor(context, R.color.white_alpha_40));
                }

            }


            // These listeners are set again on every opening so they use this call's tabInfo and
            // context. Index 0 maps to the top entry and 1 to the bottom entry.
            popOrderLayoutBinding.top.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (!PatchProxy.proxy(new Object[]{tabInfo, context, v}, this, changeQuickRedirect, false, 41276, new Class[]{TopicTabInfo.class, Context.class, View.class}, Void.TYPE).isSupported) {
                    postEvent(tabInfo, 0);
                    popOrderLayoutBinding.top.setTextColor(SkinUtils.getColor(context, R.color.white));
                    popOrderLayoutBinding.bottom.setTextColor(SkinUtils.getColor(context, R.color.white_alpha_40));
                }
            });


            popOrderLayoutBinding.bottom.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (!PatchProxy.proxy(new Object[]{tabInfo, context, v}, this, changeQuickRedirect, false, 41275, new Class[]{TopicTabInfo.class, Context.class, View.class}, Void.TYPE).isSupported) {
                    postEvent(tabInfo, 1);
                    popOrderLayoutBinding.bottom.setTextColor(SkinUtils.getColor(context, R.color.white));
                    popOrderLayoutBinding.top.setTextColor(SkinUtils.getColor(context, R.color.white_alpha_40));
                }
            });
            // The x offset is measured from the anchor's left edge. For example, at density 2 a
            // popup 160px wide gets 100 − 160 = −60, which puts its right edge 100px right of the
            // button's left edge; the y offset is −14px, which lifts the popup up.
            int measuredWidth = popOrderLayoutBinding.getRoot().getMeasuredWidth();
            popupWindow.showAsDropDown(binding.orderBtn, DisplayUtil.dip2px(context, 50) - measuredWidth, -DisplayUtil.dip2px(context, 7));
        }
    }


    public void postEvent(TopicTabInfo tab, int position) {
        if (PatchProxy.proxy(new Object[]{tab, new Integer(position)}, this, changeQuickRedirect, false, 41273, new Class[]{TopicTabInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int order = tab.orderType;
        // position indexes orderTypes and comes from the popup as 0 for the top entry or 1 for the
        // bottom entry.
        int newOrder = tab.orderTypes[position];
        // Picking the order that is already active skips both the save and the event.
        if (order != newOrder) {
            if (!TextUtils.isEmpty(tab.spKey)) {
                Sdks.serviceCacheSdk.getFeedConfig().put(tab.spKey, position);
            }
            EventbusUtil.post(new FeedOrderEvent(newOrder, fragment.hashCode()));
        }
        // The popup closes whether or not the order changed.
        popupWindow.dismiss();
    }
}
