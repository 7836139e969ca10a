/*
 * Maps one user's level record within one chat square to a Room table keyed by uid and squareId
 * together, with the medal list stored through StringListConverter. getLevelInt turns the stored
 * level text into a number, or defers to a PatchProxy redirect when one is registered.
 */
package com.netease.gl.serviceim.business.feed.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceim.convert.StringListConverter;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.ArrayList;

@Entity(primaryKeys = {"uid", "squareId"},
        tableName = ChatSquareUserLevelEntity.TABLE_NAME)
public class ChatSquareUserLevelEntity implements Serializable {
    public static final String TABLE_NAME = "chat_square_user_level";
    public static ChangeQuickRedirect changeQuickRedirect;

    // Room primary key columns must be non-null, so uid and squareId start as empty strings
    // instead of null.
    @NonNull
    @ColumnInfo
    public String uid = "";

    @NonNull
    @ColumnInfo
    public String squareId = "";

    @Nullable
    @ColumnInfo
    public String level;

    @Nullable
    @ColumnInfo
    public String levelDescription;

    @Nullable
    @ColumnInfo
    @TypeConverters(StringListConverter.class)
    public ArrayList<String> medals;

    public int getLevelInt() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 113479, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 113479, new Class[0], Integer.TYPE)).intValue();
        }
        int res = 0;
        // A null or empty level returns 0 without any parsing.
        if (!TextUtils.isEmpty(level)) {
            try {
                // Every occurrence of a fixed substring is removed and the rest is parsed: if "12"
                // remains the result is 12, while text such as "12a" or a number past
                // Integer.MAX_VALUE throws, is printed, and leaves 0.
                res = Integer.parseInt(level.replace(Util.d(""), ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return res;
    }
}
