/*
 * Renders a game message as a sticker by loading the sticker url parsed from the attachment
 * content into the base holder's image view. A spinning progress view shows until the image is
 * ready. Tapping opens the sticker preview. For games that support stickers, binding also hands
 * the raw content to GetImageInformationAsyncTask.
 */
package com.netease.gl.session.game.adapter.vh;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderSticker;
import com.netease.gl.session.game.manager.GameChatManager;
import com.netease.gl.session.game.manager.utils.GetImageInformationAsyncTask;
import com.netease.share.sticker.model.StickerItem;

public class GameMsgViewHolderSticker extends MsgViewHolderSticker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GameMsgViewHolderSticker(BaseMultiItemFetchLoadAdapter baseMultiItemFetchLoadAdapter) {
        super(baseMultiItemFetchLoadAdapter);
    }

    @Override
    public void bindContentView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129508, new Class[0], Void.TYPE).isSupported) {
            // The spinner starts before the load and only the success callback stops it, so a
            // failed load leaves it spinning.
            this.loadProgress.startAnimation(AnimationUtils.loadAnimation(this.context, com.netease.share.sticker.R.anim.rotate));
            this.loadProgress.setVisibility(View.VISIBLE);
            GameAttachment gameAttachment = (GameAttachment) this.message.getAttachment();
            // The parse may yield null, in which case an empty string is loaded and the error
            // placeholder is shown.
            StickerItem stickerItem = StickerItem.fromGlAttacheMentJson(gameAttachment.getContent());
            GLImageLoader.build(this.imageView).options().setFormat(DecodeFormat.PREFER_ARGB_8888).setErrorPlaceHolder(com.netease.gl.im.R.drawable.placeholder_pic_rectangle).setLoadingPlaceHolder(com.netease.gl.im.R.drawable.placeholder_pic_rectangle).setRequestListener(new RequestListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Returning false lets the loader show the error placeholder itself.
                @Override
                public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                // The raw-typed callback forwards to the Drawable overload; the cast assumes the
                // loaded resource is a Drawable.
                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 129511, new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    return onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
                }

                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 129510, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    // Stops and hides the spinner; returning false lets the target still set the
                    // drawable on the view.
                    GameMsgViewHolderSticker.this.loadProgress.clearAnimation();
                    GameMsgViewHolderSticker.this.loadProgress.setVisibility(View.GONE);
                    return false;
                }
            }).load(StringUtil.addSuffixIfNosImageUrl(stickerItem != null ? stickerItem.getUrl() : "")).into(this.imageView);
            if (GameChatManager.getInstance().supportSticker(gameAttachment.getGame())) {
                new GetImageInformationAsyncTask().execute(gameAttachment.getContent());
            }
        }
    }

    /**
     * The preview receives the raw attachment and the message itself rather than the parsed
     * StickerItem.
     */
    @Override
    public void onItemClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129509, new Class[0], Void.TYPE).isSupported) {
            NimUIKit.startPreviewSticker(this.context, this.message.getAttachment(), this.message, false, true, 0);
        }
    }
}
