/*
 * Shows a feedback form where the user writes a question, optionally leaves a phone number,
 * chooses one of three feedback kinds and attaches up to six pictures. onCreate reads the launch
 * arguments, the view model observers are attached in onViewCreated, and the form is then filled
 * from those arguments. onCommitClick validates the input and calls commit. With no pictures,
 * commit posts the feedback directly; otherwise the pictures are uploaded first, and the upload
 * observer joins the returned URLs and posts the feedback. Scene choices come back as
 * FeedbackSceneSelectEvent over the event bus, which is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.netease.gl.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.feed.event.FeedbackSceneSelectEvent;
import com.netease.gl.compfeed.feed.imagerviewer.page.RemoteImagePreviewActivity;
import com.netease.gl.compfeed.feed.viewmodel.FeedBackViewModel;
import com.netease.gl.databinding.FragmentQuestionFormBinding;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ChineseCharUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedBackFormFragment extends GLFragment implements View.OnTouchListener {
    private static final String TAG = "FeedBackFormFragment";
    /**
     * Hot-patch redirect hook. Every method below first asks PatchProxy whether a patch handles
     * the call, and if so returns the patched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These labels are resolved from the global context when the class is loaded, so the context
     * provider must be ready before this class is first touched. They are the adviceType values
     * sent with the feedback.
     */
    private static final String TYPE_EXCEPTION = ContextProvider.getGlobalContext().getString(R.string.main_feed_back_form_fragment_functional_abnormality); //功能异常
    private static final String TYPE_SUGGEST = ContextProvider.getGlobalContext().getString(R.string.main_feed_back_form_fragment_product_suggestion);  //产品建议
    private static final String TYPE_OTHER = ContextProvider.getGlobalContext().getString(R.string.main_feed_back_form_fragment_other);  //其他

    private FragmentQuestionFormBinding mBinding;
    private String advice;
    private String phone;
    /**
     * Account sent with the feedback. If it arrives in the arguments the form counts as a
     * post-login feedback; otherwise onCreate fills it from the logged-in account, if there is
     * one.
     */
    private String urs;
    /**
     * Game key from the last scene selection. It is only sent when the type is "functional
     * abnormality".
     */
    private String gameCode;
    @Nullable
    private String screenshotPath;
    /**
     * Maximum allowed length as measured by ChineseCharUtil.getLength, not by the raw char count.
     */
    private int maxCount = 400;
    /**
     * Set by the text watcher whenever the measured length exceeds maxCount, and checked first by
     * onCommitClick.
     */
    private boolean isOverLimit;
    /**
     * Pictures to upload, in display order. A screenshot from the arguments is added first in
     * onCreate. Its size decides how many more the picker may return and how the grid is laid out.
     */
    private ArrayList<YixinImage> mImageList = new ArrayList<>();
    /**
     * Starts as the exception type to match the radio button that is checked by default. The radio
     * group listener keeps it in sync afterwards.
     */
    private String adviceType = TYPE_EXCEPTION;
    /**
     * Scene text from the last selection event, cut at the marker handled in onEvent.
     */
    private String adviceChildType;
    /**
     * 是否是登录后的反馈
     */
    private boolean isFromLogin;

    /**
     * feedbackview相关数据
     */
    private FeedBackViewModel mViewModel;

    /**
     * 获取只有图片的itemview
     *
     * @return view
     */
    @SuppressLint("InflateParams")
    private View getItemView() {
        // Returns a blank picture cell. It is used as the base for real picture cells and the "+"
        // cell, and alone as a filler so rows keep three equal columns.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134383, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.widget_post_image_item, null);
        View v = itemView.findViewById(R.id.image_icon);
        if (v != null) {
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            if (layoutParams != null) {
                int margin = ScreenUtil.dip2px(20F);
                int space = ScreenUtil.dip2px(5F);
                // Three cells share the screen width after a 20dp margin on each side and the gaps
                // between them. For example, at 3x density on a 1080px screen: (1080 - 60*2 -
                // 15*3) / 3 = 305px square.
                layoutParams.width = layoutParams.height = (int) ((ScreenUtil.screenWidth - margin * 2 - space * 3) / 3F);
                v.setLayoutParams(layoutParams);
            }
        }
        return itemView;
    }

    /**
     * 加载一个用于上传图片的"+"
     */
    @SuppressLint("InflateParams")
    private View getAddPicIcon() {
        // The "+" cell reuses the blank cell sizing and opens the picker through addPicListener.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134382, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View itemView = getItemView();
        ImageView imageView = itemView.findViewById(R.id.image_icon);
        imageView.setImageResource(R.drawable.ic_btn_add_pic);
        imageView.setOnClickListener(addPicListener);
        return itemView;
    }

    private View getItemView(final ArrayList<YixinImage> images, final int index) {
        // Builds the cell for images[index]. The index and list are captured so a tap can open the
        // full-screen preview at that position.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{images, new Integer(index)}, this, changeQuickRedirect, false, 134381, new Class[]{ArrayList.class, int.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        final YixinImage temp = images.get(index);
        View itemView = getItemView();
        ImageView imageView = itemView.findViewById(R.id.image_icon);
        ImageView delImageView = (ImageView) itemView.findViewById(R.id.delete_icon);
        // A cell whose image has no URI stays blank and its delete button is hidden, so it can be
        // neither previewed nor removed.
        if (temp != null && !TextUtils.isEmpty(temp.getMediaUri())) {
            GLImageLoader.build(this)
                    .displaySmallRoundImage(temp.getMediaUri(), 10)
                    .into(imageView);
            imageView.setOnClickListener(v -> {
                ViewClickTracker.track(v);
                if (!PatchProxy.proxy(new Object[]{new Integer(index), images, v}, this, changeQuickRedirect, false, 134392, new Class[]{int.class, ArrayList.class, View.class}, Void.TYPE).isSupported) {
                    ImageViewerParamSetter imageViewerParamSetter = ImageViewerParamSetter.getInstance();
                    // The viewer parameters come from a single shared instance, so they are reset
                    // before the position and list are set. This keeps state left by earlier
                    // previews from leaking in.
                    imageViewerParamSetter.reset();
                    imageViewerParamSetter.setCurrentPosition(index).setYixinImages(images);
                    RemoteImagePreviewActivity.start(getContext(), imageViewerParamSetter, null, null);
                }
            });
            delImageView.setVisibility(View.VISIBLE);
            delImageView.setOnClickListener(v -> {
                ViewClickTracker.track(v);
                if (!PatchProxy.proxy(new Object[]{temp, v}, this, changeQuickRedirect, false, 134391, new Class[]{YixinImage.class, View.class}, Void.TYPE).isSupported) {
                    // Removes this exact image object and redraws the whole grid, so the remaining
                    // cells get fresh indices.
                    mImageList.remove(temp);
                    loadPick();
                }
            });
        } else {
            delImageView.setVisibility(View.GONE);
        }
        return itemView;
    }

    private void initExtraData() {
        // Applies preset values from the arguments after the views are set up. It must run after
        // initView2, so that checking a radio button fires the listener and updates adviceType.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String presetScene = getArguments().getString(Util.d(""));
        if (!TextUtils.isEmpty(presetScene)) {
            String presetSceneExtra = getArguments().getString(Util.d(""));
            // A preset scene goes through the same handler as a scene chosen in the dialog, so the
            // label, gameCode and adviceChildType stay consistent.
            onEvent(new FeedbackSceneSelectEvent(presetScene, presetSceneExtra));
        }

        // The optional type argument only switches to the suggestion or the other type. Any other
        // value keeps the default exception type.
        String type = getArguments().getString(Util.d(""));
        if (!TextUtils.isEmpty(type)) {
            if (Util.d("").equals(type)) {
                mBinding.rbSupport.setChecked(true);
            } else if (Util.d("").equals(type)) {
                mBinding.rbOther.setChecked(true);
            }
        }
    }

    private void initView2() {
        // Wires the text counter, touch handling, type radio group and scene selector, then fills
        // in the preset advice and phone.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.etQuestion.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 134400, new Class[]{Editable.class}, Void.TYPE).isSupported) {

                    // The watcher can fire after the fragment is detached, when getResources would
                    // fail, so it stops early.
                    if (!isAdded()) {
                        return;
                    }

                    int length = ChineseCharUtil.getLength(s.toString());
                    mBinding.tvTextCount.setText(String.format(Util.d(""), length, maxCount));
                    // The count is shown even past the limit. For example, 401 of 400 turns the
                    // counter to the over-limit color and blocks commit.
                    if (length > maxCount) {
                        isOverLimit = true;
                        mBinding.tvTextCount.setTextColor(getResources().getColor(R.color.over_limit_color));
                    } else {
                        isOverLimit = false;
                        mBinding.tvTextCount.setTextColor(getResources().getColor(R.color.textColorSecondary));
                    }
                }
            }
        });

        // Lets the question box scroll its own text inside a scrolling parent; see onTouch.
        mBinding.etQuestion.setOnTouchListener(this);

        // Setting the preset text runs the watcher above, so the counter is correct from the
        // start.
        if (!TextUtils.isEmpty(advice)) {
            mBinding.etQuestion.setText(advice);
        }

        if (!TextUtils.isEmpty(phone)) {
            mBinding.etPhone.setText(phone);
        }

        mBinding.radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (!PatchProxy.proxy(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 134401, new Class[]{RadioGroup.class, int.class}, Void.TYPE).isSupported) {

                    // Only the exception type shows the scene selector. Switching away hides it,
                    // but the earlier scene values stay in the fields; postFeedback leaves them
                    // out for other types.
                    switch (checkedId) {
                        case R.id.rt_exception://功能异常

                            adviceType = TYPE_EXCEPTION;
                            mBinding.rlModuleSelect.setVisibility(View.VISIBLE);
                            break;

                        case R.id.rb_support: //产品建议
                            adviceType = TYPE_SUGGEST;
                            mBinding.rlModuleSelect.setVisibility(View.GONE);
                            break;

                        default://其他运营
                            adviceType = TYPE_OTHER;
                            mBinding.rlModuleSelect.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        });

        mBinding.rlModuleSelect.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                ViewClickTracker.track(view);
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 134402, new Class[]{View.class}, Void.TYPE).isSupported) {

                    // The dialog is only shown while the host activity is alive, because showing
                    // it on a finishing or destroyed activity would fail.
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                        return;
                    }

                    FragmentManager oFm = getActivity().getSupportFragmentManager();
                    // The dialog reports the chosen scene back through the event bus to onEvent,
                    // not through a callback.
                    FeedbackSceneSelectionDialogFragment mFeedbackSceneSelectionDialogFragment = FeedbackSceneSelectionDialogFragment.instance();
                    mFeedbackSceneSelectionDialogFragment.show(oFm, Util.d(""));
                }
            }
        });

        // A post-login feedback starts with the sign-in scene label already filled in. That also
        // satisfies the scene check in onCommitClick.
        if (isFromLogin) {
            mBinding.questionScene.setText(ContextProvider.getGlobalContext().getString(R.string.main_feed_back_form_fragment_sign_in));
        }
    }

    /**
     * Shared click listener for the "+" cell, which is rebuilt on every loadPick.
     */
    View.OnClickListener addPicListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            ViewClickTracker.track(view);
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 134395, new Class[]{View.class}, Void.TYPE).isSupported) {
                pickImage();
            }
        }
    };

    /**
     * 如果图片数量修改，刷新view图片加载
     */
    private void loadPick() {
        // Rebuilds the picture grid from mImageList: rows of three, at most six pictures, with a
        // "+" cell while there is room.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134380, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final int maxIconCount = 6;
        // The display is capped at six. For example, a screenshot plus six picked pictures would
        // show only the first six.
        int currentSize = Math.min(mImageList.size(), maxIconCount);
        mBinding.tvUploadImg.setText(String.format(getString(R.string.upload_picture), currentSize, maxIconCount));

        mBinding.imageLayout.removeAllViews();
        TableRow tableRow = null;
        int index = 0;
        for (; index < currentSize; ++index) {
            // A new row starts at indices 0 and 3, so six pictures fill exactly two rows.
            if (index % 3 == 0) {
                tableRow = new TableRow(getActivity());
                mBinding.imageLayout.addView(tableRow);
            }
            if (tableRow != null) {
                tableRow.addView(getItemView(mImageList, index));
            }
        }

        if (currentSize != maxIconCount) {
            // The "+" cell joins the last partial row, or a new row when there are no pictures or
            // the last row is full. For example, 4 pictures gives rows [0,1,2] and [3,+]; 3
            // pictures gives [0,1,2] and [+].
            if (tableRow == null || currentSize % 3 == 0) {
                tableRow = new TableRow(getActivity());
                mBinding.imageLayout.addView(tableRow);
            }

            tableRow.addView(getAddPicIcon());
            // Filler cells only pad the first row. With 0 pictures two fillers follow the "+",
            // with 1 one filler, and from 2 up the bound is zero or negative so none are added.
            for (int i = 0; i < 3 - currentSize - 1; i++) {
                tableRow.addView(getItemView());
            }
        }
    }

    private void logClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134388, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Chooses the click attribute by source: a screenshot entry wins, then post-login, then
        // the default.
        final String attribute;
        if (!TextUtils.isEmpty(screenshotPath)) {
            attribute = Util.d("");
        } else if (isFromLogin) {
            attribute = Util.d("");
        } else {
            attribute = Util.d("");
        }

        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),
                attribute);
    }

    private void logEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134387, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The enter event is only logged for the post-login entry without a screenshot.
        if (TextUtils.isEmpty(screenshotPath) && isFromLogin) {
            Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""));
        }
    }

    public static FeedBackFormFragment newInstance(Bundle bundle) {
        // Static factory that stores the bundle as the fragment arguments. onCreate and
        // initExtraData read all presets from it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 134368, new Class[]{Bundle.class}, FeedBackFormFragment.class);
        if (result.isSupported) {
            return (FeedBackFormFragment) result.result;
        }
        FeedBackFormFragment itemFragment = new FeedBackFormFragment();
        itemFragment.setArguments(bundle);
        return itemFragment;
    }

    private boolean isTypeException() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134385, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Compared against the loaded label strings, because adviceType holds one of those labels.
        return TYPE_EXCEPTION.equals(adviceType);
    }

    public boolean onCommitClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134374, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The click is logged before validation, so rejected attempts are counted too.
        logClick();
        // Checks run in a fixed order and only the first failure is shown: too long, then empty or
        // whitespace-only, then a missing scene for the exception type.
        if (isOverLimit) {
            ToastUtil.showToast(getActivity(), R.string.question_too_long);
        } else if (mBinding.etQuestion.getText() == null || mBinding.etQuestion.getText().toString().trim().length() == 0) {
            ToastUtil.showToast(getActivity(), R.string.please_fill_question);
        } else if (mBinding.rtException.isChecked() && TextUtils.isEmpty(mBinding.questionScene.getText().toString())) {
            ToastUtil.showToast(getActivity(), R.string.please_fill_question_scene);
        } else {
            commit();
            KeyboardUtils.hideKeyboard(mBinding.etQuestion);
            // Returns true only when submission has started. Success or failure is reported later
            // through the view model.
            return true;
        }
        return false;
    }

    private void commit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134376, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without pictures the feedback is posted at once with an empty image URL. Otherwise the
        // upload result arrives in mUploadImgObserver, which posts it.
        if (mImageList.isEmpty()) {
            postFeedback("");
        } else {
            mViewModel.uploadImage(mImageList);
        }
    }

    private void postFeedback(String imageUrl) {
        if (!PatchProxy.proxy(new Object[]{imageUrl}, this, changeQuickRedirect, false, 134375, new Class[]{String.class}, Void.TYPE).isSupported) {
            // The text is read at posting time, so after an upload the values are the ones in the
            // fields when the upload finished.
            final String question = mBinding.etQuestion.getText().toString();
            final String phone = mBinding.etPhone.getText().toString();
            // The scene child type and game key are only sent for the exception type; other types
            // send empty strings.
            mViewModel.feedback(question, phone, imageUrl, adviceType, (isTypeException() ? adviceChildType : ""), (isTypeException() ? gameCode : ""), urs);
        }
    }

    private Observer<List<Media>> mUploadImgObserver = new Observer<List<Media>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged(@Nullable List<Media> medias) {
            if (PatchProxy.proxy(new Object[]{medias}, this, changeQuickRedirect, false, 134396, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            // A missing, empty or partial upload result counts as failure. It is reported through
            // the success flag and no feedback is posted. For example, 2 URLs returned for 3
            // pictures fails.
            if (medias == null || medias.isEmpty() || medias.size() != mImageList.size()) {
                mViewModel.getFeedbackSuccess().postValue(false);
                return;
            }

            StringBuilder builder = new StringBuilder();
            for (Media media : medias) {
                builder.append(media.url).append(Util.d(""));
            }

            // Drops the last character appended by the loop, the separator after the final URL.
            // The checks above ensure at least one entry was appended.
            builder.deleteCharAt(builder.length() - 1);

            postFeedback(builder.toString());
        }
    };

    private Observer<GLAuthState> mAuthStateObserver = new Observer<GLAuthState>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged(@Nullable GLAuthState state) {
            if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 134398, new Class[]{GLAuthState.class}, Void.TYPE).isSupported) {
                return;
            }
            // Picture upload is only offered to authenticated users. Losing auth hides the area
            // and clears the pending pictures, so commit posts without images.
            if (state == null || !state.isAuthed()) {
                mBinding.tvUploadImg.setVisibility(View.GONE);
                mBinding.imageLayout.setVisibility(View.GONE);
                mImageList.clear();
            } else {
                mBinding.tvUploadImg.setVisibility(View.VISIBLE);
                mBinding.imageLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 134370, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The binding is created here and used by every later step, so mBinding must not be
        // touched before onCreateView.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_question_form, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 134378, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes are handled the same way; pickImage launches with 20.
        if (requestCode == 20) {
            //选中图片result
            handleImagePickerData(resultCode, data);
        } else if (requestCode == 21) {
            handleImagePickerData(resultCode, data);
        }
    }


    private void pickImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134377, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The picker may return only as many pictures as fit under the limit of six. For example,
        // with a screenshot already attached, up to five can be picked.
        ImagePickerOption option = DefaultImagePickerOption.getInstance()
                .setCrop(true)
                .setShowCamera(true)
                .setPickType(ImagePickerOption.PickType.Image)
                .setMultiMode(true)
                .setSelectMax(6 - mImageList.size());

        option.setToType(5);
        Sdks.getServiceMediaSdk().imagePickerLauncher().selectImage(this, 20, option);
    }

    private void handleImagePickerData(final int resultCode, final Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultCode), data}, this, changeQuickRedirect, false, 134379, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        //未选择任何图片
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        if (data == null) {
            ToastUtil.showToast(getActivity(), getString(R.string.photo_choose_fail));
            return;
        }
        // Results are read as a raw list and appended after the current pictures, keeping earlier
        // choices in front.
        ArrayList list = (ArrayList) data.getSerializableExtra(Util.d(""));
        if (list != null && list.size() != 0) {
            mImageList.addAll(list);
            data.getBooleanExtra(Util.d(""), false);
            loadPick();
        } else {

            ToastUtil.showToast(getActivity(), getString(R.string.photo_choose_fail));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedbackSceneSelectEvent event) {
        // Runs on the main thread because it updates views. initExtraData also calls it directly
        // with a preset scene.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 134384, new Class[]{FeedbackSceneSelectEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event == null) {
            return;
        }
        // The full scene text is shown, but adviceChildType keeps only the part before the first
        // occurrence of the marker.
        mBinding.questionScene.setText(event.getScene());
        gameCode = event.getGameAppkey();
        adviceChildType = event.getScene();

        if (!TextUtils.isEmpty(adviceChildType) && adviceChildType.contains(Util.d(""))) {
            adviceChildType = adviceChildType.substring(0, adviceChildType.indexOf(Util.d("")));
        }
        LogUtil.d(Util.d(""), adviceChildType + Util.d("") + gameCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 134369, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // All presets come from the arguments; with no arguments every field keeps its default and
        // urs is filled from the logged-in account if there is one.
        if (getArguments() != null) {
            advice = getArguments().getString(Util.d(""));
            phone = getArguments().getString(Util.d(""));
            urs = getArguments().getString(Util.d(""));
            screenshotPath = getArguments().getString(Util.d(""));
        }

        // A non-empty urs argument marks a post-login feedback. This changes the preset scene and
        // which events are logged.
        if (!TextUtils.isEmpty(urs)) {
            isFromLogin = true;
        } else {
            AuthEntity entity = getDefaultViewModel().getAuthRepo().getLoggedInEntity();
            if (entity != null) {
                urs = entity.getAccount();
            }
        }

        // A screenshot path becomes the first attached picture. It is built here so loadPick shows
        // it on first layout.
        if (!TextUtils.isEmpty(screenshotPath)) {
            YixinImage.Builder image = YixinImage.Builder.newBuilder();
            image.setPath(screenshotPath).setMimeType(Util.d(""));
            mImageList.add(image.build());
        }

        // Registered for the whole fragment lifetime, matching the unregister in onDestroy. Events
        // can therefore arrive while no view exists.
        EventbusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134386, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 134371, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The view model is shared with the host, and the upload and auth observers are tied to
        // this fragment's lifecycle.
        mViewModel = getSharedViewModel(FeedBackViewModel.class);
        mViewModel.observerUploadImg(this, mUploadImgObserver);
        mViewModel.observerAuth(this, mAuthStateObserver);
        // Order matters: views are wired before the grid is drawn, and initExtraData runs last so
        // its radio and scene presets go through listeners that are already set.
        initView2();
        loadPick();
        logEnter();
        initExtraData();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 134389, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // While the question box can scroll, the parent is asked not to intercept the gesture, and
        // it is released on ACTION_UP. Returning false lets the EditText handle the touch
        // normally.
        if (v.getId() == R.id.et_question) {
            if (canVerticalScroll(mBinding.etQuestion)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        // Compares the text layout height with the visible height inside the compound padding. For
        // example, 600 vs 400 gives a difference of 200, so at scrollY 0 it returns true (0 <
        // 199). Content shorter than the box, such as 300 vs 400, gives -100, so at scrollY 0 it
        // returns false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 134390, new Class[]{EditText.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        //滚动的距离
        int scrollY = editText.getScrollY();
        //editText内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //editText现在显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;

        // Content that exactly fits cannot scroll, so the parent keeps the gesture.
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
