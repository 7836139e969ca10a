/*
 * Groups items into sessions and keeps both the sessions and the items inside them in order. add
 * asks belongToSession for a session id, finds or creates the matching session, inserts a new
 * session by compareSession, then inserts the item by compareData. Subclasses override these three
 * hooks; the defaults here give no id and treat everything as equal. addWithComparator does the
 * sorted insertion at both levels. filter copies the items that pass a Filter into another
 * Sessions, one session at a time. Methods first consult PatchProxy.proxy and return a patched
 * result when it reports isSupported.
 */
package com.netease.gl.service.base.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Sessions<T> extends SessionsBase<T> {

    /**
     * Lists shorter than this are scanned linearly in addWithComparator. From this size on, the
     * insertion point comes from a binary search.
     */
    private static final int BINARY_SEARCH_THRESHOLD = 10;
    /**
     * Id given to items whose belongToSession returns null.
     */
    public static final String SESSION_UNKNOWN = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The default gives no id, so add files every item under SESSION_UNKNOWN.
     */
    public String belongToSession(T data) {
        return null;
    }

    /**
     * The default treats all items as equal, so items keep their arrival order only while a
     * session holds fewer than BINARY_SEARCH_THRESHOLD of them.
     */
    public int compareData(T data1, T data2) {
        return 0;
    }

    public int compareSession(String session1, String session2) {
        return 0;
    }

    public static class Session<T> extends SessionBase<T> {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds the items in session order. filter adds these same Item objects to another session
         * rather than creating new ones.
         */
        protected final List<Item<T>> items = new ArrayList();

        public Session(String id) {
            super(id);
        }

        @Override
        public List<? extends Item<T>> items() {
            return items;
        }

        public void add(T data) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 88723, new Class[]{Object.class}, Void.TYPE);
            if (!result.isSupported) {
                items.add(new Item(data));
            }
        }

        /**
         * Appends each item whose data passes the filter to dst, keeping this session's order.
         * dst's own add is bypassed, so nothing is re-sorted.
         */
        public final void filter(Session<T> dst, Filter<T> filter) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{dst, filter}, this, changeQuickRedirect, false, 88724, new Class[]{Session.class, Filter.class}, Void.TYPE);
            if (!result.isSupported) {
                for (Item<T> item : items) {
                    if (filter.filter(item.data)) {
                        dst.items.add(item);
                    }
                }
            }
        }
    }

    /**
     * A session that keeps its items sorted by acting as its own comparator over compareData.
     */
    public static abstract class OrderedSession<T> extends Session<T> implements Comparator<SessionBase.Item<T>> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public OrderedSession(String id) {
            super(id);
        }

        @Override
        public final void add(T data) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 88721, new Class[]{Object.class}, Void.TYPE);
            if (!result.isSupported) {
                // The items list must already be sorted by compare for the chosen position to be
                // right.
                Sessions.addWithComparator(this, items, new Item(data));
            }
        }

        public int compare(Item<T> o1, Item<T> o2) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 88720, new Class[]{SessionBase.Item.class, SessionBase.Item.class}, Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            } else {
                return compareData(o1.data, o2.data);
            }
        }

        public abstract int compareData(T t, T t1);
    }

    /**
     * Inserts add into a list already sorted by comparator. For example, with [A, C, E] and D: A
     * and C compare at or below D and E compares above it, so D goes to index 2, giving [A, C, D,
     * E].
     */
    private static <T> void addWithComparator(Comparator<T> comparator, List<T> list, T add) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{comparator, list, add}, null, changeQuickRedirect, true, 88713, new Class[]{Comparator.class, List.class, Object.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (list.size() < BINARY_SEARCH_THRESHOLD) {
            for (int i = 0; i < list.size(); i++) {
                // The test is strictly greater, so an element equal to add stays ahead of it and
                // equal elements keep their arrival order.
                if (comparator.compare(list.get(i), add) > 0) {
                    list.add(i, add);
                    return;
                }
            }
            list.add(add);
            return;
        }
        // On a match, add goes at the found index, ahead of that equal element. Which equal
        // element binarySearch finds is not fixed, so ties may not keep their arrival order.
        int result = Collections.binarySearch(list, add, comparator);
        // For example, a miss that returns -4 converts to insertion point 3.
        if (result < 0) {
            // index = -(insertPoint + 1)
            // insertPoint = -index - 1
            result = -result - 1;
        }
        // An insertion point equal to the size means add sorts after every element, so it is
        // appended.
        if (result >= list.size()) {
            list.add(add);
            return;
        } else {
            list.add(result, add);
        }
    }

    /**
     * Sessions are kept in compareSession order by add. filter appends to a destination's list
     * without sorting.
     */
    private final List<Session<T>> sessions = new ArrayList<Session<T>>();

    public final void add(T data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 88712, new Class[]{Object.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        } else if (data == null) {
            return;
        } else {
            String sessionId = belongToSession(data);
            if (sessionId == null) {
                sessionId = Sessions.SESSION_UNKNOWN;
            }
            Session<T> session = null;
            // Linear search by id. Each id maps to at most one session, because a new session is
            // created only when none matches.
            for (Session<T> ss : sessions) {
                if (ss.getId().equals(sessionId)) {
                    session = ss;
                    break;
                }
            }
            if (session == null) {
                session = new OrderedSession<T>(sessionId) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public int compareData(T data1, T data2) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{data1, data2}, this, changeQuickRedirect, false, 88717, new Class[]{Object.class, Object.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return ((Integer) result.result).intValue();
                        } else {
                            return Sessions.this.compareData(data1, data2);
                        }
                    }

                    @Override
                    int getCount() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88718, new Class[0], Integer.TYPE);
                        if (result.isSupported) {
                            return ((Integer) result.result).intValue();
                        } else {
                            int count = super.getCount();
                            // When the session title is ignored, the count is one less than
                            // SessionBase reports, and getItem indexes items directly from 0.
                            if (Sessions.this.isIgnoreSessionTitle()) {
                                return count - 1;
                            }
                            return count;
                        }
                    }

                    @Override
                    Item<T> getItem(int pos) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 88719, new Class[]{Integer.TYPE}, SessionBase.Item.class);
                        if (result.isSupported) {
                            return (Item) result.result;
                        } else {
                            // With the title ignored, position 0 is the first item; otherwise
                            // SessionBase decides how positions map to items.
                            if (Sessions.this.isIgnoreSessionTitle()) {
                                return items().get(pos);
                            } else {
                                return super.getItem(pos);
                            }
                        }
                    }
                };
                // The session is placed in the sorted list before its first data is added, which
                // works because sessionComparator reads only the ids.
                addWithComparator(sessionComparator, sessions, session);
            }
            session.add(data);
        }
    }

    /**
     * Builds plain Session copies, so these sessions lack the ordered insertion and title handling
     * of sessions made by add. A later dst.add for an existing id therefore appends unsorted.
     */
    public final void filter(Sessions<T> dst, Filter<T> filter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dst, filter}, this, changeQuickRedirect, false, 88709, new Class[]{Sessions.class, Filter.class}, Void.TYPE);
        if (!result.isSupported) {
            for (Session<T> ss : sessions) {
                Session<T> newSs = new Session<T>(ss.getId());
                ss.filter(newSs, filter);
                // Sessions that the filter leaves empty are not added to dst.
                if (newSs.items.size() > 0) {
                    // Appends in this object's session order without any comparison, so dst stays
                    // ordered only if it starts empty.
                    dst.sessions.add(newSs);
                }
            }
        }
    }

    @Override
    public SessionBase<T> getSession(int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 88711, new Class[]{Integer.TYPE}, SessionBase.class);
        if (result.isSupported) {
            return (SessionBase) result.result;
        } else {
            return sessions.get(pos);
        }
    }

    @Override
    public int getSessionCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88710, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return sessions.size();
        }
    }

    /**
     * A raw Comparator: the Object overload casts and forwards to the typed one, which compares
     * session ids through compareSession.
     */
    private final Comparator<Session<T>> sessionComparator = new Comparator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int compare(Session<T> o1, Session<T> o2) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 88715, new Class[]{Session.class, Session.class}, Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            } else {
                return compareSession(o1.getId(), o2.getId());
            }
        }

        @Override
        public int compare(Object o1, Object o2) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 88716, new Class[]{Object.class, Object.class}, Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            } else {
                return compare((Session) o1, (Session) o2);
            }
        }
    };
}
