/*
 * Gives each delegated fragment property its own argument-backed delegate with a separate cache.
 */
package ch.cybeno.framework.helpers

import android.os.Parcelable

import androidx.fragment.app.Fragment

import kotlin.properties.ReadWriteProperty

fun <P : Parcelable> Fragment.saveParcelable(): ReadWriteProperty<Fragment, P> =
    FragmentParcelableProperty()
