/*
 * Sends client analytics events by filling a ClientEventProto with the fields each caller supplies
 * and passing it to the inherited protoExecutor. The fire-and-forget methods use execute with a
 * callback that logs the returned proto through log. The Rx variants return the executor's
 * Observable, so the caller decides when it runs and receives its errors. Every method except the
 * constructor, and every callback and lambda, first asks PatchProxy whether a patch handles the
 * call, then returns early or returns the patch's result when it does. Two paths also store the
 * current time in shared preferences under a key derived from a square id.
 */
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
    /**
     * Consulted by every PatchProxy.proxy check in this class. Each anonymous callback declares
     * its own field of the same name, and the checks inside that callback read that field, not
     * this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The superclass keeps both repositories; protoExecutor, used by every sender below, is not
     * declared here and comes from UserRepoImp.
     */
    public ClientEventRepoImp(UserRepoImp mRepo, UserRepos mRepos) {
        super(mRepo, mRepos);
    }

    /**
     * Shared by all logging callbacks; a null proto returns before any getter is called, so a
     * callback that receives null does nothing.
     */
    private void log(ClientEventProto clientEventProto) {
        if (PatchProxy.proxy(new Object[]{clientEventProto}, this, changeQuickRedirect, false, 115031, new Class[]{ClientEventProto.class}, Void.TYPE).isSupported || clientEventProto == null) {
            return;
        }
        // Writes the event type and the success flag of the proto's result to the debug log, each
        // joined with a fixed text piece from Util.d.
        LogUtil.d(TAG, Util.d("") + clientEventProto.getEventType() + Util.d("") + clientEventProto.getResult().isSuccess());
    }

    /**
     * Called only from postEventWithSquareId, and before that event is sent, so the timestamp is
     * stored even if the request later fails.
     */
    private void recordGameOpenTime(String squareId) {
        if (PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 115023, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The key is a fixed prefix followed by the square id, so each square keeps one entry, and
        // a later call overwrites the previous time in milliseconds.
        GlSharePreferencesUtil.putLong(AppProfile.getContext(), Util.d("") + squareId, System.currentTimeMillis());
    }

    /**
     * Sends an event with no feed id by delegating to the two-argument overload; for example,
     * postEvent("x") becomes postEvent("x", null).
     */
    @Override // com.netease.gl.servicelog.client.repo.ClientEventRepo
    public void postEvent(String eventType) {
        if (PatchProxy.proxy(new Object[]{eventType}, this, changeQuickRedirect, false, 115017, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        postEvent(eventType, null);
    }

    @Override // com.netease.gl.servicelog.client.repo.ClientEventRepo
    public void postEvent(String eventType, String feedId) {
        if (PatchProxy.proxy(new Object[]{eventType, feedId}, this, changeQuickRedirect, false, 115027, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the other overloads, the feed id goes in through the two-argument
        // ClientEventProto constructor instead of a setter.
        this.protoExecutor.execute(new ClientEventProto(eventType, feedId), new GLProtoExecutor.Callback<ClientEventProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Runs with the proto the executor reports back and only logs it; there is no retry or
            // error branch here.
            public void onPostExecute(ClientEventProto clientEventProto) {
                if (PatchProxy.proxy(new Object[]{clientEventProto}, this, changeQuickRedirect, false, 115050, new Class[]{ClientEventProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                ClientEventRepoImp.this.log(clientEventProto);
            }
        });
    }

    @Override // com.netease.gl.servicelog.client.repo.ClientEventRepo
    public void postEvent(String eventType, String feedId, String selectedSquare) {
        if (PatchProxy.proxy(new Object[]{eventType, feedId, selectedSquare}, this, changeQuickRedirect, false, 115020, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Leaves square id unset; the four-argument overload below is the same apart from also
        // setting it.
        ClientEventProto clientEventProto = new ClientEventProto(eventType);
        clientEventProto.setFeedId(feedId);
        clientEventProto.setSelectedSquare(selectedSquare);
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

    /**
     * Identical to the three-argument form, with a square id added.
     */
    @Override // com.netease.gl.servicelog.client.repo.ClientEventRepo
    public void postEvent(String eventType, String feedId, String squareId, String selectedSquare) {
        if (PatchProxy.proxy(new Object[]{eventType, feedId, squareId, selectedSquare}, this, changeQuickRedirect, false, 115021, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ClientEventProto clientEventProto = new ClientEventProto(eventType);
        clientEventProto.setFeedId(feedId);
        clientEventProto.setSquareId(squareId);
        clientEventProto.setSelectedSquare(selectedSquare);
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
    public void postEventWithAppKey(String eventType, final String appKey) {
        if (PatchProxy.proxy(new Object[]{eventType, appKey}, this, changeQuickRedirect, false, 115019, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Declared final so both lambdas below can fill and log this same instance after the
        // lookup returns.
        final ClientEventProto clientEventProto = new ClientEventProto(eventType);
        clientEventProto.setAppKey(appKey);
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        // When no HomeRepo is available, nothing is sent and nothing is logged; the method simply
        // ends.
        if (homeRepo != null) {
            // Resolve the square id for the app key before sending the event
            homeRepo.getGameSquareIdByAppkeyWithCache(appKey).compose(Rx2Schedulers.observableIoToMain()).subscribe(squareId -> {
                // Inside a lambda, "this" is the enclosing ClientEventRepoImp, so the patch check
                // gets the outer instance together with the captured proto and the looked-up id.
                if (PatchProxy.proxy(new Object[]{clientEventProto, squareId}, this, changeQuickRedirect, false, 115036, new Class[]{ClientEventProto.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // An empty or null square id leaves the field unset, but the event is still sent
                // without it.
                if (!TextUtils.isEmpty(squareId)) {
                    clientEventProto.setSquareId(squareId);
                }
                this.protoExecutor.execute(clientEventProto, new GLProtoExecutor.Callback<ClientEventProto>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onPostExecute(ClientEventProto clientEventProto2) {
                        if (PatchProxy.proxy(new Object[]{clientEventProto2}, this, changeQuickRedirect, false, 115040, new Class[]{ClientEventProto.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Logs the captured outer proto, not the callback argument
                        // clientEventProto2.
                        ClientEventRepoImp.this.log(clientEventProto);
                    }
                });
            }, th -> {
                // This handler captures no instance, so it passes null as the target and true as
                // the static flag.
                if (PatchProxy.proxy(new Object[]{th}, null, changeQuickRedirect, true, 115035, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed lookup is only logged; the event built above is never sent.
                Log.e(TAG, Util.d(""), th);
            });
        }
    }

    @Override // com.netease.gl.servicelog.client.repo.ClientEventRepo
    public Observable<ClientEventProto> postEventWithConsumeRx(String feedId, List<TaskTimeTakeInfo> taskTimeTakeInfos, List<String> drinkIds, List<String> sleepIds, List<String> flatBreadIds, String squareId, String commonFeedsId, int consumeSleepTime, int consumeDrinkTime, int consumeFlatBreadTime) {
        // The three int parameters are boxed because the proxy takes an Object array, while clsArr
        // lists Integer.TYPE so the check matches the primitive signature.
        Object[] objArr = {feedId, taskTimeTakeInfos, drinkIds, sleepIds, flatBreadIds, squareId, commonFeedsId, new Integer(consumeSleepTime), new Integer(consumeDrinkTime), new Integer(consumeFlatBreadTime)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class<?>[] clsArr = {String.class, List.class, List.class, List.class, List.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 115028, clsArr, Observable.class);
        if (proxy.isSupported) {
            return (Observable) proxy.result;
        }
        // The event type is fixed inside this method rather than passed in, so callers only supply
        // the consumption data.
        ClientEventProto clientEventProto = new ClientEventProto(Util.d(""));
        clientEventProto.setFeedId(feedId);
        clientEventProto.setSquareId(squareId);
        clientEventProto.setTaskTimeTakeInfos(taskTimeTakeInfos);
        clientEventProto.setDrinkId(drinkIds);
        clientEventProto.setSleepId(sleepIds);
        clientEventProto.setFlatBreadId(flatBreadIds);
        clientEventProto.setCommonFeedsId(commonFeedsId);
        // The three times go into the proto unchanged, with no range check; zero or a negative
        // value is sent as it is.
        clientEventProto.setConsumeSleepTime(consumeSleepTime);
        clientEventProto.setConsumeDrinkTime(consumeDrinkTime);
        clientEventProto.setConsumeFlatBreadTime(consumeFlatBreadTime);
        // doOnNext adds logging to each emitted item without changing it, and the returned
        // Observable still carries the executor's result and any error to the subscriber.
        return this.protoExecutor.rxExecute(clientEventProto).doOnNext(clientEventProto2 -> {
            if (PatchProxy.proxy(new Object[]{clientEventProto, clientEventProto2}, this, changeQuickRedirect, false, 115032, new Class[]{ClientEventProto.class, ClientEventProto.class}, Void.TYPE).isSupported) {
                return;
            }
            // Logs the request proto captured from this method, not the emitted clientEventProto2.
            log(clientEventProto);
        });
    }

    @Override // com.netease.gl.servicelog.client.repo.ClientEventRepo
    public void postEventWithSandboxSquareId(String eventType, String squareId, boolean isSandbox) {
        // The boolean reaches the proxy as a Byte, 1 for true and 0 for false, while the class
        // array still declares Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{eventType, squareId, new Byte(isSandbox ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 115026, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ClientEventProto clientEventProto = new ClientEventProto(eventType);
        clientEventProto.setSquareId(squareId);
        // Chooses between two fixed sandbox markers from Util.d; for example, isSandbox true takes
        // the first branch.
        clientEventProto.setSandboxExt(isSandbox ? Util.d("") : Util.d(""));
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
    public void postEventWithShareChannel(String feedId, String shareChannel) {
        if (PatchProxy.proxy(new Object[]{feedId, shareChannel}, this, changeQuickRedirect, false, 115029, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sharing uses its own fixed event type, and the caller supplies only the feed id and the
        // channel.
        ClientEventProto clientEventProto = new ClientEventProto(Util.d(""));
        clientEventProto.setFeedId(feedId);
        clientEventProto.setShareChannel(shareChannel);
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
    public void postEventWithSquareId(String eventType, String squareId) {
        if (PatchProxy.proxy(new Object[]{eventType, squareId}, this, changeQuickRedirect, false, 115022, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only one fixed event type with a non-empty square id records a game open time; any other
        // type, or a null or empty id, skips the timestamp and still sends the event.
        if (Util.d("").equals(eventType) && !TextUtils.isEmpty(squareId)) {
            recordGameOpenTime(squareId);
        }
        ClientEventProto clientEventProto = new ClientEventProto(eventType);
        clientEventProto.setSquareId(squareId);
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
    public Observable<ClientEventProto> postEventWithSquareIdRx(String eventType, String squareId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{eventType, squareId}, this, changeQuickRedirect, false, 115024, new Class[]{String.class, String.class}, Observable.class);
        if (proxy.isSupported) {
            return (Observable) proxy.result;
        }
        ClientEventProto clientEventProto = new ClientEventProto(eventType);
        clientEventProto.setSquareId(squareId);
        return this.protoExecutor.rxExecute(clientEventProto);
    }

    @Override // com.netease.gl.servicelog.client.repo.ClientEventRepo
    public void postEventWithU5Map(String feedId, String squareId, String mapId, String roleId, String server, String appKey) {
        if (PatchProxy.proxy(new Object[]{feedId, squareId, mapId, roleId, server, appKey}, this, changeQuickRedirect, false, 115030, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A fixed event type, plus a fixed location value set below, carries the map, role, server
        // and app key details.
        ClientEventProto clientEventProto = new ClientEventProto(Util.d(""));
        clientEventProto.setFeedId(feedId);
        clientEventProto.setMapId(mapId);
        clientEventProto.setSquareId(squareId);
        clientEventProto.setRoleId(roleId);
        clientEventProto.setAppKey(appKey);
        clientEventProto.setServer(server);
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
    public void postMpayScanEvent(String appKey, boolean loginSuccess) {
        // loginSuccess is boxed into a Byte, 1 or 0, for the patch check, and is stored on the
        // proto as a boolean.
        if (PatchProxy.proxy(new Object[]{appKey, new Byte(loginSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 115018, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Declared final because the callback logs this captured instance instead of its own
        // argument.
        final ClientEventProto clientEventProto = new ClientEventProto(Util.d(""));
        clientEventProto.setAppKey(appKey);
        clientEventProto.setLoginSuccess(loginSuccess);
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
    public Observable<ClientEventProto> postUninstallEventWithPkgName(final String packageName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 115025, new Class[]{String.class}, Observable.class);
        return proxy.isSupported ? (Observable) proxy.result : Rx2Creator.createObservable(() -> {
            // This lambda captures only the package name, so its patch check is static with a null
            // target.
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{packageName}, null, changeQuickRedirect, true, 115034, new Class[]{String.class}, String.class);
            if (proxy2.isSupported) {
                return (String) proxy2.result;
            }
            // The lookup runs inside the created Observable, so it happens on subscription on
            // whatever thread the caller chooses, not when this method is called.
            GameInfoEntity sandboxUninstallGameInfoByPackageName = Sdks.serviceGameCenterSdk.getGameCenterRepoForHome().getSandboxUninstallGameInfoByPackageName(packageName);
            if (sandboxUninstallGameInfoByPackageName != null) {
                return sandboxUninstallGameInfoByPackageName.getSquareId();
            }
            // When no sandbox game matches the package name, the throw ends this step, so no value
            // reaches flatMap: no timestamp is written and no event is sent.
            throw new IllegalArgumentException(Util.d(""));
        }).flatMap(squareId -> {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 115033, new Class[]{String.class}, ObservableSource.class);
            if (proxy2.isSupported) {
                return (ObservableSource) proxy2.result;
            }
            // The key comes from a format pattern with the square id inserted, a different scheme
            // from recordGameOpenTime's prefix-plus-id key. It is written before the request, so
            // it stays even if sending fails.
            GlSharePreferencesUtil.putLong(AppProfile.getContext(), String.format(Util.d(""), squareId), System.currentTimeMillis());
            ClientEventProto clientEventProto = new ClientEventProto(Util.d(""));
            clientEventProto.setSquareId(squareId);
            // The send result, or its error, becomes the output of the whole chain returned to the
            // caller.
            return this.protoExecutor.rxExecute(clientEventProto);
        });
    }
}
