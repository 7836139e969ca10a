/*
 * Room row for one record in the userauths table, keyed by uid, which can also be passed between
 * Android components as a Parcelable. It holds string tokens and ids, display fields such as nick
 * and icon, integer type codes, and flags for role accounts and their deletion, plus the update
 * time the DAO sorts by. Derived checks read these fields: the main account falls back to the
 * account name, and the URS test prefers accountSource over authType. Several methods first hand
 * the call to PatchProxy and return its result instead when it reports the call as supported.
 */
package com.netease.gl.serviceaccount.db.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.model.AccountSource;
import com.netease.gl.serviceaccount.model.AuthType;

@Entity(tableName = AuthEntity.TABLENAME, primaryKeys = {"uid"})
public class AuthEntity implements Parcelable {
    public static final String TABLENAME = "userauths";
    // Static hook passed to every PatchProxy.proxy call in this class; being static, Room does not
    // store it and writeToParcel does not write it.
    public static ChangeQuickRedirect changeQuickRedirect;

    // Primary key, so it must be set before the row is stored; updateAccount replaces any row with
    // the same uid.
    @NonNull
    @ColumnInfo
    private String uid;
    @ColumnInfo
    @Nullable
    private String token;
    @ColumnInfo
    @Nullable
    private String source;
    @ColumnInfo
    @Nullable
    private String ursId;
    @ColumnInfo
    @Nullable
    private String nimAccid;
    @ColumnInfo
    @Nullable
    private String nimToken;
    @ColumnInfo
    @Nullable
    private String nick;
    @ColumnInfo
    @Nullable
    private String icon;
    @ColumnInfo
    @Nullable
    private String account;
    // Compared against AuthType raw values by isGameAuth and isNotUrsAccount.
    @ColumnInfo
    private int authType;
    @ColumnInfo
    private boolean isLogin;
    @ColumnInfo
    private boolean isRoleAccount;
    // Sort key for the DAO's newest-first queries, which also decides what getRecentAccount and
    // getRecentAuth return.
    @ColumnInfo
    private long updateTime;
    @ColumnInfo
    @Nullable
    private String ursAuthedToken;
    @ColumnInfo
    @Nullable
    private String ursAuhtedId;

    // May be left empty; getMainAccount then reports account instead.
    @ColumnInfo
    @Nullable
    private String mainAccount;

    // Stored as 0 or 1; the role-select queries keep rows where it is 0.
    @ColumnInfo
    private boolean isRoleDel;

    @ColumnInfo
    private int phoneLoginType;

    @ColumnInfo
    private int phoneLoginSourceType;

    @ColumnInfo
    @Nullable
    private String shareAuthSource;

    @ColumnInfo
    @Nullable
    private String godAuthToken;

    @ColumnInfo
    @Nullable
    private String authGame;

    // When non-empty, isNotUrsAccount decides from this alone and ignores authType.
    @ColumnInfo
    @Nullable
    private String accountSource;

    @Nullable
    public String getAccount() {
        return account;
    }

    @Nullable
    public String getAccountSource() {
        return accountSource;
    }

    @Nullable
    public String getAuthGame() {
        return authGame;
    }

    public int getAuthType() {
        return authType;
    }

