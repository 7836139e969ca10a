/*
 * Shows a popup with three options, new fans, game friend and group chat, each starting checked
 * and toggled by tapping its row. A tap works out what the new fans and game friend flags would
 * become and, if both would be off, shows a toast and rejects the change. Otherwise it flips the
 * flag, redraws that row's icon and text color, and reports all three flags to the listener. The
 * constructor must inflate the binding and store the context before initViews uses them.
 */
package com.netease.gl.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.databinding.PopupWindowNewFriendOptionBinding;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.base.ContextProvider;

import tracking.ViewClickTracker;

public class NewFriendOptionPopupWindow extends SafePopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private PopupWindowNewFriendOptionBinding mBinding;
    /**
     * All three options start checked; initViews draws the rows from these values.
     */
    private boolean isCheckNewFans = true;
    private boolean isCheckGroupChat = true;
    private boolean isCheckGameFriend = true;
    private OptionListener mListener;

    public NewFriendOptionPopupWindow(Context context) {
        super(context);
        // The binding and mContext are set before initViews, which reads both to draw the rows and
        // attach listeners.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_window_new_friend_option, null, false);
        mContext = context;
        initViews();
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent, non-null background together with focusable and outside-touchable lets a
        // tap outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.PopupWindowAnimStyle);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136240, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setNewFansView(isCheckNewFans);
        setGroupChatView(isCheckGroupChat);
        setGameFriendView(isCheckGameFriend);

        mBinding.layoutGodLikeNewFans.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 136247, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // 点击后判断当前的isCheck是否是true，然后与另一个字段联合判断是否非法
            if (checkIsIllegal(!isCheckNewFans, isCheckGameFriend)) {
                return;
            }
            // Reached only when the change keeps at least one of new fans and game friend checked.
            isCheckNewFans = !isCheckNewFans;
            setNewFansView(isCheckNewFans);
            if (mListener != null) {
                // The listener receives all three flags, in the order new fans, game friend, group
                // chat, not just the one that changed.
                mListener.onOption(isCheckNewFans, isCheckGameFriend, isCheckGroupChat);
            }
        });

        mBinding.layoutGameFriend.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 136246, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // 点击后判断当前的isCheck是否是true，然后与另一个字段联合判断是否非法
            if (checkIsIllegal(isCheckNewFans, !isCheckGameFriend)) {
                return;
            }
            isCheckGameFriend = !isCheckGameFriend;
            setGameFriendView(isCheckGameFriend);
            if (mListener != null) {
                mListener.onOption(isCheckNewFans, isCheckGameFriend, isCheckGroupChat);
            }
        });

        mBinding.layoutGodLikeGroupChat.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 136245, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Group chat is not part of the rule: the current new fans and game friend values are
            // passed unchanged, so this tap is rejected only if both are already off.
            if (checkIsIllegal(isCheckNewFans, isCheckGameFriend)) {
                return;
            }
            isCheckGroupChat = !isCheckGroupChat;
            setGroupChatView(isCheckGroupChat);
            if (mListener != null) {
                mListener.onOption(isCheckNewFans, isCheckGameFriend, isCheckGroupChat);
            }
        });
    }


    /**
     * Takes the values the two flags would have after the tap, not their current values. For
     * example, with new fans on and game friend off, tapping new fans passes (false, false), which
     * is illegal, so a toast asks for at least one and the caller returns without changing
     * anything.
     */
    private boolean checkIsIllegal(boolean newFansService, boolean gameFriend) {
        boolean illegal;
        // The booleans are boxed as Byte values for PatchProxy; a supported result replaces this
        // check and skips the toast.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(newFansService ? (byte) 1 : (byte) 0), new Byte(gameFriend ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 136244, new Class[]{Boolean.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            illegal = !newFansService && !gameFriend;
            if (illegal) {
                // The message text comes from the global context, while the toast itself is shown
                // with mContext.
                ToastUtil.showToast(mContext, ContextProvider.getGlobalContext().getString(R.string.main_new_friend_option_popup_window_choose_at_least_one));
            }
            return illegal;
        }
    }


    /**
     * A checked row gets the checked icon and white text; an unchecked row gets the unchecked icon
     * and the white_alpha_40 color. The other two setters follow the same pattern for their own
     * rows.
     */
    private void setNewFansView(boolean choose) {
        if (PatchProxy.proxy(new Object[]{new Byte(choose ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 136241, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mBinding.ivGodLikeNewFans.setImageResource(choose ? R.drawable.ic_square_choose_checked : R.drawable.ic_square_choose_uncheck);
        mBinding.tvGodLikeNewFans.setTextColor(choose ? ContextCompat.getColor(mContext, R.color.white) : ContextCompat.getColor(mContext, R.color.white_alpha_40));
    }

    private void setGroupChatView(boolean choose) {
        if (PatchProxy.proxy(new Object[]{new Byte(choose ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 136242, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mBinding.ivGodLikeGroupChat.setImageResource(choose ? R.drawable.ic_square_choose_checked : R.drawable.ic_square_choose_uncheck);
        mBinding.tvGodLikeGroupChat.setTextColor(choose ? ContextCompat.getColor(mContext, R.color.white) : ContextCompat.getColor(mContext, R.color.white_alpha_40));
    }

    private void setGameFriendView(boolean choose) {
        if (PatchProxy.proxy(new Object[]{new Byte(choose ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 136243, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mBinding.ivGodLikeGameFriend.setImageResource(choose ? R.drawable.ic_square_choose_checked : R.drawable.ic_square_choose_uncheck);
        mBinding.tvGameFriend.setTextColor(choose ? ContextCompat.getColor(mContext, R.color.white) : ContextCompat.getColor(mContext, R.color.white_alpha_40));
    }

    /**
     * May be null, since every tap handler checks before calling it; only the latest listener is
     * kept.
     */
    public void setListener(OptionListener listener) {
        mListener = listener;
    }

    public interface OptionListener {
        void onOption(boolean isCheckNewFans, boolean isCheckGameFriend, boolean isCheckGroupChat);
    }
}
