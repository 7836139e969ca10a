/*
 * Builds a fixed-height placeholder card entirely in code. A background container holds a
 * full-width button pinned to its bottom, and above it a column with an icon and a one-line tip,
 * centered in the space left over. Every constructor path runs initView once to create these
 * children. bindData then connects the button to the forum screen for the given content's app
 * config. Until bindData runs with non-null content and config, the button has no click listener.
 */
package com.netease.gl.compfeed.feed.list.adapter.item.glogview;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.detail.activity.GameForumActivity;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdGlogData;

import tracking.ViewClickTracker;

public class ItemGlogEmptyView extends RelativeLayout {
    private TextView actionView;

    private TextView tipView;
    private ImageView imageView;

    public ItemGlogEmptyView(Context context) {
        this(context, null);
    }

    public ItemGlogEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemGlogEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    /**
     * This API 21 constructor calls initView itself instead of chaining to the three-argument one,
     * so the children are still built exactly once.
     */
    @TargetApi(21)
    public ItemGlogEmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);

    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.ll_feed_ad_glog_empty_bg));
        // The inner container is full width and fixed at 308.5dp, converted to pixels for this
        // screen; the outer view's own size is left to its parent.
        addView(relativeLayout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 308.5f)));

        actionView = new TextView(context);
        // The generated id is required because the icon column is placed ABOVE this button by id;
        // without an id that rule could not refer to it.
        actionView.setId(View.generateViewId());
        actionView.setBackground(ContextCompat.getDrawable(context, R.drawable.se_common_button));
        actionView.setIncludeFontPadding(false);
        actionView.setGravity(Gravity.CENTER);
        // With a single argument, setTextSize takes the value in scaled pixels (sp), so 18 follows
        // the user's font-size setting.
        actionView.setTextSize(18);
        actionView.setText(context.getString(R.string.glog_go_to_discuss));
        actionView.setTextColor(ContextCompat.getColor(context, R.color.se_common_btn_text_color));
        actionView.setMaxLines(1);
        actionView.setEllipsize(TextUtils.TruncateAt.END);

        RelativeLayout.LayoutParams itemActionParams = new
                RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 42));
        // The 10dp side margins and 18.5dp bottom margin keep the button off the container's edges
        // while it stays anchored to the bottom.
        itemActionParams.setMargins(
                DisplayUtil.dip2px(context, 10),
                0,
                DisplayUtil.dip2px(context, 10),
                DisplayUtil.dip2px(context, 18.5f));
        itemActionParams.addRule(ALIGN_PARENT_BOTTOM);
        relativeLayout.addView(actionView, itemActionParams);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout.LayoutParams itemTopParams = new
                RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The column fills only the height above the button, and CENTER gravity then centers the
        // icon and tip inside that remaining area.
        itemTopParams.addRule(ABOVE, actionView.getId());
        linearLayout.setGravity(Gravity.CENTER);
        relativeLayout.addView(linearLayout, itemTopParams);

        imageView = new ImageView(context);
        imageView.setId(View.generateViewId());
        RelativeLayout.LayoutParams imageParams = new
                RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 50), DisplayUtil.dip2px(context, 50));
        imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_feed_ad_glog_go_to_discuss));
        linearLayout.addView(imageView, imageParams);

        tipView = new TextView(context);
        tipView.setIncludeFontPadding(false);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextSize(16);
        tipView.setText(context.getString(R.string.glog_find_more_interesting));
        tipView.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
        tipView.setMaxLines(1);
        tipView.setEllipsize(TextUtils.TruncateAt.END);

        LayoutParams params = new
                RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 25dp top margin separates the tip text from the 50dp icon above it in the vertical
        // column.
        params.setMargins(0, DisplayUtil.dip2px(context, 25), 0, 0);
        linearLayout.addView(tipView, params);

    }

    /**
     * A listener is attached only when both the content and its appConfigEntity are non-null. If a
     * rebind passes null, any listener from an earlier call stays in place.
     */
    public void bindData(AdGlogData.GlogContent glogContent) {
        if (glogContent != null && glogContent.appConfigEntity != null) {
            actionView.setOnClickListener(v -> {
                // The click is recorded for tracking before navigation starts. The lambda captures
                // this glogContent, so each bind's listener opens the config it was given.
                ViewClickTracker.trackClick(v);
                GameForumActivity.start(getContext(), glogContent.appConfigEntity);
            });
        }
    }

}
