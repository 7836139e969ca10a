// Another version's lines of CbgZoneActivity (moved unchanged), kept apart, out of the build: the old zone's header
// (cbgHeaderLd, built from config types that are hidden strings), its notice (cbgNoticeLd, requestUnreadMsg: no unread-message
// source) and handleNotice (BaseAdapter.insertDataAndNotify): no version of this tree holds them.
import com.netease.gl.serviceim.entity.MessageEntity

    // From initViewModel, after viewModel.loadData(zoneId).
        viewModel.cbgHeaderLd().observe(this, Observer {
            buildHeader(it)
        })

    // From initViewModel, after the errorLd observer.
        viewModel.cbgNoticeLd().observe(this, Observer{
            handleNotice(it)
        })

    // From initViewModel, the start of the cbgZoneLd observer.
            if(it?.zone != null && it.zone.squareId != null){
                viewModel.requestUnreadMsg(it.zone.squareId)
            }

    private fun handleNotice(noticeMessageEntity: MessageEntity){
        if(headAdapter != null){
            val entity = AppConfigEntity()
            val wrapData = CbgZoneWrapData(1, entity)
            wrapData.noticeMessageEntity = noticeMessageEntity
            headAdapter?.insertDataAndNotify(wrapData, 0)
        }
    }
