/*
 * Scrambles a stage by moving balls one at a time between tubes in numbered steps and records each
 * move in path. start resets the shared companion state through prepareStage, has createShuffle
 * build the first Shuffle of source and target tubes, and then runs generate. generate moves one
 * ball per call and calls itself again; when the current step is done it advances step and asks
 * createShuffle for the next Shuffle. Step 0 spreads balls from full tubes into empty ones, odd
 * steps empty one monochrome tube and even steps refill an emptied tube. Once lastStep is set, a
 * final Shuffle takes balls out of small monochrome tubes.
 */
package app.model

import app.ads2.AppLog
import app.bitmap.Constants
import app.level.LevelTable
import app.model.Game.stageData
import app.sound.Sound
import app.sound2.SoundPlayer
import kotlinx.coroutines.delay
import java.util.LinkedList
import kotlin.math.max

class Generator : Constants() {

    companion object {
        /**
         * Once true, createShuffle builds only the Last shuffle and generate no longer falls back
         * to enableLastStep.
         */
        var lastStep = false
        /**
         * Set by generate when an Empty shuffle needs no more moves, and cleared by generate on
         * the same call.
         */
        var skipRequested = false

        @JvmField
        var step = 0
        /**
         * generate stops once step reaches this; prepareStage sets it to twice the tube count, and
         * start then overrides it.
         */
        var stepLimit = 10
        /**
         * Cap on generateCount; prepareStage sets it to 10 per colour, e.g. 5 colours give 50.
         */
        var countLimit = 100
        /**
         * Tubes minus colours, e.g. 7 tubes and 5 colours give 2; in the last step no shuffle is
         * built once this many tubes are empty.
         */
        var maxEmptyCount = 2

        /**
         * Pause between recursive moves, also used to space out the move sound.
         */
        var delayMillis = 50L

        /**
         * The Shuffle generate draws from; generate does nothing while it is null.
         */
        var currentMove: Shuffle? = null
        var lastMoveTime = 0L

        @JvmField
        val instance = Generator()

        /**
         * Every ball move as a Movable; pathIndex points at the newest entry and is -1 when path
         * is empty.
         */
        @JvmField
        val path = LinkedList<Movable>()
        @JvmField
        var pathIndex = -1

        /**
         * Clears all highlights, picks source and target tubes for the current step, stores them
         * in currentMove and marks sources with errorHighlight and targets with successHighlight.
         * generate only chooses marked tubes, so an early return leaves no usable candidates. The
         * to argument is the tube an even step should refill.
         */
        fun createShuffle(generator: Generator, stage: Stage, from: Tube? = null, to: Tube? = null) {
            AppLog.instance
                .d("createShuffle.step: $step, from: ${from?.index}, to: ${to?.index}")
            for (tube in stage.tubes) {
                tube.errorHighlight = false
                tube.successHighlight = false
            }
            // Sources are the smallest monochrome tubes, only as many as are still needed to reach
            // maxEmptyCount empty tubes. Example: maxEmptyCount 2, one empty tube, monochrome
            // sizes 1, 3 and 4 give just the size-1 tube. Targets are the other non-empty tubes
            // with room.
            if (lastStep) {
                AppLog.instance.d("createShuffle: lastStep!!!!!!! maxEmptyCount: $maxEmptyCount")
                val emptyTubes = stage.tubes.filter { it.hasNoBalls() }
                if (emptyTubes.size >= maxEmptyCount) return

                val monoTubes = stage.tubes.filter { it.isMonochrome() }.sortedBy { it.size() }
                if (monoTubes.isEmpty()) return

                if (emptyTubes.size >= maxEmptyCount) return
                val from = monoTubes.subList(0, minOf(maxEmptyCount - emptyTubes.size, monoTubes.size))
                val indices = from.map { it.index }.toSet()
                val to = stage.tubes.filter { !it.hasNoBalls() && it.hasRoom() && !indices.contains(it.index) }
                if (to.isEmpty()) return
                currentMove = Shuffle(from, to, ShuffleType.Last)
            } else when (step) {
                0 -> {
                    // With no more colours than balls per tube, every full tube is a source;
                    // otherwise only ballCountInTube shuffled full tubes are, e.g. 6 colours and 4
                    // balls per tube give 4 sources.
                    val froms = if (stageData.ballColorCount <= stageData.ballCountInTube) {
                        stage.tubes.filter { it.isFull() }.shuffled()
                    } else {
                        stage.tubes
                            .filter { it.isFull() }
                            .shuffled()
                            .subList(0, stageData.ballCountInTube)
                    }
                    val to = stage.tubes.filter { it.hasNoBalls() }
                    currentMove = Shuffle(froms, to, ShuffleType.First)
                }
                else -> when (step % 2) {
                    1 -> {
                        // An empty tube already finishes an odd step, so the step advances and an
                        // even-step shuffle is built at once.
                        if (stage.tubes.any { it.hasNoBalls() }) {
                            AppLog.instance.d("createShuffle: already empty.")
                            step++
                            createShuffle(generator, stage)
                            return
                        }
                        // The smallest never-emptied monochrome tube becomes the single source,
                        // and every other tube with room is a target; with none left, generation
                        // moves to the last step.
                        val targets = stage.tubes.filter { it.emptiedCount == 0 && it.isMonochrome() }
                        AppLog.instance.d("createShuffle.targets.size: ${targets.size}")
                        if (targets.isEmpty()) {
                            AppLog.instance.d("createShuffle: All tubes were emptied.")
                            generator.enableLastStep(stage)
                            return
                        }
                        val sorted = targets.sortedBy { it.size() }
                        val from = sorted.subList(0, 1)
                        val to = stage.tubes.filter { it.index != sorted[0].index && it.hasRoom() }

                        if (from.isEmpty() || to.isEmpty()) return
                        currentMove = Shuffle(from, to, ShuffleType.Empty)
                        AppLog.instance.d("createShuffle.step: $step, target: ${sorted[0].index}")
                    }
                    0 -> {
                        // The tube to refill is the given one, or else the first tube emptied
                        // exactly once that is still empty.
                        val targets = to?.let { listOf(it) }
                            ?: stage.tubes.filter { it.emptiedCount == 1 && it.hasNoBalls() }
                        if (targets.isNotEmpty()) {
                            val from = targets.subList(0, 1)
                            // Sources are other tubes with one ball or a matching top pair. If
                            // their movable tops add up to less than the free space, e.g. 1 + 2 =
                            // 3 for an empty 4-slot tube, the last step starts instead.
                            val to = stage.tubes.filter { it.index != from[0].index && generator.isTopMovable(it) }
                            var movableSize = 0
                            for (tube in to) {
                                movableSize += generator.countMovableTop(tube)
                            }
                            if (from.isNotEmpty()) {
                                if (movableSize < from[0].capacity - from[0].balls.size) {
                                    AppLog.instance.d("createShuffle: Not enough to fill empty tube(${from[0].index}). movableSize: $movableSize")
                                    generator.enableLastStep(stage)
                                    return
                                }
                            }
                            if (to.isEmpty() || from.isEmpty()) return
                            // Source and target are reversed here: the selected tubes feed the
                            // single refill tube.
                            currentMove = Shuffle(to, from, ShuffleType.Full)
                            AppLog.instance.d("createShuffle.step: $step, target: ${targets[0].index}")
                        }
                    }
                }
            }
            currentMove?.fromTubes?.forEach {
                it.errorHighlight = true
                AppLog.instance.d("forward.fromTubes: ${it.index}(${it.size()})")
            }
            currentMove?.toTubes?.forEach {
                it.successHighlight = true
                AppLog.instance.d("forward.toTubes: ${it.index}(${it.size()})")
            }
        }

        /**
         * Returns a random index below size. With the default avoid of -1 one draw is enough,
         * since nextInt never returns a negative value.
         */
        fun randomIndexAvoiding(generator: Generator, size: Int, avoid: Int = -1): Int {
            val random = random.nextInt(size)
            return if (random == avoid) generator.nextRandomNot(size, avoid) else {
                random
            }
        }

    }

