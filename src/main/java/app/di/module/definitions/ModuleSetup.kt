/*
 * Adds view-model definitions to a Koin module. The object is itself a (Module) -> Unit, so it can
 * be passed wherever such a module-building lambda is expected, and invoking it just forwards the
 * module to configure.
 */
package app.di.module.definitions

import com.ixrefen.viewmodel.WeatherRepository as DetailViewModel
import com.ixrefen.viewmodel.WeatherRepository as HistoryViewModel
import com.ixrefen.viewmodel.WeatherRepository as SearchViewModel
import com.ixrefen.viewmodel.WeatherRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ModuleSetup : (Module) -> Unit {
    override fun invoke(it: Module) {
        configure(module = it)
    }

    // Registers the view models, each without a qualifier.
    fun configure(module: Module) {
        // All four aliases resolve to the same WeatherRepository class, and each factory fills its
        // single constructor argument from the container with get().
        module.viewModel {
            SearchViewModel(get())
        }
        module.viewModel {
            HistoryViewModel(get())
        }
        module.viewModel {
            DetailViewModel(get())
        }
        module.viewModel {
            WeatherRepository(get())
        }
    }
}
