/*
 * Tries a list of target intents one after another for an authentication flow, using count as the
 * index of the intent currently being tried. Each onError records the failure against the current
 * intent and moves count on by one, so getTargetIntent then yields the next intent. Success and
 * cancel go straight to the callback. The error report's shape depends on which callback type was
 * supplied.
 */
package com.netease.gl.authsdk.auth;

import android.content.Intent;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class CallbackManager {
    private AuthCallback callback;
    private int count;
    private List<Intent> intents;
    private List<Pair<Integer, String>> errorInfo;
    private List<ErrorResult> errorResults;

    public CallbackManager(AuthCallback callback, List<Intent> intents){
        this.callback = callback;
        this.intents = intents;
        this.count = 0;
        this.errorInfo = new ArrayList<>();
        this.errorResults = new ArrayList<>();
    }

    public Intent getTargetIntent(){
        Intent intent;
        synchronized (this){
            try{
                // Once count reaches intents.size() the get throws, and the method returns null
                // instead.
                intent = intents.get(count);
            }catch (Exception e){
                intent = null;
                e.printStackTrace();
            }
        }
        return intent;
    }

    public void onSuccess(){
        if(callback != null){
            callback.onSuccess();
        }
    }

    public void onCancel(){
        if(callback != null){
            callback.onCancel();
        }
    }

    // The callback is only notified once every target intent has failed.
    public void onError(int errorCode, String errorMsg){
        synchronized (this){
            // getTargetIntent runs before count++ so the recorded intent is the one that just
            // failed; the nested synchronized on this is reentrant.
            errorResults.add(new ErrorResult(getTargetIntent(), errorCode, errorMsg, true));
            count++;
            errorInfo.add(new Pair<>(errorCode, errorMsg));
            // The report fires at the single call where count equals the size; any later onError
            // calls push count past it and report nothing.
            if(count == intents.size()){
                if(callback != null){
                    if(callback instanceof AuthOrderlyClearCallback){
                        ((AuthOrderlyClearCallback)callback).onError(errorResults);
                    }else if(callback instanceof  AuthOrderlyCallback){
                        ((AuthOrderlyCallback) callback).onError(errorInfo);
                    }else if(callback instanceof AuthDefaultCallback){
                        // A default callback gets only the last failure: with three intents it is
                        // the entry at index 2.
                        Pair<Integer, String> p = errorInfo.get(intents.size() - 1);
                        ((AuthDefaultCallback)callback).onError(p.first, p.second);
                    }
                }
            }
        }
    }

    public boolean isCompleted(){
        synchronized (this){
            return count == intents.size();
        }
    }
}