    @Nullable
    public String getGodAuthToken() {
        return godAuthToken;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    @Nullable
    public String getMainAccount() {
        // PatchProxy sees the call first; if it reports it supported, its result is returned and
        // the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97054, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null and empty both count as missing: mainAccount "" with account "a1" gives "a1",
        // mainAccount "m1" gives "m1", and an empty mainAccount with a null account gives null.
        return TextUtils.isEmpty(mainAccount) ? account : mainAccount;
    }

    @Nullable
    public String getNick() {
        return nick;
    }

    // Never null, for callers that show the nick directly; a null nick gives the empty string.
    public String getNickCompat() {
        return nick == null ? "" : nick;
    }

    @Nullable
    public String getNimAccid() {
        return nimAccid;
    }

    @Nullable
    public String getNimToken() {
        return nimToken;
    }

    public int getPhoneLoginSourceType() {
        return phoneLoginSourceType;
    }

    public int getPhoneLoginType() {
        return phoneLoginType;
    }

    @Nullable
    public String getShareAuthSource() {
        return shareAuthSource;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    @Nullable
    public String getToken() {
        return token;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    @Nullable
    public String getUrsAuhtedId() {
        return ursAuhtedId;
    }

    @Nullable
    public String getUrsAuthedToken() {
        return ursAuthedToken;
    }

    @Nullable
    public String getUrsId() {
        return ursId;
    }

    public boolean isGameAuth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97055, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // True only when authType equals the raw value of AuthType.GameAuth.
        return authType == AuthType.GameAuth.getRaw();
    }

    public boolean isLogin() {
        return isLogin;
    }

    /** An URS login that has no account of the app yet (its auth was built without the app's authed): no uid. */
    public boolean isAnonymous() {
        return TextUtils.isEmpty(uid);
    }

    public boolean isNotUrsAccount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97056, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A non-empty accountSource counts as non-URS unless it equals the source of
        // AccountSource.URS, whatever authType holds; only a null or empty source reaches the
        // check below, where Mobile and URS types count as URS.
        if (!TextUtils.isEmpty(accountSource)) {
            return !TextUtils.equals(accountSource, AccountSource.URS.getSource());
        }
        // Without an account source, decide by the auth type
        return !(this.authType == AuthType.Mobile.getRaw() || authType == AuthType.URS.getRaw());
    }

    public boolean isRoleAccount() {
        return isRoleAccount;
    }

    public boolean isRoleDel() {
        return isRoleDel;
    }

    public void setAccount(@Nullable String account) {
        this.account = account;
    }

    public void setAccountSource(@Nullable String accountSource) {
        this.accountSource = accountSource;
    }

    public void setAuthGame(@Nullable String authGame) {
        this.authGame = authGame;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setGodAuthToken(@Nullable String godAuthToken) {
        this.godAuthToken = godAuthToken;
    }

    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setMainAccount(@Nullable String mainAccount) {
        this.mainAccount = mainAccount;
    }

    public void setNick(@Nullable String nick) {
        this.nick = nick;
    }

    public void setNimAccid(@Nullable String nimAccid) {
        this.nimAccid = nimAccid;
    }

    public void setNimToken(@Nullable String nimToken) {
        this.nimToken = nimToken;
    }

    public void setPhoneLoginSourceType(int phoneLoginSourceType) {
        this.phoneLoginSourceType = phoneLoginSourceType;
    }

    public void setPhoneLoginType(int phoneLoginType) {
        this.phoneLoginType = phoneLoginType;
    }

    public void setRoleAccount(boolean roleAccount) {
        isRoleAccount = roleAccount;
    }

    public void setRoleDel(boolean roleDel) {
        isRoleDel = roleDel;
    }

    public void setShareAuthSource(@Nullable String shareAuthSource) {
        this.shareAuthSource = shareAuthSource;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public void setToken(@Nullable String token) {
        this.token = token;
    }

    // Since uid is the primary key, changing it on a stored entity makes updateAccount write a
    // separate row instead of overwriting the old one.
    public void setUid(@NonNull String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrsAuhtedId(@Nullable String ursAuhtedId) {
        this.ursAuhtedId = ursAuhtedId;
    }

    public void setUrsAuthedToken(@Nullable String ursAuthedToken) {
        this.ursAuthedToken = ursAuthedToken;
    }

    public void setUrsId(@Nullable String ursId) {
        this.ursId = ursId;
    }

    // No file descriptors are written, so no content flags are reported.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // When PatchProxy takes the call, nothing is written to the parcel here.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 97057, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Write order is the parcel layout: the Parcel constructor reads fields back in exactly
        // this order and with the same types, so any added, removed or moved field needs the same
        // change there, or every later field is misread.
        parcel.writeString(this.uid);
        parcel.writeString(this.token);
        parcel.writeString(this.source);
        parcel.writeString(this.ursId);
        parcel.writeString(this.nimAccid);
        parcel.writeString(this.nimToken);
        parcel.writeString(this.nick);
        parcel.writeString(this.icon);
        parcel.writeString(this.account);
        parcel.writeInt(this.authType);
        // These two flags go out as one byte each, matching the readByte calls in the constructor.
        parcel.writeByte(this.isLogin ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isRoleAccount ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.updateTime);
        parcel.writeString(this.ursAuthedToken);
        parcel.writeString(this.ursAuhtedId);
        parcel.writeString(this.mainAccount);
        // Unlike the two flags above, isRoleDel is written as an int and read back with readInt;
        // mixing widths would shift every later field.
        parcel.writeInt(this.isRoleDel ? 1 : 0);
        parcel.writeInt(this.phoneLoginType);
        parcel.writeInt(this.phoneLoginSourceType);
        parcel.writeString(this.shareAuthSource);
        parcel.writeString(this.godAuthToken);
        parcel.writeString(this.authGame);
        parcel.writeString(this.accountSource);
    }

    // Reads in writeToParcel's order; any non-zero flag value becomes true.
    public AuthEntity(Parcel parcel) {
        this.uid = parcel.readString();
        this.token = parcel.readString();
        this.source = parcel.readString();
        this.ursId = parcel.readString();
        this.nimAccid = parcel.readString();
        this.nimToken = parcel.readString();
        this.nick = parcel.readString();
        this.icon = parcel.readString();
        this.account = parcel.readString();
        this.authType = parcel.readInt();
        this.isLogin = parcel.readByte() != 0;
        this.isRoleAccount = parcel.readByte() != 0;
        this.updateTime = parcel.readLong();
        this.ursAuthedToken = parcel.readString();
        this.ursAuhtedId = parcel.readString();
        this.mainAccount = parcel.readString();
        this.isRoleDel = parcel.readInt() != 0;
        this.phoneLoginType = parcel.readInt();
        this.phoneLoginSourceType = parcel.readInt();
        this.shareAuthSource = parcel.readString();
        this.godAuthToken = parcel.readString();
        this.authGame = parcel.readString();
        this.accountSource = parcel.readString();
    }

    // Empty entity whose fields start null, zero or false until the setters fill them; uid must be
    // set before the row is stored.
    public AuthEntity() {
    }

    // Lets Android rebuild entities and arrays from a Parcel; it carries its own static hook,
    // separate from the entity's.
    public static final Parcelable.Creator<AuthEntity> CREATOR = new Parcelable.Creator<AuthEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public AuthEntity createFromParcel(Parcel source) {
            // Unless PatchProxy supplies the object, a fresh entity is read through the Parcel
            // constructor.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 97058, new Class[]{Parcel.class}, AuthEntity.class);
            return result.isSupported ? (AuthEntity) result.result : new AuthEntity(source);
        }

        public AuthEntity[] newArray(int size) {
            // Unless PatchProxy supplies one, returns a new array of size null slots.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 97059, new Class[]{Integer.TYPE}, Object[].class);
            return result.isSupported ? (AuthEntity[]) result.result : new AuthEntity[size];
        }
    };
}
