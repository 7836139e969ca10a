/*
 * Turns topic-related user actions into events sent through the service log SDK's event tracker.
 * Each method first offers the call to the patch redirect. If the redirect does not take it, the
 * method gathers its arguments into a HashMap, an IEventTracker.MapBuilder or inline name and
 * value attributes, then sends one event. Event and attribute names come from Util.d, and int
 * arguments are turned into text with String.valueOf.
 */
package com.netease.gl.compfeed.feed.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicefeed.feed.db.entity.FeedStickyEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class TopicLogger {
    public static final String ID_CKL2_TOPIC_SORT= "clk2_topic_sort";
    public static final String SORT_NAME= "sort_name";
    public static final String ID_CLk2_TOPIC_FOCUSs= "clk2_topic_focus";
    public static final String FOCUS_TYPE= "focus_type";
    public static final String TOPIC_NAME= "topic_name";
    public static final String TOPIC_ID= "topic_id";

    public static final String VISIT_LOCATION= "visit_location";
    public static final String TOPIC_TYPE= "topic_type";
    public static final String ID_CLK2_TOPIC_FOCUS_CONFIRM= "clk2_topic_focus_confirm";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void log_clk2_topic_sort(String sortName, int sort_type) {
        // A supported result from the patch redirect ends the call here, before anything is
        // tracked. The same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{sortName, sort_type}, null, changeQuickRedirect, true, 51384, new Class[]{String.class, int.class}, void.class).isSupported) {
            return;
        }
        IEventTracker eventTracker = Sdks.serviceLogSdk.eventTracker();
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), sortName);
        // The map holds String values, so sort_type is sent as text, for example 3 as "3".
        map.put(Util.d(""), String.valueOf(sort_type));
        eventTracker.trackEvent(Util.d(""), map);
    }

    public static void log_clk2_topic_focus(String pageSource,int sort_type, int position, String topicId, String type) {
        if (PatchProxy.proxy(new Object[]{pageSource,sort_type, position,topicId, type}, null, changeQuickRedirect, true, 51385, new Class[]{String.class,int.class, int.class, String.class,String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker eventTracker = Sdks.serviceLogSdk.eventTracker();
        Map<String, String> map = new HashMap<>();
        // Five entries are put under Util.d names. If two of those names were equal, the later put
        // would replace the earlier one in the HashMap.
        map.put(Util.d(""), pageSource);
        map.put(Util.d(""), String.valueOf(sort_type));
        map.put(Util.d(""), String.valueOf(position));
        map.put(Util.d(""), topicId);
        map.put(Util.d(""), type);
        eventTracker.trackEvent(Util.d(""), map);
    }

    public static void log_clk2_topic_focus_confirm(String pageSource) {
        if (PatchProxy.proxy(new Object[]{pageSource}, null, changeQuickRedirect, true, 51386, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker eventTracker = Sdks.serviceLogSdk.eventTracker();
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), pageSource);
        eventTracker.trackEvent(Util.d(""), map);
    }

    public static void log_topic_unfold(TopicEntity topic){
        if (PatchProxy.proxy(new Object[]{topic}, null, changeQuickRedirect, true, 51387, new Class[]{TopicEntity.class}, void.class).isSupported) {
            return;
        }
        // A null topic logs nothing rather than failing on the field reads below.
        if(topic==null){
            return;
        }
        IEventTracker eventTracker = Sdks.serviceLogSdk.eventTracker();
        eventTracker.trackEventWithAttributes(Util.d(""),Util.d(""),topic.topicName,Util.d(""),topic.id);
    }

    public static void log_topic_tab(TopicEntity topic,boolean focus,int position){
        if (PatchProxy.proxy(new Object[]{topic,(byte) (focus ? 1 : 0),position}, null, changeQuickRedirect, true, 51388, new Class[]{TopicEntity.class, boolean.class, int.class}, void.class).isSupported) {
            return;
        }
        IEventTracker eventTracker = Sdks.serviceLogSdk.eventTracker();
        IEventTracker.MapBuilder builder=new IEventTracker.MapBuilder();
        String name=Util.d("");
        // Position 1 and position 2 each attach a different localized string under the same name.
        // Any other position adds no entry for that name.
        if(position==1){
            builder.put(name, ContextProvider.getGlobalContext().getString(R.string.main_topic_logger_selected));
        }else if(position==2){
            builder.put(name, ContextProvider.getGlobalContext().getString(R.string.main_topic_logger_square));
        }
        // The focus flag is sent as one of two Util.d results, never as the boolean itself.
        String isFocus=focus? Util.d(""): Util.d("");
        builder.put(Util.d(""),isFocus);
        // Unlike log_topic_unfold, this method reads topic fields with no null check, so callers
        // must pass a non-null topic.
        builder.put(Util.d(""),topic.topicName);
        builder.put(Util.d(""),topic.id);
        eventTracker.trackEvent(Util.d(""), builder.build());
    }

    public static void log_topic_post(){
        if (PatchProxy.proxy(new Object[]{}, null,
                changeQuickRedirect, true, 51389, new Class[]{}, void.class).isSupported) {
            return;
        }
        IEventTracker eventTracker = Sdks.serviceLogSdk.eventTracker();
        // This event carries only its name and no attributes, as does topicModuleExposure below.
        eventTracker.trackEvent(Util.d(""));
    }

    public static void topicModuleExposure(){
        if (PatchProxy.proxy(new Object[]{}, null,
                changeQuickRedirect, true, 51390, new Class[]{}, void.class).isSupported) {
            return;
        }
        IEventTracker eventTracker = Sdks.serviceLogSdk.eventTracker();
        eventTracker.trackEvent(Util.d(""));
    }

    /**
     *
     * @param topic 置顶的话题对象
     * @param sticky 置顶对象。
     */
    public static void logTopicTopping(TopicEntity topic,FeedStickyEntity sticky, int sourceType, int communityIndex){
        if (PatchProxy.proxy(new Object[]{topic,sticky,sourceType,communityIndex}, null,
                changeQuickRedirect, true, 51391, new Class[]{TopicEntity.class, FeedStickyEntity.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Both topic and sticky are read below, so either one being null ends the call with no
        // event.
        if(topic==null || sticky==null){
            return;
        }
        IEventTracker eventTracker = Sdks.serviceLogSdk.eventTracker();
        IEventTracker.MapBuilder builder=new IEventTracker.MapBuilder();
        String name=Util.d("");
        builder.put(name, topic.topicName);
        builder.put(Util.d(""),topic.id);
        builder.put(Util.d(""),Util.d(""));
        // sticky.value is supplied twice, once under each of two Util.d names.
        builder.put(Util.d(""),sticky.value);
        builder.put(Util.d(""),sticky.value);
        builder.put(Util.d(""), String.valueOf(sourceType));
        // communityIndex is shifted by one before sending, so index 0 is reported as "1".
        builder.put(Util.d(""), String.valueOf(communityIndex+1));
        builder.put(Util.d(""),sticky.desc);
        builder.put(Util.d(""),Util.d(""));
        // The builder's contents go out as one event. Nothing is sent if the patch redirect or the
        // null guard ended the call earlier.
        eventTracker.trackEvent(Util.d(""), builder.build());
    }


}
