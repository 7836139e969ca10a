/*
 * Models a list split into sessions, each a group of items under an id, and maps one flat position
 * to either a header slot or an item. Subclasses supply sessions through getSession and
 * getSessionCount. Each public position lookup passes its position to one of four Walker
 * instances. walk finds the owning session and the offset inside it, and visitSession turns that
 * into a header flag, a header id, a session id or an item. Each non-empty session spans its item
 * count plus one positions, the first being its header, and empty sessions span none.
 */
package com.netease.gl.service.base.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public abstract class SessionsBase<T> {
    /**
     * Read by every PatchProxy.isSupport check in this class; when that check reports a redirect,
     * the method returns what PatchProxy.accessDispatch gives and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Decides for each item whether flatten(list, filter) keeps it: true appends the item's data
     * and false drops it.
     */
    public interface Filter<T> {
        boolean filter(T item);
    }

    /**
     * The index here counts sessions, not flat positions, and runs from 0 to getSessionCount()
     * minus one.
     */
    public abstract SessionBase<T> getSession(int section);

    public abstract int getSessionCount();

    /**
     * Builds a new list with the data of every item, session by session and in item order; header
     * slots add nothing, so with no items the list is empty.
     */
    public final List<T> flatten() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 88731, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 88731, new Class[0], List.class);
        }
        List<T> list = new ArrayList<>();
        for (int i = 0; i < getSessionCount(); i++) {
            SessionBase<T> session = getSession(i);
            session.flatten(list);
        }
        return list;
    }

    /**
     * Appends to the caller's list instead of returning a new one, so entries already there stay
     * first; a null filter throws NullPointerException once a session with items is reached.
     */
    public final void flatten(List<T> list, Filter<T> filter) {
        if (PatchProxy.isSupport(new Object[]{list, filter}, this, changeQuickRedirect, false, 88732, new Class[]{List.class, Filter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, filter}, this, changeQuickRedirect, false, 88732, new Class[]{List.class, Filter.class}, Void.TYPE);
            return;
        }
        for (int i = 0; i < getSessionCount(); i++) {
            SessionBase<T> session = getSession(i);
            session.flatten(list, filter);
        }
    }

    /**
     * Set through setIgnoreSessionTitle; on its own it has no effect, since isIgnoreSessionTitle
     * also requires ignoreSessionTitleEnable.
     */
    private boolean ignoreSessionTitle;

    public boolean ignoreSessionTitleEnable;

    public void setIgnoreSessionTitle(boolean ignore) {
        ignoreSessionTitle = ignore;
    }

    public void setIgnoreSessionTitleEnable(boolean ignoreSessionTitleEnable) {
        this.ignoreSessionTitleEnable = ignoreSessionTitleEnable;
    }

    public boolean isIgnoreSessionTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 88725, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 88725, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Titles are hidden only when the enable flag is on and either hiding was asked for or
        // there are fewer than two sessions. Example: enable on, ignore off and one session gives
        // true; enable off gives false whatever else holds.
        return ignoreSessionTitleEnable && (ignoreSessionTitle || getSessionCount() < 2);
    }

    /**
     * Sums SessionBase.getCount, so the total includes one header slot per non-empty session: two
     * sessions with 2 and 1 items give 3 + 2 = 5.
     */
    public final int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 88726, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 88726, new Class[0], Integer.TYPE)).intValue();
        }
        int count = 0;
        for (int i = 0; i < getSessionCount(); i++) {
            SessionBase<T> session = getSession(i);
            count += session.getCount();
        }
        return count;
    }

    /**
     * Returns the id of the session whose header sits at pos; a pos that lands on an item slot
     * makes headerAt throw IndexOutOfBoundsException.
     */
    public final String getSessionHeader(int pos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 88728, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 88728, new Class[]{Integer.TYPE}, String.class);
        }
        return getSessionHeader.walk(pos);
    }

    /**
     * Unlike getSessionHeader, accepts header and item slots alike and returns the id of whichever
     * session owns pos.
     */
    public final String getSessionAt(int pos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 88729, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 88729, new Class[]{Integer.TYPE}, String.class);
        }
        return getSessionAt.walk(pos);
    }

    /**
     * Returns the data of the item at flat position pos; negative or past-the-end positions throw
     * IndexOutOfBoundsException from walk.
     */
    public final T getItem(int pos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 88730, new Class[]{Integer.TYPE}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 88730, new Class[]{Integer.TYPE}, Object.class);
        }
        return getItem.walk(pos);
    }

    /**
     * True only at offset 0 of a session and only while titles are not ignored; an out-of-range
     * pos still throws from walk.
     */
    public boolean isSessionHeader(int pos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 88727, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 88727, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return isSessionHeader.walk(pos);
    }

    /**
     * Returns the flat position of the named session's header, the sum of the counts of the
     * sessions before it. With sessions A (2 items, count 3), B (empty) and C, asking for C gives
     * 3. A null id, an unknown id or an empty matching session gives -1, and with duplicate ids
     * the first match decides.
     */
    public final int getSessionIndex(String id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, false, 88733, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, false, 88733, new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        if (id == null) {
            return -1;
        }
        int offset = 0;
        for (int i = 0; i < getSessionCount(); i++) {
            SessionBase<T> session = getSession(i);
            if (id.equals(session.getId())) {
                // An empty session occupies no positions, so it has no header position to return.
                return session.getCount() == 0 ? -1 : offset;
            }
            offset += session.getCount();
        }
        return -1;
    }

    /**
     * The pos passed to visitSession is the offset inside the owning session, where 0 is its
     * header slot.
     */
    private final Walker<Boolean> isSessionHeader = new Walker<Boolean>() {

        @Override
        Boolean visitSession(SessionBase<T> session, int pos) {
            if (PatchProxy.isSupport(new Object[]{session, new Integer(pos)}, this, changeQuickRedirect, false, 88735, new Class[]{SessionBase.class, Integer.TYPE}, Object.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{session, new Integer(pos)}, this, changeQuickRedirect, false, 88735, new Class[]{SessionBase.class, Integer.TYPE}, Object.class);
            }
            return isHeaderAt(session, pos);
        }

        Boolean isHeaderAt(SessionBase<T> session, int pos) {
            return PatchProxy.isSupport(new Object[]{session, new Integer(pos)}, this, changeQuickRedirect, false, 88734, new Class[]{SessionBase.class, Integer.TYPE}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{session, new Integer(pos)}, this, changeQuickRedirect, false, 88734, new Class[]{SessionBase.class, Integer.TYPE}, Boolean.class) : isIgnoreSessionTitle() ? Boolean.FALSE : Boolean.valueOf(pos == 0);
        }
    };

    private final Walker<String> getSessionHeader = new Walker<String>() {

        @Override
        String visitSession(SessionBase<T> session, int pos) {
            if (PatchProxy.isSupport(new Object[]{session, new Integer(pos)}, this, changeQuickRedirect, false, 88737, new Class[]{SessionBase.class, Integer.TYPE}, Object.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{session, new Integer(pos)}, this, changeQuickRedirect, false, 88737, new Class[]{SessionBase.class, Integer.TYPE}, Object.class);
            }
            return headerAt(session, pos);
        }

        String headerAt(SessionBase<T> session, int pos) {
            if (PatchProxy.isSupport(new Object[]{session, new Integer(pos)}, this, changeQuickRedirect, false, 88736, new Class[]{SessionBase.class, Integer.TYPE}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{session, new Integer(pos)}, this, changeQuickRedirect, false, 88736, new Class[]{SessionBase.class, Integer.TYPE}, String.class);
            }
            // Only offset 0 is a header slot; offsets from 1 on belong to items and are rejected.
            if (pos > 0) {
                throw new IndexOutOfBoundsException();
            }
            return session.getId();
        }
    };

    private final Walker<String> getSessionAt = new Walker<String>() {

        @Override
        String visitSession(SessionBase<T> session, int pos) {
            if (PatchProxy.isSupport(new Object[]{session, new Integer(pos)}, this, changeQuickRedirect, false, 88739, new Class[]{SessionBase.class, Integer.TYPE}, Object.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{session, new Integer(pos)}, this, changeQuickRedirect, false, 88739, new Class[]{SessionBase.class, Integer.TYPE}, Object.class);
            }
            return idAt(session, pos);
        }

        String idAt(SessionBase<T> session, int pos) {
            if (PatchProxy.isSupport(new Object[]{session, new Integer(pos)}, this, changeQuickRedirect, false, 88738, new Class[]{SessionBase.class, Integer.TYPE}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{session, new Integer(pos)}, this, changeQuickRedirect, false, 88738, new Class[]{SessionBase.class, Integer.TYPE}, String.class);
            }
            return session.getId();
        }
    };

    private final Walker<T> getItem = new Walker<T>() {

        @Override
        T visitSession(SessionBase<T> session, int pos) {
            if (PatchProxy.isSupport(new Object[]{session, new Integer(pos)}, this, changeQuickRedirect, false, 88740, new Class[]{SessionBase.class, Integer.TYPE}, Object.class)) {
                return (T) PatchProxy.accessDispatch(new Object[]{session, new Integer(pos)}, this, changeQuickRedirect, false, 88740, new Class[]{SessionBase.class, Integer.TYPE}, Object.class);
            } else if (!isIgnoreSessionTitle() && pos == 0) {
                throw new IndexOutOfBoundsException();
            }
            return session.getItem(pos).data;
        }
    };

    /**
     * Holds the position search shared by the four lookups; the private constructor keeps
     * subclasses inside this class, and a subclass only decides what to return once the owning
     * session and offset are found.
     */
    public abstract class Walker<R> {
        private Walker() {
        }

        abstract R visitSession(SessionBase<T> session, int pos);

        /**
         * Walks sessions in order, subtracting each count from pos until pos falls inside one.
         * Example with counts 3, 0 and 2: walk(4) passes the first (pos becomes 1), skips the
         * empty one and visits the third at offset 1. Negative or past-the-end positions throw
         * IndexOutOfBoundsException.
         */
        final R walk(int pos) {
            if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 88745, new Class[]{Integer.TYPE}, Object.class)) {
                return (R) PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 88745, new Class[]{Integer.TYPE}, Object.class);
            }
            if (pos < 0) {
                throw new IndexOutOfBoundsException();
            }
            for (int i = 0; i < getSessionCount(); i++) {
                SessionBase<T> session = getSession(i);
                int count = session.getCount();
                // Empty sessions take no positions, so they are passed over without changing pos.
                if (count == 0) {
                    continue;
                }
                if (pos < count) {
                    return visitSession(session, pos);
                }
                pos -= count;
            }
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * One group of items under a fixed id; subclasses supply the items, and the counting here puts
     * a header slot in front of them.
     */
    public static abstract class SessionBase<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final String id;

        public SessionBase(String id) {
            this.id = id;
        }

        public abstract List<? extends Item<T>> items();

        public final String getId() {
            return id;
        }

        final void flatten(List<T> list) {
            if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 88743, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 88743, new Class[]{List.class}, Void.TYPE);
                return;
            }
            for (Item<T> item : items()) {
                list.add(item.data);
            }
        }

        final void flatten(List<T> list, Filter<T> filter) {
            if (PatchProxy.isSupport(new Object[]{list, filter}, this, changeQuickRedirect, false, 88744, new Class[]{List.class, Filter.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{list, filter}, this, changeQuickRedirect, false, 88744, new Class[]{List.class, Filter.class}, Void.TYPE);
                return;
            }
            for (Item<T> item : items()) {
                if (!filter.filter(item.data)) {
                    continue;
                }
                list.add(item.data);
            }
        }

        /**
         * Maps an offset within this session to an item: offset 0 is the header and is rejected,
         * and offset 1 is item index 0. With 2 items, offsets 1 and 2 work and 3 throws
         * IndexOutOfBoundsException.
         */
        Item<T> getItem(int pos) {
            if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 88742, new Class[]{Integer.TYPE}, Item.class)) {
                return (Item) PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 88742, new Class[]{Integer.TYPE}, Item.class);
            } else if (pos < 1 || items().size() == 0) {
                throw new IndexOutOfBoundsException();
            }
            pos--;
            if (pos >= items().size()) {
                throw new IndexOutOfBoundsException();
            }
            return items().get(pos);
        }

        int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 88741, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 88741, new Class[0], Integer.TYPE)).intValue();
            }
            // Adds one for the header slot; an empty session counts as 0, so it takes no positions
            // and gets no header.
            int count = items().size();
            return count > 0 ? count + 1 : 0;
        }

        public static class Item<T> {
            public final T data;

            public Item(T data) {
                this.data = data;
            }
        }
    }

}
