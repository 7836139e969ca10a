package com.netease.gl.serviceshortvideo.util;

import android.content.Context;
import com.netease.gl.serviceshortvideo.bean.MediaDraftEntity;
import com.netease.gl.serviceshortvideo.bean.StickerEntity;
import java.util.List;
import me.kareluo.imaging.core.IMGPath;
import me.kareluo.imaging.view.IMGView;

/** What MediaDraftManager offers the other modules. */
public interface IMediaDraftManager {
    String getDraftPath(Context context, long rowId);

    boolean saveDraftData(Context context, MediaDraftEntity mediaDraftEntity);

    MediaDraftEntity getDraftData(Context context, long rowId);

    MediaDraftEntity buildMediaDraftEntity(Context context, Long dateline, List<StickerEntity> stickerEntities);

    void writeStickerDraft(List<StickerEntity> stickerEntities, MediaDraftEntity mediaDraftEntity);

    List<IMGPath> buildMosaicDrafts(IMGView imgView);
}
