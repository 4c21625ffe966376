package host

import com.tormetra.model.bean.HostBean

/**
 * The built-in host list, read by type, for when the host list files can't be had or a type's
 * hosts are all down.
 */
class DefaultHostsParser(
    private val config: String,
    private val hostModel: HostModel,
) : () -> LinkedHashMap<String, List<HostBean>> {

    override fun invoke() = hostModel.parseHosts(config)
}
