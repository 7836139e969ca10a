/*
 * Turns stored feed entities into IM message attachments and serializes feed content into a JSON
 * string for sending. The three attachment builders copy an entity's fields and pass its raw
 * content string through getSendContent. getSendContent parses that string with FeedContent.build
 * and emits the content type plus a body built by getBody, which can nest an origin feed
 * (getOrigin), a media array (getMedias) and a link object (getLink). Every JSON builder catches
 * any exception, logs it and returns what it had built so far, so bad input yields partial JSON
 * instead of an exception.
 */
package com.netease.gl.service.base.nim;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedContentBodyLink;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceim.business.feed.attach.ArticleAttachment;
import com.netease.gl.serviceim.business.feed.attach.ComicAttachment;
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment;
import com.netease.xcrash.Util;

import java.util.List;

public class TimelineAttachmentHelper {
    /**
     * Accepts -1 and the range 1 to 11 inclusive, so 11 is supported while 0, 12 and other
     * negatives are not.
     */
    public static boolean isSupportedType(int type) {
        return type == -1 || (type >= 1 && type <= 11);
    }

    /**
     * A null entity gives null. The content is rebuilt through getSendContent rather than copied,
     * and the feed extension is stored as a JSON string.
     */
    public static TimelineAttachment toTimelineAttachment(FeedEntity feedEntity) {
        if (feedEntity == null) {
            return null;
        }
        TimelineAttachment attachment = new TimelineAttachment();
        attachment.setId(feedEntity.getId());
        attachment.setUid(feedEntity.getUid());
        attachment.setType(feedEntity.getType());
        attachment.setContent(getSendContent(Util.d(""), feedEntity.getContent(), false));
        attachment.setSummary(feedEntity.getSummary());
        attachment.setCreateTime(feedEntity.getCreateTime());
        attachment.setFeedExtStr(JsonUtil.toJsonString(feedEntity.getFeedExt()));
        attachment.setSquareId(feedEntity.getSquareId());
        return attachment;
    }

    /**
     * Same copy as the timeline builder but without the feed extension or square id.
     */
    public static ArticleAttachment toArticleAttachment(FeedEntity feedEntity) {
        if (feedEntity == null) {
            return null;
        }
        ArticleAttachment attachment = new ArticleAttachment();
        attachment.setId(feedEntity.getId());
        attachment.setUid(feedEntity.getUid());
        attachment.setType(feedEntity.getType());
        attachment.setContent(getSendContent(Util.d(""), feedEntity.getContent(), false));
        attachment.setSummary(feedEntity.getSummary());
        attachment.setCreateTime(feedEntity.getCreateTime());
        return attachment;
    }

    /**
     * The vertical comic id is set only when the entity has a feed extension; otherwise the
     * attachment keeps its default.
     */
    public static ComicAttachment toComicAttachment(FeedEntity feedEntity) {
        if (feedEntity == null) {
            return null;
        }
        ComicAttachment attachment = new ComicAttachment();
        attachment.setId(feedEntity.getId());
        attachment.setUid(feedEntity.getUid());
        attachment.setType(feedEntity.getType());
        attachment.setContent(getSendContent(Util.d(""), feedEntity.getContent(), false));
        attachment.setSummary(feedEntity.getSummary());
        attachment.setCreateTime(feedEntity.getCreateTime());
        if (feedEntity.getFeedExt() != null) {
            attachment.setVerticalComicId(feedEntity.getFeedExt().getVerticalComicId());
        }
        return attachment;
    }

    /**
     * Parses the raw string with FeedContent.build and hands the result to the FeedContent
     * overload.
     */
    public static String getSendContent(String source, String content, boolean fromReply) {
        return getSendContent(source, FeedContent.build(content), fromReply);
    }

    /**
     * Chooses an overload by runtime type; null or any other type is treated as empty content.
     */
    public static String getSendContent(String source, Object data, boolean fromReply) {
        if (data != null && data instanceof FeedContent) {
            return getSendContent(source, (FeedContent) data, fromReply);
        }
        if (data != null && data instanceof String) {
            return getSendContent(source, (String) data, fromReply);
        }
        return getSendContent(source, "", fromReply);
    }

    /**
     * The body key is written only when a body exists. A null content throws inside the try, is
     * logged, and the result is "{}".
     */
    public static String getSendContent(String source, FeedContent content, boolean fromReply) {
        JsonObject data = new JsonObject();
        try {
            data.addProperty(Util.d(""), content.type);
            if (content.body != null) {
                data.add(Util.d(""), getBody(source, content.type, content.body, fromReply));
            }
        } catch (Exception e) {
            Log.e(TimelineAttachmentHelper.class.getSimpleName(), Util.d(""), e);
        }
        return data.toString();
    }

