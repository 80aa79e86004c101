package app.model

/**
 * Both known values refresh the stage; any other value throws.
 */
class StageRefreshAction(private val which: Int, private val swap: StageTouchSwap) : () -> Unit {
    override fun invoke() = when (which) {
        0 -> swap.stage.refresh()
        1 -> swap.stage.refresh()
        else -> throw NullPointerException()
    }
}
