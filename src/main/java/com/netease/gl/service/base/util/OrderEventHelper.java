package com.netease.gl.service.base.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.EventbusUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class OrderEventHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile OrderEventHelper instance;
    /**
     * Ids signalled so far; readiness checks only whether an id maps to a non-null entry.
     */
    private Map<String, PreEvent> preEventMap = new ConcurrentHashMap<String, PreEvent>();
    private ConcurrentLinkedQueue<CallEvent> waitCallQueue = new ConcurrentLinkedQueue<CallEvent>();
    public static final String FIRST_INSTALL_CHECK_FINISH        = "first_install_check_finish";
    public static final String HOME_FRAGMENT_INITED              = "HomeFragmentInited";
    public static final String CIRCLE_CONTAINER_FRAGMENT_INITED  = "CIRCLE_CONTAINER_FRAGMENT_INITED";
    public static final String WELCOME_ACTIVITY_NEW_INTENT       = "WelcomeActivityNewIntent";
    public static final String EVENT_HANDLER_REGISTER            = "EventHandlerRegister";
    public static final String CHATROOM_MESSAGE_FRAGMENT_ATTACHED = "ChatroomMessageFragmentAttached";
    public static final String MESSAGE_FRAGMENT_ATTACHED            = "MessageFragmentAttached";
    public static final String AFTER_AUTH_EVENT            = "AFTER_AUTH_EVENT";
    public static final String CIRCLE_TAG_FRAGMENT_INITED            = "CircleTabFragmentInited";
    public static final String CIRCLE_TAG_FRAGMENT_DATA_INITED            = "CircleTabFragmentDataInited";
    public static final String GL_LOG_MANAGER_SEND_USER_INFO = "GLLogManagerSendUserInfo";
    public static final String CIRCLE_CHAT_GROUP_RANK_TAB_ = "CircleChatGroupRankTab_";
    public static final String DISCOVERY_TABS_INIT_EVENT_ID = "discovery_tabs_init_event";
    public static final String DISCOVERY_VIDEO_SQUARE_TABS_INIT_EVENT_ID = "discovery_video_square_tabs_init_event";
    public static final String DISCOVERY_TABS_MARK_ANCHOR_INIT_EVENT = "discovery_tabs_mark_anchor_init_event";
    public static final String GAME_TABS_INIT_EVENT_ID = "game_tabs_init_event";
    public static final String MESSAGE_FRAGMENT_INIT = "message_fragment_init";

    private OrderEventHelper(){

    }

    /**
     * The method is already synchronized, so the inner double-checked block adds no further
     * exclusion; the first caller creates the instance.
     */
    public static synchronized OrderEventHelper  getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 92048, new Class[0], OrderEventHelper.class);
        if(proxyResult.isSupported) {
            return (OrderEventHelper) proxyResult.result;
        }
        if(instance == null) {
            synchronized(OrderEventHelper.class) {
                if(instance == null) {
                    instance = new OrderEventHelper();
                }
            }
        }

        return instance;
    }

    /**
     * With no preId, or a null array, the event is posted immediately, because isReady finds
     * nothing missing.
     */
    public synchronized void toDo(Object event, String... preId) {
        if (PatchProxy.proxy(new Object[]{event, preId}, this, changeQuickRedirect, false, 92049, new Class[]{Object.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        CallEvent callEvent = new CallEvent(event, preId);
        if (callEvent.isReady(preEventMap)) {
            EventbusUtil.post(event);
        } else {
            waitCallQueue.add(callEvent);
        }
    }

    public synchronized void wakeUp(String id) {
        if (!PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 92050, new Class[]{String.class}, Void.TYPE).isSupported) {
            wakeUp(id, true);
        }
    }

    public synchronized void wakeUp(String id, boolean keep) {
        if (PatchProxy.proxy(new Object[]{id, new Byte(keep ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 92051, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PreEvent preEvent = new PreEvent(id);
        // Signalling the same id again overwrites the earlier entry and only rescans the queue.
        preEventMap.put(id, preEvent);
        Iterator<CallEvent> iterator = waitCallQueue.iterator();
        while (iterator.hasNext()) {
            CallEvent callEvent = iterator.next();
            if (callEvent.isReady(preEventMap)) {
                // Removal goes through the iterator, which ConcurrentLinkedQueue supports during
                // traversal.
                iterator.remove();
                EventbusUtil.post(callEvent.getEvent());
            }
        }
        if (!keep) {
            preEventMap.remove(id);
        }
    }

    public class PreEvent {
        final String id;

        public PreEvent(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public class CallEvent {
        private final String[] preEventId;
        private final Object event;
        /**
         * Readiness is latched once reached, so removing an id from the map later never makes this
         * event wait again.
         */
        private AtomicBoolean ready = new AtomicBoolean(false);

        public CallEvent(Object event, String... preEventId) {
            this.preEventId = preEventId;
            this.event = event;
        }

        public Object getEvent() {
            return event;
        }

        public boolean isReady(Map<String, PreEvent> dict) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dict}, this, changeQuickRedirect, false, 92052, new Class[]{Map.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            if (ready.get()) {
                return true;
            }
            // A null id array counts as having no prerequisites.
            if (preEventId != null) {
                for (String id : preEventId) {
                    PreEvent event = dict.get(id);
                    if (event == null) {
                        return false;
                    }
                }
            }
            ready.set(true);
            return true;
        }
    }
}
