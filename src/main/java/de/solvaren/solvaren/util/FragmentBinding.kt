package de.solvaren.solvaren.util

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a fragment's view binding: the fragment sets it in onCreateView and reads it afterwards.
 * Reading it before it was set throws IllegalStateException.
 */
fun <T : Any> fragmentBinding(): ReadWriteProperty<Fragment, T> = FragmentBindingProperty()

/**
 * The same delegate as [fragmentBinding], under the name some fragments use.
 */
fun <T : Any> viewBinding(): ReadWriteProperty<Fragment, T> = fragmentBinding()

private class FragmentBindingProperty<T : Any> : ReadWriteProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: throw IllegalStateException("${property.name} is read before onCreateView set it")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        binding = value
    }
}
