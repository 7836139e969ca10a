/*
 * Medal record used by three paths: Gson maps JSON onto its fields, Room stores a subset of them
 * in honor_medal_info keyed by id, and Parcelable carries them between Android components. Only
 * icon, id, medalType, medalSubType, name and squareId are columns; every other field is marked
 * @Ignore, so it lives only in memory, JSON and the parcel. MedalTypeConverter writes the nested
 * MedalType to its column as a JSON string, and the parcel nests it through its own writeToParcel
 * and CREATOR. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, since a parcel carries no field names.
 */
package com.netease.gl.serviceconfig.game;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;

import java.util.List;

@Entity(primaryKeys = "id", tableName = "honor_medal_info")
public class HonorMedalInfo implements Parcelable {
    /**
     * Static redirect consulted by the PatchProxy calls in isValidable and writeToParcel; the
     * nested classes keep their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rebuilds instances for the Android parcel framework; it is a raw Creator, so its overridden
     * methods return Object and Object[], and each one delegates to a typed _2 helper after
     * offering the call to PatchProxy.
     */
    public static final Creator<HonorMedalInfo> CREATOR = new Creator()
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Builds the medal through the Parcel constructor, which reads fields in the order
        // writeToParcel wrote them.
        public HonorMedalInfo createFromParcel_2(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 102850, new Class[]{Parcel.class}, HonorMedalInfo.class);
            if (result.isSupported) {
                return (HonorMedalInfo) result.result;
            }
            return new HonorMedalInfo(parcel);
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 102852, new Class[]{Parcel.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return this.createFromParcel_2(parcel);
        }

        // Plain array allocation with no PatchProxy check of its own; newArray consults the proxy
        // before calling it.
        public HonorMedalInfo[] newArray_2(int n) {
            return new HonorMedalInfo[n];
        }

