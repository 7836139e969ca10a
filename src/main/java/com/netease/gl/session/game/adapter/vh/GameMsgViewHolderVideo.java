/*
 * Displays a game video message from a VideoBean parsed out of the game attachment's content,
 * which supplies size, local path, cover URL and duration. bindContentView prefers a thumbnail
 * extracted from the local video file, then the cover URL, then the placeholder. It shows the
 * formatted duration when positive and finishes with refreshStatus for the progress overlay.
 * getBounds feeds the same size into the base class's thumbnail sizing, and a tap goes to the
 * session listener's onVideoClick.
 */
package com.netease.gl.session.game.adapter.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.common.util.media.BitmapDecoder;
import com.netease.gl.coreim.chat.common.attach.FileAttachment;
import com.netease.gl.coreim.chat.common.attach.VideoAttachment;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.util.sys.TimeUtil;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.VideoBean;

public class GameMsgViewHolderVideo extends GameMsgViewHolderThumbBase {

    protected TextView tvVideoDuration;

    public GameMsgViewHolderVideo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_video;
    }

    @Override
    public int[] getBounds() {
        // Both dimensions must be positive, so 1280x720 yields {1280, 720}, while a zero width
        // yields null and the base wraps content.
        VideoBean videoBean = VideoBean.parse(((GameAttachment) message.getAttachment()).getContent());
        int thumbWidth = videoBean.width;
        int thumbHeight = videoBean.height;

        if (thumbWidth > 0 && thumbHeight > 0) {
            return new int[]{thumbWidth, thumbHeight};
        } else {
            return null;
        }
    }

    @Override
    public int leftBackground() {
        return -1;
    }

    @Override
    public int rightBackground() {
        return -1;
    }

    @Override
    public void bindContentView() {
        VideoBean videoBean = VideoBean.parse(((GameAttachment) message.getAttachment()).getContent());

        final String coverUrl = videoBean.coverUrl;
        String path = videoBean.path;

        if (!TextUtils.isEmpty(path) && FileUtil.isFileExists(path)) {
            // A VideoAttachment is built only to derive thumbnail file locations for this path;
            // extractThumbnail writes a frame to the save path, and if no file ends up there the
            // load falls through to the placeholder, since the URL is null.
            FileAttachment fileAttachment = new VideoAttachment();
            fileAttachment.setPath(path);
            BitmapDecoder.extractThumbnail(path, fileAttachment.getThumbPathForSave());
            loadThumbnailImage(fileAttachment.getThumbPath(), null, null);
        } else {
            if (!TextUtils.isEmpty(coverUrl)) {
                loadThumbnailImage(null, coverUrl, null);
            } else {
                loadThumbnailImage(null, null, null);
            }
        }

        long duration = videoBean.duration;
        // The label is hidden explicitly when the duration is zero or negative, so a reused holder
        // does not keep an earlier message's duration.
        if (duration > 0) {
            tvVideoDuration.setText(TimeUtil.getVideoDuration(duration));
            tvVideoDuration.setVisibility(View.VISIBLE);
        } else {
            tvVideoDuration.setVisibility(View.GONE);
        }
        // Runs after binding so the overlay matches the message's current send or transfer state.
        refreshStatus();
    }

    @Override
    public void inflateContentView() {
        super.inflateContentView();
        // Adds the duration label to the thumbnail and progress views that the base class looks
        // up.
        tvVideoDuration = (TextView) findViewById(R.id.tv_video_duration);
    }

    @Override
    public void onItemClick() {
        NimUIKitImpl.getSessionListener().onVideoClick(context, message);
    }
}
