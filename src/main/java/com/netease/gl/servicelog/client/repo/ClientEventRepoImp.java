package com.netease.gl.servicelog.client.repo;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicelog.client.entity.TaskTimeTakeInfo;
import com.netease.gl.servicelog.client.proto.ClientEventProto;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.xcrash.Util;

import java.util.List;

public class ClientEventRepoImp extends UserRepoImp implements ClientEventRepo {
    private static final String TAG = ClientEventRepoImp.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    public ClientEventRepoImp(UserRepoImp mRepo, UserRepos mRepos) {
        super(mRepo, mRepos);
    }

    private void log(ClientEventProto clientEventProto) {
        if (PatchProxy.proxy(new Object[]{clientEventProto}, this, changeQuickRedirect, false, 115031, new Class[]{ClientEventProto.class}, Void.TYPE).isSupported || clientEventProto == null) {
            return;
        }
        LogUtil.d(TAG, Util.d("") + clientEventProto.getEventType() + Util.d("") + clientEventProto.getResult().isSuccess());
    }

    private void recordGameOpenTime(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 115023, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        GlSharePreferencesUtil.putLong(AppProfile.getContext(), Util.d("") + str, System.currentTimeMillis());
    }

    @Override // com.netease.gl.servicelog.client.repo.ClientEventRepo
    public void postEvent(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 115017, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        postEvent(str, null);
    }

