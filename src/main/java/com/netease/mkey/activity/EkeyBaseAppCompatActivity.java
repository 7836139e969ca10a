package com.netease.mkey.activity;

/**
 * A key screen that EkeyBaseFragment also serves as host: toasts and their state as in
 * EkeyBaseActivity.
 */
public abstract class EkeyBaseAppCompatActivity extends EkeyBaseActivity {
}
