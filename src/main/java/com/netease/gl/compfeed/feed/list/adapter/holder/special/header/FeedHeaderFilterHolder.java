/*
 * Shows a feed header row with the current filter's name and, on tap, a popup listing every filter
 * type so the user can pick one. Binding stores the entity's filter list in a field that the
 * popup's adapter and row holders read and change in place, so the header label, the row colors
 * and the selection flags all follow one list. Picking a row marks only that type selected,
 * relabels the header, posts a filter event on the event bus and closes the popup. The holder
 * listens on the bus only between view attach and detach, and closes an open popup when an
 * unauthorized-moment event arrives.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.header;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.HolderFeedFilterLayoutBinding;
import com.netease.gl.compfeed.databinding.HolderFilterLayoutBinding;
import com.netease.gl.compfeed.databinding.PopFilterLayoutBinding;
import com.netease.gl.compfeed.feed.event.FeedMomentFilterEvent;
import com.netease.gl.compfeed.feed.event.FeedMomentUnAuthEvent;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.log.loggers.GlLogger;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.bean.FeedFilterEntity;
import com.netease.gl.servicefeed.feed.model.anno.FeedListFilterType;

import tracking.ViewClickTracker;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedHeaderFilterHolder extends FeedSpecialBaseViewHolder<HolderFeedFilterLayoutBinding, FeedFilterEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first tap and then reused for later taps, together with its binding below.
     */
    private SafePopupWindow popupWindow;
    private PopFilterLayoutBinding popFilterLayoutBinding;

    /**
     * Replaced on every bind. It is shared with FilterAdapter and FilterHolder, which read it and
     * flip its selected flags.
     */
    private List<FeedListFilterType> feedListFilterTypes;
    public FeedHeaderFilterHolder(ViewGroup parent, GLFragment fragment) {
        super(parent, R.layout.holder_feed_filter_layout, fragment);
    }

    @Override
    public void onBindViewHolder(FeedFilterEntity item, List<Object> payloads) {
        // Each method opens with this proxy check; when it reports the call as handled, the method
        // returns or yields the proxied result instead of running its own body.
        if (PatchProxy.proxy(new Object[]{item, payloads}, this, changeQuickRedirect, false, 41256, new Class[]{FeedFilterEntity.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item, a null list and an empty list all hide the header and remove the click
        // listener, so a recycled holder keeps no stale handler.
        if (item != null) {
            feedListFilterTypes = item.filterTypes;

            if (feedListFilterTypes != null && !feedListFilterTypes.isEmpty()) {
                binding.getRoot().setVisibility(View.VISIBLE);
                boolean all = true;
                // The label takes the name of the first selected type and the loop stops there. If
                // no type is selected, the label keeps whatever text it already had.
                for (FeedListFilterType type : feedListFilterTypes) {
                    all = all && type.selected;
                    if (type.selected) {
                        binding.orderTxt.setText(type.name);
                        break;
                    }
                }
                binding.orderBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41260, new Class[]{View.class}, Void.TYPE).isSupported &&
                                fragment instanceof FeedListBaseFragment) {
                            // Taps are ignored while the fragment is refreshing, so no filter can
                            // be picked mid-load. Fragments of other types never open the popup.
                            if (((FeedListBaseFragment) fragment).isRefreshing()) {
                                return;
                            }
                            Rect rect = new Rect();
                            // Screen coordinates of the button's visible area, used by
                            // showOrderPop to place the popup below or above it.
                            binding.orderBtn.getGlobalVisibleRect(rect);
                            showOrderPop(v.getContext(), rect);
                        }
                    }
                });
            } else {
                binding.getRoot().setVisibility(View.GONE);
                binding.orderBtn.setOnClickListener(null);
            }
        } else {
            binding.getRoot().setVisibility(View.GONE);
            binding.orderBtn.setOnClickListener(null);
        }
    }


    private void showOrderPop(Context context, Rect rect) {
        if (PatchProxy.proxy(new Object[]{context, rect}, this, changeQuickRedirect, false, 41257, new Class[]{Context.class, Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        // One-time setup: inflate the content, wrap it in the popup window, make it focusable and
        // dismissable, and give the list a vertical layout manager. Later calls skip this block.
        if (popupWindow == null) {
            popFilterLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_filter_layout,null , false);
            popFilterLayoutBinding.getRoot().measure(0, 0);
            popupWindow = new SafePopupWindow(popFilterLayoutBinding.getRoot());
            // focusable so that the key listener receives the back key
            popFilterLayoutBinding.getRoot().setFocusable(true);
            popFilterLayoutBinding.getRoot().setFocusableInTouchMode(true);

            // The back key closes the popup and is consumed. Other keys pass through.
            popFilterLayoutBinding.getRoot().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(keyCode), event}, this, changeQuickRedirect, false, 41261, new Class[]{View.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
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
            popupWindow.setContentView(popFilterLayoutBinding.getRoot());
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent background is set so the outside-touch setting below can dismiss the
            // window.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            popFilterLayoutBinding.filterList.setLayoutManager(new LinearLayoutManager(context));
        }

        // A fresh adapter on every show, so rows reflect the list and selection from the latest
        // bind.
        popFilterLayoutBinding.filterList.setAdapter(new FilterAdapter());
        // Tapping while the popup is already showing does nothing more, apart from swapping in the
        // new adapter above.
        if (!popupWindow.isShowing()) {
            int screenHeight = ScreenUtil.screenHeight;
            int topBottom = screenHeight - rect.top;
            // The popup opens below the button when more than 220dp of screen lies under the
            // button's top, otherwise above it. Example: screen 2000 px, density 3 (220dp = 660
            // px), button top at 1500 leaves 500 px, so it opens above.
            boolean flag= topBottom > DisplayUtil.dip2px(context, 220);
            if (flag) {
                popFilterLayoutBinding.topTriandle.setVisibility(View.VISIBLE);
                popFilterLayoutBinding.bottomTriandle.setVisibility(View.GONE);
                try {
                    // With TOP|RIGHT gravity the popup sits 20dp in from the right edge, and its
                    // top starts 15dp above the button's bottom, overlapping the button slightly.
                    // The visible top arrow points up at it.
                    popupWindow.showAtLocation(binding.orderBtn, Gravity.TOP|Gravity.RIGHT, DisplayUtil.dip2px(context,20), rect.bottom - DisplayUtil.dip2px(context, 15));
                }catch (Exception ex) {
                    // A failure to show is printed and swallowed, and the arrow visibility set
                    // above stays as it is.
                    ex.printStackTrace();
                }
            } else {
                popFilterLayoutBinding.topTriandle.setVisibility(View.GONE);
                popFilterLayoutBinding.bottomTriandle.setVisibility(View.VISIBLE);
                try {
                    // Placed above: the top is 110dp above the button's top, and the bottom arrow
                    // is visible instead.
                    popupWindow.showAtLocation(binding.orderBtn, Gravity.TOP|Gravity.RIGHT, DisplayUtil.dip2px(context,20), rect.top - DisplayUtil.dip2px(context, 110));
                }catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }
    }

    /**
     * Lists the shared filter types; its size and contents come straight from the outer holder's
     * field.
     */
    public class FilterAdapter extends RecyclerView.Adapter<FilterHolder> {

        FilterAdapter() {
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41264, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return  feedListFilterTypes.size();
        }

        /**
         * Makes the choice exclusive: the type at position becomes selected and every other type
         * is cleared. Example: with three types, position 1 sets the flags to false, true, false.
         * Only the chosen type updates the header label, fires the filter event and logs a click.
         * The code is 2 when its name equals the only-followed type's name and 1 otherwise. A
         * position outside the list clears every flag and posts nothing.
         */
        public void notifyDataChanged(int position){
            if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 41265, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                for (int i = 0; i < feedListFilterTypes.size(); i++) {
                    if (i == position) {
                        feedListFilterTypes.get(i).selected = true;
                        binding.orderTxt.setText(feedListFilterTypes.get(i).name);
                        EventbusUtil.post(new FeedMomentFilterEvent(feedListFilterTypes.get(i)));
                        GlLogger.clk_friends_feed_filter(TextUtils.equals(feedListFilterTypes.get(i).name, FeedListFilterType.ONLY_FOLLOWED.name) ? 2 : 1);
                    } else {
                        feedListFilterTypes.get(i).selected = false;
                    }
                }
                // Rebinds all rows so their text colors follow the new flags.
                notifyDataSetChanged();
            }
        }

        @NonNull
        public FilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 41262, new Class[]{ViewGroup.class, Integer.TYPE}, FilterHolder.class);
            if (result.isSupported) {
                return (FilterHolder) result.result;
            }
            return new FilterHolder(this, DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.holder_filter_layout,parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FilterHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 41263, new Class[]{FilterHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Reads the shared list by position, so the adapter needs the list from the latest
            // bind.
            holder.bindData(feedListFilterTypes.get(position), position);
        }
    }

    public class FilterHolder extends RecyclerView.ViewHolder {
        HolderFilterLayoutBinding filterLayoutBinding;
        FilterAdapter adapter;
        public FilterHolder(FilterAdapter adapter, HolderFilterLayoutBinding layoutBinding){
            super(layoutBinding.getRoot());
            this.adapter = adapter;
            filterLayoutBinding = layoutBinding;
        }

        /**
         * Selected rows use the white color and the rest use the dimmed color, so the current
         * filter stands out.
         */
        public void bindData(FeedListFilterType type, int position) {
            if (!PatchProxy.proxy(new Object[]{type, new Integer(position)}, this, changeQuickRedirect, false, 41268, new Class[]{FeedListFilterType.class, Integer.TYPE}, Void.TYPE).isSupported) {
                filterLayoutBinding.name.setText(type.name);
                filterLayoutBinding.name.setTextColor(SkinUtils.getColor(type.selected ? context : context, type.selected ? R.color.white : R.color.white_alpha_40));
                // The click listener keeps this bind's position. The selection is updated first
                // and the popup closed after, so the header label already shows the new name once
                // the popup goes away.
                filterLayoutBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41269, new Class[]{View.class}, Void.TYPE).isSupported) {
                            adapter.notifyDataChanged(position);
                            popupWindow.dismiss();
                        }
                    }
                });
            }
        }
    }





    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedMomentUnAuthEvent event) {
        // Does nothing if no popup was ever created or if it is hidden.
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41255, new Class[]{FeedMomentUnAuthEvent.class}, Void.TYPE).isSupported && popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onViewAttach() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41253, new Class[0], Void.TYPE).isSupported) {
            super.onViewAttach();
            // Registration is tied to attach and detach, so events reach only holders whose views
            // are on screen.
            EventbusUtil.register(this);
        }
    }

    @Override
    public void onViewDetach() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41254, new Class[0], Void.TYPE).isSupported) {
            super.onViewDetach();
            EventbusUtil.unregister(this);
        }
    }
}
