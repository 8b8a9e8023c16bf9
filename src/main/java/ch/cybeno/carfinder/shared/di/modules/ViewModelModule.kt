/*
 * Registers the app's ViewModel classes in a Dagger multibound map keyed by class. A consumer can
 * then get a ViewModel, or a Provider for one, by looking up its class.
 */
package ch.cybeno.carfinder.shared.di.modules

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

    @Binds
    @IntoMap
    @ViewModelKey(DetailsViewModel::class)
    abstract fun providesDetailsViewModel(detailsViewModel: DetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FavoritesViewModel::class)
    abstract fun providesFavoritesViewModel(favoritesViewModel: FavoritesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MakeSelectorViewModel::class)
    abstract fun providesMakeSelectorViewModel(makeSelectorViewModel: MakeSelectorViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ModelSelectorViewModel::class)
    abstract fun providesModelSelectorViewModel(modelSelectorViewModel: ModelSelectorViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ResultsViewModel::class)
    abstract fun providesResultsViewModel(resultsViewModel: ResultsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SearchHistoryViewModel::class)
    abstract fun providesSearchHistoryViewModel(searchHistoryViewModel: SearchHistoryViewModel): ViewModel

    /**
     * Dagger turns the KClass value into a Java Class, so the map is keyed by Class<out
     * ViewModel>.
     */
    @MapKey
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION)
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
