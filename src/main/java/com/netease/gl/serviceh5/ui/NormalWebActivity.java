/*
 * Hosts a single NormalWebFragment that fills the screen. onCreate calls parsetIntent to copy
 * intent extras into private fields. It then passes every one of those fields to
 * NormalWebFragment.newInstance and mounts the fragment in the container view. Back presses and
 * finish are sent on to the fragment, so web history navigation and web view teardown happen
 * there, and getWebView exposes the fragment's web view. Each overridden method first offers the
 * call to PatchProxy, and when a patch reports support its result is used and the body is skipped.
 */
package com.netease.gl.serviceh5.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.databinding.ActivityNormalWebContainerBinding;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.webview.GlWebViewBase;
import com.netease.gl.serviceh5.webview.IWebViewExtProvider;
import com.netease.gl.serviceim.entity.IMInfo;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.regex.Pattern;

public class NormalWebActivity extends GLActivity {

    /**
     * Redirect target consulted by every PatchProxy.proxy call in this class; each call passes its
     * own method id so the matching patch can be found.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ActivityNormalWebContainerBinding mBinding;
    public NormalWebFragment mFragment;
    /**
     * Starts empty, so the fragment receives an empty string rather than null when the intent
     * carries no URL extra.
     */
    public String mUrl = "";
    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    public Boolean canCache() {
        // Without a patch this always answers Boolean.FALSE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112123, new Class[0], Boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return Boolean.FALSE;
    }

    @Override
    public Boolean canGrey(String regex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{regex}, this, changeQuickRedirect, false, 112122, new Class[]{String.class}, Boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // find() accepts a match anywhere in the extra, so a partial match is enough; an empty
        // regex, a null intent or an empty extra falls through to the superclass answer.
        if (!TextUtils.isEmpty(regex) && getIntent() != null) {
            String stringExtra = getIntent().getStringExtra(Util.d(""));
            if (!TextUtils.isEmpty(stringExtra)) {
                return Boolean.valueOf(Pattern.compile(regex).matcher(stringExtra).find());
            }
        }
        return super.canGrey(regex);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 112121, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        X5WebUtils.compatVideoPlay(this);
        // Must run before newInstance, because the fragment's arguments are read from the fields
        // this call fills.
        parsetIntent();
        this.mBinding = (ActivityNormalWebContainerBinding) DataBindingUtil.setContentView(this, R.layout.activity_normal_web_container);
        this.mFragment = NormalWebFragment.newInstance(this.mUrl, this.mTitle, this.mSubTitle, this.mSetTitleOnReceivedTitle, this.mTheme, this.mTitleAction, this.imInfo, this.mSupportGesture, this.mSupportShare, this.mBgColorId, this.mNeedDivider, this.mIsFinishWhenAuth, this.mIsPrivilegeCenter, this.mIsNewTitleStyle, this.mWebViewExtProvider, this.mIsTransparent);
        // The container id exists only after setContentView has inflated the layout on the line
        // above.
        replaceFragment(R.id.container, this.mFragment);
        AndroidBug5497Workaround.assistActivity(this);
    }

