/*
 * Runs GLBaseProto requests against a shared GLClient and GLAuth.Authed, with LiveData, RxJava and
 * blocking entry points. Every public execute overload ends in one of the two execute0 methods.
 * These hand the work to LiveDatas.compute with the network executor, post any callback to the
 * disk executor, and keep the result alive with a forever observer added on the main thread. The
 * public overloads then wrap that LiveData with Transformations.map to call the onExecuted hook.
 * The Rx paths run proto.execute inside a Callable and post onExecuted to the main thread, while
 * rxHead only calls head. The authed field is read each time a proto runs, so setAuthed affects
 * requests that have not started yet.
 */
package com.netease.gl.servicenet.proto;

import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import io.reactivex.Single;
import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.LiveDatas;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.executor.GLExecutors;

import java.util.List;
import java.util.concurrent.Callable;

public class GLProtoExecutor {
    /**
     * Passed to every PatchProxy.proxy call in this class. When a call reports isSupported, its
     * result is returned in place of the method body; the same guard opens each method and
     * anonymous class below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GLClient client;
    private final GLExecutors executors;
    /**
     * Not final, because setAuthed can replace it. The closures read GLProtoExecutor.this.authed
     * when they run, not when they are created.
     */
    private GLAuth.Authed authed;

    public GLProtoExecutor(GLClient client, GLExecutors executors, GLAuth.Authed authed) {
        this.client = client;
        this.executors = executors;
        this.authed = authed;
    }

    /**
     * Shortest form: no flatten flag and no callback, ending in execute(proto, false, null).
     */
    public final <T extends GLBaseProto> LiveData<T> execute(final T proto) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 117361, new Class[]{GLBaseProto.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return execute(proto, false);
    }

    public final <T extends GLBaseProto> LiveData<T> execute(final T proto, final Callback<T> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto, callback}, this, changeQuickRedirect, false, 117363, new Class[]{GLBaseProto.class, Callback.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return execute(proto, false, callback);
    }

    public final <T extends GLBaseProto> LiveData<T> execute(final T proto, boolean flatten) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto, new Byte(flatten ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 117362, new Class[]{GLBaseProto.class, Boolean.TYPE}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return execute(proto, flatten, (Callback) null);
    }