    /**
     * With fromReply true the origin is skipped; getOrigin always passes true, so an origin's own
     * origin is never nested and the recursion stops after one level. A null body throws inside
     * the try and gives an empty object.
     */
    public static JsonObject getBody(String source, int type, FeedContentBody body, boolean fromReply) {
        JsonObject data = new JsonObject();
        try {
            if (!fromReply && body.origin != null) {
                data.add(Util.d(""), getOrigin(source, body.origin));
            }
            // Type 6 with a matching source writes only the title, type 8 writes title and text,
            // and every other case writes only the text.
            if (type == 6 && Util.d("").equals(source)) {
                data.addProperty(Util.d(""), body.title);
            } else  if (type == 8) {
                data.addProperty(Util.d(""), body.title);
                data.addProperty(Util.d(""), body.getText());
            } else  {
                data.addProperty(Util.d(""), body.getText());
            }
            // Medias are added only for a non-empty list, and the link only when its URL is
            // non-empty.
            if (body.medias != null && !body.medias.isEmpty()) {
                data.add(Util.d(""), getMedias(body.medias));
            }
            if (body.link != null && !TextUtils.isEmpty(body.link.linkUrl)) {
                data.add(Util.d(""), getLink(body.link));
            }
        } catch (Exception e) {
            Log.e(TimelineAttachmentHelper.class.getSimpleName(), Util.d(""), e);
        }
        return data;
    }

    /**
     * Each media becomes one object; the cover key is added only when the cover is non-null. If an
     * element throws partway, the loop stops and the array keeps the entries already added, and a
     * null list gives an empty array.
     */
    public static JsonArray getMedias(List<Media> medias) {
        JsonArray jsonArray = new JsonArray();
        try {
            Media tmp;
            JsonObject mediaJo;
            for (Media media : medias) {
                tmp = media;
                mediaJo = new JsonObject();
                mediaJo.addProperty(Util.d(""), tmp.url);
                mediaJo.addProperty(Util.d(""), tmp.mimeType);
                mediaJo.addProperty(Util.d(""), tmp.size);
                mediaJo.addProperty(Util.d(""), tmp.duration);
                mediaJo.addProperty(Util.d(""), tmp.width);
                mediaJo.addProperty(Util.d(""), tmp.height);
                if (tmp.cover != null) {
                    mediaJo.addProperty(Util.d(""), tmp.cover);
                }
                jsonArray.add(mediaJo);
            }
        } catch (Exception e) {
            Log.e(TimelineAttachmentHelper.class.getSimpleName(), Util.d(""), e);
        }
        return jsonArray;
    }

    /**
     * The origin's content is stored as a nested JSON string, not an object, serialized with
     * fromReply true so it carries no origin of its own.
     */
    public static JsonObject getOrigin(String source, FeedEntity origin) {
        JsonObject data = new JsonObject();
        try {
            data.addProperty(Util.d(""), origin.getId());
            data.addProperty(Util.d(""), origin.getUid());
            data.addProperty(Util.d(""), origin.getType());
            data.addProperty(Util.d(""), origin.getSummary());
            data.addProperty(Util.d(""), getSendContent(source, origin.getContent(), true));
            data.addProperty(Util.d(""), origin.getCreateTime());
            data.addProperty(Util.d(""), JsonUtil.toJsonString(origin.getFeedExt()));
        } catch (Exception e) {
            Log.e(TimelineAttachmentHelper.class.getSimpleName(), Util.d(""), e);
        }
        return data;
    }

    /**
     * Null fields become empty strings, so the object always has all four keys unless the link
     * itself is null.
     */
    public static JsonObject getLink(FeedContentBodyLink link) {
        JsonObject data = new JsonObject();
        try {
            data.addProperty(Util.d(""), link.linkUrl != null ? link.linkUrl : "");
            data.addProperty(Util.d(""), link.linkTitle != null ? link.linkTitle : "");
            data.addProperty(Util.d(""), link.imgUrl != null ? link.imgUrl : "");
            data.addProperty(Util.d(""), link.linkSubTitle != null ? link.linkSubTitle : "");
        } catch (Exception e) {
            Log.e(TimelineAttachmentHelper.class.getSimpleName(), Util.d(""), e);
        }
        return data;
    }
}
