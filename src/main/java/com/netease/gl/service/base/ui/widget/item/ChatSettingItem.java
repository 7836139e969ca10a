/*
 * A settings-row view that inflates a data-bound layout into itself and configures title, value
 * text, tip, guide icon, arrow, toggle and background from XML attributes at construction. The
 * item type attribute is a bit mask over TYPE_TEXT, TYPE_ARROW and TYPE_TOGGLE, so several
 * trailing widgets can be shown at once. Later changes go through setters that mostly return this
 * for chaining and act on the same binding views. Every method except the constructors and
 * isIsRedDotShowing first asks the Robust PatchProxy whether a redirect handles the call, and if
 * so returns that result without running its own body.
 */
package com.netease.gl.service.base.ui.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.modulebase.databinding.WidgetChatSettingItemBinding;

public class ChatSettingItem extends FrameLayout {
    /**
     * Bit flags combined in the item_type attribute; e.g. 3 (1 | 2) shows both value text and
     * arrow, 6 shows arrow and toggle.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_ARROW = 2;
    public static final int TYPE_TOGGLE = 4;

    /**
     * Codes for item_background_type; only TYPE_BG_TEAM picks a different drawable in
     * setBackgroundType, every other value gets the rounded normal item drawable.
     */
    public static final int TYPE_BG_TOP = 1;
    public static final int TYPE_BG_BOTTOM = 2;
    public static final int TYPE_BG_NORMAL = 3;
    public static final int TYPE_BG_SINGLE = 4;
    public static final int TYPE_BG_TEAM = 5;

    /**
     * Shared by all instances and passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in the constructor before any other method can reach it.
     */
    private WidgetChatSettingItemBinding mBinding;
    /**
     * Holds the last value given to showRedPoint; false until that is called.
     */
    private boolean mIsRedDotShowing = false;

