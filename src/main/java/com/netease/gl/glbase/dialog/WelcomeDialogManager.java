/*
 * Queues welcome-screen dialogs by type priority and shows them one at a time. addDialog accepts
 * only SafeAlertDialog and SafeAppCompatDialog instances, dropping one whose class and dialogType
 * are already queued. startShowDialog sets isShowingDialog and, one second later on a Handler,
 * calls showNextDialog, which polls the dialog with the lowest type value and shows it. Each
 * showNextDialog call shows at most one dialog; when it finds the queue empty it clears
 * isWelcomeTime and isShowingDialog, and later calls then show nothing.
 */
package com.netease.gl.glbase.dialog;

import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatDialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

/**
 * 欢迎页每次只能展示一个Dialog，按Dialog类型的优先级依次展示
 */
public class WelcomeDialogManager {
    private static String TAG = "WelcomeDialogManager";
    /**
     * Shared static passed to every PatchProxy.proxy call, including the two comparators, which
     * pass null as the target because they run outside any instance method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance and kept for the life of the class.
     */
    private static WelcomeDialogManager welcomeDialogManager = null;

    private List<AppCompatDialog> mDialogList;
    /**
     * Holds pending dialogs. PriorityQueue polls its smallest element first, so under the
     * constructor's comparator the lowest dialog type value is shown first.
     */
    private PriorityQueue<AppCompatDialog> mDialogQueue;

    /**
     * Orders two dialogs by their dialogType values, by the same rule as the queue's comparator
     * built in the constructor.
     */
    private Comparator<AppCompatDialog> comparator= (o1, o2) -> {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, null, changeQuickRedirect, true, 73262,
                new Class[]{AppCompatDialog.class, AppCompatDialog.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Dialogs of any other class keep Default, so they compare as the Default type value.
        DialogTypeEnum o1DialogType = DialogTypeEnum.Default;
        DialogTypeEnum o2DialogType = DialogTypeEnum.Default;
        if (o1 instanceof SafeAlertDialog) {
            o1DialogType = ((SafeAlertDialog) o1).dialogType;
        }else if(o1 instanceof SafeAppCompatDialog) {
            o1DialogType = ((SafeAppCompatDialog) o1).dialogType;
        }
        if (o2 instanceof SafeAlertDialog) {
            o2DialogType = ((SafeAlertDialog) o2).dialogType;
        }else if(o2 instanceof SafeAppCompatDialog) {
            o2DialogType = ((SafeAppCompatDialog) o2).dialogType;
        }

        int res = 0;
        // Negative when o1's value is smaller: with values 1 and 3 the result is -2, so o1 sorts
        // ahead of o2.
        res = o1DialogType.getValue() - o2DialogType.getValue();
        return res;
    };

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private WelcomeDialogManager() {
        Log.i(TAG, Util.d("") + Build.VERSION.SDK_INT);
        // With values 2 and 5 this returns -3, so the value-2 dialog is polled first. Equal values
        // return 0, and PriorityQueue promises no order among ties.
        mDialogQueue = new PriorityQueue<>((o1, o2) -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, null, changeQuickRedirect, true, 73263,
                    new Class[]{AppCompatDialog.class, AppCompatDialog.class}, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            DialogTypeEnum o1DialogType = DialogTypeEnum.Default;
            DialogTypeEnum o2DialogType = DialogTypeEnum.Default;
            if (o1 instanceof SafeAlertDialog) {
                o1DialogType = ((SafeAlertDialog) o1).dialogType;
            }else if(o1 instanceof SafeAppCompatDialog) {
                o1DialogType = ((SafeAppCompatDialog) o1).dialogType;
            }
            if (o2 instanceof SafeAlertDialog) {
                o2DialogType = ((SafeAlertDialog) o2).dialogType;
            }else if(o2 instanceof SafeAppCompatDialog) {
                o2DialogType = ((SafeAppCompatDialog) o2).dialogType;
            }

            int res = 0;
            res = o1DialogType.getValue() - o2DialogType.getValue();
            return res;
        });
    }

