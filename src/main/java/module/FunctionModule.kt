/*
 * Holds the function switches and the dialogs for closed functions in two DataStores serialized
 * with the injected KeyCipher, and mirrors each in memory. The getters read their store once,
 * blocking, then answer from the cached copy. The save methods write the store first and then
 * replace the cache, so later reads use the saved map.
 */
package module

import android.content.Context
import com.tormetra.model.bean.VipFunBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.model.datastore.FunMode
import com.tormetra.model.datastore.FunModeDialog
import com.tormetra.model.datastore.FunModeDialogSerializer
import com.tormetra.model.datastore.FunModeSerializer
import com.tormetra.model.response.VipFunDialogResponse
import com.tormetra.model.response.VipFunResponse
import crypto.KeyCipher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import ya.DataStoreFactory

/**
 * The member's functions: which are open to a non-VIP member ("Y") and the dialog shown for a closed
 * one, kept in the FunMode DataStores and read once until saved again.
 */
class FunctionModule : KoinComponent {

    private val keyCipher by inject<KeyCipher>()

    private val funModeStore by lazy { get<DataStoreFactory>().create(get<Context>(), "funMode.pb", FunModeSerializer(keyCipher)) }

    private val dialogStore by lazy { get<DataStoreFactory>().create(get<Context>(), "funModeDialog.pb", FunModeDialogSerializer(keyCipher)) }

    private var functions: FunMode? = null

    private var dialogs: FunModeDialog? = null

    /**
     * An unknown name returns null; the first call blocks its thread until the store emits.
     */
    fun getFunction(name: String): VipFunBean? =
        (functions ?: runBlocking { funModeStore.data.first() }.also { functions = it }).funModeMap[name]

    fun getDialog(id: Int): VipFunDialogBean? =
        (dialogs ?: runBlocking { dialogStore.data.first() }.also { dialogs = it }).funModeDialogMap[id]

    suspend fun saveFunctions(list: List<VipFunResponse>) {
        // Entries without a name are dropped, status Y matches in any case, and a repeated name
        // keeps its last entry.
        val map = list.filter { it.name != null }.associate { it.name!! to VipFunBean(it.name, it.status.equals("Y", true), it.novip_dailog_id) }
        funModeStore.updateData { FunMode(map) }
        functions = FunMode(map)
    }

    suspend fun saveDialogs(list: List<VipFunDialogResponse>) {
        // A null or empty button name gives no button; a missing event becomes 0.
        fun button(name: String?, event: Int?, extend: String?) =
            name?.takeIf { it.isNotEmpty() }?.let { VipFunDialogBean.DialogButtonBean(it, event ?: 0, extend) }
        val map = list.associate { it.id to VipFunDialogBean(it.id, it.title, it.message,
            button(it.left_name, it.left_event, it.left_extend), button(it.right_name, it.right_event, it.right_extend)) }
        dialogStore.updateData { FunModeDialog(map) }
        dialogs = FunModeDialog(map)
    }
}
