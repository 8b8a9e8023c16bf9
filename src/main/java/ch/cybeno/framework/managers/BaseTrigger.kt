package ch.cybeno.framework.managers

/**
 * An abstract trigger which essentially holds a value and requires the implementations
 * to specify a condition that needs to be met.
 */
abstract class BaseTrigger<T>(private val threshold: T, val value: T) {

    open fun isConditionMet(): Boolean {
        return value == threshold
    }

    /**
     * Equality depends only on the concrete class, not on threshold or value, so two triggers of
     * the same type are always equal.
     */
    override fun equals(other: Any?): Boolean {
        return if(other is BaseTrigger<*>) {
            this.javaClass == other::class.java
        } else {
            false
        }
    }
}
