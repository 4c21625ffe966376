/*
 * Maps the raw intro response string into the view model's data, replacing intro, directory,
 * common and common2 with what the repo parses from the same string.
 */
package app.animate.detail

import io.reactivex.functions.Function

class IntroDataMapper(private val owner: IntroDataJob): Function<String, Unit> {

    override fun apply(t: String) {
        // intro is parsed before it is cleared, like the lists below.
        owner.viewModel.data.intro.run {
            val item = owner.viewModel.animateRepo.parseIntroData(t)
            clear()
            add(item)
        }

        // Each list is emptied before the new items are added, so items from earlier loads never
        // build up.
        owner.viewModel.data.directory.run {
            val list = owner.viewModel.animateRepo.parseDirectory(t)
            clear()
            addAll(list)
        }

        owner.viewModel.data.common.run {
            val list = owner.viewModel.animateRepo.parseCommon(t)
            clear()
            addAll(list)
        }

        owner.viewModel.data.common2.run {
            val list = owner.viewModel.animateRepo.parseCommon2(t)
            clear()
            addAll(list)
        }
    }

}
