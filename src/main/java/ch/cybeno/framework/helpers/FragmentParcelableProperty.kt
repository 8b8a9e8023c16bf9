/*
 * Property delegate that stores a Parcelable in a fragment's arguments bundle under the property's
 * name, creating the bundle on the first write. It caches the first value it reads.
 */
package ch.cybeno.framework.helpers

import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class FragmentParcelableProperty<P : Parcelable> : ReadWriteProperty<Fragment, P> {
    private var cachedValue: P? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): P {
        if (cachedValue == null) {
            // Throws when the arguments are absent or hold nothing under that name.
            cachedValue = thisRef.arguments!!
                .getParcelable<P>(property.name)!!
        }
        return cachedValue!!
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: P) {
        if (thisRef.arguments == null) thisRef.arguments = Bundle()
        thisRef.arguments!!.putParcelable(property.name, value)
    }
}
