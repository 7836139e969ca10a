/*
 * Maps the current screen state to a visit-location label for topic-enter and feed-detail-enter
 * logs. setCurrentActivityType moves the previous value into lastActivityType, and
 * clearActivityType resets both to -1. When no activity type is set (-1), the fragment type from
 * setCurrentFragmentType decides instead. getTopicEnterLogVisitLocation first returns, and clears,
 * a one-shot override set by setDirectReturnType. All of this state lives in the one instance from
 * getInstance, whose creation alone goes through PatchProxy.
 */
package com.netease.gl.servicefeed.feed.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class TopicEnterLogHolder implements ITopicEnterLogHolder {

    private static ITopicEnterLogHolder INSTANCE;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 means no activity type is set; this holds at start and after clearActivityType.
     */
    private int currentActivityType = -1;
    private int lastActivityType = -1;
    /**
     * Defaults to 0, so until a fragment type is set the fragment-0 branches apply.
     */
    private int currentFragmentType;
    private String directReturnType = null;

    public TopicEnterLogHolder() {
    }

    public static ITopicEnterLogHolder getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 104370, new Class[0], ITopicEnterLogHolder.class);
        if (proxyResult.isSupported) {
            return (ITopicEnterLogHolder) proxyResult.result;
        }
        if (INSTANCE == null) {
            synchronized (TopicEnterLogHolder.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TopicEnterLogHolder();
                }
            }
        }

        return INSTANCE;
    }

    public String getTopicEnterLogVisitLocation() {
        if (this.directReturnType != null) {
            String tmpStr = this.directReturnType;
            // Cleared before returning so the override serves one call: after
            // setDirectReturnType(s), the first call returns s and the next computes a label.
            this.directReturnType = null;
            return tmpStr;
        } else {
            int nType = this.currentActivityType;
            // Default label kept when no branch below matches, e.g. activity type 9.
            String visitLocation = Util.d("");
            // With no current activity, the fragment type picks among 0, 1, 14 and 15; any other
            // fragment type keeps the default.
            if (nType == -1) {
                nType = this.currentFragmentType;
                if (nType == 0) {
                    visitLocation = Util.d("");
                } else if (nType == 1) {
                    visitLocation = Util.d("");
                } else if (nType == 14) {
                    visitLocation = Util.d("");
                } else if (nType == 15) {
                    visitLocation = Util.d("");
                }
            } else if (nType == 5) {
                nType = this.lastActivityType;
                if (nType == 4) {
                    visitLocation = Util.d("");
                } else if (nType == 6) {
                    visitLocation = Util.d("");
                } else if (nType == 1) {
                    visitLocation = Util.d("");
                } else if (nType == 2) {
                    visitLocation = Util.d("");
                } else if (nType == 3) {
                    visitLocation = Util.d("");
                } else {
                    nType = this.currentFragmentType;
                    if (nType == 0) {
                        visitLocation = Util.d("");
                    } else if (nType == 1) {
                        visitLocation = Util.d("");
                    } else {
                        visitLocation = Util.d("");
                    }
                }
            } else if (nType == 4) {
                visitLocation = Util.d("");
            } else if (nType == 6) {
                visitLocation = Util.d("");
            } else if (nType == 7) {
                visitLocation = Util.d("");
            } else if (nType == 8) {
                visitLocation = Util.d("");
            }

            return visitLocation;
        }
    }

    /**
     * Uses the same activity-then-fragment fallback but ignores the one-shot override and
     * lastActivityType, mapping only activity types 1–4 and 18 and fragment types 0 and 1.
     */
    public String getFeedDetailEnterLogVisitLocation() {
        int nType = this.currentActivityType;
        String visitLocation = Util.d("");
        if (nType == -1) {
            nType = this.currentFragmentType;
            if (nType == 0) {
                visitLocation = Util.d("");
            } else if (nType == 1) {
                visitLocation = Util.d("");
            }
        } else if (nType == 1) {
            visitLocation = Util.d("");
        } else if (nType == 2) {
            visitLocation = Util.d("");
        } else if (nType == 3) {
            visitLocation = Util.d("");
        } else if (nType == 4) {
            visitLocation = Util.d("");
        } else if (nType == 18) {
            visitLocation = Util.d("");
        }

        return visitLocation;
    }

    public int getCurrentFragmentType() {
        return this.currentFragmentType;
    }

    public void setCurrentFragmentType(int currentFragmentType) {
        this.currentFragmentType = currentFragmentType;
    }

    public int getCurrentActivityType() {
        return this.currentActivityType;
    }

    public void setCurrentActivityType(int activityType) {
        // The old current value must move to last before it is overwritten; setting the same type
        // twice makes last equal current.
        this.lastActivityType = this.currentActivityType;
        this.currentActivityType = activityType;
    }

    /**
     * The fragment type is left as it was, so the -1 branches still see the last fragment set.
     */
    public void clearActivityType() {
        this.currentActivityType = -1;
        this.lastActivityType = -1;
    }

    public void setDirectReturnType(String returnType) {
        this.directReturnType = returnType;
    }
}
