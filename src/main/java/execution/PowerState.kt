package execution

/**
 * The device's power state, as far as tracking cares: active, power-save mode or doze.
 */
enum class PowerState {
    ACTIVE,
    POWER_SAVE,
    IDLE;

    fun mode(): Int = ordinal
}
