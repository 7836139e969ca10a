/*
 * Shows a customer-service rating dialog where the user picks one of five stars, toggles up to
 * four tag labels and types a remark, then posts the result on the event bus. The message, aid and
 * qid travel in the fragment arguments and are read back when the view is created.
 * onActivityCreated sizes the window, watches the activity's view model for an EvalConfig and
 * calls initView; each star or tag tap and the config's arrival go through updateView, which picks
 * which areas show. Each method first asks PatchProxy.proxy and, when the result is supported,
 * returns that result instead of running its own body.
 */
package com.netease.gl.common.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.textwatcher.ChineseLengthTextWatcher;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.LayoutCsEvaluateBinding;
import com.netease.gl.service.base.model.EvalConfig;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.gl.session.customerservice.event.SendCSAEvaluateEvent;
import com.netease.gl.session.customerservice.viewmodel.CustomerServiceMessageViewModel;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;

public class CSAEvaluateDialog extends DiskLogDialogFragment implements View.OnClickListener {

    private static final String EXTRA_MESSAGE = "extra_message";
    private static final String EXTRA_AID = "extra_aid";
    private static final String EXTRA_QID = "extra_qid";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Index of the chosen star, 0 to 4, or -1 before any tap; the posted event carries mStar + 1,
     * so a score from 1 to 5.
     */
    private int mStar = -1;
    private int mTagIndex = -1;
    private String mAid;
    private String mQid;
    private IMMessage message;

    /**
     * Stays null until the view model first delivers a config, and updateView keys its layout on
     * that.
     */
    private EvalConfig mEvalConfig;
    private LayoutCsEvaluateBinding mBinding;
    private ArrayList<View> mStarViewList = new ArrayList<>(5);
    private ArrayList<TextView> mTagViewList = new ArrayList<>(4);
    private CustomerServiceMessageViewModel csMessageViewModel;


