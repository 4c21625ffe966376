package app.host

import app.network.config.ApiConstants

object HostConfig {

  /**
   * With the system property tormetra.server set, each host list file is read from that server
   * (e.g. http://127.0.0.1:8080/hostv3.txt).
   */
  val hostUrls: List<String>
    get() = listOf(
      "https://public.alpha.example/hostv3.txt",
      "https://public.beta.example/hostv3.txt",
      "https://public.gamma.example/hostv3.txt"
    ).map { url -> ApiConstants.server?.let { it + url.substringAfterLast('/') } ?: url }
}