    /**
     * True for a single ball or when the top two balls share a colour; an empty tube gives false.
     */
    fun isTopMovable(target: Tube): Boolean {
        return (target.size() == 1) || (target.size() > 1 && target.balls.last().color == target.balls[target.size() - 2].color)
    }

    /**
     * A single ball counts 1 and a monochrome tube its whole size. From three balls up it counts
     * the balls below the top that match the top colour without a gap, e.g. red, blue, blue (top
     * last) gives 1. Two balls of different colours give 0.
     */
    fun countMovableTop(target: Tube): Int {
        var count = 0
        if (target.size() == 1) count = 1
        else if (target.isMonochrome()) count = target.size()
        else if (target.size() >= 3) {
            val topColor = target.balls.last().color
            for (i in target.size() - 2 downTo 0) {
                if (topColor == target.balls[i].color) {
                    count++
                } else {
                    break
                }
            }
        }
        return count
    }

    /**
     * Makes at most one move per call, then recurses while shouldDelay is true. It stops at
     * countLimit, at stepLimit, with no currentMove or at a dead end. Retries that move nothing
     * keep generateCount, and the others add one.
     */
    suspend fun generate(
        stage: Stage,
        shouldDelay: Boolean,
        generateCount: Int
    ) {
        AppLog.instance
            .d("forward.step: ${step}/${stepLimit}, count: $generateCount/$countLimit, path.size: ${path.size}")
        if (countLimit <= generateCount) return
        if (stepLimit <= step) return
        val currentMove = currentMove ?: return
        run lastMoveTime@ {
            val timestamp = System.currentTimeMillis()
            // The move sound plays only when at least 50 + delayMillis ms have passed, e.g. 100 ms
            // at a 50 ms delay.
            if (timestamp - lastMoveTime < 50 + delayMillis) return@lastMoveTime
            lastMoveTime = timestamp
            SoundPlayer.playSound(Sound.Move.name)
        }
        val froms = currentMove.fromTubes
        val fromType = currentMove.type
        val from = run nextFrom@ {
            if (froms == null || fromType == null) return@nextFrom null
            val lastMove = path.lastOrNull()
            // A source must still be marked and have a movable top. Outside the last step it must
            // not be the tube that got the previous ball. After step 0 and outside the last step
            // it must not be an already-emptied monochrome tube.
            var candidates = froms.filter { it.errorHighlight && isTopMovable(it) }
            candidates = candidates.filter { lastStep || lastMove == null || lastMove.to != it.index }//fixme: 이것때문에 to에 이동된거 from에 올 수 없음(예외지만..)
            candidates = candidates.filter {
                val isExceptionMono = step != 0 && !lastStep && it.emptiedCount != 0 && it.isMonochrome()
                !isExceptionMono
            }
            when (fromType) {
                // When no source holds fewer than two balls and the target has one free slot, a
                // single-ball candidate is preferred, since sortedByDescending puts true first.
                // Otherwise the previous source is avoided, and sortedBy moves single-ball tubes
                // behind the shuffled rest.
                ShuffleType.Full -> {
                    val tos = Generator.currentMove?.toTubes
                    if (tos != null) {
                        val smallFroms = froms.filter { tube -> tube.size() < 2 }
                        val target = tos.first()
                        val fillable = target.capacity - target.balls.size
                        if (smallFroms.isEmpty() && fillable == 1) {
                            candidates.sortedByDescending { it.size() == 1 }.run {
                                if (isNotEmpty()) return@nextFrom get(0)
                            }
                        }
                    }
                    candidates
                        .filter { lastMove == null || lastMove.from != it.index }
                        .shuffled()
                        .sortedBy { it.size() == 1 }
                        .run {
                            if (isNotEmpty()) return@nextFrom get(0)
                        }
                }
                // A random candidate other than the previous move's source is picked; if none
                // remains, the general choice below applies.
                ShuffleType.First -> {
                    candidates.filter { lastMove == null || lastMove.from != it.index }.run {
                        if (isNotEmpty()) return@nextFrom get(randomIndexAvoiding(this@Generator, size))
                    }
                }
                else -> {}
            }
            when (candidates.size) {
                0 -> return@nextFrom null
                1 -> return@nextFrom candidates[0]
                else -> return@nextFrom candidates[randomIndexAvoiding(this@Generator, candidates.size)]
            }
        } ?: run {
            AppLog.instance.d("forward.from: null")
            froms?.forEach {
                AppLog.instance.d("forward.fromTubes: ${it.index}(${it.size()})")
            }
            currentMove.toTubes?.forEach {
                AppLog.instance.d("forward.toTubes: ${it.index}(${it.size()})")
            }
            if (!lastStep) {
                enableLastStep(stage)
                generate(stage, shouldDelay, generateCount + 1)
            }
            return
        }
        val tos = currentMove.toTubes
        val toType = currentMove.type
        val to = run nextTo@{
            if (tos == null || toType == null) return@nextTo null
            // Targets must still be marked and have room; outside the last step a lone ball is
            // never moved into an empty tube.
            var candidates = tos.filter { it.successHighlight && it.hasRoom() }
            candidates = candidates.filter {
                lastStep || !(from.size() == 1 && it.hasNoBalls())
            }
            when (toType) {
                ShuffleType.First -> {
                    val last = candidates.lastOrNull()
                    if (last != null && last.hasRoom()) return@nextTo last
                }
                // When every target with room is monochrome, the source counts as emptied without
                // further moves and a skip is requested. Otherwise targets that are not untouched
                // monochrome tubes win, fullest first; if none exist, all candidates are tried
                // smallest first.
                ShuffleType.Empty -> {
                    var canPullAll = true
                    for (tube in tos) {
                        if (tube.hasRoom() && !tube.isMonochrome()) {
                            canPullAll = false
                        }
                    }
                    if (canPullAll) {
                        AppLog.instance.d("push: canPullAll!")
                        from.emptiedCount++
                        skipRequested = true
                        return@nextTo null
                    }
                    val candidates2 = candidates.filter {
                        !(it.emptiedCount == 0 && it.isMonochrome())
                    }
                    val sorted = if (candidates2.isEmpty()) {
                        candidates.sortedBy { it.size() }
                    } else {
                        candidates2.sortedByDescending { it.size() }
                    }
                    return@nextTo sorted.run { if (isNotEmpty()) get(0) else null }
                }
                else -> {}
            }
            when (candidates.size) {
                0 -> return@nextTo null
                1 -> return@nextTo candidates[0]
                else -> return@nextTo candidates[randomIndexAvoiding(this@Generator, candidates.size)]
            }
        }
        // The skip advances the step and builds the refill shuffle with this source as the tube to
        // refill, then retries without counting a move.
        if (skipRequested) {
            skipRequested = false
            step++
            AppLog.instance.d("forward: skip to step: $step")
            Generator.currentMove = null
            createShuffle(this@Generator, stage, null, from)
            generate(stage, shouldDelay, generateCount)
            return
        }
        // With no target, a Shuffle with several sources drops this source's mark and retries.
        // With a single source it switches to the last step.
        if (to == null) {
            AppLog.instance.d("forward.to: null")
            if (froms != null && tos != null) {
                if (froms.size > 1) {
                    AppLog.instance.d("forward.fromTubes: exclude!!! (${from.index})")
                    from.errorHighlight = false
                    for (tube in froms) {
                        AppLog.instance.d("forward.fromTubes: ${tube.index}")
                    }
                    generate(stage, shouldDelay, generateCount)
                    return
                } else if (!lastStep) {
                    enableLastStep(stage)
                    generate(stage, shouldDelay, generateCount + 1)
                    return
                }
            }
            return
        }
        // Moves the ball and appends it to path.
        moveBall(stage, from, to, true)
        // Step 0 ends when all targets are full, odd steps when any tube is empty, and even steps
        // when the refill tube is full.
        val stepDone = when (step) {
            0 -> {
                tos != null && tos.all { it.isFull() }
            }
            else -> {
                when (step % 2) {
                    1 -> {
                        var exist = false
                        for (tube in stage.tubes) {
                            if (tube.hasNoBalls()) {
                                AppLog.instance.d("nextStep: exist empty!")
                                exist = true
                            }
                        }
                        exist
                    }
                    0 -> {
                        tos != null && tos.isNotEmpty() && tos[0].isFull()
                    }
                    else -> false
                }
            }
        }
        if (stepDone) {
            step++
            Generator.currentMove = null
            createShuffle(this@Generator, stage)
            AppLog.instance.d("nextStep: ${step}, path.size: ${path.size}")
        }
        if (shouldDelay) {
            if (delayMillis > 0) delay(delayMillis)
            generate(stage, shouldDelay, generateCount + 1)
            return
        }
    }

