/*
 * Implements CCLiveLogHelperSdk by forwarding every call, with its arguments in the same order, to
 * the static method of the same name on CCLiveLogHelper. Before forwarding, each method hands its
 * arguments and their types to PatchProxy, and the real logger runs only when no patch supports
 * the call. No method adds, checks or changes a value, so null or empty arguments reach
 * CCLiveLogHelper exactly as received. The only state is the singleton returned by getInstance.
 */
package com.netease.gl.servicecc.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicecc.CCLiveLogHelperSdk;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity;
import com.netease.gl.servicecc.entity.CcLiveCardLogParam;
import com.netease.gl.serviceim.business.cclive.attach.CCLiveAttachment;

public class CCLiveLogHelperSdkImp implements CCLiveLogHelperSdk {
    // Hot-patch hook; when a patch is installed, the proxied calls below are redirected to it
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first getInstance call that no patch intercepts, then returned to every later
     * caller.
     */
    private static CCLiveLogHelperSdkImp sInstance;

    /**
     * A patch-supplied instance is returned as is and is not stored in sInstance.
     */
    public static CCLiveLogHelperSdkImp getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 102108,
                new Class[0], CCLiveLogHelperSdkImp.class);
        if (proxyResult.isSupported) {
            return (CCLiveLogHelperSdkImp) proxyResult.result;
        }
        if (sInstance == null) {
            sInstance = new CCLiveLogHelperSdkImp();
        }
        return sInstance;
    }

    /**
     * Private, so callers must go through getInstance.
     */
    private CCLiveLogHelperSdkImp() {
    }

    @Override
    public void logTopicCCLiveEntry(String topicId, String topicName, String source, String contentId, CCLiveEntity entity, String tabTrackId, String subTab) {
        // The check is inverted: the forward happens only when isSupported is false. The Object
        // array and the Class array list all seven parameters in declaration order, and both must
        // stay aligned with the signature if a parameter is added or moved.
        if (!PatchProxy.proxy(new Object[]{topicId, topicName, source, contentId, entity, tabTrackId, subTab}, this, changeQuickRedirect, false, 102114, new Class[]{String.class, String.class, String.class, String.class, CCLiveEntity.class, String.class, String.class}, void.class).isSupported) {
            CCLiveLogHelper.logTopicCCLiveEntry(topicId, topicName, source, contentId, entity, tabTrackId, subTab);
        }
    }

    @Override
    public void logTeamLiveRemindTips(String action, String source, String trackId, String teamId, String status, CCLiveStatuesEntity statuesEntity) {
        // All six values, including both the status string and statuesEntity, are passed through
        // untouched, and any null handling is left to CCLiveLogHelper.
        if (!PatchProxy.proxy(new Object[]{action, source, trackId, teamId, status, statuesEntity}, this, changeQuickRedirect, false, 102116, new Class[]{String.class, String.class, String.class, String.class, String.class, CCLiveStatuesEntity.class}, void.class).isSupported) {
            CCLiveLogHelper.logTeamLiveRemindTips(action, source, trackId, teamId, status, statuesEntity);
        }
    }

    @Override
    public void logCCLiveEntryUserHomePage(String source, String currentRefer, String targetPageName, CCLiveEntity ccEntity, String tabTrackId) {
        // ccEntity here is the entity-package CCLiveEntity, not the CCLiveAttachment.CCLiveEntity
        // nested type taken by logTeamCCLiveMsg and logForwardTeamLive.
        if (!PatchProxy.proxy(new Object[]{source, currentRefer, targetPageName, ccEntity, tabTrackId}, this, changeQuickRedirect, false, 102115, new Class[]{String.class, String.class, String.class, CCLiveEntity.class, String.class}, void.class).isSupported) {
            CCLiveLogHelper.logCCLiveEntryUserHomePage(source, currentRefer, targetPageName, ccEntity, tabTrackId);
        }
    }

    @Override
    public void logCCCardEvent(String logName, String trackId, String source, CCLiveEntity ccEntity) {
        // logName is passed on unchanged; the event it selects is decided in CCLiveLogHelper, not
        // here.
        if (!PatchProxy.proxy(new Object[]{logName, trackId, source, ccEntity}, this, changeQuickRedirect, false, 102119, new Class[]{String.class, String.class, String.class, CCLiveEntity.class}, void.class).isSupported) {
            CCLiveLogHelper.logCCCardEvent(logName, trackId, source, ccEntity);
        }
    }

    @Override
    public void logCCLiveHandler(String action, String source, CCLiveEntity ccEntity, String trackId, String status) {
        // The parameter order, with the entity before trackId and status, is kept in both the
        // proxy arrays and the forwarded call.
        if (!PatchProxy.proxy(new Object[]{action, source, ccEntity, trackId, status}, this, changeQuickRedirect, false, 102120, new Class[]{String.class, String.class, CCLiveEntity.class, String.class, String.class}, void.class).isSupported) {
            CCLiveLogHelper.logCCLiveHandler(action, source, ccEntity, trackId, status);
        }
    }

    @Override
    public void logCCLiveNotice(String action, String source, boolean isLiving, String teamId, String roomId, String channelId, String trackId, String status) {
        // isLiving is the only primitive in this class. It is boxed as a Byte, so true becomes 1
        // and false becomes 0, while the Class array keeps boolean.class, and the forwarded call
        // receives the original boolean.
        if (!PatchProxy.proxy(new Object[]{action, source, new Byte(isLiving ? (byte) 1 : (byte) 0), teamId, roomId, channelId, trackId, status}, this, changeQuickRedirect, false, 102118, new Class[]{String.class, String.class, boolean.class, String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
            CCLiveLogHelper.logCCLiveNotice(action, source, isLiving, teamId, roomId, channelId, trackId, status);
        }
    }

    @Override
    public void logTeamCCLiveMsg(String action, String source, CCLiveAttachment.CCLiveEntity ccLiveEntity, String emotionId, String emotionName, String status, String wait) {
        // The Class array names the nested CCLiveAttachment.CCLiveEntity, which must match the
        // declared parameter type if the proxy is to describe this method correctly.
        if (!PatchProxy.proxy(new Object[]{action, source, ccLiveEntity, emotionId, emotionName, status, wait}, this, changeQuickRedirect, false, 102117, new Class[]{String.class, String.class, CCLiveAttachment.CCLiveEntity.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
            CCLiveLogHelper.logTeamCCLiveMsg(action, source, ccLiveEntity, emotionId, emotionName, status, wait);
        }
    }

    @Override
    public void logClkPushLiveOption(String action, String trackId) {
        // Two-string calls like this one share one shape, action then trackId, and swapping the
        // two would go unnoticed at compile time because both are String.
        if (!PatchProxy.proxy(new Object[]{action, trackId}, this, changeQuickRedirect, false, 102122, new Class[]{String.class, String.class}, void.class).isSupported) {
            CCLiveLogHelper.logClkPushLiveOption(action, trackId);
        }
    }

    @Override
    public void logClkCcvideoSwitch(String action, String trackId) {
        // Same action-then-trackId shape as logClkPushLiveOption, forwarded without change.
        if (!PatchProxy.proxy(new Object[]{action, trackId}, this, changeQuickRedirect, false, 102121, new Class[]{String.class, String.class}, void.class).isSupported) {
            CCLiveLogHelper.logClkCcvideoSwitch(action, trackId);
        }
    }

    @Override
    public void logForwardTeamLive(String targetPageName, String sourcePageName, CCLiveAttachment.CCLiveEntity ccEntity, String eventId) {
        // Target page comes before source page in the arrays and in the forward, and both are
        // plain strings, so their order has to be kept by hand.
        if (!PatchProxy.proxy(new Object[]{targetPageName, sourcePageName, ccEntity, eventId}, this, changeQuickRedirect, false, 102123, new Class[]{String.class, String.class, CCLiveAttachment.CCLiveEntity.class, String.class}, void.class).isSupported) {
            CCLiveLogHelper.logForwardTeamLive(targetPageName, sourcePageName, ccEntity, eventId);
        }
    }

    @Override
    public void clk_ccvideo_house(String source, CCLiveEntity entity) {
        // The snake_case name matches the interface method and the static on CCLiveLogHelper, and
        // the forward uses that exact name.
        if (!PatchProxy.proxy(new Object[]{source, entity}, this, changeQuickRedirect, false, 102125, new Class[]{String.class, CCLiveEntity.class}, void.class).isSupported) {
            CCLiveLogHelper.clk_ccvideo_house(source, entity);
        }
    }

    @Override
    public void expose_ccvideo_house(String source, CCLiveEntity entity) {
        // Pairs with clk_ccvideo_house and takes the same source and entity, forwarded in the same
        // order.
        if (!PatchProxy.proxy(new Object[]{source, entity}, this, changeQuickRedirect, false, 102124, new Class[]{String.class, CCLiveEntity.class}, void.class).isSupported) {
            CCLiveLogHelper.expose_ccvideo_house(source, entity);
        }
    }

    @Override
    public void clk_cc_live_entrance(String action, String trackId) {
        // Forwards action and trackId to the identically named static, matching
        // exposure_cc_live_entrance below.
        if (!PatchProxy.proxy(new Object[]{action, trackId}, this, changeQuickRedirect, false, 102127, new Class[]{String.class, String.class}, void.class).isSupported) {
            CCLiveLogHelper.clk_cc_live_entrance(action, trackId);
        }
    }

    @Override
    public void exposure_cc_live_entrance(String action, String trackId) {
        // Same two arguments and order as clk_cc_live_entrance.
        if (!PatchProxy.proxy(new Object[]{action, trackId}, this, changeQuickRedirect, false, 102126, new Class[]{String.class, String.class}, void.class).isSupported) {
            CCLiveLogHelper.exposure_cc_live_entrance(action, trackId);
        }
    }

    @Override
    public void clk_follow_vip(String status, String followName, String trackId, String roomId) {
        // Four strings in a row, status, followName, trackId and roomId; their positions are the
        // only thing that tells them apart.
        if (!PatchProxy.proxy(new Object[]{status, followName, trackId, roomId}, this, changeQuickRedirect, false, 102129, new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            CCLiveLogHelper.clk_follow_vip(status, followName, trackId, roomId);
        }
    }

    @Override
    public void exp_video_status(String videoName, String status, String trackId) {
        // Forwards the video name, status and track id in that order.
        if (!PatchProxy.proxy(new Object[]{videoName, status, trackId}, this, changeQuickRedirect, false, 102130, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            CCLiveLogHelper.exp_video_status(videoName, status, trackId);
        }
    }

    @Override
    public void exposure_follow_vip(String status, String followName, String trackId, String roomId) {
        // Same four-string order as clk_follow_vip, which it pairs with.
        if (!PatchProxy.proxy(new Object[]{status, followName, trackId, roomId}, this, changeQuickRedirect, false, 102128, new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            CCLiveLogHelper.exposure_follow_vip(status, followName, trackId, roomId);
        }
    }

    @Override
    public void logCcvideoLive(String source, String trackId, CCLiveEntity entity) {
        // Note the order source, trackId, entity, which differs from methods that put the entity
        // before trackId.
        if (!PatchProxy.proxy(new Object[]{source, trackId, entity}, this, changeQuickRedirect, false, 102111, new Class[]{String.class, String.class, CCLiveEntity.class}, void.class).isSupported) {
            CCLiveLogHelper.logCcvideoLive(source, trackId, entity);
        }
    }

    @Override
    public void logExposeCcvideoCard(CcLiveCardLogParam ccLiveCardLogParam) {
        // The whole parameter object is forwarded as one argument, so any field checks happen
        // inside CCLiveLogHelper.
        if (!PatchProxy.proxy(new Object[]{ccLiveCardLogParam}, this, changeQuickRedirect, false, 102109, new Class[]{CcLiveCardLogParam.class}, void.class).isSupported) {
            CCLiveLogHelper.logExposeCcvideoCard(ccLiveCardLogParam);
        }
    }

    @Override
    public void logClkCcvideoCard(CcLiveCardLogParam ccLiveCardLogParam) {
        // Click counterpart of logExposeCcvideoCard, with the same single parameter object.
        if (!PatchProxy.proxy(new Object[]{ccLiveCardLogParam}, this, changeQuickRedirect, false, 102110, new Class[]{CcLiveCardLogParam.class}, void.class).isSupported) {
            CCLiveLogHelper.logClkCcvideoCard(ccLiveCardLogParam);
        }
    }

    @Override
    public void logMediaStreamHeadLive(String logName, String trackId, String streamSponsorId, CCLiveEntity ccLiveEntity, String broadcastId, String source) {
        // Six arguments with source last, carried in that order through both proxy arrays and the
        // forward.
        if (!PatchProxy.proxy(new Object[]{logName, trackId, streamSponsorId, ccLiveEntity, broadcastId, source}, this, changeQuickRedirect, false, 102112, new Class[]{String.class, String.class, String.class, CCLiveEntity.class, String.class, String.class}, void.class).isSupported) {
            CCLiveLogHelper.logMediaStreamHeadLive(logName, trackId, streamSponsorId, ccLiveEntity, broadcastId, source);
        }
    }

    @Override
    public void logFeedCCLiveEntry(String source, String contentId, String triggerType, String circleType, CCLiveEntity entity, String tabTrackId, String circleTabName, String subTab) {
        // Eight arguments, the longest signature here. tabTrackId sits between entity and
        // circleTabName, and all of them are strings except the entity, so the order must be kept
        // carefully when editing.
        if (!PatchProxy.proxy(new Object[]{source, contentId, triggerType, circleType, entity, tabTrackId, circleTabName, subTab}, this, changeQuickRedirect, false, 102113, new Class[]{String.class, String.class, String.class, String.class, CCLiveEntity.class, String.class, String.class, String.class}, void.class).isSupported) {
            CCLiveLogHelper.logFeedCCLiveEntry(source, contentId, triggerType, circleType, entity, tabTrackId, circleTabName, subTab);
        }
    }
}
