/*
 * Holds one-shot parameters for the home page entry log event in a lazily created shared instance.
 * Callers set values before the event is built, and each getter returns its value and then clears
 * it. A value is therefore reported at most once: a second read returns null, or the Util.d
 * fallback for pageKey and pageParam. getHomePageVisitLocation picks the entry-source label. An
 * explicitly set directReturnType wins; otherwise it reads the current fragment code and the last
 * two path codes from FeedRouter, checking pathList[0] first and then pathList[1].
 */
package com.netease.gl.compfeed.home.log;

import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.xcrash.Util;

public class HomePageEnterLogHelper {

    private static HomePageEnterLogHelper mInstance;
    private String pageId;
    private String cardInfo;
    private String momentId;
    private String momentType;
    private String directReturnType;
    private String pageParam;
    private String pageKey;
    private String resultNo;

    public HomePageEnterLogHelper() {
        directReturnType = null;
        pageId = null;
        momentId = null;
        momentType = null;
        pageParam = null;
        pageKey = null;
        cardInfo = null;
        resultNo = null;
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each building one.
     */
    public static HomePageEnterLogHelper getInstance() {
        if (mInstance == null) {
            synchronized (HomePageEnterLogHelper.class) {
                {
                    if (mInstance == null) {
                        mInstance = new HomePageEnterLogHelper();
                    }
                }
            }
        }
        return mInstance;
    }

    /**
     * Read-and-clear: a later read without a new setPageId returns null.
     */
    public String getPageId() {
        String ret = pageId;
        pageId = null;
        return ret;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public String getMomentId() {
        String ret = momentId;
        momentId = null;
        return ret;
    }

    public String getMomentType() {
        String ret = momentType;
        momentType = null;
        return ret;
    }

    public void setMomentType(String momentType) {
        this.momentType = momentType;
    }

    /**
     * Stores the number as its decimal string, so 3 is read back by getMomentType as "3".
     */
    public void setMomentType(int momentType) {
        this.momentType = String.valueOf(momentType);
    }

    public void setDirectReturnType(String directReturnType) {
        this.directReturnType = directReturnType;
    }

    public String getPageKey() {
        String ret;
        // A key that was never set, or was already read, yields the Util.d fallback label instead
        // of null.
        if (pageKey == null) {
            ret = Util.d("");
        }else {
            ret = pageKey;
        }
        pageKey = null;
        return ret;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public void setPageParam(String pageParam) {
        this.pageParam = pageParam;
    }

    public String getPageParam() {
        String ret;
        if (pageParam == null) {
            ret = Util.d("");
        }else {
            ret = pageParam;
        }
        pageParam = null;
        return ret;
    }

    /**
     * Used when the first path code is 5. It picks a label from the current fragment code: 7, 8
     * and 9 each have their own label, and any other code gets the default.
     */
    private String onFeedDetailPage(int status) {
        String ret;
        switch (status) {
            case 7:
                ret = Util.d("");
                break;
            case 8:
                ret = Util.d("");
                break;
            case 9:
                ret = Util.d("");
                break;
            default:
                ret = Util.d("");
        }
        return ret;
    }

    /**
     * Same fragment-based choice as above, used when the first path code is 17.
     */
    private String onFeedLongDetail(int status) {
        String ret;
        switch (status) {
            case 7:
                ret = Util.d("");
                break;
            case 8:
                ret = Util.d("");
                break;
            case 9:
                ret = Util.d("");
                break;
            default:
                ret = Util.d("");
        }
        return ret;
    }

    /**
     * 监测入口根据主页返回路径返回不同的字符串
     * @return 返回需要打的埋点信息
     */

    public String getHomePageVisitLocation() {
        // A direct return type set by the caller bypasses the path lookup and is consumed here.
        if (directReturnType != null) {
            String ret = directReturnType;
            directReturnType = null;
            return ret;
        }
        int prevFragment = FeedRouter.router.activityPathHelperGetCurrentFragment();
        int[] pathList = FeedRouter.router.activityPathHelperGetLastTwoPath();
        // An empty path list returns the fallback label at once and never reaches the two-path
        // check.
        if (pathList.length > 0) {
            int status = pathList[0];
            switch (status) {
                case 5:
                    return onFeedDetailPage(prevFragment);
                case 7:
                    return Util.d("");
                case 9:
                    // Code 9 returns here only for fragments 16 or 2; any other fragment breaks
                    // out to the check on pathList[1].
                    if (prevFragment == 16) {
                        return Util.d("");
                    } else if (prevFragment == 2) {
                        return Util.d("");
                    }
                    break;
                case 8:
                    return Util.d("");
                case 17:
                    return onFeedLongDetail(prevFragment);
                case 11:
                    return Util.d("");
                case 1:
                    return Util.d("");
                case 2:
                    return Util.d("");
                case 12:
                    return Util.d("");
                case 13:
                    return Util.d("");
                case 14:
                    return Util.d("");
                case 3:
                    return Util.d("");
                case 18:
                    return Util.d("");
                case 19:
                    return Util.d("");
                // Code 0 always returns: fragment 10 gets its own label, and every other fragment
                // gets the default for this path.
                case 0:
                    if (prevFragment == 10) {
                        return Util.d("");
                    }
                    return Util.d("");
            }
        } else {
            return Util.d("");
        }

        // 结合上一级路径判断来源
        if (pathList.length > 1) {
            int status = pathList[1];
            if (pathList[0] == 10) {
                if (status == 9) {
                    return Util.d("");
                } else if (status == 0) {
                    if (prevFragment == 5) {
                        return Util.d("");
                    } else if (prevFragment == 4) {
                        return Util.d("");
                    }
                }
            } else if (pathList[0] == 15) {
                if (prevFragment == 12) {
                    return Util.d("");
                } else if (prevFragment == 13) {
                    return Util.d("");
                }
            }
        }

        // Final fallback for any combination not matched above, including a single-entry list
        // whose code the switch does not return for.
        return Util.d("");
    }

    public String getCardInfo() {
        String ret = cardInfo;
        cardInfo = null;
        return ret;
    }

    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }

    public String getResultNo() {
        String ret = resultNo;
        resultNo = null;
        return ret;
    }

    public void setResultNo(String resultNo) {
        this.resultNo = resultNo;
    }
}
