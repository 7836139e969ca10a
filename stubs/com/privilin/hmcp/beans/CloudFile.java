// Stand-in for the Hmcp cloud-gaming SDK (com.privilin.hmcp), which no registry serves: a file handed
// to or from the cloud game, by image type, folder and name.
package com.privilin.hmcp.beans;

public class CloudFile {
    public int imageType;
    public String path;
    public String name;
}
