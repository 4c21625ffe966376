/*
 * Supplies Fresco's memory cache limits, sized from the device's per-app heap class.
 */
package app.image.cancel

import android.app.ActivityManager
import android.content.Context
import com.facebook.common.internal.Supplier
import com.facebook.imagepipeline.cache.MemoryCacheParams
import java.util.concurrent.TimeUnit

class MemoryCacheParamsSupplier(context: Context) : Supplier<MemoryCacheParams> {

    private val activityManager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    override fun get(): MemoryCacheParams {
        val MB = 1024 * 1024
        // memoryClass is in megabytes, so a value of 48 gives 48 MB.
        val MAX_HEAP_SIZE = Math.min(activityManager.memoryClass * MB, Int.MAX_VALUE)
        // Cache size scales with the heap: 1 MB, 2 MB, 4 MB, then an eighth of the heap
        val size = when {
            // A 48 MB heap falls under 64 MB and gets 4 MB; a 256 MB heap passes every tier and
            // gets 256 / 8 = 32 MB.
            MAX_HEAP_SIZE < 16 * MB -> 1 * MB
            MAX_HEAP_SIZE < 32 * MB -> 2 * MB
            MAX_HEAP_SIZE < 64 * MB -> 4 * MB
            else -> MAX_HEAP_SIZE / 8
        }
        // In order: cache size, at most 256 entries, no caps on eviction queue size, its entries
        // or single entry size, and a five-minute check interval.
        return MemoryCacheParams(
            size,
            256, Int.MAX_VALUE,
            Int.MAX_VALUE, Int.MAX_VALUE,
            TimeUnit.MINUTES.toMillis(5)
        )
    }
}
