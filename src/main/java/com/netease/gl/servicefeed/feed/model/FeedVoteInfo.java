/*
 * Models a feed vote card as three pieces. The outer FeedVoteInfo holds a card state string, a
 * FeedVoteCard with its list of FeedVoteOption entries, and the current user's FeedVote, each
 * filled by Gson through the @SerializedName keys. All four types are Parcelable, and each
 * writeToParcel must match its Parcel constructor field for field; FeedVoteInfo nests the card and
 * the vote as parcelables, and the card writes its options as a typed list. Helpers total the
 * votes and look options up by 1-based list position. getMyVoteOption returns nothing unless
 * hadVoted matches the vote's uid to the SDK's current user id. Each proxied method first defers
 * to PatchProxy.proxy and uses its result when supported.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedVoteInfo implements Serializable, Parcelable, Cloneable {
    public static final String VOTE_END = "VOTE_END";
    public static final String VOTE_ING = "VOTE_ING";

    public static final String UN_VOTED = "UN_VOTED";
    public static final String VOTED = "VOTED";

    /**
     * Static hook shared by every PatchProxy.proxy call on the outer class; each nested type and
     * Creator has its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("state")
    public String state; // 投票卡片状态，投票中、投票结束，对应两个常量
    /**
     * The card comes from the JSON key vote and the user's own vote from userVote, so the field
     * names do not match the keys.
     */
    @SerializedName("vote")
    public FeedVoteCard voteCard;
    @SerializedName("userVote")
    public FeedVote vote;
    
    /**
     * No file descriptors are parcelled, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes state, then card, then vote; writeParcelable also records each object's class, so
        // a null child is written as null and read back as null.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 104647, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.state);
        dest.writeParcelable(this.voteCard, flags);
        dest.writeParcelable(this.vote, flags);
    }

    public FeedVoteInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes; the class loaders of the nested types let
     * readParcelable find their CREATOR fields.
     */
    public FeedVoteInfo(Parcel in) {
        this.state = in.readString();
        this.voteCard = in.readParcelable(FeedVoteCard.class.getClassLoader());
        this.vote = in.readParcelable(FeedVote.class.getClassLoader());
    }

    /**
     * Parcelable entry point; createFromParcel delegates to createFromParcelImpl, which builds
     * through the Parcel constructor, and each step has its own proxy check.
     */
    public static final Parcelable.Creator<FeedVoteInfo> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FeedVoteInfo createFromParcelImpl(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 104648, new Class[]{Parcel.class}, FeedVoteInfo.class);
            if (proxyResult.isSupported) {
                return (FeedVoteInfo) proxyResult.result;
            }
            return new FeedVoteInfo(source);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 104650, new Class[]{Parcel.class}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            return createFromParcelImpl(source);
        }

        public FeedVoteInfo[] newArrayImpl(int size) {
            return new FeedVoteInfo[size];
        }

        @Override
        public Object[] newArray(int size) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 104649, new Class[]{Integer.TYPE}, Object[].class);
            if (proxyResult.isSupported) {
                return (Object[]) proxyResult.result;
            }
            return newArrayImpl(size);
        }
    };

    /**
     * Copies this object and then clones the card and the vote, so reassigning fields on the
     * clone's vote does not touch this instance. The card's own clone is shallow, so both copies
     * still share one voteOptions list. If either nested clone throws, the method falls back to a
     * plain shallow copy of this object.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104641, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        FeedVoteInfo cloneObject;
        try {
            cloneObject = (FeedVoteInfo) super.clone();
            if (this.voteCard != null) {
                cloneObject.voteCard = (FeedVoteCard) this.voteCard.clone();
            }
            if (this.vote != null) {
                cloneObject.vote = (FeedVote) this.vote.clone();
            }
        } catch (CloneNotSupportedException e) {
            return super.clone();
        }
        return cloneObject;
    }

    /**
     * 获取卡片内投票总数
     */
    public int getVoteAllCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104642, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // A missing card, missing options or an empty list all give 0 instead of failing.
        if (this.voteCard == null || this.voteCard.voteOptions == null || this.voteCard.voteOptions.isEmpty()) {
            return 0;
        }
        int total = 0;
        // Adds every option's voteCount; options with 3, 5 and 2 votes give 10. The sum is an int
        // and wraps if it passes Integer.MAX_VALUE.
        for (int i = 0; i < this.voteCard.voteOptions.size(); i++) {
            total += this.voteCard.voteOptions.get(i).voteCount;
        }
        return total;
    }

    /**
     * Returns the vote count of the option at a 1-based list position, found by loop position
     * rather than the option's own index field.
     */
    public int getVoteCount(int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 104643, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (this.voteCard == null || this.voteCard.voteOptions == null || this.voteCard.voteOptions.isEmpty()) {
            return 0;
        }
        // Option i matches when i + 1 equals index, so index 1 gives the first option and index 3
        // on a three-option card gives the last; 0, negatives or values past the list size fall
        // through to 0.
        for (int i = 0; i < this.voteCard.voteOptions.size(); ++i) {
            if (i + 1 == index) {
                return this.voteCard.voteOptions.get(i).voteCount;
            }
        }
        return 0;
    }

    /**
     * 当前用户在本feed卡片是否已投票
     */
    public boolean hadVoted() {
        // Reports whether the current user has voted on this card; getMyVoteOption depends on this
        // check.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104644, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Without both a card and a user vote there is nothing to have voted on.
        if (this.voteCard == null || this.vote == null)
            return false;
        // If the SDK or its feed repository is not available, the current uid cannot be known, so
        // the answer is false.
        if (com.netease.gl.servicefeed.sdk.Sdks.getServiceFeedSdk() == null ||
                com.netease.gl.servicefeed.sdk.Sdks.getServiceFeedSdk().feedRepos().getFeedRepo() == null) {
            return false;
        }
        String uid = com.netease.gl.servicefeed.sdk.Sdks.getServiceFeedSdk().feedRepos().getFeedRepo().getUid();
        // True only when the vote's uid equals the current uid and the vote's state equals the
        // string from Util.d. TextUtils.equals treats two nulls as equal, so a null current uid
        // matches a null vote uid.
        return TextUtils.equals(uid, this.vote.uid) && TextUtils.equals(Util.d(""), this.vote.state);
    }

    public boolean isVoting() {
        // Compares only the card-level state field, not the user's vote; both null also counts as
        // a match under TextUtils.equals.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104645, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return TextUtils.equals(state, Util.d(""));
    }

    @Nullable
    public FeedVoteOption getMyVoteOption() {
        // Returns the option the current user picked, or null when no vote by this user is
        // recorded or the stored index points outside the list.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104646, new Class[0], FeedVoteOption.class);
        if (proxyResult.isSupported) {
            return (FeedVoteOption) proxyResult.result;
        }
        if (!hadVoted()) {
            return null;
        }
        try {
            // hadVoted has already confirmed that voteCard and vote are non-null, so they can be
            // read here without checks.
            List<FeedVoteOption> options = this.voteCard.voteOptions;
            if (options == null || options.size() == 0) {
                return null;
            }
            // vote.index is 1-based: index 2 maps to list position 1. Index 0 gives -1 and is
            // rejected, as is any index past the last option.
            int myVoteIndex = this.vote.index - 1;
            if (myVoteIndex < 0 || myVoteIndex >= this.voteCard.voteOptions.size()) {
                return null;
            }
            return this.voteCard.voteOptions.get(myVoteIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Null when no card is attached; otherwise the card's id from the JSON key id.
     */
    public String getVoteId() {
        return this.voteCard != null ? this.voteCard.voteId : null;
    }

    /**
     * The current user's vote record held in FeedVoteInfo.vote; index is the 1-based list position
     * that getMyVoteOption resolves.
     */
    public static class FeedVote implements Parcelable, Cloneable, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("voteId")
        public String voteId;
        @SerializedName("uid")
        public String uid;
        @SerializedName("state")
        public String state;
        @SerializedName("index")
        public int index;
        @SerializedName("deleteTime")
        public long deleteTime;
        @SerializedName("createTime")
        public long createTime;
        @SerializedName("updateTime")
        public long updateTime;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Seven fields in a fixed order (three strings, one int, three longs), which the
            // Parcel constructor must read back identically.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 104651, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.voteId);
            dest.writeString(this.uid);
            dest.writeString(this.state);
            dest.writeInt(this.index);
            dest.writeLong(this.deleteTime);
            dest.writeLong(this.createTime);
            dest.writeLong(this.updateTime);
        }

        public FeedVote() {
        }

        /**
         * Mirrors writeToParcel exactly; adding a field means adding it at the same position on
         * both sides.
         */
        public FeedVote(Parcel in) {
            this.voteId = in.readString();
            this.uid = in.readString();
            this.state = in.readString();
            this.index = in.readInt();
            this.deleteTime = in.readLong();
            this.createTime = in.readLong();
            this.updateTime = in.readLong();
        }

        /**
         * Parcelable entry point for nested votes, used by readParcelable in the outer Parcel
         * constructor.
         */
        public static final Parcelable.Creator<FeedVote> CREATOR = new Parcelable.Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public FeedVote createFromParcelImpl(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 104654, new Class[]{Parcel.class}, FeedVote.class);
                if (proxyResult.isSupported) {
                    return (FeedVote) proxyResult.result;
                }
                return new FeedVote(source);
            }

            @Override
            public Object createFromParcel(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 104656, new Class[]{Parcel.class}, Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                return createFromParcelImpl(source);
            }

            public FeedVote[] newArrayImpl(int size) {
                return new FeedVote[size];
            }

            @Override
            public Object[] newArray(int size) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 104655, new Class[]{Integer.TYPE}, Object[].class);
                if (proxyResult.isSupported) {
                    return (Object[]) proxyResult.result;
                }
                return newArrayImpl(size);
            }
        };

        /**
         * Shallow copy; every field is a String or a primitive, so the copy is independent in
         * practice.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104653, new Class[0], Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            return super.clone();
        }

        /**
         * Field-by-field equality for two vote records. deleteTime is not compared, so records
         * that differ only there count as the same; a null argument gives false, and
         * TextUtils.equals lets two null strings match.
         */
        public boolean isSame(FeedVote content) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 104652, new Class[]{FeedVote.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            if (content == null) {
                return false;
            }
            return TextUtils.equals(this.voteId, content.voteId)
                    && TextUtils.equals(this.uid, content.uid)
                    && TextUtils.equals(this.state, content.state)
                    && this.index == content.index
                    && this.createTime == content.createTime
                    && this.updateTime == content.updateTime
                    ;
        }
    }

    /**
     * The vote card itself, with its id from the JSON key id and the options list that the 1-based
     * lookups index into by position.
     */
    public static class FeedVoteCard implements Parcelable, Cloneable, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("id")
        public String voteId;
        @SerializedName("title")
        public String title;
        @SerializedName("uid")
        public String uid;
        @SerializedName("voteOptions")
        public List<FeedVoteOption> voteOptions;
        @SerializedName("createTime")
        public long createTime;
        @SerializedName("endTime")
        public long endTime;
        @SerializedName("deleteTime")
        public long deleteTime;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Options are written as a typed list, a count followed by each option's own
            // writeToParcel; the constructor reads them back between the same neighbouring fields.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 104657, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.voteId);
            dest.writeString(this.title);
            dest.writeString(this.uid);
            dest.writeTypedList(this.voteOptions);
            dest.writeLong(this.createTime);
            dest.writeLong(this.endTime);
            dest.writeLong(this.deleteTime);
        }

        public FeedVoteCard() {
        }

        public FeedVoteCard(Parcel in) {
            this.voteId = in.readString();
            this.title = in.readString();
            this.uid = in.readString();
            // A fresh object always has a null list, so one is created here; readTypedList fills a
            // list it is given and does not create one.
            if (this.voteOptions == null) {
                this.voteOptions = new ArrayList<FeedVoteOption>();
            }
            // FeedVoteOption.CREATOR rebuilds each element through the FeedVoteOption Parcel
            // constructor.
            in.readTypedList(this.voteOptions, FeedVoteOption.CREATOR);
            this.createTime = in.readLong();
            this.endTime = in.readLong();
            this.deleteTime = in.readLong();
        }

        /**
         * Parcelable entry point for the card, used by readParcelable in FeedVoteInfo's Parcel
         * constructor.
         */
        public static final Parcelable.Creator<FeedVoteCard> CREATOR = new Parcelable.Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public FeedVoteCard createFromParcelImpl(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 104659, new Class[]{Parcel.class}, FeedVoteCard.class);
                if (proxyResult.isSupported) {
                    return (FeedVoteCard) proxyResult.result;
                }
                return new FeedVoteCard(source);
            }

            @Override
            public Object createFromParcel(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 104661, new Class[]{Parcel.class}, Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                return createFromParcelImpl(source);
            }

            public FeedVoteCard[] newArrayImpl(int size) {
                return new FeedVoteCard[size];
            }

            @Override
            public Object[] newArray(int size) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 104660, new Class[]{Integer.TYPE}, Object[].class);
                if (proxyResult.isSupported) {
                    return (Object[]) proxyResult.result;
                }
                return newArrayImpl(size);
            }
        };

        /**
         * Shallow copy; the clone shares the same voteOptions list and option objects with this
         * card.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104658, new Class[0], Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            return super.clone();
        }

        /**
         * Room converters that store a card as one JSON string column through JsonUtil and parse
         * it back into a FeedVoteCard.
         */
        public static class TypeConverters {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Serializes the whole card, options included, so the stored string can be decoded by
             * stringToFeedVoteCard.
             */
            @TypeConverter
            @Nullable
            public static String feedVoteCardToString(FeedVoteCard info) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 104663, new Class[]{FeedVoteCard.class}, String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                return JsonUtil.toJsonString(info);
            }

            /**
             * Parses a column value with the same Gson keys used by the network model.
             */
            @TypeConverter
            @Nullable
            public static FeedVoteCard stringToFeedVoteCard(String json) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 104662, new Class[]{String.class}, FeedVoteCard.class);
                if (proxyResult.isSupported) {
                    return (FeedVoteCard) proxyResult.result;
                }
                return JsonUtil.fromJson(json, FeedVoteCard.class);
            }
        }
    }

    /**
     * One choice on the card: its index, description text and vote count, which getVoteAllCount
     * sums.
     */
    public static class FeedVoteOption implements Parcelable, Cloneable, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("index")
        public int index;
        @SerializedName("description")
        public String description;
        @SerializedName("voteCount")
        public int voteCount;
        
        /**
         * Nothing here holds a file descriptor, so no content flags are reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes int, string, int in the order the Parcel constructor reads them back.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 104664, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeInt(this.index);
            dest.writeString(this.description);
            dest.writeInt(this.voteCount);
        }

        public FeedVoteOption() {
        }

        public FeedVoteOption(Parcel in) {
            this.index = in.readInt();
            this.description = in.readString();
            this.voteCount = in.readInt();
        }

        /**
         * Creator passed to readTypedList when a card is unparcelled; its helpers mirror the other
         * Creators in this file.
         */
        public static final Parcelable.Creator<FeedVoteOption> CREATOR = new Parcelable.Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public FeedVoteOption createFromParcelImpl(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 104665, new Class[]{Parcel.class}, FeedVoteOption.class);
                if (proxyResult.isSupported) {
                    return (FeedVoteOption) proxyResult.result;
                }
                return new FeedVoteOption(source);
            }

            @Override
            public Object createFromParcel(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 104667, new Class[]{Parcel.class}, Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                return createFromParcelImpl(source);
            }

            public FeedVoteOption[] newArrayImpl(int size) {
                return new FeedVoteOption[size];
            }

            @Override
            public Object[] newArray(int size) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 104666, new Class[]{Integer.TYPE}, Object[].class);
                if (proxyResult.isSupported) {
                    return (Object[]) proxyResult.result;
                }
                return newArrayImpl(size);
            }
        };

    }
}
