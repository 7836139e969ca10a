package com.netease.cloudmusic.meta.virtual;

import com.netease.cloudmusic.reactnative.ISession;

import java.util.Map;

/**
 * One RN bundle as the bundle server lists it and the bundle table keeps it: module, version, where
 * its full, xz and diff packages are and their md5s, the RN version and engine it is built for, and
 * the load state of a session.
 */
public class BundleMetaInfo implements Cloneable, ISession, java.io.Serializable {
    private String id;
    private String moduleName;
    private String version;
    private String fullUrl;
    private String fullMd5;
    private String originMd5;
    private String xzFullUrl;
    private String xzFullMd5;
    private String diffUrl;
    private String diffFileMd5;
    private String failUrl;
    private String reserve;
    private int bundleRnVersion;
    private int state;
    private String sessionId;
    private String assetPath;
    private Map<String, DiffFileInfo> diffMap;
    private boolean hermes;
    private boolean demote;
    private boolean offlineBundle;
    private boolean hasDiffFile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public String getFullMd5() {
        return fullMd5;
    }

    public void setFullMd5(String fullMd5) {
        this.fullMd5 = fullMd5;
    }

    public String getOriginMd5() {
        return originMd5;
    }

    public void setOriginMd5(String originMd5) {
        this.originMd5 = originMd5;
    }

    public String getXzFullUrl() {
        return xzFullUrl;
    }

    public void setXzFullUrl(String xzFullUrl) {
        this.xzFullUrl = xzFullUrl;
    }

    public String getXzFullMd5() {
        return xzFullMd5;
    }

    public void setXzFullMd5(String xzFullMd5) {
        this.xzFullMd5 = xzFullMd5;
    }

    public String getDiffUrl() {
        return diffUrl;
    }

    public void setDiffUrl(String diffUrl) {
        this.diffUrl = diffUrl;
    }

    public String getDiffFileMd5() {
        return diffFileMd5;
    }

    public void setDiffFileMd5(String diffFileMd5) {
        this.diffFileMd5 = diffFileMd5;
    }

    public String getFailUrl() {
        return failUrl;
    }

    public void setFailUrl(String failUrl) {
        this.failUrl = failUrl;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public int getBundleRnVersion() {
        return bundleRnVersion;
    }

    public void setBundleRnVersion(int bundleRnVersion) {
        this.bundleRnVersion = bundleRnVersion;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public Map<String, DiffFileInfo> getDiffMap() {
        return diffMap;
    }

    public void setDiffMap(Map<String, DiffFileInfo> diffMap) {
        this.diffMap = diffMap;
    }

    public boolean isHermes() {
        return hermes;
    }

    public void setHermes(boolean hermes) {
        this.hermes = hermes;
    }

    public boolean isDemote() {
        return demote;
    }

    public void setDemote(boolean demote) {
        this.demote = demote;
    }

    public boolean isOfflineBundle() {
        return offlineBundle;
    }

    public void setOfflineBundle(boolean offlineBundle) {
        this.offlineBundle = offlineBundle;
    }

    public boolean getHasDiffFile() {
        return hasDiffFile;
    }

    public boolean isHasDiffFile() {
        return hasDiffFile;
    }

    public void setHasDiffFile(boolean hasDiffFile) {
        this.hasDiffFile = hasDiffFile;
    }

    /**
     * A split bundle's module name carries "@" (see RNAutoSplitHelper).
     */
    public boolean isSplitBundle() {
        return moduleName != null && moduleName.contains("@");
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return "BundleMetaInfo{id=" + id + ", moduleName=" + moduleName + ", version=" + version
                + ", hermes=" + hermes + ", fullUrl=" + fullUrl + ", fullMd5=" + fullMd5 + "}";
    }

    /**
     * The diff package from one older version to this one.
     */
    public static class DiffFileInfo implements java.io.Serializable {
        private String diffUrl;
        private String diffFileMd5;

        public String getDiffUrl() {
            return diffUrl;
        }

        public void setDiffUrl(String diffUrl) {
            this.diffUrl = diffUrl;
        }

        public String getDiffFileMd5() {
            return diffFileMd5;
        }

        public void setDiffFileMd5(String diffFileMd5) {
            this.diffFileMd5 = diffFileMd5;
        }
    }
}
