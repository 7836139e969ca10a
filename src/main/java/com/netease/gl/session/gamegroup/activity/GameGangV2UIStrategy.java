/*
 * Shows a gang chat's header through a data-bound header layout instead of the toolbar's own
 * views. The constructor sends taps on the avatar and badges, and toolbar touches that lift inside
 * their area, to one listener that clicks the toolbar's gang_info_layout, so they all reuse that
 * view's click handling. The setters write the name, avatar, mute icon, member count and U5 label
 * into the binding, and do nothing when the binding or the target view is null.
 * updateTopGradientViewExpandState swaps the expand mask and the top gradient.
 */
package com.netease.gl.session.gamegroup.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.LayoutGameGangMessageHeaderBinding;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;

import tracking.ViewClickTracker;

public class GameGangV2UIStrategy implements IGameGangUIStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LayoutGameGangMessageHeaderBinding headerBinding;

    @SuppressLint("ClickableViewAccessibility")
    public GameGangV2UIStrategy(Context context, LayoutGameGangMessageHeaderBinding headerBinding, Toolbar toolbar) {
        this.headerBinding = headerBinding;
        final View.OnClickListener listener = v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{toolbar, v}, null, changeQuickRedirect, true, 130481, new Class[]{Toolbar.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            // performClick runs whatever listener gang_info_layout carries; if the toolbar has no
            // such view, the tap is ignored.
            View layout = toolbar.findViewById(R.id.gang_info_layout);
            if (layout != null) {
                layout.performClick();
            }
        };
        headerBinding.ivAvatar.setOnClickListener(listener);
        headerBinding.llBadges.setOnClickListener(listener);
        // Touches on the toolbar are hit-tested against where the avatar and badges sit on screen,
        // so a tap over them counts even when the toolbar receives it.
        toolbar.setOnTouchListener((view, event) -> {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{headerBinding, listener, view, event}, null, changeQuickRedirect, true, 130480, new Class[]{LayoutGameGangMessageHeaderBinding.class, View.OnClickListener.class, View.class, MotionEvent.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            View ivAvatar = headerBinding.ivAvatar;
            View llBadges = headerBinding.llBadges;
            // Screen positions and raw event coordinates are both absolute, so any offset between
            // toolbar and header does not matter.
            int[] avatarLoc = new int[2];
            ivAvatar.getLocationOnScreen(avatarLoc);
            int[] badgesLoc = new int[2];
            llBadges.getLocationOnScreen(badgesLoc);
            float eventX = event.getRawX();
            float eventY = event.getRawY();
            // The hit area spans the avatar's width and runs from the avatar's top to the badges'
            // bottom; the badges' own width is not used. Example: an avatar at (40, 100) with
            // width 48 and badges at y 160 with height 20 give x from 40 to 88 and y from 100 to
            // 180.
            boolean avatarHitArea = eventX >= avatarLoc[0]
                    && eventX <= avatarLoc[0] + ivAvatar.getWidth()
                    && eventY >= avatarLoc[1]
                    && eventY <= badgesLoc[1] + llBadges.getHeight();
            // Only an ACTION_UP inside the area triggers the click and consumes the event; every
            // other event returns false so the toolbar handles it as usual.
            if (avatarHitArea && event.getAction() == MotionEvent.ACTION_UP) {
                // The toolbar view, not the avatar, is passed in, so the tracker records the
                // toolbar.
                listener.onClick(view);
                return true;
            } else {
                return false;
            }
        });
    }

    @Override
    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 130474, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (headerBinding != null && headerBinding.tvGangName != null) {
            headerBinding.tvGangName.setText(title);
        }
    }

    @Override
    public void setAvatar(String avatar) {
        if (PatchProxy.proxy(new Object[]{avatar}, this, changeQuickRedirect, false, 130478, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (headerBinding != null && headerBinding.ivAvatar != null) {
            // Loads the avatar string into ivAvatar through the app's image loader, which is built
            // against the same view.
            GLImageLoader.build(headerBinding.ivAvatar)
                    .displayAvatar(avatar)
                    .into(headerBinding.ivAvatar);
        }
    }

    @Override
    public void setMuteState(boolean isMute) {
        if (PatchProxy.proxy(new Object[]{new Byte(isMute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 130475, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (headerBinding != null && headerBinding.ivMute != null) {
            // Mute is shown as a separate icon in the header, not as a drawable beside the title.
            headerBinding.ivMute.setVisibility(isMute ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateMemberCount(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 130476, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (headerBinding != null && headerBinding.tvMemberCount != null) {
            headerBinding.tvMemberCount.setText(text);
        }
    }

    @Override
    public void updateU5GangInfo(boolean isU5Gang) {
        if (PatchProxy.proxy(new Object[]{new Byte(isU5Gang ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 130479, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (headerBinding != null && headerBinding.tvU5Gang != null) {
            headerBinding.tvU5Gang.setVisibility(isU5Gang ? View.VISIBLE : View.GONE);
        }
    }

    public void updateTopGradientViewExpandState(boolean isExpand) {
        if (PatchProxy.proxy(new Object[]{new Byte(isExpand ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 130477, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (headerBinding != null) {
            // Exactly one of the two views is visible: expanded shows the mask and hides the
            // gradient, and collapsed does the reverse.
            headerBinding.llExpandMask.setVisibility(isExpand ? View.VISIBLE : View.GONE);
            headerBinding.topGradientView.setVisibility(isExpand ? View.GONE : View.VISIBLE);
        }
    }
}
