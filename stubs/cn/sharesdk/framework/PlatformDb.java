// Stand-in for ShareSDK's PlatformDb (MobTech ShareSDK, not served by any registry): the account
// a platform keeps after sign-in; here it is never filled.
package cn.sharesdk.framework;

public class PlatformDb {
    private String token;

    public String getToken() {
        return token;
    }

    public void removeAccount() {
        token = null;
    }
}
