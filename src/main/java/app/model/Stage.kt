/*
 * Holds the live board of a ball-sorting puzzle: tubes and balls, the lifted selection, the move
 * budget and history, the on-screen buttons and the themed bitmaps. restart rebuilds tubes and
 * balls from GameState.stageData in a solved layout, then either plays scripted tutorial moves or
 * hands the board to Generator through restartCoroutine to shuffle it backwards. Player moves flow
 * through selectTube, settleTopBall and moveSelectedTo, which update movesLeft and moves and then
 * check for a solved board or a spent budget. Item actions and tutorial steps run in GlobalScope
 * coroutines, closing inputEnabled while they work, and restart and addBonusTube lock tubes and
 * balls with synchronized while rebuilding them.
 */
package app.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import app.ads2.AdManager
import app.ads2.AdUnit
import app.ads2.AppEvent
import app.ads2.AppLog
import app.ads2.EventSender
import app.ads2.Paints
import app.bitmap.BitmapOptions
import app.logo.loader.Root
import app.modal.ChangeTutorialModal
import app.modal.FailDialog
import app.model.BoardSize as TubeType
import app.model.ColorPalette as Theme
import app.model.Game as GameState
import app.model.StageUtil as Tutorial
import app.pelvonex.focus.BitmapButton
import app.pelvonex.focus.FocusData
import app.pelvonex.focus.FocusRegistry
import app.pelvonex.focus.FocusTarget
import app.pelvonex.focus.TextButton
import app.sound.Sound
import app.sound2.SoundPlayer
import app.ui.itembar.ItemBar
import app.ui.itembar.startAnimation
import com.calvania.pelvonex.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import game.core.Widget
import game.layout.ColorStyle.AlphaBlack
import game.layout.ColorStyle.DarkGold
import game.layout.ColorStyle.Transparent
import game.layout.Shape
import java.util.LinkedList
import java.util.Random
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Root supplies the context and the coordinate space: every button and tube position is computed
 * from root's edges and centre.
 */
class Stage(@JvmField val root: Root) : Widget() {
    companion object {
        /**
         * Used by restart as initialMoves when AppLog.adsEnabled is set, so the starting budget is
         * then what the generator shuffle adds to movesLeft.
         */
        const val ZERO = 0
    }

    @JvmField
    val context = root.context

    /**
     * Set by loadBackground from the current background theme; recycleBg reads it, so
     * loadBackground must have run first or the lateinit access throws.
     */
    lateinit var imageBg: Bitmap

    @JvmField
    val howToPlay0 = context.getString(R.string.how_to_play_0)
    @JvmField
    val howToPlay1 = context.getString(R.string.how_to_play_1)
    @JvmField
    val howToPlay2 = context.getString(R.string.how_to_play_2)

    /**
     * Position in this list equals each Tube's index: restart creates them in order and
     * addBonusTube appends with index tubes.size, so sos finds tubes by the indices stored in
     * Generator.path.
     */
    @JvmField
    val tubes = arrayListOf<Tube>()

    /**
     * Rebuilt by restart with numbers 0 until ballColorCount * ballCountInTube; colours come in
     * blocks of ballCountInTube, so with 4 per tube balls 0 to 3 share the first colour.
     */
    @JvmField
    val balls = arrayListOf<Ball>()

    /**
     * The tube whose top ball is lifted; selectTube sets it and moveSelectedTo clears it.
     */
    @JvmField
    var selectedTube: Tube? = null
    /**
     * Closed while animations, dialogs and item coroutines run and reopened when they finish;
     * restart leaves it closed until the shuffle or the scripted tutorial moves are done.
     */
    @JvmField
    var inputEnabled = false
    /**
     * Adds one tube to tubeCount. addBonusTube sets it at once but appends the tube 300 ms later;
     * resetBonusTube clears it and removes the last tube.
     */
    @JvmField
    var hasBonusTube = false
    @JvmField
    var initialMoves = 0
    /**
     * Each counted player move in moveSelectedTo takes one, scripted or instant moves add one,
     * addMoveCount adds k, and decideFail opens the fail dialog at exactly 0.
     */
    @JvmField
    var movesLeft = 0
    /**
     * Set by restart to initialMoves and, after the generator shuffle, to the raised movesLeft.
     */
    @JvmField
    var totalMoves = 0
    /**
     * Set together with changeUsed by startChangeMode; restart clears both.
     */
    @JvmField
    var changeMode = false
    @JvmField
    var changeUsed = false
    /**
     * Reset to 5 by every restart.
     */
    @JvmField
    var undosLeft = 5
    @JvmField
    var selectedIndex = -1