    public void onWebViewInit() {
    }

    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    public void parsetIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            // A non-empty URL that lacks the expected prefix gets it prepended; a value that
            // already starts with it is kept as is, and an empty or null value is stored
            // unchanged.
            if (intent.hasExtra(Util.d(""))) {
                this.mUrl = intent.getStringExtra(Util.d(""));
                if (!TextUtils.isEmpty(this.mUrl) && !this.mUrl.startsWith(Util.d(""))) {
                    this.mUrl = Util.d("") + this.mUrl;
                }
            }
            if (intent.hasExtra(Util.d(""))) {
                this.mTitle = intent.getStringExtra(Util.d(""));
            }
            if (intent.hasExtra(Util.d(""))) {
                this.mSubTitle = intent.getStringExtra(Util.d(""));
            }
            // Each guarded read leaves the field's declared default in place when the extra is
            // absent.
            if (intent.hasExtra(Util.d(""))) {
                this.mSetTitleOnReceivedTitle = intent.getBooleanExtra(Util.d(""), false);
            }
            if (intent.hasExtra(Util.d(""))) {
                this.mTheme = intent.getStringExtra(Util.d(""));
            }
            if (intent.hasExtra(Util.d(""))) {
                this.mTitleAction = intent.getStringExtra(Util.d(""));
            }
            if (intent.hasExtra(Util.d(""))) {
                this.imInfo = (IMInfo) intent.getParcelableExtra(Util.d(""));
            }
            if (intent.hasExtra(Util.d(""))) {
                this.mIsTransparent = intent.getBooleanExtra(Util.d(""), false);
            }
            if (intent.hasExtra(Util.d(""))) {
                // The provider is kept only if the deserialized object implements
                // IWebViewExtProvider; any other type leaves the field null.
                Serializable serializableExtra = intent.getSerializableExtra(Util.d(""));
                if (serializableExtra instanceof IWebViewExtProvider) {
                    this.mWebViewExtProvider = (IWebViewExtProvider) serializableExtra;
                }
            }
            // These reads are unguarded, so missing extras apply these defaults: gesture, share
            // and divider true, colour id 0, the two auth flags false. mNeedDivider therefore
            // becomes true even though its field default is false, and mIsNewTitleStyle keeps its
            // current value.
            this.mSupportGesture = intent.getBooleanExtra(Util.d(""), true);
            this.mSupportShare = intent.getBooleanExtra(Util.d(""), true);
            this.mBgColorId = intent.getIntExtra(Util.d(""), 0);
            this.mNeedDivider = intent.getBooleanExtra(Util.d(""), true);
            this.mIsFinishWhenAuth = intent.getBooleanExtra(Util.d(""), false);
            this.mIsPrivilegeCenter = intent.getBooleanExtra(Util.d(""), false);
            this.mIsNewTitleStyle = intent.getBooleanExtra(Util.d(""), this.mIsNewTitleStyle);
        }
    }

    public GlWebViewBase getWebView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112127, new Class[0], GlWebViewBase.class);
        if (proxyResult.isSupported) {
            return (GlWebViewBase) proxyResult.result;
        }
        // mFragment is null until onCreate has built it, so earlier callers get null.
        NormalWebFragment normalWebFragment = this.mFragment;
        if (normalWebFragment != null) {
            return normalWebFragment.getWebView();
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112126, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Whenever a fragment exists, back is handed to its goBack and the activity does not close
        // here; the default handling runs only without a fragment.
        NormalWebFragment normalWebFragment = this.mFragment;
        if (normalWebFragment != null) {
            normalWebFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112125, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        // Exit animations are requested after super.finish. If both flags are set, the transparent
        // exit is requested last.
        if (this.mIsNewTitleStyle) {
            overridePendingTransition(0, R.anim.switch_top_out);
        }
        if (this.mIsTransparent) {
            try {
                overridePendingTransition(0, R.anim.anim_split_exit);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        NormalWebFragment normalWebFragment = this.mFragment;
        if (normalWebFragment != null) {
            // The web view is torn down as part of finish, not in a later lifecycle callback.
            normalWebFragment.destroyWebView();
        }
    }

    /**
     * Defaults used whenever parsetIntent finds no matching extra or the intent is null.
     */
    private boolean mSetTitleOnReceivedTitle = false;
    private boolean mSupportGesture = true;
    private boolean mSupportShare = true;
    private int mBgColorId;
    private boolean mNeedDivider;
    private boolean mIsFinishWhenAuth = false;
    private boolean mIsPrivilegeCenter;
    private boolean mIsNewTitleStyle = false;
    private String mTitle = "";
    private String mSubTitle = "";
    private String mTheme;
    private String mTitleAction = "";
    private IMInfo imInfo;
    private boolean mIsTransparent = false;
    private IWebViewExtProvider mWebViewExtProvider;
}
