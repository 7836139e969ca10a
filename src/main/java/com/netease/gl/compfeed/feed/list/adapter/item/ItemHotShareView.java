/*
 * Builds, in code, a feed-item action bar with no XML layout. An 8dp transparent strip sits on
 * top. Below it are a heat-count label with a leading icon on the left and a repost button on the
 * right. Each constructor builds the child views first and then attaches the repost click handler,
 * which forwards the click to an optional ActionListener. Callers change the displayed count
 * through setHotCount and register the share callback through setActionListener.
 */
package com.netease.gl.compfeed.feed.list.adapter.item;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;
import com.netease.xcrash.Util;

/**
 * Each child view is created and positioned with RelativeLayout rules inside initView, so the
 * bar's layout is fixed by code alone and needs no attributes.
 */
public class ItemHotShareView extends RelativeLayout {
    private RelativeLayout hotLayout;
    private CenterDrawableTextView hotCount;
    private ImageView repostView;
    private RelativeLayout repostLayout;
    private View topArea;
    private long lastClickTime;
    /**
     * Stays null until setActionListener is called; repost clicks made before then do nothing.
     */
    private ActionListener actionListener;
    private int MIN_DELAY_TIME = 800; // 间隔 0.8秒

    /**
     * Every constructor calls initView before initListener, because initListener reads
     * repostLayout, which initView creates; the reverse order would throw a NullPointerException.
     */
    public ItemHotShareView(Context context) {
        super(context);
        initView();
        initListener();
    }

    public ItemHotShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListener();
    }

    public ItemHotShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initListener();
    }

    @TargetApi(21)
    public ItemHotShareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
        initListener();
    }

    private void initListener() {
        // The listener field is read when the click happens, not when this lambda is created, so a
        // listener set or replaced after construction still receives clicks.
        repostLayout.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.clickShare(v);
            }
        });
    }

    private void initView() {
        // getDimension returns pixels as a float, and the cast truncates it toward zero.
        int marginEnd = (int) getContext().getResources().getDimension(R.dimen.feed_content_marginEnd);
        int padding8 = DisplayUtil.dip2px(getContext(), 8);
        int padding15 = DisplayUtil.dip2px(getContext(), 15);

        topArea = new View(getContext());
        // A generated id is needed because both button containers use a BELOW rule that points at
        // this id; without an id that rule has nothing to anchor to.
        topArea.setId(View.generateViewId());
        topArea.setBackgroundColor((Color.TRANSPARENT));
        RelativeLayout.LayoutParams topAreaLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getContext(), 8));
        addView(topArea, topAreaLayoutParams);
        //热度
        hotCount = new CenterDrawableTextView(getContext());
        hotCount.setText(Util.d(""));
        hotCount.setCompoundDrawablePadding(padding8);
        Drawable hotIcon = SkinUtils.getDrawable(getContext(), R.drawable.ic_cclive_hot_icon);
        // setCompoundDrawables uses the drawable's own bounds, so the bounds must be set here;
        // this draws the icon as a 15dp square.
        hotIcon.setBounds(0, 0, padding15, padding15);
        hotCount.setCompoundDrawables(hotIcon, null, null, null);
        hotCount.setGravity(Gravity.CENTER);
        hotCount.setPadding(DisplayUtil.dip2px(getContext(), 10), DisplayUtil.dip2px(getContext(), 5),
                DisplayUtil.dip2px(getContext(), 15), DisplayUtil.dip2px(getContext(), 5));
        hotCount.setTextColor(SkinUtils.getColor(getContext(), R.color.feed_action_text_color));
        hotCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        hotLayout = new RelativeLayout(getContext());
        LayoutParams hotLineCountParam = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        hotLineCountParam.addRule(RelativeLayout.CENTER_VERTICAL);
        hotLayout.addView(hotCount, hotLineCountParam);
        hotLayout.setId(View.generateViewId());
        hotLayout.setBackground(SkinUtils.getDrawable(getContext(), R.drawable.se_feed_action));
        // The container is a fixed 48dp tall, and the label is centred vertically inside it.
        LayoutParams hotCountParam = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(getContext(), 48));
        hotCountParam.setMarginEnd(DisplayUtil.dip2px(getContext(), 6));
        // The start margin is the shared feed content start margin minus 8dp; for example, a 20dp
        // dimension leaves 12dp.
        hotCountParam.setMarginStart((int) getContext().getResources().getDimension(R.dimen.feed_content_marginStart)
                - DisplayUtil.dip2px(getContext(), 8));
        hotCountParam.addRule(RelativeLayout.BELOW, topArea.getId());
        addView(hotLayout, hotCountParam);
        // 转发
        repostView = new ImageView(getContext());
        repostView.setImageDrawable(SkinUtils.getDrawable(getContext(), R.drawable.ic_feed_repost));
        repostLayout = new RelativeLayout(getContext());
        repostLayout.setBackground(SkinUtils.getDrawable(getContext(), R.drawable.se_feed_action));
        // With 15dp padding on each side of a 15dp icon, the wrap-content width comes to 45dp.
        repostLayout.setPadding(padding15, 0, padding15, 0);
        LayoutParams repostViewParams = new LayoutParams(DisplayUtil.dip2px(getContext(), 15), DisplayUtil.dip2px(getContext(), 15));
        repostViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        repostLayout.addView(repostView, repostViewParams);

        LayoutParams repostLayoutParam = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(getContext(), 48));
        repostLayoutParam.setMarginEnd(marginEnd);
        // The button is pinned to the parent's right edge and pulled in by the feed content end
        // margin read above.
        repostLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        repostLayoutParam.addRule(RelativeLayout.BELOW, topArea.getId());
        addView(repostLayout, repostLayoutParam);

    }

    /**
     * 防止多次点击
     */
    private boolean isFastClick() {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = currentTime;
            return false;
        } else {
            return true;
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Replaces the label's initial text; it is safe to call any time after construction, since the
     * label is created in the constructor.
     */
    public void setHotCount(CharSequence count) {
        hotCount.setText(count);
    }

    /**
     * The single callback receives the clicked repost container as its view argument.
     */
    public interface ActionListener {
        void clickShare(View v);
    }
}
