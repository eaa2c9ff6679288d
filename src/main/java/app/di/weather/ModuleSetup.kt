/*
 * Registers the weather service, repository and main-module classes as Koin singletons by handing
 * each type its definition object from the definitions package, and is applied as a function to a
 * Koin module.
 */
package app.di.weather

import org.koin.core.module.Module
import app.di.module.WeatherStoreDefinition
import app.di.module.MainModuleDefinition
import app.di.module.WeatherRepositoryDefinition
import app.di.module.WeatherServiceDefinition
import app.weather.feedback.WeatherService
import app.weather.data.WeatherRepository as WeatherIconsRepo
import app.weather.data.WeatherRepository
import app.weather.data.MainModule as WeatherProvider
import app.weather.data.WeatherRepository as WeatherStore

/** Module body that registers each weather dependency as a single instance. */
object ModuleSetup : (Module) -> Unit {
    /**
     * Every call uses single, so Koin builds each type once per container.
     */
    override fun invoke(module: Module) {
        module.single<WeatherService>(definition = WeatherServiceDefinition)

        // WeatherIconsRepo, WeatherRepository and WeatherStore are aliases of the same class,
        // app.weather.data.WeatherRepository, so this line and the two below all bind that one
        // type.
        module.single<WeatherIconsRepo>(definition = WeatherStoreDefinition)

        module.single<WeatherRepository>(definition = WeatherRepositoryDefinition)

        // WeatherProvider is an alias for app.weather.data.MainModule.
        module.single<WeatherProvider>(definition = MainModuleDefinition)

        module.single<WeatherStore>(definition = WeatherStoreDefinition)
    }
}
