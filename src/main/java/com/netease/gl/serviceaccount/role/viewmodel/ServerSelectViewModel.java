/*
 * Fetches a game server list as JSON over HTTP and exposes it to the UI as LiveData.
 * `getServerList` runs on the shared network executor and builds a ServerListEntity from a JSON
 * array inside the response. It posts that entity, or null on any failure, to a LiveData returned
 * at once. `getRegisterServerList` hands the registered-server lookup to the user repository.
 */
package com.netease.gl.serviceaccount.role.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.serviceaccount.entity.ServerEntity;
import com.netease.gl.serviceaccount.entity.ServerListEntity;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.GetGameServerListProto;
import com.netease.xcrash.Util;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerSelectViewModel extends GLViewModel {

    public ServerSelectViewModel(Application application) {
        super(application);
    }

    public LiveData<ServerListEntity> getServerList(final String url) {
        // Each call creates its own LiveData, so observers of an earlier call never see this
        // request's result. Values arrive later through `postValue`, which is needed because the
        // work runs off the main thread.
        MutableLiveData<ServerListEntity> exposed = new MutableLiveData<ServerListEntity>();
        getExecutors().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                Request request = null;
                Call call = null;
                ResponseBody body = null;
                String bodyStr;

                try {
                    if (TextUtils.isEmpty(url)) {
                        exposed.postValue(null);
                    }
                    request = new Request.Builder().url(url).get().build();

                    // The synchronous `execute` blocks only the network executor thread, not the
                    // caller.
                    call = GLClient.core().newCall(request);
                    Response response = call.execute();
                    body = response.body();
                    bodyStr = body.string();

                    if (TextUtils.isEmpty(bodyStr))
                        exposed.postValue(null);

                    JSONObject jsonObject = new JSONObject(bodyStr);
                    // The array is read under the key returned by `Util.d`. `getJSONArray` throws
                    // when that key is absent, which ends in the catch block and posts null.
                    JSONArray array = jsonObject.getJSONArray(Util.d(""));
                    ServerListEntity serverListEntity = new ServerListEntity();
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            // Each array element is turned back into a JSON string and mapped to a
                            // ServerEntity by `JsonUtil`, in array order.
                            ServerEntity serverEntity = JsonUtil.fromJson(array.getJSONObject(i).toString(), ServerEntity.class);
                            serverListEntity.serverListEntities.add(serverEntity);
                        }
                    }
                    exposed.postValue(serverListEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                    exposed.postValue(null);
                }
            }
        });
        return exposed;
    }

    /**
     * The repository supplies the returned LiveData directly; this view model adds no caching or
     * mapping of its own.
     */
    public LiveData<GLResult<List<GetGameServerListProto.GameServerEntity>>> getRegisterServerList(String game) {
        return getUserRepos().getUInfoRepo().requestRegisteredServerList(game);
    }

}
