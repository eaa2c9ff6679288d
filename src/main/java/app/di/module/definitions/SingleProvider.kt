package app.di.module.definitions

import app.weather.data.WeatherDataSource
import app.weather.feedback.WeatherService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SingleProvider : (Scope, DefinitionParameters) -> WeatherDataSource {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): WeatherDataSource {
        return WeatherDataSource(
            weatherApi = scope.get<WeatherService>(),
        )
    }
}
