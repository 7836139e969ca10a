/*
 * Holds the content of a feed post or draft: plain and rich text, titles, media items, linked feed
 * entities, a link card, music, vote and comment ids. setText and setType work together to decide
 * where text goes. With type 4, the raw string goes to repostRichText and a compat version goes to
 * text; otherwise the string goes straight to text. getText then prefers the rich copy. Media
 * items enter through addUrl or addUrls, which create the list lazily and cap it at MAX_URLS.
 * Instances travel through Parcel, Java serialization, clone and JsonUtil, and writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.room.ColumnInfo;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedContentBodyLink;
import com.netease.gl.servicefeed.feed.db.entity.FeedContentBodyMusicDto;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.sdk.Sdks;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedContentBody implements Serializable, Cloneable, Parcelable {
    /**
     * Passed to every PatchProxy.proxy call in this class; when that call reports isSupported, the
     * method returns the proxied result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("text")
    public String text;

    @Expose
    @SerializedName("repostRichText")
    @ColumnInfo(name = "repostRichText")
    public String repostRichText;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("subTitle")
    public String subTitle;

    @Expose
    @SerializedName("longText")
    public String longText;

    @Expose
    @SerializedName("correlationId")
    public String correlationId;

    /**
     * Stored under the JSON key "media"; the nine-item cap is checked only in addUrl and addUrls,
     * not when the list is assigned directly or passed to the list constructor.
     */
    @Expose
    @SerializedName("media")
    public List<Media> medias;

    @Expose
    @SerializedName("source")
    public String source;

    @Expose
    @SerializedName("appRole")
    public String appRole;

    /**
     * Draft type; value 4 makes setText keep a rich copy in repostRichText and a compat text in
     * text.
     */
    public int type;

    @Expose
    @SerializedName("target")
    public FeedEntity target;

    @Expose
    @SerializedName("origin")
    public FeedEntity origin;

    @Expose
    @SerializedName("link")
    public FeedContentBodyLink link;

    @Expose
    @SerializedName("verticalComicId")
    public String verticalComicId;

    @Expose
    @SerializedName("voteId")
    public String voteId;

    public FeedContentBodyMusicDto feedMusicDto;

    @Expose
    @SerializedName("savePostGenerateText")
    public boolean savePostGenerateText;

    @Expose
    @SerializedName("commentId")
    public String commentId;

    public static final int MAX_URLS = 9;

    public FeedContentBody() {
    }

    /**
     * setText runs while type is still 0, so the string is stored as plain text and repostRichText
     * stays null until a later setType(4) converts it.
     */
    public FeedContentBody(String text) {
        setText(text);
    }

    public FeedContentBody(String text, Media media) {
        this(text);
        addUrl(media);
    }

    /**
     * Keeps the caller's list object as is, so a list longer than nine items is not trimmed and
     * later addUrl calls append to that same list.
     */
    public FeedContentBody(String text, ArrayList<Media> paths) {
        this(text);
        this.medias = paths;
    }

    /**
     * Returns false and adds nothing once nine items are present; a null media is accepted and
     * counts toward the cap.
     */
    public boolean addUrl(Media media) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{media}, this, changeQuickRedirect, false, 104507, new Class[]{Media.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        prepareUrls();
        if (medias.size() < MAX_URLS) {
            medias.add(media);
            return true;
        }
        return false;
    }

    /**
     * Trims the incoming list to the free room. Example: 7 items present and 4 offered gives
     * 7+4=11 >= 9, so only subList(0, 2) is added and the size becomes 9. With 9 items already
     * present it returns false; an empty list returns true. A null list throws
     * NullPointerException at list.size().
     */
    public boolean addUrls(List<Media> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 104510, new Class[]{List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        prepareUrls();
        if (medias.size() < MAX_URLS) {
            if (medias.size() + list.size() >= MAX_URLS) {
                medias.addAll(list.subList(0, MAX_URLS - medias.size()));
            } else {
                medias.addAll(list);
            }
            return true;
        }
        return false;
    }

    /**
     * Creates the list with capacity MAX_URLS only when it is null, so existing items are kept.
     */
    private void prepareUrls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104508, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (medias == null) {
            medias = new ArrayList<>(MAX_URLS);
        }
    }

    /**
     * Prefers the rich copy; when repostRichText is null or empty it falls back to text, and
     * returns "" instead of null when both are empty.
     */
    public String getText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104504, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(repostRichText)) {
            if (TextUtils.isEmpty(text))
                return "";
            return text;
        }
        return repostRichText;
    }

    public String getTitle() {
        return title;
    }

    public void setFeedMusicDto(FeedContentBodyMusicDto feedMusicDto) {
        this.feedMusicDto = feedMusicDto;
    }

    public void setText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 104505, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Type 4 keeps the given text as rich text and stores a compat plain text
        if (type == 4) {
            this.text = toCompatContentText(text);
            this.repostRichText = text;
        } else {
            // Clears any earlier rich copy so getText does not keep returning stale rich text
            // after the type changes away from 4.
            this.text = text;
            this.repostRichText = null;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Switching to type 4 re-runs setText on the current plain text, but only when no rich copy
     * exists yet. That text becomes repostRichText and its compat version replaces text. An
     * existing rich copy is never overwritten by this call.
     */
    public void setType(@FeedDraftEntity.DraftType int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 104506, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.type = type;
        if (type == 4 && !TextUtils.isEmpty(text) && repostRichText == null) {
            setText(text);
        }
    }

    /**
     * Returns "" when the service feed SDK is not available; otherwise the SDK's compat utility
     * converts the text.
     */
    private static String toCompatContentText(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 104513, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return Sdks.getServiceFeedSdk() == null ? "" : Sdks.getServiceFeedSdk().feedCompatUtil().getCompatContentText(text);
    }

    /**
     * Ignores a null draft link or one with an empty linkUrl, leaving any existing link unchanged.
     * Otherwise it reuses or creates the link and copies the fields. Blank (whitespace-only) image
     * or subtitle values become "", and a blank title falls back to the URL. Example: linkTitle "
     * " trims to empty, so linkTitle becomes linkUrl.
     */
    public void setLink(FeedDraftEntity.DraftLink draftLink) {
        if (PatchProxy.proxy(new Object[]{draftLink}, this, changeQuickRedirect, false, 104511, new Class[]{FeedDraftEntity.DraftLink.class}, Void.TYPE).isSupported) {
            return;
        }
        if (draftLink == null || TextUtils.isEmpty(draftLink.linkUrl))
            return;

        if (link == null) {
            link = new FeedContentBodyLink();
        }
        link.imgUrl = (draftLink.imgUrl == null || TextUtils.isEmpty(draftLink.imgUrl.trim())) ? "" : draftLink.imgUrl;
        link.linkTitle = (draftLink.linkTitle == null || TextUtils.isEmpty(draftLink.linkTitle.trim())) ? draftLink.linkUrl : draftLink.linkTitle;
        link.linkSubTitle = (draftLink.linkSubTitle == null || TextUtils.isEmpty(draftLink.linkSubTitle.trim())) ? "" : draftLink.linkSubTitle;
        link.linkUrl = draftLink.linkUrl;
    }

    /**
     * Empties the existing list in place rather than replacing it; a null list stays null.
     */
    public void clearUrls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104509, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (medias != null) {
            medias.clear();
        }
    }

    /**
     * Converts the whole object through JsonUtil; which fields appear depends on that utility's
     * Gson settings.
     */
    public JsonObject toJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104503, new Class[0], JsonObject.class);
        if (result.isSupported) {
            return (JsonObject) result.result;
        }
        return JsonUtil.toJsonObject(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly, since Parcel values are read
     * back by position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 104502, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.text);
        dest.writeString(this.repostRichText);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.longText);
        dest.writeString(this.correlationId);
        dest.writeInt(this.type);
        dest.writeTypedList(this.medias);
        dest.writeString(this.source);
        dest.writeString(this.appRole);
        dest.writeParcelable(this.target, flags);
        dest.writeParcelable(this.origin, flags);
        dest.writeParcelable(this.link, flags);
        dest.writeString(this.verticalComicId);
        dest.writeString(this.voteId);
        dest.writeParcelable(this.feedMusicDto, flags);
        // Parcel has no boolean writer used here, so the flag is written as 1 or 0 and read back
        // as "== 1".
        dest.writeInt(savePostGenerateText ? 1 : 0);
        dest.writeString(this.commentId);

    }

    /**
     * Reads fields in the same order writeToParcel wrote them; changing one side without the other
     * shifts every later value.
     */
    public FeedContentBody(Parcel in) {
        this.text = in.readString();
        this.repostRichText = in.readString();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.longText = in.readString();
        this.correlationId = in.readString();
        this.type = in.readInt();
        // The field has no initializer, so this always creates the empty list that readTypedList
        // fills.
        if (this.medias == null) {
            this.medias = new ArrayList<>();
        }
        in.readTypedList(this.medias, Media.CREATOR);
        this.source = in.readString();
        this.appRole = in.readString();
        this.target = in.readParcelable(FeedEntity.class.getClassLoader());
        this.origin = in.readParcelable(FeedEntity.class.getClassLoader());
        this.link = in.readParcelable(FeedEntity.class.getClassLoader());
        this.verticalComicId = in.readString();
        this.voteId = in.readString();
        this.feedMusicDto = in.readParcelable(FeedEntity.class.getClassLoader());
        this.savePostGenerateText = in.readInt() == 1;
        this.commentId = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel through the Parcel constructor; newArray only allocates an
     * empty array.
     */
    public static final Creator<FeedContentBody> CREATOR = new Creator<FeedContentBody>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FeedContentBody createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 104514, new Class[]{Parcel.class}, FeedContentBody.class);
            if (result.isSupported) {
                return (FeedContentBody) result.result;
            }
            return new FeedContentBody(source);
        }

        @Override
        public FeedContentBody[] newArray(int size) {
            return new FeedContentBody[size];
        }
    };

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104512, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return super.clone();
    }
}
