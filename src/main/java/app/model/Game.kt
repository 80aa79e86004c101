/*
 * Holds the player's progress as global mutable state: level, score, item counts, tutorial flags
 * and the current level's data taken from LevelTable. Each item setter stores the count in memory
 * as a Float, logs it and can save the raw Int in a GlobalScope coroutine without waiting for it.
 * success adds 10 points per clear and hands off to levelUp once the level's exp is reached.
 * levelUp and load change level, score and stageData together, and callbacks run inside the
 * launched coroutines after the save.
 */
package app.model

import android.content.Context
import app.ads2.AppLog
import app.level.LevelTable
import app.repository.snapshot.ItemSnapshot
import app.repository.snapshot.LevelSnapshot
import app.repository.snapshot.saveItem
import app.repository.snapshot.saveLevel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object Game {
    @JvmField
    var level = 0
    @JvmField
    var score = 0
    @JvmField
    var itemCoin = 0f
    @JvmField
    var itemMoveCount = 0f
    @JvmField
    var itemChange = 0f
    @JvmField
    var itemSos = 0f
    @JvmField
    var addTubeTutorialDone = false
    @JvmField
    var changeTutorialDone = false
    @JvmField
    var sosTutorialDone = false

    /**
     * Set once from level 0 when the object is created and replaced only by load, so any code that
     * changes level must go through load to keep the two in step.
     */
    @JvmField var stageData = LevelTable.INSTANCE.getLevel(level)

    /**
     * Integer division, so an exp of 95 gives a step size of 9.
     */
    fun getStepSize() = stageData.exp / 10

    fun setItemChange(context: Context, value: Int, persist: Boolean) {
        // The count is kept as value + 0.01f, so 3 becomes 3.01f, while the saved record keeps the
        // raw Int 3.
        itemChange = value.toItemValue()
        AppLog.instance.d("itemChange: $itemChange")
        if (persist) {
            // The save is fire-and-forget: the in-memory value is already updated, and the caller
            // never sees whether the save succeeded.
            GlobalScope.launch {
                saveItem(
                    context = context,
                    record = ItemSnapshot(
                        "change",
                        value,
                    ),
                )
            }
        }
    }

    fun setItemCoin(context: Context, value: Int, persist: Boolean) {
        itemCoin = value.toItemValue()
        AppLog.instance.d("itemCoin: $itemCoin")
        if (persist) {
            GlobalScope.launch {
                saveItem(
                    context = context,
                    record = ItemSnapshot(
                        "coin",
                        value,
                    ),
                )
            }
        }
    }

    fun setItemMoveCount(context: Context, value: Int, persist: Boolean) {
        itemMoveCount = value.toItemValue()
        AppLog.instance.d("itemMoveCount: $itemMoveCount")
        if (persist) {
            GlobalScope.launch {
                saveItem(
                    context = context,
                    record = ItemSnapshot(
                        "move_count",
                        value,
                    ),
                )
            }
        }
    }

    fun setItemSos(context: Context, value: Int, persist: Boolean) {
        itemSos = value.toItemValue()
        AppLog.instance.d("itemSos: $itemSos")
        if (persist) {
            GlobalScope.launch {
                saveItem(
                    context = context,
                    record = ItemSnapshot(
                        "sos",
                        value,
                    ),
                )
            }
        }
    }

    /**
     * Only a record with value 1 is saved; no field in this object changes.
     */
    fun setNoAds(context: Context, persist: Boolean) {
        AppLog.instance.d("setNoAds!!!")
        if (persist) {
            GlobalScope.launch {
                saveItem(
                    context = context,
                    record = ItemSnapshot(
                        "no_ads",
                        1,
                    ),
                )
            }
        }
    }

    /**
     * Callback receives the current score.
     */
    fun success(context: Context, callback: (Int) -> Unit) {
        // With score 90 and exp 100, newScore is 100, which meets the threshold and takes the
        // level-up path with the score reset to 0.
        val newScore = score + 10
        if (newScore >= stageData.exp) {
            // The score is zeroed before levelUp's coroutine runs, so the callback reports 0
            // rather than the total that was reached.
            score = 0
            levelUp(
                context = context,
                newScore = 0,
                callback = {
                    callback(score)
                }
            )
        } else {
            score = newScore
            GlobalScope.launch {
                saveLevel(
                    context = context,
                    record = LevelSnapshot(
                        "default",
                        level,
                        score,
                    ),
                )
                // The callback runs inside the coroutine after the save returns, on GlobalScope's
                // default dispatcher rather than the caller's thread.
                callback(score)
            }
        }
    }

    /**
     * Callback receives the new level.
     */
    fun levelUp(context: Context, newScore: Int, callback: (Int) -> Unit) {
        GlobalScope.launch {
            val maxLevel = LevelTable.INSTANCE.getMaxIndex()
            // At the highest index the level stays and only the reset score is saved.
            if (level < maxLevel) {
                // load updates level, score and stageData together, so getStepSize and the next
                // success call use the new level's exp.
                load(
                    newLevel = level + 1,
                    newScore = newScore,
                )
            }
            // This saves whatever level now holds: the advanced one if load ran, or the unchanged
            // highest index.
            saveLevel(
                context = context,
                record = LevelSnapshot(
                    "default",
                    level,
                    newScore,
                ),
            )
            // The callback gets the level after any increment.
            callback(level)
        }
    }

    /**
     * Only memory changes here; nothing is saved.
     */
    fun load(newLevel: Int, newScore: Int) {
        level = newLevel
        score = newScore
        stageData = LevelTable.INSTANCE.getLevel(newLevel)
    }

    fun Int.toItemValue(): Float {
        return this.toFloat() + 0.01f
    }

}
