package com.netease.environment.matchinfo;

/**
 * Holds the outcome of one match run. Strings start empty and codes start at 0, so unset fields
 * print as '' and 0.
 */
public class MatchInfoData {

    /** 匹配算法结果 */
    private String matchResult = "";

    /** 使用的正则库类型 */
    private String libType = "";

    /** 匹配算法超时的规则id */
    private String timeoutRid = "";

    /** 匹配内部错误码 */
    private int innerErrorCode = 0;

    /** 记录pcre2错误码 */
    private int pcre2ErrorCode = 0;

    /**
     * 获取 匹配内部错误码
     * @return 匹配内部错误码
     */
    public int getInnerErrorCode() {
        return innerErrorCode;
    }

    /**
     * 设置 匹配内部错误码
     * @param innerErrorCode 匹配内部错误码
     */
    public void setInnerErrorCode(int innerErrorCode) {
        this.innerErrorCode = innerErrorCode;
    }

    /**
     * 设置 正则库类型
     * @param libType  正则库类型
     */
    public void setLibType(String libType) {
        this.libType = libType;
    }

    /**
     * 获取 匹配过程中出现超时的 ruleId
     * @return 匹配过程中出现超时的 ruleId
     */
    public String getTimeoutRid() {
        return timeoutRid;
    }

    /**
     * 获取 正则库类型
     * @return 正则库类型
     */
    public String getLibType() {
        return libType;
    }

    /**
     * 设置 pcre2错误码
     */
    public void setPcre2ErrorCode(int pcre2ErrorCode) {
        this.pcre2ErrorCode = pcre2ErrorCode;
    }

    /**
     * 设置 匹配算法结果
     */
    public void setMatchResult(String matchResult) {
        // Setters store the value as given, null included, and toString then prints it as null.
        this.matchResult = matchResult;
    }

    /**
     * 获取 pcre2错误码
     */
    public int getPcre2ErrorCode() {
        return pcre2ErrorCode;
    }

    /**
     * 获取 匹配算法结果
     */
    public String getMatchResult() {
        return matchResult;
    }

    /**
     * 设置 匹配过程中出现超时的 ruleId
     * @param timeoutRid 匹配过程中出现超时的 ruleId
     */
    public void setTimeoutRid(String timeoutRid) {
        this.timeoutRid = timeoutRid;
    }

    @Override
    public String toString() {
        // Fields are listed with libType first, not in declaration order.
        return "MatchInfoData{" +
                "libType='" + libType + '\'' +
                ", timeoutRid='" + timeoutRid + '\'' +
                ", matchResult='" + matchResult + '\'' +
                ", innerErrorCode=" + innerErrorCode +
                ", pcre2ErrorCode=" + pcre2ErrorCode +
                '}';
    }


}
