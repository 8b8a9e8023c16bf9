/*
 * Declares the Dagger graph for the app: three modules supply the bindings, and each inject method
 * fills the @Inject members of one kind of object. Each Activity, Fragment, adapter or view holder
 * has to call its matching inject itself before it uses any injected field. Scoping the component
 * as @Singleton lets module bindings marked @Singleton be shared by every target that one
 * component instance injects.
 */
package ch.cybeno.carfinder.shared.di

import ch.cybeno.carfinder.CFApplication
import ch.cybeno.carfinder.details.view.DetailsActivity
import ch.cybeno.carfinder.details.view.adapter.DetailsAdapter
import ch.cybeno.carfinder.details.view.adapter.viewholders.DetailsSectionCybenoRatingViewHolder
import ch.cybeno.carfinder.details.view.adapter.viewholders.DetailsSectionCrossSellingViewHolder
import ch.cybeno.carfinder.details.view.adapter.viewholders.DetailsSectionDescriptionViewHolder
import ch.cybeno.carfinder.details.view.adapter.viewholders.DetailsSectionPriceHistoryViewHolder
import ch.cybeno.carfinder.favorites.view.FavoritesFragment
import ch.cybeno.carfinder.insertion.AdvertiseFragment
import ch.cybeno.carfinder.main.SearchableActivity
import ch.cybeno.carfinder.more.view.MoreFragment
import ch.cybeno.carfinder.results.view.ResultsActivity
import ch.cybeno.carfinder.search.view.activities.MakeSelectorActivity
import ch.cybeno.carfinder.search.view.activities.ModelSelectorActivity
import ch.cybeno.carfinder.search.view.activities.SearchHistoryActivity
import ch.cybeno.carfinder.search.view.fragments.SearchFragment
import ch.cybeno.carfinder.search.view.fragments.SearchFromToDialogFragment
import ch.cybeno.carfinder.search.view.fragments.SearchMultipleChoiceDialogFragment
import ch.cybeno.carfinder.search.view.fragments.SearchSingleChoiceDialogFragment
import ch.cybeno.carfinder.shared.di.modules.ApplicationModule
import ch.cybeno.carfinder.shared.di.modules.NetworkModule
import ch.cybeno.carfinder.shared.di.modules.ViewModelModule
import ch.cybeno.carfinder.whatsnew.WhatsNewActivity

import dagger.Component

import javax.inject.Singleton

/**
 * Bindings with another scope cannot be part of this component. Unscoped bindings are created
 * fresh for each injection.
 */
@Singleton
@Component(
    modules = [
        ApplicationModule::class,
        NetworkModule::class,
        ViewModelModule::class
    ]
)
/**
 * Dagger generates the implementation at build time. A module that cannot satisfy a field of any
 * listed target fails that build.
 */
interface ApplicationComponent {
    fun inject(target: CFApplication)

    fun inject(target: DetailsActivity)

    /**
     * Dagger picks the overload by the declared type. An instance of a subclass passed here gets
     * only the fields declared in DetailsAdapter and its supertypes.
     */
    fun inject(target: DetailsAdapter)

    fun inject(target: DetailsSectionCybenoRatingViewHolder)

    fun inject(target: DetailsSectionCrossSellingViewHolder)

    fun inject(target: DetailsSectionDescriptionViewHolder)

    fun inject(target: DetailsSectionPriceHistoryViewHolder)

    fun inject(target: FavoritesFragment)

    fun inject(target: AdvertiseFragment)

    fun inject(target: SearchableActivity)

    fun inject(target: MoreFragment)

    fun inject(target: ResultsActivity)

    fun inject(target: MakeSelectorActivity)

    fun inject(target: ModelSelectorActivity)

    fun inject(target: SearchHistoryActivity)

    fun inject(target: SearchFragment)

    fun inject(target: SearchFromToDialogFragment)

    fun inject(target: SearchMultipleChoiceDialogFragment)

    fun inject(target: SearchSingleChoiceDialogFragment)

    fun inject(target: WhatsNewActivity)
}
