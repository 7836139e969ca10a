package com.netease.gl.repo;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.cache.GameChatConfigDataCache;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.model.GroupClock;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.proto.ImUserProfileProto;
import com.netease.gl.proto.TeamEnterEffectProto;
import com.netease.gl.proto.UpdateMsgProto;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.db.entity.GameChatNewConfig;
import com.netease.gl.service.base.model.CSARemindConfig;
import com.netease.gl.service.base.model.EvalConfig;
import com.netease.gl.service.base.proto.CSAEvaluateProto;
import com.netease.gl.service.base.proto.GMQuestionProto;
import com.netease.gl.service.base.proto.GMSdkTokenProto;
import com.netease.gl.service.base.proto.GetRoleExtraInfoProto;
import com.netease.gl.service.base.proto.IsGMAnswerHelpfulProto;
import com.netease.gl.service.base.proto.UnBindRoleProto.GameChatGetConfigNewProto;
import com.netease.gl.service.base.proto.UnBindRoleProto.GameChatGetConfigProto;
import com.netease.gl.service.base.proto.UnBindRoleProto.GameChatUpdateConfigNewProto;
import com.netease.gl.service.base.proto.UnBindRoleProto.GameChatUpdateConfigProto;
import com.netease.gl.service.base.proto.model.RoleExtraInfo;
import com.netease.gl.service.base.repo.ChatRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceim.business.game.gamegroup.model.GameGuildTeamInfo;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.entity.GameChatConfig;
import com.netease.gl.serviceim.entity.ImUserProfile;
import com.netease.gl.serviceim.helper.QueryNotifyManager;
import com.netease.gl.serviceim.net.GetGameGuildTeamInfoProto;
import com.netease.gl.serviceim.net.SaveOrUpdateGameGuildClocksProto;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.GLServers;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.SettingEntity;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

