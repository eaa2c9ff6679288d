package app.di.weather

import org.koin.core.module.Module
import app.di.module.FifthDefinition
import app.di.module.FifthDefinition as FirstDefinition
import app.di.module.FirstDefinition2
import app.di.module.FourthDefinition
import app.di.module.SecondDefinition
import app.weather.feedback.WeatherService
import app.weather.data.WeatherRepository as WeatherIconsRepo
import app.weather.data.WeatherRepository
import app.weather.data.MainModule as WeatherProvider
import app.weather.data.WeatherRepository as WeatherStore

/** Module body that registers each weather dependency as a single instance. */
object ModuleSetup : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<WeatherService>(definition = SecondDefinition)

        module.single<WeatherIconsRepo>(definition = FirstDefinition)

        module.single<WeatherRepository>(definition = FourthDefinition)

        module.single<WeatherProvider>(definition = FirstDefinition2)

        module.single<WeatherStore>(definition = FifthDefinition)
    }
}
