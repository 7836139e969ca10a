/*
 * Presents a chat image message as a YixinMedia item, so that code working with media items can
 * handle it. The constructor picks the FileAttachment once: the image inside a discuss-cluster
 * attachment, or else the message's own attachment. The size, dimension, MIME-type and path
 * getters all read from that attachment. The time, duration, location, copy-path and Uri getters
 * return fixed zero or null values, and compareTo always reports equality.
 */
package com.netease.gl.coreim.media.image;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.coreim.chat.common.attach.FileAttachment;
import com.netease.gl.coreim.chat.common.attach.ImageAttachment;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.share.attach.ShareAttachment;
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment;
import com.netease.gl.coreim.utils.NosThumbImageUtil;
import com.netease.gl.geo.model.YXGLocation;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.http.upload.nos.MimeType;
import com.netease.xcrash.Util;

public class NimYixinImage implements YixinMedia {
    public final IMMessage message;
    public final FileAttachment attachment;

    public NimYixinImage(IMMessage message) {
        this.message = message;
        // A discuss-cluster attachment wraps the image, so its inner image attachment is used. Any
        // other attachment is cast directly, which throws ClassCastException if it is not a
        // FileAttachment.
        if (message.getAttachment() instanceof DiscussClusterAttachment){
            attachment = ((DiscussClusterAttachment)message.getAttachment()).getImageAttachment();
        }else {
            attachment = (FileAttachment) message.getAttachment();
        }
    }

    @Override
    public int compareTo(@NonNull Object o) {
        return 0;
    }

    @Override
    public long getAddTime() {
        return 0;
    }

    @Override
    public String getCopyPath() {
        return null;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getHeight() {
        // Only ImageAttachment and ShareAttachment carry dimensions; any other attachment type
        // reports 0, and getWidth follows the same rule.
        return  attachment instanceof ImageAttachment? ((ImageAttachment) attachment).getHeight() : (attachment instanceof ShareAttachment ? ((ShareAttachment) attachment).getHeight() : 0);
    }

    @Override
    public YXGLocation getLocation() {
        return null;
    }

    @Override
    public String getMediaUri() {
        return getPath();
    }

    @Override
    public String getMimeType() {
        // GIF is tested before PNG, and anything else, including a null or empty extension, is
        // reported as JPEG.
        return isGif(attachment.getExtension()) ? MimeType.MIME_GIF : isPng(attachment.getExtension()) ? MimeType.MIME_PNG : MimeType.MIME_JPEG;
    }

    @Override
    public long getModTime() {
        return 0;
    }

    @Override
    public String getPath() {
        String url;
        // A local path always wins. Without one, a chatroom message gets a webp URL built from the
        // original URL and extension. Any other message uses the thumbnail path, falling back to
        // the original URL when there is no thumbnail.
        if (attachment.getPath() != null) {
            url = attachment.getPath();
        } else if (message != null && message.getSessionType() == SessionTypeEnum.Chatroom && attachment != null) {
            url =  NosThumbImageUtil.getWebp(attachment.getOriginalUrl(), attachment.getExtension());
        } else {
            url = attachment.getThumbPath() != null ? attachment.getThumbPath() : attachment.getOriginalUrl();
        }
        return  url;
    }

    @Override
    public void getPathAsync(YixinMedia.Callback cb) {
        // The callback runs synchronously on the caller's thread with the same value getPath
        // returns.
        cb.onGetPath(getPath());
    }

    @Override
    public long getSize() {
        return attachment.getSize();
    }

    @Override
    public Uri getUri() {
        return null;
    }

    @Override
    public int getWidth() {
        return  attachment instanceof ImageAttachment? ((ImageAttachment) attachment).getWidth() : (attachment instanceof ShareAttachment ? ((ShareAttachment) attachment).getWidth() : 0);
    }

    public boolean isGif(String extension) {
        // The extension is lowercased before comparison, so the match ignores case; a null or
        // empty extension never matches, and isPng uses the same rule.
        if (!TextUtils.isEmpty(extension)
                && extension.toLowerCase().equals(Util.d(""))) {
            return true;
        }

        return false;
    }
    public boolean isPng(String extension) {
        if (!TextUtils.isEmpty(extension)
                && extension.toLowerCase().equals(Util.d(""))) {
            return true;
        }

        return false;
    }
}