    public ChatSettingItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        // XML inflation path, with no default style attribute.
        this(context, attrs, 0);
    }

    public ChatSettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the inflated layout as a child of this FrameLayout; it must exist before the
        // title color is read just below.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_chat_setting_item, this, true);

        int guide = 0;
        int type = TYPE_TEXT;
        int bgType = TYPE_BG_NORMAL;
        String title = null, text = null, tip = null;
        // Default title color is whatever the layout's title view already has, so leaving out
        // item_title_color keeps it unchanged.
        int themeBlueColor = mBinding.tvTitle.getCurrentTextColor();
        int titleColor = themeBlueColor;

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ChatSettingItem, defStyleAttr, 0);
        // Each numeric attribute falls back to the local default above when absent; getString
        // gives null for a missing string, which then shows as empty text.
        if (a != null) {
            title = a.getString(R.styleable.ChatSettingItem_item_title);
            text = a.getString(R.styleable.ChatSettingItem_item_text);
            tip = a.getString(R.styleable.ChatSettingItem_item_tip);
            type = a.getInteger(R.styleable.ChatSettingItem_item_type, type);
            bgType = a.getInteger(R.styleable.ChatSettingItem_item_background_type, bgType);
            guide = a.getResourceId(R.styleable.ChatSettingItem_item_guide_icon, guide);
            titleColor = a.getColor(R.styleable.ChatSettingItem_item_title_color, titleColor);
            a.recycle();
        }
        // The guide icon keeps its layout visibility unless a nonzero drawable id is given.
        if (guide != 0) {
            mBinding.ivGuide.setImageResource(guide);
            mBinding.ivGuide.setVisibility(VISIBLE);
        }
        mBinding.tvTitle.setText(title);
        mBinding.tvTitle.setTextColor(titleColor);
        mBinding.tvText.setText(text);
        mBinding.tvTip.setText(tip);
        // 有Tip的话就直接自动调整high
        if (!TextUtils.isEmpty(tip)) {
            // A non-empty tip also fixes the row height at 66 dp through setRootFixTipHeight.
            mBinding.tvTip.setVisibility(VISIBLE);
            setRootFixTipHeight();
        } else {
            mBinding.tvTip.setVisibility(GONE);
        }
        // tv_text显示的前提是TYPE_TEXT在type里面
        if ((type & TYPE_TEXT) != 0) {
            // Flags only turn views on; a widget outside the mask keeps its layout visibility, so
            // type 4 shows just the toggle.
            mBinding.tvText.setVisibility(VISIBLE);
        }
        // iv_arrow
        if ((type & TYPE_ARROW) != 0) {
            mBinding.ivArrow.setVisibility(VISIBLE);
        }
        // iv_toggle
        if ((type & TYPE_TOGGLE) != 0) {
            mBinding.ivToggle.setVisibility(VISIBLE);
        }
        // Applied last, and it also hides the divider.
        setBackgroundType(bgType);
    }

    /**
     * Sets the root background and always hides the divider, so a caller that wants the divider
     * must call setDividerVisible(true) after this, including after updateBackgroundType.
     */
    private void setBackgroundType(int bgType) {
        // When the proxy reports support the method returns here and neither background nor
        // divider changes.
        if (PatchProxy.proxy(new Object[]{new Integer(bgType)}, this, changeQuickRedirect, false, 91424, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (bgType) {
            case TYPE_BG_TEAM:
                mBinding.rlRoot.setBackgroundResource(R.drawable.se_chat_setting);
                break;
            default:
                mBinding.rlRoot.setBackgroundResource(R.drawable.se_round_list_normal_item);
                break;
        }
        mBinding.divider.setVisibility(GONE);
    }

    /**
     * 固定Tip高度
     */
    private void setRootFixTipHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91423, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the height is overwritten, with 66 dp converted to pixels; width is kept, and
        // nothing later restores the former height.
        ViewGroup.LayoutParams lp = mBinding.rlRoot.getLayoutParams();
        lp.height = ScreenUtil.dip2px(66);
        // Reassigning the params makes the root lay out again with the new height.
        mBinding.rlRoot.setLayoutParams(lp);
    }

    public ChatSettingItem addViewToAfterNameContainer(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 91433, new Class[]{View.class}, ChatSettingItem.class);
        if (result.isSupported) {
            return (ChatSettingItem) result.result;
        }
        // Each call appends another child; it does not re-show the container after
        // hideViewFromAfterNameContainer.
        mBinding.flAfterTitle.addView(view);
        return this;
    }

    public String getText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91427, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reads the value view as shown, so text set to null comes back as an empty string.
        return mBinding.tvText.getText().toString();
    }

    /**
     * 隐藏标题后面的容器
     */
    public ChatSettingItem hideViewFromAfterNameContainer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91435, new Class[0], ChatSettingItem.class);
        if (result.isSupported) {
            return (ChatSettingItem) result.result;
        }
        // Children stay in the container and appear again if it is made visible.
        mBinding.flAfterTitle.setVisibility(GONE);
        return this;
    }

    public boolean isIsRedDotShowing() {
        // Reflects the state stored by showRedPoint rather than reading the dot view.
        return mIsRedDotShowing;
    }

    public boolean isToggleEnable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91432, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Same flag that setToggleEnable writes.
        return mBinding.ivToggle.isEnabled();
    }

    public boolean isToggleSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91431, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The selected flag carries the on/off value written by setToggle; clicking the toggle
        // does not change it here, so the click listener has to call setToggle.
        return mBinding.ivToggle.isSelected();
    }

    /**
     * 移除标题后面容器里的所有View
     */
    public ChatSettingItem removeViewFromAfterNameContainer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91434, new Class[0], ChatSettingItem.class);
        if (result.isSupported) {
            return (ChatSettingItem) result.result;
        }
        mBinding.flAfterTitle.removeAllViews();
        return this;
    }

    public ChatSettingItem setDividerVisible(boolean visible) {
        // The boolean travels to the proxy as a Byte of 1 or 0, as in the other boolean setters.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 91415, new Class[]{Boolean.TYPE}, ChatSettingItem.class);
        if (result.isSupported) {
            return (ChatSettingItem) result.result;
        }
        mBinding.divider.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ChatSettingItem setText(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 91426, new Class[]{String.class}, ChatSettingItem.class);
        if (result.isSupported) {
            return (ChatSettingItem) result.result;
        }
        mBinding.tvText.setText(text);
        return this;
    }

    public ChatSettingItem setTip(int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 91419, new Class[]{Integer.TYPE}, ChatSettingItem.class);
        if (result.isSupported) {
            return (ChatSettingItem) result.result;
        }
        // Unlike the constructor, this shows the tip whatever the string is and fixes the row
        // height on every call.
        mBinding.tvTip.setVisibility(VISIBLE);
        mBinding.tvTip.setText(resId);
        setRootFixTipHeight();
        return this;
    }

    public ChatSettingItem setTitle(int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 91417, new Class[]{Integer.TYPE}, ChatSettingItem.class);
        if (result.isSupported) {
            return (ChatSettingItem) result.result;
        }
        // Takes a string resource id; setTitle(String) below takes literal text.
        mBinding.tvTitle.setText(resId);
        return this;
    }

    public ChatSettingItem setTitle(String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 91418, new Class[]{String.class}, ChatSettingItem.class);
        if (result.isSupported) {
            return (ChatSettingItem) result.result;
        }
        mBinding.tvTitle.setText(title);
        return this;
    }

    public ChatSettingItem setTitleColor(int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 91422, new Class[]{Integer.TYPE}, ChatSettingItem.class);
        if (result.isSupported) {
            return (ChatSettingItem) result.result;
        }
        // Replaces the color taken from XML or the layout default.
        mBinding.tvTitle.setTextColor(color);
        return this;
    }

    /**
     * 去掉llText的RIGHT_OF规则，
     * 并且给tvTitle的右边添加margin
     */
    public void setTitleMarginArror() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91425, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The whole adjustment is guarded, so a failure here only prints a stack trace and leaves
        // the layout as it was up to that point.
        try {
            ViewGroup.LayoutParams layoutParams = mBinding.llText.getLayoutParams();
            // The title margin is only changed when llText has layout params.
            if (layoutParams != null) {
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layoutParams;
                    // Without the RIGHT_OF rule llText no longer sits to the right of its anchor.
                    layoutParams1.removeRule(RelativeLayout.RIGHT_OF);
                    // Reassigning the params makes the removed rule take effect on the next
                    // layout.
                    mBinding.llText.setLayoutParams(layoutParams);
                }
                ViewGroup.LayoutParams layoutParams2 = mBinding.tvTitle.getLayoutParams();
                if (layoutParams2 != null && (layoutParams2 instanceof ViewGroup.MarginLayoutParams)) {
                    //在右边添加一个margin
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams2;
                    // Sets all four margins: left, top and bottom become 0 and right becomes 41
                    // dp, dropping any margins from the layout.
                    marginLayoutParams.setMargins(0, 0, ScreenUtil.dip2px(41), 0);
                    mBinding.tvTitle.setLayoutParams(layoutParams2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ChatSettingItem setToggle(boolean isToggle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isToggle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 91429, new Class[]{Boolean.TYPE}, ChatSettingItem.class);
        if (result.isSupported) {
            return (ChatSettingItem) result.result;
        }
        // Changes only the shown state; no click listener is fired.
        mBinding.ivToggle.setSelected(isToggle);
        return this;
    }

    public ChatSettingItem setToggleClicked(OnClickListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 91428, new Class[]{OnClickListener.class}, ChatSettingItem.class);
        if (result.isSupported) {
            return (ChatSettingItem) result.result;
        }
        // The listener goes on the toggle view alone, not the whole row.
        mBinding.ivToggle.setOnClickListener(listener);
        return this;
    }

    public ChatSettingItem setToggleEnable(boolean enable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 91430, new Class[]{Boolean.TYPE}, ChatSettingItem.class);
        if (result.isSupported) {
            return (ChatSettingItem) result.result;
        }
        // The enabled flag is what isToggleEnable reports.
        mBinding.ivToggle.setEnabled(enable);
        // Swaps the image too, so enabling always installs se_action_toggle even if the layout
        // used another drawable.
        mBinding.ivToggle.setImageResource(enable ? R.drawable.se_action_toggle
                : R.drawable.ic_action_toggle_disable);
        return this;
    }

    public void showArrow(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 91421, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the constructor flags, this can also hide the arrow.
        mBinding.ivArrow.setVisibility(show ? VISIBLE : GONE);
    }

    public void showRedPoint(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 91420, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before the dot's visibility changes, so isIsRedDotShowing matches the last
        // request.
        mIsRedDotShowing = show;
        if (show) {
            mBinding.vRedDot.setVisibility(VISIBLE);
        } else {
            mBinding.vRedDot.setVisibility(GONE);
        }
    }

    public ChatSettingItem updateBackgroundType(int bgType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(bgType)}, this, changeQuickRedirect, false, 91416, new Class[]{Integer.TYPE}, ChatSettingItem.class);
        if (result.isSupported) {
            return (ChatSettingItem) result.result;
        }
        // Public route to setBackgroundType; like it, this hides the divider again.
        setBackgroundType(bgType);
        return this;
    }
}
