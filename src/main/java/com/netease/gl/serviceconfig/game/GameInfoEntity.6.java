package com.netease.gl.serviceconfig.game;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.TypeConverter;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Room table for the game entries. The nested types are kept Serializable and Parcelable so they
 * can travel inside this entity both ways.
 */
@Entity(tableName = "game_center_infos_v2")
public class GameInfoEntity implements Parcelable, Serializable, Cloneable {

    public static class ZennoRioInfo implements Serializable, Parcelable {

        public static class SdkInfo implements Serializable, Parcelable {
            /**
             * PatchProxy.proxy consults this field on every patchable call in this class.
             */
            public static ChangeQuickRedirect changeQuickRedirect;

            public static final Parcelable.Creator<SdkInfo> CREATOR = new Creator<SdkInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public SdkInfo createFromParcel(Parcel parcel) {
                    // The int passed to PatchProxy.proxy identifies this one method, and each
                    // method in this file uses its own number. When the result is supported, its
                    // value replaces the parcel read below, so the patched path must return a
                    // complete SdkInfo.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 102731, new Class[]{Parcel.class}, SdkInfo.class);
                    return result.isSupported ? (SdkInfo) result.result : new SdkInfo(parcel);
                }

                @Override
                public SdkInfo[] newArray(int i) {
                    // Required by the Parcelable.Creator contract. The array comes back filled
                    // with nulls.
                    return new SdkInfo[i];
                }
            };
            @SerializedName("preferred")
            private String preferred;
            @SerializedName("alternative")
            private String alternative;
            @SerializedName("priviLinSdkInfo")
            private PriviLinSdkInfoBean priviLinSdkInfo;
            @SerializedName("weiErSdkInfo")
            private WeiErSdkInfoBean weiErSdkInfo;

            /**
             * Reads must mirror writeToParcel exactly in order and type: two strings, then two
             * nested parcelables. Adding a field means adding it at the same position on both
             * sides, or every later value is read from the wrong bytes.
             */
            public SdkInfo(Parcel in) {
                preferred = in.readString();
                alternative = in.readString();
                // Each nested bean is read with its own class loader so its CREATOR can be found.
                priviLinSdkInfo = in.readParcelable(PriviLinSdkInfoBean.class.getClassLoader());
                weiErSdkInfo = in.readParcelable(WeiErSdkInfoBean.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so the flags are 0.
                return 0;
            }

            public String getAlternative() {
                return alternative;
            }

            public void setAlternative(String alternative) {
                this.alternative = alternative;
            }

            public PriviLinSdkInfoBean getPriviLinSdkInfo() {
                return priviLinSdkInfo;
            }

            public void setPriviLinSdkInfo(PriviLinSdkInfoBean priviLinSdkInfo) {
                this.priviLinSdkInfo = priviLinSdkInfo;
            }

            public String getPreferred() {
                return preferred;
            }

            public void setPreferred(String preferred) {
                this.preferred = preferred;
            }

            public WeiErSdkInfoBean getWeiErSdkInfo() {
                return weiErSdkInfo;
            }

            public void setWeiErSdkInfo(WeiErSdkInfoBean weiErSdkInfo) {
                this.weiErSdkInfo = weiErSdkInfo;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // A supported patch result means the patch has already written the parcel, so the
                // default writes are skipped. Those writes must stay in the same order as the
                // Parcel constructor reads.
                if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 102730, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                parcel.writeString(preferred);
                parcel.writeString(alternative);
                // writeParcelable accepts null, and the matching readParcelable returns null
                // again, so an absent SDK block survives a round trip.
                parcel.writeParcelable(priviLinSdkInfo, i);
                parcel.writeParcelable(weiErSdkInfo, i);
            }

            public static class PriviLinSdkInfoBean implements Serializable, Parcelable {
                public static ChangeQuickRedirect changeQuickRedirect;

                public static final Parcelable.Creator<PriviLinSdkInfoBean> CREATOR = new Creator<PriviLinSdkInfoBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public PriviLinSdkInfoBean createFromParcel(Parcel parcel) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 102735, new Class[]{Parcel.class}, PriviLinSdkInfoBean.class);
                        return result.isSupported ? (PriviLinSdkInfoBean) result.result : new PriviLinSdkInfoBean(parcel);
                    }

                    @Override
                    public PriviLinSdkInfoBean[] newArray(int i) {
                        return new PriviLinSdkInfoBean[i];
                    }
                };
                @SerializedName("gamePackageName")
                private String gamePackageName;
                @SerializedName("bid")
                private String bid;
                @SerializedName("systemArchitecture")
                private String systemArchitecture;

                /**
                 * Three strings in the same order that writeToParcel writes them. A null string
                 * reads back as null.
                 */
                public PriviLinSdkInfoBean(Parcel in) {
                    gamePackageName = in.readString();
                    bid = in.readString();
                    systemArchitecture = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public String getGamePackageName() {
                    return gamePackageName;
                }

                public void setGamePackageName(String gamePackageName) {
                    this.gamePackageName = gamePackageName;
                }

                public String getBid() {
                    return bid;
                }

                public void setBid(String bid) {
                    this.bid = bid;
                }

                public String getSystemArchitecture() {
                    return systemArchitecture;
                }

                public void setSystemArchitecture(String systemArchitecture) {
                    this.systemArchitecture = systemArchitecture;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 102734, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    parcel.writeString(gamePackageName);
                    parcel.writeString(bid);
                    parcel.writeString(systemArchitecture);
                }
            }

