package app.host

object HostConfig {

  @JvmField
  val hostUrls = listOf(
    "https://public.alpha.example/hostv3.txt",
    "https://public.beta.example/hostv3.txt",
    "https://public.gamma.example/hostv3.txt"
  )
}
