// Stand-in for the Hmcp cloud-gaming SDK (com.privilin.hmcp), which no registry serves: a file operation with the cloud game.
package com.privilin.hmcp.enums;

public enum CloudOperation {
    DOWNLOAD, UPLOAD
}
