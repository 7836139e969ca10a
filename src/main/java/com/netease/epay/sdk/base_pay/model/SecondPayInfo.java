/*
 * Second-pay guidance returned after a payment attempt, such as a recommended switch of payment
 * method, the failure reason and the related card identifiers. It can be passed between Android
 * components through a Parcel.
 */
package com.netease.epay.sdk.base_pay.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SecondPayInfo implements Parcelable {
    public String recommendSwitchPayMethod;
    public String failReason;
    public String secondPayGuideMsg;
    public String bankStyleId;
    public boolean validateFree;
    public String quickPayId;
    public String supportGateSign;
    public String bankId;


    public static final String PAY_METHOD_NEWCARD = "newCard";
    public static final String PAY_METHOD_ORIGINCARD_BINDAGAIN = "originCardBindAgain";
    public static final String PAY_METHOD_SWITCH_SPLITPAY = "switchSplitPay";
    public static final String PAY_METHOD_SWITCH_WALLET_BALANCE = "switchWalletBalance";
    public static final String PAY_METHOD_SWITCH_BALANCE = "switchBalance";
    public static final String PAY_METHOD_SWITCH_OTHERCARD = "switchOtherCard";


    /**
     * Fields are read in exactly the order writeToParcel writes them, with supportGateSign before
     * quickPayId and bankId last. Any change to either order shifts every later field.
     */
    protected SecondPayInfo(Parcel in) {
        recommendSwitchPayMethod = in.readString();
        failReason = in.readString();
        secondPayGuideMsg = in.readString();
        bankStyleId = in.readString();
        supportGateSign = in.readString();
        quickPayId = in.readString();
        // Any nonzero byte reads back as true, and the writer sends only 1 or 0.
        validateFree = in.readByte() != 0;
        bankId = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, and newArray just allocates an
     * empty array.
     */
    public static final Creator<SecondPayInfo> CREATOR = new Creator<SecondPayInfo>() {
        @Override
        public SecondPayInfo createFromParcel(Parcel in) {
            return new SecondPayInfo(in);
        }

        @Override
        public SecondPayInfo[] newArray(int size) {
            return new SecondPayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recommendSwitchPayMethod);
        dest.writeString(failReason);
        dest.writeString(secondPayGuideMsg);
        dest.writeString(bankStyleId);
        dest.writeString(supportGateSign);
        dest.writeString(quickPayId);
        dest.writeByte((byte) (validateFree ? 1 : 0));
        dest.writeString(bankId);
    }
}
