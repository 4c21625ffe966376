/*
 * Robolectric test that the EventSaleInfo DataStore serializer writes through KeyStoreCipher and
 * accepts only bytes that the cipher produced. Every step builds a new cipher on the same
 * application context, so a successful read shows that the key outlives the instance.
 */
package crypto

import org.robolectric.RuntimeEnvironment
import com.tormetra.model.datastore.EventSaleInfo
import com.tormetra.model.datastore.EventSaleInfoSerializer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.GeneralSecurityException

/** What the DataStore serializers store goes through the cipher. */
@RunWith(RobolectricTestRunner::class)
class KeyCipherTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun storedValuesRoundTripUnderTheKeptKeyAndForeignBytesFail() = runBlocking {
        val info = EventSaleInfo(saleSwitch = true, iconUrl = "https://example.org/icon.png")
        val stored = ByteArrayOutputStream().also { EventSaleInfoSerializer(KeyStoreCipher(context)).writeTo(info, it) }.toByteArray()
        // The plain URL must not show up anywhere in the stored bytes.
        assertFalse(String(stored).contains("icon.png"))

        // A new cipher (the next start) reads it back with the key kept in the preferences.
        val reread = EventSaleInfoSerializer(KeyStoreCipher(context)).readFrom(ByteArrayInputStream(stored))
        assertEquals(info, reread)

        // Adds one to the last byte, and the read must then fail just as it does for plain JSON.
        val tampered = stored.copyOf().also { it[it.size - 1] = (it[it.size - 1] + 1).toByte() }
        for (input in listOf("{\"saleSwitch\":true}".toByteArray(), tampered)) {
            try {
                EventSaleInfoSerializer(KeyStoreCipher(context)).readFrom(ByteArrayInputStream(input))
                // Reaching this line means the read returned, which fails the test. Only a
                // GeneralSecurityException counts as a rejection, and any other exception also
                // fails it.
                throw AssertionError("read foreign bytes")
            } catch (expected: GeneralSecurityException) {
            }
        }
    }
}
