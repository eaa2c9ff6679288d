/*
 * Builds the weather data source for Koin by looking up a WeatherService in the supplied scope and
 * passing it to the constructor, matching Koin's (Scope, ParametersHolder) definition shape.
 */
package app.di.module.definitions

import app.weather.data.WeatherRepository as WeatherDataSource
import app.weather.feedback.WeatherService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleProvider : (Scope, ParametersHolder) -> WeatherDataSource {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): WeatherDataSource {
        return WeatherDataSource(
            scope.get<WeatherService>(),
        )
    }
}
