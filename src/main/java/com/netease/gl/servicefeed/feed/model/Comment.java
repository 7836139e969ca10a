/*
 * Models one comment on a feed post or on an object typed by ObjectType, holding both server data
 * mapped by Gson names and drafts the client fills in. Constructors and static builders set tier
 * and replyType, and some pack ids into separator-joined strings that getLikeUid and
 * unPackObjectId later split back apart. Before sending, resetType chooses the content type,
 * meetToPost checks that there is something to send, and pack writes the fields into a
 * caller-supplied JsonObject. Likes, featured replies and the nested Record counters are changed
 * in place, so every holder of an instance sees the same updates.
 */
package com.netease.gl.servicefeed.feed.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.TypeConverters;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRatingStatisticInfoNew;
import com.netease.gl.servicefeed.feed.model.creation.CreationRankingSchemeAnswer;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class Comment implements Serializable {
    /**
     * Regex that lazily captures the value of an emoticonType attribute; [\s\S] lets the value
     * span line breaks, and group 1 holds it.
     */
    public static final String TAG_TYPE_EMOTICON = "emoticonType=\"([\\s\\S]*?)\"";
    /**
     * Picture tag format taking url (%s), width (%d), height (%d) and emoticonType (%s) in that
     * order; arguments of other kinds make String.format throw.
     */
    public static final String TAG_STRING_FORMAT_COMMENT_EMOTICON = "<tag type=\"picture\" title=\"[图片]\"  url=\"%s\" width=\"%d\" height=\"%d\" emoticonType=\"%s\"></tag>";

    //删除类型 0未删除
    private static final int FEED_DELETE_TYPE_OPERATION = 1;

    /**
     * Static hook read by every PatchProxy.isSupport check; when the check passes, a method
     * returns the result of PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The anonymous subclass keeps the List<Comment> generic type at runtime, so Gson can read a
     * JSON array into comments.
     */
    public static final TypeToken<List<Comment>> LIST_TYPE_TOKEN = new TypeToken<List<Comment>>() {
    };
    /**
     * 1 is COMMENT and 2 is LIKE per REPLY_TYPE; 0, the default, is what isCommentFeed tests for,
     * and pack writes reply fields only for 1 or 2.
     */
    public int replyType;
    /**
     * Holds a Type constant; resetType recomputes it, and isRichComment and isAudioComment need it
     * to match before they report rich or audio content.
     */
    public int type;
    public String feedId;
    public String feedUid;
    public String uid;
    @Expose
    @SerializedName("commentReason")
    public String commentReason;
    /**
     * One of Tier FEED, COMMENT or OBJECT, set by the constructors and builders.
     */
    public int tier;
    public String id;
    public String content;
    /**
     * For a like made by the three-argument constructor this is a packed three-part string, whose
     * first part getLikeUid returns.
     */
    public String replyId;
    /**
     * The five-argument constructor packs this as feedUid, feedId and parent id, which
     * unPackObjectId splits; buildByParent stores it as given.
     */
    public String parent;
    public String replyUid;
    /**
     * May be null; updateCommentCount creates it on demand, while isAuthodLiked and isHandpick
     * return false when it is absent.
     */
    @Nullable
    @Expose
    @SerializedName("record")
    @Embedded
    public Record record;
    public String summary;
    public boolean top;
    public boolean quickComment;
    public String squareId;
    public String objectId;
    @SerializedName("excellent")
    public boolean isExcellent;

    @SerializedName("reviewing")
    public boolean reviewing;

    /**
     * 0 means not deleted, 1 or more means deleted, and 2 or more means deleted by the system.
     */
    @Expose
    @SerializedName("deleteType")
    private int deleteType;

    /**
     * JSON text that getRoleEntity parses on each call.
     */
    @Expose
    @SerializedName("appRole")
    public String appRole;
    public CreationExtInfo creationExtInfo;
    /**
     * {@link ObjectType}
     */
    public String objectType;
    //点赞数据列表
    @Expose
    @SerializedName("likes")
    @TypeConverters(UniversalLike.UniversalLikeListTypeConverters.class)
    public List<UniversalLike> likes;
    /**
     * Created lazily by addFeatureReply and may be null; getExposedReplies turns null into an
     * empty list.
     */
    public List<Comment> featuredReplies;
    @Expose(deserialize = false, serialize = false)
    public List<Comment> showedReplies = new ArrayList<>();
    public boolean firstComment;
    public boolean isSecondLevel;
    public boolean fold;
    @Expose(deserialize = false, serialize = false)
    public boolean localHideReply;
    @Expose(deserialize = false, serialize = false)
    public boolean localMyComment;
    @SerializedName("commentMediaRich")
    public CommentMediaRich commentMediaRich;
    @SerializedName("commentRich")
    public CommentRich commentRich;
    public long createTime;
    public long updateTime;
    public long deleteTime;
    /**
     * pack sends this and totalDuration only when both are greater than zero.
     */
    @SerializedName("viewingDuration")
    public long viewingDuration;
    @SerializedName("totalDuration")
    public long totalDuration;
    @Expose
    @SerializedName("quality")
    public boolean quality;
    public boolean isHotComment;
    /**
     * Compared with a fixed string by pack and isU5CommentComment to decide on extra reply fields.
     */
    public String replyTypeStr;
    //展示ip 归属地
    @Expose
    @SerializedName("displayIpInfo")
    public DisplayIpInfo displayIpInfo;
    public U5MapRatingStatisticInfoNew.ScoreDetail u5MapRatingScoreDetail;
    public boolean isRepostToFeed;
    public String repostContent;
    public boolean isShareAsFeed;
    public String platformIdentity;
    public boolean isHightLight = false;
    /**
     * Starts at -1 rather than 0, so an unset score differs from a score of 0.
     */
    public int creationScore = -1;

    /**
     * Holds the string values for objectType; the annotation itself adds no compile-time check
     * here.
     */
    public @interface ObjectType {
        String RANKING_ITEM = "RANKING_ITEM";
        String U5_MAP = "U5_MAP";
        String INVALID = "INVALID";
    }

    /**
     * int values for type; TEXT is 0 and INVALID is -1, which isInvalidComment detects.
     */
    public @interface Type {
        int TEXT = 0, INVALID = -1;
        int RICH = 1;
        int AUDIO = 2;
    }

    public interface REPLY_TYPE {
        int COMMENT = 1;
        int LIKE = 2;
    }

    public interface OBJECT_REPLY_TYPE {
        String COMMENT = "COMMON_COMMENT";
    }

    /**
     * Values for tier: a comment on a feed, a reply to a comment, or a comment on an object.
     */
    public interface Tier {
        int FEED = 1;
        int COMMENT = 2;
        int OBJECT = 3;
    }

    /**
     * Leaves every int at 0 and every string null; buildObjectCommentDraft and holderComment start
     * from this state.
     */
    public Comment() {
    }

    //feed评论
    public Comment(String feedUid, String feedId, String replyId) {
        // feedUid and feedId must be assigned before packReplyId runs, because it joins them;
        // replyId r1 becomes r1, feedUid and feedId joined by the separator.
        this.feedId = feedId;
        this.feedUid = feedUid;
        this.replyId = packReplyId(replyId);
        // A reply built by this constructor is marked as a like, not as a text comment.
        replyType = REPLY_TYPE.LIKE;
        tier = Tier.FEED;
    }

    //评论的子评论
    public Comment(String feedUid, String feedId, String parent, String replyId, String replyUid) {
        this.feedId = feedId;
        this.feedUid = feedUid;
        this.replyId = replyId;
        tier = Tier.COMMENT;
        // packObjectId reads feedUid and feedId, so it must run after they are assigned; the
        // packed value is what unPackObjectId later splits.
        this.parent = packObjectId(parent);
        this.replyUid = replyUid;
        replyType = REPLY_TYPE.COMMENT;
    }

    /**
     * replyType stays 0 here, so isCommentFeed is true and pack adds no reply fields.
     */
    public Comment(String feedUid, String feedId) {
        this.feedId = feedId;
        this.feedUid = feedUid;
        tier = Tier.FEED;
    }

    //object评论
    public static Comment buildObjectCommentDraft(String objectId, String objectType) {
        if (PatchProxy.isSupport(new Object[]{objectId, objectType}, null, changeQuickRedirect, true, 104393, new Class[]{String.class, String.class}, Comment.class)) {
            return (Comment) PatchProxy.accessDispatch(new Object[]{objectId, objectType}, null, changeQuickRedirect, true, 104393, new Class[]{String.class, String.class}, Comment.class);
        }
        Comment comment = new Comment();
        comment.objectId = objectId;
        comment.objectType = objectType;
        // OBJECT tier with no feed ids; pack sends objectType, objectId and squareId once
        // objectType is non-empty.
        comment.tier = Tier.OBJECT;
        return comment;
    }

    public static Comment buildFeedCommentDraft(String feedUid, String feedId) {
        if (PatchProxy.isSupport(new Object[]{feedUid, feedId}, null, changeQuickRedirect, true, 104394, new Class[]{String.class, String.class}, Comment.class)) {
            return (Comment) PatchProxy.accessDispatch(new Object[]{feedUid, feedId}, null, changeQuickRedirect, true, 104394, new Class[]{String.class, String.class}, Comment.class);
        }
        return new Comment(feedUid, feedId);
    }

    public static Comment buildFeedCommentDraft(String feedUid, String feedId, String replyId) {
        if (PatchProxy.isSupport(new Object[]{feedUid, feedId, replyId}, null, changeQuickRedirect, true, 104395, new Class[]{String.class, String.class, String.class}, Comment.class)) {
            return (Comment) PatchProxy.accessDispatch(new Object[]{feedUid, feedId, replyId}, null, changeQuickRedirect, true, 104395, new Class[]{String.class, String.class, String.class}, Comment.class);
        }
        return new Comment(feedUid, feedId, replyId);
    }

    public static Comment buildCommentCommentDraft(String feedUid, String feedId, String parentUid, String commentId, String commentuid) {
        if (PatchProxy.isSupport(new Object[]{feedUid, feedId, parentUid, commentId, commentuid}, null, changeQuickRedirect, true, 104396, new Class[]{String.class, String.class, String.class, String.class, String.class}, Comment.class)) {
            return (Comment) PatchProxy.accessDispatch(new Object[]{feedUid, feedId, parentUid, commentId, commentuid}, null, changeQuickRedirect, true, 104396, new Class[]{String.class, String.class, String.class, String.class, String.class}, Comment.class);
        }
        // parentUid becomes the packed parent and commentId the replyId; commentuid is stored as
        // replyUid.
        return new Comment(feedUid, feedId, parentUid, commentId, commentuid);
    }

    public static Comment holderComment() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 104397, new Class[0], Comment.class)) {
            return (Comment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 104397, new Class[0], Comment.class);
        }
        return new Comment();
    }

    /**
     * Unlike the five-argument constructor, parentId is stored without packing, so unPackObjectId
     * gives null unless parentId already splits into three parts.
     */
    public void buildByParent(String feedUid, String feedId, String parentId, String replyId) {
        this.feedId = feedId;
        this.feedUid = feedUid;
        this.replyId = replyId;
        tier = Tier.COMMENT;
        replyType = REPLY_TYPE.COMMENT;
        parent = parentId;
    }

    /**
     * 添加精彩回复
     *
     * @return true 添加成功 , false 添加失败
     */
    public boolean addFeatureReply(Comment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, 104398, new Class[]{Comment.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, 104398, new Class[]{Comment.class}, Boolean.TYPE)).booleanValue();
        }
        // An index of -1 means append at the end.
        return addFeatureReply(-1, comment);
    }

    public boolean addFeatureReply(int index, Comment comment) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index), comment}, this, changeQuickRedirect, false, 104399, new Class[]{Integer.TYPE, Comment.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(index), comment}, this, changeQuickRedirect, false, 104399, new Class[]{Integer.TYPE, Comment.class}, Boolean.TYPE)).booleanValue();
        }
        if (featuredReplies == null)
            featuredReplies = new ArrayList<>();
        // The duplicate check uses List.contains, so equals decides, whereas removeFeatureReply
        // matches by id through isSame; a duplicate returns false and leaves the list unchanged.
        if (!featuredReplies.contains(comment)) {
            if (index < 0) {
                // A negative index appends; add(size, x) behaves like add(x).
                featuredReplies.add(featuredReplies.size(), comment);
                return true;
            } else {
                // The index must be at most the list size or ArrayList.add throws
                // IndexOutOfBoundsException; with 2 replies, index 2 appends and index 3 throws.
                featuredReplies.add(index, comment);
                return true;
            }
        }
        return false;
    }

    public void removeFeatureReply(Comment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, 104400, new Class[]{Comment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, 104400, new Class[]{Comment.class}, Void.TYPE);
            return;
        }
        if (comment == null || featuredReplies == null) {
            return;
        }
        // Only the first reply with a matching id is removed; returning right away means indexes
        // shifted by the removal are never read.
        for (int i = 0; i < featuredReplies.size(); i++) {
            if (featuredReplies.get(i).isSame(comment)) {
                featuredReplies.remove(i);
                return;
            }
        }
    }

    public boolean isSame(Comment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, 104403, new Class[]{Comment.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, 104403, new Class[]{Comment.class}, Boolean.TYPE)).booleanValue();
        }
        // Matches by id only; comments whose ids are null or empty never match, not even the same
        // instance with itself.
        return comment != null && !TextUtils.isEmpty(comment.id) && !TextUtils.isEmpty(id) && id.equals(comment.id);
    }

    public void setLike(String uid, int flag) {
        if (PatchProxy.isSupport(new Object[]{uid, new Integer(flag)}, this, changeQuickRedirect, false, 104404, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uid, new Integer(flag)}, this, changeQuickRedirect, false, 104404, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (likes == null) {
            // A LinkedList is made only when no list exists; a list set by Gson or setLikes keeps
            // its own type.
            likes = new LinkedList<>();
        }

        UniversalLike like = null;
        // There is no break, so if several entries share the uid the last one wins; with likes [A
        // for X, B for X], uid X updates only B.
        for (UniversalLike userLike : likes) {
            if (TextUtils.equals(uid, userLike.getUid()))
                like = userLike;
        }
        if (like == null) {
            // A missing entry is built from this comment's feedUid, feedId and id and then added,
            // so an unlike also leaves an entry, carrying the given flag.
            like = UniversalLike.fromComment(feedUid, feedId, id, uid);
            likes.add(like);
        }
        like.setFlag(flag);
    }

    public boolean isDeleted() {
        // deleteType 1 counts as deleted but not deleted by the system; 2 counts as both.
        return deleteType >= FEED_DELETE_TYPE_OPERATION;
    }

    //系统删除
    public boolean isDeleteBySystem() {
        return deleteType >= 2;
    }

    public boolean isLike(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, 104402, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, 104402, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // Only entries whose flag is 1 count; an entry for uid with any other flag gives false.
        List<UniversalLike> likes = getLikes();
        if (likes != null && !likes.isEmpty()) {
            for (UniversalLike like : likes) {
                if (like.getFlag() != 1)
                    continue;
                if (TextUtils.equals(uid, like.getUid()))
                    return true;
            }
        }
        return false;
    }

    public List<Comment> getExposedReplies() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104401, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104401, new Class[0], List.class);
        }
        // A new list holding the same Comment objects, so changes to the result leave
        // featuredReplies alone; never null.
        List<Comment> res = new ArrayList<>();
        if (featuredReplies != null) {
            res.addAll(featuredReplies);
        }
        return res;
    }

    public String getLikeUid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104389, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104389, new Class[0], String.class);
        }
        // Only likes carry a packed replyId; it must split into exactly three parts as packReplyId
        // writes them, and the first part, the id given at construction, is returned.
        if (isCommentLike() && !TextUtils.isEmpty(replyId)) {
            // String.split takes a regex and drops trailing empty parts, so a like packed with an
            // empty feedId yields two parts and the method returns an empty string.
            String[] parts = replyId.split(Util.d(""));
            if (parts.length == 3)
                return parts[0];
        }
        return "";
    }

    private String packReplyId(String info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 104392, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 104392, new Class[]{String.class}, String.class);
        }
        String SPLIT = Util.d("");
        // Joins id, feedUid and feedId with the separator; a null value becomes the text null
        // through string concatenation.
        return info + SPLIT + feedUid + SPLIT + feedId;
    }

    private String packObjectId(String objectId) {
        if (PatchProxy.isSupport(new Object[]{objectId}, this, changeQuickRedirect, false, 104391, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{objectId}, this, changeQuickRedirect, false, 104391, new Class[]{String.class}, String.class);
        }
        String SPLIT = Util.d("");
        // The order is feedUid, feedId, id, which is why unPackObjectId takes index 2.
        return feedUid + SPLIT + feedId + SPLIT + objectId;
    }

    public String unPackObjectId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104390, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104390, new Class[0], String.class);
        }
        if (!TextUtils.isEmpty(parent)) {
            String[] parts = parent.split(Util.d(""));
            // Any other part count, including one cut short when split drops trailing empty parts,
            // gives null.
            if (parts != null && parts.length == 3) {
                return parts[2];
            }
        }
        return null;
    }

    public boolean isInvalidComment() {
        return type == Type.INVALID;
    }

    public boolean isRichComment() {
        // Both conditions must hold; a RICH type with a null commentRich is not rich, and pack
        // then leaves out the rich body.
        return type == Type.RICH && commentRich != null;
    }

    public boolean isAudioComment() {
        // Both conditions must hold, so pack adds the media body only for an AUDIO type that has a
        // media object.
        return type == Type.AUDIO && commentMediaRich != null;
    }

    public boolean isCommentFeed() {
        return replyType == 0;
    }

    public boolean isCommentComment() {
        return replyType == REPLY_TYPE.COMMENT;
    }

    public boolean isCommentLike() {
        return replyType == REPLY_TYPE.LIKE;
    }

    public List<UniversalLike> getLikes() {
        return likes;
    }

    public void setLikes(List<UniversalLike> likes) {
        this.likes = likes;
    }

    /**
     * object must be non-null; content, feedId, feedUid and type are always written, and the rest
     * depends on state, including the rich and audio bodies that need type as set by resetType.
     */
    public void pack(JsonObject object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, 104407, new Class[]{JsonObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, 104407, new Class[]{JsonObject.class}, Void.TYPE);
            return;
        }
        object.addProperty(Util.d(""), content);
        object.addProperty(Util.d(""), feedId);
        object.addProperty(Util.d(""), feedUid);
        object.addProperty(Util.d(""), type);
        // The object fields are written together only when objectType is non-empty; objectId and
        // squareId may still be null.
        if (!TextUtils.isEmpty(objectType)) {
            object.addProperty(Util.d(""), objectType);
            object.addProperty(Util.d(""), objectId);
            object.addProperty(Util.d(""), squareId);
        }
        if (TextUtils.equals(replyTypeStr, Util.d(""))) {
            object.addProperty(Util.d(""), replyId);
            object.addProperty(Util.d(""), Util.d(""));
        }
        // Both durations must be positive; if either is 0, neither is sent.
        if (totalDuration > 0 && viewingDuration > 0) {
            object.addProperty(Util.d(""), totalDuration);
            object.addProperty(Util.d(""), viewingDuration);
        }

        // A reply to a comment sends replyId, the packed parent and the COMMENT code; a like sends
        // replyId and LIKE; replyType 0 sends neither.
        if (replyType == REPLY_TYPE.COMMENT) {
            object.addProperty(Util.d(""), replyId);
            object.addProperty(Util.d(""), parent);
            object.addProperty(Util.d(""), REPLY_TYPE.COMMENT);
        } else if (replyType == REPLY_TYPE.LIKE) {
            object.addProperty(Util.d(""), replyId);
            object.addProperty(Util.d(""), REPLY_TYPE.LIKE);
        }
        if (isRichComment())
            object.add(Util.d(""), commentRich.getJsonObj());
        if (isAudioComment())
            object.add(Util.d(""), commentMediaRich.getJsonObj());
        // This key is added only when true; it is never written as false.
        if (quickComment) {
            object.addProperty(Util.d(""), true);
        }
    }

    public void resetType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104410, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104410, new Class[0], Void.TYPE);
            return;
        }
        // The order of checks is rich, then audio, then text, so a draft with a valid rich part
        // and a recorded audio file becomes RICH.
        if (commentRich != null && commentRich.isValidBeforePosgt()) {
            type = Type.RICH;
        } else if (commentMediaRich != null && !TextUtils.isEmpty(commentMediaRich.localFilename)) {
            type = Type.AUDIO;
        } else {
            type = Type.TEXT;
        }
    }

    public String getRichUrl() {
        return commentRich != null ? commentRich.url : "";
    }

    public boolean meetToPost() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104409, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104409, new Class[0], Boolean.TYPE)).booleanValue();
        }
        boolean result;
        // False only when content is empty, the rich part is missing or invalid, and there is no
        // media object; any media object counts, even one without a localFilename, unlike in
        // resetType.
        if (TextUtils.isEmpty(content) && (commentRich == null || !commentRich.isValidBeforePosgt()) && commentMediaRich == null) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    public Comment updateCommentCount(boolean isAdd) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isAdd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 104408, new Class[]{Boolean.TYPE}, Comment.class)) {
            return (Comment) PatchProxy.accessDispatch(new Object[]{new Byte(isAdd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 104408, new Class[]{Boolean.TYPE}, Comment.class);
        }
        // A missing Record starts at count 0, so the first call gives 1 when adding or -1 when
        // removing; there is no lower bound.
        if (getRecord() == null) {
            setRecord(new Record());
        }
        int index = getRecord().getCommentCount();
        index = isAdd ? index + 1 : index - 1;
        getRecord().setCommentCount(index);
        // Returns this so calls can be chained.
        return this;
    }

    public Record getRecord() {
        return record;
    }

    public void setRecord(Record record) {
        this.record = record;
    }

    public boolean isAuthodLiked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104405, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104405, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return record != null && record.isAuthorLike();
    }

    public boolean isHandpick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104406, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104406, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return record != null && record.isHandpick();
    }

    public String getIpLocation() {
        // Falls back to an empty string, never null, when there is no info or no name.
        if (displayIpInfo != null && displayIpInfo.ipLocationName != null) {
            return displayIpInfo.ipLocationName;
        }
        return "";
    }


    public static class Record implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Expose
        @SerializedName("commentCount")
        private int commentCount;

        @Expose
        @SerializedName("authorLike")
        private boolean authorLike;

        @Expose
        @SerializedName("handpick")
        private boolean handpick;

        @Expose
        @SerializedName("likeCount")
        private int likeCount;

        @Expose
        @SerializedName("repostCount")
        private int repostCount;

        public int getCommentCount() {
            return commentCount;
        }

        public int getRepostCount() {
            return repostCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public boolean isAuthorLike() {
            return authorLike;
        }

        public boolean isHandpick() {
            return handpick;
        }

        public void setAuthorLike(boolean curAuthorLike) {
            authorLike = curAuthorLike;
        }

        public void setCommentCount(int count) {
            commentCount = count;
        }

        public void setHandpick(boolean isHandpick) {
            handpick = isHandpick;
        }

        public void setLikeCount(int curLikeCount) {
            likeCount = curLikeCount;
        }

        public void setRepostCount(int curRepostCount) {
            this.repostCount = curRepostCount;
        }

        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104414, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104414, new Class[0], String.class);
            }
            // Builds the five fields in the order repostCount, commentCount, likeCount,
            // authorLike, handpick, each after a label from Util.d, closed by a brace.
            final StringBuilder sb = new StringBuilder(Util.d(""));
            sb.append(repostCount);
            sb.append(Util.d("")).append(commentCount);
            sb.append(Util.d("")).append(likeCount);
            sb.append(Util.d("")).append(authorLike);
            sb.append(Util.d("")).append(handpick);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * 是否是真正的评论项
     */
    public boolean isRealCommentItem() {
        // Always true in this class.
        return true;
    }

    /**
     * 转换为转发语
     */
    public String toRepostString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104413, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104413, new Class[0], String.class);
        }
        // Null content is treated as empty text.
        String originalText = content != null ? content : "";
        String tags = "";
        final String SPLIT = Util.d("");
        // A picture tag is built only when the rich part has a url; when emoticonType is set, the
        // format with one more argument is used instead; %d numbers follow the default locale.
        if (commentRich != null && !TextUtils.isEmpty(commentRich.url)) {
            String pic = String.format(Locale.getDefault(), Util.d(""), commentRich.url, commentRich.width, commentRich.height);
            if (commentRich.emoticonType != null) {
                pic = String.format(Locale.getDefault(), Util.d(""), commentRich.url, commentRich.width, commentRich.height, commentRich.emoticonType);
            }
            tags = SPLIT + pic;
            // 去掉正文末尾的图片标签
            int tagLength = CommentRich.getTagStrFromComment(commentRich).length();
            // Removes as many trailing characters as the tag from getTagStrFromComment has,
            // without checking they match; 50 characters of content with a 20-character tag keep
            // the first 30, trimmed, and shorter content is left unchanged.
            if (originalText.length() >= tagLength) {
                originalText = originalText.substring(0, originalText.length() - tagLength).trim();
            }
        }
        final CommentMediaRich mediaRich = this.commentMediaRich;
        if (mediaRich != null && mediaRich.url != null) {
            // The duration is cast to int before formatting, so it goes into the tag as a whole
            // number.
            String audio = String.format(Locale.getDefault(), Util.d(""), mediaRich.url, (int) mediaRich.duration);
            tags += SPLIT + audio;
            // 去掉正文末尾的语音标签
            int tagLength = CommentRich.FEED_COMMENT_MEDIA_TAG.length();
            // Runs after any picture stripping, so the media tag length is taken off what is left;
            // content shorter than the tag is kept.
            if (originalText.length() >= tagLength) {
                originalText = originalText.substring(0, originalText.length() - tagLength).trim();
            }
        }

        // Plain text comes first, then each tag behind the separator, the picture before the
        // audio.
        return originalText + tags;
    }

    public RoleEntity getRoleEntity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104411, new Class[0], RoleEntity.class)) {
            return (RoleEntity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104411, new Class[0], RoleEntity.class);
        }
        // Parses appRole again with a new Gson on every call; empty input or any parse exception
        // gives null, so callers see no exception.
        if (TextUtils.isEmpty(appRole)) {
            return null;
        }
        try {
            return new Gson().fromJson(appRole, RoleEntity.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isU5CommentComment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104412, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104412, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // TextUtils.equals accepts null, so a null replyTypeStr does not throw.
        return TextUtils.equals(replyTypeStr, Util.d(""));
    }

    /**
     * Extra creation data read from JSON by the names below; any field may be missing, leaving
     * null or 0.
     */
    public static class CreationExtInfo implements Serializable {

        @SerializedName("gameFriend")
        public String gameFriend;
        @SerializedName("gameFriendAction")
        public String gameFriendAction;
        @SerializedName("gameFriendActionType")
        public int gameFriendActionType;
        @SerializedName("likeFriends")
        public List<UserInfo> likeFriends;

        @SerializedName("schemeAnswerCard")
        public CreationRankingSchemeAnswer schemeAnswerCard;

    }
}
