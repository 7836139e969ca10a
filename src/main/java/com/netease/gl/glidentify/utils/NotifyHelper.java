/*
 * Collects items passed to cache and, on one background thread, periodically hands the whole
 * batch, turned into a single value by the subclass's process, to the callback. Scheduling starts
 * in the constructor, with delay and period in milliseconds. Each tick moves the pending items out
 * under a lock. If the callback returns false, the batch is put back for the next tick. clear
 * stops later ticks.
 */
package com.netease.gl.glidentify.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class NotifyHelper<S,T> {
    public interface NotifyCallback<T>{
        public boolean onNotify(T data);
    }
    public List<S> source=new ArrayList<>();
    private ScheduledExecutorService executor =
            Executors.newSingleThreadScheduledExecutor();
    private NotifyCallback<T> callback;
    /**
     * Copies and clears the list under the same lock that cache uses, so no item added between the
     * copy and the clear is lost; process and the callback then run outside the lock.
     */
    private final Runnable runnable = new Runnable() {
        public void run() {
            List<S> target=null;
            synchronized (NotifyHelper.this){
                if(!source.isEmpty()){
                    target=new ArrayList<>(source);
                    source.clear();
                }
            }
            if(target!=null&&!target.isEmpty()){
                // If no callback is set, the batch is dropped and process is not called. A false
                // return re-queues the batch behind any items cached meanwhile, so retried items
                // lose their place in the order.
                if(callback!=null&&!callback.onNotify(process(target))){
                    synchronized (NotifyHelper.this){
                        source.addAll(target);
                    }
                }
            }
        }
    };
    public NotifyHelper(long period){
        this(0,period);
    }
    public NotifyHelper(long delay,long period){
        executor.scheduleAtFixedRate(runnable, delay, period, TimeUnit.MILLISECONDS);
    }
    public void setCallback(NotifyCallback<T> callback){
        this.callback=callback;
    }
    public abstract T process(List<S> source);
    public void cache(S s) {
        synchronized (this){
            source.add(s);
        }
    }
    public void clear(){
        executor.shutdown();
    }
}
