package com.calvania.pelvonex

import android.content.ComponentName
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Point
import android.media.AudioManager
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import app.sound2.SoundPlayer
import app.bitmap.BitmapOptions
import app.iap.InAppPurchase
import app.iap.SkuCatalog
import app.ads2.AdManager
import app.ads2.AdUnit
import app.ads2.AppLog
import app.ads2.BitmapHolder
import com.calvania.pelvonex.common.MoveHistory
import app.confetti.ConfettiPool
import com.calvania.pelvonex.databinding.ActivityMainBinding
import app.sound.Sound
import app.view.GameView
import f.e.b.b.a.c0.b
import f.e.b.b.a.h
import f.e.b.b.a.l
import f.e.b.b.f.a.e0
import f.e.b.b.f.a.gk2
import f.e.b.b.f.a.ja
import f.e.b.b.f.a.pa
import f.e.b.b.f.a.um2
import f.e.b.b.f.a.vm2
import f.e.b.b.f.a.wm2
import f.e.b.b.f.a.xh
import f.e.b.d.a.h.n

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import p.b.c.e

import kotlin.system.exitProcess

class MainActivity : e() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var audio: AudioManager
    private lateinit var container: FrameLayout
    private lateinit var gameView: GameView
    private lateinit var inAppPurchase: InAppPurchase

    /**
     * A message's "what" is matched against MoveHistory.value. A code with no match gives null, is
     * logged as "null" and falls through to the empty else branch.
     */
    private val handler = Handler(Handler.Callback { message ->
        val event = MoveHistory.values().firstOrNull { it.value == message.what }
        AppLog.log("activityHandler.event: ${event?.name}")
        when (event) {
            MoveHistory.Purchase -> {
                // The message's obj must be a String SKU id, or the cast throws. An id that
                // SkuCatalog does not know is silently ignored.
                val skuData = SkuCatalog.findSkuData(message.obj as String)
                if (skuData != null) {
                    inAppPurchase.launchBillingFlow(this, skuData)
                }
            }
            MoveHistory.RestorePurchases -> {
                inAppPurchase.reload()
            }
            MoveHistory.ShowReviewDialog -> {
                f.e.b.c.a.M(
                    packageManager,
                    ComponentName(packageName, "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"),
                    1
                )
                val context = applicationContext ?: this
                val reviewManager = f.e.b.d.a.f.c(f.e.b.d.a.f.g(context))
                val reviewService = reviewManager.a
                f.e.b.d.a.f.g.c.b(4, "requestInAppReview (%s)", arrayOf<Any?>(reviewService.b))
                val taskSource = n<Any>()
                reviewService.a.a(f.e.b.d.a.f.e(reviewService, taskSource, taskSource))
                val request = taskSource.a
                request.b.a(f.e.b.d.a.h.g(f.e.b.d.a.h.e.a, ReviewFlowListener(this, reviewManager)))
                request.c()
            }
            MoveHistory.ShowConfetti -> {
                // ConfettiPool.items is shared, so the removal takes its lock. An empty pool gives
                // null and nothing is shown.
                val confetti = synchronized(ConfettiPool.items) {
                    ConfettiPool.items.removeFirstOrNull()
                }
                if (confetti != null) {
                    val konfettiView: View = binding.viewKonfetti
                    konfettiView.visibility = View.VISIBLE
                    // show and the visibility changes run on Dispatchers.Main whatever thread the
                    // coroutine starts on.
                    GlobalScope.launch {
                        withContext(Dispatchers.Main) {
                            confetti.show(konfettiView)
                        }
                    }
                }
            }
            MoveHistory.HideConfetti -> {
                AppLog.log("hideConfettiAnimation")
                GlobalScope.launch {
                    withContext(Dispatchers.Main) {
                        binding.viewKonfetti.visibility = View.GONE
                    }
                }
            }
            MoveHistory.ShowBannerAd -> {
                // Create an ad request.
                val adRequest = f.e.b.b.a.e(f.e.b.b.a.e.a())

                // Create a new ad view.
                val adView = h(this)
                adView.setAdSize(f.e.b.b.a.f.f)
                adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID")

                adView.a(adRequest)

                // Add the ad view to the activity layout.
                GlobalScope.launch {
                    withContext(Dispatchers.Main) {
                        binding.adContainer.addView(adView)
                    }
                }
            }
            MoveHistory.ShowMoveCountAd -> {
                playRewardedAd(this, AdUnit.MoveCount, AdManager.moveCountAd)
            }
            MoveHistory.ShowGotCoinAd -> {
                playRewardedAd(this, AdUnit.EarnCoin, AdManager.earnCoinAd)
            }
            MoveHistory.ShowChangeAd -> {
                playRewardedAd(this, AdUnit.Change, AdManager.changeAd)
            }
            MoveHistory.ShowSosAd -> {
                playRewardedAd(this, AdUnit.Sos, AdManager.sosAd)
            }
            MoveHistory.ShowResetAd -> {
                showInterstitialAd(this, AdUnit.Reset, AdManager.resetAd)
            }
            MoveHistory.ShowBackAd -> {
                showInterstitialAd(this, AdUnit.Back, AdManager.backAd)
            }
            MoveHistory.ShowTubeAd -> {
                showInterstitialAd(this, AdUnit.Tube, AdManager.tubeAd)
            }
            MoveHistory.ShowShuffleAd -> {
                showInterstitialAd(this, AdUnit.Shuffle, AdManager.shuffleAd)
            }
            MoveHistory.RequestReviewAgain -> {
                val intent = Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_DEFAULT).setData(Uri.parse("market://details?id=$packageName"))
                startActivity(intent)
                finish()
            }
            MoveHistory.RequestExitAgain -> {
                // Exit order: send the task to the back, remove it from recents, then end the
                // process. exitProcess does not return.
                moveTaskToBack(true)
                finishAndRemoveTask()
                exitProcess(0)
            }
            else -> {
            }
        }
        // Returning true marks every message as handled, including unknown codes.
        true
    })

    private fun playRewardedAd(activity: MainActivity, adUnit: AdUnit, rewardedAd: b?) {
        AppLog.log("playRewardedAd.rewardedAd.isLoaded: ${rewardedAd?.a()}")
        // A null ad counts the same as an ad that is not loaded. gameView gets a false result so
        // the game can go on without the reward.
        if (rewardedAd?.a() != true) {
            gameView.onAdResult(false, adUnit)
            Toast.makeText(activity, getString(R.string.alert_ad_not_ready), Toast.LENGTH_SHORT).show()
        } else {
            val adListener = RewardedAdListener(activity, adUnit)
            val rewardedAdImpl = rewardedAd.a
            try {
                // The listener is attached before the show call. A RemoteException from either
                // call is only logged, and gameView gets no result from that path.
                rewardedAdImpl.a.D5(xh(adListener))
                rewardedAdImpl.a.Z(f.e.b.b.d.b(activity))
            } catch (e: RemoteException) {
                f.e.b.b.c.k.Y2("#007 Could not call remote method.", e)
            }
        }
    }

    private fun showInterstitialAd(activity: MainActivity, adUnit: AdUnit, ad: l?) {
        if (ad?.a() == true) {
            ad.c(InterstitialAdListener(activity, adUnit))
            ad.f()
        } else {
            AppLog.log("showInterstitialAd.null: ${ad == null}, loaded: ${ad?.a()}")

            gameView.onAdResult(false, adUnit)
            // The reload goes to the AdManager slot for this unit. Units without an interstitial
            // slot return with no reload.
            val adSource: l? = when (adUnit) {
                AdUnit.Reset -> AdManager.resetAd
                AdUnit.Back -> AdManager.backAd
                AdUnit.Tube -> AdManager.tubeAd
                AdUnit.Shuffle -> AdManager.shuffleAd
                else -> return
            }
            if (null != adSource) {
                adSource.b(f.e.b.b.a.e(f.e.b.b.a.e.a()))
            }
        }
    }

    /**
     * The game gets the first chance to consume Back. Only an unconsumed press reaches the default
     * handling, which finishes the activity.
     */
    override fun onBackPressed() {
        if (!gameView.game.handleBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.log("MainActivity.onCreate()")
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)

        // Set the content view to the binding root
        setContentView(binding.root)

        // Device locale info
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales.get(0)
        } else {
            resources.configuration.locale
        }
        if (null != locale) {
            // Every language but Korean maps to "en"; for example "ja" gives "en" and "ko" stays
            // "ko".
            val language = if (locale.language != "ko") "en" else locale.language
            AppLog.language = language
            AppLog.log("primaryLocale: ${locale.displayName}, language: ${AppLog.language}")
        }

        audio = getSystemService(AUDIO_SERVICE) as AudioManager
        // soundPool is shared and only built when absent. onDestroy releases it and sets it to
        // null, so a recreated activity builds a new pool. At most 8 streams play at once.
        if (null == SoundPlayer.soundPool) {
            SoundPlayer.soundPool = SoundPool.Builder()
                .setMaxStreams(8)
                .build()
        }

        // Load sound resources
        Sound.entries.forEach {
            val key = it.name
            // Sound ids are keyed by the enum name. A null pool skips storing the id.
            val soundId = SoundPlayer.soundPool?.load(this, it.resId, 1)
            if (null != soundId) {
                SoundPlayer.soundIds.put(key, soundId)
            }
        }

        // Decode a resource into a Bitmap
        BitmapHolder.coin = BitmapFactory.decodeResource(this.resources, R.drawable.ic_coin, BitmapOptions.optionsARGB8888)

        container = findViewById(R.id.surface_view)
        gameView = GameView(this, handler)

        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        gameView.setScale(size)

        container.addView(gameView)
        // The loading overlay swallows all touches
        binding.viewLoading.setOnTouchListener { _, _ -> true }
        binding.viewLoading.visibility = View.GONE

        // Initialize the Google Mobile Ads SDK.
        val adsSettingManager = vm2.c()
        // This block runs only while flags d and e are both false, and it sets d before any other
        // step, so a later onCreate skips it even when a RemoteException stopped it partway.
        synchronized(adsSettingManager.b) {
            if (!adsSettingManager.d && !adsSettingManager.e) {
                adsSettingManager.d = true
                try {
                    if (ja.b == null) {
                        ja.b = ja()
                    }
                    ja.b.a(this, null)
                    adsSettingManager.b(this)
                    adsSettingManager.c.c4(pa())
                    adsSettingManager.c.G0()
                    adsSettingManager.c.t7(null, f.e.b.b.d.b(um2(adsSettingManager, this)))
                    e0.a(this)
                    if (!gk2.j.f.a(e0.M2) && !adsSettingManager.a().endsWith("0")) {
                        f.e.b.b.c.k.e3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                        adsSettingManager.h = wm2(adsSettingManager)
                    }
                } catch (e: RemoteException) {
                    f.e.b.b.c.k.P2("MobileAdsSettingManager initialization failed", e)
                }
            }
        }

        // All eight slots are cleared, but only the four interstitial ones are rebuilt below. The
        // rewarded slots stay null here, and playRewardedAd treats null as an ad that is not
        // ready.
        AdManager.moveCountAd = null
        AdManager.earnCoinAd = null
        AdManager.changeAd = null
        AdManager.sosAd = null
        AdManager.resetAd = null
        AdManager.backAd = null
        AdManager.tubeAd = null
        AdManager.shuffleAd = null

        // Only the ad unit id is set here. showInterstitialAd requests a load each time it finds
        // its ad not loaded, so that a later attempt can succeed.
        AdManager.resetAd = l(this)
        AdManager.resetAd!!.d("YOUR_RESET_AD_UNIT_ID")
        AdManager.backAd = l(this)
        AdManager.backAd!!.d("YOUR_BACK_AD_UNIT_ID")
        AdManager.tubeAd = l(this)
        AdManager.tubeAd!!.d("YOUR_TUBE_AD_UNIT_ID")
        AdManager.shuffleAd = l(this)
        AdManager.shuffleAd!!.d("YOUR_SHUFFLE_AD_UNIT_ID")

        // Initialize the InAppPurchase object
        val instance = InAppPurchase.instance
        // Double-checked creation under the companion lock keeps one InAppPurchase per process.
        this.inAppPurchase = instance ?: synchronized(InAppPurchase) {
            InAppPurchase.instance ?: InAppPurchase(this, handler).also { InAppPurchase.instance = it }
        }
        // Paired with endDataSourceConnections in onDestroy.
        inAppPurchase.startDataSourceConnections()
    }

    /**
     * Both volume keys adjust the music stream with the system volume UI and are consumed. Every
     * other key gets the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
            return true
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        AppLog.log("MainActivity.onDestroy()")
        inAppPurchase.endDataSourceConnections()
        gameView.game.stop()
        gameView.game.destroy()
        // A streamId of 0 or less means no stream was started, so there is nothing to stop.
        if (SoundPlayer.streamId > 0) {
            SoundPlayer.soundPool?.stop(SoundPlayer.streamId)
        }
        // The ids are cleared before release because they do not carry over to a new pool.
        SoundPlayer.soundIds.clear()
        SoundPlayer.soundPool?.release()
        SoundPlayer.soundPool = null
        // The check keeps recycle to once for this bitmap.
        if (!BitmapHolder.coin.isRecycled) {
            BitmapHolder.coin.recycle()
        }
        super.onDestroy()
    }

    override fun onResume() {
        AppLog.log("MainActivity.onResume()")
        super.onResume()
        gameView.game
    }

    override fun onStart() {
        AppLog.log("MainActivity.onStart()")
        super.onStart()
    }

    override fun onStop() {
        AppLog.log("MainActivity.onStop()")
        gameView.game
        super.onStop()
    }
}
