package app.di.module.definitions

import com.weather.presentation.DetailViewModel
import com.weather.presentation.HistoryViewModel
import com.weather.presentation.SearchViewModel
import com.weather.WeatherRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ModuleSetup : (Module) -> Unit {
    override fun invoke(it: Module) {
        configure(module = it)
    }

    // Registers the view models, each without a qualifier.
    fun configure(module: Module) {
        module.viewModel {
            SearchViewModel(repository = get())
        }
        module.viewModel {
            HistoryViewModel(repository = get())
        }
        module.viewModel {
            DetailViewModel(repository = get())
        }
        module.viewModel {
            WeatherRepository(weatherApi = get())
        }
    }
}
