/*
 * Process-wide static login state; the three volatile flags make writes visible across threads.
 */
package com.netease.gl.serviceaccount.helper;

public class AuthHelper {
    public static String sRouteInfo;
    public static boolean sNewUserBindRoleFlag;

    public static volatile boolean isMkeyAuthRegisterLogin;
    public static volatile boolean isTicketLogin;
    public static volatile boolean isShareTokenLogin;
}
