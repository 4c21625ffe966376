package app.account

import app.ad.manager.AdDataManager
import com.tormetra.model.repo.AppRepo
import com.tormetra.model.repo.MemberRepo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** What the member's screens share: the ad state, the member, the ads and the member's and app's repositories. */
class MemberScope : KoinComponent {
    val adState by inject<AdState>()
    val userManager by inject<UserManager>()
    val adDataManager by inject<AdDataManager>()
    val memberRepo by inject<MemberRepo>()
    val appRepo by inject<AppRepo>()
}
