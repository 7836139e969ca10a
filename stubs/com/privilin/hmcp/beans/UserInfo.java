// Stand-in for the Hmcp cloud-gaming SDK (com.privilin.hmcp), which no registry serves: the player the
// session is for.
package com.privilin.hmcp.beans;

public class UserInfo {
    public String userId;
    public String userToken;
}
