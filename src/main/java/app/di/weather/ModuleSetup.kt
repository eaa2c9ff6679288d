package app.di.weather

import injector.di.core.module.Module
import injector.di.core.definition.Options
import injector.di.core.definition.Kind
import injector.di.core.definition.BeanDefinition
import app.weather.feedback.WeatherService
import app.data.weather.WeatherIconsRepo
import app.weather.data.WeatherRepository
import app.data.weather.WeatherProvider
import app.data.weather.WeatherStore

/** Module body that registers each weather dependency as a single instance. */
object ModuleSetup : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.declareDefinition(
            BeanDefinition<WeatherService>(null,null, WeatherService::class).apply {
                definition = SecondDefinition
                kind = Kind.Single
            }, 
            Options(false, false)
        )

        module.declareDefinition(
            BeanDefinition<WeatherIconsRepo>(null,null, WeatherIconsRepo::class).apply {
                definition = FirstDefinition
                kind = Kind.Single
            }, 
            Options(false, false)
        )

        module.declareDefinition(
            BeanDefinition<WeatherRepository>(null,null, WeatherRepository::class).apply {
                definition = FourthDefinition
                kind = Kind.Single
            }, 
            Options(false, false)
        )

        module.declareDefinition(
            BeanDefinition<WeatherProvider>(null,null, WeatherProvider::class).apply {
                definition = FirstDefinition2
                kind = Kind.Single
            }, 
            Options(false, false)
        )

        module.declareDefinition(
            BeanDefinition<WeatherStore>(null,null, WeatherStore::class).apply {
                definition = FifthDefinition
                kind = Kind.Single
            }, 
            Options(false, false)
        )
    }
}
