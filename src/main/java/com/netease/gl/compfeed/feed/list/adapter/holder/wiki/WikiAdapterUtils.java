/*
 * Fills the two corner labels of a wiki card from a JSON array of angle entries. setAngleContent
 * hides both labels, parses the array and passes each entry to setAngleContentItem for the
 * top-right label, the bottom-right label, or both, as its flags say. That helper shows the label,
 * sets its text and styles a rounded background and text color, with fallbacks for missing or
 * unparseable colors.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.service.base.StringColorExtKt;
import com.netease.gl.servicegamecenter.entity.GameWikiAngleEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class WikiAdapterUtils {
    /**
     * As elsewhere, each method returns early when PatchProxy reports the call as supported by
     * this redirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setAngleContent(TextView tvTopRight, TextView tvBottomRight, String angleJson) {
        if (PatchProxy.proxy(new Object[]{tvTopRight, tvBottomRight, angleJson}, null, changeQuickRedirect, true, 41634,
                new Class[]{TextView.class, TextView.class, String.class}, void.class).isSupported) {
            return;
        }
        // Hiding first clears labels left over from a previous bind; with empty JSON or no
        // matching entry, both labels stay hidden.
        tvTopRight.setVisibility(View.GONE);
        tvBottomRight.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(angleJson)) {
            List<GameWikiAngleEntity> angleList = JsonUtil.fromJson(angleJson, new TypeToken<List<GameWikiAngleEntity>>() {
            });
            // When several entries target the same corner, the later entry overwrites the earlier
            // one's text and style.
            ListUtils.foreach(angleList, angle -> {
                if (PatchProxy.proxy(new Object[]{tvTopRight, tvBottomRight, angle}, null, changeQuickRedirect, true, 41636,
                        new Class[]{TextView.class, TextView.class, GameWikiAngleEntity.class}, void.class).isSupported) {
                    return;
                }
                if (angle.isTopRight()) {
                    setAngleContentItem(tvTopRight, angle);
                }
                if (angle.isBottomRight()) {
                    setAngleContentItem(tvBottomRight, angle);
                }
            });
        }
    }

    private static void setAngleContentItem(TextView tvView, GameWikiAngleEntity angle) {
        if (PatchProxy.proxy(new Object[]{tvView, angle}, null, changeQuickRedirect, true, 41635,
                new Class[]{TextView.class, GameWikiAngleEntity.class}, void.class).isSupported) {
            return;
        }
        // An entry without text returns here, so its label stays hidden from the reset in
        // setAngleContent.
        if (angle == null || TextUtils.isEmpty(angle.getText())) {
            return;
        }
        int defaultTextColor = tvView.getResources().getColor(R.color.white);
        int defaultBgColor = Color.parseColor(Util.d(""));
        tvView.setVisibility(View.VISIBLE);
        tvView.setText(angle.getText());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DisplayUtil.dip2px(tvView.getContext(), 8.5f));
        // 背景颜色
        if (TextUtils.isEmpty(angle.getBackgroundColor())) {
            // Without a usable color, a top-right entry falls back to defaultBgColor, while any
            // other entry gets no fill and zero padding; an entry flagged for both corners
            // therefore takes the top-right fallback on both labels.
            if (angle.isTopRight()) {
                drawable.setColor(defaultBgColor);
            } else {
                tvView.setPadding(0, 0, 0, 0);
            }
        } else {
            // A parse failure is caught and handled like a missing color, so a malformed value
            // does not stop the label from showing.
            try {
                drawable.setColor(StringColorExtKt.parseToColor(angle.getBackgroundColor()));
            } catch (Exception e) {
                e.printStackTrace();
                if (angle.isTopRight()) {
                    drawable.setColor(defaultBgColor);
                } else {
                    tvView.setPadding(0, 0, 0, 0);
                }
            }
        }
        tvView.setBackground(drawable);

        // Text color goes through Color.parseColor rather than parseToColor; an empty or rejected
        // value falls back to white.
        if (TextUtils.isEmpty(angle.getFontColor())) {
            tvView.setTextColor(defaultTextColor);
        } else {
            try {
                tvView.setTextColor(Color.parseColor(angle.getFontColor()));
            } catch (Exception e) {
                e.printStackTrace();
                tvView.setTextColor(defaultTextColor);
            }
        }
    }
}
