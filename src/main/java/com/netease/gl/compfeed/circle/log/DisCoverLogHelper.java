/*
 * Builds analytics event maps from app config entries, teams, users and tip strings, and hands
 * each one to the event tracker from Sdks.serviceLogSdk. Callers reach the methods through the
 * lazily created instance from getInstance, but the tab and topic context lives in static fields,
 * so all callers share one current context. Most logging methods create a fresh
 * IEventTracker.MapBuilder and first add a context entry taken from mHiddenTopic when non-null, or
 * else from mCurrentTab. They then add fields from their arguments and call trackEvent once with
 * the built map. Some methods catch any Exception and only print its stack trace, while the rest
 * let exceptions such as a NullPointerException on a null argument reach the caller.
 */
package com.netease.gl.compfeed.circle.log;

import android.text.TextUtils;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

/**
 * Holds no instance fields, so the single instance only serves as an entry point to methods that
 * read static state.
 */
public class DisCoverLogHelper {
    /**
     * Lazily assigned by getInstance and never reset afterwards.
     */
    private static DisCoverLogHelper INSTANCE;
    /**
     * Fallback context value for the first map entry, used only while mHiddenTopic is null;
     * static, so a value set through any caller applies to every later event.
     */
    private static String mCurrentTab;
    /**
     * Takes priority over mCurrentTab whenever it is non-null, so a non-null value here hides the
     * current tab from every event.
     */
    private static String mHiddenTopic;
    private static boolean hiddenTopicFronUser;

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static DisCoverLogHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (DisCoverLogHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DisCoverLogHelper();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * A null argument clears the tab, so later events get no context entry unless mHiddenTopic is
     * set.
     */
    public void setCurrentTab(String currentTab) {

        mCurrentTab = currentTab;
    }

    public void setHiddenTopicFronUser(boolean hiddenTopic) {

        hiddenTopicFronUser = hiddenTopic;
    }


    /**
     * Unlike the log_ methods, this adds no tab or topic context entry and handles a null config
     * itself instead of relying on the catch.
     */
    public void clkFindVip(AppConfigEntity config, String position, int count) {
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), position);
            // Reports count one-based, so count 0 becomes "1" and count 4 becomes "5";
            // Integer.MAX_VALUE wraps to Integer.MIN_VALUE before conversion.
            builder.put(Util.d(""), String.valueOf(count + 1));
            builder.put(Util.d(""), config == null || TextUtils.isEmpty(config.value) ? "" : config.value);
            builder.put(Util.d(""), config == null || TextUtils.isEmpty(config.name) ? "" : config.name);
            // An empty or missing id falls back to the Util.d value rather than to "", unlike
            // value and name just above.
            builder.put(Util.d(""), config == null || TextUtils.isEmpty(config.id) ? Util.d("") : config.id);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same null-safe handling of config as clkFindVip, with two extra entries describing conlike.
     */
    public void clkHotGroup(AppConfigEntity config, String position, int count, String conlike) {
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), position);
            // TextUtils.isEmpty treats null and "" alike, so both select the first branch here and
            // an empty string on the next line.
            builder.put(Util.d(""), TextUtils.isEmpty(conlike) ? Util.d("") : Util.d(""));
            builder.put(Util.d(""), TextUtils.isEmpty(conlike) ? "" : conlike);
            builder.put(Util.d(""), String.valueOf(count + 1));
            builder.put(Util.d(""), config == null || TextUtils.isEmpty(config.name) ? "" : config.name);
            builder.put(Util.d(""), config == null || TextUtils.isEmpty(config.value) ? "" : config.value);
            builder.put(Util.d(""), config == null || TextUtils.isEmpty(config.id) ? Util.d("") : config.id);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * config is dereferenced without a null check; a null config throws at config.content, the
     * catch prints it, and no event is sent.
     */
    public void log_banner(AppConfigEntity config, int bannerIndex, int count) {
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            String topicName = mHiddenTopic;
            String hiddenName = Util.d("");
            // When both context fields are null the map simply lacks this key; the same three-way
            // choice repeats in every log_ method below.
            if (topicName != null) {
                builder.put(hiddenName, topicName);
            } else {
                if (mCurrentTab != null) {
                    builder.put(hiddenName, mCurrentTab);
                }
            }
            builder.put(Util.d(""), config.content);
            builder.put(Util.d(""), config.type);
            builder.put(Util.d(""), config.getValue());
            builder.put(Util.d(""), config.version);
            // Falls back to "" only when getExt() is null; a non-null ext with a null infotag
            // still puts null.
            builder.put(Util.d(""), config.getExt() == null ? "" : config.getExt().infotag);
            // bannerIndex is reported as given while count is shifted by one, so bannerIndex 0
            // with count 0 yields "0" and "1".
            builder.put(Util.d(""), String.valueOf(bannerIndex));
            builder.put(Util.d(""), String.valueOf(count + 1));
            builder.put(Util.d(""), TextUtils.isEmpty(config.id) ? Util.d("") : config.id);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No try block: a null tool throws NullPointerException at tool.name and reaches the caller
     * before trackEvent runs.
     */
    public void log_game_tool(AppConfigEntity tool, int count) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        String topicName = mHiddenTopic;
        String hiddenName = Util.d("");
        if (topicName != null) {
            builder.put(hiddenName, topicName);
        } else {
            if (mCurrentTab != null) {
                builder.put(hiddenName, mCurrentTab);
            }
        }
        builder.put(Util.d(""), tool.name);
        builder.put(Util.d(""), tool.type);
        builder.put(Util.d(""), tool.getValue());
        builder.put(Util.d(""), TextUtils.isEmpty(tool.id) ? Util.d("") : tool.id);
        builder.put(Util.d(""), String.valueOf(count + 1));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * parentName is optional and added only when non-null, while name is always put, even as null.
     */
    public void log_topic(AppConfigEntity game) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        String topicName = mHiddenTopic;
        String hiddenName = Util.d("");
        if (topicName != null) {
            builder.put(hiddenName, topicName);
        } else {
            if (mCurrentTab != null) {
                builder.put(hiddenName, mCurrentTab);
            }
        }
        if (game.parentName != null) {
            builder.put(Util.d(""), game.parentName);
        }
        builder.put(Util.d(""), game.name);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * game must be non-null; with no try block a null game throws to the caller.
     */
    public void log_visit_history(AppConfigEntity game) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        String topicName = mHiddenTopic;
        String hiddenName = Util.d("");
        if (topicName != null) {
            builder.put(hiddenName, topicName);
        } else {
            if (mCurrentTab != null) {
                builder.put(hiddenName, mCurrentTab);
            }
        }
        builder.put(Util.d(""), game.name);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Wrapped in try, so a null sign is printed and swallowed and nothing is tracked.
     */
    public void log_information(AppConfigEntity sign) {
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            String topicName = mHiddenTopic;
            String hiddenName = Util.d("");
            if (topicName != null) {
                builder.put(hiddenName, topicName);
            } else {
                if (mCurrentTab != null) {
                    builder.put(hiddenName, mCurrentTab);
                }
            }
            builder.put(Util.d(""), sign.content);
            builder.put(Util.d(""), sign.type);
            builder.put(Util.d(""), sign.getValue());
            builder.put(Util.d(""), sign.version);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same fields as the first three of log_information, but without its try block, so failures
     * reach the caller.
     */
    public void log_start_game(AppConfigEntity information) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        String topicName = mHiddenTopic;
        String hiddenName = Util.d("");
        if (topicName != null) {
            builder.put(hiddenName, topicName);
        } else {
            if (mCurrentTab != null) {
                builder.put(hiddenName, mCurrentTab);
            }
        }
        builder.put(Util.d(""), information.content);
        builder.put(Util.d(""), information.type);
        builder.put(Util.d(""), information.getValue());
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Only the context entry and parentName are conditional; layout itself must be non-null, and a
     * failure is caught and printed.
     */
    public void log_rectopic(AppConfigEntity layout, int count, boolean isLoadMore) {
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            String topicName = mHiddenTopic;
            String hiddenName = Util.d("");
            if (topicName != null) {
                builder.put(hiddenName, topicName);
            } else {
                if (mCurrentTab != null) {
                    builder.put(hiddenName, mCurrentTab);
                }
            }
            if (layout.parentName != null) {
                builder.put(Util.d(""), layout.parentName);
            }
            builder.put(Util.d(""), layout.name);
            builder.put(Util.d(""), TextUtils.isEmpty(layout.id) ? Util.d("") : layout.id);
            builder.put(Util.d(""), String.valueOf(count + 1));
            // isLoadMore selects one of two Util.d values for this entry.
            builder.put(Util.d(""), isLoadMore ? Util.d("") : Util.d(""));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * team must be non-null; the id and name go through putWithoutEmpty instead of put, the only
     * such calls in this class.
     */
    public void log_recgroup(Team team) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        String topicName = mHiddenTopic;
        String hiddenName = Util.d("");
        if (topicName != null) {
            builder.put(hiddenName, topicName);
        } else {
            if (mCurrentTab != null) {
                builder.put(hiddenName, mCurrentTab);
            }
        }
        builder.putWithoutEmpty(Util.d(""), team.getId());
        builder.putWithoutEmpty(Util.d(""), team.getName());
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * koolContent and user are both dereferenced without checks; the chained
     * user.getUinfo().getNick() call throws to the caller if any link fails.
     */
    public void log_user(AppConfigEntity koolContent, UserInfo user) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        String topicName = mHiddenTopic;
        String hiddenName = Util.d("");
        if (topicName != null) {
            builder.put(hiddenName, topicName);
        } else {
            if (mCurrentTab != null) {
                builder.put(hiddenName, mCurrentTab);
            }
        }
        if (koolContent.name != null)
            builder.put(Util.d(""), koolContent.name);
        builder.put(Util.d(""), user.getUid());
        builder.put(Util.d(""), user.getUinfo().getNick());
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Sends only the context entry, so with both context fields null the tracked map is empty.
     */
    public void log_topic_more() {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        String topicName = mHiddenTopic;
        String hiddenName = Util.d("");
        if (topicName != null) {
            builder.put(hiddenName, topicName);
        } else {
            if (mCurrentTab != null) {
                builder.put(hiddenName, mCurrentTab);
            }
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Same shape as log_topic_more: context entry only, then trackEvent.
     */
    public void log_group_more() {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        String topicName = mHiddenTopic;
        String hiddenName = Util.d("");
        if (topicName != null) {
            builder.put(hiddenName, topicName);
        } else {
            if (mCurrentTab != null) {
                builder.put(hiddenName, mCurrentTab);
            }
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Same shape as log_topic_more: context entry only, then trackEvent.
     */
    public void log_user_more() {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        String topicName = mHiddenTopic;
        String hiddenName = Util.d("");
        if (topicName != null) {
            builder.put(hiddenName, topicName);
        } else {
            if (mCurrentTab != null) {
                builder.put(hiddenName, mCurrentTab);
            }
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Builds the same fields, in the same order, as log_user; only the event name for trackEvent
     * is produced separately.
     */
    public void log_user_slide(AppConfigEntity koolContent, UserInfo user) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        String topicName = mHiddenTopic;
        String hiddenName = Util.d("");
        if (topicName != null) {
            builder.put(hiddenName, topicName);
        } else {
            if (mCurrentTab != null) {
                builder.put(hiddenName, mCurrentTab);
            }
        }
        if (koolContent.name != null)
            builder.put(Util.d(""), koolContent.name);
        builder.put(Util.d(""), user.getUid());
        builder.put(Util.d(""), user.getUinfo().getNick());
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * tips is put as given, so null or empty text is passed straight into the map.
     */
    public void log_tips(String tips) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        String topicName = mHiddenTopic;
        String hiddenName = Util.d("");
        if (topicName != null) {
            builder.put(hiddenName, topicName);
        } else {
            if (mCurrentTab != null) {
                builder.put(hiddenName, mCurrentTab);
            }
        }
        builder.put(Util.d(""), tips);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }


}