    /**
     * One Move per counted player move, appended by moveSelectedTo; scripted and instant moves are
     * not recorded, and restart empties it.
     */
    @JvmField
    val moves = LinkedList<Move>()

    @JvmField
    val savedStates = linkedMapOf<Int, List<Int>>()

    @JvmField
    val topButton = TextButton(root.centerX() - 100f, root.top, root.centerX() + 100f, root.top + 120f,
        "", Transparent, null, 64)

    @JvmField
    val topLeftButton = TextButton(root.centerX() - 270f, root.top, root.centerX() - 100f, root.top + 120f,
        "유튜브", AlphaBlack, null, 64)

    @JvmField
    val topRightButton = TextButton(root.right - 210f, root.top, root.right, root.top + 120f,
        "", AlphaBlack, null, 64)

    /**
     * mountainButton is placed against this button's right edge, so this one must be built first.
     */
    @JvmField val menuButton = BitmapButton(context, R.drawable.bt_main_menu, root.left, root.top + 10, null, 16)

    @JvmField
    val mountainButton = TextButton(menuButton.right, root.top, menuButton.right + 138f, root.top + 138f,
        "", Transparent, Shape.Circle, 0)

    /**
     * Starts disabled; prevButton, nextButton and the level buttons take their top and bottom from
     * it, so it is declared before them.
     */
    @JvmField
    val generateButton = TextButton(root.centerX() - 130f, root.bottom - 120f, root.centerX() + 130f, root.bottom,
        "Generate", null, null, 96)
        .also {
            it.enabled = false
        }

    @JvmField
    val prevButton = TextButton(root.centerX() - 300f, generateButton.top, root.centerX() - 140f, generateButton.bottom,
        "<", null, null, 96).also {
        it.enabled = false
    }

    @JvmField
    val nextButton = TextButton(root.centerX() + 140f, generateButton.top, root.centerX() + 300f, generateButton.bottom,
        ">", null, null, 96).also {
        it.enabled = false
    }

    /**
     * Fills from the left edge to 10 units short of prevButton, and levelUpButton mirrors it to
     * the right of nextButton.
     */
    @JvmField
    val levelDownButton = TextButton(root.left, generateButton.top, prevButton.left - 10, generateButton.bottom,
        "Level -", DarkGold, null, 64)

    @JvmField
    val levelUpButton = TextButton(nextButton.right + 10, generateButton.top, root.right, generateButton.bottom,
        "Level +", DarkGold, null, 64)

    /**
     * 853 units wide and centred, with its bottom edge 200 above root.bottom and a height of 130.
     */
    @JvmField
    val itemBar = ItemBar(context, root.centerX() - 426.5f, root.bottom - 200f - 130f,
        root.centerX() + 426.5f, root.bottom - 200f)

    @JvmField
    val mountainImages = arrayListOf<Bitmap>()

    /**
     * Unless skipHighlight, every other tube that could take the lifted top ball is highlighted:
     * an empty tube, or one with room whose last ball has the same colour. The source tube is set
     * unhighlighted, and with no top ball the highlights are left as they were.
     */
    fun selectTube(tube: Tube, skipHighlight: Boolean) {
        selectedTube = tube

        if (!skipHighlight) {
            tube.topBall?.let { ball ->
                tubes.forEach {
                    it.highlighted = if (it == tube) false
                    else it.hasNoBalls() || (it.hasRoom() && it.balls.lastOrNull()?.color == ball.color)
                }
            }
        }
    }

    fun onTubeMoved(tube: Tube) {
        SoundPlayer.playSound(Sound.Burst.name)
        // Screen fraction of the tube centre: GameView.setScale keeps the screen size in
        // AppLog.screenWidth/screenHeight and the letterbox offsets in AppLog.offsetX/offsetY.
        val scale = minOf(AppLog.screenWidth / root.width(), AppLog.screenHeight / root.height())
        // The effect position is sent as fractions of the screen. Example: a 1080 × 2400 screen
        // over a 1080 × 1920 root gives scale = min(1080 / 1080, 2400 / 1920) = 1, so a tube
        // centred at y 960 is sent as (960 + offsetY) / 2400.
        EventSender.enqueueEffect(root.eventSender,
            (tube.centerX() * scale + AppLog.offsetX) / AppLog.screenWidth, (tube.centerY() * scale + AppLog.offsetY) / AppLog.screenHeight,
            tube.width(), tube.height(), 120, 0, 0, 0x60)
    }

