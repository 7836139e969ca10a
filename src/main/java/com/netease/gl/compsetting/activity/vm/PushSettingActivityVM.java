/*
 * Base screen for push and reminder switches; subclasses draw it through updateView. onCreate gets
 * the view model, and on each push-setting emission from the home repository, initConfig builds a
 * new mEntity and subscribes to a watermark flag from the user info repository and a circle-remind
 * flag from the home repository. User toggles go through updateAWatermark, which updates the
 * server and reverts on failure. They also go through updateCircleRemind, which writes local
 * settings and rebuilds or clears sign-in reminder events on a disk I/O thread.
 */
package com.netease.gl.compsetting.activity.vm;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compsetting.Sdks;
import com.netease.gl.compsetting.viewmodel.PushSettingViewModel;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.proto.model.UserMsgConfigEntity;
import com.netease.gl.setting.R;
import com.netease.xcrash.Util;

public abstract class PushSettingActivityVM  extends GLActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PushSettingViewModel  mModel;
    /**
     * Null until the first push-setting emission runs initConfig, and updateAWatermark does
     * nothing before then.
     */
    private UserMsgConfigEntity mEntity;
    /**
     * Last known circle-remind switch. It is set from the repository in initConfig and from user
     * toggles in updateCircleRemind, and it is protected so subclasses can read it when drawing.
     */
    protected boolean mCircleRemind;

    public LiveData<Boolean> getWaterMark(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70692, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // A new LiveData is made per call. It is posted true when the stored setting is null or
        // equals the fixed value, so a missing setting counts as true.
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        mModel.getUInfoRepo().getSetting(Util.d("")).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 70707, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                data.postValue(s == null || s.equals(Util.d("")));
            }
        });
        return data;
    }

    public LiveData<Boolean> getCircleRemind(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70693, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // Posts the result of the null-safe TextUtils.equals against the fixed value. Unlike
        // getWaterMark, a null setting is not mapped to true by itself.
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        mModel.getHomeRepo().querySetting(Util.d("")).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 70709, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                data.postValue(TextUtils.equals(s,Util.d("")));
            }
        });
        return data;
    }

    public LiveData<GLProtoResult> updateUserMsgConfig(String field,boolean open){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{field, new Byte(open ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 70697, new Class[]{String.class, Boolean.TYPE}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // Delegates to the user info repository; callers observe the returned LiveData for the
        // server result.
        return mModel.getUInfoRepo().updateUserMsgConfig(field,open);
    }

    /**
     * Applies the circle-remind switch only when logged in and a home repository exists. ckRemind
     * is the checkbox that gets unchecked if reminder scheduling fails.
     */
    public void updateCircleRemind(final boolean circleRemind, CheckBox ckRemind){
        if (PatchProxy.proxy(new Object[]{new Byte(circleRemind ? (byte) 1 : (byte) 0), ckRemind}, this, changeQuickRedirect, false, 70696, new Class[]{Boolean.TYPE, CheckBox.class}, Void.TYPE).isSupported) {
            return;
        }
        HomeRepo homeRepo = mModel.getHomeRepo();
        if(!RepoHelper.isLogined() || homeRepo == null){
            return;
        }

        mCircleRemind = circleRemind;
        String field = Util.d("");
        if(circleRemind){
            homeRepo.updateSetting(field,Util.d(""));
            // The same timestamp is stored and passed to the reminder insert. The second stored
            // value is now plus 60*60*1000*24*7 = 604,800,000 ms, seven days later; the product
            // fits in an int and is widened when added to the long now.
            long now = TimeUtil.getNow_millisecond();
            homeRepo.updateSetting(Util.d(""), String.valueOf(now));
            homeRepo.updateSetting(Util.d(""), String.valueOf(now+60*60*1000*24*7));
            // Runs on the disk I/O executor. Every existing sign-in event is deleted before a new
            // batch is inserted for the current uid, starting at now, with 7 passed as the count.
            homeRepo.getExecutor().diskIO().execute(()->{
                if (PatchProxy.proxy(new Object[]{new Long(now), homeRepo, ckRemind}, null, changeQuickRedirect, true, 70699, new Class[]{Long.TYPE, HomeRepo.class, CheckBox.class}, Void.TYPE).isSupported) {
                    return;
                }
                String uid = RepoHelper.getUid();
                Sdks.getCompFeedSdk().signInReminderUtils().deleteSignInAllEvent(ContextProvider.getGlobalContext());
                boolean result = Sdks.getCompFeedSdk().signInReminderUtils().bulkInsertSignInEvent(ContextProvider.getGlobalContext(),uid,now,7);
                // On a failed insert, both enabled settings are overwritten with a fallback value
                // and the checkbox is unchecked. View.post moves setChecked to the UI thread,
                // because this lambda runs on the executor.
                if(!result){
                    String value = Util.d("");
                    homeRepo.updateSetting(field,value);
                    homeRepo.updateSetting(Util.d(""), value);
                    ckRemind.post(()->{
                        if (PatchProxy.proxy(new Object[]{ckRemind}, null, changeQuickRedirect, true, 70700, new Class[]{CheckBox.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ckRemind.setChecked(false);
                    });
                    ToastUtil.showToast(ContextProvider.getGlobalContext(), Util.d(""));
                }else{
                    ToastUtil.showToast(ContextProvider.getGlobalContext(), Util.d(""));
                }
            });
        }else{
            // Turning off writes one value to both settings on the calling thread, then clears
            // every sign-in event in the background.
            String value = Util.d("");
            homeRepo.updateSetting(field,value);
            homeRepo.updateSetting(Util.d(""), value);

            homeRepo.getExecutor().diskIO().execute(()->{
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 70698, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Sdks.getCompFeedSdk().signInReminderUtils().deleteSignInAllEvent(ContextProvider.getGlobalContext());
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 70689, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        mModel = getViewModel(PushSettingViewModel.class);
        // Each emission reruns initConfig, which reads both flags again into a new entity.
        mModel.getHomeRepo().observePushSetting().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object observePushSetting) {
                if (PatchProxy.proxy(new Object[]{observePushSetting}, this, changeQuickRedirect, false, 70702, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (PatchProxy.proxy(new Object[]{PushSettingActivityVM.this}, null, changeQuickRedirect, true, 70701, new Class[]{PushSettingActivityVM.class}, Void.TYPE).isSupported) {
                    return;
                }
                PushSettingActivityVM.this.initConfig();
            }
        });
    }

    private void initConfig(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70691, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The watermark observer only writes into this entity. updateView is called only from the
        // circle-remind observer, with whatever watermark value has arrived by then.
        mEntity = new UserMsgConfigEntity();
        getWaterMark().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 70703, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                mEntity.watermark = aBoolean;
            }
        });
        getCircleRemind().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 70705, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                mCircleRemind = aBoolean;
                updateView(mEntity,true);
            }
        });

    }
    @Override
    public void onAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70690, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAuth();
        // When authorization completes, refreshRepo is called on the view model after the base
        // handling.
        mModel.refreshRepo();
    }

    /**
     * Subclasses draw the entity together with mCircleRemind. Every call in this class passes true
     * for quiteUpdate.
     */
    public abstract void updateView(UserMsgConfigEntity entity, boolean quiteUpdate);

    /**
     * Optimistic toggle: the entity changes first, then the server is asked. On success the value
     * is copied into the local user setting; on failure the flag is flipped back and the view
     * redrawn. Example: water true with a failing request leaves watermark false and updateView
     * showing it off.
     */
    public void updateAWatermark(boolean water){
        if (PatchProxy.proxy(new Object[]{new Byte(water ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 70695, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if(mEntity==null)
            return;
        mEntity.watermark = water;
        String field = Util.d("");
        updateUserMsgConfig(field, water).observe(this, new Observer<GLProtoResult>() {
            @Override
            public void onChanged(@Nullable GLProtoResult glProtoResult) {
                if (PatchProxy.proxy(new Object[]{glProtoResult}, this, changeQuickRedirect, false, 70711, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if(glProtoResult.isSuccess()){
                    mModel.getUInfoRepo().updateSetting(Util.d(""),mEntity.watermark?Util.d(""): Util.d(""));
                }else{
                    mEntity.watermark = !mEntity.watermark;
                    updateView(mEntity,true);
                }
            }
        });
    }

    /**
     * Chooses the failure toast by connectivity: busy-retry text when a network is available,
     * network-failure text when it is not.
     */
    public void toastOnFailed(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(NetworkUtil.isNetAvailable(this)) {
            ToastUtil.showToast(this, R.string.load_system_busy_retry);
        }else{
            ToastUtil.showToast(this, R.string.network_fail);
        }
    }
}
