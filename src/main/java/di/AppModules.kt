package di

import db.HostRepo
import host.HostModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {

    /** The hosts: kept apart from [networkModule], so a reload keeps the chosen hosts. */
    val remote: Module = module {
        single { HostModel() }
        single { HostRepo(get(), get()) }
    }
}
