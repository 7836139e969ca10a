/*
 * Shows a debate's etiquette text in a card with a close button, and offers a helper that gives
 * any ImageView a template-driven background and a stretchable border. The constructor only stores
 * the context and strings. onCreate inflates the data-bound layout and then calls init, which
 * needs the binding to exist. displayBorder works on whatever ImageView it is given: it sets
 * padding and background at once, then loads the border bitmap asynchronously and turns it into a
 * nine-patch drawable when it arrives. The template stored by setUITemplate is the one
 * displayBorder passes to the background loader, so it should be set before that call.
 */
package com.netease.gl.compfeed.widget.pk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.DialogOpinionDisciplineTipsBinding;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.ui.widget.NinePatchChunk;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicefeed.feed.debate.model.DebateUITemplate;

import tracking.ViewClickTracker;

/**
 * opinion pk 论战礼仪
 */
public class OpinionPKDisciplineDialog extends SafeAppCompatDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in onCreate. init and the close listener read it, so nothing may use it before the
     * dialog is created.
     */
    private DialogOpinionDisciplineTipsBinding mBinding;
    private Context mContext;
    private String mDebateId;
    /**
     * Shown as given in the content text view by init.
     */
    private String mDisciplineContent;
    /**
     * Read only by displayBorder, as the template handed to DebateUITemplate.displayImage. It
     * stays null until setUITemplate is called.
     */
    private DebateUITemplate mTemplate;

    public OpinionPKDisciplineDialog(@NonNull final Context context, String debateId, String disciplineContent) {
        super(context);
        mContext = context;
        mDebateId = debateId;
        mDisciplineContent = disciplineContent;
    }

    private void init() {
        // Every guarded method first offers its call to PatchProxy.proxy with its own method id.
        // When the result reports isSupported, the body is skipped and the patched handling stands
        // in for it.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69804, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 69806, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The qualified this is needed to reach the dialog, because a plain this here
                // would mean the listener.
                OpinionPKDisciplineDialog.this.dismiss();
            }
        });
        mBinding.tvDisciplineDialogContent.setText(mDisciplineContent);
        mBinding.ivBg.setBackgroundResource(R.drawable.sh_pk_bg_round_white);
    }

    /**
     * Styles imageView as a bordered card in three steps: padding, then background image, then
     * border. The border and bg resources are the fallbacks used when there is no template or the
     * template lacks the matching entity.
     */
    public void displayBorder(DebateUITemplate uiTemplate, @DrawableRes int border, @DrawableRes int bg, final ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{uiTemplate, new Integer(border), new Integer(bg), imageView}, this, changeQuickRedirect, false, 69805, new Class[]{DebateUITemplate.class, Integer.TYPE, Integer.TYPE, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        final Context context = imageView.getContext();
        // With no template, both entities are null and the resource fallbacks apply.
        DebateUITemplate.Entity bgEntity = uiTemplate == null ? null : uiTemplate.media.bgOpinionSetLayoutBottom;
        DebateUITemplate.Entity borderEntity = uiTemplate == null ? null : uiTemplate.media.borderOpinionSetLayout;
        // noBorder is true only when a template is present but defines no border. So a null
        // template gets 4dp of padding and the default border resource, a template with a border
        // entity also gets 4dp, and a template without one gets 0.
        final boolean noBorder = uiTemplate != null && borderEntity == null;
        final int padding = noBorder ? 0 : ScreenUtil.dip2px(4.0f);
        imageView.setPadding(padding, padding, padding, padding);
        // If there is no template, or the template has a background entity, the image goes through
        // DebateUITemplate.displayImage with bg as fallback. A template without a background
        // entity gets the rounded white drawable instead.
        if (uiTemplate == null || bgEntity != null) {
            DebateUITemplate.displayImage(mTemplate, true, bgEntity, bg, imageView);
        } else {
            imageView.setImageResource(R.drawable.sh_pk_bg_round_white);
        }
        // A template without a border stops here, with the rounded white drawable as the view
        // background, so no bitmap is loaded.
        if (noBorder) {
            imageView.setBackgroundResource(R.drawable.sh_pk_bg_round_white);
            return;
        }
        // Empty when the border comes from the resource. It is passed to the nine-patch drawable
        // as its source name.
        final String srcName = borderEntity == null ? "" : borderEntity.getFilename();
        // Loads the entity's file name when it is non-empty, otherwise the border resource id, as
        // a Bitmap into a custom target. The result is applied only in onResourceReady.
        GLImageLoader.build(imageView).asBitmap().options().load(borderEntity == null || TextUtils.isEmpty(borderEntity.getFilename()) ? Integer.valueOf(border) : borderEntity.getFilename()).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // The target keeps no state of its own, so there is nothing to clear.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 69807, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                Context context2 = context;
                // This is the context captured from the view before the load started. If it is
                // null, the border is skipped.
                if (context2 == null) {
                    return;
                }
                // Rescales relative to a density of 2. On a 3.0 screen the ratio is 1.5, so a
                // 100x60 bitmap becomes 150x90; on a 2.0 screen the size is unchanged. The int
                // casts truncate fractional sizes.
                float ratio = Resources.getSystem().getDisplayMetrics().density / 2.0f;
                Bitmap bitmap = Bitmap.createScaledBitmap(resource, (int) (resource.getWidth() * ratio), (int) (resource.getHeight() * ratio), false);
                int width = bitmap.getWidth() / 2;
                int height = bitmap.getHeight() / 2;
                int height2 = bitmap.getHeight() / 2;
                // The divisions are placed around the centre of the scaled bitmap. For 150x90,
                // width is 75 and height is 45, which gives x values 55, 60, 90, 95 and y values
                // 45, 46.
                NinePatchChunk chunk = new NinePatchChunk(new Rect(), new int[]{width - 20, width - 15, width + 15, width + 20}, new int[]{height, height2 + 1}, 15);
                // The chunk is serialised to bytes for the drawable. srcName goes along so the
                // drawable's recycle event can name its source.
                PKOptionNinePatchDrawable npd = new PKOptionNinePatchDrawable(context.getResources(), bitmap, chunk.toByte(), srcName);
                imageView.setBackground(npd);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 69803, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // Inflated with no parent and then set as content. init must come after this because
            // it reads mBinding.
            mBinding = (DialogOpinionDisciplineTipsBinding) DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_opinion_discipline_tips, null, false);
            setContentView(mBinding.getRoot());
            init();
        }
    }

    public void setUITemplate(DebateUITemplate mTemplate) {
        this.mTemplate = mTemplate;
    }
}
