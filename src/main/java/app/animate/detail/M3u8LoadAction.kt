/*
 * Requests the m3u8 for a stream using the fixed "/temp_sd.m3u8" name together with the given
 * path, token, quality and nullable VIP flag, passed through unchanged.
 */
package app.animate.detail

import app.util.applySchedulers

/**
 * 請求 m3u8 並設定播放網址
 */
class M3u8LoadAction(val owner: StreamViewModel,
                     val streamId: String,
                     val path: String,
                     val token: String,
                     val quality: String,
                     val isVip: Boolean?): () -> Any {

    /**
     * PlayUrlConsumer handles the result and ErrorToastConsumerI handles errors.
     */
    override fun invoke() =
        owner.streamRepo.getM3u8Request(streamId, path, "/temp_sd.m3u8", token, quality, isVip)
            .applySchedulers()
            .subscribe(
                PlayUrlConsumer(this), ErrorToastConsumerI(this)
            )

}
