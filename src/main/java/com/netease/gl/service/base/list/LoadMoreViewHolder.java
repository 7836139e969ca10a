/*
 * Renders a list footer row from a FooterEntity: styleType picks the tip's height and the text and
 * background colors, and statusType picks the text, whether the tip or the loading indicator
 * shows, and what a tap does. The text comes from the entity for its status first, falling back to
 * the built-in strings of getFooterText. Taps reach the rest of the list only through the event
 * bus, posting an event keyed by the entity's hashCode, and then switch the footer to its loading
 * look at once. The constructor fixes the defaults that each bind starts from.
 */
package com.netease.gl.service.base.list;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.netease.gl.glbase.ui.adpter.AdapterViewHolder;
import com.netease.gl.glbase.ui.nuptboyzhb.PullUpLoadingView;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.event.LoadMoreFragmentEvent;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity;
import com.netease.gl.servicefeed.feed.event.feed.OpenForumEvent;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 通用的loadmoreviewholder
 *
 */
public class LoadMoreViewHolder extends AdapterViewHolder<FooterEntity> {
    protected TextView tip;
    protected View loadingLayout;
    protected View rootView;
    protected PullUpLoadingView loading;
    /**
     * Pixel height of the tip used when styleType sets none, read from a dimension resource in the
     * constructor.
     */
    protected int defaultHeight;
    /**
     * Starting text color for each bind; styles 0, 1 and 2 replace it.
     */
    protected int defaultTipTextColor;
    /**
     * Transparent unless styleType 0, 2 or 3 sets a background.
     */
    protected int defaultBackgroundColor;

