/*
 * Looks up whether the current account has any entries in getUrsStrings and reports the outcome to
 * a Callback. check optionally shows a loading dialog and runs a MyInfoHelper over the MkeyManager
 * database. On completion it reads the shared MyInfoStore.myInfo to choose onNoBound or
 * onBoundExist, passing the caller's checkType through unchanged. SimpleCallback is a ready-made
 * Callback that opens the bind screen when nothing is bound.
 */
package com.netease.mkey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.mkey.helper.IMyInfoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.mkey.activity.StarterForGLActivity;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.MyInfoStore;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public class BoundUrsHelper {

    /**
     * Shows the loading dialog by default.
     */
    public static void check(Context context, @CheckType int checkType, Callback callback){
        check(context,checkType,callback,true);
    }

    public static void check(Context context, @CheckType final int checkType, final Callback callback, final boolean isShowLoadingDialog){
        // With a null callback nothing runs: no dialog is shown and no lookup starts.
        if(callback!=null) {
            if(isShowLoadingDialog){
                DialogMaker.showLoadingDialog(context);
            }
            final MyInfoHelper myInfoHelper = new MyInfoHelper(MkeyManager.instance().getEkeyDb());
            myInfoHelper.setCallback(new IMyInfoHelper.SimpleCallback() {
                @Override
                public void onError(long errorCode, final String errMsg) {
                    // The dialog is dismissed in both helper callbacks, mirroring the show above
                    // only when isShowLoadingDialog was true.
                    if(isShowLoadingDialog){
                        DialogMaker.dismissProgressDialog();
                    }
                    callback.onError(errorCode,errMsg);
                }

                @Override
                public void onCompleted() {
                    if(isShowLoadingDialog){
                        DialogMaker.dismissProgressDialog();
                    }
                    // The result is read from the static MyInfoStore.myInfo rather than passed in;
                    // if it is null, no Callback method runs, so the caller hears nothing.
                    DataStructure.MyInfo myInfo = MyInfoStore.myInfo;
                    if(myInfo!=null){
                        if(CollectionUtil.isEmpty(myInfo.getUrsStrings())){
                            callback.onNoBound(checkType);
                        }else {
                            callback.onBoundExist(checkType);
                        }
                    }
                }
            });
            myInfoHelper.check(context);

        }
    }

    /**
     * Retained at runtime; the values are only labels handed back to the Callback and do not
     * change how check behaves.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface CheckType {
        int DEFAULT =0;
        int PAY_PROTECT =1;
        int GAME_GAME_ASSISTANT =2;
        int BALANCE_ENQUIRY =3;
        int EPAY_WALLET =4;
    }

    public interface Callback {
        /**
         * 查询绑定异常
         * @param errorCode 错误码
         * @param errMsg 错误描述
         */
        void onError(long errorCode, String errMsg);


        /**
         *
         * @param checkType 类型
         */
        void onNoBound(@CheckType int checkType);
        void onBoundExist(@CheckType int checkType);
    }


    public static class SimpleCallback implements Callback {

        /**
         * Held weakly so a pending lookup does not keep the Context alive; onError and
         * onBoundExist do nothing.
         */
        final WeakReference<Context> reference;

        public SimpleCallback(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void onError(long errorCode, String errMsg) {

        }


        @Override
        public void onNoBound(@CheckType int checkType) {
            Context context = reference.get();
            if(context!=null){
                Intent intent = new Intent(context, StarterForGLActivity.class);
                intent.setAction("StarterForGLActivity.ACTION_TO_BIND");
                // Navigation happens only for a live Activity context; otherwise the bind request
                // is dropped without notice.
                if (context instanceof Activity) {
                    ((Activity)context).startActivityForResult(intent, 4112);
                }
            }
        }

        @Override
        public void onBoundExist(@CheckType int checkType) {
        }
    }

}
