/*
 * Converts a chat timeline attachment into feed model objects. The content is parsed once and the
 * result is stored back on the attachment for reuse. The entity is built field by field, and its
 * extension is parsed from the attachment's JSON string on every call.
 */
package com.netease.gl.business.feed.utils;

import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedExt;
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment;

public class IMFeedEntityUtils {

    public static FeedContent getAttachmentFeedContent(TimelineAttachment attachment) {
        if (attachment == null) {
            return null;
        }
        FeedContent feedContent;
        // A previously parsed FeedContent is reused. If the stored object is null or of another
        // type, the content is parsed again and replaces it.
        if (attachment.getFeedContent() != null
                && attachment.getFeedContent() instanceof FeedContent) {
            feedContent = (FeedContent) attachment.getFeedContent();
        } else {
            feedContent = FeedContent .build(attachment.getContent());
           // This changes the attachment itself, so later calls skip the parsing.
           attachment.setFeedContent(feedContent);
        }
        return feedContent;
    }

    public static FeedEntity getAttachmentFeedEntity(TimelineAttachment attachment) {
        if (attachment == null) {
            return null;
        }
        // Content is copied as the raw string. The parsed FeedContent is not put on the entity
        // here.
        FeedEntity feedEntity = new FeedEntity();
        feedEntity.setId(attachment.getId());
        feedEntity.setUid(attachment.getUid());
        feedEntity.setType(attachment.getType());
        feedEntity.setContent(attachment.getContent());
        feedEntity.setSummary(attachment.getSummary());
        feedEntity.setCreateTime(attachment.getCreateTime());
        // Unlike the content, the extension is parsed again on every call.
        feedEntity.setFeedExt(getAttachmentFeedExt(attachment));
        feedEntity.setSquareId(attachment.getSquareId());
        return feedEntity;
    }

    public static FeedExt getAttachmentFeedExt(TimelineAttachment attachment) {
        if (attachment == null) {
            return null;
        }
        // Parses the raw extension JSON into a FeedExt and stores nothing on the attachment.
        return JsonUtil.fromJson(attachment.getFeedExtStr(), FeedExt.class);
    }
}
