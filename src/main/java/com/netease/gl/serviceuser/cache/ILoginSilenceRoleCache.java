package com.netease.gl.serviceuser.cache;

import androidx.lifecycle.MutableLiveData;
import com.netease.gl.serviceim.business.game.interfaces.Role;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import java.util.List;
import java.util.Map;

public interface ILoginSilenceRoleCache {

    void query();

    MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> observeQueryResult();

    MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> observeQueryResultForOneKey();

    MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> observeOriginalQueryResult();

    boolean isShowLoading();

    MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> queryByAppKey(String appKey);

    List<LoginSilenceRoleEntity> getFromCacheByAppKey(String appKey);

    void cacheBindResult(Map<Role, Boolean> map);

    Map<Role, Boolean> getBindResult();

    void filterData(List<LoginSilenceRoleEntity> list);

    void queryRemote(String authKey);

    void cacheFailedRole(List<String> roleIdList);

    List<String> queryFailedRole();
}
