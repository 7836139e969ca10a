/*
 * Binds a feed header row that shows the current order name on a button and changes the feed's
 * sort order when the button is tapped. For tabs with listType 8, the row shows the all-dynamics
 * label and a top divider. For those tabs a tap opens a PopWindowCircleHomeOrder, placed above or
 * below the button, and turns on a mask on an ancestor CircleTabFragment until the popup is
 * dismissed. For other tabs a tap toggles between the first two order types through postEvent.
 * Both paths post a FeedOrderEvent tagged with the fragment's hash code. binding, context and
 * fragment are inherited from FeedSpecialBaseViewHolder.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.header;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.fragment.CircleTabFragment;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.HolderFeedOrderLayoutBinding;
import com.netease.gl.compfeed.feed.event.FeedOrderEvent;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder;
import com.netease.gl.compfeed.feed.list.dialog.PopWindowCircleHomeOrder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.proto.model.FeedOrderEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicTabInfo;

import tracking.ViewClickTracker;

import java.util.List;

import kotlin.Unit;

public class FeedHeaderOrderHolder extends FeedSpecialBaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedHeaderOrderHolder(ViewGroup parent, GLFragment fragment) {
        super(parent, R.layout.holder_feed_order_layout, fragment);
    }

    public void onBindViewHolder(FeedOrderEntity data, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 41279, new Class[]{FeedOrderEntity.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        ((HolderFeedOrderLayoutBinding) binding).getRoot().setVisibility(View.VISIBLE);
        // Only this case changes the label and the divider; no other branch sets them back.
        if (data.topicTabInfo.listType == 8) {
            ((HolderFeedOrderLayoutBinding) binding).orderTxt.setText(context.getString(R.string.main_home_feed_header_filter_holder_all_dynamics));
            ((HolderFeedOrderLayoutBinding) binding).vTopDivider.setVisibility(View.VISIBLE);
        }
        ((HolderFeedOrderLayoutBinding) binding).orderBtn.setText(data.topicTabInfo.getTopicOrderName());
        // Without order types the button is hidden, so neither tap path can run.
        boolean hasOrder = data.topicTabInfo.hasOrderTypes();
        ((HolderFeedOrderLayoutBinding) binding).orderBtn.setVisibility(hasOrder ? View.VISIBLE : View.GONE);
        ((HolderFeedOrderLayoutBinding) binding).orderBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41288, new Class[]{View.class}, Void.TYPE).isSupported) {
                    TopicTabInfo tabInfo = data.topicTabInfo;
                    if (tabInfo.listType == 8) { //feed 所有动态
                        showOrderPop(data);
                    } else {
                        int[] orders = tabInfo.orderTypes;
                        if (orders != null && orders.length > 0) {
                            int row = tabInfo.orderType;
                            // Toggle: the next position is 1 only when the current order is the
                            // first entry and a second one exists. For example, orders {3,5} with
                            // current 3 gives newOrder 5, and current 5 gives 3. Orders {3} with
                            // current 3 gives position 0, which equals the current order, so no
                            // event is posted.
                            boolean first = orders[0] == row;
                            int pos = first && orders.length > 1 ? 1 : 0;

                            postEvent(tabInfo, pos);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        if (!PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 41284, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            onBindViewHolder((FeedOrderEntity) data, payloads);
        }
    }

    private void showOrderPop(FeedOrderEntity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 41281, new Class[]{FeedOrderEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The button's on-screen rect decides below or above placement and the popup's y position.
        Rect view = new Rect();
        ((HolderFeedOrderLayoutBinding) binding).orderBtn.getGlobalVisibleRect(view);
        PopWindowCircleHomeOrder order = new PopWindowCircleHomeOrder(context);
        TopicTabInfo tabInfo = data.topicTabInfo;
        int[] orderTypes = tabInfo.orderTypes;
        // With no order types, the popup opens without any mode or selection being set.
        if (orderTypes != null && orderTypes.length > 0) {
            int orderType = tabInfo.orderType;
            order.setOrderTypeMode(orderTypes);
            order.setSelectOrderType(orderType);
        }
        // A chosen order type is posted as is. Unlike postEvent, this callback neither compares it
        // with the current order nor stores it under spKey. It returns null in place of Kotlin's
        // Unit.
        order.setClickCallback(integer -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{order, integer}, this, changeQuickRedirect, false, 41286, new Class[]{PopWindowCircleHomeOrder.class, Integer.class}, Unit.class);
            if (result.isSupported) {
                return (Unit) result.result;
            }
            EventbusUtil.post(new FeedOrderEvent(integer, fragment.hashCode()));
            order.dismiss();
            return null;
        });
        // Dismissal in any way removes the background mask.
        order.setOnDismissListener(() -> {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41285, new Class[0], Void.TYPE).isSupported) {
                darkenBackground(false);
            }
        });
        // The popup needs about 180dp. For example, with screenHeight 2000, top 1700 and density
        // 3, the space of 300 is not greater than 540, so the popup opens above at y = 1700 − 540
        // = 1160, 8dp from the right edge.
        boolean moreBottom = ScreenUtil.screenHeight - view.top > DisplayUtil.dip2px(context, 180);
        if (moreBottom) {
            order.showBelow();
            try {
                order.showAtLocation(((HolderFeedOrderLayoutBinding) binding).orderBtn, Gravity.TOP | Gravity.RIGHT, DisplayUtil.dip2px(context, 8), view.bottom + DisplayUtil.dip2px(context, 5));
                // Called after showAtLocation, so the mask stays off if showing throws.
                darkenBackground(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            order.showAbove();
            try {
                order.showAtLocation(((HolderFeedOrderLayoutBinding) binding).orderBtn, Gravity.TOP | Gravity.RIGHT, DisplayUtil.dip2px(context, 8), view.top - DisplayUtil.dip2px(context, 180));
                darkenBackground(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Same choice and save rule as the drop-down holder's postEvent, except that no popup is
     * closed here.
     */
    public void postEvent(TopicTabInfo tab, int position) {
        if (PatchProxy.proxy(new Object[]{tab, new Integer(position)}, this, changeQuickRedirect, false, 41280, new Class[]{TopicTabInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int order = tab.orderType;
        int newOrder = tab.orderTypes[position];
        if (order != newOrder) {
            if (!TextUtils.isEmpty(tab.spKey)) {
                Sdks.serviceCacheSdk.getFeedConfig().put(tab.spKey, position);
            }
            EventbusUtil.post(new FeedOrderEvent(newOrder, fragment.hashCode()));
        }
    }

    private CircleTabFragment findCircleTab(Fragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 41283, new Class[]{Fragment.class}, CircleTabFragment.class);
        if (result.isSupported) {
            return (CircleTabFragment) result.result;
        } else {
            // Starts from the given fragment's parent, so the fragment itself is never checked.
            // The search recurses up the chain and returns null when it reaches a fragment without
            // a parent.
            Fragment parent = fragment.getParentFragment();
            if (parent instanceof CircleTabFragment) {
                return (CircleTabFragment) parent;
            }
            return parent == null ? null : findCircleTab(parent);
        }
    }

    private void darkenBackground(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41282, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CircleTabFragment tabFragment = findCircleTab(fragment);
        // Without a CircleTabFragment ancestor, the popup opens without any mask.
        if (tabFragment != null) {
            tabFragment.setPopupMaskVisibility(visible);
        }
    }
}
