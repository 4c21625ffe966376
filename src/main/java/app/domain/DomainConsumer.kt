package app.domain

import com.tormetra.model.bean.DomainBean
import reactive.functions.Action1

/** Tests the host once its delay has passed. */
class DomainConsumer(private val tester: DomainSpeedTester, private val item: DomainBean) : Action1<Long> {
    override fun call(t: Long) = tester.testDomainSpeed(item)
}
