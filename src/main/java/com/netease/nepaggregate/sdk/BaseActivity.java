package com.netease.nepaggregate.sdk;

import android.app.Activity;
import android.os.Bundle;

/** A screen of the aggregate pay: closed with the others when the pay task ends. */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NEPAggregatePayContext.getInstance().addCloseable(this);
    }

    @Override
    protected void onDestroy() {
        NEPAggregatePayContext.getInstance().removeCloseable(this);
        super.onDestroy();
    }
}
