package com.netease.gl.session.base.adapter.vh;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.gl.common.ui.imageview.MsgThumbImageView;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.common.util.media.ImageUtil;
import com.netease.gl.coreim.chat.common.attach.FileAttachment;
import com.netease.gl.coreim.chat.common.attach.ImageAttachment;
import com.netease.gl.coreim.chat.common.attach.VideoAttachment;
import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.glbase.util.file.FileUtils;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;

/**
 * Base of the message rows that show a thumbnail (picture, video, shared picture): loads the thumbnail from the
 * attachment's local thumb, its source file or a placeholder while it downloads, sized to the attachment's
 * bounds, and shows the transfer progress over it.
 */
public abstract class MsgViewHolderThumbBase extends MsgViewHolderBase {

    protected MsgThumbImageView thumbnail;
    protected View progressCover;
    protected TextView progressLabel;
    protected RelativeLayout rlDiscussClusterCount;

    private static final String MIME_GIF = "image/gif";

    public static int getImageMaxEdge() {
        return (int) (0.515625 * ScreenUtil.screenWidth);
    }

    public static int getImageMinEdge() {
        return (int) (0.2375 * ScreenUtil.screenWidth);
    }

    public MsgViewHolderThumbBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        thumbnail = (MsgThumbImageView) findViewById(R.id.message_item_thumb_thumbnail);
        progressBar = (ProgressBar) findViewById(R.id.message_item_thumb_progress_bar);
        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressLabel = (TextView) findViewById(R.id.message_item_thumb_progress_text);
        rlDiscussClusterCount = (RelativeLayout) findViewById(R.id.rl_discuss_cluster_owner_count);
    }

    @Override
    public void bindContentView() {
        if (rlDiscussClusterCount != null) {
            rlDiscussClusterCount.setVisibility(View.GONE);
        }
        if (!(message.getAttachment() instanceof FileAttachment)) {
            loadThumbnailImage(null, false, null, false);
            refreshStatus();
            return;
        }
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String path = attachment.getPath();
        String thumb = attachment.getThumbPath();
        boolean longImg = false;
        if (attachment instanceof ImageAttachment) {
            ImageAttachment ima = (ImageAttachment) attachment;
            longImg = ima.getWidth() * 5 < ima.getHeight();
        }
        if (!TextUtils.isEmpty(thumb)) {
            loadThumbnailImage(thumb, false, FileUtils.isGif(thumb) ? MIME_GIF : null, longImg);
        } else if (!TextUtils.isEmpty(path)) {
            loadThumbnailImage(thumbFromSourceFile(path), true, FileUtils.isGif(path) ? MIME_GIF : null, longImg);
        } else {
            loadThumbnailImage(null, false, null, longImg);
            if (message.getAttachStatus() == AttachStatusEnum.transferred
                    || message.getAttachStatus() == AttachStatusEnum.def) {
                downloadAttachment();
            }
        }
        refreshStatus();
    }

    /**
     * @param isOriginal the path is the source file itself, not a made thumbnail
     * @param mimeType   the image's MIME type when it is a GIF (played), else null
     * @param longImg    the image is much taller than wide: its top is shown, cropped
     */
    public void loadThumbnailImage(String path, boolean isOriginal, String mimeType, boolean longImg) {
        setImageSize(path);
        if (path != null) {
            thumbnail.loadAsPath(path, getImageMaxEdge(), getImageMaxEdge(), maskBg(), mimeType, longImg);
        } else {
            thumbnail.loadAsResource(R.drawable.placeholder_pic_rectangle, getImageMaxEdge(), getImageMaxEdge(), maskBg());
        }
    }

    private void setImageSize(String thumbPath) {
        int[] bounds = getBounds(thumbPath);
        if (bounds != null && bounds[0] > 0 && bounds[1] > 0) {
            ImageUtil.ImageSize thumbSize = ImageUtil.getThumbnailDisplaySize(bounds[0], bounds[1], getImageMaxEdge(),
                    getImageMinEdge());
            setLayoutParams(thumbSize.width, thumbSize.height, thumbnail);
        } else {
            setLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, thumbnail);
        }
    }

    private int[] getBounds(String path) {
        if (message.getAttachment() instanceof ImageAttachment) {
            ImageAttachment a = (ImageAttachment) message.getAttachment();
            return new int[]{a.getWidth(), a.getHeight()};
        }
        if (message.getAttachment() instanceof VideoAttachment) {
            VideoAttachment a = (VideoAttachment) message.getAttachment();
            return new int[]{a.getWidth(), a.getHeight()};
        }
        return null;
    }

    public int maskBg() {
        return isVersion2() ? R.drawable.sh_message_thumb_bg : R.drawable.nim_message_item_round_bg;
    }

    /**
     * 刷新多媒体消息的显示状态
     */
    public void refreshStatus() {
        if (progressCover == null || progressBar == null || progressLabel == null) {
            return;
        }
        if (message.getStatus() == MsgStatusEnum.sending
                || (isReceivedMessage() && message.getAttachStatus() == AttachStatusEnum.transferring)) {
            progressCover.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressLabel.setVisibility(View.VISIBLE);
            progressLabel.setText(StringUtil.getPercentString(getMsgAdapter().getProgress(message)));
        } else {
            progressCover.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressLabel.setVisibility(View.GONE);
        }
    }

    /** The thumbnail to show for a message whose source file is at hand (the file itself, or one made from it). */
    public abstract String thumbFromSourceFile(String path);
}
