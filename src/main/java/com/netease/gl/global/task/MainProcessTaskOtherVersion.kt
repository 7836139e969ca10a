// Another version's media A/V start-up call of MainProcessTask.MediaAVTask.desc() (kept out of the build):
// com.netease.gl.ui.util.MainMediaAVHelper exists nowhere, and no media, audio or video class of this program
// (glav recording/transcoding, the exoplayer/media3 players, NERtc voice rooms) waits for a start-up init:
// each sets itself up when first used. The task itself stays in MainProcessCoreTask's chain.
import com.netease.gl.ui.util.MainMediaAVHelper

            MainMediaAVHelper.init()