    /**
     * Static flags shared by all callers. isWelcomeTime starts true and only showNextDialog sets
     * it false; isShowingDialog is set by startShowDialog and cleared when showNextDialog finds
     * the queue empty.
     */
    public static boolean isWelcomeTime = true;
    public static boolean isShowingDialog = false;
    public static WelcomeDialogManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 73256,
                new Class[0], WelcomeDialogManager.class);
        if (result.isSupported) {
            return (WelcomeDialogManager) result.result;
        }
        // The outer check skips locking once the instance exists; the inner check, made under the
        // class lock, stops two threads that both saw null from creating two managers.
        if (welcomeDialogManager == null) {
            synchronized (WelcomeDialogManager.class) {
                if (welcomeDialogManager == null) {
                    welcomeDialogManager = new WelcomeDialogManager();
                }
            }
        }
        return welcomeDialogManager;
    }

    /**
     * Same match rule as isAlreadyInQueue, applied to a list: a dialog matches only an element of
     * the same class with the identical dialogType, and a dialog of any other class yields false.
     */
    private boolean isAlreadyInList(AppCompatDialog dialog, List<AppCompatDialog> dialogList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog, dialogList}, this, changeQuickRedirect, false,
                73259, new Class[]{AppCompatDialog.class, List.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isAlreadyInList = false;
        if (dialog instanceof SafeAlertDialog ) {
            for (AppCompatDialog appCompatDialog : dialogList) {
                if (appCompatDialog instanceof SafeAlertDialog
                        && ((SafeAlertDialog) appCompatDialog).dialogType == ((SafeAlertDialog) dialog).dialogType) {
                    isAlreadyInList = true;
                    Log.i(TAG, Util.d("") + dialog);
                    break;
                }
            }
        }else if (dialog instanceof SafeAppCompatDialog) {
            for (AppCompatDialog appCompatDialog : dialogList) {
                if (appCompatDialog instanceof SafeAppCompatDialog
                        && ((SafeAppCompatDialog) appCompatDialog).dialogType == ((SafeAppCompatDialog) dialog).dialogType) {
                    isAlreadyInList = true;
                    Log.i(TAG, Util.d("") + dialog);
                    break;
                }
            }
        }
        return isAlreadyInList;
    }
    /**
     * A SafeAlertDialog and a SafeAppCompatDialog with the same dialogType never match each other,
     * since each branch inspects only entries of its own class.
     */
    private boolean isAlreadyInQueue(AppCompatDialog dialog, PriorityQueue<AppCompatDialog> dialogQueue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog, dialogQueue}, this, changeQuickRedirect, false,
                73258, new Class[]{AppCompatDialog.class, PriorityQueue.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isAlreadyInQueue = false;
        if (dialog instanceof SafeAlertDialog ) {
            // Walks the queue in iteration order, which is not priority order, and stops at the
            // first match.
            for (AppCompatDialog appCompatDialog : dialogQueue) {
                if (appCompatDialog instanceof SafeAlertDialog
                        && ((SafeAlertDialog) appCompatDialog).dialogType == ((SafeAlertDialog) dialog).dialogType) {
                    isAlreadyInQueue = true;
                    Log.i(TAG, Util.d("") + dialog);
                    break;
                }
            }
        }else if (dialog instanceof SafeAppCompatDialog) {
            for (AppCompatDialog appCompatDialog : dialogQueue) {
                if (appCompatDialog instanceof SafeAppCompatDialog
                        && ((SafeAppCompatDialog) appCompatDialog).dialogType == ((SafeAppCompatDialog) dialog).dialogType) {
                    isAlreadyInQueue = true;
                    Log.i(TAG, Util.d("") + dialog);
                    break;
                }
            }
        }
        return isAlreadyInQueue;
    }

    public void addDialog(AppCompatDialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 73257,
                new Class[]{AppCompatDialog.class}, void.class).isSupported) {
            return;
        }
        // Dialogs of other classes are ignored without notice, as are ones whose class and type
        // are already queued. A dialog can be queued again once it has been polled.
        if (dialog instanceof SafeAlertDialog || dialog instanceof SafeAppCompatDialog) {
            if (!isAlreadyInQueue(dialog, mDialogQueue)) {
                Log.i(TAG, Util.d("") + dialog);
                mDialogQueue.add(dialog);
            }
        }
    }

    public void showNextDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73261,
                new Class[0], void.class).isSupported) {
            return;
        }
        Log.i(TAG, Util.d("") + isWelcomeTime);
        // After isWelcomeTime turns false this method does nothing, so dialogs added later are
        // never shown through it.
        if (isWelcomeTime) {
            AppCompatDialog appCompatDialog = null;
            // An empty queue ends the welcome phase by clearing both flags, and nothing is shown
            // on that call.
            if (mDialogQueue.size() > 0) {
                appCompatDialog = mDialogQueue.poll();
            } else {
                Log.i(TAG, Util.d(""));
                isWelcomeTime = false;
                isShowingDialog = false;
            }
            if (appCompatDialog != null) {
                Log.i(TAG, Util.d("") + appCompatDialog);
                // Only one dialog is shown per call; showing the next one needs another call to
                // showNextDialog.
                appCompatDialog.show();
            }
        }
    }

    public void startShowDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73260,
                new Class[0], void.class).isSupported) {
            return;
        }
        Log.i(TAG, Util.d(""));
        // Set before posting, so isShowingDialog is already true during the one-second wait.
        isShowingDialog = true;
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one; showNextDialog then runs on that thread about 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showNextDialog();
            }
        }, 1000);
    }
}
