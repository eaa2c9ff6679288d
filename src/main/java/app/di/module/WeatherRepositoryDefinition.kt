/*
 * Supplies Koin with a WeatherRepository, imported here under the alias WeatherInteractor, built
 * around the scope's WeatherService; parameters are ignored.
 */
package app.di.module

import app.weather.data.WeatherRepository as WeatherInteractor
import app.weather.feedback.WeatherService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WeatherRepositoryDefinition : (Scope, ParametersHolder) -> WeatherInteractor {
  override operator fun invoke(scope: Scope, parameter: ParametersHolder) =
      WeatherInteractor(scope.get<WeatherService>())
}
