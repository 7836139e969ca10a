/*
 * Keeps popup-like items from showing together. When sInstances is empty, the new item gets a
 * dismiss listener and is shown directly. Otherwise it is queued once, without duplicates. On
 * dismiss, the listener takes queued items in order until one's scheduleShow returns true, and
 * items that decline are discarded. Only items shown directly get a listener registered.
 */
package com.netease.gl.ui.helper;

import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class DialogLikeShowsOneAtATimeHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Queue of waiting items; emptiness is the only signal that nothing is showing, so a call made
     * while it is empty shows its item directly.
     */
    private static List<Showsable> sInstances = new ArrayList<>();

    // 如果有正在显示的，放队列中；否则自己加监听器、执行显示
    public static void show(Showsable showsable) {
        synchronized (DialogLikeShowsOneAtATimeHelper.class) {
            if (PatchProxy.proxy(new Object[]{showsable}, null, changeQuickRedirect, true,
                    135046, new Class[]{Showsable.class}, Void.TYPE).isSupported) {
                return;
            }
            if (showsable == null) {
                return;
            }
            if (sInstances.isEmpty()) {
                // The listener runs outside the class lock held by show().
                showsable.notifyDismissListener(() -> {
                    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                            135047, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    boolean showed = false;
                    while (!sInstances.isEmpty() && !showed) {
                        showed = sInstances.remove(0).scheduleShow();
                    }
                });
                showsable.scheduleShow();
            } else {
                if (!sInstances.contains(showsable)) {
                    sInstances.add(showsable);
                }
            }
        }
    }

    /**
     * Implementations report when their popup closes and whether a show request really displayed,
     * which lets the queue skip items that decline.
     */
    public interface Showsable {

        // 通知显示结束监听器
        void notifyDismissListener(PopupWindow.OnDismissListener listener);

        // 如果显示了，返回true，否则返回false
        boolean scheduleShow();
    }
}
