/*
 * Checks Event's handled-once rule as seen through an EventObserver on a LiveData.
 */
package event

import androidx.lifecycle.MutableLiveData
import com.tormetra.utils.EventObserver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventTest {

    @Test
    fun anEventIsHandledOnceAndPeekedAgain() {
        val live = MutableLiveData<Event<String>>()
        val seen = mutableListOf<String>()
        // EventObserver passes the content to the lambda only if it has not been handled yet.
        live.observeForever(EventObserver { seen += it })
        live.value = Event("open")
        // A second observer (a screen coming back) gets nothing: the event was handled.
        live.observeForever(EventObserver { seen += "again:$it" })

        assertEquals(listOf("open"), seen)
        // Once the event is handled, getContentIfNotHandled gives null, while peekContent and
        // content still give the value.
        assertEquals(null, live.value!!.getContentIfNotHandled())
        assertEquals("open", live.value!!.peekContent())
        assertEquals("open", live.value!!.content)
    }
}