    /**
     * Tells whether the text box holds more text than it shows and can be scrolled, so the touch
     * listener can keep the parent from taking the drag.
     */
    private boolean canVerticalScroll(EditText editText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 13037, new Class[]{EditText.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int scrollY = editText.getScrollY(); // 文本卷动时垂直滚动的像素个数
        // Text height minus the visible height inside the padding, e.g. 600 px of text in a 300 px
        // box with 20 px padding top and bottom gives 600 - 260 = 340; a negative value means the
        // text fits.
        int maxScrollY = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());

        if (maxScrollY != 0) {
            if (scrollY > 0) {
                return true;
            }
            // True when not yet at the bottom; with maxScrollY of 1 or less and no scroll yet,
            // this fails and the method returns false.
            if (scrollY < maxScrollY - 1) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Puts the three values into fragment arguments rather than fields, so they are restored if
     * the system recreates the fragment; parseArguments reads them back with the same keys.
     */
    public static CSAEvaluateDialog newInstance(IMMessage message, String aid, String qid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message, aid, qid}, null, changeQuickRedirect, true, 13035, new Class[]{IMMessage.class, String.class, String.class}, CSAEvaluateDialog.class);
        if (result.isSupported) {
            return (CSAEvaluateDialog) result.result;
        }
        CSAEvaluateDialog dialog = new CSAEvaluateDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Util.d(""), message);
        bundle.putString(Util.d(""), aid);
        bundle.putString(Util.d(""), qid);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void parseArguments(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 13041, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bundle != null) {
            message = (IMMessage) bundle.getSerializable(Util.d(""));
            mAid = bundle.getString(Util.d(""));
            mQid = bundle.getString(Util.d(""));
        }
    }

    /**
     * Refuses to submit when no star is chosen or the first star (index 0) is chosen and no tag is
     * selected, showing a toast and returning false.
     */
    public boolean checkInput(String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 13045, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mStar <= 0 && TextUtils.isEmpty(tag)) {
            ToastUtil.showToast(mBinding.getRoot().getContext(), AppProfile.getContext().getString(R.string.serviceuikit_c_s_a_evaluate_dialog_choose_at_least_one_label_));
            return false;
        }
        return true;
    }

    /**
     * Maps the star index to its fixed summary text; any value outside 0 to 3, including -1, falls
     * through to the last text.
     */
    public String getEvaluateStr() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13043, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String evaluate;
        switch (mStar) {
            case 0:
                evaluate = AppProfile.getContext().getString(R.string.serviceuikit_c_s_a_evaluate_dialog_very_unsatisfactory__everything_is_bad_);
                break;
            case 1:
                evaluate = AppProfile.getContext().getString(R.string.serviceuikit_c_s_a_evaluate_dialog_not_satisfied__worse);
                break;
            case 2:
                evaluate = AppProfile.getContext().getString(R.string.serviceuikit_c_s_a_evaluate_dialog_generally__there_is_still_room_for_improvement_);
                break;
            case 3:
                evaluate = AppProfile.getContext().getString(R.string.serviceuikit_c_s_a_evaluate_dialog_satisfactorily_enough__it_can_still_be_improved_);
                break;
            case 4:
            default:
                evaluate = AppProfile.getContext().getString(R.string.serviceuikit_c_s_a_evaluate_dialog_very_satisfied__impeccable);
                break;
        }
        return evaluate;
    }

    /**
     * Joins the text of every selected tag view in list order with a separator between them, e.g.
     * selected tags two and four give "B" + separator + "D"; an empty string means no tag is
     * selected.
     */
    public String getRemarkStr() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13044, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder tag = new StringBuilder();
        for (TextView view : mTagViewList) {
            if (view.isSelected()) {
                if (!TextUtils.isEmpty(tag)) {
                    tag.append(Util.d(""));
                }
                tag.append(view.getText());
            }
        }
        return tag.toString();
    }

    /**
     * Puts the dialog into its loading state (spinner running, input and data areas hidden, thanks
     * text shown) and registers this fragment as the click listener for the close button, stars,
     * tags and submit button.
     */
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13039, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //加载动画
        Animation amin = AnimationUtils.loadAnimation(getContext(), R.anim.an_feed_following);
        mBinding.ivCsEvaluateLoading.startAnimation(amin);
        mBinding.ivCsEvaluateLoading.setVisibility(View.VISIBLE);

        mBinding.llInputArea.setVisibility(View.GONE);
        mBinding.rlData.setVisibility(View.GONE);
        mBinding.tvThanksEvaluate.setVisibility(View.VISIBLE);

        mBinding.vClose.setOnClickListener(this);

        // The lists are cleared before refilling because the index of a view in each list is what
        // onClick and updateView use as the star or tag index.
        mStarViewList.clear();
        mStarViewList.add(mBinding.ivCsEvaluateStar1);
        mStarViewList.add(mBinding.ivCsEvaluateStar2);
        mStarViewList.add(mBinding.ivCsEvaluateStar3);
        mStarViewList.add(mBinding.ivCsEvaluateStar4);
        mStarViewList.add(mBinding.ivCsEvaluateStar5);

        mTagViewList.clear();
        mTagViewList.add(mBinding.tvEvaluateExtra1);
        mTagViewList.add(mBinding.tvEvaluateExtra2);
        mTagViewList.add(mBinding.tvEvaluateExtra3);
        mTagViewList.add(mBinding.tvEvaluateExtra4);

        for (View view : mStarViewList) {
            view.setOnClickListener(this);
        }
        for (View view : mTagViewList) {
            view.setOnClickListener(this);
        }

        // Caps the remark at a limit of 200 as counted by ChineseLengthTextWatcher.
        mBinding.etEvaluate.addTextChangedListener(new ChineseLengthTextWatcher(200, mBinding.etEvaluate));
        mBinding.tvCommitBtn.setOnClickListener(this);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13038, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without an activity there is no view model to read, and without a window the layout
        // calls below would fail, so the dialog closes at once.
        if (getActivity() == null || getDialog().getWindow() == null) {
            dismiss();
            return;
        }

        // The no-title feature is requested before super.onActivityCreated, since Android only
        // accepts requestFeature before content is added to the window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTagIndex = -1;
        mStar = -1;
        //监听评价配置信息变化
        mEvalConfig = null;
        csMessageViewModel = ViewModelProviders.of(getActivity()).get(CustomerServiceMessageViewModel.class);
        LiveData<EvalConfig> liveData = csMessageViewModel.getEvaConfig();
        // LiveData delivers only once the fragment is started, so initView's loading state is set
        // before this callback replaces it.
        liveData.observe(this, new Observer<EvalConfig>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable EvalConfig evalConfig) {
                if (PatchProxy.proxy(new Object[]{evalConfig}, this, changeQuickRedirect, false, 13049, new Class[]{EvalConfig.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The observer removes itself, so only the first config delivered is applied and
                // later changes are ignored.
                liveData.removeObserver(this);
                mEvalConfig = evalConfig;
                mBinding.ivCsEvaluateLoading.clearAnimation();
                mBinding.ivCsEvaluateLoading.setVisibility(View.GONE);
                updateView();
            }
        });

        initView();
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.track(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13046, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.v_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_commit_btn) {
            if (checkInput(getRemarkStr())) {
                // getRemarkStr is called a second time here for the event; tag selection cannot
                // change between the two calls.
                EventbusUtil.post(new SendCSAEvaluateEvent(mAid, mStar + 1, getRemarkStr(), mBinding.etEvaluate.getText().toString(), mQid, message));
                dismiss();
            }
        } else if (mStarViewList.contains(v)) {
            // Tag texts depend on the star, so picking a different star clears every tag
            // selection, while tapping the same star again keeps them.
            if (mStar != mStarViewList.indexOf(v)) {
                for (TextView tagView : mTagViewList) {
                    tagView.setSelected(false);
                }
            }
            mStar = mStarViewList.indexOf(v);
            // Selects every star up to the tapped one, e.g. tapping the third star sets mStar to 2
            // and selects stars 0, 1 and 2.
            for (int i = 0; i < mStarViewList.size(); i++) {
                mStarViewList.get(i).setSelected(i <= mStar);
            }
        } else if (mTagViewList.contains(v)) {
            // Tags toggle independently, so several can be selected at once.
            mTagIndex = mTagViewList.indexOf(v);
            v.setSelected(!v.isSelected());
        }
        // Runs after every tap, including close and submit, so the visible areas always match the
        // current star and config.
        updateView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 13036, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_cs_evaluate, container, false);
        // Arguments are parsed here, before any click can read mAid, mQid or message.
        parseArguments(getArguments());
        mBinding.etEvaluate.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 13048, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // When the remark box can scroll, the parent is told not to intercept so a drag
                // scrolls the text, and on ACTION_UP the parent gets touches back; returning false
                // lets the EditText handle the event as usual.
                if (v.getId() == mBinding.etEvaluate.getId()) {
                    if (canVerticalScroll(mBinding.etEvaluate)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        return mBinding.getRoot();
    }

    /**
     * Updates aid and qid in the fields and in any existing arguments; the message is written only
     * to the arguments.
     */
    public void setData(IMMessage message, String aid, String qid) {
        if (PatchProxy.proxy(new Object[]{message, aid, qid}, this, changeQuickRedirect, false, 13042, new Class[]{IMMessage.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mAid = aid;
        this.mQid = qid;
        if (getArguments() != null) {
            getArguments().putSerializable(Util.d(""), message);
            getArguments().putString(Util.d(""), aid);
            getArguments().putString(Util.d(""), qid);
        }
    }


    /**
     * Chooses among three states: config loaded and a star chosen shows everything with texts for
     * that star; a star but no config shows the data area without the input area; a config but no
     * star shows the thanks text; with neither, nothing changes.
     */
    public void updateView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13040, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mEvalConfig != null && mStar >= 0) {
            mBinding.rlData.setVisibility(View.VISIBLE);
            mBinding.llInputArea.setVisibility(View.VISIBLE);
            mBinding.tvThanksEvaluate.setVisibility(View.GONE);

            mBinding.tvEvaluateConclusion.setText(getEvaluateStr());

            // Fills the tag views from the config entry for the chosen star, e.g. three tags for
            // that star show the first three views and hide the fourth; without an entry for that
            // star, the tag views keep their previous texts.
            if (mEvalConfig.tagMap != null && mEvalConfig.tagMap.size() > mStar) {
                ArrayList<String> tagList = mEvalConfig.tagMap.get(mStar);

                for (int i = 0; i < mTagViewList.size(); i++) {
                    if (i < tagList.size()) {
                        mTagViewList.get(i).setVisibility(View.VISIBLE);
                        mTagViewList.get(i).setText(tagList.get(i));
                    } else {
                        mTagViewList.get(i).setVisibility(View.GONE);
                    }
                }
            }

            if (mEvalConfig.evaluate != null && mEvalConfig.evaluate.size() > mStar) {
                mBinding.tvEvaluate.setText(mEvalConfig.evaluate.get(mStar));
            }
        } else if (mStar >= 0) {
            mBinding.llInputArea.setVisibility(View.GONE);
            mBinding.rlData.setVisibility(View.VISIBLE);
            mBinding.tvThanksEvaluate.setVisibility(View.GONE);
        } else if (mEvalConfig != null) {
            mBinding.rlData.setVisibility(View.GONE);
            mBinding.tvThanksEvaluate.setVisibility(View.VISIBLE);
        }
    }
}
