/*
 * Checks RxBus routing by tag. A value posted directly or through sendEvent reaches only that
 * tag's observer, and nothing arrives after remove. tearDown unregisters both tags.
 */
package app.eventbus

import org.junit.After
import org.junit.Test

class RxBusTest {

    @After
    fun tearDown() {
        RxBus.unregister("A")
        RxBus.unregister("B")
    }

    @Test
    fun deliversToTheMatchingTagOnlyUntilUnregistered() {
        val a = RxBus.observe<Int>("A").test()
        val b = RxBus.observe<Int>("B").test()
        RxBus.post("A", 1)
        sendEvent("A", 2)
        a.assertValues(1, 2)
        b.assertNoValues()

        RxBus.remove("A")
        RxBus.post("A", 3)
        a.assertValues(1, 2)
    }
}