    /**
     * Example: 7 colours, 2 empty tubes and a bonus tube give 10. restart and layoutTubes choose
     * tube and ball sizes and the grid from this count.
     */
    fun tubeCount(): Int {
        return GameState.stageData.ballColorCount + GameState.stageData.emptyTubeCount + (if (hasBonusTube) 1 else 0)
    }

    /**
     * Input is closed for the whole animation; movesLeft grows by k and input reopens only after
     * showFadeoutAnimation returns inside the coroutine.
     */
    fun addMoveCount(k: Int = 5) {
        inputEnabled = false
        val addPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            isAntiAlias = true
            textSize = 70f
            textAlign = Paint.Align.RIGHT
            color = 0xff7fff00.toInt()
            setShadowLayer(5f, 0f, 0f, 0xff000000.toInt())
        }
        // Measured on the old count before k is added, so the right-aligned "+k" text ends 7 +
        // remainWidth right of the centre, past the digits of the current count in the gold paint.
        val remainWidth = Paints.goldTextPaint.measureText("$movesLeft")

        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch {
            SoundPlayer.playSound(Sound.AddMoveCount.name)

            root.showFadeoutAnimation("+$k", root.centerX() + 7f + remainWidth, root.top + 70f + Paints.goldTextPaint.textSize * .35f, addPaint, 2500L)

            movesLeft += k
            inputEnabled = true
        }
    }

    fun clearHighlights() {
        tubes.forEach {
            it.highlighted = false
        }
    }

    /**
     * The change item is marked used as soon as the mode starts; the item bar animation is given
     * redraw as its callback.
     */
    fun startChangeMode() {
        // A lifted ball is dropped back without animation before the change flags are set.
        selectedTube?.let {
            settleTopBall(it, false, false)
        }
        changeMode = true
        changeUsed = true

        itemBar.startAnimation {
            redraw()
        }
    }

    fun redraw() {
        root.activate()
    }

    /**
     * Queues at most one focus per call, for the first item tutorial not yet done in the order add
     * tube, SOS, change; when all three are done it returns without touching FocusRegistry. Each
     * focus action locks its button and launches the matching tutorial step, except change, which
     * opens ChangeTutorialModal with a LaunchAction.
     */
    fun showTutorialFocus() {
        val data =
            if (!GameState.addTubeTutorialDone) FocusData(FocusTarget.AddTubeButton, itemBar.addTubeButton, true, false, null, null, {
                itemBar.addTubeButton.locked = true

                @OptIn(DelicateCoroutinesApi::class)
                GlobalScope.launch {
                    AddTubeTutorialStep(this@Stage).run()
                }
            }, 48) else if (!GameState.sosTutorialDone) FocusData(FocusTarget.SosButton, itemBar.sosButton, true, false, null, null, {
                itemBar.sosButton.locked = true

                @OptIn(DelicateCoroutinesApi::class)
                GlobalScope.launch {
                    SosTutorialStep(this@Stage).run()
                }
            }, 48) else if (!GameState.changeTutorialDone) FocusData(FocusTarget.ChangeButton, itemBar.changeButton, true, false, null, null, {
                root.addModal(ChangeTutorialModal(this@Stage, LaunchAction(this@Stage)))
            }, 48) else return
        // Registered before showNextFocus so the new focus is there to be shown.
        FocusRegistry.addFocus(data)
        root.showNextFocus()
    }

    /**
     * Themes are numbered from 1 in resource names, so backgroundTheme 0 loads bg_main_1.
     */
    fun loadBackground() {
        imageBg = BitmapFactory.decodeResource(context.resources,
            context.resources.getIdentifier("bg_main_${Theme.backgroundTheme + 1}", "drawable", context.packageName), BitmapOptions.argbOptions)
    }

    lateinit var moveCountImage: Bitmap

    /**
     * Keyed by TubeType.key; the two ball maps below are keyed by colour label, one map per ball
     * size.
     */
    @JvmField
    val tubeBitmaps = linkedMapOf<String, Bitmap>()
    @JvmField
    val mediumBallBitmaps = linkedMapOf<String, Bitmap>()
    @JvmField
    val smallBallBitmaps = linkedMapOf<String, Bitmap>()

    /**
     * Names follow ball_<ballTheme + 1>_<label>_<size>, so ballTheme 0 reads ball_1_<label>_medium
     * for each medium colour and ball_1_<label>_small for each small one.
     */
    fun loadBallBitmaps() {
        Theme.colorsFor(BallSize.Medium).forEach {
            mediumBallBitmaps[it.label] = BitmapFactory.decodeResource(context.resources,
                context.resources.getIdentifier("ball_${Theme.ballTheme + 1}_${it.label}_medium",
                    "drawable", context.packageName), BitmapOptions.argbOptions)
        }

        Theme.colorsFor(BallSize.Small).forEach {
            smallBallBitmaps[it.label] = BitmapFactory.decodeResource(context.resources,
                context.resources.getIdentifier("ball_${Theme.ballTheme + 1}_${it.label}_small",
                    "drawable", context.packageName), BitmapOptions.argbOptions)
        }
    }

    /**
     * Creates a rewarded ad for adUnit and loads it on the main thread. On success the ad is
     * stored in the AdManager slot for MoveCount, EarnCoin, Change or Sos and loaded runs; any
     * other unit is not stored and loaded is skipped, yet redraw still runs. A failed load is only
     * logged, so loaded is not called for it.
     */
    fun loadAd(adUnit: AdUnit, loaded: () -> Unit) {
        AppLog.instance.d("loadRewardedAd: ${adUnit.name}")
        val rewardedAd = RewardedAd(context, adUnit.adUnitId)
        val loadCallback = object
            : RewardedAdLoadCallback() {
            override fun onRewardedAdLoaded() {
                AppLog.instance.d("loadRewardedAd.onRewardedAdLoaded: ${adUnit.name}")
                when (adUnit) {
                    AdUnit.MoveCount -> {
                        AdManager.moveCountAd = rewardedAd
                        loaded()
                    }
                    AdUnit.EarnCoin -> {
                        AdManager.earnCoinAd = rewardedAd
                        loaded()
                    }
                    AdUnit.Change -> {
                        AdManager.changeAd = rewardedAd
                        loaded()
                    }
                    AdUnit.Sos -> {
                        AdManager.sosAd = rewardedAd
                        loaded()
                    }
                    else -> {}
                }
                redraw()
            }

            override fun onRewardedAdFailedToLoad(adError: LoadAdError) {
                AppLog.log("loadRewardedAd.onRewardedAdFailedToLoad: $adError")
            }
        }

        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch(Dispatchers.Main) {
            rewardedAd.loadAd(AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build(), loadCallback)
        }
    }

    /**
     * One bitmap per TubeType value, so every size class restart can choose has an entry here.
     */
    fun loadTubeBitmaps() {
        // Tube resources are keyed by type and numbered from 1, hence tubeTheme + 1.
        TubeType.values().forEach { type ->
            tubeBitmaps[type.key] = BitmapFactory.decodeResource(context.resources,
                context.resources.getIdentifier("tube_${type.key}_${Theme.tubeTheme + 1}", "drawable", context.packageName), BitmapOptions.argbOptions)
        }
    }

    /**
     * Scripted move used by the tutorial setup in restart. The top ball of from is lifted without
     * animation and from is selected with highlights; only if animateTopBall and the push onto to
     * both succeed does moveSelectedTo run with instant set, so the ball leaves from's list, no
     * Move is recorded and movesLeft rises by one.
     */
    fun moveBall(from: Tube, to: Tube) {
        if (from.animateTopBall(false, false, EmptyAction.voidAction)) {
            selectTube(from, false)
            selectedTube?.topBall?.let {
                if (to.pushBall(it, from, false, false, true, EmptyAction.unitAction)) {
                    moveSelectedTo(to, false, true)
                }
            }
        }
    }

    /**
     * Item buttons are locked first; which ones unlock is decided by itemBar.updateButtons at the
     * end of each branch below.
     */
    fun restart(animate: Boolean = true, callback: () -> Unit) {
        root.fingerHint.stop()
        itemBar.apply {
            resetButton.locked = true
            addTubeButton.locked = true
            addMoveButton.locked = true
            changeButton.locked = true
            sosButton.locked = true
            backButton.locked = true
        }

        // The bonus tube goes first so that tubeCount below counts only colour and empty tubes.
        resetBonusTube()
        Generator.instance.prepareStage(this)

        // Without ads the budget cycles with score: n = score / 10, budget = step * (3 - n % 3).
        // With step 10, score 0 gives 30, score 10 gives 20, score 25 gives 10 and score 30 gives
        // 30 again.
        initialMoves = if (AppLog.adsEnabled) ZERO else {
            val n = GameState.score / 10
            val step = GameState.stageData.moveCountStepSize
            step * 3 - (n % 3) * step
        }
        movesLeft = initialMoves
        totalMoves = initialMoves
        moves.clear()
        undosLeft = 5
        changeMode = false
        changeUsed = false
        selectedIndex = -1

        itemBar.stopAnimation()
        // Fewer than 12 tubes use the medium size class, 12 or more the small one; 4 or fewer
        // balls per tube pick the 4 variant, more pick the 5 one. Example: 9 tubes of 5 balls give
        // Medium5.
        val sizeClass =
            if (tubeCount() < 12) {
                if (GameState.stageData.ballCountInTube <= 4) TubeType.Medium4 else TubeType.Medium5
            } else {
                if (GameState.stageData.ballCountInTube <= 4) TubeType.Small4 else TubeType.Small5
            }
        // Locking the tubes list and each balls list matches the locks taken in addBonusTube,
        // resetBonusTube and moveSelectedTo.
        synchronized(tubes) {
            tubes.forEach {
                synchronized(it.balls) {
                    it.balls.clear()
                }
            }
            tubes.clear()
            for (i in 0 until tubeCount()) {
                tubes.add(Tube(i, RectF(), GameState.stageData.ballCountInTube, sizeClass))
            }
        }
        layoutTubes(sizeClass)

        // Each old ball gets a BallStopCoroutine on the main thread before the list is cleared;
        // the coroutine keeps its own reference to the ball.
        synchronized(balls) {
            balls.forEach {
                @OptIn(DelicateCoroutinesApi::class)
                GlobalScope.launch(Dispatchers.Main) {
                    BallStopCoroutine(it).run()
                }
            }
            balls.clear()
            val maxBalls = GameState.stageData.ballColorCount * GameState.stageData.ballCountInTube
            val size = if (tubeCount() < 12) BallSize.Medium else BallSize.Small
            val colors = Theme.colorsFor(size)
            for (i in 0 until maxBalls) {
                balls.add(Ball(i, colors[i / GameState.stageData.ballCountInTube], size))
            }
        }

        // Tutorial balls go into tubes in order: ball i lands in tube i / ballCountInTube, capped
        // at the last tube, so each colour fills its own tube starting from the first.
        if (GameState.stageData.tutorial) {
            balls.forEachIndexed { i, ball ->
                val tubeIndex = minOf(tubes.size - 1, i / GameState.stageData.ballCountInTube)
                val tube = tubes[tubeIndex]
                tube.pushBall(ball, null, false, false, true, TubeDecideCoroutine(this))
            }
        } else {
            // Random fill: start in a random tube, push until it is full, then jump to a random
            // empty tube. Balls come in colour blocks of one tube's capacity, so every filled tube
            // holds one colour and the board starts solved. An empty tube exists at each jump
            // because only ballColorCount of the tubes get filled. The Ref is shared with
            // BallPlaceCallback.
            val tube = Ref.ObjectRef<Tube>()
            tube.element = tubes[Random().nextInt(tubes.size)]
            balls.forEach { ball ->
                if (tube.element.isFull()) {
                    tube.element = tubes.filter { it.hasNoBalls() }.let {
                        it[Random().nextInt(it.size)]
                    }
                }
                tube.element.pushBall(ball, null, false, false, true, BallPlaceCallback(this, tube))
            }
        }

        // Tutorial levels 0 and 1 start sorted and play scripted moves through moveBall to build
        // the puzzle; each scripted move raised movesLeft, so the budget is then overwritten with
        // 1 or 3. Other tutorial levels keep initialMoves.
        if (GameState.stageData.tutorial) {
            Tutorial.hintStep = 0
            when (GameState.level) {
                0 -> {
                    moveBall(tubes[0], tubes[1])
                    moveBall(tubes[0], tubes[1])
                }
                1 -> {
                    moveBall(tubes[1], tubes[2])
                    moveBall(tubes[1], tubes[2])

                    moveBall(tubes[0], tubes[1])
                    moveBall(tubes[2], tubes[1])
                }
            }

            when (GameState.level) {
                0 -> movesLeft = 1
                1 -> movesLeft = 3
            }
            // Hints restart from step 0; input opens and callback runs before restart returns.
            Tutorial.showHint(this)
            itemBar.updateButtons(this)
            inputEnabled = true
            callback()
        } else {
            // With animate, input stays closed and callback runs only when the generator shuffle
            // finishes. Without it no shuffle is started here: the buttons update, input opens and
            // callback runs at once.
            if (animate) {
                @OptIn(DelicateCoroutinesApi::class)
                GlobalScope.launch {
                    restartCoroutine(this@Stage, callback)
                }
                prevButton.locked = false
            } else {
                itemBar.updateButtons(this)
                inputEnabled = true
                callback()
            }
        }
    }

    /**
     * Callback of the Shuffle-ad restart. restart has already recomputed the buttons, opened input
     * and queued any item tutorial, so only a frame of the new stage is requested.
     */
    fun release() {
        redraw()
    }

    /**
     * The bonus tube is the last one appended, so removing the last tube drops it; the remaining
     * tubes are re-laid out with its size class.
     */
    fun resetBonusTube() {
        if (hasBonusTube) {
            hasBonusTube = false
            val lastTube = synchronized(tubes) { tubes.removeLastOrNull() }
            if (lastTube != null) {
                layoutTubes(lastTube.sizeClass)
            }
        }
    }

    /**
     * Places every tube in centred rows and stacks its balls from the bottom. With a bonus tube
     * the counts come from tubeCount, without one from colours plus empty tubes.
     */
    fun layoutTubes(sizeClass: TubeType) {
        val tubeTotal = if (hasBonusTube) tubeCount()
        else GameState.stageData.ballColorCount + GameState.stageData.emptyTubeCount
        // tubes per row
        val perRow = if (hasBonusTube) {
            // The two tables differ: with a bonus tube 11 and 12 tubes give 6 per row and up to 12
            // tubes fit in two rows; without one 11 gives 6, 12 gives 5, and two rows hold at most
            // 11.
            when (tubeCount()) {
                in 0..6 -> tubeCount()
                in 7..8 -> 4
                in 9..10 -> 5
                in 11..12 -> 6
                in 13..15 -> 5
                in 16..18 -> 6
                else -> 7
            }
        } else when (GameState.stageData.ballColorCount + GameState.stageData.emptyTubeCount) {
            in 0..6 -> GameState.stageData.ballColorCount + GameState.stageData.emptyTubeCount
            in 7..8 -> 4
            in 9..10 -> 5
            11 -> 6
            in 12..15 -> 5
            in 16..18 -> 6
            else -> 7
        }
        // number of rows
        val rows = if (hasBonusTube) if (tubeCount() > 6) if (tubeCount() <= 12) 2 else 3 else 1
        else if (GameState.stageData.ballColorCount + GameState.stageData.emptyTubeCount > 6) if (GameState.stageData.ballColorCount + GameState.stageData.emptyTubeCount <= 11) 2 else 3
        else 1
        // Each tube is 1.8 times the size class width, but shrinks so that perRow tubes fit across
        // the screen.
        val tubeWidth = (sizeClass.width * 1.8f).coerceAtMost(root.width() / perRow)
        val rowGap = when (rows) {
            2 -> 140f
            3 -> 100f
            else -> 0f
        }
        val fullRowWidth = tubeWidth * perRow
        // One gap fewer than rows: 2 rows of height h with gap 140 give 2h + 140.
        val totalHeight = ((sizeClass.height + rowGap) * rows) - rowGap

        // Full rows are centred on their full width. Tubes past fullRowTubes form the last row and
        // are centred on their own width. For example, 7 tubes give perRow = 4: the first row holds
        // 4 and the second row 3, centred on 3 * tubeWidth.
        val fullRowTubes = if (rows == 3) perRow * 2 else perRow
        val lastRowWidth = tubeWidth * (tubeTotal - fullRowTubes)

        tubes.forEachIndexed { i, tube ->
            val rowWidth = if (i < fullRowTubes)
                fullRowWidth
            else lastRowWidth
            // x restarts at each row through i % perRow; y steps by height plus gap per row
            // through i / perRow, with the whole block centred 70 above root.centerY.
            val x = (root.centerX() - rowWidth / 2) + ((i % perRow) * tubeWidth)
            val y = (root.centerY() - 70) - (totalHeight / 2) + ((sizeClass.height + rowGap) * (i / perRow))

            tube.set(x, y, x + tubeWidth, y + sizeClass.height)
            tube.balls.forEachIndexed { index, ball ->
                ball.offsetX = tube.centerX() - (ball.size.width / 2)
                // Ball index 0 sits lowest: its top is ballSpacing plus one ball height above the
                // tube bottom, and each later ball sits one height higher.
                ball.offsetY = tube.bottom - tube.ballSpacing() - (ball.size.height * (index + 1))
            }
        }
    }

    /**
     * The flag is set at once, so a second call before the tube appears does nothing and tubeCount
     * already includes it. After 300 ms the new tube takes the next index and the last tube's size
     * class, and the whole grid is re-laid out, which can move every tube.
     */
    fun addBonusTube() {
        if (!hasBonusTube) {
            hasBonusTube = true

            @OptIn(DelicateCoroutinesApi::class)
            GlobalScope.launch {
                delay(300)
                SoundPlayer.playSound(Sound.AddTube.name)
                val index = tubes.size
                val sizeClass = tubes.last().sizeClass
                synchronized(tubes) {
                    tubes.add(Tube(index, RectF(), GameState.stageData.ballCountInTube, sizeClass))
                }

                layoutTubes(sizeClass)
                redraw()
            }
        }
    }

    /**
     * Fires only at exactly 0 moves left; the dialog is added after 500 ms and input reopens right
     * after it is added.
     */
    fun decideFail() {
        if (movesLeft == 0) {
            inputEnabled = false

            @OptIn(DelicateCoroutinesApi::class)
            GlobalScope.launch {
                delay(500)
                root.addModal(FailDialog(this@Stage))
                inputEnabled = true
            }
        }
    }

    /**
     * Empty tubes count as solved, and a board with no tubes returns true.
     */
    fun isAllSolved(): Boolean {
        return tubes.all { tube -> tube.hasNoBalls() || tube.isSolved() }
    }

    fun recycleBg() {
        if (!imageBg.isRecycled) {
            imageBg.recycle()
        }
    }

    /**
     * The maps are cleared after recycling so loadBallBitmaps can refill them.
     */
    fun recycleBallBitmaps() {
        mediumBallBitmaps.values.forEach {
            if (!it.isRecycled) it.recycle()
        }
        mediumBallBitmaps.clear()

        smallBallBitmaps.values.forEach {
            if (!it.isRecycled) it.recycle()
        }
        smallBallBitmaps.clear()
    }

    fun recycleTubeBitmaps() {
        tubeBitmaps.values.forEach {
            if (!it.isRecycled) it.recycle()
        }
        tubeBitmaps.clear()
    }

    /**
     * Any lifted ball is dropped back first without animation, and input stays closed until the
     * steps finish, about 1.5 s for three.
     */
    fun sos() {
        selectedTube?.let {
            settleTopBall(it, false, false)
        }
        inputEnabled = false

        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch {
            // Undoes the three newest generated steps not yet undone, newest first, passing move.to
            // before move.from. Fewer than three steps left does nothing. Each undone step lowers
            // Generator.pathIndex.
            if (Generator.pathIndex < 2) {
                inputEnabled = true
                return@launch
            }

            // Example: pathIndex 4 undoes path[4], path[3] and path[2] and leaves 1, so a second
            // SOS right after returns at once.
            for (i in 0 until 3) {
                val move = Generator.path[Generator.pathIndex]
                val from = tubes[move.from]
                val to = tubes[move.to]
                Generator.instance.moveBall(this@Stage, to, from, false)
                SoundPlayer.playSound(Sound.SosMove.name)
                Generator.pathIndex--
                delay(500)
            }
            inputEnabled = true
        }
    }

    /**
     * The lifted ball is still last in tube.balls, so its slot top lies ballSpacing plus
     * balls.size heights above the bottom, the spot layoutTubes gives the last index. Example: 3
     * balls of height 80 put it 240 + ballSpacing above the bottom. Animated drops refresh the
     * scene through StageRetryAction, and highlights are cleared either way.
     */
    fun settleTopBall(tube: Tube, animate: Boolean = true, playSound: Boolean = false) {
        clearHighlights()
        tube.topBall?.let {
            val to = PointF(it.offsetX, tube.bottom - tube.ballSpacing() - (it.size.height * tube.balls.size))
            if (animate) {
                it.pushTo(PointF(it.offsetX, it.offsetY), to, playSound, StageRetryAction(this))
            } else {
                it.offsetX = to.x
                it.offsetY = to.y
            }
            tube.topBall = null
        }
    }

    /**
     * Completes a move whose ball is already pushed onto toTube, as moveBall does: the ball is
     * popped from the selected tube's list and the selection cleared. Only a plain player move,
     * neither animate nor instant, costs a move, is recorded and refreshes the item buttons; the
     * other kinds add one to movesLeft instead.
     */
    fun moveSelectedTo(toTube: Tube, animate: Boolean = false, instant: Boolean = false) {
        clearHighlights()
        selectedTube?.let {
            it.topBall = null
            synchronized(it.balls) { it.balls.removeLastOrNull() }
        }
        selectedTube?.let { selectedTube: Tube ->
            if (!animate && !instant) {
                movesLeft--
                moves.add(Move(selectedTube, toTube))
                itemBar.updateButtons(this)
            }
        }
        selectedTube = null
        if (!animate && !instant) {
            // A solved destination either ends the board, where input closes, MovedDelay runs and
            // decideFail is skipped, or starts MovedDelayNotify for that tube, after which
            // decideFail still checks the budget.
            if (toTube.isSolved()) {
                if (isAllSolved()) {
                    inputEnabled = false

                    @OptIn(DelicateCoroutinesApi::class)
                    GlobalScope.launch {
                        MovedDelay(this@Stage).run()
                    }
                    return
                } else {

                    @OptIn(DelicateCoroutinesApi::class)
                    GlobalScope.launch {
                        MovedDelayNotify(this@Stage, toTube).run()
                    }
                }
            }
            decideFail()
        } else {
            movesLeft++
        }
    }
}

