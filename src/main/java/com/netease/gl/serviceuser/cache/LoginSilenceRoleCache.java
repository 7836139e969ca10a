package com.netease.gl.serviceuser.cache;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceim.business.game.interfaces.Role;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.SilenceFailedRole;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoginSilenceRoleCache implements ILoginSilenceRoleCache {

    private static final String TAG = "LoginSilenceRole";

    public static ChangeQuickRedirect changeQuickRedirect;

    private String queryingUid;
    private final DefaultViewModel mViewModel;
    private final AtomicBoolean isQuerying;
    private final MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> queryResult;

    private final Map<String, List<LoginSilenceRoleEntity>> queryAppKeyCache;
    private final Map<Role, Boolean> bindResult;


    private static volatile LoginSilenceRoleCache instance;

    private LoginSilenceRoleCache() {
        mViewModel = new DefaultViewModel((Application) GLAppProfile.getContext());
        isQuerying = new AtomicBoolean(false);
        queryResult = new MutableLiveData<>();
        queryAppKeyCache = new HashMap<>();
        bindResult = new HashMap<>();
    }

    static Map access$000(LoginSilenceRoleCache cache) {
        return cache.queryAppKeyCache;
    }

    static MutableLiveData access$100(LoginSilenceRoleCache cache) {
        return cache.queryResult;
    }

    static String access$202(LoginSilenceRoleCache cache, String queryingUid) {
        cache.queryingUid = queryingUid;
        return queryingUid;
    }

    static AtomicBoolean access$300(LoginSilenceRoleCache cache) {
        return cache.isQuerying;
    }

    static DefaultViewModel access$400(LoginSilenceRoleCache cache) {
        return cache.mViewModel;
    }

    public static native LoginSilenceRoleCache getInstance();

    @Override
    public native void query();

    @Override
    public native MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> observeQueryResult();

    @Override
    public native MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> observeQueryResultForOneKey();

    @Override
    public MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> observeOriginalQueryResult() {
        return queryResult;
    }

    @Override
    public native boolean isShowLoading();

    @Override
    public native MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> queryByAppKey(String appKey);

    @Override
    public List<LoginSilenceRoleEntity> getFromCacheByAppKey(String appKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 123616,
                new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List<LoginSilenceRoleEntity>) result.result;
        }
        return queryAppKeyCache.get(appKey);
    }

    @Override
    public void cacheBindResult(Map<Role, Boolean> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 123618,
                new Class[]{Map.class}, void.class).isSupported) {
            return;
        }
        bindResult.clear();
        bindResult.putAll(map);
    }

    @Override
    public Map<Role, Boolean> getBindResult() {
        return bindResult;
    }

    @Override
    public native void filterData(List<LoginSilenceRoleEntity> list);

    public native void queryRemote(String authKey);

    private native LiveData<GLResult<List<LoginSilenceRoleEntity>>> queryRemoteInner(boolean onekey);

    private native LiveData<GLResult<List<LoginSilenceRoleEntity>>> queryRemoteInner(boolean onekey, String authKey);

    @Override
    public void cacheFailedRole(List<String> roleIdList) {
        if (PatchProxy.proxy(new Object[]{roleIdList}, this, changeQuickRedirect, false, 123622,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        if (roleIdList == null || roleIdList.isEmpty()) {
            return;
        }
        GLViewModel viewModel = new DefaultViewModel((Application) GLAppProfile.getContext());
        HomeRepo repo = viewModel.getGlobalRepos().getHomeRepo();
        String key = Util.d("");
        String json = repo.querySettingBlock(key);
        if (!TextUtils.isEmpty(json)) {
            SilenceFailedRole data = JsonUtil.fromJson(json, SilenceFailedRole.class);
            if (data != null && TextUtils.equals(viewModel.getUid(), data.uId)) {
                if (data.roleIdList == null) {
                    data.roleIdList = new ArrayList<>();
                }
                for (String roleId : roleIdList) {
                    if (!data.roleIdList.contains(roleId)) {
                        data.roleIdList.add(roleId);
                    }
                }
                data.recordTime = String.valueOf(System.currentTimeMillis());
                viewModel.getGlobalRepos().getHomeRepo().updateSetting(key, JsonUtil.toJsonString(data));
                return;
            }
        }
        SilenceFailedRole data = new SilenceFailedRole();
        data.roleIdList = roleIdList;
        data.recordTime = String.valueOf(System.currentTimeMillis());
        data.uId = viewModel.getUid();
        viewModel.getGlobalRepos().getHomeRepo().updateSetting(key, JsonUtil.toJsonString(data));
    }

    public List<String> queryFailedRole() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123623,
                new Class[0], List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        List<String> roleList = new ArrayList<>();
        GLViewModel viewModel = new DefaultViewModel((Application) GLAppProfile.getContext());
        HomeRepo repo = viewModel.getGlobalRepos().getHomeRepo();
        String key = Util.d("");
        String json = repo.querySettingBlock(key);
        if (!TextUtils.isEmpty(json)) {
            SilenceFailedRole data = JsonUtil.fromJson(json, SilenceFailedRole.class);
            // Records of another user or older than one day are cleared
            if (data == null || !TextUtils.equals(viewModel.getUid(), data.uId)
                    || System.currentTimeMillis() - Long.parseLong(data.recordTime) >= 24 * 60 * 60 * 1000) {
                viewModel.getGlobalRepos().getHomeRepo().updateSetting(key, "");
            } else {
                if (data.roleIdList != null && !data.roleIdList.isEmpty()) {
                    roleList.addAll(data.roleIdList);
                }
            }
        }
        return roleList;
    }

}