    /**
     * Resets all shared state before a run. delayMillis falls with level progress but not below 5,
     * e.g. level 10 of a maximum of 100 gives 50 - 10 = 40 ms. Tubes that start empty get
     * emptiedCount 1, so even steps can pick them as refill targets.
     */
    fun prepareStage(stage: Stage) {
        val tubeCount = stage.tubeCount()
        lastStep = false
        skipRequested = false
        step = 0
        stepLimit = tubeCount * 2
        countLimit = 10 * stageData.ballColorCount
        maxEmptyCount = tubeCount - stageData.ballColorCount
        delayMillis = max(5L, 50L - (Game.level.toFloat() / LevelTable.INSTANCE.getMaxIndex() * 100).toLong())
        path.clear()
        pathIndex = -1
        currentMove = null

        lastMoveTime = System.currentTimeMillis()
        for (tube in stage.tubes) {
            tube.emptiedCount = if (tube.hasNoBalls()) {
                1
            } else 0
        }
    }

    /**
     * Lifts from's top ball and then pushes it onto to. Selection moves, emptying is counted and a
     * Movable with both indices and the pushed ball's colour is recorded only when both calls
     * succeed.
     */
    fun moveBall(stage: Stage, from: Tube, to: Tube, pushPath: Boolean) {
        if (from.animateTopBall(false, false) { stage.redraw() }) {
            stage.selectTube(from, false)
            val ball = from.topBall ?: return
            if (to.pushBall(
                    ball,
                    null,
                    false, false, true
                ) { stage.redraw() }
            ) {
                stage.moveSelectedTo(to, false, true)
                if (from.hasNoBalls()) from.emptiedCount++

                if (pushPath) {
                    to.balls.lastOrNull()?.let {
                        path.add(Movable(from.index, to.index, it.color, 0, 8))
                        pathIndex = path.size - 1
                    }
                }

            }
        }

    }

