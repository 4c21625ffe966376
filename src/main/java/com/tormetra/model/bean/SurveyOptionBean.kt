package com.tormetra.model.bean

import java.io.Serializable

/**
 * type: 1 option only, 2 option with a text area, 3 text area only.
 */
class SurveyOptionBean : Serializable {

    var option: String? = null

    var textArea: String? = null

    var type: Int = 0

    /** The id of the option's view on the survey screen. */
    var viewId: Int = 0
}
