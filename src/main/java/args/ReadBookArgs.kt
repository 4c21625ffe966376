package args

import com.tormetra.model.bean.FictionBean
import java.io.Serializable

/**
 * The fiction the reader opens.
 */
class ReadBookArgs(val _id: Int = -1) : Serializable {

    var fiction: FictionBean = FictionBean()
}
