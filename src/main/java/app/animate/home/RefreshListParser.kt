package app.animate.home

class RefreshListParser(
    private val presenter: SectionItemLoader
) : io.reactivex.functions.Function<String, Any?> {
    /**
     * Parses a refresh response against the loader's current section bean.
     */
    override fun apply(response: String): Any {
        return presenter.presenter.animateRepo.parseRefreshAnimateList(
            jsonStr = response,
            sectionBean = presenter.sectionBean
        )
    }
}