    public LoadMoreViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_comm_load_more);
        defaultHeight = parent.getContext().getResources().getDimensionPixelSize(R.dimen.feed_load_more_text_height);
        defaultTipTextColor = parent.getContext().getResources().getColor(R.color.textColorSecondary);
        defaultBackgroundColor = Color.TRANSPARENT;
    }

    /**
     * 设置默认TipText颜色
     */
    public void setDefaultTipTextColor(int defaultTipTextColor) {
        // Only read during binding, so the new color shows on the next onBindViewHolder and not on
        // the row already drawn.
        this.defaultTipTextColor = defaultTipTextColor;
    }

    @Override
    public void findViews() {
        // The views found here are used without null checks in onBindViewHolder and
        // setLoadingVisiable, so this must run before any bind.
        tip = (TextView) itemView.findViewById(R.id.custom_txt);
        loading = (PullUpLoadingView)itemView.findViewById(R.id.cust);
        loadingLayout = itemView.findViewById(R.id.loading_layout);
        rootView = itemView.findViewById(R.id.rl_root);
    }

    /**
     * The container and the indicator are toggled together so that the indicator is never left
     * visible inside a hidden layout.
     */
    private void setLoadingVisiable(boolean visiable){
        loadingLayout.setVisibility(visiable ? View.VISIBLE : View.GONE);
        loading.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     * Fallback text when the entity has none for a status; status 2 parses its resource as HTML
     * with the holder's context, other known statuses read plain strings from the global context,
     * and any other value, such as 0 or 1, gives an empty string.
     */
    public CharSequence getFooterText(int statusType) {
        CharSequence text;
        switch (statusType) {
            case 2:
                text = Html.fromHtml(context.getString(R.string.to_set_up));
                break;
            case 3:
                text = ContextProvider.getGlobalContext().getString(R.string.main_load_more_view_holder_the_system_is_busy__please_try_again_);
                break;
            case 4:
                text = ContextProvider.getGlobalContext().getString(R.string.main_load_more_view_holder_click_pull_up_to_load_more);
                break;
            case 5:
                text = ContextProvider.getGlobalContext().getString(R.string.main_load_more_view_holder_no_more_search_results);
                break;
            case 6:
                text = ContextProvider.getGlobalContext().getString(R.string.main_load_more_view_holder_there_s_nothing_more_);
                break;
            case 7:
                text = ContextProvider.getGlobalContext().getString(R.string.main_load_more_view_holder_no_more_recommendations__enter_discussion_area_);
                break;
            case 8:
                text = ContextProvider.getGlobalContext().getString(R.string.main_game_circle_load_more_view_holder_all_loaded_);
                break;
            default: {
                text = "";
            }
        }
        return text;
    }

    @Override
    public void onBindViewHolder(FooterEntity data, List<Object> payloads) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // In a staggered grid the footer is made full span so it stretches across all columns
        // instead of filling one cell.
        if(params instanceof StaggeredGridLayoutManager.LayoutParams ){
            ((StaggeredGridLayoutManager.LayoutParams)params).setFullSpan(true);
        }
        int height = defaultHeight;
        int tipTextColor = this.defaultTipTextColor;
        int backgroundColor = this.defaultBackgroundColor;
        switch (data.styleType) {
            case 0:
                // Style 0 gives a 90 dp tip with the text color at 30 percent alpha, where (int)
                // (0.3 * 255) truncates 76.5 to 76.
                height = DisplayUtil.dip2px(context, 90);
                tipTextColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.gl_color_text_333333), (int) (0.3 * 255));
                backgroundColor = SkinUtils.getColor(context, R.color.gl_color_bg_F9F9F9);
                break;
            case 1:
                tipTextColor = SkinUtils.getColor(context, R.color.gl_color_text_A3A3A3);
                break;
            case 2:
                height = DisplayUtil.dip2px(context, 90);
                tipTextColor = SkinUtils.getColor(context, R.color.gl_color_text_A3A0AC);
                backgroundColor = SkinUtils.getColor(context, R.color.gl_color_bg_game_FFFFFF);
                break;
            case 4:
                // A height of 0 hides the tip text while keeping the row in the list.
                height = 0;
                break;
            case 3:
                backgroundColor = SkinUtils.getColor(context, R.color.gl_color_bg_game_FFFFFF);
                break;
        }

        tip.setTextColor(tipTextColor);
        rootView.setBackgroundColor(backgroundColor);
        ViewGroup.LayoutParams params1 = tip.getLayoutParams();
        // Layout params are only reassigned when the height changes, so binding a row that already
        // has the right height triggers no new layout pass.
        if (params1.height != height) {
            params1.height = height;
            tip.setLayoutParams(params1);
        }

        // Entity text wins when it is non-empty; an empty or null value falls back to
        // getFooterText, and the null check after that keeps setText from receiving null.
        CharSequence tipText = data.getTextWithType(data.statusType);
        if (TextUtils.isEmpty(tipText)) {
            tipText = getFooterText(data.statusType);
        }
        tipText = tipText == null?"":tipText;
        switch (data.statusType){
            case 3:
            case 4:
                tip.setVisibility(View.VISIBLE);
                setLoadingVisiable(false);
                tip.setText(tipText);
                // Statuses 3 and 4 make the whole row tappable to retry: a tap posts the load
                // event and shows the loading indicator without waiting for any reply.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventbusUtil.post(new LoadMoreFragmentEvent(data.hashCode));
                        tip.setVisibility(View.GONE);
                        setLoadingVisiable(true);
                    }
                });
                break;
            case 2:
                tip.setVisibility(View.VISIBLE);
                setLoadingVisiable(false);
                tip.setText(tipText);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Status 2 only retries when the network is available; otherwise it starts
                        // an activity instead, and the tip stays visible.
                        if(NetworkUtil.isNetAvailable(context)) {
                            EventbusUtil.post(new LoadMoreFragmentEvent(data.hashCode));
                            tip.setVisibility(View.GONE);
                            setLoadingVisiable(true);
                        }else{
                            context.startActivity(new Intent(Util.d("")));
                        }
                    }
                });
                break;
            // Status 1 shows only the loading indicator and sets no text or click handling.
            case 1:
                tip.setVisibility(View.GONE);
                setLoadingVisiable(true);
                break;
            case 5:
            case 6:
            case 8:
                tip.setVisibility(View.VISIBLE);
                setLoadingVisiable(false);
                tip.setText(tipText);
                // Final statuses clear any listener left from an earlier bind of this recycled
                // holder, so tapping them does nothing.
                itemView.setOnClickListener(null);
                break;
            case 7:
                tip.setVisibility(View.VISIBLE);
                setLoadingVisiable(false);
                tip.setText(tipText);
                // Status 7 keeps showing its text after a tap, since the tap only posts an open
                // forum event and does not switch to loading.
                itemView.setOnClickListener(view -> {
                    EventbusUtil.post(new OpenForumEvent(data.hashCode));
                });
                break;
        }
    }
}
