/*
 * Collects or shows a user's real-name identity details and sends the user to the next
 * verification step, then hands that step's final result back to the caller. Callers use
 * startForResult, and onCreate reads the name, ID, adult flag and appeal/action texts from the
 * Intent. Together, mName, mId and mAdult decide between a read-only view of the supplied details
 * and an editable form. In the form, text watchers call updateNextState, which uses checkUserId
 * and checkUserName to enable the next button. A click validates again and calls verifyId, whose
 * server answer leads to onVerifyIdMatch or a retry screen, and onActivityResult forwards end-type
 * results and finishes.
 */
package com.netease.gl.glidentify.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.gl.glidentify.R;
import com.netease.gl.glidentify.activity.viewmodel.CertificationViewModel;
import com.netease.gl.glidentify.bean.IDVerifyResult;
import com.netease.gl.glidentify.callback.ResultCallback;
import com.netease.gl.glidentify.constant.IdentifyResult;
import com.netease.gl.glidentify.dialog.DialogMaker;
import com.netease.gl.glidentify.http.HttpConstant;
import com.netease.gl.glidentify.http.HttpUtils;
import com.netease.gl.glidentify.http.result.GLResult;
import com.netease.gl.glidentify.statusbar.QMUIStatusBarHelper;
import com.netease.gl.glidentify.statusbar.StatusbarHelper;
import com.netease.gl.glidentify.toast.ToastUtil;
import com.netease.gl.glidentify.utils.GLIdentifyProfile;
import com.netease.gl.glidentify.utils.IDSDKLogUtils;
import com.netease.gl.glidentify.utils.KeyBoardUtils;
import com.netease.gl.glidentify.utils.NetworkUtil;
import com.netease.gl.glidentify.utils.TimeUtils;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.xcrash.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FillUserProfileActivity extends LogActivity {
	private static final String USER_ID_PATTERN="";
	private StatusBarView mStatusBarView;
	private TextView tvTitle;
	/**
	 * 实名信息填写模式下的控件
	 */
	private EditText etId,etName;
	private LinearLayout llError;
	private TextView tvNext;
	private ImageView ivIdClear,ivNameClear;
	private TextView tvError;
	/**
	 * Status codes: checkUserId returns USER_ID_EMPTY, USER_ID_ERROR or USER_PROFILE_CORRECT, and
	 * checkUserName returns USER_NAME_EMPTY or USER_PROFILE_CORRECT, so callers test against
	 * USER_PROFILE_CORRECT for success.
	 */
	private static final int USER_ID_EMPTY =1;
	private static final int USER_NAME_EMPTY =2;
	private static final int USER_ID_ERROR =3;
	private static final int USER_PROFILE_CORRECT =4;//填写正确
	private static final int USER_ID_NOT_ADULT =5;//不成年
	/**
	 * Compiled lazily on the first checkUserId call and reused on every later keystroke.
	 */
	private Pattern pattern;
	/**
	 * onActivityResult ignores which of these codes a child was started with and looks only at the
	 * result code.
	 */
	public static final int REQUEST_CODE_1 =1;
	public static final int REQUEST_CODE_2 =2;
	private CertificationViewModel mCertificationViewModel;

	/**
	 * 已有实名信息状态下的控件
	 */
	private TextView tvName,tvId,tvIdNotMatch;
	
	public static final String EXTRA_NAME = "extraName";
	public static final String EXTRA_ID = "extraId";
	public static final String EXTRA_IS_ADULT = "isAdult";
	public static final String EXTRA_APPEAL_MSG = "extraAppealMsg";
	public static final String EXTRA_APPEAL_LINK = "extraAppealLink";
	public static final String EXTRA_ACTION_TEXT = "extraActionText";
	public static final String EXTRA_ACTION_ENABLE = "extraActionEnable";
	
	private String mName;
	private String mId;
	/**
	 * Stays null when the launch extra is missing or holds any value other than EXTRA_ADULT_YES or
	 * EXTRA_ADULT_NO. A null value makes isHadRealNameInfo false, so the editable form is shown.
	 */
	private Boolean mAdult; //由业务层负责传递过来的年龄信息
	private String mAppealMsg;
	private String mAppealLink;
	private String mActionText;
	private boolean isActionEnable;
	
	/**
	 * Tri-state int that callers pass as isAdult. onCreate maps YES to true and NO to false and
	 * leaves mAdult null otherwise. getAge also returns EXTRA_ADULT_UNKNOWN (-1) when no age can
	 * be worked out.
	 */
	public static final int EXTRA_ADULT_UNKNOWN =-1;
	public static final int EXTRA_ADULT_YES =1;
	public static final int EXTRA_ADULT_NO =0;

	/**
	 * Stores each argument as an Intent extra for onCreate to read back. isAdult should be one of
	 * the EXTRA_ADULT_* constants, because any other value leaves the adult flag unknown.
	 */
	public static void startForResult(Activity activity,String name,String id,int isAdult,String appealMsg,String appealLink,String actionText,
			boolean isActionEnable,int requestCode){
		Intent intent =new Intent(activity,FillUserProfileActivity.class);
		intent.putExtra(Util.d(""), name);
		intent.putExtra(Util.d(""), id);
		intent.putExtra(Util.d(""), isAdult);
		intent.putExtra(Util.d(""), appealMsg);
		intent.putExtra(Util.d(""), appealLink);
		intent.putExtra(Util.d(""), actionText);
		intent.putExtra(Util.d(""), isActionEnable);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Launches with no extras, so mName, mId and mAdult stay null and the screen always opens in
	 * editable mode.
	 */
	public static void startForResult(Activity activity,int requestCode){
		Intent intent =new Intent(activity,FillUserProfileActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gl_identify_fill_user_profile);
		Intent data =getIntent();
		if(data !=null){
			mName =data.getStringExtra(Util.d(""));
			mId =data.getStringExtra(Util.d(""));
			// A missing extra falls back to EXTRA_ADULT_UNKNOWN, which leaves mAdult null.
			int isAdult =data.getIntExtra(Util.d(""), EXTRA_ADULT_UNKNOWN);
			if(isAdult ==EXTRA_ADULT_YES){
				mAdult =true;
			}
			else if(isAdult ==EXTRA_ADULT_NO){
				mAdult =false;
			}
			mAppealLink =data.getStringExtra(Util.d(""));
			mAppealMsg =data.getStringExtra(Util.d(""));
			mActionText =data.getStringExtra(Util.d(""));
			isActionEnable =data.getBooleanExtra(Util.d(""), false);
		}
		// initCommonView must run first because both mode setups use the view fields it looks up.
		initCommonView();
		if(isHadRealNameInfo()){
			initFixedView();
		}
		else {
			initEditableView();
		}

		//获取scene值
		String url = HttpConstant.getUrlSceneActionCheck();
		// The request runs alongside the UI and nothing here waits for it. Its callback only
		// stores the returned payload as the scene when the transformed result is non-null.
		HttpUtils.postHttpsStrict(url, "", new HttpUtils.HttpCallback() {
			@Override
			public void onResult(String result) {
				GLResult<String> glResult = HttpUtils.transform(result, new HttpUtils.Processor<String>() {
					@Override
					public String handle(String dataStr) {
						return dataStr;
					}
				});
				if(glResult != null) {
					GLIdentifyProfile.setSCENE(glResult.getSpecific());
				}
			}
		});
	}

	private void initCommonView(){
		mStatusBarView =findViewById(R.id.status_bar_view);
		if(QMUIStatusBarHelper.isStatusBarTypeDefault()){
			mStatusBarView.setStatusbarColor(getResources().getColor(R.color.gl_identify_translucence_black));
		}
		tvTitle =findViewById(R.id.tv_title);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		etId =findViewById(R.id.et_id);
		etName =findViewById(R.id.et_name);
		ivNameClear= findViewById(R.id.iv_name_clear);
		ivIdClear =findViewById(R.id.iv_id_clear);
		tvError =findViewById(R.id.tv_error);
		llError =findViewById(R.id.ll_error);

		tvName =findViewById(R.id.tv_name);
		tvId =findViewById(R.id.tv_id);
		tvIdNotMatch =findViewById(R.id.tv_id_not_match);
		tvNext =findViewById(R.id.tv_next);
		// In fixed mode the click goes straight to onVerifyIdMatch with the supplied flag, with no
		// server check; the unboxing is safe because isHadRealNameInfo guarantees mAdult is
		// non-null. In editable mode the name is checked first, then the ID. A toast appears for
		// an empty name, an empty ID or a bad ID; otherwise the keyboard is hidden and verifyId
		// runs.
		tvNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(isHadRealNameInfo()){
					onVerifyIdMatch(mAdult);
				}
				else {
					int userNameRes =checkUserName();
					if(userNameRes !=USER_PROFILE_CORRECT){
						ToastUtil.showToast(FillUserProfileActivity.this, Util.d(""));
					}
					else {
						int userIdRes =checkUserId();
						if(userIdRes ==USER_ID_EMPTY){
							ToastUtil.showToast(FillUserProfileActivity.this, Util.d(""));
						}
						else if(userIdRes ==USER_ID_ERROR){
							ToastUtil.showToast(FillUserProfileActivity.this, Util.d(""));
						}
						else {
							KeyBoardUtils.hideSoftInput(FillUserProfileActivity.this);
							verifyId();
						}
					}
				}
			}
		});
	}

	/**
	 * isMatch carries the adult decision: true opens FaceDetectActivity and false opens
	 * ParentSmsVerifyActivity. Fixed mode passes literal extra values, while editable mode passes
	 * the typed ID and name. The child's result comes back through onActivityResult.
	 */
	private void onVerifyIdMatch(boolean isMatch) {
		IDSDKLogUtils.logIdentifyImportId(isMatch ?Util.d(""):Util.d(""));
		Intent intent=null;
		if(isMatch){ //成年人
			intent =new Intent(FillUserProfileActivity.this, FaceDetectActivity.class);
		}
		else {
			intent =new Intent(FillUserProfileActivity.this, ParentSmsVerifyActivity.class);
		}
		if(isHadRealNameInfo()){
			intent.putExtra(Util.d(""),"");
			intent.putExtra(Util.d(""),"");
		}
		else {
			intent.putExtra(Util.d(""),etId.getText().toString());
			intent.putExtra(Util.d(""),etName.getText().toString());
		}
		startActivityForResult(intent, REQUEST_CODE_1);
	}

	
	private void initEditableView(){
		tvTitle.setText(Util.d(""));
		tvName.setVisibility(View.GONE);
		tvId.setVisibility(View.GONE);
		tvIdNotMatch.setVisibility(View.GONE);
		
		etId.setVisibility(View.VISIBLE);
		etId.setFocusable(true);
		etId.setFocusableInTouchMode(true);
		etName.setVisibility(View.VISIBLE);
		etName.setFocusable(true);
		etName.setFocusableInTouchMode(true);
		// The name clear icon shows only while the field has focus and is non-empty, and it hides
		// whenever focus leaves.
		etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					if(etName.getText() !=null && !TextUtils.isEmpty(etName.getText().toString())){
						ivNameClear.setVisibility(View.VISIBLE);
					}
				}
				else {
					ivNameClear.setVisibility(View.GONE);
				}
			}
		});
		// Gaining focus hides the error row. Losing focus shows it only for USER_ID_ERROR, so an
		// empty ID never triggers the red hint.
		etId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					llError.setVisibility(View.GONE);;
					if(etId.getText() !=null && !TextUtils.isEmpty(etId.getText().toString())){
						ivIdClear.setVisibility(View.VISIBLE);
					}
				}
				else {
					ivIdClear.setVisibility(View.GONE);
					if(checkUserId() ==USER_ID_ERROR){
						llError.setVisibility(View.VISIBLE);
					}
					else {
						llError.setVisibility(View.GONE);
					}
				}
			}
		});
		// Tapping the content area outside the fields hides the soft keyboard.
		findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeyBoardUtils.hideSoftInput(v);
			}
		});
		
		//事件绑定
		ivIdClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etId.setText("");
			}
		});
		
		ivNameClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etName.setText("");
			}
		});
		
		// Every ID edit re-evaluates the next button through updateNextState and shows the clear
		// icon only while text remains.
		etId.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateNextState();
				if(etId.getText() !=null && !TextUtils.isEmpty(etId.getText().toString())){
					ivIdClear.setVisibility(View.VISIBLE);
				}
				else {
					ivIdClear.setVisibility(View.GONE);
				}
			}
		});
		// Same as the ID watcher: a name change can also flip the next button, because
		// updateNextState checks both fields.
		etName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateNextState();
				if(etName.getText() !=null && !TextUtils.isEmpty(etName.getText().toString())){
					ivNameClear.setVisibility(View.VISIBLE);
				}
				else {
					ivNameClear.setVisibility(View.GONE);
				}
			}
		});
		
		//弹出输入法
		KeyBoardUtils.showKeyboard(etName);
	}
	
	/**
	 * Read-only mode shows the supplied name and ID, hides the edit fields and clear icons, and
	 * enables next at once because nothing needs typing. The not-match link opens the retry screen
	 * with the appeal message, link and action, and its result returns under REQUEST_CODE_2.
	 */
	private void initFixedView(){
		tvTitle.setText(Util.d(""));
		tvName.setText(mName);
		tvId.setText(mId);
		tvName.setVisibility(View.VISIBLE);
		tvId.setVisibility(View.VISIBLE);
		tvIdNotMatch.setVisibility(View.VISIBLE);
		
		etId.setFocusable(false);
		etId.setFocusableInTouchMode(false);
		etId.setVisibility(View.GONE);
		etName.setFocusable(false);
		etName.setFocusableInTouchMode(false);
		etName.setVisibility(View.GONE);
		ivIdClear.setVisibility(View.GONE);
		ivNameClear.setVisibility(View.GONE);
		tvNext.setEnabled(true);
		
		//控件事件
		tvIdNotMatch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VerifyAccountRetryActivity.startForResult(FillUserProfileActivity.this, Util.d(""),
						getAppealMsg(), -999, getActionText(), getAppealLink(), 
						isActionEnable, REQUEST_CODE_2);
			}
		});
	}
	
	/**
	 * Returns true only when name and ID are non-empty and the adult flag is known. All three are
	 * set only in onCreate, so the mode stays the same for the activity's life.
	 */
	private boolean isHadRealNameInfo(){
		if(TextUtils.isEmpty(mName) || TextUtils.isEmpty(mId) || mAdult ==null){
			return false;
		}
		return true;
	}
	
	/**
	 * 检查实名信息正确性
	 */
	public int checkUserId(){
		if(pattern ==null){
			pattern =Pattern.compile(Util.d(""));
		}
		if(etId.getText() ==null || TextUtils.isEmpty(etId.getText().toString())){
			return USER_ID_EMPTY;
		}
		// find accepts a match anywhere in the text, so any whole-string restriction has to come
		// from the pattern itself.
		Matcher matcher =pattern.matcher(etId.getText().toString());
		if(matcher.find()){
			//格式校验通过，检查年龄
			if(getAge() >=0){
				return USER_PROFILE_CORRECT;
			}
			else {
				return USER_ID_ERROR;
			}
		}
		else {
			return USER_ID_ERROR;
		}
	}
	
	public int checkUserName(){
		if(etName.getText() ==null || TextUtils.isEmpty(etName.getText().toString())){
			return USER_NAME_EMPTY;
		}
		return USER_PROFILE_CORRECT;
	}

	/**
	 * Takes the birth date from the ID. For 18 characters it uses positions 6 to 13; for example,
	 * "XXXXXX20050101XXXX" gives "20050101". For 15 characters it prefixes positions 6 to 11. Any
	 * other length, or an exception while parsing TimeUtils.getAge's result, returns -1.
	 */
	public int getAge(){
		String idText =null;
		if(etId.getText() !=null && !TextUtils.isEmpty(etId.getText().toString())){
			idText =etId.getText().toString();
			String time =null;
			if(idText.length() ==15){
				time =Util.d("")+idText.substring(6, 12);
			}
			else if(idText.length() ==18){
				time =idText.substring(6, 14);
			}
			if(TextUtils.isEmpty(time)){
				return EXTRA_ADULT_UNKNOWN;
			}
			try {
				int age =Integer.parseInt(TimeUtils.getAge(time));
				return age;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return EXTRA_ADULT_UNKNOWN;
	}
	
	public boolean isAdult(){
		// An unknown age (-1) counts as not adult, which sends the user down the parent SMS path
		// in onVerifyIdMatch.
		return getAge() >=14;
	}
	
	/**
	 * 真实身份核验
	 */
	private void verifyId() {
		// The loading dialog is dismissed as the callback's first step, so every outcome below
		// clears it.
		DialogMaker.showLoadingDialog(this);
		if (mCertificationViewModel == null) {
			// Created on first use and reused for later attempts.
			mCertificationViewModel = new CertificationViewModel();
		}
		mCertificationViewModel.verifyID(getIDText(), getNameText(), new ResultCallback<GLResult<IDVerifyResult>>() {
			@Override
			public void onResult(GLResult<IDVerifyResult> result) {
				DialogMaker.dismissProgressDialog();
				if(result != null){
					if (result.isSuccess()) {
						IDVerifyResult IDVerifyResult = result.getSpecific();
						if(IDVerifyResult != null){
							// A match routes by the age read from the typed ID. A mismatch opens
							// the retry screen with the server's message, code, remaining attempts
							// and action. The return skips the toast fallback below.
							if (IDVerifyResult.match) { //身份核验成功
								onVerifyIdMatch(isAdult());
							} else {
								VerifyAccountRetryActivity.startForResult(FillUserProfileActivity.this, IDVerifyResult.msg , 
										IDVerifyResult.errCode, IDVerifyResult.remainNum, IDVerifyResult.actionContent, 
										IDVerifyResult.actionUrl, IDVerifyResult.actionEnable, REQUEST_CODE_1);
							}
							return;
						}
					}else{
						// A failure with result code 804 shows the forbidden dialog instead of a
						// toast.
						if(result.getResult() != null && result.getResult().getCode() == 804){
							showForbiddenDialog();
							return;
						}
					}
				}
				// Reached for a null result, a success with no payload, or a failure with any
				// other code. The toast text depends on whether the network is available.
				if (NetworkUtil.isNetAvailable(FillUserProfileActivity.this)) {
					ToastUtil.showToast(FillUserProfileActivity.this, R.string.server_busy);
				} else {
					ToastUtil.showToast(FillUserProfileActivity.this, R.string.net_error);
				}
			}
		});
	}
	
	/**
	 * Returns an empty string rather than null when the field is empty, so verifyID always gets a
	 * non-null argument.
	 */
	private String getIDText(){
		String id ="";
		try {
			if(etId.getText() !=null && !TextUtils.isEmpty(etId.getText().toString())){
				id =etId.getText().toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}
	
	private String getNameText(){
		String name ="";
		try {
			if(etName.getText() !=null && !TextUtils.isEmpty(etName.getText().toString())){
				name =etName.getText().toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return name;
	}
	
	/**
	 * Missing launch texts fall back to default strings; the appeal link falls back to an empty
	 * string.
	 */
	private String getAppealMsg(){
		return TextUtils.isEmpty(mAppealMsg) ? Util.d("") : mAppealMsg;
	}
	
	private String getAppealLink(){
		return TextUtils.isEmpty(mAppealLink) ? "" : mAppealLink;
	}
	
	private String getActionText(){
		return TextUtils.isEmpty(mActionText) ? Util.d("") : mActionText;
	}
	
	/**
	 * Next is enabled only when the ID check passes and the name is non-empty. A failing ID shows
	 * the error row only once 18 or more characters are typed. Shorter failing input leaves the
	 * row as it was, for example still visible after a focus-loss error.
	 */
	public void updateNextState(){
		int userIdRes =checkUserId();
		if(userIdRes !=USER_PROFILE_CORRECT){
			tvNext.setEnabled(false);
			if(etId.getText() !=null && etId.getText().toString().length() >=18){
				//输入满18位，还不是正确格式，则标红提示
				llError.setVisibility(View.VISIBLE);
			}
		}
		else {
			llError.setVisibility(View.GONE);
			if(checkUserName() ==USER_PROFILE_CORRECT){
				tvNext.setEnabled(true);
			}
			else {
				tvNext.setEnabled(false);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only end-type result codes are forwarded and close this screen. Any other result keeps
		// it open so the user can try again.
		if (IdentifyResult.isVerifyEndType(resultCode)) {
			setResult(resultCode, data);
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives 4 on back navigation.
		setResult(4);
		super.onBackPressed();
	}

	@Override
	public void setSystemBarColor() {
		// The status bar colour depends on whether light mode could be applied.
		if(QMUIStatusBarHelper.setStatusBarLightMode(this)){
            StatusbarHelper.colorStatusBar(FillUserProfileActivity.this,getResources().getColor(R.color.gl_identify_colorPrimaryDark));
        }
		else {
			StatusbarHelper.colorStatusBar(FillUserProfileActivity.this,getResources().getColor(R.color.gl_identify_transparent));
		}
	}

	@Override
	public String getPageKey() {
		return Util.d("");
	}
}
