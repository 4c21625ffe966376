/*
 * Cancels an OkHttp call when the image pipeline requests cancellation, running the cancel inline
 * off the main thread and otherwise handing it to the held executor.
 */
package app.image.cancel;

import android.os.Looper;

import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;

import okhttp3.Call;

public class DataSourceCanceller extends BaseProducerContextCallbacks {
    public final ExecutorHolder executor;
    public final Call future;

    public DataSourceCanceller(ExecutorHolder executor, Call future) {
        this.executor = executor;
        this.future = future;
    }

    @Override
    public void onCancellationRequested() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            future.cancel();
            return;
        }
        // On the main thread the cancel is queued instead, so the main thread never runs it
        // itself.
        this.executor.executor.execute(new Runnable() {
            @Override
            public void run() {
                DataSourceCanceller.this.future.cancel();
            }
        });
    }
}