            public static class WeiErSdkInfoBean implements Serializable, Parcelable {
                public static ChangeQuickRedirect changeQuickRedirect;

                public static final Parcelable.Creator<WeiErSdkInfoBean> CREATOR = new Creator<WeiErSdkInfoBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public WeiErSdkInfoBean createFromParcel(Parcel parcel) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 102739, new Class[]{Parcel.class}, WeiErSdkInfoBean.class);
                        return result.isSupported ? (WeiErSdkInfoBean) result.result : new WeiErSdkInfoBean(parcel);
                    }

                    @Override
                    public WeiErSdkInfoBean[] newArray(int i) {
                        return new WeiErSdkInfoBean[i];
                    }
                };
                @SerializedName("gameId")
                private String gameId;
                @SerializedName("gameIdMobile")
                private String gameIdMobile;
                @SerializedName("bid")
                private String bid;
                @SerializedName("showVirtualKeyBoard")
                private boolean showVirtualKeyBoard;

                /**
                 * Read order is gameId, gameIdMobile, bid, then one byte, matching writeToParcel.
                 */
                public WeiErSdkInfoBean(Parcel in) {
                    gameId = in.readString();
                    gameIdMobile = in.readString();
                    bid = in.readString();
                    // The boolean travels as one byte. Any nonzero value reads back as true, and
                    // writeToParcel only ever writes 1 or 0.
                    showVirtualKeyBoard = in.readByte() != 0;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public String getGameId() {
                    return gameId;
                }

                public void setGameId(String gameId) {
                    this.gameId = gameId;
                }

                public String getGameIdMobile() {
                    return gameIdMobile;
                }

                public void setGameIdMobile(String gameIdMobile) {
                    this.gameIdMobile = gameIdMobile;
                }

                public String getBid() {
                    return bid;
                }

                public void setBid(String bid) {
                    this.bid = bid;
                }

                public boolean getShowVirtualKeyBoard() {
                    return showVirtualKeyBoard;
                }

                public void setShowVirtualKeyBoard(boolean showVirtualKeyBoard) {
                    this.showVirtualKeyBoard = showVirtualKeyBoard;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 102738, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    parcel.writeString(gameId);
                    parcel.writeString(gameIdMobile);
                    parcel.writeString(bid);
                    // One byte, 1 for true and 0 for false. The Parcel constructor treats any
                    // nonzero value as true.
                    parcel.writeByte((byte) (showVirtualKeyBoard ? 1 : 0));
                }
            }
        }
    }
    public static class DownLoadResource implements Serializable, Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final Parcelable.Creator<DownLoadResource> CREATOR = new Creator<DownLoadResource>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public DownLoadResource createFromParcel(Parcel parcel) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 102743, new Class[]{Parcel.class}, DownLoadResource.class);
                return result.isSupported ? (DownLoadResource) result.result : new DownLoadResource(parcel);
            }

            @Override
            public DownLoadResource[] newArray(int size) {
                return new DownLoadResource[size];
            }
        };
        private String gameDownloadChannel;
        private String url;

        public DownLoadResource() {
        }

        /**
         * Reads channel first, then url, the same order writeToParcel uses.
         */
        public DownLoadResource(Parcel parcel) {
            this.gameDownloadChannel = parcel.readString();
            this.url = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getGameDownloadChannel() {
            return gameDownloadChannel;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 102742, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            parcel.writeString(this.gameDownloadChannel);
            parcel.writeString(this.url);
        }
    }

    public static class FeedList implements Serializable, Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final Parcelable.Creator<FeedList> CREATOR = new Creator<FeedList>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public FeedList createFromParcel(Parcel parcel) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 102747, new Class[]{Parcel.class}, FeedList.class);
                return result.isSupported ? (FeedList) result.result : new FeedList(parcel);
            }

            @Override
            public FeedList[] newArray(int i) {
                return new FeedList[i];
            }
        };
        @SerializedName("feedId")
        private String feedId;
        @SerializedName("weight")
        private int weight;
        @SerializedName("desc")
        private String desc;

        public FeedList() {
        }

        /**
         * The int weight sits between the two strings and is read in that position, matching
         * writeToParcel.
         */
        public FeedList(Parcel in) {
            feedId = in.readString();
            weight = in.readInt();
            desc = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getFeedId() {
            return feedId;
        }

        public void setFeedId(String feedId) {
            this.feedId = feedId;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 102746, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            parcel.writeString(feedId);
            parcel.writeInt(weight);
            parcel.writeString(desc);
        }

        /**
         * These converters hold the two directions of one column mapping. Changing the JSON shape
         * here affects rows already stored in the table.
         */
        public static class FeedListTypeConverters {
            public static ChangeQuickRedirect changeQuickRedirect;

            @TypeConverter
            @Nullable
            public static String feedListToString(List<FeedList> list) {
                // Static methods have no instance, so they pass null as the target and true as the
                // static flag.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 102751, new Class[]{List.class}, String.class);
                return result.isSupported ? (String) result.result : JsonUtil.toJsonString(list, new TypeToken<List<FeedList>>() {
                });
            }

            @TypeConverter
            @Nullable
            public static List<FeedList> stringToFeedList(String str) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 102750, new Class[]{String.class}, List.class);
                // The anonymous TypeToken subclass keeps the element type, so the JSON is parsed
                // as FeedList objects and not as untyped maps.
                return result.isSupported ? (List) result.result : null == str ? Collections.emptyList() : (List) JsonUtil.fromJson(str, new TypeToken<List<FeedList>>() {
                }.getType());
            }
        }
    }
}
