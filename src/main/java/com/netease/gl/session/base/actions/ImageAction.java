/*
 * Turns picked album items into IM messages, with each video and each still image run through its
 * own RxJava chain. Heavy work happens on the io scheduler, and each result comes back to the main
 * thread to be sent. A video gets its message from sendCompressVideo, is compressed, and has its
 * attachment filled with size, duration, dimensions, digest and thumbnail before onSendBlockMsg
 * sends it. An image other than a GIF is compressed and passed to onSend, and a file picked
 * through onPicked is sent directly as an image message.
 */
package com.netease.gl.session.base.actions;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import io.reactivex.Observable;

import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.common.util.media.BitmapDecoder;
import com.netease.gl.coreim.chat.common.attach.VideoAttachment;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.http.upload.nos.MimeType;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.md5.MD5;
import com.netease.gl.im.R;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import compress.ImageCompressor;

import java.io.File;
import java.util.ArrayList;

/**
 * The class is abstract: the default sendCompressVideo returns null and the default onSend does
 * nothing, so actual sending depends on what a subclass overrides.
 */
public abstract class ImageAction extends PickImageAction {

    public ImageAction() {
        this(false);
    }

    /**
     * isEditor picks the v2 image icon and is also passed on to PickImageAction.
     */
    public ImageAction(boolean isEditor) {
        super(isEditor ? R.drawable.ic_im_input_image_v2 : R.drawable.ic_input_image, R.string.input_panel_photo, isEditor);
    }



