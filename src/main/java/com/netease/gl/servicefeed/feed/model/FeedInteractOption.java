/*
 * Holds a feed's interaction settings: the featured flag, comment and repost permissions, content
 * statement, compliance labels and two lock flags. It moves them between processes through Parcel,
 * through Java serialization, or into JSON through JsonUtil. setComplianceLabels keeps
 * contentStatementOption in step with the label list. Code that assigns the public
 * complianceLabels field directly leaves the statement unchanged. The Parcel constructor must read
 * fields in the same order that writeToParcel writes them.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.statementlabel.ComplianceLabelItem;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedInteractOption implements Serializable, Parcelable, Cloneable {
    private static final long serialVersionUID = 5583955711672853979L;
    /**
     * 是否开启精选
     */
    public boolean handpick;
    /**
     * 评论权限
     */
    public String  comment;
    /**
     * 转发权限
     */
    public String  repost;
    /**
     * 内容声明
     */
    public String contentStatementOption;
    @SerializedName("complianceLabels")
    @Nullable
    public List<ComplianceLabelItem> complianceLabels;
    public boolean lockContentStatement;
    public boolean lockAIStatementByExternal;

    public FeedInteractOption() {
    }

    /**
     * Reads fields in writeToParcel's order, which puts comment before handpick and differs from
     * the declaration order. Each boolean arrives as one byte, and any non-zero value means true.
     */
    public FeedInteractOption(Parcel in) {
        comment = in.readString();
        handpick = in.readByte() != 0;
        repost = in.readString();
        contentStatementOption = in.readString();
        // Pairs with writeTypedList, so a list written as null comes back as null, not as an empty
        // list.
        complianceLabels = in.createTypedArrayList(ComplianceLabelItem.CREATOR);
        lockContentStatement = in.readByte() != 0;
        lockAIStatementByExternal = in.readByte() != 0;
    }

    public static final Creator<FeedInteractOption> CREATOR = new Creator<FeedInteractOption>() {
        @Override
        public FeedInteractOption createFromParcel(Parcel in) {
            return new FeedInteractOption(in);
        }

        @Override
        public FeedInteractOption[] newArray(int size) {
            return new FeedInteractOption[size];
        }
    };

    /**
     * Object.clone copies fields shallowly, so the clone shares the same complianceLabels list and
     * its items with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Stores the labels, then recomputes contentStatementOption from their keys. The statement
     * becomes the key returned by Util.d only when that key is among the non-null label keys. In
     * every other case, including a null labels argument, the statement becomes null.
     */
    public void setComplianceLabels(@Nullable List<ComplianceLabelItem> complianceLabels) {
        this.complianceLabels = complianceLabels;
        List<String> simpleLabelTips = null;
        if (complianceLabels != null) {
            // Sized to the label count, but null keys are skipped, so it may end up shorter: keys
            // [x, null, y] give the two-entry list [x, y].
            simpleLabelTips = new ArrayList<>(complianceLabels.size());
            for (ComplianceLabelItem item : complianceLabels) {
                if (item.getLabelKey() != null) {
                    simpleLabelTips.add(item.getLabelKey());
                }
            }
        }
        String contentStatementOption = null;
        if (simpleLabelTips != null) {
            String option = Util.d("");
            if (simpleLabelTips.contains(option)) {
                contentStatementOption = option;
            }
        }
        this.contentStatementOption = contentStatementOption;
    }

    public JsonObject toJson() {
        return JsonUtil.toJsonObject(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the Parcel layout. Change it together with the Parcel constructor, or
        // unparceled objects get values in the wrong fields.
        dest.writeString(comment);
        dest.writeByte((byte) (handpick ? 1 : 0));
        dest.writeString(repost);
        dest.writeString(contentStatementOption);
        dest.writeTypedList(complianceLabels);
        dest.writeByte((byte) (lockContentStatement ? 1 : 0));
        dest.writeByte((byte) (lockAIStatementByExternal ? 1 : 0));
    }
}
