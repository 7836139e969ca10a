/*
 * Holds one item of a game card as a Parcelable bean, with LIST_TYPE_TOKEN letting Gson parse a
 * JSON array into a typed list. The is* checks classify an item in two ways: isText, isNumber and
 * isOption compare type against three string constants, while isTypeTitle and isTypeSubTitle
 * compare itemKey against two labels read from app string resources when the class is first
 * initialized. writeToParcel and the Parcel constructor must keep one field order, and CREATOR
 * rebuilds instances through that constructor. The is* checks, writeToParcel and createFromParcel
 * first ask PatchProxy and use its result instead of their own body when it reports isSupported.
 */
package com.netease.gl.service.base.model.voiceAndGameCard;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.modulebase.R;
import com.netease.xcrash.StringDecrept;

import java.util.List;

/**
 * 游戏卡片项
 * 数据对象：
 * id：游戏卡片项id
 * type：项类型
 * itemValue： 内容
 * maxNum： 数字上限
 * minNum： 数字下限
 * orderNum：序号（用于排序）
 * createTime：创建时间
 * updateTime：更新时间
 * deleteTime：删除时间
 */
public class GameCardEntity implements Parcelable {
    /**
     * Passed to the PatchProxy.proxy calls in this class's own methods; the anonymous CREATOR
     * keeps a separate field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * An anonymous subclass captures the generic type List<GameCardEntity>, so Gson can build a
     * list of entities rather than a list of generic maps.
     */
    public static final TypeToken<List<GameCardEntity>> LIST_TYPE_TOKEN = new TypeToken<List<GameCardEntity>>() {
    };
    /**
     * These three are compared with type by isText, isNumber and isOption; they are mutable
     * statics, so reassigning one changes how every instance is classified.
     */
    public static String TYPE_TEXT = StringDecrept.de("");
    public static String TYPE_NUMBER = StringDecrept.de("");
    public static String TYPE_OPTION = StringDecrept.de("");
    /**
     * Compared with itemKey, not type, and assigned only in the static block below.
     */
    public static String TYPE_TITLE;
    public static String TYPE_SUBTITLE;

    static {
        // Runs once, on first use of the class, and needs AppProfile to already hold a context;
        // the labels are resolved for the configuration active at that moment and are not
        // refreshed afterwards.
        TYPE_TITLE = AppProfile.getContext().getString(R.string.service_game_card_entity_headline);
        TYPE_SUBTITLE = AppProfile.getContext().getString(R.string.service_game_card_entity_subheading);
    }

    private String id;

    private String socialPlayId;

    private String itemKey;

    private String type;

    private String name;

    private String itemValue;

    private int textLimit;

    private int orderNum;

    private int maxNum;

    private int minNum;

    private String defaultGuide;

    private long createTime;

    private long updateTime;

    private long deleteTime;

    private List<String> optionList;

    public long getCreateTime() {
        return this.createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDefaultGuide() {
        return this.defaultGuide;
    }

    public long getDeleteTime() {
        return this.deleteTime;
    }

    public String getId() {
        return this.id;
    }

    public String getItemKey() {
        return this.itemKey;
    }

    public String getItemValue() {
        return this.itemValue;
    }

    public int getMaxNum() {
        return this.maxNum;
    }

    public int getMinNum() {
        return this.minNum;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns the stored list reference itself, so a caller that modifies it changes this entity
     * and what writeToParcel will write.
     */
    public List<String> getOptionList() {
        return this.optionList;
    }

    public int getOrderNum() {
        return this.orderNum;
    }

    public String getSocialPlayId() {
        return this.socialPlayId;
    }

    public int getTextLimit() {
        return this.textLimit;
    }

    public String getType() {
        return this.type;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public boolean isNumber() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88773, new Class[0], Boolean.TYPE);
        // TextUtils.equals treats two nulls as equal and otherwise compares contents, so a null
        // type matches only a null constant.
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : TextUtils.equals(TYPE_NUMBER, getType());
    }

    public boolean isOption() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88775, new Class[0], Boolean.TYPE);
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : TextUtils.equals(TYPE_OPTION, getType());
    }

    public boolean isText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88774, new Class[0], Boolean.TYPE);
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : TextUtils.equals(TYPE_TEXT, getType());
    }

    public boolean isTypeSubTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88772, new Class[0], Boolean.TYPE);
        // Compares itemKey rather than type, so one item can satisfy both isText and
        // isTypeSubTitle.
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : TextUtils.equals(getItemKey(), TYPE_SUBTITLE);
    }

    public boolean isTypeTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88771, new Class[0], Boolean.TYPE);
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : TextUtils.equals(getItemKey(), TYPE_TITLE);
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDefaultGuide(String defaultGuide) {
        this.defaultGuide = defaultGuide;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionList(List<String> optionList) {
        this.optionList = optionList;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setSocialPlayId(String socialPlayId) {
        this.socialPlayId = socialPlayId;
    }

    public void setTextLimit(int textLimit) {
        this.textLimit = textLimit;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy reports the call supported, this body writes nothing to the parcel.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 88776, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.id);
        dest.writeString(this.socialPlayId);
        dest.writeString(this.itemKey);
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.itemValue);
        // Same order as read in GameCardEntity(Parcel)
        dest.writeInt(this.textLimit);
        dest.writeInt(this.maxNum);
        dest.writeInt(this.minNum);
        dest.writeInt(this.orderNum);
        dest.writeString(this.defaultGuide);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.deleteTime);
        // A null list is written as a null marker and comes back null from createStringArrayList;
        // a non-null list comes back as a new ArrayList.
        dest.writeStringList(this.optionList);
    }

    /**
     * Reads positionally, with no field names or type tags, so any mismatch with writeToParcel
     * silently shifts every later value; note the ints run textLimit, maxNum, minNum, orderNum,
     * which is not the order the fields are declared, so follow the writer rather than the
     * declarations.
     */
    public GameCardEntity(Parcel parcel) {
        this.id = parcel.readString();
        this.socialPlayId = parcel.readString();
        this.itemKey = parcel.readString();
        this.type = parcel.readString();
        this.name = parcel.readString();
        this.itemValue = parcel.readString();
        this.textLimit = parcel.readInt();
        this.maxNum = parcel.readInt();
        this.minNum = parcel.readInt();
        this.orderNum = parcel.readInt();
        this.defaultGuide = parcel.readString();
        this.createTime = parcel.readLong();
        this.updateTime = parcel.readLong();
        this.deleteTime = parcel.readLong();
        this.optionList = parcel.createStringArrayList();
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<GameCardEntity> CREATOR = new Parcelable.Creator<GameCardEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public GameCardEntity createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 88777, new Class[]{Parcel.class}, GameCardEntity.class);
            // When PatchProxy does not handle the call, the entity is built by the Parcel
            // constructor, which must read the source exactly as writeToParcel wrote it.
            return proxyResult.isSupported ? (GameCardEntity) proxyResult.result : new GameCardEntity(source);
        }

        // Only allocates an array of the requested size with every slot null.
        public GameCardEntity[] newArray(int size) {
            return new GameCardEntity[size];
        }
    };
}
