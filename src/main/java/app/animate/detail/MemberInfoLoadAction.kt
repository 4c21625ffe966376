/*
 * Fetches user info, turns it into a MemberBean, stores it, and on success shows the share dialog
 * through ShareUpdateConsumer.
 */
package app.animate.detail

import app.util.applySchedulers

/**
 * 取得使用者資訊
 */
class MemberInfoLoadAction(val viewModel: StreamViewModel): () -> Any {

    /**
     * MemberBeanMapper must run before subscribe, because ShareUpdateConsumer reads the stored
     * member's lockStamp.
     */
    override fun invoke() =
        viewModel
            .memberRepo
            .userInfo
            .map(UserInfoMapper(this))
            .map(MemberBeanMapper(this))
            .applySchedulers()
            .subscribe(
                ShareUpdateConsumer(this), ErrorToastConsumerC(this)
            )

}