/**
 * restart passes one to each ball of the random fill; invoking it only redraws.
 */
private class BallPlaceCallback(private val stage: Stage,
                                private val tube: Ref.ObjectRef<Tube>
) : () -> Unit {

    override fun invoke() {
        stage.redraw()
    }
}

/**
 * The scene is refreshed on every frame of a drop-back. Built with restart set, invoking it
 * restarts the stage instead.
 */
class StageRetryAction(private val stage: Stage, private val restart: Boolean = false) : () -> Unit {
    override fun invoke() {
        if (restart) {
            stage.restart(true, IdleAction.INSTANCE)
        } else {
            stage.root.activate()
        }
    }
}

/**
 * Callback for each tutorial ball placed by restart; invoking it only redraws.
 */
private class TubeDecideCoroutine(private val stage: Stage
) : () -> Unit {
    override fun invoke() {
        stage.redraw()
    }
}

/**
 * Action of the change tutorial modal that showTutorialFocus opens.
 */
class LaunchAction(private val stage: Stage) : () -> Unit {
    override fun invoke() {
        if (!stage.itemBar.animator.isRunning) stage.itemBar.startAnimation {}
        // Marks the change tutorial done, then enters change mode.
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch {
            ChangeTutorialStep(stage).run()
        }
    }
}

