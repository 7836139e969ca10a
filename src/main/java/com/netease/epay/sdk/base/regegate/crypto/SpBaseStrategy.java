/*
 * Base for strategies whose check result is one boolean kept in memory and mirrored to
 * SharedPreferences under a subclass key. load reads the stored value, defaulting to false, into
 * memory. updateRecord changes memory at once but writes through only after load has run with a
 * non-null Context; before that the change is lost when the process ends.
 */
package com.netease.epay.sdk.base.regegate.crypto;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.epay.sdk.base.regegate.RelegateStrategy;
import com.netease.epay.sdk.base.util.SharedPreferencesUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SpBaseStrategy implements RelegateStrategy {

    private AtomicBoolean hasRecord = new AtomicBoolean(false);

    protected SharedPreferences sp;

    @Override
    public boolean check() {
        return hasRecord.get();
    }


    protected abstract String getSpKey();

    @Override
    public void load(Context context) {
        if(context!=null) {
            sp = SharedPreferencesUtil.getSharedPreferences(context);
            hasRecord.set(sp.getBoolean(getSpKey(), false));
        }
    }

    public void updateRecord(boolean hasRecord){
        this.hasRecord.set(hasRecord);
        if(sp!=null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(getSpKey(), hasRecord);
            editor.apply();
        }
    }
}
