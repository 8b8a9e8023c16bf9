/*
 * Stateless singleton whose withDefaults returns that same shared instance.
 */
package ch.cybeno.framework.global

object DescriptorMapping {
    @JvmStatic
    fun withDefaults(): DescriptorMapping {
        return this
    }
}
