/*
 * A full-screen popup that shows the details of a lucky draw. The constructor inflates the
 * data-binding layout once. show then builds up to five titled sections from a
 * FeedLuckDrawDetailInfo, in a fixed order: prizes, rules, draw time, originator statement and
 * filter tip. Each section is assembled by getItemView from a title row (accent bar plus bold
 * title) and a rounded content box with one TextView per line, and is appended to
 * binding.contentLayout. show then sizes the icon by the illegal flag and displays the popup
 * centred over the activity's decor view. Tapping ok dismisses it.
 */
package com.netease.gl.compfeed.feed.list.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.PopupWindowFeedDrawDetailInfoLayoutBinding;
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.service.base.util.sys.TimeUtil;
import com.netease.gl.servicefeed.feed.model.FeedLuckDrawDetailInfo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class FeedDrawDetailInfoPopupWindow extends SafePopupWindow implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initView; show adds the section views into its contentLayout.
     */
    private PopupWindowFeedDrawDetailInfoLayoutBinding binding;

    public FeedDrawDetailInfoPopupWindow(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 51220, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflated with no parent and attach false; setContentView on the next line makes the root
        // the popup's content.
        binding = (PopupWindowFeedDrawDetailInfoLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_window_feed_draw_detail_info_layout, null, false);
        setContentView(binding.getRoot());
        // -1 is MATCH_PARENT, so together with the next line the popup covers the whole window.
        setWidth(-1);
        setHeight(-1);
        setFocusable(true);
        setOutsideTouchable(true);
        // Colour 0 is fully transparent, so only the inflated layout is visible while a background
        // drawable is still set.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.PopupWindowAnimStyle);
        // With clipping off, the popup window may extend past the screen bounds instead of being
        // pushed inside them.
        setClippingEnabled(false);
        // ok is the only view wired to this listener, which is why onClick checks only that id.
        binding.ok.setOnClickListener(this);
    }

    public void show(Context context, FeedLuckDrawDetailInfo info, boolean isIlleg) {
        byte illegFlag = (byte) (isIlleg ? 1 : 0);
        Object[] patchArgs = {context, info, new Byte(illegFlag)};
        Class[] patchTypes = {Context.class, FeedLuckDrawDetailInfo.class, Boolean.TYPE};
        if (!PatchProxy.proxy(patchArgs, this, changeQuickRedirect, false, 51221, patchTypes, Void.TYPE).isSupported) {
            // The context is resolved to its Activity because the decor view is needed to anchor
            // the popup. If there is no activity, or info is null, nothing is built or shown.
            Activity activity = ActivityUtils.scanForActivity(context);
            if (activity == null || info == null) {
                return;
            }
            List<FeedLuckDrawDetailInfo.Prize> list = info.prizeList;
            // The prize section is skipped for a null or empty list. Lines are numbered from 1
            // through i + 1. For example, the second prize is formatted with 2, its prizeName and
            // its winNumMax.
            if (list != null && !list.isEmpty()) {
                String title = context.getString(R.string.feed_luck_draw_gift_title);
                List<CharSequence> items = new ArrayList<>();
                for (int i = 0; i < info.prizeList.size(); i++) {
                    FeedLuckDrawDetailInfo.Prize prize = info.prizeList.get(i);
                    items.add(String.format(context.getString(R.string.feed_luck_draw_gift_string), i + 1, prize.prizeName, Integer.valueOf(prize.winNumMax)));
                }

                binding.contentLayout.addView(getItemView(context, title, items));
            }

            // startIndex numbers the rule lines one after another. With interaction 2, atNumMin 3
            // and followMe true, the lines are 1 comment, 2 the at-rule filled with 3, and 3
            // follow. The follow line is added last, so it does not advance the counter.
            int startIndex = 1;
            if (info.rule != null) {
                // Only interaction values 1 to 3 produce a rule section. Any other value drops the
                // whole section, including the at and follow lines.
                if (info.rule.interaction >= 1 && info.rule.interaction <= 3) {
                    String title = context.getString(R.string.feed_luck_draw_rule_title);
                    List<CharSequence> items = new ArrayList<>();
                    if (info.rule.interaction == 1) {
                        items.add(String.format(context.getString(R.string.feed_luck_draw_item_string), startIndex, context.getString(R.string.feed_luck_draw_rule_repost)));
                        startIndex++;
                    } else if (info.rule.interaction == 2) {
                        items.add(String.format(context.getString(R.string.feed_luck_draw_item_string), startIndex, context.getString(R.string.feed_luck_draw_rule_comment)));
                        startIndex++;
                    } else if (info.rule.interaction == 3) {
                        items.add(String.format(context.getString(R.string.feed_luck_draw_item_string), startIndex, context.getString(R.string.feed_luck_draw_rule_like)));
                        startIndex++;
                    }
                    // The at-count line appears only for a positive atNumMin, which fills the
                    // rule_at format.
                    if (info.rule.atNumMin > 0) {
                        items.add(String.format(context.getString(R.string.feed_luck_draw_item_string), startIndex, Util.d("") + String.format(context.getString(R.string.feed_luck_draw_rule_at), info.rule.atNumMin)));
                        startIndex++;
                    }
                    if (info.rule.followMe) {
                        items.add(String.format(context.getString(R.string.feed_luck_draw_item_string), startIndex, context.getString(R.string.feed_luck_draw_rule_follow)));
                    }
                    binding.contentLayout.addView(getItemView(context, title, items));
                }
            }


            // A drawTime of 0 is treated as unset, and the open-time section is omitted.
            if (info.drawTime != 0) {
                String title = context.getString(R.string.feed_luck_draw_open_title);
                List<CharSequence> items = new ArrayList<>();
                items.add(TimeUtil.getDateStringWithHm(info.drawTime));
                binding.contentLayout.addView(getItemView(context, title, items));
            }

            if (!TextUtils.isEmpty(info.originatorNick)) {
                String title = context.getString(R.string.feed_luck_draw_statement_title);
                List<CharSequence> items = new ArrayList<>();
                // The originator's nickname fills both placeholders of the statement format.
                String temp = String.format(context.getString(R.string.feed_luck_draw_statement_string), info.originatorNick, info.originatorNick);
                // The text goes through FeedContentUtil.getGlContent, and the first field of its
                // result is shown. The content TextViews use the LinkMovement touch listener, so
                // spans in this text can respond to taps.
                items.add((CharSequence) FeedContentUtil.getGlContent(new FeedClientContent.Builder().context(context).source(new SpannableString(temp)).build()).first);
                binding.contentLayout.addView(getItemView(context, title, items));
            }

            // The tip section depends on rule.filter alone and does not depend on the interaction
            // check above.
            if (info.rule != null && info.rule.filter) {
                String title = context.getString(R.string.feed_luck_draw_tip_title);
                List<CharSequence> items = new ArrayList<>();
                String temp = context.getString(R.string.feed_luck_draw_tip_string);
                items.add((CharSequence) FeedContentUtil.getGlContent(new FeedClientContent.Builder().context(context).source(new SpannableString(temp)).build()).first);
                binding.contentLayout.addView(getItemView(context, title, items));
            }

            // The illegal icon is 106 by 106 dp; the normal one is 125 dp wide and 111 dp tall.
            // The layout params are changed in place before the popup is shown, so they apply at
            // its first layout.
            if (isIlleg) {
                binding.icon.getLayoutParams().height = DisplayUtil.dip2px(context, 106.0F);
                binding.icon.getLayoutParams().width = DisplayUtil.dip2px(context, 106.0F);
                binding.icon.setBackgroundResource(R.drawable.ic_feed_luck_illegal_draw);
            } else {
                binding.icon.getLayoutParams().height = DisplayUtil.dip2px(context, 111.0F);
                binding.icon.getLayoutParams().width = DisplayUtil.dip2px(context, 125.0F);
                binding.icon.setBackgroundResource(R.drawable.ic_feed_luck_draw);
            }

            // Any exception from showing is printed and swallowed, so show never propagates it to
            // the caller.
            try {
                showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds the rounded content box: full width, a 14 dp top margin, and 10 dp horizontal and 12
     * dp vertical padding. Each item becomes a 14sp TextView. Every line after the first gets an 8
     * dp top gap, so the first line sits flush with the padding.
     */
    private View getContentView(Context context, List<CharSequence> items) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, items}, this, changeQuickRedirect, false, 51226, new Class[]{Context.class, List.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        LinearLayout container = new LinearLayout(context);

        container.setId(View.generateViewId());
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.topMargin = DisplayUtil.dip2px(context, 14.0F);
        container.setLayoutParams(containerParams);
        container.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_feed_luck_draw_info_item));
        container.setPadding(DisplayUtil.dip2px(context, 10.0F), DisplayUtil.dip2px(context, 12.0F), DisplayUtil.dip2px(context, 10.0F), DisplayUtil.dip2px(context, 12.0F));

        for (int i = 0; i < items.size(); i++) {
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                layoutParams.topMargin = DisplayUtil.dip2px(context, 8.0F);
            }
            textView.setLayoutParams(layoutParams);
            textView.setIncludeFontPadding(false);
            textView.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary));
            textView.setTextSize(14.0F);
            textView.setText(items.get(i));
            textView.setOnTouchListener(LinkMovement.getInstance());
            container.addView(textView);
        }
        return container;
    }


    /**
     * Stacks the title row above the content box in a full-width vertical layout; this is the unit
     * that show appends for each section.
     */
    private LinearLayout getItemView(Context context, String title, List<CharSequence> items) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, title, items}, this, changeQuickRedirect, false, 51222, new Class[]{Context.class, String.class, List.class}, LinearLayout.class);
        if (result.isSupported) {
            return (LinearLayout) result.result;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setId(View.generateViewId());
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);


        LinearLayout titleParent = getTitleContainer(context);
        titleParent.addView(getTitleTipView(context));
        titleParent.addView(getTitleView(context, title));

        View content = getContentView(context, items);

        layout.addView(titleParent);
        layout.addView(content);
        return layout;
    }

    /**
     * A horizontal row with a 15 dp top margin. Centring it vertically lines the short accent bar
     * up with the taller title text.
     */
    private LinearLayout getTitleContainer(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 51223, new Class[]{Context.class}, LinearLayout.class);
        if (result.isSupported) {
            return (LinearLayout) result.result;
        }
        LinearLayout parent = new LinearLayout(context);
        parent.setId(View.generateViewId());
        parent.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtil.dip2px(context, 15.0F);

        parent.setGravity(Gravity.CENTER_VERTICAL);
        parent.setLayoutParams(params);
        return parent;
    }

    /**
     * A 3 by 13 dp bar in the theme colour, with a 7 dp gap before the title.
     */
    private View getTitleTipView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 51224, new Class[]{Context.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View tip = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 3.0F), DisplayUtil.dip2px(context, 13.0F));
        params.rightMargin = DisplayUtil.dip2px(context, 7.0F);


        tip.setLayoutParams(params);
        tip.setBackgroundColor(ContextCompat.getColor(context, R.color.themeColorPrimary));

        return tip;
    }

    /**
     * The title is 18sp bold sans-serif with font padding off, so its height matches the glyphs
     * beside the bar.
     */
    private View getTitleView(Context context, String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, title}, this, changeQuickRedirect, false, 51225, new Class[]{Context.class, String.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary));
        textView.setIncludeFontPadding(false);
        textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        textView.setTextSize(18.0F);
        textView.setText(title);
        return textView;
    }

    @Override
    public void onClick(View v) {
        // The click is tracked before the patch check, so it is recorded even when a patch
        // replaces the body.
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 51227, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.ok) {
            dismiss();
        }
    }
}
