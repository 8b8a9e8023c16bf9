package ch.cybeno.framework.managers

/**
 * Trigger for checking if some time has passed.
 * It requires to provide a tolerance time for checking if the condition
 * was met at one point with the "tolerance" of the given time in Milliseconds.
 *
 * So if the value to be tested is more than threshold in Milliseconds, this trigger
 * is taken as "met"
 */
class TimeBasedPassedTrigger(val threshold: Long, value: Long) : BaseTrigger<Long>(threshold, value) {

    /**
     * Strictly greater: a value equal to the threshold is not met, unlike the equality check in
     * the base class.
     */
    override fun isConditionMet(): Boolean {
        return value > threshold
    }
}
