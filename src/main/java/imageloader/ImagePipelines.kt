package imageloader

import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher
import com.tormetra.app.AppApplication
import okhttp3.Headers

/**
 * Image pipelines of their own (the app's Fresco settings) whose requests carry [Headers]; the
 * comic reader makes two per chapter and clears them when it closes.
 */
object ImagePipelines {

    private const val TIMEOUT_MS = 30_000

    fun create(headers: Headers): ImagePipelineFactory {
        val requestHeaders = headers.names().associateWith { headers[it].orEmpty() }
        val config = AppApplication.instance.getImagePipelineConfigBuilder()
            .setNetworkFetcher(HttpUrlConnectionNetworkFetcher(System.getProperty("http.agent").orEmpty(), requestHeaders, TIMEOUT_MS))
            .build()
        return ImagePipelineFactory(config)
    }
}
