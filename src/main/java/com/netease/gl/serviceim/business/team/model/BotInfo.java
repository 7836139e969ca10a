/*
 * Describes a bot as a Room row in bot_info and as Gson JSON, with identity defined by botId alone
 * in both equals and hashCode.
 */
package com.netease.gl.serviceim.business.team.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.business.chatroom.model.bot.BotAuthority;

import java.util.List;
import java.util.Objects;

@Entity(tableName = BotInfo.TABLE_NAME)
public class BotInfo {

    public static final String TABLE_NAME = "bot_info";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Primary key, initialised to an empty string so it is non-null even before Gson or Room fills
     * it; equals calls botId.equals without a null check.
     */
    @PrimaryKey
    @NonNull
    @SerializedName("botId")
    @ColumnInfo(name = "botId")
    public String botId = "";

    @Nullable
    @SerializedName("name")
    @ColumnInfo(name = "name")
    public String name;

    @Nullable
    @SerializedName("icon")
    @ColumnInfo(name = "icon")
    public String icon;

    @Ignore
    @Nullable
    @SerializedName("brief")
    public String brief;

    @Ignore
    @Nullable
    @SerializedName("welcomeText")
    public String welcomeText;

    @Ignore
    @SerializedName("squareIds")
    @Nullable
    public String squareIds;

    @Ignore
    @Nullable
    @SerializedName("authorityList")
    public List<BotAuthority> authorityList;

    /**
     * Two bots with the same botId are equal even if name, icon or the ignored fields differ, so
     * sets and maps keep one entry per bot.
     */
    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 113865, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }else {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            BotInfo botInfo = (BotInfo) obj;
            return botId.equals(botInfo.botId);
        }
    }

    /**
     * Hashes only botId, matching equals.
     */
    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113866, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }else {
            return Objects.hash(botId);
        }
    }
}
