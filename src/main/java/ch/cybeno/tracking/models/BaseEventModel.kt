package ch.cybeno.tracking.models

import android.os.Bundle
import androidx.core.os.bundleOf

abstract class BaseEventModel {

    /**
     * Name of the event respecting Firebase Analytics nomenclature.
     */
    abstract val eventName: String

    /**
     * Parameters respecting Firebase Analytics nomenclature for the event
     */
    abstract val toFirebaseParameters: Bundle

    /**
     * Every map entry becomes a bundle entry under the same key; values must be types that
     * bundleOf accepts, or it throws.
     */
    fun Map<String, Any?>.toBundle(): Bundle = bundleOf(*toList().toTypedArray())
}
