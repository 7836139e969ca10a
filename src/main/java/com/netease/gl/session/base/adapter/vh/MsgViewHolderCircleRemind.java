/*
 * Renders a chat message whose attachment carries a circle remind payload. bindContentView parses
 * that payload into CircleRemindData, shows up to five circle names as underlined tappable links,
 * shows a "more" label when there are over five, and writes the total into the content line.
 * inflateContentView must run first, because it fills the view fields that bindContentView uses
 * and builds the two fixed link labels. The close link starts tryCloseLocalRemind, which checks a
 * setting and requests a notify-config change on the IO thread, then updates local state on the
 * main thread. Every method first offers its arguments to PatchProxy and returns at once when the
 * result reports the call as supported.
 */
package com.netease.gl.session.base.adapter.vh;

import android.annotation.SuppressLint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.reactivex.ObservableSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.feed.event.UpdateSignRemindStatusEvent;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.SpanUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.db.entity.CircleRemindData;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.log.ExposureLogHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.feed.attach.CircleRemindAttachment;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.session.base.utils.GLAssistantHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class MsgViewHolderCircleRemind extends MsgViewHolderBase {
    /**
     * Passed to every PatchProxy.proxy call in this class together with that call's own numeric
     * id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String exposure_chat_daily_register_reminding = "exposure_chat_daily_register_reminding";

    private TextView mTvContent;
    private TextView mTvAll;
    private TextView mTvMore;
    private TextView mTvCloseRemind;
    /**
     * Holds one slot per circle-name view; bindContentView walks exactly these five indices.
     */
    private TextView[] mTvSquareArray = new TextView[5];

    public MsgViewHolderCircleRemind(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_circle_remind;
    }

    @Override
    public void inflateContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126435, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mTvContent = findViewById(R.id.tv_content);
        mTvAll = findViewById(R.id.tv_all);
        mTvCloseRemind = findViewById(R.id.tv_close);
        mTvSquareArray[0] = findViewById(R.id.tv_circle_name_1);
        mTvSquareArray[1] = findViewById(R.id.tv_circle_name_2);
        mTvSquareArray[2] = findViewById(R.id.tv_circle_name_3);
        mTvSquareArray[3] = findViewById(R.id.tv_circle_name_4);
        mTvSquareArray[4] = findViewById(R.id.tv_circle_name_5);
        mTvMore = findViewById(R.id.tv_more);
        // Builds the label as plain text, then a clickable span, then plain text; the span is
        // drawn in 0xFF5778A1 with an underline.
        SpanUtils spanUtils = SpanUtils.with(mTvAll);
        spanUtils.append(Util.d(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ViewClickTracker.trackViewOnClick(widget);
                        if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 126446, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Hands off to the session listener with the holder's context; the view
                        // holder itself does no navigation.
                        NimUIKitImpl.getSessionListener().onTabbedFollowInfo(context);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 126447, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ds.setColor(0xFF5778A1);
                        ds.setUnderlineText(true);
                    }
                })
                .append(Util.d(""));
        mTvAll.setText(spanUtils.create());

        // The close label has two plain segments, and the click span is attached to the second
        // one.
        SpanUtils spanClose = SpanUtils.with(mTvCloseRemind);
        spanClose.append(Util.d("")).append(Util.d(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 126449, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ds.setColor(0xFF5778A1);
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        ViewClickTracker.trackViewOnClick(widget);
                        if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 126448, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // All close logic lives in tryCloseLocalRemind, so the span only forwards
                        // the tap.
                        tryCloseLocalRemind();
                    }
                });
        mTvCloseRemind.setText(spanClose.create());
    }

    @SuppressLint("CheckResult")
    private void tryCloseLocalRemind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126436, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        // With no repository the tap does nothing, and the user sees no toast.
        if (uInfoRepo == null) return;
        //检查通知的本地状态是否正确
        Rx2Creator.createObservable(() -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{uInfoRepo}, null, changeQuickRedirect, true, 126444, new Class[]{UInfoRepo.class}, Boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (!TextUtils.equals(Util.d(""), uInfoRepo.getSettingSync(Util.d("")))) {
                throw new IllegalStateException(Util.d(""));
            }
            return Boolean.TRUE;
        })
                .flatMap(s -> {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{uInfoRepo, s}, null, changeQuickRedirect, true, 126443, new Class[]{UInfoRepo.class, Boolean.class}, ObservableSource.class);
                    if (result.isSupported) {
                        return (ObservableSource<Boolean>) result.result;
                    }
                    // The Boolean from the check is ignored; only reaching this step matters
                    // before the notify config state is set to false.
                    return uInfoRepo.setNotifyConfigState(Util.d(""), false);
                })
                .compose(Rx2Schedulers.observableIoToMain())//io线程和ui线程
                .subscribe(s -> {
                    if (PatchProxy.proxy(new Object[]{uInfoRepo, s}, null, changeQuickRedirect, true, 126442, new Class[]{UInfoRepo.class, Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // After the server change succeeds, this logs the click with no circle id,
                    // writes the local setting, sends an assistant text and posts
                    // UpdateSignRemindStatusEvent(false) so subscribers learn the remind is off.
                    ExposureLogHelper.clkLocalRemindOption(null, Util.d(""));
                    uInfoRepo.updateSetting(Util.d(""), Util.d(""));
                    GLAssistantHelper.sendText(Util.d(""));//文案
                    EventbusUtil.post(new UpdateSignRemindStatusEvent(false));
                }, e -> {
                    if (PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 126441, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only IllegalStateException, such as the one from the setting check, reaches
                    // the user as a toast; any other failure is just printed.
                    if (e instanceof IllegalStateException) {
                        ToastUtil.showToast(ContextProvider.getGlobalContext(), e.getMessage());
                    } else {
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void bindContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126437, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If the attachment is another type, configList stays null, so all five views are hidden
        // and the count is 0. If the JSON parses to null, the method returns before touching any
        // view, so the views keep what they showed before.
        MsgAttachment attachment = message.getAttachment();
        List<AppConfigEntity> configList = null;
        if (attachment instanceof CircleRemindAttachment) {
            CircleRemindAttachment circleRemindAttachment = (CircleRemindAttachment) attachment;
            CircleRemindData data = JsonUtil.fromJson(circleRemindAttachment.getData(), CircleRemindData.class);
            if (data == null) return;
            configList = data.getConfigList();
        }

        // Example: 7 configs fill all five views, make mTvMore visible and format 7 into the
        // content. With 3 configs, slots 3 and 4 are hidden and mTvMore is gone.
        int configSize = configList != null ? configList.size() : 0;
        for (int i = 0; i < 5; i++) {
            AppConfigEntity config = null;
            if (configSize > i) {
                config = configList.get(i);
            }
            bindCircleData(mTvSquareArray[i], config);
        }
        mTvMore.setVisibility(configSize > 5 ? View.VISIBLE : View.GONE);
        // The formatted number is the full list size, not the count of names shown, which is at
        // most five.
        mTvContent.setText(String.format(Util.d(""), configSize));
        // The tracking event fires on every bind, so rebinding the same message tracks it again.
        showLocalRemind();
    }

    private void bindCircleData(TextView tv, AppConfigEntity entity) {
        if (PatchProxy.proxy(new Object[]{tv, entity}, this, changeQuickRedirect, false, 126439, new Class[]{TextView.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hiding the view here clears any circle a recycled view showed on an earlier bind.
        if (entity == null) {
            tv.setVisibility(View.GONE);
            return;
        }
        tv.setVisibility(View.VISIBLE);
        String squareName = "";
        // An empty name falls back to the square cache by id; if the cache has no entry, the view
        // stays visible with an empty underlined name.
        if (TextUtils.isEmpty(entity.name)) {
            AppConfigEntity square = ImSdks.serviceFeedSdk.squareCache().getSquare(entity.id);
            if (square != null) {
                squareName = square.name;
            }
        } else {
            squareName = entity.name;
        }
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(squareName)
                .setUnderline();
        tv.setText(spanUtils.create());
        // The listener is replaced on each bind, so a recycled view always opens the entity bound
        // last.
        tv.setOnClickListener(v -> {
            ViewClickTracker.trackViewOnClick(v);
            if (PatchProxy.proxy(new Object[]{entity, tv, v}, this, changeQuickRedirect, false, 126440, new Class[]{AppConfigEntity.class, TextView.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The tapped TextView is passed along with the circle id, and the click is logged with
            // that id afterwards.
            NimUIKitImpl.getSessionListener().openGameCircle(context, entity.id, tv);
            ExposureLogHelper.clkLocalRemindOption(entity.id, Util.d(""));
        });
    }

    //本地推埋点
    public void showLocalRemind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126438, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The builder gets no entries, so the event is tracked with an empty parameter map.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }
}
