/*
 * A compound view that shows a circle level badge: an icon picked by level, with a rounded title
 * label partly tucked under it. doInit builds both child views and the two level-to-color maps
 * once, and the field initializers must already have given it their pixel sizes. setData then
 * fills the badge for a level, or hides the whole view when the level is zero or less. getFixWidth
 * reports the width the badge is expected to take, so a caller can plan its layout.
 */
package com.netease.gl.service.base.medal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.modulebase.R;
import com.netease.xcrash.Util;

public class UserCircleLevelIcon extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Title text size in sp, applied in doInit.
     */
    float textSizeSp = 9;
    /**
     * Negative 8.5dp, so the title is pulled under the icon's end edge. Field initializers run
     * after super() and before doInit, so this and the sizes below are ready when doInit uses
     * them.
     */
    int tvMarginStart = -DisplayUtil.dip2px(getContext(), 8.5f);
    int textMarginTop = getResources().getDimensionPixelSize(R.dimen.dp_size_2);
    int _13dp = getResources().getDimensionPixelSize(R.dimen.dp_size_13);
    int tvPaddingH = getResources().getDimensionPixelSize(R.dimen.dp_size_4);
    int iconWidth = getResources().getDimensionPixelSize(R.dimen.dp_size_17);
    /**
     * The icon's view is made textMarginTop taller than this, with the extra space as bottom
     * padding.
     */
    int iconHeight = getResources().getDimensionPixelSize(R.dimen.dp_15);

    public UserCircleLevelIcon(Context context) {
        super(context);
        doInit(context);
    }

    public UserCircleLevelIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        doInit(context);
    }

    public UserCircleLevelIcon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        doInit(context);
    }


    /**
     * Each key is the highest level its color applies to. getColorByLevel relies on the keys being
     * in ascending order, which append keeps here.
     */
    private SparseArray<String> bgLvMap;
    private SparseArray<String> tcLvMap;
    private ImageView ivIcon;
    private TextView tvTitle;
    private GradientDrawable titleBg;

    /**
     * Must run once per instance before setData, since setData uses all the views and maps built
     * here; every constructor calls it.
     */
    private void doInit(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 88582, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        bgLvMap = new SparseArray<>();
        bgLvMap.append(4, Util.d(""));
        bgLvMap.append(11, Util.d(""));
        bgLvMap.append(17, Util.d(""));
        bgLvMap.append(18, Util.d(""));

        tcLvMap = new SparseArray<>();
        tcLvMap.append(17, Util.d(""));
        tcLvMap.append(18, Util.d(""));

        ivIcon = new ImageView(context);
        ivIcon.setId(View.generateViewId());
        ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        // The bottom padding equals the title's top margin, so the icon image sits higher than the
        // title.
        ivIcon.setPadding(0, 0, 0, textMarginTop);

        RelativeLayout.LayoutParams icLp = new LayoutParams(iconWidth,
                iconHeight + textMarginTop);
        icLp.addRule(RelativeLayout.CENTER_VERTICAL);

        // A single GradientDrawable per view, recolored by setData for each level.
        titleBg = (GradientDrawable) getResources().getDrawable(R.drawable.bg_user_info_circle_lv);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        tvTitle.setGravity(Gravity.CENTER_VERTICAL);
        // Start padding cancels the negative start margin, so the text begins after the icon
        // instead of under it.
        tvTitle.setPadding(-tvMarginStart, 0, tvPaddingH, 0);
        tvTitle.setIncludeFontPadding(false);

        LayoutParams tvLp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                _13dp);
        tvLp.setMarginStart(tvMarginStart);
        tvLp.topMargin = textMarginTop;
        tvLp.addRule(RelativeLayout.END_OF, ivIcon.getId());
        tvLp.addRule(RelativeLayout.CENTER_VERTICAL);

        // The title is added before the icon, so the icon draws on top of the part of the label
        // that lies beneath it.
        addView(tvTitle, tvLp);
        addView(ivIcon, icLp);
    }


    // Uses the color of the first entry whose level key is not below the given level.
    private int getColorByLevel(SparseArray<String> map, int level) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, new Integer(level)}, this, changeQuickRedirect, false, 88588, new Class[]{SparseArray.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        String colorString = null;
        // Example with bgLvMap keys 4, 11, 17 and 18: level 12 skips 4 and 11 and stops at 17.
        // Level 19 matches no key, so colorString stays null.
        for (int i = 0; i < map.size(); i++) {
            if (level <= map.keyAt(i)) {
                colorString = map.get(map.keyAt(i));
                break;
            }
        }
        // A null string or one that does not parse throws, and the catch turns that into white.
        // Level 19 therefore gets a white background, and any level above 18 gets white text.
        try {
            return Color.parseColor(colorString);
        } catch (Exception e) {
            return Color.WHITE;
        }
    }

    private Drawable getIcon(int level) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 88585, new Class[]{Integer.TYPE}, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        LayerDrawable layerDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.layer_user_circle_lv_icon);
        // Level n uses layer n-1. With 5 layers, level 3 gives layer 2 and level 6 gives a
        // transparent drawable.
        if (level > 0 && level <= layerDrawable.getNumberOfLayers()) {
            return layerDrawable.getDrawable(level - 1);
        }
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @ColorInt
    private int getTitleBgColor(int level) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 88587, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getColorByLevel(bgLvMap, level);
    }

    @ColorInt
    private int getTitleTextColor(int level) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 88586, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getColorByLevel(tcLvMap, level);
    }

    public int getFixWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88584, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A hidden badge takes no width. A shown badge takes a fixed 60dp with its title, or only
        // the icon width when the title is hidden.
        if (getVisibility() != VISIBLE) {
            return 0;
        } else {
            return tvTitle.getVisibility() == VISIBLE ? DisplayUtil.dip2px(getContext(), 60) : iconWidth;
        }
    }

    public void setData(int level, String title, boolean hideTitle) {
        if (PatchProxy.proxy(new Object[]{new Integer(level), title, new Byte(hideTitle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 88583, new Class[]{Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Zero or negative levels hide the whole badge with GONE and leave the previous content in
        // place.
        if (level <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            Drawable icon = getIcon(level);
            ivIcon.setImageDrawable(icon);
            // Changes the shared titleBg before setting it as the background again, so the label
            // picks up the color for the new level.
            titleBg.setColor(getTitleBgColor(level));
            tvTitle.setBackground(titleBg);
            tvTitle.setTextColor(getTitleTextColor(level));
            tvTitle.setText(title);
            tvTitle.setVisibility(hideTitle ? GONE : ViewGroup.VISIBLE);
        }

    }


}
