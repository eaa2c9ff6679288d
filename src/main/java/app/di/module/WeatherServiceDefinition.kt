/*
 * Creates a WeatherService with no dependencies; the sibling definitions resolve this type from
 * their Koin scope.
 */
package app.di.module

import app.weather.feedback.WeatherService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WeatherServiceDefinition : (Scope, ParametersHolder) -> WeatherService {
  override operator fun invoke(scope: Scope, parameter: ParametersHolder) =
      WeatherService()
}
