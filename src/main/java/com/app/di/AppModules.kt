package com.app.di

import app.di.module.definitions.SingleProvider
import org.koin.core.module.Module
import org.koin.dsl.module
import app.di.module.definitions.ModuleSetup as ViewModelSetup
import app.di.weather.ModuleSetup as WeatherSetup

/** The app's Koin modules: the weather data layer and the screens' view models. */
object AppModules {
    /**
     * Three modules: the weather data setup, one single from SingleProvider, then the view-model
     * setup.
     */
    fun getModules(): List<Module> = listOf(
        module(moduleDeclaration = WeatherSetup),
        module { single(definition = SingleProvider) },
        module(moduleDeclaration = ViewModelSetup),
    )
}
