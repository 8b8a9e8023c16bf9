/*
 * Collects the six view-model classes into one Dagger map keyed by class, so code that injects the
 * map can look up and create a view model by its class. Each @Binds entry only maps a concrete
 * type to the ViewModel base type. Each concrete type therefore needs its own binding, such as an
 * @Inject constructor.
 */
package ch.cybeno.carfinder.di.modules

import androidx.lifecycle.ViewModel

import ch.cybeno.carfinder.viewmodels.DetailsViewModel
import ch.cybeno.carfinder.viewmodels.FavoritesViewModel
import ch.cybeno.carfinder.viewmodels.MakeSelectorViewModel
import ch.cybeno.carfinder.viewmodels.ModelSelectorViewModel
import ch.cybeno.carfinder.viewmodels.ResultsViewModel
import ch.cybeno.carfinder.viewmodels.SearchHistoryViewModel

import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.multibindings.IntoMap

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

@Module
abstract class ViewModelModule {

    /**
     * Adding a view model takes one more method like this one; two entries with the same key make
     * Dagger fail at build time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ModelSelectorViewModel::class)
    abstract fun providesModelSelectorViewModel(modelSelectorViewModel: ModelSelectorViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MakeSelectorViewModel::class)
    abstract fun providesMakeSelectorViewModel(makeSelectorViewModel: MakeSelectorViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SearchHistoryViewModel::class)
    abstract fun providesSearchHistoryViewModel(searchHistoryViewModel: SearchHistoryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ResultsViewModel::class)
    abstract fun providesResultsViewModel(resultsViewModel: ResultsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FavoritesViewModel::class)
    abstract fun providesFavoritesViewModel(favoritesViewModel: FavoritesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DetailsViewModel::class)
    abstract fun providesDetailsViewModel(detailsViewModel: DetailsViewModel): ViewModel


    /**
     * Map key annotation for the entries above; Dagger turns the KClass value into a Java Class
     * key in the generated map.
     */
    @MapKey
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION)
    annotation class ViewModelKey(val value: KClass<out ViewModel>)

}
