/*
 * Shows a gang chat's header inside the given Toolbar. The title and member count go into text
 * views of one inflated layout, which is found by id and added the first time it is needed, and a
 * click on that layout calls the activity's navGangMessageInfoActivity. The activity draws the
 * mute state as an icon to the right of the title, the avatar is ignored, and the U5 label is
 * shown or hidden only if the toolbar already holds it. Every method that acts first gives a
 * Robust patch the chance to take over.
 */
package com.netease.gl.session.gamegroup.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

import tracking.ViewClickTracker;

public class GameGangV1UIStrategy implements IGameGangUIStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameGangMessageActivity activity;
    /**
     * May be null; the title, count and U5 methods then do nothing, while setMuteState passes it
     * to the activity as is.
     */
    private final Toolbar toolbar;

    public GameGangV1UIStrategy(GameGangMessageActivity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }

    @Override
    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 130468, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if(toolbar != null){
            // Clears the Toolbar's own title so only the custom text view shows the name.
            toolbar.setTitle("");
            TextView toolbarTitleText = toolbar.findViewById(R.id.toolbar_title_text_im);
            //如果id找不到, 则创建新布局, 否则直接更新
            if (toolbarTitleText == null) {
                // Inflated without attaching, so the centered, full-height Toolbar.LayoutParams
                // given to addView are the ones used.
                View root = LayoutInflater.from(activity).inflate(R.layout.toolbar_title_text_gang_message, toolbar, false);
                // The whole layout_main area is clickable; the click is tracked before the patch
                // check and then opens the gang info screen.
                root.findViewById(R.id.layout_main).setOnClickListener(v -> {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 130473, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    activity.navGangMessageInfoActivity();
                });
                toolbar.addView(root, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                // Both this method and updateMemberCount inflate the same layout when their id is
                // missing; if that layout holds both ids, whichever runs first adds it and the
                // other reuses it.
                toolbarTitleText = root.findViewById(R.id.toolbar_title_text_im);
            }
            // Still null when the inflated layout has no such id, in which case the title is
            // dropped.
            if(toolbarTitleText != null){
                toolbarTitleText.setText(title);
            }
        }
    }

    @Override
    public void setAvatar(String avatar) {
        //v1不加载头像
    }

    @Override
    public void setMuteState(boolean isMute) {
        if (PatchProxy.proxy(new Object[]{new Byte(isMute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 130469, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // When not muted, resource id 0 is passed in place of the not-disturb icon.
        activity.setTitleDrawableRight(activity, toolbar, isMute ? R.drawable.nim_ic_not_disturb : 0);
    }

    @Override
    public void updateMemberCount(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 130470, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if(toolbar != null){
            TextView toolbarTitleText = toolbar.findViewById(R.id.toolbar_title_count);
            //如果id找不到, 则创建新布局, 否则直接更新
            if (toolbarTitleText == null) {
                View root = LayoutInflater.from(activity).inflate(R.layout.toolbar_title_text_gang_message, toolbar, false);
                root.findViewById(R.id.layout_main).setOnClickListener(v -> {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 130472, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    activity.navGangMessageInfoActivity();
                });
                toolbar.addView(root, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                // Looked up from the toolbar after addView, which finds the same view as looking
                // inside root.
                toolbarTitleText = toolbar.findViewById(R.id.toolbar_title_count);
            }
            if(toolbarTitleText != null){
                toolbarTitleText.setText(text);
            }
        }
    }

    @Override
    public void updateU5GangInfo(boolean isU5Gang) {
        if (PatchProxy.proxy(new Object[]{new Byte(isU5Gang ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 130471, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if(toolbar != null){
            TextView u5Gang = toolbar.findViewById(R.id.tv_u5_gang);
            // Nothing is inflated here; if tv_u5_gang is not yet in the toolbar, the flag is
            // dropped and not stored for later.
            if (u5Gang != null) {
                u5Gang.setVisibility(isU5Gang ? View.VISIBLE : View.GONE);
            }
        }
    }
}
