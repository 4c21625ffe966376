package category

import com.tormetra.model.bean.TabBean

/**
 * The novel types the server lists (the fiction home loads them), kept for the novel lists' tabs.
 */
class CategoryModel {

    var tabs: List<TabBean> = emptyList()
}