    // 压缩并发送
    public final void compressAndSend(ArrayList<YixinImage> images) {
        // Each item gets its own independent stream, so on the io scheduler's thread pool items
        // may finish, and be sent, in a different order than the list.
        for (final YixinImage image : images) {
            if (image.isVideo()) {
                // Video path: build the message on the main thread, compress and fill the
                // attachment on an io thread, then send on the main thread.
                Observable.just(image)
                        .observeOn(MainThreadPoster.mainThread())
                        .map(new Function<YixinImage, Pair<YixinImage, IMMessage>>() {
                            @Override
                            public Pair<YixinImage, IMMessage> apply(YixinImage yixinImage) throws Exception {
                                // Runs on the main thread; the Pair may carry a null message,
                                // which the next step checks.
                                IMMessage message = sendCompressVideo(yixinImage);
                                return new Pair<YixinImage, IMMessage>(yixinImage, message);
                            }
                        })
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .map(new Function<Pair<YixinImage, IMMessage>, IMMessage>() {
                            @Override
                            public IMMessage apply(Pair<YixinImage, IMMessage> yixinImageIMMessagePair) throws Exception {
                                YixinImage yixinImage = yixinImageIMMessagePair.first;
                                IMMessage message = null;

                                if (yixinImage.isVideo()) {
                                    // Compression runs before the file at the item's path is read
                                    // below, so the metadata reflects the path as it stands after
                                    // compressVideo returns.
                                    ImSdks.serviceShortVideoSdk.compressVideoUtils().compressVideo(NimUIKit.getContext(), yixinImage);
                                }

                                message = yixinImageIMMessagePair.second;

                                File file = new File(yixinImage.getPath());
                                // Metadata is filled only when the message carries a
                                // VideoAttachment; otherwise the message passes through unchanged.
                                if (message != null && message.getAttachment() != null && message.getAttachment() instanceof VideoAttachment) {
                                    VideoAttachment videoAttachment = (VideoAttachment) message.getAttachment();
                                    MediaPlayer mp = getVideoMediaPlayer(file);
                                    // getVideoMediaPlayer gives null when the file can't be
                                    // opened, and each value then falls back to 0; duration is in
                                    // milliseconds as MediaPlayer reports it.
                                    long duration = mp == null ? 0 : mp.getDuration();
                                    int height = mp == null ? 0 : mp.getVideoHeight();
                                    int width = mp == null ? 0 : mp.getVideoWidth();
                                    // The display name is the file's MD5 digest, not its file
                                    // name.
                                    videoAttachment.setDisplayName(MD5.getFileMD5(yixinImage.getPath()));
                                    videoAttachment.setPath(file.getPath());
                                    videoAttachment.setSize(file.length());
                                    videoAttachment.setDuration(duration);
                                    videoAttachment.setWidth(width);
                                    videoAttachment.setHeight(height);

                                    // Writes a thumbnail of the video to the path the attachment
                                    // gives for saving its thumbnail.
                                    BitmapDecoder.extractThumbnail(file.getPath(), videoAttachment.getThumbPathForSave());
                                }

                                // This is the same message object built on the main thread, now
                                // with its attachment filled.
                                return message;
                            }
                        })
                        .observeOn(MainThreadPoster.mainThread())
                        .subscribe(new Consumer<IMMessage>() {
                            @Override
                            public void accept(IMMessage message) throws Exception {
                                // 发送消息
                                onSendBlockMsg(message);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // One toast per failed item, whatever step failed, sending
                                // included.
                                ToastUtil.showToast(NimUIKit.getContext(), AppProfile.getContext().getString(R.string.serviceuikit_image_action_failed_to_send_album_content));
                            }
                        });

                // Videos stop here, so the image chain below only sees non-video items.
                continue;
            }

           // 图片压缩
            Observable.just(image)
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(new Function<YixinImage, YixinImage>() {
                        @Override
                        public YixinImage apply(YixinImage yixinImage) throws Exception {
                            // GIFs skip compression and keep their original file.
                            if (!yixinImage.isVideo() && !MimeType.MIME_GIF.equals(yixinImage.getMimeType())) {
                                File imgFile = new File(yixinImage.getPath());
                                ImageCompressor compressor = new ImageCompressor(NimUIKit.getContext());
                                File dstFile = compressor.compress(imgFile);
                                if (dstFile != null) {
                                    // The path is swapped only for a compressed file that exists
                                    // and is non-empty, so a null or 0-byte result leaves the item
                                    // on its original file.
                                    if (dstFile.exists() && dstFile.length() > 0) {
                                        yixinImage.setPath(dstFile.getPath());
                                    }
                                }
                            } else {
                                if (yixinImage.isVideo()) {
                                    ImSdks.serviceShortVideoSdk.compressVideoUtils().compressVideo(NimUIKit.getContext(), yixinImage);
                                }
                            }

                            // The same object comes back, changed in place only when compression
                            // succeeded.
                            return yixinImage;
                        }
                    })
                    .observeOn(MainThreadPoster.mainThread())
                    .subscribe(new Consumer<YixinImage>() {
                        @Override
                        public void accept(YixinImage yixinImage) throws Exception {
                            // 发送图片
                            onSend(yixinImage);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.showToast(NimUIKit.getContext(), AppProfile.getContext().getString(R.string.serviceuikit_image_action_failed_to_send_album_content));
                        }
                    });

        }

    }

    /**
     * MediaPlayer.create returns null on failure and any thrown exception is logged, so callers
     * must handle a null player.
     */
    public MediaPlayer getVideoMediaPlayer(File file) {
        MediaPlayer mp = null;
        try {
            mp = MediaPlayer.create(getActivity(), Uri.fromFile(file));
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), Util.d(""), e);
        }

        return mp;
    }

    @Override
    public void onPicked(File file) {
        // The file's own name is used as the message name, and the message goes to the container's
        // session.
        sendMessage(CustomMessageBuilder.createImageMessage(getContainer().messageSession, file, file.getName()));
    }

    /**
     * 发送压缩视频
     */
    public IMMessage sendCompressVideo(YixinImage imageItem) {
        // With this default the video chain's final map gets null, which RxJava 2 rejects as an
        // error, so the failure toast appears and nothing is sent.
        return null;
    }

    /**
     * 发送图片、视频消息
     */
    public void onSend(YixinImage imageItem) {
    }
}
