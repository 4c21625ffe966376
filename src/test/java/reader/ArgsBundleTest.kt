/*
 * Round-trips reader and purchase arguments through a parcelled Bundle and checks that each field
 * comes back.
 */
package reader

import android.os.Bundle
import android.os.Parcel
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.type.ComicType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Screens hand their arguments on under "ARGS_BUNDLE_DATA"; a bundle that goes through a parcel
 * (as it does when an activity starts or state is saved) must give them back whole.
 */
@RunWith(RobolectricTestRunner::class)
class ArgsBundleTest {

    /**
     * Mirrors what happens to a bundle passed between screens: it is written to a parcel and
     * rebuilt from it.
     */
    private fun roundTrip(bundle: Bundle): Bundle {
        val parcel = Parcel.obtain()
        try {
            bundle.writeToParcel(parcel, 0)
            // Rewinds to the start, because writing left the position at the end.
            parcel.setDataPosition(0)
            // Setting the class loader lets the app's Serializable classes be found when the
            // bundle is read.
            return Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = javaClass.classLoader }
        } finally {
            // Returns the parcel to the pool in finally, even when writing or reading throws.
            parcel.recycle()
        }
    }

    @Test
    fun readerAndPurchaseArgsSurviveAParcelledBundle() {
        // Fields are set away from their defaults, with isEnd as null, so the test checks each one
        // after the round trip.
        val chapter = ComicBean(12, "series-a", "cover.jpg", "Ch. 2", "Series A", 2, 30, ComicType.HANMAN).apply {
            isLastRead = true
            isEnd = null
            tagList.add("action")
        }
        // The second list entry is the chapter itself, so the read list must give ids 11 and 12.
        val data = ReaderData(chapter, listOf(ComicBean(11, "series-a"), chapter), 1, restricted = true)
        val purchase = PurchaseArgs(source = "VIP button", second = 1800L, promotionId = "p1")
        val bundle = roundTrip(Bundle().apply {
            putSerializable("ARGS_BUNDLE_DATA", data)
            putSerializable("PURCHASE", purchase)
        })

        @Suppress("DEPRECATION")
        val read = bundle.getSerializable("ARGS_BUNDLE_DATA") as ReaderData
        assertEquals(12, read.comic.comicId)
        assertEquals(ComicType.HANMAN, read.comic.type)
        assertTrue(read.comic.isLastRead)
        assertEquals(null, read.comic.isEnd)
        assertEquals(listOf("action"), read.comic.tagList)
        assertEquals(listOf(11, 12), read.comicList.map { it.comicId })
        assertTrue(read.restricted)
        // Equality checks that the whole PurchaseArgs came back.
        @Suppress("DEPRECATION")
        assertEquals(purchase, bundle.getSerializable("PURCHASE"))
    }
}
