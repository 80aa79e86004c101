/*
 * Supplies two shared callbacks, voidAction and unitAction, whose invoke does nothing; Stage
 * passes them where a ball move needs a completion action.
 */
package app.model

class EmptyAction private constructor(private val index: Int) : () -> Unit {
    companion object {
        val voidAction = EmptyAction(0)
        val unitAction = EmptyAction(1)
    }

    override fun invoke() {
        @Suppress("ControlFlowWithEmptyBody")
        when (index) {
            0 -> {
            }
            1 -> {
            }
            else -> throw NullPointerException()
        }
    }
}
