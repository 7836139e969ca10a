// Stand-in for the Hmcp cloud-gaming SDK's resolution bean (com.privilin.hmcp.beans.ResolutionInfo): one resolution a
// session offers, by id and name, and whether it is the default choice.
package com.privilin.hmcp.beans;

public class ResolutionInfo {
    public String id;
    public String name;
    public String defaultChoice;
}
