/*
 * Builds a WeatherRepository from the scope's WeatherService, the same construction
 * WeatherRepositoryDefinition performs; the parameter holder is never read.
 */
package app.di.module

import app.weather.data.WeatherRepository
import app.weather.feedback.WeatherService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WeatherStoreDefinition : (Scope, ParametersHolder) -> WeatherRepository {
  override operator fun invoke(scope: Scope, parameter: ParametersHolder) =
      WeatherRepository(scope.get<WeatherService>())
}
