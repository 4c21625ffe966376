package ya

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import java.io.File
import androidx.datastore.core.DataStoreFactory as StoreFactory

/**
 * Opens the app's DataStore files (under files/datastore). DataStore allows one instance per file
 * in a process, so each file's store is made once and handed out again.
 */
class DataStoreFactory {

    @Suppress("UNCHECKED_CAST")
    fun <T> create(context: Context, fileName: String, serializer: Serializer<T>): DataStore<T> {
        val file = File(context.filesDir, "datastore/$fileName")
        return synchronized(stores) {
            stores.getOrPut(file.absolutePath) { StoreFactory.create(serializer) { file } }
        } as DataStore<T>
    }

    private companion object {
        val stores = HashMap<String, DataStore<*>>()
    }
}
