/*
 * Builds a MainModule for Koin, handing it the WeatherService that the calling scope resolves; the
 * passed parameters go unused.
 */
package app.di.module

import app.weather.data.MainModule
import app.weather.feedback.WeatherService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainModuleDefinition : (Scope, ParametersHolder) -> MainModule {
  override operator fun invoke(scope: Scope, parameter: ParametersHolder) =
      MainModule(scope.get<WeatherService>())
}
