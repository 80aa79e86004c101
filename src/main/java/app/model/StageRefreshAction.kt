package app.model

/**
 * Both known values refresh the stage; any other value throws.
 * Built from a stage alone, it refreshes and then restarts that stage with a callback that does
 * nothing.
 */
class StageRefreshAction(private val which: Int, private val stage: Stage) : () -> Unit {
    constructor(which: Int, swap: StageTouchSwap) : this(which, swap.stage)

    constructor(stage: Stage) : this(2, stage)

    override fun invoke() = when (which) {
        0 -> stage.redraw()
        1 -> stage.redraw()
        2 -> {
            stage.redraw()
            stage.restart(true, NoOpLambda.instance)
        }
        else -> throw NullPointerException()
    }
}
