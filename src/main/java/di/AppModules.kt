package di

import crypto.KeyCipher
import crypto.KeyStoreCipher
import app.account.UserManager
import app.di.AppModel
import db.AppRepo
import db.CollectRepository
import db.HostRepo
import db.VideoRepository
import com.tormetra.activity.animate.video.VideoModel
import db.MemberRepository
import host.HostModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import ya.DataStoreFactory
import com.tormetra.activity.info.MemberModel

object AppModules {

    /** The hosts: kept apart from [networkModule], so a reload keeps the chosen hosts. */
    val remote: Module = module {
        single { HostModel() }
        single { HostRepo(get(), get()) }
    }

    /** The member, the app's config and ads, likes and the DataStores they keep. */
    val account: Module = module {
        single<KeyCipher> { KeyStoreCipher(androidContext()) }
        single { DataStoreFactory() }
        single { MemberModel() }
        factory { MemberRepository() }
        single { AppModel(androidContext()) }
        single { UserManager() }
        factory { AppRepo() }
        factory { CollectRepository() }
    }

    /** Anime, novels and video: their repositories and the player's settings. */
    val media: Module = module {
        single { VideoRepository() }
        single { VideoModel(androidContext()) }
    }
}
