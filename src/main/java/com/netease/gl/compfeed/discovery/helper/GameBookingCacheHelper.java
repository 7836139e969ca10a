/*
 * Records, per logged-in user, which game ids have been booked, in shared preferences, and tells
 * registered listeners when a booking is saved. saveBook appends the id to a delimited string
 * under a key built from the user id, then calls notifyBookAction; isBooked splits that string
 * into a set and checks membership; clear empties it. Listeners live in a static list, and
 * removals requested while notifyBookAction is iterating are queued and applied after the loop.
 */
package com.netease.gl.compfeed.discovery.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameBookingCacheHelper {
    public static final String bookCacheKeyPre = "book_cache_";
    private static final String TAG = "GameBookingCacheHelper";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared static list; addBookLister skips null and entries already present by equals.
     */
    public static  List<BookLister> listeners =new ArrayList<>();
    public static  Map<String, Set<String>> userBooks = new HashMap<>();

    /**
     * Removals that arrived during notifyBookAction, drained after its loop.
     */
    private static List<BookLister> sListenersWaitingRemove = new ArrayList<>();
    /**
     * True only while notifyBookAction runs; the finally block resets it even if a listener
     * throws.
     */
    private static boolean sIsListenersLocked = false;


    public interface BookLister{
        void book(String tid);
    }

    public static void addBookLister(BookLister lister){
        if (PatchProxy.proxy(new Object[]{lister}, null, changeQuickRedirect, true, 32499, new Class[]{BookLister.class}, Void.TYPE).isSupported) {
            return;
        }
        if(null!=lister && !listeners.contains(lister)){
            listeners.add(lister);
        }
    }
    public static void removeBookListener(BookLister lister){
        if (PatchProxy.proxy(new Object[]{lister}, null, changeQuickRedirect, true, 32500, new Class[]{BookLister.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removing directly during the for-each in notifyBookAction would disturb that iteration,
        // so the request is queued.
        if (sIsListenersLocked) {
            sListenersWaitingRemove.add(lister);
        } else {
            // Removes every entry identical (==) to the given listener.
            Iterator<BookLister> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                BookLister l = iterator.next();
                if (l == lister) {
                    iterator.remove();
                }
            }
        }
    }

    public static void notifyBookAction(String id){
        if (PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 32501, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try{
            sIsListenersLocked = true;
            // A listener that throws ends the loop, so later listeners are not called for this id.
            for(BookLister l : listeners){
                l.book(id);
            }
            // Deferred removals are matched by equals here, unlike the identity check in
            // removeBookListener.
            if (!sListenersWaitingRemove.isEmpty()) {
                listeners.removeAll(sListenersWaitingRemove);
            }
            sListenersWaitingRemove.clear();
        }catch (Exception e){
            Log.e(Util.d(""), Util.d(""), e);
        } finally {
            sIsListenersLocked = false;
        }

    }

    /**
     * 获取预约成功的状态
     */
    public static boolean isBooked(Context context, String gameId){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, gameId}, null, changeQuickRedirect, true, 32502, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        String uid = RepoHelper.getUid();
        // No user id or no game id means not booked.
        if(TextUtils.isEmpty(uid)||TextUtils.isEmpty(gameId))
            return false;
        // Rebuilt from the stored string on every call.
        Set<String> books = new HashSet<>();
        String cache = GlSharePreferencesUtil.getString(context,Util.d("")+uid,"");
        if(!TextUtils.isEmpty(cache)){
            // Split on the same delimiter saveBook appends with, then matched exactly against
            // whole entries.
            String[] ids = cache.split(Util.d(""));
            if(ids!=null&&ids.length>0){
                for(String str:ids){
                    books.add(str);
                }
            }
        }
        return books.contains(gameId);
    }

    public static void clear(Context context){
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32504, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        String uid = RepoHelper.getUid();
        // Only the current user's entry is reset, and no listener is notified.
        if (!TextUtils.isEmpty(uid)) {
            GlSharePreferencesUtil.putString(context, Util.d("") + uid, "");
        }
    }

    /**
     * 保存成功预约的状态
     */
    public static void saveBook(Context context, String gameId){
        if (PatchProxy.proxy(new Object[]{context, gameId}, null, changeQuickRedirect, true, 32503, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String uid = RepoHelper.getUid();
        // Without a user id or game id nothing is stored and no listener is told.
        if(TextUtils.isEmpty(uid) || TextUtils.isEmpty(gameId))
            return;

        String key = Util.d("") + uid;
        String cache = GlSharePreferencesUtil.getString(context, key, "");
        // The first booking stores the id alone; later ones append delimiter plus id, e.g. a then
        // b gives a, delimiter, b. A repeated id is appended again, which isBooked tolerates
        // because it builds a set.
        if(TextUtils.isEmpty(cache)){
            GlSharePreferencesUtil.putString(context,key,gameId);
        }else{
            cache = cache+ Util.d("") +gameId;
            GlSharePreferencesUtil.putString(context,key,cache);
        }
        // Listeners run after the id is persisted, so isBooked called from a listener already
        // returns true.
        notifyBookAction(gameId);
    }
}