    /**
     * Redraws recursively until the value differs from not.
     */
    fun nextRandomNot(bound: Int, not: Int): Int {
        val random = random.nextInt(bound)
        return if (random == not) nextRandomNot(bound, not) else random
    }

    /**
     * stepLimit is set after prepareStage because prepareStage writes its own value. isRelease is
     * checked last, so it overrides isTesting. Once generate returns, each tube's ball numbers are
     * stored by tube index before onFinish runs.
     */
    suspend fun start(
        stage: Stage,
        stepLimit: Int,
        isTesting: Boolean,
        isRelease: Boolean,
        onFinish: () -> Unit
    ) {
        prepareStage(stage)
        Generator.stepLimit = stepLimit
        if (isTesting) delayMillis = 0L
        if (isRelease) delayMillis = 50L
        AppLog.instance.d("Generator.start.delay: $delayMillis")
        createShuffle(this@Generator, stage)
        generate(stage, shouldDelay = true, 0)
        // Remember the generated ball layout of every tube
        stage.savedStates.clear()
        for (tube in stage.tubes) {
            val list = ArrayList<Int>()
            for (ball in tube.balls) {
                list.add(ball.number)
            }
            stage.savedStates[tube.index] = list
        }
        onFinish()
    }

    /**
     * lastStep is set first so createShuffle takes its Last branch. currentMove is not cleared, so
     * when no Last shuffle fits the old one stays but its highlights are gone.
     */
    fun enableLastStep(stage: Stage) {
        lastStep = true
        createShuffle(this, stage)
    }

}
