/*
 * Shows a sticker message in the chat list, with views taken from the layout chosen by isVersion2.
 * Binding starts a spinning progress image, aligns the sticker toward the bubble side, unwraps a
 * PrivStickerAttachment to its inner sticker, and loads the sticker URL through GLImageLoader. The
 * success listener hides the spinner, and a click opens the sticker preview. inflateContentView
 * has to run before bindContentView, because binding uses both image fields.
 */
package com.netease.gl.session.base.adapter.vh;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.attach.PrivStickerAttachment;
import com.netease.gl.coreim.chat.common.attach.StickerAttachment;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.im.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;

public class MsgViewHolderSticker extends MsgViewHolderBase {
    protected ImageView imageView;
    protected ImageView loadProgress;

    public MsgViewHolderSticker(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        // The spinner is restarted and made visible on every bind because the holder can be
        // reused, and an earlier successful load will have set it to GONE.
        loadProgress.startAnimation(AnimationUtils.loadAnimation(context, com.netease.share.sticker.R.anim.rotate));
        loadProgress.setVisibility(View.VISIBLE);
        if (isMessageLayoutLeft()) {
            imageView.setScaleType(ImageView.ScaleType.FIT_START); // 图片自己的左边靠近聊天气泡
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_END); // 图片自己的右边靠近聊天气泡
        }

        MsgAttachment attachment = message.getAttachment();
        // Any other attachment type loads nothing, so the spinner keeps turning and the image is
        // not updated for this message.
        if (attachment instanceof StickerAttachment) {
            loadContent((StickerAttachment) attachment);
        } else if (attachment instanceof PrivStickerAttachment) {
            loadContent(((PrivStickerAttachment) attachment).getStickerAttachment());
        }
    }

    /**
     * Builds one request that decodes as ARGB_8888, passes the URL through addSuffixIfNosImageUrl,
     * and uses the same placeholder for both loading and error.
     */
    private void loadContent(StickerAttachment stickerAttachment) {
        GLImageLoader
            .build(imageView)
            .options()
            .setFormat(DecodeFormat.PREFER_ARGB_8888)
            .load(StringUtil.addSuffixIfNosImageUrl(stickerAttachment.getUrl()))
            .setLoadingPlaceHolder(R.drawable.sticker_loading_place_holder)
            .setErrorPlaceHolder(R.drawable.sticker_loading_place_holder)
            .setRequestListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false leaves failure handling to the loader, so the error
                    // placeholder is still applied; the spinner is not touched on this path.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // 下载成功，清除加载动画
                    loadProgress.clearAnimation();
                    loadProgress.setVisibility(View.GONE);
                    // False means the listener does not consume the result, so the loader still
                    // sets the drawable into imageView.
                    return false;
                }
            })
            .into(imageView);
    }

    @Override
    public void onItemClick() {
        MsgAttachment attachment = message.getAttachment();
        // The raw attachment is passed, so a PrivStickerAttachment reaches the preview without
        // being unwrapped.
        NimUIKit.startPreviewSticker(context, attachment, message, true, true, 0);
    }

    @Override
    public int getContentResId() {
        return isVersion2() ? R.layout.nim_message_item_sticker_v2 : R.layout.nim_message_item_sticker;
    }

    @Override
    public void inflateContentView() {
        imageView = (ImageView) findViewById(R.id.iv_sticker);
        loadProgress = (ImageView) findViewById(R.id.iv_load_progress);
    }

    @Override
    public int rightBackground() {
        // Both sides return 0 rather than a drawable id, unlike the bubble selectors the live card
        // holder returns.
        return 0;
    }

    @Override
    public int leftBackground() {
        return 0;
    }
}
