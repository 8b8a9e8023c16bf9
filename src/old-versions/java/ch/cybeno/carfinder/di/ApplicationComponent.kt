/*
 * Dagger component built from the application, network and view-model modules. Each inject method
 * fills the @Inject members of the passed application, activity or fragment from the bindings
 * those modules provide.
 */
package ch.cybeno.carfinder.di

import ch.cybeno.carfinder.CFApplication
import ch.cybeno.carfinder.activities.DetailsActivity
import ch.cybeno.carfinder.activities.MakeSelectorActivity
import ch.cybeno.carfinder.activities.ModelSelectorActivity
import ch.cybeno.carfinder.activities.ResultsActivity
import ch.cybeno.carfinder.activities.SearchHistoryActivity
import ch.cybeno.carfinder.activities.SearchableActivity
import ch.cybeno.carfinder.di.modules.ApplicationModule
import ch.cybeno.carfinder.di.modules.NetworkModule
import ch.cybeno.carfinder.di.modules.ViewModelModule
import ch.cybeno.carfinder.fragments.FavoritesFragment
import ch.cybeno.carfinder.fragments.SearchFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules=[(ApplicationModule::class), (NetworkModule::class), (ViewModelModule::class)])
interface ApplicationComponent {
    fun inject(application: CFApplication)
    
    fun inject(searchableActivity: SearchableActivity)
    fun inject(modelSelectorActivity: ModelSelectorActivity)
    fun inject(makeSelectorActivity: MakeSelectorActivity)
    fun inject(detailsActivity: DetailsActivity)
    fun inject(resultsActivity: ResultsActivity)
    fun inject(searchHistoryActivity: SearchHistoryActivity)

    /**
     * Fragments are injected through the same component as the activities, so they share its
     * scoped instances.
     */
    fun inject(favoritesFragment: FavoritesFragment)
    fun inject(searchFragment: SearchFragment)
}