        @Override
        public Object[] newArray(int n) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(n)}, this, changeQuickRedirect, false, 102851, new Class[]{Integer.TYPE}, Object[].class);
            if (result.isSupported) {
                return (Object[]) result.result;
            }
            return this.newArray_2(n);
        }
    };
    /**
     * Known medalSubType strings; medalSubType itself is a free String, so other values can still
     * arrive from JSON or the database.
     */
    public static final String MEDAL_SUBTYPE_IRON_FANS = "IRON_FAN";
    public static final String MEDAL_SUBTYPE_SUPER_FANS = "SUPER_FAN";
    /**
     * Type names as plain strings; MedalType.type is also a String, so any value from JSON or the
     * database is kept as is.
     */
    public static final String MEDAL_TYPE_GAME_SQUARE = "GAME_SQUARE";
    public static final String MEDAL_TYPE_SQUARE = "SQUARE";
    public static final String MEDAL_TYPE_SQUARE_FAMILY = "SQUARE_FAMILY";
    /**
     * Captures the full generic type List<HonorMedalInfo> despite erasure, so Gson can deserialize
     * a JSON array into medal objects rather than untyped maps; the static block below assigns it
     * once.
     */
    public static final TypeToken<List<HonorMedalInfo>> LIST_TYPE_TOKEN;
    public static final String TABLE_NAME = "honor_medal_info";
    @Ignore
    private long accumulate;
    @Ignore
    private long achievementCount;
    @Ignore
    private String achievementCountText;
    @Ignore
    private long achievementTime;
    @Ignore
    private String activity;
    @Ignore
    private long activityEnd;
    @Ignore
    private long activityStart;
    @Ignore
    private long completeCount;
    @Ignore
    private String conditionDesc;
    @ColumnInfo(name = "icon")
    @Nullable
    private String icon;
    /**
     * Primary key column; Gson reads it from either id or medalId in incoming JSON and always
     * writes it as id.
     */
    @ColumnInfo(name = "id")
    @SerializedName(alternate = { "medalId" }, value = "id")
    @NonNull
    private String id;
    /**
     * Stored as one text column produced by MedalTypeConverter, so its series and type cannot be
     * queried as separate columns.
     */
    @ColumnInfo(name = "medalType")
    @TypeConverters({ MedalTypeConverter.class })
    @Nullable
    private MedalType medalType;
    @ColumnInfo(name = "medalSubType")
    @Nullable
    private String medalSubType;
    @ColumnInfo(name = "name")
    @Nullable
    private String name;
    @Ignore
    private String extraDesc;
    @Ignore
    private List<String> userIcons;
    /**
     * Column and JSON key squareId; Gson also accepts gameSquareId when reading.
     */
    @ColumnInfo(name = "squareId")
    @SerializedName(alternate = { "gameSquareId" }, value = "squareId")
    @Nullable
    private String squareId;

    @Ignore
    private String identifier;
    @Ignore
    private long lastExp;
    @Ignore
    private long lastRank;
    @Ignore
    private long weekExp;
    @Ignore
    private boolean read;
    @Ignore
    private String seriesName;
    @Ignore
    private int seriesWeight;
    /**
     * Gson maps this field to and from the JSON key wore, while the Java name stays wear.
     */
    @SerializedName("wore")
    @Ignore
    private boolean wear;
    @Ignore
    private int weight;
    /**
     * Expiry checked by isValidable, where 0 means no expiry. It and jumpUrl are public, have no
     * accessors and are not written to the parcel.
     */
    @SerializedName("expireAt")
    @Ignore
    public long expireAt;
    @SerializedName("jumpUrl")
    @Ignore
    public String jumpUrl;

    static {
        LIST_TYPE_TOKEN = new TypeToken<List<HonorMedalInfo>>() {};
    }

    public HonorMedalInfo() {}

    /**
     * Reads each field in exactly the order writeToParcel writes it, including achievementTime
     * before achievementCountText and the byte form of read and wear; changing one side without
     * the other shifts every later value. expireAt and jumpUrl are not read, so they keep their
     * defaults of 0 and null.
     */
    public HonorMedalInfo(final Parcel parcel) {
        this.accumulate = parcel.readLong();
        this.achievementCount = parcel.readLong();
        this.achievementTime = parcel.readLong();
        this.achievementCountText = parcel.readString();
        this.activity = parcel.readString();
        this.activityEnd = parcel.readLong();
        this.activityStart = parcel.readLong();
        this.completeCount = parcel.readLong();
        this.conditionDesc = parcel.readString();
        this.icon = parcel.readString();
        this.id = parcel.readString();
        this.medalType = (MedalType) parcel.readParcelable(MedalType.class.getClassLoader());
        this.name = parcel.readString();
        this.seriesName = parcel.readString();
        this.read = (parcel.readByte() != 0);
        this.seriesWeight = parcel.readInt();
        this.wear = (parcel.readByte() != 0);
        this.weight = parcel.readInt();
        this.squareId = parcel.readString();
        this.extraDesc = parcel.readString();
        this.userIcons = parcel.createStringArrayList();
        this.lastExp = parcel.readLong();
        this.lastRank = parcel.readLong();
        this.weekExp = parcel.readLong();
        this.medalSubType = parcel.readString();
        this.identifier = parcel.readString();
    }

    /**
     * 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public long getAccumulate() {
        return this.accumulate;
    }

    public long getAchievementCount() {
        return this.achievementCount;
    }

    public String getAchievementCountText() {
        return this.achievementCountText;
    }

    public long getAchievementTime() {
        return this.achievementTime;
    }

    public String getActivity() {
        return this.activity;
    }

    public long getActivityEnd() {
        return this.activityEnd;
    }

    public long getActivityStart() {
        return this.activityStart;
    }

    public long getCompleteCount() {
        return this.completeCount;
    }

    public String getConditionDesc() {
        return this.conditionDesc;
    }

    public String getExtraDesc() {
        return this.extraDesc;
    }

    @Nullable
    public String getIcon() {
        return this.icon;
    }

    @NonNull
    public String getId() {
        return this.id;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public long getLastExp() {
        return this.lastExp;
    }

    public long getLastRank() {
        return this.lastRank;
    }

    @Nullable
    public String getMedalSubType() {
        return this.medalSubType;
    }

    @Nullable
    public MedalType getMedalType() {
        return this.medalType;
    }

    @Nullable
    public String getName() {
        return this.name;
    }

    public String getSeriesName() {
        return this.seriesName;
    }

    public int getSeriesWeight() {
        return this.seriesWeight;
    }

    @Nullable
    public String getSquareId() {
        return this.squareId;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it change this medal.
     */
    public List<String> getUserIcons() {
        return this.userIcons;
    }

    public long getWeekExp() {
        return this.weekExp;
    }

    public int getWeight() {
        return this.weight;
    }

    public boolean isRead() {
        return this.read;
    }

    /**
     * A medal counts as valid when expireAt is 0 or still lies ahead of System.currentTimeMillis,
     * so expireAt is read as epoch milliseconds. Example: expireAt 5000 at time 4000 gives 1000
     * and true; at time 5000 or 6000 the difference is 0 or negative and the result is false,
     * unless expireAt is 0.
     */
    public boolean isValidable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, HonorMedalInfo.changeQuickRedirect, false, 102848, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean b;
        if (this.expireAt - System.currentTimeMillis() > 0L || this.expireAt == 0L) {
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }

    public boolean isWear() {
        return this.wear;
    }

    public void setAccumulate(final long accumulate) {
        this.accumulate = accumulate;
    }

    public void setAchievementCount(final long achievementCount) {
        this.achievementCount = achievementCount;
    }

    public void setAchievementCountText(final String achievementCountText) {
        this.achievementCountText = achievementCountText;
    }

    public void setAchievementTime(final long achievementTime) {
        this.achievementTime = achievementTime;
    }

    public void setActivity(final String activity) {
        this.activity = activity;
    }

    public void setActivityEnd(final long activityEnd) {
        this.activityEnd = activityEnd;
    }

    public void setActivityStart(final long activityStart) {
        this.activityStart = activityStart;
    }

    public void setCompleteCount(final long completeCount) {
        this.completeCount = completeCount;
    }

    public void setConditionDesc(final String conditionDesc) {
        this.conditionDesc = conditionDesc;
    }

    public void setExtraDesc(final String extraDesc) {
        this.extraDesc = extraDesc;
    }

    public void setIcon(@Nullable final String icon) {
        this.icon = icon;
    }

    public void setId(@NonNull final String id) {
        this.id = id;
    }

    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    public void setLastExp(final long lastExp) {
        this.lastExp = lastExp;
    }

    public void setLastRank(final long lastRank) {
        this.lastRank = lastRank;
    }

    public void setMedalSubType(@Nullable final String medalSubType) {
        this.medalSubType = medalSubType;
    }

    public void setMedalType(@Nullable final MedalType medalType) {
        this.medalType = medalType;
    }

    public void setName(@Nullable final String name) {
        this.name = name;
    }

    public void setRead(final boolean read) {
        this.read = read;
    }

    public void setSeriesName(final String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSeriesWeight(final int seriesWeight) {
        this.seriesWeight = seriesWeight;
    }

    public void setSquareId(@Nullable final String squareId) {
        this.squareId = squareId;
    }

    public void setUserIcons(final List<String> userIcons) {
        this.userIcons = userIcons;
    }

    public void setWear(final boolean wear) {
        this.wear = wear;
    }

    public void setWeekExp(final long weekExp) {
        this.weekExp = weekExp;
    }

    public void setWeight(final int weight) {
        this.weight = weight;
    }

    /**
     * Writes the layout that the Parcel constructor reads back field by field. The flags n are
     * passed on to the nested MedalType. A null medalType is written as a null parcelable and read
     * back as null, and booleans travel as single bytes 1 or 0.
     */
    public void writeToParcel(final Parcel parcel, final int n) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(n)}, this, HonorMedalInfo.changeQuickRedirect, false, 102849, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        parcel.writeLong(this.accumulate);
        parcel.writeLong(this.achievementCount);
        parcel.writeLong(this.achievementTime);
        parcel.writeString(this.achievementCountText);
        parcel.writeString(this.activity);
        parcel.writeLong(this.activityEnd);
        parcel.writeLong(this.activityStart);
        parcel.writeLong(this.completeCount);
        parcel.writeString(this.conditionDesc);
        parcel.writeString(this.icon);
        parcel.writeString(this.id);
        parcel.writeParcelable(this.medalType, n);
        parcel.writeString(this.name);
        parcel.writeString(this.seriesName);
        parcel.writeByte((byte)(this.read ? 1 : 0));
        parcel.writeInt(this.seriesWeight);
        parcel.writeByte((byte)(this.wear ? 1 : 0));
        parcel.writeInt(this.weight);
        parcel.writeString(this.squareId);
        parcel.writeString(this.extraDesc);
        parcel.writeStringList(this.userIcons);
        parcel.writeLong(this.lastExp);
        parcel.writeLong(this.lastRank);
        parcel.writeLong(this.weekExp);
        parcel.writeString(this.medalSubType);
        parcel.writeString(this.identifier);
    }

    /**
     * Two-string medal classification nested in HonorMedalInfo; it parcels series then type, and
     * reaches the database only as the JSON text built by MedalTypeConverter.
     */
    public static class MedalType implements Parcelable
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Same raw Creator pattern as the outer one: the proxied createFromParcel and newArray
         * forward to typed helpers that build MedalType objects or arrays.
         */
        public static final Creator<MedalType> CREATOR = new Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public MedalType createFromParcel_2(final Parcel parcel) {
                PatchProxyResult result = PatchProxy.proxy(new Object[] { parcel }, this, changeQuickRedirect, false, 102854, new Class[] { Parcel.class }, MedalType.class);
                if (result.isSupported) {
                    return (MedalType) result.result;
                }
                return new MedalType(parcel);
            }

            @Override
            public Object createFromParcel(final Parcel parcel) {
                PatchProxyResult result = PatchProxy.proxy(new Object[] { parcel }, this, changeQuickRedirect, false, 102856, new Class[] { Parcel.class }, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return this.createFromParcel_2(parcel);
            }

            public MedalType[] newArray_2(final int n) {
                return new MedalType[n];
            }

            @Override
            public Object[] newArray(final int n) {
                PatchProxyResult result = PatchProxy.proxy(new Object[] { new Integer(n) }, this, changeQuickRedirect, false, 102855, new Class[] { Integer.TYPE }, Object[].class);
                if (result.isSupported) {
                    return (Object[]) result.result;
                }
                return this.newArray_2(n);
            }
        };
        @Nullable
        private String series;
        @Nullable
        private String type;

        public MedalType() {
        }

        /**
         * Reads series then type, the order writeToParcel below writes them.
         */
        public MedalType(final Parcel parcel) {
            this.series = parcel.readString();
            this.type = parcel.readString();
        }

        public int describeContents() {
            return 0;
        }

        @Nullable
        public String getSeries() {
            return this.series;
        }

        @Nullable
        public String getType() {
            return this.type;
        }

        public void setSeries(@Nullable final String series) {
            this.series = series;
        }

        public void setType(@Nullable final String type) {
            this.type = type;
        }

        /**
         * The flags are unused here, and both strings may be null.
         */
        public void writeToParcel(final Parcel parcel, final int n) {
            if (PatchProxy.proxy(new Object[] { parcel, new Integer(n) }, this, HonorMedalInfo.MedalType.changeQuickRedirect, false, 102853, new Class[] { Parcel.class, Integer.TYPE }, Void.TYPE).isSupported) {
                return;
            }
            parcel.writeString(this.series);
            parcel.writeString(this.type);
        }
    }

    /**
     * Room type converter pair named on the medalType field. Room calls EntityToString when
     * writing a row and stringToEntity when reading one, so the two must stay inverse for a stored
     * medal type to read back unchanged.
     */
    public static class MedalTypeConverter
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Serializes the whole MedalType through JsonUtil; the resulting string is what the
         * medalType column holds.
         */
        @Nullable
        @TypeConverter
        public String EntityToString(final MedalType medalType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] { medalType }, this, MedalTypeConverter.changeQuickRedirect, false, 102858, new Class[] { MedalType.class }, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return JsonUtil.toJsonString(medalType);
        }

        /**
         * Parses column text back into a MedalType with JsonUtil, expecting the shape that
         * EntityToString produced.
         */
        @Nullable
        @TypeConverter
        public MedalType stringToEntity(final String s) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] { s }, this, MedalTypeConverter.changeQuickRedirect, false, 102857, new Class[] { String.class }, MedalType.class);
            if (result.isSupported) {
                return (MedalType) result.result;
            }
            return JsonUtil.fromJson(s, MedalType.class);
        }
    }
}
