/*
 * Builds a ViewModel from its registered provider, first by exact class key, otherwise by the
 * first key whose class is a subtype of the requested one.
 */
package ch.cybeno.carfinder.shared.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Creates the screen ViewModels from the map that ViewModelModule fills, keyed by class.
 */
@Singleton
class ViewModelFactory @Inject constructor(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // With several subtype keys, map iteration order picks the match; with no match at all,
        // IllegalArgumentException is thrown.
        val provider = viewModels[modelClass]
            ?: viewModels.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("Unknown ViewModel class $modelClass")
        return provider.get() as T
    }
}