/**
 * Returns the first tube holding a ball with that number, or null; numbers are unique within one
 * restart, so at most one tube matches.
 */
fun findTubeContaining(stage: Stage, number: Int) = stage.tubes.firstOrNull { tube: Tube ->
    tube.balls.any {
        it.number == number
    }
}

/**
 * Closes input and ends the level: tutorial levels advance through finishTutorialLevel, sending
 * AddBanner first on level 1, and other levels go to successAll, both in coroutines.
 */
fun showAds(stage: Stage) {
    stage.inputEnabled = false

    if (GameState.stageData.tutorial) {
        if (GameState.level == 1) {
            stage.root.eventSender.sendEvent(AppEvent.AddBanner)
        }

        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch {
            finishTutorialLevel(stage)
        }
    } else {
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch {
            successAll(stage)
        }
    }
}

/**
 * The animated half of restart: the generator shuffles the stage backwards from the solved
 * layout, then the item buttons are recomputed and input opens. Every generated move raised
 * movesLeft, so the reset budget is taken after it.
 */
private suspend fun restartCoroutine(stage: Stage, callback: () -> Unit) {
    // The generator gets tubeCount() * 2 as its count argument, 18 for 9 tubes, and its completion
    // block runs the rest.
    Generator.instance.start(stage, stage.tubeCount() * 2, false, false) {
        stage.totalMoves = stage.movesLeft
        stage.itemBar.updateButtons(stage)
        stage.inputEnabled = true
        callback()
        // Item tutorials are offered only after input is open and callback has run.
        stage.showTutorialFocus()
    }
}

/**
 * Ends a tutorial level: the level is advanced (tutorial exp is 0, so success levels up) and the
 * next level is started.
 */
private fun finishTutorialLevel(stage: Stage) {
    // restart reads GameState.level and stageData, so it runs in the completion of success rather
    // than right after the call.
    GameState.success(stage.context) {
        stage.restart(true, IdleAction.INSTANCE)
    }
}
