/*
 * Shows a game emoticon message as a single image scaled to a fixed height. Binding first squares
 * the image view and shows a placeholder. It then asks GameEmotionManager for a URL and loads it
 * through GLImageLoader into one reusable Glide target. When the drawable arrives, the target
 * keeps the height and widens the view to match the image's aspect ratio.
 */
package com.netease.gl.session.game.adapter.vh;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.im.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase;
import com.netease.gl.session.game.manager.GameEmotionManager;

/**
 *  游戏表情消息
 *
 */
public class GameMsgViewHolderEmotion extends MsgViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView imageView;
    /**
     * Target image height in pixels, 105 dp converted for the current screen; it is set on each
     * bind and read by the load target.
     */
    private int maxHeight;

    public GameMsgViewHolderEmotion(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        if (PatchProxy.isSupport(new Object[0] ,this, changeQuickRedirect, false, 129478, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 129478, new Class[0], Void.TYPE);
            return;
        }
        imageView = (ImageView) findViewById(R.id.iv_image);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_emotion;
    }

    @Override
    public void bindContentView() {
        if (PatchProxy.isSupport(new Object[0] ,this, changeQuickRedirect, false, 129479, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 129479, new Class[0], Void.TYPE);
            return;
        }
        maxHeight = DisplayUtil.dip2px(context, 105);

        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
        // Copying the height into the width resets any width left over from a previously bound
        // emoticon, since this holder is recycled between messages.
        imageParams.width = imageParams.height;// 自适应调整前先设为正方形
        final GameAttachment attachment = (GameAttachment) message.getAttachment();
        // The URL lookup is keyed by the sender's app key and also receives maxHeight; a null
        // result leaves the placeholder in place.
        String path = GameEmotionManager.getInstance().getUrl(attachment.getSender().getAppKey(), context, attachment, maxHeight);
        imageView.setImageDrawable(SkinUtils.getDrawable(context, R.drawable.placeholder_pic_rectangle));
        if (path != null) {
            // The same target is reused across binds, so its earlier request is cleared before the
            // new load starts on it.
            GLImageLoader.clearRequest(simpleTarget);
            GLImageLoader.build(imageView)
                    .options()
                    .setUseAnim(false)
                    .setLoadingPlaceHolder(R.drawable.placeholder_pic_rectangle)
                    .setErrorPlaceHolder(R.drawable.placeholder_pic_rectangle)
                    .load(path)
                    .into(simpleTarget);
        }
    }

    /**
     * A single target is reused for every load of this holder; it sets the image and width itself
     * instead of letting the loader write straight into the view.
     */
    private CustomTarget<Drawable> simpleTarget = new CustomTarget<Drawable>() {
        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            if (PatchProxy.isSupport(new Object[]{resource, transition} ,this, changeQuickRedirect, false, 129480, new Class[]{Drawable.class, Transition.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{resource, transition}, this, changeQuickRedirect, false, 129480, new Class[]{Drawable.class, Transition.class}, Void.TYPE);
                return;
            }
            int height  = maxHeight;
            // Width keeps the aspect ratio using integer division, e.g. maxHeight 315 px and a
            // 200x100 image give 315 * 200 / 100 = 630 px; the height in the layout params is left
            // as it is.
            int width = height * resource.getIntrinsicWidth() / resource.getIntrinsicHeight();

            ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
            imageParams.width = width;
            imageView.setLayoutParams(imageParams);
            imageView.setImageDrawable(resource);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            if (PatchProxy.isSupport(new Object[]{placeholder} ,this, changeQuickRedirect, false, 129481, new Class[]{Drawable.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{placeholder}, this, changeQuickRedirect, false, 129481, new Class[]{Drawable.class}, Void.TYPE);
                return;
            }
            // When the load is cleared, the placeholder handed in by the loader replaces the
            // image.
            imageView.setImageDrawable(placeholder);
        }
    } ;

    @Override
    public int leftBackground() {
        // Both directions return -1, so the base class treats incoming and outgoing emoticons
        // alike.
        return -1;
    }

    @Override
    public int rightBackground() {
        return -1;
    }

}
