/*
 * Holds the customer, order and signing parameters for one payment session, plus the session and
 * range values inherited from CryptoFactor. It is Parcelable, so it can be written into and
 * rebuilt from an Android Parcel. deepCopy uses the same write/read round trip to make an
 * independent instance. updateParams overwrites that same set of fields from another bus. The
 * helper methods read appParam as JSON and search extraJsonData to answer questions about the
 * merchant wallet strategy and risk handling.
 */
package com.netease.epay.sdk.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.netease.epay.brick.crypto.CryptoFactor;
import com.netease.epay.sdk.base.core.UserCredentialsInternal;
import com.netease.epay.sdk.base.util.ExceptionUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerDataBus extends CryptoFactor implements Parcelable {
    /**
     * writeToParcel never writes coreAccountId, crosId or ssid, nor the epayCookie fields below,
     * and updateParams never copies them. A deepCopy therefore returns them as null, 0 or false,
     * and updateParams leaves the target's own values in place.
     */
    public String coreAccountId;
    public String crosId;
    public UserCredentialsInternal userCredentials;
    public String platformSign;
    public String platformSignExpireTime;
    public String appPlatformId;
    public String orderPlatformId;
    public String timeStamp;
    public String appParam;
    public String bizParamInfo;
    public String orderId;
    public String originOrderId;
    public String accountId;
    public String displayAccountId;  //  用于显示的账号id
    public String extraJsonData;     //  自定义扩展，如风控参数
    public String ssid;

    /**
     * EpayCookie
     */
    public String epayCookie;

    /**
     * 原始String类型epayCookie
     */
    public String originEpayCookie;

    /**
     * epayCookie 过期时间戳
     */
    public long epayCookieExpTimeStamp;
    /**
     * 完全精简后的参数
     */
    public boolean useLiteParam;

    /**
     * readParcelable, as used in deepCopy, finds this creator to rebuild instances; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<CustomerDataBus> CREATOR = new Creator<CustomerDataBus>() {
        @Override
        public CustomerDataBus createFromParcel(Parcel in) {
            return new CustomerDataBus(in);
        }

        @Override
        public CustomerDataBus[] newArray(int size) {
            return new CustomerDataBus[size];
        }
    };

    public CustomerDataBus() {
    }

    /**
     * The reads must follow the exact order and types of writeToParcel, or every later field
     * shifts and gets the wrong value. sessionId and the six start/end ints are inherited from
     * CryptoFactor, not declared here. useLiteParam travels as an int, and only the value 1 reads
     * back as true.
     */
    protected CustomerDataBus(Parcel in) {
        userCredentials = in.readParcelable(UserCredentialsInternal.class.getClassLoader());
        platformSign = in.readString();
        platformSignExpireTime = in.readString();
        appPlatformId = in.readString();
        orderPlatformId = in.readString();
        timeStamp = in.readString();
        appParam = in.readString();
        bizParamInfo = in.readString();
        orderId = in.readString();
        sessionId = in.readString();
        wordStart = in.readInt();
        wordEnd = in.readInt();
        mStart = in.readInt();
        mEnd = in.readInt();
        nStart = in.readInt();
        nEnd = in.readInt();
        originOrderId = in.readString();
        accountId = in.readString();
        displayAccountId = in.readString();
        extraJsonData = in.readString();
        useLiteParam = in.readInt() == 1;
    }

    /**
     * 删除 appParam 中的商户钱包支付策略参数
     */
    public void clearAppParamPayStrategy() {
        if (appParam != null) {
            try {
                // A null appParam skips this step entirely. A string that is not valid JSON throws
                // here and is caught below, leaving appParam unchanged.
                JSONObject appJson = new JSONObject(appParam);
                if (appJson.has("merchantWalletPayStrategy")) {
                    appJson.remove("merchantWalletPayStrategy");
                    // appParam is re-serialized only when the key was actually removed, so text
                    // without the key is never rewritten. For example,
                    // {"a":1,"merchantWalletPayStrategy":{}} becomes {"a":1}.
                    appParam = appJson.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes a copy by marshalling this object and unmarshalling it straight away. userCredentials
     * comes back as a new instance rebuilt from its own parcel data, not the same reference.
     */
    public CustomerDataBus deepCopy() {
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            parcel.writeParcelable(this, 0);
            // The position must be rewound to 0 after writing; otherwise the read would start at
            // the end of the written data.
            parcel.setDataPosition(0);
            return parcel.readParcelable(getClass().getClassLoader());
        } finally {
            if (parcel != null) {
                // The finally block returns the parcel to the pool even when reading throws.
                parcel.recycle();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts a null userCredentials, and the matching readParcelable then
        // yields null.
        dest.writeParcelable(userCredentials, flags);
        dest.writeString(platformSign);
        dest.writeString(platformSignExpireTime);
        dest.writeString(appPlatformId);
        dest.writeString(orderPlatformId);
        dest.writeString(timeStamp);
        dest.writeString(appParam);
        dest.writeString(bizParamInfo);
        dest.writeString(orderId);
        dest.writeString(sessionId);
        dest.writeInt(wordStart);
        dest.writeInt(wordEnd);
        dest.writeInt(mStart);
        dest.writeInt(mEnd);
        dest.writeInt(nStart);
        dest.writeInt(nEnd);
        dest.writeString(originOrderId);
        dest.writeString(accountId);
        dest.writeString(displayAccountId);
        dest.writeString(extraJsonData);
        dest.writeInt(useLiteParam ? 1 : 0);
    }

    public UserCredentialsInternal.LoginType getUserLoginType() {
        // When there are no credentials, the NULL login type is returned, so callers never receive
        // null here.
        return userCredentials != null ? userCredentials.getLoginType() : UserCredentialsInternal.LoginType.NULL;
    }

    public boolean isMerChantEwallet() {
        // Returns true only when appParam parses and merchantWalletPayStrategy holds a JSON
        // object. A string, number or JSON null under that key gives false, because optJSONObject
        // returns null for any non-object.
        if (TextUtils.isEmpty(appParam)) return false;
        boolean result = false;
        try {
            JSONObject jsonObject = new JSONObject(appParam);
            JSONObject wallet = jsonObject.optJSONObject("merchantWalletPayStrategy");
            result = wallet != null;
        } catch (JSONException e) {
            // A parse failure is reported under its own code, and the method then returns false.
            ExceptionUtil.handleException(e, "EP1952_P");
        }
        return result;
    }

    public boolean shouldGoWithRisk() {
        // This is a plain substring test, not a JSON parse, so risk_biz_type appearing anywhere in
        // the text, even inside a value, gives true.
        return !TextUtils.isEmpty(extraJsonData) && extraJsonData.contains("risk_biz_type");
    }

    /**
     * 将bus参数覆写进去this里面
     * @param bus bus
     */
    public void updateParams(CustomerDataBus bus) {
        // References are assigned, not cloned, so this bus and bus share the same userCredentials
        // object afterwards. A null bus throws NullPointerException on this first line.
        this.userCredentials = bus.userCredentials;
        this.platformSign = bus.platformSign;
        this.platformSignExpireTime = bus.platformSignExpireTime;
        this.appPlatformId = bus.appPlatformId;
        this.orderPlatformId = bus.orderPlatformId;
        this.timeStamp = bus.timeStamp;
        this.appParam = bus.appParam;
        this.bizParamInfo = bus.bizParamInfo;
        this.orderId = bus.orderId;
        this.sessionId = bus.sessionId;
        this.wordStart = bus.wordStart;
        this.wordEnd = bus.wordEnd;
        this.mStart = bus.mStart;
        this.mEnd = bus.mEnd;
        this.nStart = bus.nStart;
        this.nEnd = bus.nEnd;
        this.originOrderId = bus.originOrderId;
        this.accountId = bus.accountId;
        this.displayAccountId = bus.displayAccountId;
        this.extraJsonData = bus.extraJsonData;
        this.useLiteParam = bus.useLiteParam;
    }
}
