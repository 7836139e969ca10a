/*
 * Shows a confirmation dialog for an admin action picked from an action sheet, then runs the
 * matching AdminViewModel request and reports how it went. showConfirmDialog chooses the prompt
 * text from the action code and the entry type. Its confirm button maps the same code to a model
 * call that returns an Observable of GLResult. Each observable goes to showResult, which
 * subscribes, closes the action sheet and the confirm dialog, shows a toast and tells the
 * IOperateResult listener the outcome. Each method body and click handler first lets the Robust
 * changeQuickRedirect hook claim the call, and returns at once when it does.
 */
package com.netease.gl.compfeed.feed.admin.helper;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.admin.AdminViewModel;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

/**
 * Holds only static helpers and no instance state, so the dialog, model and listener travel as
 * parameters captured by the click lambdas.
 */
public class ConfirmDialogHelper {
    /**
     * Robust redirect field shared by every static method and lambda here; PatchProxy.proxy reads
     * it to decide whether a replacement body handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds and shows the confirmation dialog. item.action selects the request: 1001 delete, 1002
     * silence, 1003 and 1004 dark-room the user, 1005 block, 1006 and 1007 set or release sticky,
     * 1008 and 1009 add or release handpick. For 1001 and 1002, entryType 0 targets a feed and 2 a
     * comment; any other entryType leaves the prompt unset and makes confirm do nothing. An
     * unknown action code still shows the dialog, with no prompt text set here.
     */
    public static void showConfirmDialog(Context context, Dialog parent, ActionSheetDialog.ActionItem item,
                                         AdminViewModel model, String feedId, int entryType,
                                         String commentId, IOperateResult result) {
        // If the Robust hook handles this call, no dialog is built or shown.
        if (PatchProxy.proxy(new Object[]{context, parent, item, model, feedId, new Integer(entryType), commentId, result},
                null, changeQuickRedirect, true, 36872,
                new Class[]{Context.class, Dialog.class, ActionSheetDialog.ActionItem.class, AdminViewModel.class,
                        String.class, int.class, String.class, IOperateResult.class}, void.class).isSupported) {
            return;
        }

        // This single dialog instance is captured by both button lambdas so each can dismiss it,
        // and it is passed on to showResult so it closes when the request completes.
        CommonDialog dialog = new CommonDialog(context);
        switch (item.action) {
            case 1001:
                if (entryType == 2) {
                    dialog.setContent(R.string.confirm_delete_comment);
                } else if (entryType == 0) {
                    dialog.setContent(R.string.confirm_delete_feed);
                }
                break;
            case 1002:
                if (entryType == 2) {
                    dialog.setContent(R.string.confirm_silence_comment);
                } else if (entryType == 0) {
                    dialog.setContent(R.string.confirm_silence_feed);
                }
                break;
            case 1003:
                // The day count formatted into the prompt must match the value sent on confirm:
                // 1003 shows 1 and calls darkRoomUser(commentId, 1), and 1004 shows 7 and sends 7.
                dialog.setContent(String.format(context.getResources().getString(R.string.confirm_drak_room_user), 1));
                break;
            case 1004:
                dialog.setContent(String.format(context.getResources().getString(R.string.confirm_drak_room_user), 7));
                break;
            case 1005:
                dialog.setContent(R.string.confirm_block_forerver);
                break;
            case 1006:
                dialog.setContent(R.string.ask_for_sticky);
                break;
            case 1007:
                dialog.setContent(R.string.ask_for_release_sticky);
                break;
            case 1008:
                dialog.setContent(R.string.ask_for_handpick);
                break;
            case 1009:
                dialog.setContent(R.string.ask_for_release_handpick);
                break;
            default:
                break;
        }
        // Cancel only closes the dialog; no request is made and the listener is not called.
        dialog.setLeftAction(R.string.cancel, v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{dialog, v}, null, changeQuickRedirect, true, 36878,
                    new Class[]{CommonDialog.class, View.class}, void.class).isSupported) {
                return;
            }
            dialog.dismiss();
        });
        // Confirm sends the request chosen by the same action code, and the dialog stays open
        // until showResult's callbacks dismiss it. A null model makes the button do nothing and
        // leaves the dialog open.
        dialog.setRightAction(R.string.confirm, v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{model, item, new Integer(entryType), commentId, parent, context, result,
                            dialog, feedId, v}, null, changeQuickRedirect, true, 36877,
                    new Class[]{AdminViewModel.class, ActionSheetDialog.ActionItem.class, int.class, String.class,
                            Dialog.class, Context.class, IOperateResult.class, CommonDialog.class, String.class,
                            View.class}, void.class).isSupported) {
                return;
            }
            if (model != null) {
                switch (item.action) {
                    case 1001:
                        if (entryType == 0) {
                            Observable<GLResult> observable = model.feedDelete(commentId);
                            showResult(observable, parent, item, context, result, dialog);
                        } else if (entryType == 2) {
                            Observable<GLResult> observable = model.commentDelete(commentId);
                            showResult(observable, parent, item, context, result, dialog);
                        }
                        break;
                    case 1002:
                        if (entryType == 0) {
                            Observable<GLResult> observable = model.silenceFeed(commentId);
                            showResult(observable, parent, item, context, result, dialog);
                        } else if (entryType == 2) {
                            Observable<GLResult> observable = model.silenceComment(commentId);
                            showResult(observable, parent, item, context, result, dialog);
                        }
                        break;
                    case 1003:
                        // This declaration is in scope for the later cases of the same switch
                        // block, which assign observable without declaring it again; putting this
                        // case in its own braces would break cases 1004 to 1009.
                        Observable<GLResult> observable = model.darkRoomUser(commentId, 1);
                        showResult(observable, parent, item, context, result, dialog);
                        break;
                    case 1004:
                        observable = model.darkRoomUser(commentId, 7);
                        showResult(observable, parent, item, context, result, dialog);
                        break;
                    case 1005:
                        observable = model.blockUser(commentId);
                        showResult(observable, parent, item, context, result, dialog);
                        break;
                    case 1006:
                        observable = model.stickyComment(feedId, commentId);
                        // Sticky and handpick requests take both feedId and commentId and pass a
                        // custom success message from Util.d; when that message is empty,
                        // showResult falls back to the default success text.
                        showResult(observable, parent, item, context, result, dialog, Util.d(""));
                        break;
                    case 1007:
                        observable = model.releaseStickyComment(feedId, commentId);
                        showResult(observable, parent, item, context, result, dialog, Util.d(""));
                        break;
                    case 1008:
                        observable = model.addHandpick(feedId, commentId);
                        showResult(observable, parent, item, context, result, dialog, Util.d(""));
                        break;
                    case 1009:
                        observable = model.releaseHandpick(feedId, commentId);
                        showResult(observable, parent, item, context, result, dialog, Util.d(""));
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();

    }

    /**
     * Overload with no custom success message; passing null makes a successful result show the
     * admin_success_des toast.
     */
    public static void showResult(Observable<GLResult> observable, Dialog parent,
                                  ActionSheetDialog.ActionItem operate,
                                  Context context,
                                  IOperateResult listener, CommonDialog commonDialog) {
        if (PatchProxy.proxy(new Object[]{observable, parent, operate, context, listener, commonDialog}, null,
                changeQuickRedirect, true, 36873,
                new Class[]{Observable.class, Dialog.class, ActionSheetDialog.ActionItem.class, Context.class,
                        IOperateResult.class, CommonDialog.class}, void.class).isSupported) {
            return;
        }
        showResult(observable, parent, operate, context, listener, commonDialog, null);
    }

    /**
     * Subscribes to the request and handles both outcomes. On a result or an error it first
     * dismisses parent when it is not null, then commonDialog, so both dialogs close before any
     * callback. A null result gives onFail and a system-error toast. A successful result gives
     * onSuccess and successMsg, or the default text. Any other result gives onFail and the server
     * message, or op_fail when getResult() is null.
     */
    public static void showResult(Observable<GLResult> observable, Dialog parent,
                                  ActionSheetDialog.ActionItem operate,
                                  Context context,
                                  IOperateResult listener, CommonDialog commonDialog,
                                  String successMsg) {
        if (PatchProxy.proxy(new Object[]{observable, parent, operate, context, listener, commonDialog, successMsg},
                null, changeQuickRedirect, true, 36874,
                new Class[]{Observable.class, Dialog.class, ActionSheetDialog.ActionItem.class, Context.class,
                        IOperateResult.class, CommonDialog.class, String.class}, void.class).isSupported) {
            return;
        }
        // A null observable returns without subscribing, so neither dialog is closed and the
        // listener is never told.
        if (observable == null) {
            return;
        }
        observable.subscribe((glResult) -> {
            if (PatchProxy.proxy(new Object[]{parent, commonDialog, listener, operate, context, successMsg, glResult},
                    null, changeQuickRedirect, true, 36876,
                    new Class[]{Dialog.class, CommonDialog.class, IOperateResult.class,
                            ActionSheetDialog.ActionItem.class, Context.class, String.class, GLResult.class},
                    void.class).isSupported) {
                return;
            }
            if (parent != null) {
                parent.dismiss();
            }
            // commonDialog is dismissed without a null check, so callers must always pass the
            // dialog; every call path in showConfirmDialog does.
            commonDialog.dismiss();
            if (glResult == null) {
                if (listener != null) {
                    listener.onFail(operate);
                }
                ToastUtil.showToast(context, context.getResources().getString(R.string.system_error_try_later));
            } else {
                if (glResult.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess(operate);
                    }
                    if (!TextUtils.isEmpty(successMsg)) {
                        ToastUtil.showToast(context, successMsg);
                    } else {
                        ToastUtil.showToast(context, context.getResources().getString(R.string.admin_success_des));
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(operate);
                    }
                    // Example: a failed result whose getResult() carries a message shows that
                    // message, while a failed result with getResult() null shows the op_fail
                    // string.
                    ToastUtil.showToast(context, glResult.getResult() == null ? context.getResources().getString(R.string.op_fail) : glResult.getResult().getMessage());
                }
            }
        }, e -> {
            if (PatchProxy.proxy(new Object[]{parent, commonDialog, listener, operate, e}, null, changeQuickRedirect,
                    true, 36875,
                    new Class[]{Dialog.class, CommonDialog.class, IOperateResult.class,
                            ActionSheetDialog.ActionItem.class, Throwable.class}, void.class).isSupported) {
                return;
            }
            if (parent != null) {
                parent.dismiss();
            }
            commonDialog.dismiss();
            // An error is only printed and reported through onFail; unlike the null-result case,
            // no toast is shown.
            e.printStackTrace();
            if (listener != null) {
                listener.onFail(operate);
            }
        });
    }

    /**
     * Callback for the outcome of one admin action. Both methods receive the ActionItem that
     * started the action, so one listener can serve several actions.
     */
    public interface IOperateResult {
        void onSuccess(ActionSheetDialog.ActionItem item);

        void onFail(ActionSheetDialog.ActionItem item);
    }
}