    /**
     * Returns the mapped LiveData, not the one execute0 keeps alive. The request runs whether or
     * not anyone observes. onExecuted, though, runs on the main thread only while a caller
     * observes the returned LiveData, because Transformations.map listens to its source only while
     * active.
     */
    public final <T extends GLBaseProto> LiveData<T> execute(final T proto, final boolean flatten, final Callback<T> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto, new Byte(flatten ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 117364, new Class[]{GLBaseProto.class, Boolean.TYPE, Callback.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return Transformations.map(execute0(proto, flatten, callback), new Function() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Calls the hook and then passes the same proto object through unchanged, so observers
            // see the instance that was executed.
            public T apply(T t) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 117375, new Class[]{GLBaseProto.class}, GLBaseProto.class);
                if (result.isSupported) {
                    return (T) result.result;
                }
                GLProtoExecutor.this.onExecuted(t);
                return t;
            }

            @Override
            public Object apply(Object o) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 117376, new Class[]{Object.class}, Object.class);
                return result.isSupported ? result.result : apply((T) (GLBaseProto) o);
            }
        });
    }

    public final <T extends GLBaseProto> LiveData<List<T>> execute(final List<T> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 117369, new Class[]{List.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return execute(list, false);
    }

    public final <T extends GLBaseProto> LiveData<List<T>> execute(final List<T> list, final Callback2<T> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, callback}, this, changeQuickRedirect, false, 117371, new Class[]{List.class, Callback2.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return execute(list, false, callback);
    }

    public final <T extends GLBaseProto> LiveData<List<T>> execute(final List<T> list, boolean flatten) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, new Byte(flatten ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 117370, new Class[]{List.class, Boolean.TYPE}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return execute(list, flatten, (Callback2) null);
    }

    /**
     * List form of the same wrapping. onExecuted fires once per element in list order, and an
     * empty list produces no hook calls.
     */
    public final <T extends GLBaseProto> LiveData<List<T>> execute(final List<T> list, final boolean flatten, final Callback2<T> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, new Byte(flatten ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 117372, new Class[]{List.class, Boolean.TYPE, Callback2.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return Transformations.map(execute0(list, flatten, callback), new Function() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object apply(Object o) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 117391, new Class[]{Object.class}, Object.class);
                return result.isSupported ? result.result : apply((List) o);
            }

            // Returns the same list instance, so observers receive the list the caller passed in,
            // with every element executed.
            public List<T> apply(List<T> protos) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{protos}, this, changeQuickRedirect, false, 117390, new Class[]{List.class}, List.class);
                if (result.isSupported) {
                    return (List) result.result;
                }
                for (T proto : protos) {
                    GLProtoExecutor.this.onExecuted(proto);
                }
                return protos;
            }
        });
    }

    /**
     * Builds the LiveData that actually runs one proto. The function given to LiveDatas.compute
     * executes it, and the forever observer below keeps that LiveData active without any outside
     * observer.
     */
    private <T extends GLBaseProto> LiveData<T> execute0(T proto, boolean compute, final Callback<T> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto, new Byte(compute ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 117365, new Class[]{GLBaseProto.class, Boolean.TYPE, Callback.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        final LiveData liveData = LiveDatas.compute(proto, new Function() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public T apply(final T t) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 117377, new Class[]{GLBaseProto.class}, GLBaseProto.class);
                if (result.isSupported) {
                    return (T) result.result;
                }
                // Runs the request on whatever thread LiveDatas.compute applies the function on,
                // using the client and the authed value current at that moment.
                t.execute(GLProtoExecutor.this.client, GLProtoExecutor.this.authed);
                if (callback != null) {
                    // The callback is queued on the disk executor instead of being called inline.
                    // It therefore has no fixed order relative to observers receiving t, and it
                    // gets the same proto object.
                    GLProtoExecutor.this.executors.diskIO().execute(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117379, new Class[0], Void.TYPE).isSupported) {
                                callback.onPostExecute(t);
                            }
                        }
                    });
                }
                // This returned proto becomes the LiveData's value.
                return t;
            }

            @Override
            public Object apply(Object o) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 117378, new Class[]{Object.class}, Object.class);
                return result.isSupported ? result.result : apply((T) (GLBaseProto) o);
            }
        }, this.executors.networkIO());
        // Observe forever on the main thread so the computation runs even without other observers
        this.executors.mainThread().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117380, new Class[0], Void.TYPE).isSupported) {
                    liveData.observeForever(new Observer() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        // Empty on purpose: this observer exists only to keep liveData active.
                        public void onChanged(@Nullable T proto) {
                        }

                        @Override
                        public void onChanged(@Nullable Object o) {
                            if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 117381, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                onChanged((T) (GLBaseProto) o);
                            }
                        }
                    });
                }
            }
        });
        // The unwrapped LiveData; the public execute overloads add the onExecuted mapping on top.
        return liveData;
    }

    /**
     * List counterpart of execute0. The whole list is executed inside one function call, so the
     * protos run one after another on a single thread.
     */
    private <T extends GLBaseProto> LiveData<List<T>> execute0(List<T> list, boolean compute, final Callback2<T> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, new Byte(compute ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 117373, new Class[]{List.class, Boolean.TYPE, Callback2.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        final LiveData liveData = LiveDatas.compute(list, new Function() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object apply(Object o) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 117393, new Class[]{Object.class}, Object.class);
                return result.isSupported ? result.result : apply((List) o);
            }

            public List<T> apply(final List<T> protos) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{protos}, this, changeQuickRedirect, false, 117392, new Class[]{List.class}, List.class);
                if (result.isSupported) {
                    return (List) result.result;
                }
                // Runs in list order. If one proto throws, the rest of the loop and the callback
                // below are skipped.
                for (T proto : protos) {
                    proto.execute(GLProtoExecutor.this.client, GLProtoExecutor.this.authed);
                }
                // The callback gets the whole list once, after every element has run, and is still
                // posted for an empty list.
                if (callback != null) {
                    GLProtoExecutor.this.executors.diskIO().execute(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117394, new Class[0], Void.TYPE).isSupported) {
                                callback.onPostExecute(protos);
                            }
                        }
                    });
                }
                return protos;
            }
        }, this.executors.networkIO());
        // Observe forever on the main thread so the computation runs even without other observers
        this.executors.mainThread().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117395, new Class[0], Void.TYPE).isSupported) {
                    liveData.observeForever(new Observer() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChanged(@Nullable Object o) {
                            if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 117396, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                onChanged((List) o);
                            }
                        }

                        // Empty on purpose, like the single-proto observer: only activation
                        // matters.
                        public void onChanged(@Nullable List<T> list) {
                        }
                    });
                }
            }
        });
        return liveData;
    }

    /**
     * Blocks the calling thread until the request finishes. Neither onExecuted nor any callback is
     * invoked on this path.
     */
    public <T extends GLBaseProto> T executeSynchronous(T proto) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 117374, new Class[]{GLBaseProto.class}, GLBaseProto.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        proto.execute(this.client, this.authed);
        return proto;
    }

    /**
     * Hook for subclasses, a no-op here. The LiveData map path calls it on the main thread, and
     * the Rx paths post it to the main thread; executeSynchronous and rxHead never call it.
     */
    public void onExecuted(GLBaseProto proto) {
    }

    public GLAuth.Authed getAuthed() {
        return this.authed;
    }

    public GLClient getClient() {
        return this.client;
    }

    /**
     * Proto runs that have not started yet, including ones already queued through the LiveData or
     * Rx paths, will pick up the new value.
     */
    public void setAuthed(GLAuth.Authed authed) {
        this.authed = authed;
    }

    /**
     * Builds an Observable around a Callable that executes the proto and emits it. The Callable
     * itself only runs when Rx2Creator invokes it.
     */
    public <T extends GLBaseProto> Observable<T> rxExecute(final T proto) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 117366, new Class[]{GLBaseProto.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return Rx2Creator.createObservable(new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public T executeAndNotify() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117382, new Class[0], GLBaseProto.class);
                if (result.isSupported) {
                    return (T) result.result;
                }
                proto.execute(GLProtoExecutor.this.client, GLProtoExecutor.this.authed);
                // Posts the hook to the main thread instead of calling it inline, so it runs there
                // whichever thread runs the Callable. It is queued before the proto is returned,
                // so the hook and the emission to subscribers have no fixed order.
                GLProtoExecutor.this.executors.mainThread().execute(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117384, new Class[0], Void.TYPE).isSupported) {
                            GLProtoExecutor.this.onExecuted(proto);
                        }
                    }
                });
                return proto;
            }

            @Override
            public Object call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117383, new Class[0], Object.class);
                return result.isSupported ? result.result : executeAndNotify();
            }
        });
    }

    /**
     * Same steps as rxExecute, but built with createFlowable and handed on as a Single.
     */
    public <T extends GLBaseProto> Single<T> rx2Execute(final T proto) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 117367, new Class[]{GLBaseProto.class}, Single.class);
        if (result.isSupported) {
            return (Single) result.result;
        }
        // singleOrError turns the Flowable into a Single that fails with NoSuchElementException if
        // nothing is emitted and with IllegalArgumentException if more than one item is.
        return Rx2Creator.createFlowable(new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public T executeAndNotify() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117385, new Class[0], GLBaseProto.class);
                if (result.isSupported) {
                    return (T) result.result;
                }
                proto.execute(GLProtoExecutor.this.client, GLProtoExecutor.this.authed);
                GLProtoExecutor.this.executors.mainThread().execute(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117387, new Class[0], Void.TYPE).isSupported) {
                            GLProtoExecutor.this.onExecuted(proto);
                        }
                    }
                });
                return proto;
            }

            @Override
            public Object call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117386, new Class[0], Object.class);
                return result.isSupported ? result.result : executeAndNotify();
            }
        }).singleOrError();
    }

    /**
     * Emits the boolean from proto.head(client). No authed value is passed and onExecuted is never
     * called.
     */
    public <T extends GLBaseProto> Observable<Boolean> rxHead(final T proto) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 117368, new Class[]{GLBaseProto.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return Rx2Creator.createObservable(new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public Boolean headResult() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117388, new Class[0], Boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Boxed because the Callable is raw and returns Object.
                return Boolean.valueOf(proto.head(GLProtoExecutor.this.client));
            }

            @Override
            public Object call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117389, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return headResult();
            }
        });
    }

    /**
     * A concrete class with a no-op body, so callers override only onPostExecute. For single-proto
     * runs it is called on the disk executor after the proto has executed.
     */
    public static class Callback<T> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onPostExecute(T t) {
        }
    }

    /**
     * List version of Callback, called once on the disk executor with the full list after every
     * element has executed.
     */
    public static class Callback2<T> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onPostExecute(List<T> list) {
        }
    }
}
