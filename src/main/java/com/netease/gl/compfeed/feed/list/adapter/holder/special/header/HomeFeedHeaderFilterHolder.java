/*
 * Shows a feed-order header row and, when its order button is tapped, a popup of up to three
 * choices that switch the home page fragment's feed type. Binding sets the header label from the
 * entity entry whose type equals the fragment's current type. The popup and its binding are built
 * on the first tap and reused afterwards, with only the highlight recomputed. Picking a row calls
 * refreshFeedType, reruns updateType so the label follows, and dismisses the popup. Each method
 * first passes the call to PatchProxy and returns early when a patch redirect reports that it
 * handled it.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.header;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.HolderHomeFeedFilterLayoutBinding;
import com.netease.gl.compfeed.databinding.HomePopFilterLayoutBinding;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder;
import com.netease.gl.compfeed.feed.list.sub.home.FeedListHomePageFragment;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.proto.model.HomeFeedOrderEntity;

import tracking.ViewClickTracker;

import java.util.List;

public class HomeFeedHeaderFilterHolder extends FeedSpecialBaseViewHolder<HolderHomeFeedFilterLayoutBinding, HomeFeedOrderEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created together with popupWindow on the first showOrderPop call; until then it is null and
     * updatePopupWindowText does nothing.
     */
    private HomePopFilterLayoutBinding popFilterLayoutBinding;
    /**
     * Null until the first tap; that null check is what decides between building the popup and
     * only refreshing its highlight.
     */
    private SafePopupWindow popupWindow;

    public HomeFeedHeaderFilterHolder(ViewGroup parent, GLFragment fragment) {
        super(parent, com.netease.gl.compfeed.R.layout.holder_home_feed_filter_layout, fragment);
    }

    @Override
    public void onBindViewHolder(HomeFeedOrderEntity orderEntity, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{orderEntity, payloads}, this, changeQuickRedirect, false, 41359, new Class[]{HomeFeedOrderEntity.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entity hides the whole row and drops the click listener, so a recycled holder
        // cannot open the popup for stale data.
        if (orderEntity == null) {
            binding.getRoot().setVisibility(View.GONE);
            binding.orderBtn.setOnClickListener(null);
        } else {
            binding.getRoot().setVisibility(View.VISIBLE);
            // updateType casts fragment without checking, so this guard keeps other fragment types
            // from reaching it.
            if (fragment instanceof FeedListHomePageFragment) {
                updateType();
            }
            binding.orderBtn.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41368, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    showOrderPop(v.getContext());
                }
            });
        }
    }

    private void updatePopupWindowText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resets all three rows to the dimmed colour, then brightens only the row whose type
        // matches the fragment's current type; any other type (none of 116, 117, 118) leaves every
        // row dimmed.
        if (popFilterLayoutBinding != null && fragment instanceof FeedListHomePageFragment) {
            int selectColor = ContextCompat.getColor(context, R.color.white);
            int unSelectColor = ContextCompat.getColor(context, R.color.white_alpha_40);
            popFilterLayoutBinding.top.setTextColor(unSelectColor);
            popFilterLayoutBinding.middle.setTextColor(unSelectColor);
            popFilterLayoutBinding.bottom.setTextColor(unSelectColor);
            int currentType = ((FeedListHomePageFragment) fragment).getCurrentType();
            if (currentType == 116) {
                popFilterLayoutBinding.top.setTextColor(selectColor);
            } else if (currentType == 117) {
                popFilterLayoutBinding.middle.setTextColor(selectColor);
            } else if (currentType == 118) {
                popFilterLayoutBinding.bottom.setTextColor(selectColor);
            }
        }
    }

    private void updateType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads mBindData rather than a parameter, so the label follows whatever entity the holder
        // currently holds.
        if (mBindData == null) {
            return;
        }
        int currentType = ((FeedListHomePageFragment) fragment).getCurrentType();
        List<HomeFeedOrderEntity.HomeFeedOrderInfo> infos = mBindData.getHomeFeedOrderInfos();
        if (infos != null) {
            // The loop does not stop at a match, so if two entries share the current type the last
            // one's content wins; with no match the label keeps its previous text.
            for (HomeFeedOrderEntity.HomeFeedOrderInfo info : infos) {
                if (info != null && info.type == currentType) {
                    binding.orderTxt.setText(info.content);
                }
            }
        }
    }

    private void showOrderPop(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 41361, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // First tap builds the popup; later taps only recompute which row is highlighted, since
        // the texts and layout do not change.
        if (popupWindow == null) {
            popFilterLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_pop_filter_layout, null, false);
            // Measuring with a zero spec (UNSPECIFIED) gives the content's natural size, which is
            // read later to place the popup.
            popFilterLayoutBinding.getRoot().measure(0, 0);
            updatePopupWindowText();
            popFilterLayoutBinding.top.setText(ContextProvider.getGlobalContext().getString(R.string.main_home_feed_header_filter_holder_all_dynamics));
            popFilterLayoutBinding.middle.setText(ContextProvider.getGlobalContext().getString(R.string.main_home_feed_header_filter_holder_original_trend));
            popFilterLayoutBinding.bottom.setText(ContextProvider.getGlobalContext().getString(R.string.main_home_feed_header_filter_holder_reviewing_feed));
            ViewGroup.LayoutParams params = popFilterLayoutBinding.actionContainer.getLayoutParams();
            // The bottom row is shown only when the entity reports isSelf().
            if (mBindData != null && mBindData.isSelf()) {
                popFilterLayoutBinding.bottom.setVisibility(View.VISIBLE);
                params.height = DisplayUtil.dip2px(context, 98);
            } else {
                popFilterLayoutBinding.bottom.setVisibility(View.GONE);
                params.height = DisplayUtil.dip2px(context, 98);
            }
            popFilterLayoutBinding.actionContainer.setLayoutParams(params);

            popupWindow = new SafePopupWindow(popFilterLayoutBinding.getRoot());
            // The root must be focusable for its key listener to receive the back key.
            popFilterLayoutBinding.getRoot().setFocusable(true);
            popFilterLayoutBinding.getRoot().setFocusableInTouchMode(true);
            popFilterLayoutBinding.getRoot().setOnKeyListener(new View.OnKeyListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(keyCode), event}, this, changeQuickRedirect, false, 41369, new Class[]{View.class, int.class, KeyEvent.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // Back closes the popup and consumes the event; any other key is passed on.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        popupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            popupWindow.setContentView(popFilterLayoutBinding.getRoot());
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent background together with outside-touchable and focusable lets a tap
            // outside the popup close it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        } else {
            updatePopupWindowText();
        }

        // Row listeners are reattached on each show that is not already showing; every one
        // refreshes the fragment with its fixed type, updates the label, then dismisses.
        if (!popupWindow.isShowing()) {
            popFilterLayoutBinding.top.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41366, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (fragment instanceof FeedListHomePageFragment) {
                    ((FeedListHomePageFragment) fragment).refreshFeedType(116);
                    updateType();
                }
                popupWindow.dismiss();
            });

            popFilterLayoutBinding.middle.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41365, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (fragment instanceof FeedListHomePageFragment) {
                    ((FeedListHomePageFragment) fragment).refreshFeedType(117);
                    updateType();
                }
                popupWindow.dismiss();
            });

            popFilterLayoutBinding.bottom.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41364, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (fragment instanceof FeedListHomePageFragment) {
                    ((FeedListHomePageFragment) fragment).refreshFeedType(118);
                    updateType();
                }
                popupWindow.dismiss();
            });

            int popWidth = popFilterLayoutBinding.getRoot().getMeasuredWidth();
            int popHeight = popFilterLayoutBinding.getRoot().getMeasuredHeight();

            // Flip the popup above the button when it would run past the bottom of the screen
            int yOffset;
            if (FeedContentUtil.getSingleViewRect(binding.orderBtn).bottom + popHeight >= ScreenUtil.screenHeight) {
                popFilterLayoutBinding.bottomTriandle.setVisibility(View.VISIBLE);
                popFilterLayoutBinding.topTriandle.setVisibility(View.GONE);
                // Shifting up by the popup height plus 50 dp moves it from below the button to
                // above it.
                yOffset = -popHeight - DisplayUtil.dip2px(context, 50);
            } else {
                popFilterLayoutBinding.bottomTriandle.setVisibility(View.GONE);
                popFilterLayoutBinding.topTriandle.setVisibility(View.VISIBLE);
                // A small negative offset pulls the popup up 7 dp so its triangle meets the
                // button.
                yOffset = -DisplayUtil.dip2px(context, 7);
            }
            // The x offset puts the popup's right edge 40 dp right of the button's left edge; at
            // density 3 with popWidth 300 px it is 120 - 300 = -180 px.
            popupWindow.showAsDropDown(binding.orderBtn, DisplayUtil.dip2px(context, 40) - popWidth, yOffset);
        }
    }
}
