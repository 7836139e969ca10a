/*
 * Holds one post draft in three forms: a Room row in feed_draft_table, JSON through the Gson
 * annotations, and an Android Parcelable. Static builders assemble drafts for text, repost, link,
 * media, comic, group and album posts. The editable post lives in two FeedEntity objects,
 * draftEntity and repostEntity, which Room does not store; their stored form is the JSON strings
 * draftContent and repostContent. Call buildContentBeforeStore before writing a row so the strings
 * match the objects; after loading a row, the NoNull getters or buildContentFromStrore parse the
 * strings back into objects. Most non-trivial methods first check changeQuickRedirect and may
 * return PatchProxy's dispatched result instead of running their own body.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.geo.model.ImageCrop;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.PostOpinionData;
import com.netease.gl.servicefeed.feed.bean.PostVerticalComicData;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.gl.servicefeed.feed.db.converter.ImageCropConverter;
import com.netease.gl.servicefeed.feed.db.converter.YXImageConverter;
import com.netease.gl.servicefeed.feed.model.CoverStyle;
import com.netease.gl.servicefeed.feed.model.CoverStyleTypeConverters;
import com.netease.gl.servicefeed.feed.model.FeedAttributeInfo;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.FeedCorrelationExtInfo;
import com.netease.gl.servicefeed.feed.model.FeedExternalInfo;
import com.netease.gl.servicefeed.feed.model.FeedGameLocation;
import com.netease.gl.servicefeed.feed.model.FeedGlog;
import com.netease.gl.servicefeed.feed.model.FeedInteractOption;
import com.netease.gl.servicefeed.feed.model.FeedLocation;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.model.group.GroupInfo;
import com.netease.gl.servicefeed.feed.model.post.FeedDraftExtData;
import com.netease.gl.servicefeed.feed.model.post.FeedDraftExtDataTypeConverters;
import com.netease.gl.servicefeed.feed.model.share.ShareLink;
import com.netease.gl.servicefeed.feed.statementlabel.ComplianceLabelItem;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@Entity(tableName = FeedDraftEntity.TABLE_NAME)
public class FeedDraftEntity implements Parcelable
{
    public static final String                  TABLE_NAME           = "feed_draft_table";

    /**
     * Static hook shared by all instances. While it is null, every method runs its own body. When
     * it is set, each guarded method calls PatchProxy.isSupport with its arguments and a constant
     * that differs between methods. On a yes, the method returns PatchProxy.accessDispatch's
     * result and skips its own code.
     */
    public static ChangeQuickRedirect           changeQuickRedirect;

    /**
     * Annotation used as a holder of int constants for category; interface fields are implicitly
     * static final. The two-argument setCategory picks a default reason for each of these five
     * values, and leaves reason untouched for any other value.
     */
    public @interface DraftCategory
    {
        int           SAVE_FORWARDLY  = 0;

        int           POST_FAIL       = 1;

        int           REMOTE_DOING    = 2;

        int           POSTING_ON_LOCAL = 3;

        int           TRANSCODE       = 20;
    }

    /**
     * Int constants for type. isText, isRich, isMediaDraft, isVideo, isRepost and hasMedia compare
     * against them, and getDraftEntityNoNull copies type into the draft FeedEntity. Builders can
     * also store values outside this set, such as the 8 used by the comic builder.
     */
    public @interface DraftType
    {
        int  INVALID          = -1;

        int  TEXT             = 1;

        int  RICH             = 2;

        int  MEDIA            = 3;

        int  REPOST           = 4;

        int  VOTE             = 10;
    }

    /**
     * String constants meant for setExtraSubtype. The annotation on that setter only documents the
     * value and does not restrict what is passed at runtime.
     */
    public @interface ExtraSubtype {
        String ONLINE_VIDEO = "ONLINE_VIDEO";
    }

    @Ignore
    public boolean                              isFromDraft;

    /**
     * Stored in Room and in JSON but not parceled, so an entity rebuilt from a Parcel has it null.
     */
    @SerializedName(value = "mediaId")
    @Nullable
    @ColumnInfo(name = "mediaId")
    @Expose
    public String                               mediaId;

    /**
     * Like mediaId, this is stored in Room and JSON but not parceled.
     */
    @SerializedName(value = "traceId")
    @Nullable
    @ColumnInfo(name = "traceId")
    @Expose
    public String                               traceId;

    @SerializedName(value = "rowId")
    @ColumnInfo(name = "rowId")
    @PrimaryKey(autoGenerate = true)
    public long                                 rowId;

    @SerializedName(value = "uid")
    @Nullable
    @ColumnInfo(name = "uid")
    public String                               uid;

    @SerializedName(value = "updateTime")
    @ColumnInfo(name = "updateTime")
    @Expose
    public long                                 updateTime;

    /**
     * Drives the is* checks. getDraftEntityNoNull writes it into draftEntity on every call, so a
     * change made here reaches the FeedEntity the next time that getter runs.
     */
    @SerializedName(value = "type")
    @ColumnInfo(name = "type")
    @Expose
    @DraftType
    public int                                  type;

    /**
     * postStatus and fromTag are Room columns only: they are not in JSON and are not parceled, so
     * they reset to 0 after a Parcel round trip.
     */
    @ColumnInfo(name = "postStatus")
    public int                                  postStatus;

    @ColumnInfo(name = "fromTag")
    public int                                  fromTag;

    /**
     * Parceled as an int, with 1 for true and 0 for false.
     */
    @SerializedName(value = "hasRead")
    @ColumnInfo(name = "hasRead")
    @Expose
    public boolean                              hasRead;

    /**
     * Set by setCategory, either from the caller's text or from a default for the category.
     */
    @SerializedName(value = "reason")
    @Nullable
    @ColumnInfo(name = "reason")
    @Expose
    public String                               reason;

    /**
     * Compared by isContentSameOfOther together with type. It should hold one of the DraftCategory
     * values for setCategory to pick a default reason.
     */
    @SerializedName(value = "category")
    @ColumnInfo(name = "category")
    @Expose
    @DraftCategory
    public int                                  category;

    /**
     * JSON of draftEntity, written by buildContentBeforeStore and parsed lazily by
     * getDraftEntityNoNull. It is the only stored form of the draft body. isContentSameOfOther and
     * copy use the string as it is, not the in-memory object.
     */
    @SerializedName(value = "draftContent")
    @Nullable
    @ColumnInfo(name = "draftContent")
    @Expose
    public String                               draftContent;

    /**
     * Stored alongside draftMedias. copy and isContentSameOfOther carry and compare it separately
     * from the list.
     */
    @SerializedName(value = "draftMediasOrigin")
    @ColumnInfo(name = "draftMediasOrigin")
    @Expose
    public boolean                              draftMediasOrigin;

    /**
     * Local media picked for the draft, stored through YXImageConverter and not exposed to Gson.
     * needUpload, getFirstImage and getMediaList read it, and getDraftMedias replaces null with an
     * empty list.
     */
    @SerializedName(value = "draftMedias")
    @Nullable
    @ColumnInfo(name = "draftMedias")
    @TypeConverters(YXImageConverter.class)
    public ArrayList<YixinImage>                draftMedias;

    /**
     * Second media list, stored like draftMedias. copy duplicates it through copyMedia, and
     * getDraftOriginalCopyMedias never returns null.
     */
    @SerializedName(value = "draftOriginalCopyMedias")
    @Nullable
    @ColumnInfo(name = "draftOriginalCopyMedias")
    @TypeConverters(YXImageConverter.class)
    public ArrayList<YixinImage>                draftOriginalCopyMedias;

    /**
     * JSON of repostEntity, written by buildContentBeforeStore and parsed lazily by
     * getReportEntityNoNull and getRepostEntity.
     */
    @SerializedName(value = "repostContent")
    @Nullable
    @ColumnInfo(name = "repostContent")
    @Expose
    public String                               repostContent;

    /**
     * Flag carried through copy and the parcel, and compared in isContentSameOfOther.
     */
    @SerializedName(value = "repostCommentToFeed")
    @ColumnInfo(name = "repostCommentToFeed")
    @Expose
    public boolean                              repostCommentToFeed;

    // 草稿文章内容
    @Ignore
    @SerializedName(value = "draftEntity")
    @Expose
    public FeedEntity                           draftEntity;

    // 转发内容
    @Ignore
    @SerializedName(value = "repostEntity")
    @Expose
    public FeedEntity                           repostEntity;

    /**
     * Non-empty means the draft came from a share, as reported by isFromShare.
     */
    @SerializedName(value = "shareAppInfo")
    @Nullable
    @ColumnInfo(name = "shareAppInfo")
    @Expose
    public String                               shareAppInfo;

    /**
     * The builders set this field only when type is REPOST; the same text also goes into the draft
     * body.
     */
    @SerializedName(value = "repostOriginString")
    @Nullable
    @ColumnInfo(name = "repostOriginString")
    @Expose
    public String                               repostOriginString;

    /**
     * Embedded, so DraftLink's five fields become columns of this table under DraftLink's own
     * column names. needUploadLinkPic and isLinkSame read it, and getDraftLink creates an empty
     * one on demand.
     */
    @SerializedName(value = "draftLink")
    @Nullable
    @Embedded
    @Expose
    public DraftLink                            draftLink;

    @SerializedName(value = "postVerticalComicData")
    @Nullable
    @TypeConverters(PostVerticalComicData.TypeConverters.class)
    @Expose
    public PostVerticalComicData                postVerticalComicData;

    /**
     * Crop rectangles matched to media by position in getImageCrop. They are parceled with
     * writeList and readList into a freshly allocated list, so the Parcel constructor never leaves
     * this null.
     */
    @SerializedName(value = "imageCrops")
    @Nullable
    @TypeConverters(ImageCropConverter.class)
    @Expose
    public ArrayList<ImageCrop>                 imageCrops;

    @SerializedName(value = "debateData")
    @Nullable
    @ColumnInfo(name = "debateData")
    @TypeConverters(PostOpinionData.TypeConverters.class)
    @Expose
    public PostOpinionData                      debateData;

    /**
     * needAddVote is true exactly when this is non-null.
     */
    @SerializedName(value = "feedVoteCard")
    @Nullable
    @ColumnInfo(name = "feedVoteCard")
    @TypeConverters(FeedVoteInfo.FeedVoteCard.TypeConverters.class)
    @Expose
    public FeedVoteInfo.FeedVoteCard            feedVoteCard;

    /**
     * Not stored in Room but parceled. getFeedGlogNotNull creates FeedGlog(false) when it is
     * absent, and the twelve-argument builder sets it to null.
     */
    @Ignore
    public FeedGlog                             feedGlog;

    @SerializedName(value = "coverImg")
    @Nullable
    @ColumnInfo(name = "coverImg")
    @Expose
    public String                               coverImg;

    /**
     * Kept out of Room but parceled, so it survives a Parcel round trip and is lost when a row is
     * reread.
     */
    @Ignore
    public Product                              product;

    /**
     * In-memory and parceled only. It is not a column and is not in JSON.
     */
    @Ignore
    public long                                 createTimeForLog;

    /**
     * 角色信息
     */
    @Ignore
    public RoleEntity                           roleEntity;

    /**
     * 图片模板
     */
    @Ignore
    public String                               imageTemplateId;

    /**
     * Set together with imageTemplateId by the image-template builder, and parceled but not stored
     * in Room.
     */
    @Ignore
    public String                               templateFromType;

    /**
     * Room and JSON only; it is not parceled.
     */
    @SerializedName(value = "repostRichText")
    @Nullable
    @ColumnInfo(name = "repostRichText")
    @Expose
    public String                               repostRichText;

    // 是否展示过提示
    @ColumnInfo(name = "hasShowTip")
    public boolean                              hasShowTip;

    /**
     * In-memory only; getConfigCircleId reads its id.
     */
    @Ignore
    public AppConfigEntity                      circle;

    /**
     * delStatus and extraPost are in-memory flags that are neither stored nor parceled.
     */
    @Ignore
    public boolean                              delStatus;

    /**
     * Kept exclusive with gameLocation only when set through setFeedLocation or setGameLocation;
     * assigning the field directly bypasses that rule. Neither location is parceled.
     */
    @Ignore
    public FeedLocation                         feedLocation;

    @Ignore
    public boolean                              extraPost;
    
    @SerializedName(value = "groupInfo")
    @Nullable
    @ColumnInfo(name = "groupInfo")
    @TypeConverters(GroupInfo.TypeConverters.class)
    @Expose
    public GroupInfo                            groupInfo;

    /**
     * Stored through FeedDraftExtDataTypeConverters and parceled as a Parcelable.
     */
    @SerializedName(value = "extraData")
    @Nullable
    @ColumnInfo(name = "extraData")
    @TypeConverters(FeedDraftExtDataTypeConverters.class)
    @Expose
    public FeedDraftExtData                     extraData;

    /**
     * Not a Room column, but parceled and present in JSON, so a draft reread from the table has it
     * null. isOnlineVideo compares it.
     */
    @SerializedName(value = "extraSubtype")
    @Ignore
    @Expose
    public String                               extraSubtype;

    @SerializedName(value = "coverStyle")
    @Nullable
    @ColumnInfo(name = "coverStyle")
    @TypeConverters(CoverStyleTypeConverters.class)
    @Expose
    public CoverStyle                           coverStyle;

    /**
     * Room column and parceled, but not in JSON.
     */
    @ColumnInfo(name = "actionId")
    @Nullable
    public String                               actionId;

    // 第三方
    @Ignore
    public List<String>                         thirdPlatformSelected;

    @Ignore
    public FeedGameLocation                     gameLocation;

    /**
     * 创作者中心作品名称
     */
    @Ignore
    public String                               creatorWorkTitle;

    /**
     * In-memory only; it is neither parceled nor stored.
     */
    @Ignore
    public JsonArray                            materDataArray;

    /**
     * In-memory only; neither parceled nor duplicated by copy.
     */
    @Ignore
    public FeedCorrelationExtInfo               correlationExtInfo;
    
    /**
     * Used by Parcel to rebuild drafts. createFromParcel delegates to the Parcel constructor, and
     * newArray returns an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<FeedDraftEntity> CREATOR = new Parcelable.Creator<FeedDraftEntity>() {
        @Override
        public FeedDraftEntity createFromParcel(Parcel in) {
            return new FeedDraftEntity(in);
        }

        @Override
        public FeedDraftEntity[] newArray(int size) {
            return new FeedDraftEntity[size];
        }
    };

    /**
     * Used by Room and by the builders. Every field starts at its default, and draftEntity stays
     * null until a NoNull getter or a builder fills it.
     */
    public FeedDraftEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new parceled field needs a
     * read here and a write there at the same position; otherwise every later field reads the
     * wrong bytes.
     */
    public FeedDraftEntity(Parcel in) {
        rowId =  in.readLong();
        uid = in.readString();
        updateTime = in.readLong();
        type = in.readInt();
        // Any int other than 1 reads as false.
        hasRead = in.readInt() == 1 ? true : false;
        reason = in.readString();
        category = in.readInt();
        draftContent = in.readString();
        // The list is allocated before readTypedList fills it, so draftMedias is non-null after
        // unparceling even if it was null when written. draftMediasOrigin is read between
        // allocating and filling because writeToParcel writes it just before the list.
        draftMedias = new ArrayList<YixinImage>();
        draftMediasOrigin=in.readInt()==1;
        in.readTypedList(draftMedias, YixinImage.CREATOR);
        draftOriginalCopyMedias = new ArrayList<YixinImage>();
        in.readTypedList(draftOriginalCopyMedias, YixinImage.CREATOR);
        repostContent = in.readString();
        repostCommentToFeed = in.readInt() == 1;
        // A null written by writeParcelable comes back null, so draftEntity may still need to be
        // parsed from draftContent later.
        draftEntity = in.readParcelable(FeedEntity.class.getClassLoader());
        repostEntity = in.readParcelable(FeedEntity.class.getClassLoader());
        shareAppInfo = in.readString();
        repostOriginString = in.readString();
        draftLink = in.readParcelable(DraftLink.class.getClassLoader());
        postVerticalComicData = in.readParcelable(PostVerticalComicData.class.getClassLoader());
        imageCrops = new ArrayList<ImageCrop>();
        in.readList(imageCrops, ImageCrop.class.getClassLoader());
        debateData = in.readParcelable(PostOpinionData.class.getClassLoader());
        feedVoteCard = in.readParcelable(FeedVoteInfo.FeedVoteCard.class.getClassLoader());
        feedGlog = in.readParcelable(FeedGlog.class.getClassLoader());
        coverImg = in.readString();
        product = in.readParcelable(Product.class.getClassLoader());
        createTimeForLog = in.readLong();
        // Read with readSerializable, matching writeSerializable, and cast back to RoleEntity.
        roleEntity = (RoleEntity)in.readSerializable();
        imageTemplateId = in.readString();
        templateFromType = in.readString();
        groupInfo = in.readParcelable(GroupInfo.class.getClassLoader());
        extraData = in.readParcelable(FeedDraftExtData.class.getClassLoader());
        extraSubtype = in.readString();
        coverStyle = in.readParcelable(CoverStyle.class.getClassLoader());
        actionId = in.readString();
    }

    /**
     * Returns the draft body's text through getDraftEntityNoNull, so it may parse draftContent
     * first and never meets a null content or body. The text itself may still be null.
     */
    public String getDefaultContent() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103731, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103731, new Class[0], String.class);
        }
        return getDraftEntityNoNull().getFeedContent().body.getText();
    }

    /**
     * Same path as getDefaultContent, but returns the body's title.
     */
    public String getDefaultTitle() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103732, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103732, new Class[0], String.class);
        }
        return getDraftEntityNoNull().getFeedContent().body.getTitle();
    }

    /**
     * Repost counterpart of getDraftEntityNoNull. It parses repostContent on first use, then
     * creates the entity, FeedContent and body as needed, so entity.getFeedContent().body is
     * always non-null. Unlike the draft version, it does not copy type into the entity. On a draft
     * with no repost it leaves an empty FeedEntity in repostEntity.
     */
    public FeedEntity getReportEntityNoNull() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103723, new Class[0], FeedEntity.class)) {
            return (FeedEntity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103723, new Class[0], FeedEntity.class);
        }
        if (repostEntity == null) {
            // Parses only when nothing is in memory, so edits already made to repostEntity win
            // over the JSON.
            repostEntity = JsonUtil.fromJson(repostContent, FeedEntity.class);
        }

        if (repostEntity == null) {
            repostEntity = new FeedEntity();
        }

        if (repostEntity.getFeedContent() == null) {
            FeedContent feedContent = new FeedContent();
            repostEntity.setFeedContent(feedContent);
        }

        if (repostEntity.getFeedContent().body == null) {
            FeedContentBody feedBody = new FeedContentBody();
            repostEntity.getFeedContent().setBody(feedBody);
        }
        return repostEntity;
    }

    /**
     * Same lazy parse as getReportEntityNoNull but with no defaults. It returns null when
     * repostEntity is unset and parsing repostContent yields nothing.
     */
    public FeedEntity getRepostEntity() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103724, new Class[0], FeedEntity.class)) {
            return (FeedEntity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103724, new Class[0], FeedEntity.class);
        }
        if (repostEntity == null) {
            repostEntity = JsonUtil.fromJson(repostContent, FeedEntity.class);
        }

        return repostEntity;
    }

    /**
     * Central accessor for the draft body. It uses the in-memory draftEntity first, else parses
     * draftContent, else makes an empty FeedEntity, and then fills in a missing FeedContent and
     * body. The result is cached in draftEntity, so later calls return the same object and edits
     * through it persist until the next buildContentBeforeStore.
     */
    public FeedEntity getDraftEntityNoNull() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103722, new Class[0], FeedEntity.class)) {
            return (FeedEntity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103722, new Class[0], FeedEntity.class);
        }
        if (draftEntity == null) {
            draftEntity = JsonUtil.fromJson(draftContent, FeedEntity.class);
        }

        if (draftEntity == null) {
            draftEntity = new FeedEntity();
        }

        if (draftEntity.getFeedContent() == null) {
            FeedContent feedContent = new FeedContent();
            draftEntity.setFeedContent(feedContent);
        }

        if (draftEntity.getFeedContent().body == null) {
            FeedContentBody feedBody = new FeedContentBody();
            draftEntity.getFeedContent().setBody(feedBody);
        }
        // Runs on every call, so the entity's type always follows this.type and overrides whatever
        // type the JSON held. Example: a draft saved with type 2 and then given type 4 reports 4
        // from the entity on the next call.
        draftEntity.setType(type);
        return draftEntity;
    }

    /**
     * Returns the draft FeedContent, which is never null because getDraftEntityNoNull creates it
     * when absent.
     */
    public FeedContent getDraftContent() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103725, new Class[0], FeedContent.class)) {
            return (FeedContent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103725, new Class[0], FeedContent.class);
        }
        return getDraftEntityNoNull().getFeedContent();
    }

    /**
     * Returns the draft body with its medias list guaranteed non-null, creating an empty ArrayList
     * the first time. buildLink2FeedContent, buildMedia2FeedContent, overrideMedia2FeedContent and
     * buildMusicDto2FeedContent all write through this body.
     */
    public FeedContentBody getDraftBody() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103726, new Class[0], FeedContentBody.class)) {
            return (FeedContentBody) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103726, new Class[0], FeedContentBody.class);
        }
        // Each getDraftEntityNoNull call returns the same cached entity, so all three calls here
        // reach one body.
        if(null == getDraftEntityNoNull().getFeedContent().body.medias){
            getDraftEntityNoNull().getFeedContent().body.medias = new ArrayList<Media>();
        }
        return getDraftEntityNoNull().getFeedContent().body;
    }

    public String getPostContent() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103727, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103727, new Class[0], String.class);
        }
        // Delegates with an empty-string default.
        return getPostContent("");
    }

    /**
     * Returns the body text, or defaultValue when the text is null or empty. Example: text null
     * with default "x" returns "x"; text "hi" returns "hi".
     */
    public String getPostContent(String defaultValue) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{defaultValue}, this, changeQuickRedirect, false, 103728, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{defaultValue}, this, changeQuickRedirect, false, 103728, new Class[]{String.class}, String.class);
        }
        String postContent = getDraftEntityNoNull().getFeedContent().body.getText();

        if (!TextUtils.isEmpty(postContent)) {
            return postContent;
        } else {
            return defaultValue;
        }
    }

    public String getRepostPostContent() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103729, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103729, new Class[0], String.class);
        }
        // Reads the repost body text through getReportEntityNoNull. The chain is never null,
        // though the text may be, and the call creates repostEntity if it did not exist.
        return getReportEntityNoNull().getFeedContent().body.getText();
    }

    /**
     * Makes a repost draft: type REPOST is set on the draft, its FeedContent and its body. The
     * user's text goes into the body, and the given feed becomes repostEntity by reference.
     * repostOriginString stays null, and repostContent stays null until buildContentBeforeStore
     * serializes the feed.
     */
    public static FeedDraftEntity buildRepostFeedByComment(FeedEntity feedEntity, String content, String commentId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{feedEntity, content, commentId}, null, changeQuickRedirect, true, 103784, new Class[]{FeedEntity.class, String.class, String.class}, FeedDraftEntity.class)) {
            return (FeedDraftEntity) PatchProxy.accessDispatch(new Object[]{feedEntity, content, commentId}, null, changeQuickRedirect, true, 103784, new Class[]{FeedEntity.class, String.class, String.class}, FeedDraftEntity.class);
        }
        FeedDraftEntity feedDraftEntity = new FeedDraftEntity();
        feedDraftEntity.type = DraftType.REPOST;

        // 用户新增文本内容
        feedDraftEntity.draftEntity = new FeedEntity();
        FeedContent feedContent = new FeedContent();
        feedContent.type = DraftType.REPOST;
        FeedContentBody feedBody = new FeedContentBody();
        feedBody.setType(DraftType.REPOST);
        feedBody.setText(content);
        // An empty or null commentId leaves the body's commentId at its default.
        if(!TextUtils.isEmpty(commentId)) {
            feedBody.commentId = commentId;
        }
        feedContent.setBody(feedBody);
        feedDraftEntity.draftEntity.setFeedContent(feedContent);

        // 被转发feed
        feedDraftEntity.repostEntity = feedEntity;
        return feedDraftEntity;
    }
    
    public static FeedDraftEntity buildDraftEntity(int type, FeedEntity repostEntity, String content, String feedId, String topicName, String url) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(type), repostEntity, content, feedId, topicName, url}, null, changeQuickRedirect, true, 103778, new Class[]{Integer.TYPE, FeedEntity.class, String.class, String.class, String.class, String.class}, FeedDraftEntity.class)) {
            return (FeedDraftEntity) PatchProxy.accessDispatch(new Object[]{new Integer(type), repostEntity, content, feedId, topicName, url}, null, changeQuickRedirect, true, 103778, new Class[]{Integer.TYPE, FeedEntity.class, String.class, String.class, String.class, String.class}, FeedDraftEntity.class);
        }
        // Delegates with no link details, tags or opinion data. A non-empty url still produces a
        // DraftLink, but only linkUrl is set on it.
        return buildDraftEntity(type, repostEntity, content, feedId, topicName, url, null, null, null, null, null, null);
    }

    public static FeedDraftEntity buildDraftEntity(int type, FeedEntity repostEntity, String content, String feedId,
                                                   String topicName, String url, String linkImgUrl, String linkLocalPath, 
                                                   String linkTitle, String linkDesc, List<String> tagList, PostOpinionData postOpinionData){
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(type), repostEntity, content, feedId, topicName, url, linkImgUrl, linkLocalPath, linkTitle, linkDesc, tagList, postOpinionData}, null, changeQuickRedirect, true, 103779, new Class[]{Integer.TYPE, FeedEntity.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class, PostOpinionData.class}, FeedDraftEntity.class)) {
            return (FeedDraftEntity) PatchProxy.accessDispatch(new Object[]{new Integer(type), repostEntity, content, feedId, topicName, url, linkImgUrl, linkLocalPath, linkTitle, linkDesc, tagList, postOpinionData}, null, changeQuickRedirect, true, 103779, new Class[]{Integer.TYPE, FeedEntity.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class, PostOpinionData.class}, FeedDraftEntity.class);
        }
        // Builds the full draft. The body text is always content; for REPOST the same text is also
        // kept in repostOriginString. Topic and correlation id are stored, tags are stored only
        // when non-empty, and a link is added when url is non-empty. repostEntity is held by
        // reference.
        FeedDraftEntity feedDraftEntity = new FeedDraftEntity();
        feedDraftEntity.type = type;

        // 用户新增文本内容
        feedDraftEntity.draftEntity = new FeedEntity();
        FeedContent feedContent = new FeedContent();
        FeedContentBody feedBody = new FeedContentBody();
        // Only REPOST keeps the raw text on the entity and marks the body type. Other types leave
        // the body type at its default.
        if (type == FeedDraftEntity.DraftType.REPOST) {
            feedDraftEntity.repostOriginString=content;
            feedBody.setType(FeedDraftEntity.DraftType.REPOST);
        }
        feedBody.setText(content);
        feedContent.setBody(feedBody);
        // attachTopic and correlationId are assigned even when null, so null arguments leave those
        // fields null.
        feedContent.attachTopic = topicName;
        feedBody.correlationId = feedId;
        // An empty or null tag list leaves the FeedContent's own default tagList in place.
        if(null != tagList && tagList.size() > 0){
            feedContent.tagList = tagList;
        }
        feedDraftEntity.draftEntity.setFeedContent(feedContent);
        // 被转发feed
        feedDraftEntity.repostEntity = repostEntity;

        // 外链
        if (!TextUtils.isEmpty(url)) {
            // A link block exists only when url is non-empty. The other link fields are copied as
            // given and may be null. Without a url, draftLink stays null and needUploadLinkPic
            // returns false.
            DraftLink draftLink = new DraftLink();
            draftLink.linkUrl = url;
            draftLink.imgUrl = linkImgUrl;
            draftLink.linkTitle = linkTitle;
            draftLink.imgLocalPath = linkLocalPath;
            draftLink.linkSubTitle = linkDesc;
            feedDraftEntity.draftLink = draftLink;
        }
        feedDraftEntity.debateData = postOpinionData;
        // A new entity already has no FeedGlog, so this keeps the field null explicitly;
        // getFeedGlogNotNull creates one later if asked.
        feedDraftEntity.feedGlog = null;
        return feedDraftEntity;
    }
    
    public static FeedDraftEntity buildDraftEntity(PostVerticalComicData postVerticalComicData, String content) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{postVerticalComicData, content}, null, changeQuickRedirect, true, 103780, new Class[]{PostVerticalComicData.class, String.class}, FeedDraftEntity.class)) {
            return (FeedDraftEntity) PatchProxy.accessDispatch(new Object[]{postVerticalComicData, content}, null, changeQuickRedirect, true, 103780, new Class[]{PostVerticalComicData.class, String.class}, FeedDraftEntity.class);
        }
        // Builds through the seven-argument overload with type 8, no media and content as the body
        // text, taking the tags from the comic group. postVerticalComicData and its group must be
        // non-null, because getComicGroup().getTags() is called on them directly.
        FeedDraftEntity feedDraftEntity = FeedDraftEntity.buildDraftEntity(8, null, false, null, null, content, postVerticalComicData.getComicGroup().getTags());
        // Attaching the comic data makes needUploadVerticalComicData true for this draft.
        feedDraftEntity.setPostVerticalComicData(postVerticalComicData);
        return feedDraftEntity;
    }

    public static FeedDraftEntity buildDraftEntity(int contenttype, ArrayList<YixinImage> draftMedias, boolean originMedia, @Nullable String shareAppInfo,
                                                   @Nullable ShareLink shareLink, String repostOriginString, List<String> tagList) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(contenttype), draftMedias, new Byte(originMedia ? (byte) 1 : (byte) 0), shareAppInfo, shareLink, repostOriginString, tagList}, null, changeQuickRedirect, true, 103782, new Class[]{Integer.TYPE, ArrayList.class, Boolean.TYPE, String.class, ShareLink.class, String.class, List.class}, FeedDraftEntity.class)) {
            return (FeedDraftEntity) PatchProxy.accessDispatch(new Object[]{new Integer(contenttype), draftMedias, new Byte(originMedia ? (byte) 1 : (byte) 0), shareAppInfo, shareLink, repostOriginString, tagList}, null, changeQuickRedirect, true, 103782, new Class[]{Integer.TYPE, ArrayList.class, Boolean.TYPE, String.class, ShareLink.class, String.class, List.class}, FeedDraftEntity.class);
        }
        // Builds a media or share draft. The body text is repostOriginString for every type, the
        // media list and share info are stored, tags are stored only when non-empty, and a link is
        // added when shareLink has a url.
        FeedDraftEntity feedDraftEntity = new FeedDraftEntity();
        feedDraftEntity.type = contenttype;

        // 用户新增文本内容
        feedDraftEntity.draftEntity = new FeedEntity();
        FeedContent feedContent = new FeedContent();
        FeedContentBody feedBody = new FeedContentBody();
        // Only REPOST also keeps repostOriginString on the entity and marks the body type; for
        // other types that field stays null.
        if (contenttype == FeedDraftEntity.DraftType.REPOST) {
            feedDraftEntity.repostOriginString=repostOriginString;
            feedBody.setType(FeedDraftEntity.DraftType.REPOST);
        }
        feedBody.setText(repostOriginString);
        feedContent.setBody(feedBody);
        feedDraftEntity.draftEntity.setFeedContent(feedContent);

        // 媒体信息
        feedDraftEntity.draftMedias = draftMedias;
        feedDraftEntity.draftMediasOrigin = originMedia;
        feedDraftEntity.shareAppInfo = shareAppInfo;
        if(null != tagList && tagList.size() > 0){
            feedContent.tagList = tagList;
        }
        // 分享数据
        if (shareLink != null && !TextUtils.isEmpty(shareLink.linkUrl)) {
            // Only a shareLink with a non-empty linkUrl produces a DraftLink. linImagePath maps to
            // imgLocalPath and imgUrl stays null, so needUploadLinkPic is true whenever that local
            // path is set.
            DraftLink draftLink = new DraftLink();
            draftLink.linkUrl = shareLink.linkUrl;
            draftLink.imgLocalPath = shareLink.linImagePath;
            draftLink.linkTitle = shareLink.linkTitle;
            draftLink.linkSubTitle = shareLink.linkDesc;
            feedDraftEntity.draftLink = draftLink;
        }
        return feedDraftEntity;
    }
    
    public static FeedDraftEntity buildDraftEntity(GroupInfo post) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{post}, null, changeQuickRedirect, true, 103785, new Class[]{GroupInfo.class}, FeedDraftEntity.class)) {
            return (FeedDraftEntity) PatchProxy.accessDispatch(new Object[]{post}, null, changeQuickRedirect, true, 103785, new Class[]{GroupInfo.class}, FeedDraftEntity.class);
        }
        // Builds a TEXT draft with null text, no media and no link, then attaches the group.
        FeedDraftEntity feedDraftEntity = FeedDraftEntity.buildDraftEntity(DraftType.TEXT, null, false, null, null, null, null);
        feedDraftEntity.groupInfo = post;
        return feedDraftEntity;
    }
    
    public static FeedDraftEntity buildDraftEntity(ArrayList<YixinImage> images, String content, String templateFromType, String imageTemplateId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{images, content, templateFromType, imageTemplateId}, null, changeQuickRedirect, true, 103781, new Class[]{ArrayList.class, String.class, String.class, String.class}, FeedDraftEntity.class)) {
            return (FeedDraftEntity) PatchProxy.accessDispatch(new Object[]{images, content, templateFromType, imageTemplateId}, null, changeQuickRedirect, true, 103781, new Class[]{ArrayList.class, String.class, String.class, String.class}, FeedDraftEntity.class);
        }
        // Builds a RICH draft from picked images and text. Unlike buildUpdateAlbumDraftEntity, it
        // leaves the type of the body and FeedContent at their defaults. The image list is held by
        // reference and draftMediasOrigin is false.
        FeedDraftEntity feedDraftEntity = new FeedDraftEntity();
        feedDraftEntity.type = DraftType.RICH;

        // 用户新增文本内容
        feedDraftEntity.draftEntity = new FeedEntity();
        FeedContent feedContent = new FeedContent();
        FeedContentBody feedBody = new FeedContentBody();
        feedBody.setText(content);
        feedDraftEntity.templateFromType = templateFromType;
        feedDraftEntity.imageTemplateId = imageTemplateId;
        feedContent.setBody(feedBody);
        feedDraftEntity.draftEntity.setFeedContent(feedContent);

        // 媒体信息
        feedDraftEntity.draftMedias = images;
        feedDraftEntity.draftMediasOrigin = false;

        return feedDraftEntity;
    }
    
    public static FeedDraftEntity buildDraftEntityWithGameTag(int draftType, List<String> tagList) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(draftType), tagList}, null, changeQuickRedirect, true, 103777, new Class[]{Integer.TYPE, List.class}, FeedDraftEntity.class)) {
            return (FeedDraftEntity) PatchProxy.accessDispatch(new Object[]{new Integer(draftType), tagList}, null, changeQuickRedirect, true, 103777, new Class[]{Integer.TYPE, List.class}, FeedDraftEntity.class);
        }
        // Delegates to the twelve-argument builder with only the type and tags. With a null url no
        // DraftLink is made, and the body text is null.
        return FeedDraftEntity.buildDraftEntity(draftType, null, null, null, null, null, null, null, null, null, tagList, null);
    }
    
    public static FeedDraftEntity buildUpdateAlbumDraftEntity(String repostOriginString) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{repostOriginString}, null, changeQuickRedirect, true, 103783, new Class[]{String.class}, FeedDraftEntity.class)) {
            return (FeedDraftEntity) PatchProxy.accessDispatch(new Object[]{repostOriginString}, null, changeQuickRedirect, true, 103783, new Class[]{String.class}, FeedDraftEntity.class);
        }
        // Builds a RICH draft and marks RICH on the entity, the FeedContent and the body. The text
        // goes only into the body; the repostOriginString field is not set here.
        FeedDraftEntity feedDraftEntity = new FeedDraftEntity();
        feedDraftEntity.type = DraftType.RICH;

        // 用户新增文本内容
        feedDraftEntity.draftEntity = new FeedEntity();
        FeedContent feedContent = new FeedContent();
        feedContent.type = DraftType.RICH;
        FeedContentBody feedBody = new FeedContentBody();
        feedBody.setType(FeedDraftEntity.DraftType.RICH);
        feedBody.setText(repostOriginString);
        feedContent.setBody(feedBody);
        feedDraftEntity.draftEntity.setFeedContent(feedContent);
        return feedDraftEntity;
    }

    /**
     * Serializes both FeedEntity objects into draftContent and repostContent, the only columns
     * that hold them. Call it before every insert or update, or edits made through draftEntity are
     * lost when the row is reread. Both NoNull getters run first, so a draft without a repost
     * still stores the JSON of an empty FeedEntity in repostContent.
     */
    public void buildContentBeforeStore() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103746, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103746, new Class[0], Void.TYPE);
            return;
        }
        draftContent = JsonUtil.toJsonString(getDraftEntityNoNull());
        repostContent = JsonUtil.toJsonString(getReportEntityNoNull());
    }

    /**
     * After a row is loaded, parses draftContent and repostContent into draftEntity and
     * repostEntity by calling the NoNull getters for their side effects; the returned objects are
     * discarded. Objects already in memory are kept and not reparsed.
     */
    public void buildContentFromStrore() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103747, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103747, new Class[0], Void.TYPE);
        } else {
            getDraftEntityNoNull();
            getReportEntityNoNull();
        }
    }

    /**
     * Writes the link into the draft body through setLink; the draftLink field of this entity is
     * left as it was.
     */
    public void buildLink2FeedContent(DraftLink draftLink) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{draftLink}, this, changeQuickRedirect, false, 103744, new Class[]{DraftLink.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{draftLink}, this, changeQuickRedirect, false, 103744, new Class[]{DraftLink.class}, Void.TYPE);
        } else {
            getDraftBody().setLink(draftLink);
        }
    }

    /**
     * Appends to the body's media through addUrls, keeping what is already there.
     */
    public void buildMedia2FeedContent(List<Media> media) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{media}, this, changeQuickRedirect, false, 103743, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{media}, this, changeQuickRedirect, false, 103743, new Class[]{List.class}, Void.TYPE);
        } else {
            getDraftBody().addUrls(media);
        }
    }

    /**
     * Replaces the body's media by clearing and then adding. Both calls go through getDraftBody,
     * so they reach the same body.
     */
    public void overrideMedia2FeedContent(List<Media> media) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{media}, this, changeQuickRedirect, false, 103742, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{media}, this, changeQuickRedirect, false, 103742, new Class[]{List.class}, Void.TYPE);
        } else {
            getDraftBody().clearUrls();
            getDraftBody().addUrls(media);
        }
    }

    public void buildMusicDto2FeedContent(FeedContentBodyMusicDto musicDto) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{musicDto}, this, changeQuickRedirect, false, 103745, new Class[]{FeedContentBodyMusicDto.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{musicDto}, this, changeQuickRedirect, false, 103745, new Class[]{FeedContentBodyMusicDto.class}, Void.TYPE);
        } else {
            // Sets the music data on the draft body, which getDraftBody creates if needed.
            getDraftBody().setFeedMusicDto(musicDto);
        }
    }

    /**
     * True when draftMedias holds at least one element, with null counting as empty. Elements are
     * not inspected, so a list holding only path-less images still counts.
     */
    public boolean needUpload() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103740, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103740, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return !(draftMedias == null || draftMedias.isEmpty());
    }

    public boolean needUploadVerticalComicData(){
        return null != postVerticalComicData;
    }

    public boolean needAddVote() {
        return null != feedVoteCard;
    }

    /**
     * Returns the first media whose path is non-empty, skipping null entries. It returns null when
     * the list is null or empty or no entry has a path. Example: [null, image with empty path,
     * image with path p] returns the third entry.
     */
    @Nullable
    public YixinImage getFirstImage() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103748, new Class[0], YixinImage.class)) {
            return (YixinImage) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103748, new Class[0], YixinImage.class);
        }
        if (needUpload()) {
            for (YixinImage image : draftMedias) {
                if (image != null && !TextUtils.isEmpty(image.getPath())) {
                    return image;
                }
            }
        }
        return null;
    }

    /**
     * True only when draftLink is non-null and imgLocalPath is non-empty. It reads the field
     * directly, so unlike getDraftLink it never creates a DraftLink.
     */
    public boolean needUploadLinkPic() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103741, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103741, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (draftLink != null && !TextUtils.isEmpty(draftLink.imgLocalPath)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isOnlineVideo() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103775, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103775, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Compares extraSubtype with the string returned by Util.d, using TextUtils.equals, which
        // treats two nulls as equal rather than throwing.
        return TextUtils.equals(extraSubtype, Util.d(""));
    }

    public boolean needSaveDraft() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103774, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103774, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The exact inverse of isOnlineVideo.
        return !isOnlineVideo();
    }

    /**
     * Replaces the FeedContent on the cached draft entity. Passing null leaves the entity without
     * content only until the next getDraftEntityNoNull call, which puts in an empty FeedContent.
     */
    public void setDraftContent(FeedContent content) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 103730, new Class[]{FeedContent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 103730, new Class[]{FeedContent.class}, Void.TYPE);
        } else {
            getDraftEntityNoNull().setFeedContent(content);
        }
    }

    public boolean isText() {
        return type == FeedDraftEntity.DraftType.TEXT;
    }

    public boolean isRich() {
        return type == FeedDraftEntity.DraftType.RICH;
    }

    public boolean isMediaDraft() {
        return type == FeedDraftEntity.DraftType.MEDIA;
    }

    public boolean hasMedia() {
        // RICH and MEDIA drafts count as carrying media; the type alone decides, not the contents
        // of draftMedias.
        return type == FeedDraftEntity.DraftType.RICH || type == FeedDraftEntity.DraftType.MEDIA;
    }

    /**
     * True when the draft's external info exists and reports both the combat VOD type and the
     * transformed state. It reads draftEntity without creating it, so it is false while
     * draftEntity or its content is null.
     */
    public boolean hasTransformD90VodAction(){
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103755, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103755, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return null != getFeedExternalInfoToFeedContent()
                && getFeedExternalInfoToFeedContent().isD90CombatVodType()
                && getFeedExternalInfoToFeedContent().isTransformed();
    }

    public boolean isD90CombatVodType(){
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103754, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103754, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Same null-safe read as hasTransformD90VodAction, but checks only the VOD type and not
        // the transformed state.
        return null != getFeedExternalInfoToFeedContent()
                && getFeedExternalInfoToFeedContent().isD90CombatVodType();
    }

    /**
     * Two drafts count as having the same link when neither has a DraftLink, or when both linkUrls
     * are null or empty, or when both are equal non-empty strings; the other link fields are
     * ignored. Example: both urls empty gives true; "a" against an empty url gives false at the
     * emptiness check.
     */
    public boolean isLinkSame(FeedDraftEntity other) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{other}, this, changeQuickRedirect, false, 103753, new Class[]{FeedDraftEntity.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{other}, this, changeQuickRedirect, false, 103753, new Class[]{FeedDraftEntity.class}, Boolean.TYPE)).booleanValue();
        } else if (other != null) {
            // getDraftLink creates and stores an empty DraftLink on other when it had none, so
            // otherLink is non-null here.
            DraftLink otherLink = other.getDraftLink();
            if (otherLink == null && this.draftLink == null) {
                return true;
            } else if (otherLink != null && this.draftLink != null &&
                    TextUtils.isEmpty(otherLink.linkUrl) == TextUtils.isEmpty(this.draftLink.linkUrl)) {
                if (!TextUtils.isEmpty(otherLink.linkUrl)) {
                    return otherLink.linkUrl.equals(this.draftLink.linkUrl);
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares the lists element by element, in order, with YixinImage.isSame, and only when both
     * have the same size. After a pair differs, later pairs are skipped but the loop still runs to
     * the end. Example: sizes 2 and 3 give false without comparing; [a, b] against [a, c] returns
     * the result of comparing b with c.
     */
    public boolean isMediasSame(FeedDraftEntity other) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{other}, this, changeQuickRedirect, false, 103752, new Class[]{FeedDraftEntity.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{other}, this, changeQuickRedirect, false, 103752, new Class[]{FeedDraftEntity.class}, Boolean.TYPE)).booleanValue();
        } else if (other != null) {
            // getDraftMedias allocates and stores an empty list on other when it held null, so
            // otherMedias is non-null here.
            List<YixinImage> otherMedias = other.getDraftMedias();
            if (otherMedias == null && draftMedias == null) {
                return true;
            }
            if (otherMedias != null && draftMedias != null && otherMedias.size() == draftMedias.size()) {
                boolean isSame = true;
                for (int i = 0, size = otherMedias.size(); i < size; i++) {
                    if (isSame) {
                        isSame = otherMedias.get(i).isSame(draftMedias.get(i));
                    }
                }
                return isSame;
            }
        }
        return false;
    }

    /**
     * Compares type, category, the serialized draft and repost strings, the media flag and lists,
     * the link and the repost flag. The strings are compared as stored, so edits not yet
     * serialized by buildContentBeforeStore are not seen. The media and link checks may allocate
     * an empty list or link on other.
     */
    public boolean isContentSameOfOther(FeedDraftEntity other) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{other}, this, changeQuickRedirect, false, 103751, new Class[]{FeedDraftEntity.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{other}, this, changeQuickRedirect, false, 103751, new Class[]{FeedDraftEntity.class}, Boolean.TYPE)).booleanValue();
        } else if ( null != other && type == other.type && category == other.category
                && TextUtils.equals(draftContent, other.draftContent)
                && draftMediasOrigin == other.draftMediasOrigin && isMediasSame(other) && isLinkSame(other)
                && TextUtils.equals(repostContent, other.repostContent)
                && repostCommentToFeed == other.repostCommentToFeed) {
            return true;
        }
        return false;
    }

    /**
     * Never returns null: it allocates and stores an empty list, so items the caller adds land in
     * the field itself.
     */
    @NonNull
    public ArrayList<YixinImage> getDraftMedias() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103737, new Class[0], ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103737, new Class[0], ArrayList.class);
        }
        if (draftMedias == null) {
            draftMedias = new ArrayList<>();
        }
        return draftMedias;
    }

    /**
     * Same lazy allocation as getDraftMedias, for the second media list.
     */
    public ArrayList<YixinImage> getDraftOriginalCopyMedias() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103736, new Class[0], ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103736, new Class[0], ArrayList.class);
        }
        if (draftOriginalCopyMedias == null) {
            draftOriginalCopyMedias = new ArrayList<>();
        }
        return draftOriginalCopyMedias;
    }

    /**
     * Converts each draftMedias entry into a Media through Media.Builder. It copies duration,
     * size, dimensions, mime type, name and text, and uses the local path as the url. It returns
     * null rather than an empty list when there is nothing, and builds a new list on each call, so
     * changes to the result do not reach draftMedias.
     */
    public List<Media> getMediaList() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103756, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103756, new Class[0], List.class);
        }
        if (draftMedias == null || draftMedias.isEmpty()) {
            return null;
        }
        List<Media> mediaList = new ArrayList<>();
        for (YixinImage image : draftMedias) {
            Media.Builder builder = Media.Builder.newBuilder();
            builder.setDuration(image.getDuration());
            builder.setHeight(image.getHeight());
            builder.setMimeType(image.getMimeType());
            builder.setName(image.getName());
            builder.setUrl(image.getPath());
            builder.setSize(image.getSize());
            builder.setWidth(image.getWidth());
            builder.setText(image.getText());
            mediaList.add(builder.build());
        }
        return mediaList;
    }

    public boolean isVideo() {
        // Uses the same test as isMediaDraft: MEDIA counts as video.
        return type == FeedDraftEntity.DraftType.MEDIA;
    }

    public boolean isRepost() {
        return type == FeedDraftEntity.DraftType.REPOST;
    }

    public boolean isRepostCommentToFeed() {
        return repostCommentToFeed;
    }

    public boolean isDraftMediasOrigin() {
        return draftMediasOrigin;
    }

    /**
     * Creates and stores an empty DraftLink when none exists. After that, draftLink is non-null,
     * which isLinkSame relies on for the other draft.
     */
    public DraftLink getDraftLink() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103738, new Class[0], DraftLink.class)) {
            return (DraftLink) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103738, new Class[0], DraftLink.class);
        }
        if (draftLink == null) {
            draftLink = new DraftLink();
        }
        return draftLink;
    }

    /**
     * Creates and stores FeedGlog(false) on first use, so later getFeedGlog calls see the same
     * object.
     */
    public FeedGlog getFeedGlogNotNull() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103739, new Class[0], FeedGlog.class)) {
            return (FeedGlog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103739, new Class[0], FeedGlog.class);
        } else if (feedGlog == null) {
            feedGlog = new FeedGlog(false);
        }
        return feedGlog;
    }

    public boolean isFromShare() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103757, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103757, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // True when shareAppInfo is non-empty, which the media builder sets from its argument.
        return !TextUtils.isEmpty(shareAppInfo);
    }

    /**
     * Returns a new list with each element passed through YixinImage.copy. A null or empty input
     * is returned as the same instance, so an empty list ends up shared between a draft and its
     * copy.
     */
    public ArrayList<YixinImage> copyMedia(ArrayList<YixinImage> ori) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ori}, this, changeQuickRedirect, false, 103750, new Class[]{ArrayList.class}, ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{ori}, this, changeQuickRedirect, false, 103750, new Class[]{ArrayList.class}, ArrayList.class);
        }
        if (ori == null || ori.isEmpty()) {
            return ori;
        }
        ArrayList<YixinImage> copy = new ArrayList<>();
        for (int i = 0; i < ori.size(); i++) {
            copy.add(YixinImage.copy(ori.get(i)));
        }
        return copy;
    }

    /**
     * Builds a new, unsaved entity with type, category, the serialized draft and repost JSON, the
     * media lists and the link. It does not carry rowId, uid, updateTime, reason or in-memory
     * objects such as draftEntity. With draftEntity left null, the copy rebuilds its body from
     * draftContent, so edits not yet serialized on the original do not carry over.
     */
    public FeedDraftEntity copy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103749, new Class[0], FeedDraftEntity.class)) {
            return (FeedDraftEntity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103749, new Class[0], FeedDraftEntity.class);
        }
        FeedDraftEntity copy = new FeedDraftEntity();
        copy.type = type;
        copy.category = category;
        copy.draftContent = draftContent;
        copy.draftMediasOrigin = draftMediasOrigin;
        copy.draftMedias = copyMedia(draftMedias);
        copy.draftOriginalCopyMedias = copyMedia(draftOriginalCopyMedias);
        copy.repostContent = repostContent;
        copy.repostOriginString = repostOriginString;
        copy.repostCommentToFeed = repostCommentToFeed;
        copy.shareAppInfo = shareAppInfo;
        // Assigned by reference, so both entities share one DraftLink and one
        // PostVerticalComicData.
        copy.draftLink = draftLink;
        copy.postVerticalComicData = postVerticalComicData;
        return copy;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Writes every parceled field in the order the Parcel constructor reads them, with booleans as
     * 1 or 0. Room-only fields such as mediaId, traceId, postStatus, fromTag, hasShowTip and
     * repostRichText are not written. Neither are in-memory ones such as feedLocation,
     * gameLocation and circle.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 103733, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 103733, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        dest.writeLong(rowId);
        dest.writeString(uid);
        dest.writeLong(updateTime);
        dest.writeInt(type);
        dest.writeInt(hasRead ? 1 : 0);
        dest.writeString(reason);
        dest.writeInt(category);
        dest.writeString(draftContent);
        dest.writeInt(draftMediasOrigin ? 1 : 0);
        dest.writeTypedList(draftMedias);
        dest.writeTypedList(draftOriginalCopyMedias);
        dest.writeString(repostContent);
        dest.writeInt(repostCommentToFeed ? 1 : 0);
        // The FeedEntity objects travel as objects, so the receiver gets in-memory edits even when
        // draftContent and repostContent were not rebuilt.
        dest.writeParcelable(draftEntity, flags);
        dest.writeParcelable(repostEntity, flags);
        dest.writeString(shareAppInfo);
        dest.writeString(repostOriginString);
        dest.writeParcelable(draftLink, flags);
        dest.writeParcelable(postVerticalComicData, flags);
        dest.writeList(imageCrops);
        dest.writeParcelable(debateData, flags);
        dest.writeParcelable(feedVoteCard, flags);
        dest.writeParcelable(feedGlog, flags);
        dest.writeString(coverImg);
        dest.writeParcelable(product, flags);
        dest.writeLong(createTimeForLog);
        dest.writeSerializable(roleEntity);
        dest.writeString(imageTemplateId);
        dest.writeString(templateFromType);
        dest.writeParcelable(groupInfo, flags);
        dest.writeParcelable(extraData, flags);
        dest.writeString(extraSubtype);
        dest.writeParcelable(coverStyle, flags);
        dest.writeString(actionId);
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Reads draftEntity directly instead of calling getDraftEntityNoNull, so it returns null on a
     * freshly loaded row until the entity has been created or parsed.
     */
    public FeedInteractOption getFeedInteractOption() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103768, new Class[0], FeedInteractOption.class)) {
            return (FeedInteractOption) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103768, new Class[0], FeedInteractOption.class);
        }
        return (null == draftEntity || null == draftEntity.getFeedContent()) ? null :
                draftEntity.getFeedContent().getFeedInteractOption();
    }

    /**
     * Does nothing when draftEntity or its content is null; call a NoNull getter first if the
     * value must stick.
     */
    public void setFeedInteractOption(FeedInteractOption feedInteractOption){
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{feedInteractOption}, this, changeQuickRedirect, false, 103767, new Class[]{FeedInteractOption.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feedInteractOption}, this, changeQuickRedirect, false, 103767, new Class[]{FeedInteractOption.class}, Void.TYPE);
            return;
        }
        if (null == draftEntity || null == draftEntity.getFeedContent()) {
            return;
        }
        draftEntity.getFeedContent().setFeedInteractOption(feedInteractOption);
    }

    /**
     * Returns 0 when there is no draft entity or content yet; otherwise returns the content's
     * visibility field.
     */
    public int getVisibility() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103770, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103770, new Class[0], Integer.TYPE)).intValue();
        }
        return (null == draftEntity || null == draftEntity.getFeedContent()) ? 0 :
                draftEntity.getFeedContent().visibility;
    }

    /**
     * Like setFeedInteractOption, this does nothing when draftEntity or its content is null.
     */
    public void setVisibility(int visibility) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 103769, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 103769, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (null == draftEntity || null == draftEntity.getFeedContent()) {
            return;
        }
        draftEntity.getFeedContent().visibility = visibility;
    }

    /**
     * Null when the draft entity or content is absent; otherwise returns the content's thirdInfo
     * as stored.
     */
    public String getThirdInfo() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103772, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103772, new Class[0], String.class);
        }
        return (null == draftEntity || null == draftEntity.getFeedContent()) ? null :
                draftEntity.getFeedContent().thirdInfo;
    }

    /**
     * Does nothing when the draft entity or content is absent.
     */
    public void setThirdInfo(String thirdInfo) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{thirdInfo}, this, changeQuickRedirect, false, 103771, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{thirdInfo}, this, changeQuickRedirect, false, 103771, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (null == draftEntity || null == draftEntity.getFeedContent()) {
            return;
        }
        draftEntity.getFeedContent().thirdInfo = thirdInfo;
    }

    public @Nullable
    String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(@Nullable String coverImg) {
        this.coverImg = coverImg;
    }

    
    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    
    public int getType() {
        return type;
    }
    
    public int getCategory() {
        return category;
    }

    public void setCoverStyle(@Nullable CoverStyle coverStyle) {
        this.coverStyle = coverStyle;
    }

    
    @Nullable
    public CoverStyle getCoverStyle() {
        return coverStyle;
    }

    public void setCategory(@DraftCategory int category){
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(category)}, this, changeQuickRedirect, false, 103735, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(category)}, this, changeQuickRedirect, false, 103735, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Passing a null reason makes the two-argument overload set reason to the default for this
        // category. The assignment that follows writes the same category again.
        setCategory(category,null);
        this.category = category;
    }

    /**
     *
     * @param category
     * @param reason 原因
     */
    public void setCategory(@DraftCategory int category,String reason){
        // Stores category first, then reason. A non-empty reason wins. Otherwise each of the five
        // DraftCategory values picks its own string from Util.d, and any other value leaves reason
        // unchanged. Example: setCategory(POST_FAIL, "timeout") stores "timeout"; setCategory(99,
        // null) keeps the previous reason.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(category), reason}, this, changeQuickRedirect, false, 103734, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(category), reason}, this, changeQuickRedirect, false, 103734, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        this.category = category;
        if(!TextUtils.isEmpty(reason)){
            this.reason = reason;
            return;
        }
        // There is no default branch, so an unlisted category keeps whatever reason was there
        // before.
        switch(category) {
            case DraftCategory.POST_FAIL:
                this.reason = Util.d("");
                break;
            case DraftCategory.REMOTE_DOING:
                this.reason = Util.d("");
                break;
            case DraftCategory.TRANSCODE:
                this.reason = Util.d("");
                break;
            case DraftCategory.POSTING_ON_LOCAL:
                this.reason = Util.d("");
                break;
            case DraftCategory.SAVE_FORWARDLY:
                this.reason = Util.d("");
                break;
        }
    }

    public FeedLocation getFeedLocation() { return feedLocation; }

    /**
     * 游戏位置和真实位置FeedLocation互斥
     * 如果设置feedLocation,则gameLocation会置null
     * @param feedLocation 真实位置信息
     */
    public void setFeedLocation(FeedLocation feedLocation) {
        this.feedLocation = feedLocation;
        // Only a non-null value clears gameLocation. Passing null clears feedLocation and leaves
        // gameLocation as it was.
        if(null != this.feedLocation) {
            this.gameLocation = null;
        }
    }
    
    public FeedGameLocation getGameLocation() {
        return gameLocation;
    }

    /**
     * 游戏位置和真实位置FeedLocation互斥
     * 如果设置gameLocation,则feedLocation会置null
     * @param location 游戏位置信息
     */
    public void setGameLocation(FeedGameLocation location) {
        this.gameLocation = location ;
        // Only a non-null value clears feedLocation. Passing null clears gameLocation and leaves
        // feedLocation as it was.
        if(null != this.gameLocation) {
            this.feedLocation = null;
        }
    }

    
    /**
     * Link card data stored as embedded columns of the draft table, parceled inside the draft, and
     * also Serializable. In the builders and isLinkSame, linkUrl decides whether a link counts. A
     * non-empty imgLocalPath makes needUploadLinkPic true.
     */
    public static final class DraftLink implements Parcelable, Serializable {
        /**
         * A separate static hook for this nested class; of its methods, only writeToParcel checks
         * it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName(value = "linkUrl")
        @Nullable
        @ColumnInfo(name = "linkUrl")
        @Expose
        public String linkUrl;

        @SerializedName(value = "imgUrl")
        @Nullable
        @ColumnInfo(name = "imgUrl")
        @Expose
        public String imgUrl;

        @SerializedName(value = "linkTitle")
        @Nullable
        @ColumnInfo(name = "linkTitle")
        @Expose
        public String linkTitle;

        @SerializedName(value = "imgLocalPath")
        @Nullable
        @ColumnInfo(name = "imgLocalPath")
        @Expose
        public String imgLocalPath;

        @SerializedName(value = "linkSubTitle")
        @Nullable
        @ColumnInfo(name = "linkSubTitle")
        @Expose
        public String linkSubTitle;

        /**
         * Rebuilds a DraftLink through its Parcel constructor; newArray returns a null-filled
         * array of the given size.
         */
        public static final Creator<DraftLink> CREATOR = new Creator<DraftLink>() {
            @Override
            public DraftLink createFromParcel(Parcel source) {
                return new DraftLink(source);
            }

            @Override
            public DraftLink[] newArray(int size) {
                return new DraftLink[size];
            }
        };

        /**
         * Reads the five strings in the order writeToParcel writes them. Any reordering must be
         * made in both places.
         */
        public DraftLink(Parcel in) {
            linkUrl = in.readString();
            imgUrl = in.readString();
            linkTitle = in.readString();
            imgLocalPath = in.readString();
            linkSubTitle = in.readString();
        }

        /**
         * Used by Room for the embedded columns and by the builders; all fields start null.
         */
        public DraftLink() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 103789, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 103789, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            // Field order must match the Parcel constructor: linkUrl, imgUrl, linkTitle,
            // imgLocalPath, linkSubTitle.
            dest.writeString(this.linkUrl);
            dest.writeString(this.imgUrl);
            dest.writeString(this.linkTitle);
            dest.writeString(this.imgLocalPath);
            dest.writeString(this.linkSubTitle);
        }
    }

    public void setRepostOriginString(@Nullable String repostOriginString) {
        this.repostOriginString = repostOriginString;
    }

    @Nullable
    public String getRepostOriginString() {
        return repostOriginString;
    }

    @Nullable
    public FeedVoteInfo.FeedVoteCard getFeedVoteCard() {
        return feedVoteCard;
    }
    
    public void setFeedVoteCard(FeedVoteInfo.FeedVoteCard feedVoteCard) {
        this.feedVoteCard = feedVoteCard;
    }
    
    public @Nullable String getUid() {
        return uid;
    }

    public void setUid(@Nullable String uid) {
        this.uid = uid;
    }

    @Nullable
    public String getReason() {
        return reason;
    }

    public void setReason(@Nullable String reason) {
        this.reason = reason;
    }

    /**
     * Changes what isOnlineVideo and needSaveDraft report. The value is parceled and in JSON but
     * not stored in Room.
     */
    public void setExtraSubtype(@ExtraSubtype String extraSubtype) {
        this.extraSubtype = extraSubtype;
    }
    
    /**
     * Adds a statement marker to the draft's interaction options. An empty type, or a draft whose
     * entity or content is not yet in memory, leaves everything unchanged.
     */
    public void setStatementByType(String type) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 103776, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 103776, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Reads draftEntity directly, so this is a no-op until the entity has been created or
        // parsed.
        FeedContent feedContent = null == draftEntity ? null : draftEntity.getFeedContent();
        if (null == feedContent) {
            return;
        }
        // getFeedInteractOption reads the same content. A new option is attached when none exists,
        // so later reads see it even if no branch below matches.
        FeedInteractOption option = getFeedInteractOption();
        if (null == option) {
            option = new FeedInteractOption();
            feedContent.setFeedInteractOption(option);
        }
        // Two type strings from Util.d select a branch, and any other type changes nothing
        // further. Each branch sets its own lock flag and replaces the compliance labels with an
        // immutable single-item list.
        if (Util.d("").equals(type)) {
            option.lockContentStatement = true;
            option.setComplianceLabels(Collections.singletonList(new ComplianceLabelItem(Util.d(""), null, null)));
        } else if (Util.d("").equals(type)) {
            option.lockAIStatementByExternal = true;
            option.setComplianceLabels(Collections.singletonList(new ComplianceLabelItem(Util.d(""), null, null)));
        }
    }

    public PostVerticalComicData getPostVerticalComicData() {
        return postVerticalComicData;
    }

    public void setPostVerticalComicData(PostVerticalComicData postVerticalComicData) {
        this.postVerticalComicData = postVerticalComicData;
    }

    @Nullable
    public ImageCrop getImageCrop(YixinImage yixinImage, int index) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{yixinImage, new Integer(index)}, this, changeQuickRedirect, false, 103758, new Class[]{YixinImage.class, Integer.TYPE}, ImageCrop.class)) {
            return (ImageCrop) PatchProxy.accessDispatch(new Object[]{yixinImage, new Integer(index)}, this, changeQuickRedirect, false, 103758, new Class[]{YixinImage.class, Integer.TYPE}, ImageCrop.class);
        }
        // Rejects a null image, an absent or empty crop list, an image with zero width or height,
        // and an index outside the list.
        if(null == yixinImage || null == imageCrops || imageCrops.size() == 0
                || 0 == yixinImage.getWidth() || 0 == yixinImage.getHeight()
                || index < 0 || index >= imageCrops.size()) {
            return null;
        }
        ImageCrop imageCrop = imageCrops.get(index);
        // The crop must have non-zero size and lie within the image's right and bottom edges.
        // Example: image 1080 by 1920, crop x 100 width 900 gives 1000, which fits, but y 200
        // height 1800 gives 2000, which exceeds 1920, so the result is null.
        if (null != imageCrop && 0 != imageCrop.getWidth() && 0 != imageCrop.getHeight()
                && imageCrop.getX() + imageCrop.getWidth() <= yixinImage.getWidth()
                && imageCrop.getY() + imageCrop.getHeight() <= yixinImage.getHeight()) {
            return imageCrop;
        }
        return null;
    }

    public ArrayList<ImageCrop> getImageCrops() {
        return imageCrops;
    }

    public void setDraftMediasOrigin(boolean draftMediasOrigin) {
        this.draftMediasOrigin = draftMediasOrigin;
    }

    public void setDraftMedias(ArrayList<YixinImage> draftMedias) {
        this.draftMedias = draftMedias;
    }

    public void setDraftOriginalCopyMedias(ArrayList<YixinImage> draftOriginalCopyMedias) {
        this.draftOriginalCopyMedias = draftOriginalCopyMedias;
    }
    
    public FeedCorrelationExtInfo getCorrelationExtInfo() {
        return correlationExtInfo;
    }
    
    public void setCorrelationExtInfo(FeedCorrelationExtInfo correlationExtInfo) {
        this.correlationExtInfo = correlationExtInfo;
    }
    
    public void setRepostCommentToFeed(boolean repostCommentToFeed) {
        this.repostCommentToFeed = repostCommentToFeed;
    }

    public void setRoleEntity(RoleEntity roleEntity) {
        this.roleEntity = roleEntity;
    }

    public RoleEntity getRoleEntity() {
        return roleEntity;
    }

    public void setFeedGlog(FeedGlog feedGlog) {
        this.feedGlog = feedGlog;
    }

    public FeedGlog getFeedGlog() {
        return feedGlog;
    }

    public void setCreateTimeForLog(long createTimeForLog) {
        this.createTimeForLog = createTimeForLog;
    }

    public long getCreateTimeForLog() {
        return createTimeForLog;
    }

    /**
     * True if any attribute reports the creator-centre type. It is false with no list, and it
     * reads without creating draftEntity.
     */
    public boolean hasCreatorCenterAttr() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103773, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103773, new Class[0], Boolean.TYPE)).booleanValue();
        }
        List<FeedAttributeInfo> attributeInfoList = getAttributeInfoListToFeedContent();
        if (null == attributeInfoList || attributeInfoList.isEmpty()) {
            return false;
        }
        for (FeedAttributeInfo attributeInfo : attributeInfoList) {
            if (attributeInfo.isCreatorCenterType()) {
                return true;
            }
        }
        return false;
    }
    
    public @Nullable
    String getConfigCircleId() {
        // Null when no circle config is attached; otherwise returns the circle's id.
        return null == circle ? null : circle.id;
    }

    /**
     * Reads the external info without creating the draft entity, and returns null while
     * draftEntity or its content is absent.
     */
    public FeedExternalInfo getFeedExternalInfoToFeedContent() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103760, new Class[0], FeedExternalInfo.class)) {
            return (FeedExternalInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103760, new Class[0], FeedExternalInfo.class);
        }
        return (null == draftEntity || null == draftEntity.getFeedContent()) ? null :
                draftEntity.getFeedContent().getFeedExternalInfo();
    }

    /**
     * Does nothing while draftEntity or its content is absent.
     */
    public void setFeedExternalInfoToFeedContent(FeedExternalInfo feedExternalInfo) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{feedExternalInfo}, this, changeQuickRedirect, false, 103759, new Class[]{FeedExternalInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feedExternalInfo}, this, changeQuickRedirect, false, 103759, new Class[]{FeedExternalInfo.class}, Void.TYPE);
            return;
        }
        if (null == draftEntity || null == draftEntity.getFeedContent()) {
            return;
        }
        draftEntity.getFeedContent().setFeedExternalInfo(feedExternalInfo);
    }

    /**
     * Returns the content's own list object, so changes made through it, as in
     * removeAttributeInfoByType, change the draft directly.
     */
    public List<FeedAttributeInfo> getAttributeInfoListToFeedContent() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103762, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103762, new Class[0], List.class);
        }
        return (null == draftEntity || null == draftEntity.getFeedContent()) ? null :
                draftEntity.getFeedContent().getAttributeInfoList();
    }

    /**
     * Does nothing while draftEntity or its content is absent, which also makes the list-creating
     * branch of updateAttributeInfoToFeedContent a no-op.
     */
    public void setAttributeInfoListToFeedContent(List<FeedAttributeInfo> attributeInfoList) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{attributeInfoList}, this, changeQuickRedirect, false, 103761, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{attributeInfoList}, this, changeQuickRedirect, false, 103761, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (null == draftEntity || null == draftEntity.getFeedContent()) {
            return;
        }
        draftEntity.getFeedContent().setAttributeInfoList(attributeInfoList);
    }

    /**
     * 判断某一类的attribute是否在feedContent中
     */
    public FeedAttributeInfo getAttributeInfoByType(String type) {
        // Returns the first attribute whose type equals the argument, compared with
        // TextUtils.equals. It returns null for an empty type, an absent list or no match.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 103763, new Class[]{String.class}, FeedAttributeInfo.class)) {
            return (FeedAttributeInfo) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 103763, new Class[]{String.class}, FeedAttributeInfo.class);
        }
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        List<FeedAttributeInfo> attributeInfoList = getAttributeInfoListToFeedContent();
        if (null == attributeInfoList || attributeInfoList.isEmpty()) {
            return null;
        }
        for (FeedAttributeInfo attributeInfo : attributeInfoList) {
            if (TextUtils.equals(attributeInfo.getType(), type)) {
                return attributeInfo;
            }
        }
        return null;
    }

    /**
     * 直接移除某一类的attribute
     */
    public void removeAttributeInfoByType(String type) {
        // Removes every attribute of the given type through the iterator, so removing while
        // looping does not throw ConcurrentModificationException. The content's list is changed in
        // place.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 103764, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 103764, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (TextUtils.isEmpty(type)) {
            return;
        }
        List<FeedAttributeInfo> attributeInfoList = getAttributeInfoListToFeedContent();
        if (null == attributeInfoList || attributeInfoList.size() <= 0) {
            return;
        }
        Iterator<FeedAttributeInfo> iterator = attributeInfoList.iterator();
        while(iterator.hasNext()) {
            if (TextUtils.equals(type, iterator.next().getType())) {
                iterator.remove();
            }
        }
    }
    
    /**
     * 更新某一类的attribute对象
     */
    public void updateAttributeInfoToFeedContent(FeedAttributeInfo attributeInfo) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{attributeInfo}, this, changeQuickRedirect, false, 103765, new Class[]{FeedAttributeInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{attributeInfo}, this, changeQuickRedirect, false, 103765, new Class[]{FeedAttributeInfo.class}, Void.TYPE);
        } else {
            // With asAppend false, an unknown type is added only when the list is absent or empty.
            updateAttributeInfoToFeedContent(attributeInfo, false);
        }
    }
    
    /**
     * 设置attributeInfo对象到FeedContent的AttributeInfoList中
     * @param attributeInfo FeedAttributeInfo对象
     * @param asAppend 如果attributeInfo还不存在于list中时，是否追加到list尾部
     */
    public void updateAttributeInfoToFeedContent(FeedAttributeInfo attributeInfo, boolean asAppend) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{attributeInfo, new Byte(asAppend ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 103766, new Class[]{FeedAttributeInfo.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{attributeInfo, new Byte(asAppend ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 103766, new Class[]{FeedAttributeInfo.class, Boolean.TYPE}, Void.TYPE);
        } else if (null == attributeInfo || TextUtils.isEmpty(attributeInfo.getType())) {
        } else {
            // Ignores null attributes and empty types. With no list, or an empty one, a fresh list
            // holding only attributeInfo is set whatever asAppend says. Otherwise the first entry
            // of the same type absorbs the new data through updateData. Example: list [A] updated
            // with type B gives [A] when asAppend is false and [A, B] when it is true.
            List<FeedAttributeInfo> attributeInfoList = getAttributeInfoListToFeedContent();
            if (null == attributeInfoList || attributeInfoList.isEmpty()) {
                List<FeedAttributeInfo> newInfoList = new ArrayList<>();
                newInfoList.add(attributeInfo);
                setAttributeInfoListToFeedContent(newInfoList);
            } else {
                // Records whether an entry of the same type was found, so a matched type is never
                // appended as a duplicate.
                boolean scan = false;
                for (FeedAttributeInfo info : attributeInfoList) {
                    if (TextUtils.equals(info.getType(), attributeInfo.getType())) {
                        info.updateData(attributeInfo);
                        scan = true;
                        break;
                    }
                }
                if (asAppend && !scan) {
                    attributeInfoList.add(attributeInfo);
                }
            }
        }
    }
}