@NeteaseJ2CProtect
public class ChatRepoImp extends UserRepoImp implements ChatRepo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HashMap<String, RoleExtraInfo> roleExtraInfoMap;
    private ConcurrentHashMap<String, ImUserProfile> imUserInfoMap;
    private static Pattern codePattern = Pattern.compile(StringDecrept.de(""));
    private static final String SETTING_KEY_NEW_MESSAGE_COUNT = "new_message_count";

    private CompositeDisposable compositeDisposable;
    private MutableLiveData<List<Team>> teamMutableLiveData;
    private MutableLiveData<Integer> liveNewMessageCount;
    private MutableLiveData<Integer> liveUnreadMessageCount;

    public ChatRepoImp(UserRepoImp userRepoImp, UserRepos userRepos) {
        super(userRepoImp, userRepos);
        roleExtraInfoMap = new HashMap<>();
        imUserInfoMap = new ConcurrentHashMap<>();
        compositeDisposable = new CompositeDisposable();
        teamMutableLiveData = new MutableLiveData<>();
        liveNewMessageCount = new MutableLiveData<>();
        liveUnreadMessageCount = new MutableLiveData<>();

        liveNewMessageCount.setValue(0);
        liveUnreadMessageCount.setValue(0);
    }

    @Override
    public LiveData<String> getGMSdkToken(RoleEntity roleEntity, String gameApp, String gameSdkAppKey) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{roleEntity, gameApp, gameSdkAppKey}, this,
                changeQuickRedirect, false, 80933, new Class[]{RoleEntity.class, String.class, String.class}, LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData<String>) patchResult.result;
        }

        MutableLiveData<String> liveData = new MutableLiveData<>();
        if (roleEntity == null ||
            TextUtils.isEmpty(roleEntity.getRoleId()) ||
                TextUtils.isEmpty(roleEntity.getServer())) {
            liveData.postValue("");
        } else {
            GMSdkTokenProto proto = new GMSdkTokenProto(gameApp, gameSdkAppKey, roleEntity.getRoleId(), roleEntity.getServer());
            LiveData<GMSdkTokenProto> protoLiveData = protoExecutor.execute(proto);
            protoLiveData.observeForever(new Observer<GMSdkTokenProto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable GMSdkTokenProto gmSdkTokenProto) {
                    if (PatchProxy.proxy(new Object[]{gmSdkTokenProto}, this, changeQuickRedirect, false, 80958,
                            new Class[]{GMSdkTokenProto.class}, void.class).isSupported) {
                        return;
                    }

                    protoLiveData.removeObserver(this);
                    if (gmSdkTokenProto == null) {
                        liveData.postValue("");
                    } else {
                        liveData.postValue(gmSdkTokenProto.getToken());
                    }
                }
            });
        }
        return liveData;
    }


    @Override
    public LiveData<GLResult<String>> askGMSdk(String appKey, String gmSdkToken, String question, boolean isFurtherQus) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appKey, gmSdkToken, question,
                        new Byte(isFurtherQus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80934,
                new Class[]{String.class, String.class, String.class, boolean.class}, LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData<GLResult<String>>) patchResult.result;
        }

        MutableLiveData<GLResult<String>> liveData = new MutableLiveData<>();

        executors.networkIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80960, new Class[0],
                        void.class).isSupported) {
                    return;
                }

                try {
                    if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(gmSdkToken) || TextUtils.isEmpty(question)) {
                        liveData.postValue(new GLResult<>(GLProtoResult.UNKNOWN, ""));
                    } else {
                        GMQuestionProto proto = GMQuestionProto.getDefault(appKey, gmSdkToken, question, !isFurtherQus);
                        JsonObject object = new JsonObject();
                        proto.packParams(object);

                        FormBody.Builder requestBuilder = new FormBody.Builder();
                        for (String key : object.keySet()) {
                            requestBuilder.add(key, object.get(key).getAsString());
                        }

                        Request request = new Request.Builder()
                                .url(proto.getRequestUrl())
                                .post(requestBuilder.build())
                                .build();
                        Call call = GLClient.core().newCall(request);

                        Response response = call.execute();
                        String content = response.body() == null ? "" : response.body().string();
                        int code = getRespCode(content);

                        if (TextUtils.isEmpty(content) || code != 200) {
                            liveData.postValue(new GLResult<>(new GLProtoResult(code, ""), ""));
                        } else {
                            liveData.postValue(new GLResult<>(GLProtoResult.SUCCESS, content));
                        }
                    }
                } catch (Exception e) {
                    liveData.postValue(new GLResult<>(GLProtoResult.UNKNOWN, ""));
                    e.printStackTrace();
                }
            }
        });

        return liveData;
    }

    @Override
    public LiveData<CSARemindConfig> getCSARemindConfig(String gsdkSign) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{gsdkSign}, this, changeQuickRedirect, false, 80938,
                new Class[]{String.class}, LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData<CSARemindConfig>) patchResult.result;
        }

        MutableLiveData<CSARemindConfig> liveData = new MutableLiveData<>();
        if (TextUtils.isEmpty(gsdkSign)) {
            liveData.postValue(null);
        } else {
            final String url = Util.d("") + GLServers.getGMSDKHost(Util.d("")) + Util.d("") + gsdkSign.trim();
            executors.networkIO().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    final String VIP_KEY = Util.d("");
                    final String VIP_OBJECT_KEY = Util.d("");
                    final String CONFIG_KEY = Util.d("");
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80963, new Class[0],
                            void.class).isSupported) {
                        return;
                    }

                    Request request = new Request.Builder().url(url).get().build();
                    Call call = GLClient.core().newCall(request);
                    try {
                        Response response = call.execute();
                        String jsonData = response.body() == null ? "" : response.body().string();

                        JsonParser parser = new JsonParser();
                        JsonElement element = parser.parse(jsonData);
                        JsonObject rootObject = element.isJsonObject() ? element.getAsJsonObject() : null;
                        if (rootObject == null || !rootObject.has(CONFIG_KEY)) {
                            liveData.postValue(null);
                        } else {
                            CSARemindConfig config = new CSARemindConfig();
                            JsonObject dataObject = rootObject.get(CONFIG_KEY).getAsJsonObject();
                            config.helplessX = dataObject.get(Util.d("")).getAsInt();
                            config.noFeedbackY = dataObject.get(Util.d("")).getAsInt();
                            config.noAnswerZ = dataObject.get(Util.d("")).getAsInt();
                            config.vipFlag = dataObject.get(Util.d("")).getAsInt();
                            config.question = dataObject.get(Util.d("")).getAsString();
                            if (rootObject.has(VIP_OBJECT_KEY)) {
                                JsonObject vipDataObject = rootObject.get(VIP_OBJECT_KEY).getAsJsonObject();
                                if (vipDataObject.has(VIP_KEY)) {
                                    config.userVip = vipDataObject.get(VIP_KEY).getAsInt();
                                }
                            }
                            liveData.postValue(config);
                        }
                    } catch (Exception e) {
                        liveData.postValue(null);
                    }
                }
            });
        }

        return liveData;
    }

    @Override
    public LiveData<EvalConfig> getEvaConfig(String gsdkSign, String gameId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{gsdkSign, gameId}, this, changeQuickRedirect, false,
                80939, new Class[]{String.class, String.class}, LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData<EvalConfig>) patchResult.result;
        }

        MutableLiveData<EvalConfig> liveData = new MutableLiveData<>();
        if (TextUtils.isEmpty(gsdkSign)) {
            liveData.postValue(null);
        } else {
            final String url = Util.d("") + GLServers.getGMSDKHost(Util.d("")) + Util.d("") + gsdkSign.trim();

            executors.networkIO().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    final String CODE_KEY = Util.d("");
                    final String RESULT_KEY = Util.d("");
                    final String ID_KEY = Util.d("");
                    final String IDENTIFY_KEY = Util.d("");
                    final String NAME_KEY = Util.d("");
                    final String EVALUATE_KEY = Util.d("");
                    final String TAG_MAP_KEY = Util.d("");
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80964, new Class[0],
                            void.class).isSupported) {
                        return;
                    }

                    Request request = new Request.Builder().url(url).get().build();
                    Call call = GLClient.core().newCall(request);
                    try {
                        Response response = call.execute();
                        String jsonData = response.body() == null ? "" : response.body().string();
                        JsonParser parser = new JsonParser();
                        JsonElement element = parser.parse(jsonData);
                        JsonObject rootObject = element.isJsonObject() ? element.getAsJsonObject() : null;

                        JsonObject dataObj = null;
                        if (rootObject != null && rootObject.has(CODE_KEY)
                                && rootObject.get(CODE_KEY).getAsInt() == 200
                                && rootObject.has(RESULT_KEY)) {
                            dataObj = rootObject.get(RESULT_KEY).getAsJsonObject();
                        }

                        if (dataObj == null) {
                            liveData.postValue(null);
                        } else {
                            EvalConfig config = new EvalConfig();
                            config.id = dataObj.has(ID_KEY) ? dataObj.get(ID_KEY).getAsInt() : -1;
                            config.identify = dataObj.has(IDENTIFY_KEY) ? dataObj.get(IDENTIFY_KEY).getAsString() : "";
                            config.name = dataObj.has(NAME_KEY) ? dataObj.get(NAME_KEY).getAsString() : "";
                            if (dataObj.has(EVALUATE_KEY)) {
                                JsonObject evalObj = dataObj.get(EVALUATE_KEY).getAsJsonObject();
                                ArrayList<String> evaluates = new ArrayList<>(5);
                                for (int i = 1; i <= 5; ++i) {
                                    String key = String.valueOf(i);
                                    if (evalObj.has(key)) {
                                        evaluates.add(evalObj.get(key).getAsString());
                                    }
                                }
                                config.evaluate = evaluates;
                            }
                            if (dataObj.has(TAG_MAP_KEY)) {
                                JsonObject tagObj = dataObj.get(TAG_MAP_KEY).getAsJsonObject();
                                ArrayList<ArrayList<String>> tagMaps = new ArrayList<>(5);
                                for (int i = 1; i <= 5; ++i) {
                                    String key = String.valueOf(i);
                                    if (tagObj.has(key)) {
                                        ArrayList<String> tags = new ArrayList<>(4);
                                        JsonArray tagArray = tagObj.get(key).getAsJsonArray();
                                        for (JsonElement elem : tagArray) {
                                            tags.add(elem.getAsString());
                                        }
                                        tagMaps.add(tags);
                                    }
                                }
                                config.tagMap = tagMaps;
                            }
                            liveData.postValue(config);
                        }

                    } catch (Exception e) {
                        liveData.postValue(null);
                    }
                }
            });
        }
        return liveData;
    }

    @Override
    public LiveData<Boolean> sendCSAEvaluate(String gmSdkToken, String aid, int feeling, String remark, String suggestion, String qid) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{gmSdkToken, aid, feeling, remark, suggestion, qid},
                this, changeQuickRedirect, false, 80937,
                new Class[]{String.class, String.class, int.class, String.class, String.class, String.class}, LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData<Boolean>) patchResult.result;
        }

        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        executors.networkIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80962, new Class[0],
                        void.class).isSupported) {
                    return;
                }

                try {
                    CSAEvaluateProto proto = new CSAEvaluateProto(gmSdkToken, aid, feeling, remark, suggestion, qid);
                    JsonObject object = new JsonObject();
                    proto.packParams(object);

                    FormBody.Builder requestBuilder = new FormBody.Builder();
                    for (String key : object.keySet()) {
                        requestBuilder.add(key, object.get(key).getAsString());
                    }

                    Request request = new Request.Builder()
                            .url(proto.getRequestUrl())
                            .post(requestBuilder.build())
                            .build();
                    Call call = GLClient.core().newCall(request);

                    Response response = call.execute();
                    String content = response.body() == null ? "" : response.body().string();
                    if (TextUtils.isEmpty(content)) {
                        liveData.postValue(false);
                    } else {
                        liveData.postValue(content.contains(Util.d("")));
                    }
                } catch (Exception e) {
                    liveData.postValue(false);
                }
            }
        });

        return liveData;
    }

    @Override
    public LiveData<Boolean> sendIsGMAnswerHelpful(String gmSdkToken, String question, String answer, boolean isHelpful) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{gmSdkToken, question, answer,
                        new Byte(isHelpful ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80936,
                new Class[]{String.class, String.class, String.class, boolean.class}, LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData<Boolean>) patchResult.result;
        }

        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        executors.networkIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80961, new Class[0],
                        void.class).isSupported) {
                    return;
                }

                try {
                    if (TextUtils.isEmpty(gmSdkToken) || TextUtils.isEmpty(question) || TextUtils.isEmpty(answer)) {
                        liveData.postValue(false);
                    } else {
                        IsGMAnswerHelpfulProto proto = IsGMAnswerHelpfulProto.getDefault(gmSdkToken, question, answer, isHelpful);
                        JsonObject object = new JsonObject();
                        proto.packParams(object);

                        FormBody.Builder requestBuilder = new FormBody.Builder();
                        for (String key : object.keySet()) {
                            requestBuilder.add(key, object.get(key).getAsString());
                        }

                        Request request = new Request.Builder()
                                .url(proto.getRequestUrl())
                                .post(requestBuilder.build())
                                .build();
                        Call call = GLClient.core().newCall(request);

                        Response response = call.execute();
                        String content = response.body() == null ? "" : response.body().string();
                        if (TextUtils.isEmpty(content)) {
                            liveData.postValue(false);
                        } else {
                            liveData.postValue(content.contains(Util.d("")));
                        }
                    }
                } catch (Exception e) {
                    liveData.postValue(false);
                }
            }
        });

        return liveData;
    }

    private int getRespCode(String content) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 80935,
                new Class[]{String.class}, int.class);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }

        Matcher matcher = codePattern.matcher(content == null ? "" : content);
        int code = 200;
        if (matcher.find() && matcher.groupCount() >= 1) {
            try {
                code = Integer.parseInt(matcher.group(1));
            } catch (Exception e) {
                code = 200;
            }
        }
        return code;
    }

    @Override
    public LiveData<RoleExtraInfo> getRoleExtraInfo(String gameAppKey, String gameApp, String roleId) {

        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{gameAppKey, gameApp, roleId}, this,
                changeQuickRedirect, false, 80932, new Class[]{String.class, String.class, String.class}, LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData<RoleExtraInfo>) patchResult.result;
        }

        String roleKey = getRoleKey(gameAppKey, gameApp, roleId);
        RoleExtraInfo cacheInfo = roleExtraInfoMap.get(roleKey);
        if (cacheInfo != null) {
            MutableLiveData<RoleExtraInfo> liveData = new MutableLiveData<>();
            liveData.postValue(cacheInfo);
            return liveData;
        }
        LiveData<GetRoleExtraInfoProto> liveData =
                protoExecutor.execute(new GetRoleExtraInfoProto(gameAppKey, gameApp, roleId),
                        new GLProtoExecutor.Callback<GetRoleExtraInfoProto>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onPostExecute(GetRoleExtraInfoProto getRoleExtraInfoProto) {
                                if (PatchProxy.proxy(new Object[]{getRoleExtraInfoProto}, this, changeQuickRedirect,
                                        false, 80988, new Class[]{GetRoleExtraInfoProto.class}, void.class).isSupported) {
                                    return;
                                }

                                if (getRoleExtraInfoProto != null
                                        && getRoleExtraInfoProto.getResult().isSuccess()) {
                                    RoleExtraInfo roleExtraInfo = getRoleExtraInfoProto.getRoleExtraInfo();
                                    if (roleExtraInfo != null) {
                                        roleExtraInfoMap.put(roleKey, roleExtraInfo);
                                        if (database.isOpen())
                                            database.roleExtraInfoDao().insert(roleExtraInfo);
                                    }
                                }

                            }
                        });
        liveData.observeForever(new Observer<GetRoleExtraInfoProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GetRoleExtraInfoProto getRoleExtraInfoProto) {
                if (PatchProxy.proxy(new Object[]{getRoleExtraInfoProto}, this, changeQuickRedirect, false, 80956,
                        new Class[]{GetRoleExtraInfoProto.class}, void.class).isSupported) {
                    return;
                }

                liveData.removeObserver(this);
            }
        });
        return database.roleExtraInfoDao().query(gameAppKey, gameApp, roleId);
    }

    private String getRoleKey(String gameAppKey, String gameApp, String roleId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{gameAppKey, gameApp, roleId}, this,
                changeQuickRedirect, false, 80931, new Class[]{String.class, String.class, String.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }

        String separator = Util.d("");
        return gameAppKey + separator + gameApp + separator + roleId;
    }

    @Override
    public LiveData<GameChatConfig> getGameChatConfig(String id, String session) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{id, session}, this, changeQuickRedirect, false,
                80925, new Class[]{String.class, String.class}, LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData<GameChatConfig>) patchResult.result;
        }

        return QueryNotifyManager.getInstance().query(new ChatRepoImp.GameChatConfigKey(id, session));
    }

    @Override
    public LiveData<List<GameChatConfig>> getAllGameChatConfigDataBase() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80928,
                new Class[0], LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData<List<GameChatConfig>>) patchResult.result;
        }

        if (!database.isOpen()) {
            return null;
        }
        return database.gameChatConfigDao().queryAll();
    }

    @Nullable
    @WorkerThread
    @Override
    public GameChatConfig getGameChatConfigDataBase(String id, String session) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{id, session}, this, changeQuickRedirect, false,
                80927, new Class[]{String.class, String.class}, GameChatConfig.class);
        if (patchResult.isSupported) {
            return (GameChatConfig) patchResult.result;
        }

        if (!database.isOpen()) {
            return null;
        }
        return database.gameChatConfigDao().querySync(id, session);
    }

    @Override
    public LiveData<GameChatConfig> observeGameChatConfig(String id, String session) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{id, session}, this, changeQuickRedirect, false,
                80929, new Class[]{String.class, String.class}, LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData<GameChatConfig>) patchResult.result;
        }

        return database.gameChatConfigDao().query(id, session);
    }

    @Override
    public LiveData<List<GameChatConfig>> observeGameChatConfigs() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80930,
                new Class[0], LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData<List<GameChatConfig>>) patchResult.result;
        }

        return database.gameChatConfigDao().query();
    }


    private LiveData<GameChatConfig> getGameChatConfigInternal(String id, String session) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{id, session}, this, changeQuickRedirect, false,
                80924, new Class[]{String.class, String.class}, LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData<GameChatConfig>) patchResult.result;
        }

        MutableLiveData<GameChatConfig> liveData = new MutableLiveData<>();
        LiveData<GameChatGetConfigProto> protoLiveData = protoExecutor.execute(new GameChatGetConfigProto(id, session), new GLProtoExecutor.Callback<GameChatGetConfigProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPostExecute(GameChatGetConfigProto getConfigProto) {
                if (PatchProxy.proxy(new Object[]{getConfigProto}, this, changeQuickRedirect, false, 80980,
                        new Class[]{GameChatGetConfigProto.class}, void.class).isSupported) {
                    return;
                }

                if (getConfigProto == null || getConfigProto.getResult() == null || !getConfigProto.getResult().isSuccess()) {
                    return;
                }
                if (database.isOpen()) {
                    database.gameChatConfigDao().insert(getConfigProto.config);
                }
                GameChatConfigDataCache.getInstance().updateGameChatConfig(getConfigProto.config);
            }
        });

        protoLiveData.observeForever(new Observer<GameChatGetConfigProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GameChatGetConfigProto getConfigProto) {
                if (PatchProxy.proxy(new Object[]{getConfigProto}, this, changeQuickRedirect, false, 80982,
                        new Class[]{GameChatGetConfigProto.class}, void.class).isSupported) {
                    return;
                }

                if (getConfigProto != null && getConfigProto.getResult().isSuccess()) {
                    liveData.postValue(getConfigProto.config);
                } else {
                    liveData.postValue(null);
                }
                protoLiveData.removeObserver(this);
            }
        });
        return liveData;
    }

    @Override
    public LiveData<Pair<Boolean, String>> updateGameChatConfig(String id, String session, String key, Boolean value) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{id, session, key, value}, this,
                changeQuickRedirect, false, 80926, new Class[]{String.class, String.class, String.class, Boolean.class},
                LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData<Pair<Boolean, String>>) patchResult.result;
        }

        MutableLiveData<Pair<Boolean, String>> liveData = new MutableLiveData<>();
        LiveData<GameChatUpdateConfigProto> update = protoExecutor.execute(new GameChatUpdateConfigProto(id, session, key, value), new GLProtoExecutor.Callback<GameChatUpdateConfigProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPostExecute(GameChatUpdateConfigProto getConfigProto) {
                if (PatchProxy.proxy(new Object[]{getConfigProto}, this, changeQuickRedirect, false, 80984,
                        new Class[]{GameChatUpdateConfigProto.class}, void.class).isSupported) {
                    return;
                }

                if (getConfigProto == null || getConfigProto.getResult() == null || !getConfigProto.getResult().isSuccess()) {
                    return;
                }

                GameChatConfig config = null;
                if (database.isOpen()) {
                    config = database.gameChatConfigDao().querySync(id, session);
                }
                if (config == null) {
                    config = new GameChatConfig();
                    config.setType(id);
                    config.setSessionId(session);
                }
                HashMap<String, Boolean> configMap = config.getConfigMap();
                configMap.put(key, value);
                config.setConfigMap(configMap);

                GameChatConfigDataCache.getInstance().updateGameChatConfig(config);
                if (database.isOpen()) {
                    database.gameChatConfigDao().insert(config);
                }
            }
        });

        update.observeForever(new Observer<GameChatUpdateConfigProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GameChatUpdateConfigProto gameChatUpdateConfigProto) {
                if (PatchProxy.proxy(new Object[]{gameChatUpdateConfigProto}, this, changeQuickRedirect, false, 80986,
                        new Class[]{GameChatUpdateConfigProto.class}, void.class).isSupported) {
                    return;
                }

                if (gameChatUpdateConfigProto != null && gameChatUpdateConfigProto.getResult() != null
                        && gameChatUpdateConfigProto.getResult().isSuccess()) {
                    liveData.postValue(new Pair<>(true, null));
                } else {
                    liveData.postValue(new Pair<>(false, gameChatUpdateConfigProto != null ? gameChatUpdateConfigProto.getResult().getMessage() : ""));
                }
                update.removeObserver(this);
            }
        });
        return liveData;
    }

    @Override
    public LiveData<GameChatNewConfig> getGameChatNewConfigInternal(String id, String session) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{id, session}, this, changeQuickRedirect, false,
                80940, new Class[]{String.class, String.class}, LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData<GameChatNewConfig>) patchResult.result;
        }

        MutableLiveData<GameChatNewConfig> liveData = new MutableLiveData<>();
        LiveData<GameChatGetConfigNewProto> protoLiveData = protoExecutor.execute(new GameChatGetConfigNewProto(id, session));

        protoLiveData.observeForever(new Observer<GameChatGetConfigNewProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GameChatGetConfigNewProto getConfigProto) {
                if (PatchProxy.proxy(new Object[]{getConfigProto}, this, changeQuickRedirect, false, 80965,
                        new Class[]{GameChatGetConfigNewProto.class}, void.class).isSupported) {
                    return;
                }

                if (getConfigProto != null && getConfigProto.getResult().isSuccess()) {
                    liveData.postValue(getConfigProto.config);
                } else {
                    liveData.postValue(null);
                }
                protoLiveData.removeObserver(this);
            }
        });
        return liveData;
    }

    @Override
    public LiveData<Pair<Boolean, String>> updateGameChatConfigNew(String id, String session, String key, Boolean value) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{id, session, key, value}, this,
                changeQuickRedirect, false, 80941, new Class[]{String.class, String.class, String.class, Boolean.class},
                LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData<Pair<Boolean, String>>) patchResult.result;
        }

        MutableLiveData<Pair<Boolean, String>> liveData = new MutableLiveData<>();
        LiveData<GameChatUpdateConfigNewProto> protoLiveData = protoExecutor.execute(new GameChatUpdateConfigNewProto(id, session, key, value));

        protoLiveData.observeForever(new Observer<GameChatUpdateConfigNewProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GameChatUpdateConfigNewProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 80967,
                        new Class[]{GameChatUpdateConfigNewProto.class}, void.class).isSupported) {
                    return;
                }

                if (proto != null && proto.getResult().isSuccess()) {
                    liveData.postValue(new Pair<>(true, null));
                } else {
                    liveData.postValue(new Pair<>(false, proto != null ? proto.getResult().getMessage() : ""));
                }
                protoLiveData.removeObserver(this);
            }
        });
        return liveData;
    }

    @Override
    public LiveData<GameGuildTeamInfo> getGameGuildTeamInfo(String gameAppKey, String gameApp, String gameUnionId, String gameTeamId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{gameAppKey, gameApp, gameUnionId, gameTeamId},
                this, changeQuickRedirect, false, 80942,
                new Class[]{String.class, String.class, String.class, String.class}, LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData<GameGuildTeamInfo>) patchResult.result;
        }

        MutableLiveData<GameGuildTeamInfo> liveData = new MutableLiveData<>();
        LiveData<GetGameGuildTeamInfoProto> protoLiveData = protoExecutor.execute(new GetGameGuildTeamInfoProto(gameAppKey, gameApp, gameUnionId, gameTeamId), new GLProtoExecutor.Callback<GetGameGuildTeamInfoProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPostExecute(GetGameGuildTeamInfoProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 80969,
                        new Class[]{GetGameGuildTeamInfoProto.class}, void.class).isSupported) {
                    return;
                }

                if (proto == null) {
                    return;
                }
                try {
                    if (proto.getResult().isSuccess() && proto.getGameGuildTeamInfo() != null) {
                        database.gameGuildTeamInfoDao().insert(proto.getGameGuildTeamInfo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        protoLiveData.observeForever(new Observer<GetGameGuildTeamInfoProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GetGameGuildTeamInfoProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 80973,
                        new Class[]{GetGameGuildTeamInfoProto.class}, void.class).isSupported) {
                    return;
                }

                if (proto != null && proto.getResult().isSuccess()) {
                    liveData.postValue(proto.getGameGuildTeamInfo());
                } else {
                    liveData.postValue(null);
                }
                protoLiveData.removeObserver(this);
            }
        });
        return liveData;
    }

    @Override
    public Observable<GameGuildTeamInfo> getGameGuildTeamInfoCache(String gameAppKey, String gameApp, String gameUnionId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{gameAppKey, gameApp, gameUnionId}, this,
                changeQuickRedirect, false, 80943, new Class[]{String.class, String.class, String.class}, Observable.class);
        if (patchResult.isSupported) {
            return (Observable<GameGuildTeamInfo>) patchResult.result;
        }

        return Rx2Creator.createObservable(() -> {
            PatchProxyResult lambdaResult = PatchProxy.proxy(new Object[]{gameAppKey, gameApp, gameUnionId}, this,
                    changeQuickRedirect, false, 80950, new Class[]{String.class, String.class, String.class},
                    GameGuildTeamInfo.class);
            if (lambdaResult.isSupported) {
                return (GameGuildTeamInfo) lambdaResult.result;
            }

            return getGameGuildTeamInfoCacheBlock(gameAppKey, gameApp, gameUnionId);
        });
    }

    @Override
    public GameGuildTeamInfo getGameGuildTeamInfoCacheBlock(String gameAppKey, String gameApp, String gameUnionId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{gameAppKey, gameApp, gameUnionId}, this,
                changeQuickRedirect, false, 80944, new Class[]{String.class, String.class, String.class},
                GameGuildTeamInfo.class);
        if (patchResult.isSupported) {
            return (GameGuildTeamInfo) patchResult.result;
        }

        return database.gameGuildTeamInfoDao().queryGameTeamInfo(gameAppKey, gameApp, gameUnionId);
    }

    @Override
    public LiveData<SaveOrUpdateGameGuildClocksProto> updateGameGuildTeamClock(String gameAppKey, String gameApp, String unionId, String teamId, List<GroupClock> clocks) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{gameAppKey, gameApp, unionId, teamId, clocks},
                this, changeQuickRedirect, false, 80945,
                new Class[]{String.class, String.class, String.class, String.class, List.class}, LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData<SaveOrUpdateGameGuildClocksProto>) patchResult.result;
        }

        MutableLiveData<SaveOrUpdateGameGuildClocksProto> liveData = new MutableLiveData<>();
        LiveData<SaveOrUpdateGameGuildClocksProto> protoLiveData = protoExecutor.execute(new SaveOrUpdateGameGuildClocksProto(gameAppKey, gameApp, unionId, teamId, clocks));
        protoLiveData.observeForever(new Observer<SaveOrUpdateGameGuildClocksProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SaveOrUpdateGameGuildClocksProto saveOrUpdateGameGuildClocksProto) {
                if (PatchProxy.proxy(new Object[]{saveOrUpdateGameGuildClocksProto}, this, changeQuickRedirect, false,
                        80975, new Class[]{SaveOrUpdateGameGuildClocksProto.class}, void.class).isSupported) {
                    return;
                }

                protoLiveData.removeObserver(this);
                liveData.postValue(saveOrUpdateGameGuildClocksProto);
            }
        });

        return liveData;
    }

    @Override
    public Observable<Boolean> teamEnterEffect(String teamId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{teamId}, this, changeQuickRedirect, false, 80946,
                new Class[]{String.class}, Observable.class);
        if (patchResult.isSupported) {
            return (Observable<Boolean>) patchResult.result;
        }

        return protoExecutor.rxExecute(new TeamEnterEffectProto(teamId))
                .map(__ -> {
                    PatchProxyResult lambdaResult = PatchProxy.proxy(new Object[]{__}, null, changeQuickRedirect, true,
                            80949, new Class[]{TeamEnterEffectProto.class}, Boolean.class);
                    if (lambdaResult.isSupported) {
                        return (Boolean) lambdaResult.result;
                    }

                    if (__.getResult().isSuccess()) {
                        return true;
                    }
                    return false;
                });
    }

    @Override
    public Observable<Boolean> updateMessageLike(String sessionId, String msgId, boolean like) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{sessionId, msgId,
                        new Byte(like ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80947,
                new Class[]{String.class, String.class, boolean.class}, Observable.class);
        if (patchResult.isSupported) {
            return (Observable<Boolean>) patchResult.result;
        }

        UpdateMsgProto.UpdateInfo updateInfo = new UpdateMsgProto.UpdateInfo(UpdateMsgProto.UpdateInfo.KEY.like.name(), UpdateMsgProto.UpdateInfo.ModeType.INC.name(), like ? 1 : -1);
        List<UpdateMsgProto.UpdateInfo> list = new ArrayList<>();
        list.add(updateInfo);
        return protoExecutor.rxExecute(new UpdateMsgProto(sessionId, msgId, list))
                .map(__ -> {
                    PatchProxyResult lambdaResult = PatchProxy.proxy(new Object[]{__}, null, changeQuickRedirect, true,
                            80948, new Class[]{UpdateMsgProto.class}, Boolean.class);
                    if (lambdaResult.isSupported) {
                        return (Boolean) lambdaResult.result;
                    }

                    if (__.getResult().isSuccess()) {
                        return true;
                    }
                    return false;
                });
    }

    @Override
    public void onLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80911, new Class[0],
                void.class).isSupported) {
            return;
        }

        compositeDisposable = new CompositeDisposable();
        SettingEntity entity = database.settingsDao().load(Util.d(""));
        if (entity != null) {
            liveNewMessageCount.setValue(entity.getIntValue());
        } else {
            liveNewMessageCount.setValue(0);
        }
        initImUserProfile();
    }

    @Override
    public void onLogout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80912, new Class[0],
                void.class).isSupported) {
            return;
        }

        imUserInfoMap.clear();
        compositeDisposable.dispose();
    }

    @Override
    public ImUserProfile getMyImUserProfile() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80914,
                new Class[0], ImUserProfile.class);
        if (patchResult.isSupported) {
            return (ImUserProfile) patchResult.result;
        }

        ImUserProfile imUserProfile = imUserInfoMap.get(uid);
        if (imUserProfile == null) {
            imUserProfile = queryImUserProfile(uid);
        }
        if (imUserProfile == null) {
            initImUserProfile();
        } else {
            imUserInfoMap.put(uid, imUserProfile);
        }
        return imUserProfile;
    }

    @Override
    public void updateMyImUserProfile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80915, new Class[0],
                void.class).isSupported) {
            return;
        }

        initImUserProfile();
    }

    @Override
    public void updateMyImUserProfile(ImUserProfile imUserProfile) {
        if (PatchProxy.proxy(new Object[]{imUserProfile}, this, changeQuickRedirect, false, 80916,
                new Class[]{ImUserProfile.class}, void.class).isSupported) {
            return;
        }

        imUserInfoMap.put(uid, imUserProfile);
        initImUserProfile();
    }

    private void initImUserProfile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80913, new Class[0],
                void.class).isSupported) {
            return;
        }

        Disposable disposable = protoExecutor.rxExecute(new ImUserProfileProto())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<ImUserProfileProto>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(ImUserProfileProto userProfileProto) throws Exception {
                        if (PatchProxy.proxy(new Object[]{userProfileProto}, this, changeQuickRedirect, false, 80954,
                                new Class[]{ImUserProfileProto.class}, void.class).isSupported) {
                            return;
                        }

                        if (userProfileProto.getResult().isSuccess()) {
                            ImUserProfile imUserProfile = userProfileProto.getImUserProfile();
                            if (imUserProfile == null) {
                                imUserProfile = new ImUserProfile();
                                imUserProfile.setUid(uid);
                            }
                            insertImUserProfile(imUserProfile);
                            imUserInfoMap.put(imUserProfile.getUid(), imUserProfile);
                        }
                    }
                }, new Consumer<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 80971,
                                new Class[]{Throwable.class}, void.class).isSupported) {
                            return;
                        }

                        throwable.printStackTrace();
                    }
                });
        compositeDisposable.add(disposable);
    }

    private void insertImUserProfile(ImUserProfile imUserProfile) {
        if (PatchProxy.proxy(new Object[]{imUserProfile}, this, changeQuickRedirect, false, 80917,
                new Class[]{ImUserProfile.class}, void.class).isSupported) {
            return;
        }

        database.imUserProfileDao().insert(imUserProfile);
    }

    private ImUserProfile queryImUserProfile(String uid) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 80918,
                new Class[]{String.class}, ImUserProfile.class);
        if (patchResult.isSupported) {
            return (ImUserProfile) patchResult.result;
        }

        return database.imUserProfileDao().query(uid);
    }

    @Override
    public void updateNewMessageCount(int newMessageCount) {
        if (PatchProxy.proxy(new Object[]{newMessageCount}, this, changeQuickRedirect, false, 80921,
                new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }

        if (liveNewMessageCount.getValue() == null || liveNewMessageCount.getValue() != newMessageCount) {
            liveNewMessageCount.postValue(newMessageCount);
            SettingEntity settingEntity = new SettingEntity(Util.d(""), String.valueOf(newMessageCount));
            executors.databaseIO().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80977, new Class[0],
                            void.class).isSupported) {
                        return;
                    }

                    if (database.isOpen()) {
                        database.settingsDao().insert(settingEntity);
                    }
                }
            });
        }
    }

    @Override
    public void updateUnreadCount(int unreadCount) {
        if (PatchProxy.proxy(new Object[]{unreadCount}, this, changeQuickRedirect, false, 80922,
                new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }

        if (unreadCount != getUnreadMessageCount()) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                liveUnreadMessageCount.postValue(unreadCount);
            } else {
                liveUnreadMessageCount.setValue(unreadCount);
            }
        }
    }

    @Override
    public int getNewMessageCount() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80919,
                new Class[0], Integer.TYPE);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }

        if (liveNewMessageCount.getValue() != null) {
            return liveNewMessageCount.getValue();
        }
        return 0;
    }

    @Override
    public MutableLiveData<Integer> observeNewMessageCount() {
        return liveNewMessageCount;
    }

    @Override
    public int getUnreadMessageCount() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80920,
                new Class[0], Integer.TYPE);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }

        if (liveUnreadMessageCount.getValue() != null) {
            return liveUnreadMessageCount.getValue();
        }
        return 0;
    }

    @Override
    public MutableLiveData<Integer> observeUnreadMessageCount() {
        return liveUnreadMessageCount;
    }

    @Override
    public MutableLiveData<List<Team>> queryJoinedTeamList() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80923,
                new Class[0], MutableLiveData.class);
        if (patchResult.isSupported) {
            return (MutableLiveData<List<Team>>) patchResult.result;
        }

        Sdks.serviceIMSdk.teamService().queryTeamList(new RequestCallbackWrapper<List<Team>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int code, List<Team> team, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{code, team, throwable}, this, changeQuickRedirect, false, 80978,
                        new Class[]{Integer.TYPE, List.class, Throwable.class}, void.class).isSupported) {
                    return;
                }

                if (team == null) {
                    return;
                }
                teamMutableLiveData.setValue(team);
            }
        });
        return teamMutableLiveData;
    }

    /**
     * Query key that loads the game chat config of a session.
     */
    public class GameChatConfigKey implements QueryNotifyManager.QueryKey {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String id;
        private String session;

        public GameChatConfigKey(String id, String session) {
            this.id = id;
            this.session = session;
        }

        @Override
        public String getKey() {
            return Util.d("");
        }

        @Override
        public boolean useCaChe() {
            return false;
        }

        @Override
        public String getQueryParam() {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80990,
                    new Class[0], String.class);
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }

            return id + session;
        }

        @Override
        public LiveData query() {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80991,
                    new Class[0], LiveData.class);
            if (patchResult.isSupported) {
                return (LiveData) patchResult.result;
            }

            return getGameChatConfigInternal(id, session);
        }
    }
}
