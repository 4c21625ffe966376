package ia

import ads.AdModel
import com.tormetra.model.bean.AdModeDataBean
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.Serializable

/**
 * The member's daily tasks: installing one of the apps the ad config promotes (its install ads) for
 * coins. The list is built from the ad config when first read, and again after a sync.
 */
class DailyTaskModel : KoinComponent {

    data class DailyTask(
        val id: Int,
        val name: String?,
        val imageUrl: String?,
        val packageName: String?,
        val downloadUrl: String?
    ) : Serializable

    private val adModel by inject<AdModel>()

    /** The package of the app the member went to install, checked when the task screen resumes. */
    var installPackageName: String? = null

    private var tasks: List<DailyTask>? = null

    fun getTasks(): List<DailyTask> = tasks ?: adModel.getInstallAds().map(::toTask).also { tasks = it }

    /** Another task in place of [id], or null when there is none. */
    fun refreshTask(id: Int): DailyTask? = getTasks().firstOrNull { it.id != id }

    /** Builds the list again from the ad config. */
    fun syncTasks() {
        tasks = null
    }

    /** An expired level can change which apps are promoted: the list is built again. */
    fun onLevelExpired() = syncTasks()

    /** Forgets the tasks and the app being installed (a new member logged in). */
    fun release() {
        syncTasks()
        installPackageName = null
    }

    fun resetTask() = release()

    private fun toTask(ad: AdModeDataBean) = DailyTask(ad.ad_id, ad.app_name ?: ad.title, ad.app_icon ?: ad.ad_img, ad.package_name, ad.link)
}
