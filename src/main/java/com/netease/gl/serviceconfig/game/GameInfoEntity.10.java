package com.netease.gl.serviceconfig.game;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.TypeConverter;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.List;

@Entity(tableName = "game_center_infos_v2")
public class GameInfoEntity implements Parcelable, Serializable, Cloneable {

    @Nullable
    @ColumnInfo(name = "icon")
    @SerializedName("icon")
    private String icon;

    public static class NewGameBannerItem implements Serializable, Parcelable {
        // Robust hot-patch redirect, set at runtime when a patch is loaded
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final Creator<NewGameBannerItem> CREATOR = new Creator<NewGameBannerItem>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NewGameBannerItem createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 102793, new Class[]{Parcel.class}, NewGameBannerItem.class);
                if (result.isSupported) {
                    return (NewGameBannerItem) result.result;
                }
                return new NewGameBannerItem(in);
            }

            @Override
            public NewGameBannerItem[] newArray(int size) {
                return new NewGameBannerItem[size];
            }
        };

        private int order;

        private String icon;
        private String title;
        private String subtitle;
        private String url;
        private String jumpText;

        private String shareTitle;
        private String shareSubtitle;
        private String shareIcon;

        public NewGameBannerItem() {
        }

        public NewGameBannerItem(Parcel in) {
            order = in.readInt();
            icon = in.readString();
            title = in.readString();
            subtitle = in.readString();
            url = in.readString();
            jumpText = in.readString();
            shareTitle = in.readString();
            shareSubtitle = in.readString();
            shareIcon = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getIcon() {
            return icon;
        }

        public String getJumpText() {
            return jumpText;
        }

        public int getOrder() {
            return order;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public String getShareSubtitle() {
            return shareSubtitle;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setJumpText(String jumpText) {
            this.jumpText = jumpText;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setShareIcon(String shareIcon) {
            this.shareIcon = shareIcon;
        }

        public void setShareSubtitle(String shareSubtitle) {
            this.shareSubtitle = shareSubtitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102792, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeInt(order);
            dest.writeString(icon);
            dest.writeString(title);
            dest.writeString(subtitle);
            dest.writeString(url);
            dest.writeString(jumpText);
            dest.writeString(shareTitle);
            dest.writeString(shareSubtitle);
            dest.writeString(shareIcon);
        }
    }

    public static class NewGameBookInfo implements Serializable, Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private NewGameBannerItem addEnWechat;
        private NewGameBannerItem enterSquare;
        private NewGameBannerItem shareFriend;
        private NewGameBannerItem enterChatGroup;
        private NewGameBannerItem custom;
        private String configCopy;

        public static final Creator<NewGameBookInfo> CREATOR = new Creator<NewGameBookInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NewGameBookInfo createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 102797, new Class[]{Parcel.class}, NewGameBookInfo.class);
                if (result.isSupported) {
                    return (NewGameBookInfo) result.result;
                }
                return new NewGameBookInfo(in);
            }

            @Override
            public NewGameBookInfo[] newArray(int size) {
                return new NewGameBookInfo[size];
            }
        };

        public NewGameBookInfo() {
        }

        public NewGameBookInfo(Parcel in) {
            addEnWechat = in.readParcelable(NewGameBannerItem.class.getClassLoader());
            enterSquare = in.readParcelable(NewGameBannerItem.class.getClassLoader());
            shareFriend = in.readParcelable(NewGameBannerItem.class.getClassLoader());
            enterChatGroup = in.readParcelable(NewGameBannerItem.class.getClassLoader());
            custom = in.readParcelable(NewGameBannerItem.class.getClassLoader());
            configCopy = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public NewGameBannerItem getAddEnWechat() {
            return addEnWechat;
        }

        public String getConfigCopy() {
            return configCopy;
        }

        public NewGameBannerItem getCustom() {
            return custom;
        }

        public NewGameBannerItem getEnterChatGroup() {
            return enterChatGroup;
        }

        public NewGameBannerItem getEnterSquare() {
            return enterSquare;
        }

        public NewGameBannerItem getShareFriend() {
            return shareFriend;
        }

        public void setAddEnWechat(NewGameBannerItem addEnWechat) {
            this.addEnWechat = addEnWechat;
        }

        public void setCustom(NewGameBannerItem custom) {
            this.custom = custom;
        }

        public void setEnterChatGroup(NewGameBannerItem enterChatGroup) {
            this.enterChatGroup = enterChatGroup;
        }

        public void setEnterSquare(NewGameBannerItem enterSquare) {
            this.enterSquare = enterSquare;
        }

        public void setShareFriend(NewGameBannerItem shareFriend) {
            this.shareFriend = shareFriend;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102796, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeParcelable(addEnWechat, flags);
            dest.writeParcelable(enterSquare, flags);
            dest.writeParcelable(shareFriend, flags);
            dest.writeParcelable(enterChatGroup, flags);
            dest.writeParcelable(custom, flags);
            dest.writeString(configCopy);
        }

        public static class NewGameBookInfoTypeConverters {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Nullable
            @TypeConverter
            public String entityToString(NewGameBookInfo detail) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 102801, new Class[]{NewGameBookInfo.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return JsonUtil.toJsonString(detail);
            }

            @Nullable
            @TypeConverter
            public NewGameBookInfo stringToEntity(String data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 102800, new Class[]{String.class}, NewGameBookInfo.class);
                if (result.isSupported) {
                    return (NewGameBookInfo) result.result;
                }
                return JsonUtil.fromJson(data, NewGameBookInfo.class);
            }
        }
    }

    public @interface RewardType {
    }

    public static class PackageUpdateInfo implements Serializable, Parcelable {
        public static final String SHOW_TYPE_SHOW = "SHOW";
        public static final String SHOW_TYPE_NOT_SHOW = "NOT_SHOW";

        public static final String ACTION_BAR = "ACTION_BAR";
        public static final String BOTTOM_SHEET = "BOTTOM_SHEET";

        public static final String PACKAGE_TOAST_TYPE_NOT_POP = "NOT_POP";
        public static final String PACKAGE_TOAST_TYPE_ENTER_SQUARE = "ENTER_SQUARE";

        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("toastType")
        private String toastType;
        @SerializedName("cpsShowType")
        private String cpsShowType;

        @SerializedName("icon")
        private String icon;
        @SerializedName("introduction")
        private String introduction;
        @SerializedName("link")
        private String link;
        @SerializedName("maxOfDay")
        private int maxOfDay;

        @SerializedName("packageName")
        private List<String> packageName;

        @SerializedName("diffPackageToastType")
        private String diffPackageToastType;
        @SerializedName("diffPackageIcon")
        private String diffPackageIcon;
        @SerializedName("diffPackageLink")
        private String diffPackageLink;
        @SerializedName("diffPackageMaxOfDay")
        private int diffPackageMaxOfDay;
        @SerializedName("packageUpdateShowStyle")
        private String packageUpdateShowStyle;

        /**
         * 头部更新条文案
         */
        @SerializedName("actionBarTitle")
        private String actionBarTitle;
        /**
         * 头部更新条icon
         */
        @SerializedName("actionBarIcon")
        private String actionBarIcon;

        public PackageUpdateInfo() {
        }

        public boolean cpsShouldShow() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102804, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.equals(Util.d(""), cpsShowType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getActionBarIcon() {
            return actionBarIcon;
        }

        public String getActionBarTitle() {
            return actionBarTitle;
        }

        public String getCpsShowType() {
            return cpsShowType;
        }

        public String getDiffPackageIcon() {
            return diffPackageIcon;
        }

        public String getDiffPackageLink() {
            return diffPackageLink;
        }

        public int getDiffPackageMaxOfDay() {
            return diffPackageMaxOfDay;
        }

        public String getDiffPackageToastType() {
            return diffPackageToastType;
        }

        public String getIcon() {
            return icon;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getLink() {
            return link;
        }

        public int getMaxOfDay() {
            return maxOfDay;
        }

        public List<String> getPackageName() {
            return packageName;
        }

        public String getPackageUpdateShowStyle() {
            return packageUpdateShowStyle;
        }

        public String getToastType() {
            return toastType;
        }

        public boolean increaseUpdateNotifySwitchOpen() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102803, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.equals(Util.d(""), diffPackageToastType);
        }

        public void readFromParcel(Parcel in) {
            if (PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 102807, new Class[]{Parcel.class}, Void.TYPE).isSupported) {
                return;
            }
            toastType = in.readString();
            cpsShowType = in.readString();
            icon = in.readString();
            introduction = in.readString();
            link = in.readString();
            maxOfDay = in.readInt();
            packageName = in.createStringArrayList();

            diffPackageToastType = in.readString();
            diffPackageIcon = in.readString();
            diffPackageLink = in.readString();
            diffPackageMaxOfDay = in.readInt();
            packageUpdateShowStyle = in.readString();

            actionBarTitle = in.readString();
            actionBarIcon = in.readString();
        }

        public boolean showActionBar() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102805, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.equals(packageUpdateShowStyle, Util.d(""));
        }

        public boolean updateNotifySwitchOpen() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102802, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.equals(Util.d(""), toastType);
        }

        public static final Creator<PackageUpdateInfo> CREATOR = new Creator<PackageUpdateInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public PackageUpdateInfo createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 102808, new Class[]{Parcel.class}, PackageUpdateInfo.class);
                if (result.isSupported) {
                    return (PackageUpdateInfo) result.result;
                }
                return new PackageUpdateInfo(in);
            }

            @Override
            public PackageUpdateInfo[] newArray(int size) {
                return new PackageUpdateInfo[size];
            }
        };

        public PackageUpdateInfo(Parcel in) {
            toastType = in.readString();
            cpsShowType = in.readString();
            icon = in.readString();
            introduction = in.readString();
            link = in.readString();
            maxOfDay = in.readInt();
            packageName = in.createStringArrayList();

            diffPackageToastType = in.readString();
            diffPackageIcon = in.readString();
            diffPackageLink = in.readString();
            diffPackageMaxOfDay = in.readInt();
            packageUpdateShowStyle = in.readString();

            actionBarTitle = in.readString();
            actionBarIcon = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102806, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(toastType);
            dest.writeString(cpsShowType);
            dest.writeString(icon);
            dest.writeString(introduction);
            dest.writeString(link);
            dest.writeInt(maxOfDay);
            dest.writeStringList(packageName);

            dest.writeString(diffPackageToastType);
            dest.writeString(diffPackageIcon);
            dest.writeString(diffPackageLink);
            dest.writeInt(diffPackageMaxOfDay);
            dest.writeString(packageUpdateShowStyle);

            dest.writeString(actionBarTitle);
            dest.writeString(actionBarIcon);
        }

        public static class PackageUpdateInfoTypeConverters {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Nullable
            @TypeConverter
            public String entityToString(PackageUpdateInfo detail) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 102812, new Class[]{PackageUpdateInfo.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return JsonUtil.toJsonString(detail);
            }

            @Nullable
            @TypeConverter
            public PackageUpdateInfo stringToEntity(String data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 102811, new Class[]{String.class}, PackageUpdateInfo.class);
                if (result.isSupported) {
                    return (PackageUpdateInfo) result.result;
                }
                return JsonUtil.fromJson(data, PackageUpdateInfo.class);
            }
        }
    }
}
