/*
 * Opens the honor medal detail dialog for a game, optionally tied to a given user. Each public
 * overload checks that the user repository exists and refuses to start while the static
 * sLoadingMedalDialog flag is set. It then sets the flag, shows a loading dialog, and either goes
 * straight to loadMedalShowDialog when the user id is empty or first queries the user's info. It
 * continues only if that user info contains a user entity. loadMedalShowDialog fetches the medal
 * list, and its success and error handlers dismiss the loading dialog and clear the flag before
 * showing the medal dialog or an error toast. The two overloads differ only in whether a JS bridge
 * callback is passed on to the dialog.
 */
package com.netease.gl.compfeed.circle.medal.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.medal.view.widget.HonorMedalDetailDialog;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.medal.MedalAdapter;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class MedalUserHelper {
    /**
     * Passed to each PatchProxy.proxy call in this class and its lambdas; an isSupported result
     * makes that method or lambda return at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // Guards against opening the medal dialog again while one is still loading
    public static boolean sLoadingMedalDialog;
    public static final String MEDAL_WALL_URL = MedalAdapter.MEDAL_WALL_URL;

    public static final int TARGET_PAGE_USER = 0;
    public static final int TARGET_PAGE_MEDAL_WALL = 1;


    /**
     * Overload that carries a JS bridge callback through to the dialog; apart from that it follows
     * the same steps as the five-argument overload.
     */
    @SuppressLint("CheckResult")
    public static void showHonorMedalDialog(Context context, FragmentManager supportFragmentManager, String currentUserId, String targetGameId, CallBackFunction callback, String targetPage) {
        if (PatchProxy.proxy(new Object[]{context, supportFragmentManager, currentUserId, targetGameId, callback, targetPage}, null, changeQuickRedirect, true, 17778, new Class[]{Context.class, FragmentManager.class, String.class, String.class, CallBackFunction.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without the repository nothing can be loaded, so the call returns before setting the
        // loading flag or showing the loading dialog.
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        if (uInfoRepo == null) {
            return;
        }
        // A second call while a load is in progress is dropped silently, so a double tap opens
        // only one dialog.
        if (sLoadingMedalDialog) {
            return;
        }
        sLoadingMedalDialog = true;
        DialogMaker.showLoadingDialog(context);
        // An empty or null id skips the user lookup: the medal list is requested with an empty
        // user id, and the dialog gets no user entity.
        if (TextUtils.isEmpty(currentUserId)) {
            loadMedalShowDialog(uInfoRepo, null, "", targetGameId, supportFragmentManager, callback, targetPage);
        } else {
            Sdks.serviceUserSdk.queryUserInfo(currentUserId).compose(Rx2Schedulers.observableIoToMain()).subscribe(result -> {
                if (PatchProxy.proxy(new Object[]{uInfoRepo, currentUserId, targetGameId, supportFragmentManager, callback, targetPage, context, result}, null, changeQuickRedirect, true, 17783, new Class[]{UInfoRepo.class, String.class, String.class, FragmentManager.class, CallBackFunction.class, String.class, Context.class, Single.class}, Void.TYPE).isSupported) {
                    return;
                }
                UserInfo uInfo = result.getData();
                // A response with no data or no user entity ends the flow here: the loading dialog
                // is dismissed, the flag is cleared so the user can retry, and a generic error
                // toast is shown.
                if (uInfo == null || uInfo.getUinfo() == null) {
                    DialogMaker.dismissProgressDialog();
                    sLoadingMedalDialog = false;
                    ToastUtil.showToast(context, R.string.service_auth_result_system_error__please_try_again_later);
                } else {
                    loadMedalShowDialog(uInfoRepo, uInfo, currentUserId, targetGameId, supportFragmentManager, callback, targetPage);
                }
            }, throwable -> {
                if (PatchProxy.proxy(new Object[]{context, throwable}, null, changeQuickRedirect, true, 17782, new Class[]{Context.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed lookup ends the flow the same way as a missing entity, so the guard
                // above does not block later calls.
                DialogMaker.dismissProgressDialog();
                sLoadingMedalDialog = false;
                ToastUtil.showToast(context, R.string.service_auth_result_system_error__please_try_again_later);
            });
        }
    }

    /**
     * Same flow as the callback overload, but it passes null as the callback, so the dialog is
     * shown with a null callback.
     */
    @SuppressLint("CheckResult")
    public static void showHonorMedalDialog(Context context, FragmentManager supportFragmentManager, String currentUserId, String targetGameId, String targetPage) {
        if (PatchProxy.proxy(new Object[]{context, supportFragmentManager, currentUserId, targetGameId, targetPage}, null, changeQuickRedirect, true, 17777, new Class[]{Context.class, FragmentManager.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        if (uInfoRepo == null) {
            return;
        }
        if (sLoadingMedalDialog) {
            return;
        }
        sLoadingMedalDialog = true;
        DialogMaker.showLoadingDialog(context);
        if (TextUtils.isEmpty(currentUserId)) {
            loadMedalShowDialog(uInfoRepo, null, "", targetGameId, supportFragmentManager, null, targetPage);
        } else {
            Sdks.serviceUserSdk.queryUserInfo(currentUserId).compose(Rx2Schedulers.observableIoToMain()).subscribe(result -> {
                if (PatchProxy.proxy(new Object[]{uInfoRepo, currentUserId, targetGameId, supportFragmentManager, targetPage, context, result}, null, changeQuickRedirect, true, 17785, new Class[]{UInfoRepo.class, String.class, String.class, FragmentManager.class, String.class, Context.class, Single.class}, Void.TYPE).isSupported) {
                    return;
                }
                UserInfo uInfo = result.getData();
                if (uInfo == null || uInfo.getUinfo() == null) {
                    DialogMaker.dismissProgressDialog();
                    sLoadingMedalDialog = false;
                    ToastUtil.showToast(context, R.string.service_auth_result_system_error__please_try_again_later);
                } else {
                    loadMedalShowDialog(uInfoRepo, uInfo, currentUserId, targetGameId, supportFragmentManager, null, targetPage);
                }
            }, throwable -> {
                if (PatchProxy.proxy(new Object[]{context, throwable}, null, changeQuickRedirect, true, 17784, new Class[]{Context.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Clearing the flag on failure matters here too, since any later call would
                // otherwise stop at the guard.
                DialogMaker.dismissProgressDialog();
                sLoadingMedalDialog = false;
                ToastUtil.showToast(context, R.string.service_auth_result_system_error__please_try_again_later);
            });
        }
    }

    /**
     * Entered only after sLoadingMedalDialog has been set and the loading dialog shown; both of
     * its handlers end that loading state.
     */
    @SuppressLint("CheckResult")
    private static void loadMedalShowDialog(UInfoRepo uInfoRepo, UserInfo uInfo, String currentUserId, String targetGameId, FragmentManager supportFragmentManager, CallBackFunction callback, String targetPage) {
        if (PatchProxy.proxy(new Object[]{uInfoRepo, uInfo, currentUserId, targetGameId, supportFragmentManager, callback, targetPage}, null, changeQuickRedirect, true, 17779, new Class[]{UInfoRepo.class, UserInfo.class, String.class, String.class, FragmentManager.class, CallBackFunction.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Requests the medal list for the game and user id; the id is the empty string on the path
        // that had no user.
        uInfoRepo.getHonorListRx(targetGameId, currentUserId).compose(Rx2Schedulers.observableIoToMain()).subscribe(result -> {
            if (PatchProxy.proxy(new Object[]{supportFragmentManager, uInfo, targetGameId, targetPage, callback, result}, null, changeQuickRedirect, true, 17781, new Class[]{FragmentManager.class, UserInfo.class, String.class, String.class, CallBackFunction.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // The loading state is cleared before the state-saved check, so an early return there
            // still lets the next call proceed.
            DialogMaker.dismissProgressDialog();
            sLoadingMedalDialog = false;
            // Once the fragment manager has saved its state, showing a DialogFragment would throw
            // IllegalStateException, so the result is dropped and no dialog appears.
            if (supportFragmentManager.isStateSaved()) {
                return;
            }
            // uInfo is null on the empty-id path, and the dialog then receives a null user entity.
            UserInfoEntity uInfoEntity = null;
            if (uInfo != null) {
                uInfoEntity = uInfo.getUinfo();
            }
            // The fetched list is copied into a new ArrayList before it is handed to the dialog
            // along with the entity, game id and target page.
            HonorMedalDetailDialog honorDialog = HonorMedalDetailDialog.getInstance(new ArrayList(result),uInfoEntity,targetGameId,targetPage);
            // The callback is null when the call came through the five-argument overload.
            honorDialog.setCallBackFunction(callback);
            honorDialog.show(supportFragmentManager, Util.d(""));
        }, throwable -> {
            if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 17780, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                return;
            }
            throwable.printStackTrace();
            DialogMaker.dismissProgressDialog();
            sLoadingMedalDialog = false;
            // This handler has no Context argument in scope, so the toast uses the global context.
            ToastUtil.showToast(ContextProvider.getGlobalContext(), R.string.service_auth_result_system_error__please_try_again_later);
        });
    }

}
