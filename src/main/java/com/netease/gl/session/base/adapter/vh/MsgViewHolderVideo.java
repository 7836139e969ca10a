/*
 * Shows a video message as the thumbnail from MsgViewHolderThumbBase with a duration label over
 * it, and forwards taps on it to the session listener. inflateContentView and bindContentView call
 * super first, so the base thumbnail views are set up before the duration label is handled.
 * thumbFromSourceFile creates a still image from the local video file at the attachment's save
 * path.
 */
package com.netease.gl.session.base.adapter.vh;

import android.view.View;
import android.widget.TextView;

import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.common.util.media.BitmapDecoder;
import com.netease.gl.coreim.chat.common.attach.VideoAttachment;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.util.sys.TimeUtil;

public class MsgViewHolderVideo extends MsgViewHolderThumbBase {

    protected TextView tvVideoDuration;

    public MsgViewHolderVideo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_video;
    }

    @Override
    public void inflateContentView() {
        super.inflateContentView();
        tvVideoDuration = (TextView) findViewById(R.id.tv_video_duration);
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
        super.bindContentView();

        VideoAttachment attachment = (VideoAttachment) message.getAttachment();
        long duration = attachment.getDuration();
        // The label shows only for a positive duration; zero or negative hides it with GONE, so it
        // takes no space.
        if (duration > 0) {
            tvVideoDuration.setText(TimeUtil.getVideoDuration(duration));
            tvVideoDuration.setVisibility(View.VISIBLE);
        } else {
            tvVideoDuration.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isSupportShark() {
        return true;
    }


    @Override
    public void onItemClick() {
        NimUIKitImpl.getSessionListener().onVideoClick(context, message);
    }

    @Override
    public String thumbFromSourceFile(String sourcePath) {
        // The thumbnail is written to the save path supplied by the attachment.
        String thumb = ((VideoAttachment) message.getAttachment()).getThumbPathForSave();
        // Returns the path only when extraction succeeds; on failure the caller gets null.
        if (BitmapDecoder.extractThumbnail(sourcePath, thumb)) {
            return thumb;
        }

        return null;
    }
}
