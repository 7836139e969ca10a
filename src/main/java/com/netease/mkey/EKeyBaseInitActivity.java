/*
 * Base activity that runs the exported app-profile setup when the user agreement has not yet been
 * accepted, then continues its parent's normal creation. It keeps the saved state in a field for
 * subclasses.
 */
package com.netease.mkey;

import android.os.Bundle;

import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLAppProfileCreateProxy;
import com.netease.mkey.activity.EkeyBaseWithActionBarActivity;
import com.netease.mkey.component.Sdks;

public abstract class EKeyBaseInitActivity extends EkeyBaseWithActionBarActivity {
	public static final String IS_LOGIN_AUTH_TYPE="IS_LOGIN_AUTH_TYPE";

	protected Bundle savedInstanceState;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.savedInstanceState = savedInstanceState;
		// 未同意用户协议时，先初始化应用配置
		if (!Sdks.servicePrivacySdk.checkAgreeUserAgreement()) {
			// Runs before super.onCreate so that this setup completes before the parent's own
			// creation logic.
			GLAppProfileCreateProxy.onCreateForExport(BaseApplication.getApplication(), GLAppProfile.get());
		}
		super.onCreate(savedInstanceState);
	}
}
