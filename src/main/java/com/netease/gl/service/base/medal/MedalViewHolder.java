/*
 * Holds one medal icon in the MedalAdapter list and decides what a tap on it does. setData sizes
 * the image from the adapter's type, loads the formatted icon address, and installs a click
 * handler. The handler opens either the medal wall web page or the user page, and then records a
 * click event. The fragment given at construction is used only to look up the page id for that
 * event.
 */
package com.netease.gl.service.base.medal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class MedalViewHolder extends RecyclerView.ViewHolder {
    private static final String MEDAL_URL_SMALL = "https://cdn.example/pub/medal/small/%s";
    public static ChangeQuickRedirect changeQuickRedirect;

    private Fragment mFragment;
    private ImageView mMedalIv;

    public MedalViewHolder(@NonNull View itemView, Fragment fragment) {
        super(itemView);
        mFragment = fragment;
        // The item layout must contain medal_item_iv; setData uses this view on every bind.
        mMedalIv = (ImageView) itemView.findViewById(R.id.medal_item_iv);
    }


    /**
     * The fragment is tried first, so the event carries the fragment's page id; the context is
     * used only when no fragment was given.
     */
    private String getPageId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 88579, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String pageId;
        if (mFragment != null) {
            pageId = PageUtils.findPageId(mFragment);
        } else {
            pageId = PageUtils.findPageId(context);
        }
        return pageId;
    }

    /**
     * Sends one tracking event whose map holds the medal icon as the source and the page id.
     */
    public void clkMedal(String source, String pageId) {
        if (!PatchProxy.proxy(new Object[]{source, pageId}, this, changeQuickRedirect, false, 88578, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), source);
            builder.put(Util.d(""), pageId);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }

    }

    public void setData(String icon, int type, String uid, int targetPage) {
        if (PatchProxy.proxy(new Object[]{icon, new Integer(type), uid, new Integer(targetPage)}, this, changeQuickRedirect, false, 88577, new Class[]{String.class, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast requires the image's parent in item_medal_layout to be a RelativeLayout; any
        // other parent throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMedalIv.getLayoutParams();
        // TYPE_16 gives a 16dp square and TYPE_20 a 20dp square, converted to pixels for this
        // context. Any other type keeps the size the holder already had, which may be one set by
        // an earlier bind.
        if (type == MedalAdapter.TYPE_16) {
            layoutParams.width = DisplayUtil.dip2px(mMedalIv.getContext(), 16);
            layoutParams.height = DisplayUtil.dip2px(mMedalIv.getContext(), 16);
        } else if (type == MedalAdapter.TYPE_20) {
            layoutParams.width = DisplayUtil.dip2px(mMedalIv.getContext(), 20);
            layoutParams.height = DisplayUtil.dip2px(mMedalIv.getContext(), 20);
        }

        mMedalIv.setLayoutParams(layoutParams);

        // icon is formatted into the address pattern without a null check, so a null entry still
        // gets formatted and loaded.
        displayPrivilegeHeadNoNos(mMedalIv, String.format(Util.d(""), icon));

        // Each bind replaces the previous listener, so a recycled holder always acts on its
        // current icon, uid and targetPage.
        itemView.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (!PatchProxy.proxy(new Object[]{new Integer(targetPage), uid, icon, v}, this, changeQuickRedirect, false, 88581, new Class[]{Integer.TYPE, String.class, String.class, View.class}, Void.TYPE).isSupported) {
                // The medal wall URL is formatted with the user id, so the web page opens for that
                // user.
                if (targetPage == MedalAdapter.TARGET_PAGE_MEDAL_WALL) {
                    WebComponentLaunchUtil.launch(itemView.getContext(), String.format(MedalAdapter.MEDAL_WALL_URL, uid), Util.d(""), Util.d(""));
                } else if (targetPage == MedalAdapter.TARGET_PAGE_USER) {
                    // Explicit intent to a named activity class, with the uid passed as an extra.
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(itemView.getContext(), Util.d("")));
                    intent.putExtra(Util.d(""), uid);
                    itemView.getContext().startActivity(intent);
                }

                // The click is tracked after either navigation, and also when targetPage matches
                // neither constant.
                clkMedal(icon, getPageId(itemView.getContext()));
            }
        });

    }

    /**
     * Loads the image center-cropped with no placeholder. The NOS size type is Nop, so the address
     * is used without a size variant being chosen.
     */
    public static void displayPrivilegeHeadNoNos(ImageView imageView, String imgPath) {
        if (PatchProxy.proxy(new Object[]{imageView, imgPath}, null, changeQuickRedirect, true, 88580, new Class[]{ImageView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        GLImageLoader.build(imageView)
                .options()
                .setTransformations(new CenterCrop())
                .setNosSizeType(NosURLStrategy.SizeType.Nop)
                .setPlaceHolder(null)
                .load(imgPath).into(imageView);
    }
}
