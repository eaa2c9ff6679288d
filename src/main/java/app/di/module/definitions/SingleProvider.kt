package app.di.module.definitions

import app.weather.data.WeatherRepository as WeatherDataSource
import app.weather.feedback.WeatherService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object SingleProvider : (Scope, DefinitionParameters) -> WeatherDataSource {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): WeatherDataSource {
        return WeatherDataSource(
            scope.get<WeatherService>(),
        )
    }
}
