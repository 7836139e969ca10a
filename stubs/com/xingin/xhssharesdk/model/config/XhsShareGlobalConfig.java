// Stand-in for the RedBook (Xiaohongshu) share SDK, which no registry serves: the settings the app registers with.
package com.xingin.xhssharesdk.model.config;

public class XhsShareGlobalConfig {
    private boolean enableLog;
    private boolean clearCacheWhenShareComplete;
    private String cacheDirPath;
    private String fileProviderAuthority;

    public XhsShareGlobalConfig setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public XhsShareGlobalConfig setClearCacheWhenShareComplete(boolean clearCacheWhenShareComplete) {
        this.clearCacheWhenShareComplete = clearCacheWhenShareComplete;
        return this;
    }

    public XhsShareGlobalConfig setCacheDirPath(String cacheDirPath) {
        this.cacheDirPath = cacheDirPath;
        return this;
    }

    public XhsShareGlobalConfig setFileProviderAuthority(String fileProviderAuthority) {
        this.fileProviderAuthority = fileProviderAuthority;
        return this;
    }
}
