package com.netease.gl.service.base.assets;

import java.util.Map;
import java.util.Set;

/**
 * The list of one kind of asset, by key: the remote one (from the config) and the local one
 * (what has been downloaded).
 */
public interface IAssetsSnapshot {
    Map loadRemoteSnapshot();

    Map loadRemoteSnapshot(Set summary);

    Map loadLocalSnapshot();

    Map loadLocalSnapshot(Set summary);

    void addToLocalSnapshot(Map summary);

    void addToLocalSnapshot(Object summary);
}
