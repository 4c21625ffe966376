package di

import app.di.NetworkModule
import org.koin.core.module.Module

/**
 * The services and their HTTP client, built on the API domain in use; the splash reloads it once
 * the host check has chosen the domain.
 */
val networkModule: Module = NetworkModule.apiModule
