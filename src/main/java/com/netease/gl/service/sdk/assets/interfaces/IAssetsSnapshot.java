package com.netease.gl.service.sdk.assets.interfaces;

import java.util.Map;
import java.util.Set;

/**
 * 资源清单：远程（配置下发）与本地（已下载）两份，键为资源文件名
 */
public interface IAssetsSnapshot<T> {

    Map<String, T> loadRemoteSnapshot();

    Map<String, T> loadRemoteSnapshot(Set<String> set);

    Map<String, T> loadLocalSnapshot();

    Map<String, T> loadLocalSnapshot(Set<String> set);

    void addToLocalSnapshot(T t);

    void addToLocalSnapshot(Map<String, T> map);
}
