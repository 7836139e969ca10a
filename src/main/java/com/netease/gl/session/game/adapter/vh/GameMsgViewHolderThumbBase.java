/*
 * Shared base for game messages shown as a thumbnail with a progress overlay. Subclasses supply
 * the layout and may override getBounds with the media's pixel size. The load methods first size
 * the thumbnail view from those bounds, then load the picture from a local file, else a URL, else
 * a placeholder. refreshStatus shows or hides the cover, bar and percentage label from the
 * message's send and attachment-transfer status, reading the percentage from the adapter.
 */
package com.netease.gl.session.game.adapter.vh;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.gl.common.ui.imageview.MsgThumbImageView;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.common.util.media.ImageUtil;
import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase;

public abstract class GameMsgViewHolderThumbBase extends MsgViewHolderBase {

    /* view*/
    protected MsgThumbImageView thumbnail;
    protected View progressCover;
    protected TextView progressLabel;


    /**
     * Largest thumbnail edge as a fraction of screen width: on a 1080-pixel-wide screen 0.515625 *
     * 1080 = 556.875, truncated to 556.
     */
    public static int getImageMaxEdge() {
        return (int) (0.515625 * ScreenUtil.screenWidth);
    }

    /**
     * Smallest thumbnail edge, same scheme: 0.2375 * 1080 = 256.5, truncated to 256 pixels.
     */
    public static int getImageMinEdge() {
        return (int) (0.2375 * ScreenUtil.screenWidth);
    }

    public GameMsgViewHolderThumbBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        thumbnail = (MsgThumbImageView) findViewById(R.id.message_item_thumb_thumbnail);
        // progressBar is an inherited field, looked up here together with the overlay views.
        progressBar = (ProgressBar) findViewById(R.id.message_item_thumb_progress_bar);
        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressLabel = (TextView) findViewById(R.id.message_item_thumb_progress_text);
    }

    /**
     * Sizes the view first, then picks the source: an existing local file wins, else a non-empty
     * URL (placeholder used while loading and on error), else the placeholder itself. Every branch
     * requests the max edge in both directions and applies maskBg; tagPath reaches only the path
     * and URL loads.
     */
    public void loadThumbnailImage(String thumbPath, String thumbUrl, String tagPath) {
        setImageSize();
        if (thumbPath != null && FileUtil.isFileExists(thumbPath)) {
            thumbnail.loadAsPath(thumbPath, getImageMaxEdge(), getImageMaxEdge(), maskBg(), tagPath);
        } else if (!TextUtils.isEmpty(thumbUrl)) {
            int errorResId = R.drawable.placeholder_pic_rectangle;
            thumbnail.loadAsUrl(thumbUrl, getImageMaxEdge(), getImageMaxEdge(), maskBg(), errorResId, errorResId, tagPath);
        } else {
            int errorResId = R.drawable.placeholder_pic_rectangle;
            thumbnail.loadAsResource(errorResId, getImageMaxEdge(), getImageMaxEdge(), maskBg());
        }
    }

    /**
     * Same source order and sizing as loadThumbnailImage, but through the drawable-loading
     * variants and without a tag path.
     */
    public void loadThumbnailImageAsDrawble(String thumbPath, String thumbUrl) {
        setImageSize();
        if (thumbPath != null && FileUtil.isFileExists(thumbPath)) {
            thumbnail.loadAsPathDrawble(thumbPath, getImageMaxEdge(), getImageMaxEdge(), maskBg());
        } else if (!TextUtils.isEmpty(thumbUrl)) {
            int errorResId = R.drawable.placeholder_pic_rectangle;
            thumbnail.loadAsUrlDrawable(thumbUrl, getImageMaxEdge(), getImageMaxEdge(), maskBg(), errorResId, errorResId);
        } else {
            int errorResId = R.drawable.placeholder_pic_rectangle;
            thumbnail.loadAsResource(errorResId, getImageMaxEdge(), getImageMaxEdge(), maskBg());
        }
    }

    /**
     * With bounds, ImageUtil fits the media size between the min and max edges and those
     * dimensions are fixed on the view; with null bounds the view wraps its content.
     */
    private void setImageSize() {
        int[] bounds = getBounds();
        if (bounds != null) {
            ImageUtil.ImageSize thumbSize = ImageUtil.getThumbnailDisplaySize(bounds[0], bounds[1], getImageMaxEdge(),
                    getImageMinEdge());
            setLayoutParams(thumbSize.width, thumbSize.height, thumbnail);
        } else {
            setLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, thumbnail);
        }
    }

    /**
     * Null means the media size is unknown, so setImageSize falls back to WRAP_CONTENT; subclasses
     * return {width, height}.
     */
    public int[] getBounds() {
        return null;
    }

    public int maskBg() {
        // The mask drawable follows the holder's version-2 style flag.
        return isVersion2() ? R.drawable.sh_message_thumb_bg : R.drawable.nim_message_item_round_bg;
    }

    /**
     * 刷新多媒体消息的显示状态
     */
    public void refreshStatus() {
        // The overlay shows while the message is still sending, or while a received message's
        // attachment is still transferring; every other state hides all three views.
        if (message.getStatus() == MsgStatusEnum.sending || (isReceivedMessage() && message.getAttachStatus() == AttachStatusEnum.transferring)) {
            progressCover.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressLabel.setVisibility(View.VISIBLE);
            // The adapter keeps the progress per message, and StringUtil formats it as the
            // percentage label.
            float progress = getMsgAdapter().getProgress(message);
            progressLabel.setText(StringUtil.getPercentString(progress));
        } else {
            progressCover.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressLabel.setVisibility(View.GONE);
        }
    }
}