    @Override // com.netease.gl.servicelog.client.repo.ClientEventRepo
    public void postEvent(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 115027, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.protoExecutor.execute(new ClientEventProto(str, str2), new GLProtoExecutor.Callback<ClientEventProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPostExecute(ClientEventProto clientEventProto) {
                if (PatchProxy.proxy(new Object[]{clientEventProto}, this, changeQuickRedirect, false, 115050, new Class[]{ClientEventProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                ClientEventRepoImp.this.log(clientEventProto);
            }
        });
    }

    @Override // com.netease.gl.servicelog.client.repo.ClientEventRepo
    public void postEvent(String str, String str2, String str3) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3}, this, changeQuickRedirect, false, 115020, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ClientEventProto clientEventProto = new ClientEventProto(str);
        clientEventProto.setFeedId(str2);
        clientEventProto.setSelectedSquare(str3);
        this.protoExecutor.execute(clientEventProto, new GLProtoExecutor.Callback<ClientEventProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPostExecute(ClientEventProto clientEventProto2) {
                if (PatchProxy.proxy(new Object[]{clientEventProto2}, this, changeQuickRedirect, false, 115042, new Class[]{ClientEventProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                ClientEventRepoImp.this.log(clientEventProto2);
            }
        });
    }

    @Override // com.netease.gl.servicelog.client.repo.ClientEventRepo
    public void postEvent(String str, String str2, String str3, String str4) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3, str4}, this, changeQuickRedirect, false, 115021, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ClientEventProto clientEventProto = new ClientEventProto(str);
        clientEventProto.setFeedId(str2);
        clientEventProto.setSquareId(str3);
        clientEventProto.setSelectedSquare(str4);
        this.protoExecutor.execute(clientEventProto, new GLProtoExecutor.Callback<ClientEventProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPostExecute(ClientEventProto clientEventProto2) {
                if (PatchProxy.proxy(new Object[]{clientEventProto2}, this, changeQuickRedirect, false, 115044, new Class[]{ClientEventProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                ClientEventRepoImp.this.log(clientEventProto2);
            }
        });
    }

    @Override // com.netease.gl.servicelog.client.repo.ClientEventRepo
    @SuppressLint({"CheckResult"})
    public void postEventWithAppKey(String str, final String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 115019, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        final ClientEventProto clientEventProto = new ClientEventProto(str);
        clientEventProto.setAppKey(str2);
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo != null) {
            // Resolve the square id for the app key before sending the event
            homeRepo.getGameSquareIdByAppkeyWithCache(str2).compose(Rx2Schedulers.observableIoToMain()).subscribe(str3 -> {
                if (PatchProxy.proxy(new Object[]{clientEventProto, str3}, this, changeQuickRedirect, false, 115036, new Class[]{ClientEventProto.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!TextUtils.isEmpty(str3)) {
                    clientEventProto.setSquareId(str3);
                }
                this.protoExecutor.execute(clientEventProto, new GLProtoExecutor.Callback<ClientEventProto>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onPostExecute(ClientEventProto clientEventProto2) {
                        if (PatchProxy.proxy(new Object[]{clientEventProto2}, this, changeQuickRedirect, false, 115040, new Class[]{ClientEventProto.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ClientEventRepoImp.this.log(clientEventProto);
                    }
                });
            }, th -> {
                if (PatchProxy.proxy(new Object[]{th}, null, changeQuickRedirect, true, 115035, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                Log.e(TAG, Util.d(""), th);
            });
        }
    }

    @Override // com.netease.gl.servicelog.client.repo.ClientEventRepo
    public Observable<ClientEventProto> postEventWithConsumeRx(String str, List<TaskTimeTakeInfo> list, List<String> list2, List<String> list3, List<String> list4, String str2, String str3, int i, int i2, int i3) {
        Object[] objArr = {str, list, list2, list3, list4, str2, str3, new Integer(i), new Integer(i2), new Integer(i3)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class<?>[] clsArr = {String.class, List.class, List.class, List.class, List.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 115028, clsArr, Observable.class);
        if (proxy.isSupported) {
            return (Observable) proxy.result;
        }
        ClientEventProto clientEventProto = new ClientEventProto(Util.d(""));
        clientEventProto.setFeedId(str);
        clientEventProto.setSquareId(str2);
        clientEventProto.setTaskTimeTakeInfos(list);
        clientEventProto.setDrinkId(list2);
        clientEventProto.setSleepId(list3);
        clientEventProto.setFlatBreadId(list4);
        clientEventProto.setCommonFeedsId(str3);
        clientEventProto.setConsumeSleepTime(i);
        clientEventProto.setConsumeDrinkTime(i2);
        clientEventProto.setConsumeFlatBreadTime(i3);
        return this.protoExecutor.rxExecute(clientEventProto).doOnNext(clientEventProto2 -> {
            if (PatchProxy.proxy(new Object[]{clientEventProto, clientEventProto2}, this, changeQuickRedirect, false, 115032, new Class[]{ClientEventProto.class, ClientEventProto.class}, Void.TYPE).isSupported) {
                return;
            }
            log(clientEventProto);
        });
    }

    @Override // com.netease.gl.servicelog.client.repo.ClientEventRepo
    public void postEventWithSandboxSquareId(String str, String str2, boolean z) {
        if (PatchProxy.proxy(new Object[]{str, str2, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 115026, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ClientEventProto clientEventProto = new ClientEventProto(str);
        clientEventProto.setSquareId(str2);
        clientEventProto.setSandboxExt(z ? Util.d("") : Util.d(""));
        this.protoExecutor.execute(clientEventProto, new GLProtoExecutor.Callback<ClientEventProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPostExecute(ClientEventProto clientEventProto2) {
                if (PatchProxy.proxy(new Object[]{clientEventProto2}, this, changeQuickRedirect, false, 115048, new Class[]{ClientEventProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                ClientEventRepoImp.this.log(clientEventProto2);
            }
        });
    }

    @Override // com.netease.gl.servicelog.client.repo.ClientEventRepo
    public void postEventWithShareChannel(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 115029, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ClientEventProto clientEventProto = new ClientEventProto(Util.d(""));
        clientEventProto.setFeedId(str);
        clientEventProto.setShareChannel(str2);
        this.protoExecutor.execute(clientEventProto, new GLProtoExecutor.Callback<ClientEventProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPostExecute(ClientEventProto clientEventProto2) {
                if (PatchProxy.proxy(new Object[]{clientEventProto2}, this, changeQuickRedirect, false, 115052, new Class[]{ClientEventProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                ClientEventRepoImp.this.log(clientEventProto2);
            }
        });
    }

    @Override // com.netease.gl.servicelog.client.repo.ClientEventRepo
    public void postEventWithSquareId(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 115022, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Util.d("").equals(str) && !TextUtils.isEmpty(str2)) {
            recordGameOpenTime(str2);
        }
        ClientEventProto clientEventProto = new ClientEventProto(str);
        clientEventProto.setSquareId(str2);
        this.protoExecutor.execute(clientEventProto, new GLProtoExecutor.Callback<ClientEventProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPostExecute(ClientEventProto clientEventProto2) {
                if (PatchProxy.proxy(new Object[]{clientEventProto2}, this, changeQuickRedirect, false, 115046, new Class[]{ClientEventProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                ClientEventRepoImp.this.log(clientEventProto2);
            }
        });
    }

    @Override // com.netease.gl.servicelog.client.repo.ClientEventRepo
    public Observable<ClientEventProto> postEventWithSquareIdRx(String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 115024, new Class[]{String.class, String.class}, Observable.class);
        if (proxy.isSupported) {
            return (Observable) proxy.result;
        }
        ClientEventProto clientEventProto = new ClientEventProto(str);
        clientEventProto.setSquareId(str2);
        return this.protoExecutor.rxExecute(clientEventProto);
    }

    @Override // com.netease.gl.servicelog.client.repo.ClientEventRepo
    public void postEventWithU5Map(String str, String str2, String str3, String str4, String str5, String str6) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3, str4, str5, str6}, this, changeQuickRedirect, false, 115030, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ClientEventProto clientEventProto = new ClientEventProto(Util.d(""));
        clientEventProto.setFeedId(str);
        clientEventProto.setMapId(str3);
        clientEventProto.setSquareId(str2);
        clientEventProto.setRoleId(str4);
        clientEventProto.setAppKey(str6);
        clientEventProto.setServer(str5);
        clientEventProto.setLocation(Util.d(""));
        this.protoExecutor.execute(clientEventProto, new GLProtoExecutor.Callback<ClientEventProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPostExecute(ClientEventProto clientEventProto2) {
                if (PatchProxy.proxy(new Object[]{clientEventProto2}, this, changeQuickRedirect, false, 115054, new Class[]{ClientEventProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                ClientEventRepoImp.this.log(clientEventProto2);
            }
        });
    }

    @Override // com.netease.gl.servicelog.client.repo.ClientEventRepo
    public void postMpayScanEvent(String str, boolean z) {
        if (PatchProxy.proxy(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 115018, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final ClientEventProto clientEventProto = new ClientEventProto(Util.d(""));
        clientEventProto.setAppKey(str);
        clientEventProto.setLoginSuccess(z);
        this.protoExecutor.execute(clientEventProto, new GLProtoExecutor.Callback<ClientEventProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPostExecute(ClientEventProto clientEventProto2) {
                if (PatchProxy.proxy(new Object[]{clientEventProto2}, this, changeQuickRedirect, false, 115038, new Class[]{ClientEventProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                ClientEventRepoImp.this.log(clientEventProto);
            }
        });
    }

    @Override // com.netease.gl.servicelog.client.repo.ClientEventRepo
    public Observable<ClientEventProto> postUninstallEventWithPkgName(final String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 115025, new Class[]{String.class}, Observable.class);
        return proxy.isSupported ? (Observable) proxy.result : Rx2Creator.createObservable(() -> {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 115034, new Class[]{String.class}, String.class);
            if (proxy2.isSupported) {
                return (String) proxy2.result;
            }
            GameInfoEntity sandboxUninstallGameInfoByPackageName = Sdks.serviceGameCenterSdk.getGameCenterRepoForHome().getSandboxUninstallGameInfoByPackageName(str);
            if (sandboxUninstallGameInfoByPackageName != null) {
                return sandboxUninstallGameInfoByPackageName.getSquareId();
            }
            throw new IllegalArgumentException(Util.d(""));
        }).flatMap(str2 -> {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{str2}, this, changeQuickRedirect, false, 115033, new Class[]{String.class}, ObservableSource.class);
            if (proxy2.isSupported) {
                return (ObservableSource) proxy2.result;
            }
            GlSharePreferencesUtil.putLong(AppProfile.getContext(), String.format(Util.d(""), str2), System.currentTimeMillis());
            ClientEventProto clientEventProto = new ClientEventProto(Util.d(""));
            clientEventProto.setSquareId(str2);
            return this.protoExecutor.rxExecute(clientEventProto);
        });
    }
}
