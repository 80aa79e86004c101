/*
 * Hosts the game surface and carries out the requests that reach it through a single Handler:
 * purchases, review prompts, confetti, banner, rewarded and interstitial ads, the store page and
 * exit. onCreate builds the view binding, fills the shared SoundPlayer pool, decodes the shared
 * coin bitmap, creates GameView with the handler, and prepares the AdManager interstitials and the
 * shared InAppPurchase instance, which also receives the handler. A message's what code picks the
 * branch; ad branches call gameView.handleAdReward(false, unit) whenever the ad is not loaded.
 * onDestroy tears down the same shared state, so it relies on onCreate having run first.
 */
package com.calvania.pelvonex

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Point
import android.media.AudioManager
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import app.sound2.SoundPlayer
import app.bitmap.BitmapOptions
import app.iap.InAppPurchase
import app.iap.SkuCatalog
import app.ads.HideConfettiCoroutine
import app.ads.InterstitialAdListener
import app.ads.ReviewFlowListener
import app.ads.RewardedAdListener
import app.ads.ShowBannerCoroutine
import app.ads.ShowConfettiCoroutine
import app.ads.TouchBlocker
import app.ads2.AdManager
import app.ads2.AdUnit
import app.ads2.AppLog
import app.ads2.BitmapHolder
import app.ads2.AppEvent
import app.confetti.ConfettiPool
import com.calvania.pelvonex.databinding.ActivityMainBinding
import app.sound.Sound
import app.view.GameView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.play.core.review.ReviewManagerFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref
import kotlin.system.exitProcess

class MainActivity : Activity() {

    /**
     * Set in onCreate; the confetti branch reads viewKonfetti from it, so any message handled
     * before onCreate would throw on this lateinit.
     */
    internal lateinit var binding: ActivityMainBinding
    /**
     * Used only by onKeyDown to move the music stream volume.
     */
    private lateinit var audio: AudioManager
    private lateinit var container: FrameLayout
    /**
     * Created in onCreate with the handler; the ad helpers report results through handleAdReward,
     * and the lifecycle methods reach the game through root.
     */
    lateinit var gameView: GameView
    /**
     * Points at the single InAppPurchase instance shared by all activity instances, not one owned
     * by this activity.
     */
    private lateinit var inAppPurchase: InAppPurchase

    /**
     * A message's "what" is matched against AppEvent.code. A code with no match gives null, is
     * logged as "null" and falls through to the empty else branch.
     */
    private val handler = Handler(Handler.Callback { message ->
        val event = AppEvent.values().firstOrNull { it.code == message.what }
        AppLog.log("activityHandler.event: ${event?.name}")
        when (event) {
            AppEvent.Purchase -> {
                // message.obj must be a String SKU here; any other type throws ClassCastException,
                // and an unknown SKU is ignored.
                val skuData = SkuCatalog.findSku(message.obj as String)
                if (skuData != null) {
                    inAppPurchase.launchBillingFlow(this, skuData)
                }
            }
            AppEvent.PurchasesAsync -> {
                inAppPurchase.reload()
            }
            AppEvent.RequestReview -> {
                // Falls back to the activity itself if applicationContext is null.
                val context = applicationContext ?: this
                val reviewManager = ReviewManagerFactory.create(context)
                val request = reviewManager.requestReviewFlow()
                // The review request completes asynchronously; ReviewFlowListener gets both the
                // activity and the manager to act on the result.
                request.addOnCompleteListener(ReviewFlowListener(this, reviewManager))
            }
            AppEvent.ShowConfettiAnimation -> {
                // ConfettiPool.pool is shared, so the removal takes its lock. An empty pool gives
                // null and nothing is shown.
                val confetti = synchronized(ConfettiPool.pool) {
                    ConfettiPool.pool.removeFirstOrNull()
                }
                if (confetti != null) {
                    val konfettiView = binding.viewKonfetti
                    // The view is made visible at once, before the coroutine that animates it
                    // starts.
                    konfettiView.visibility = View.VISIBLE
                    // GlobalScope is not tied to this activity, and the work is switched to
                    // Dispatchers.Main because it is handed a view.
                    GlobalScope.launch {
                        withContext(Dispatchers.Main) {
                            ShowConfettiCoroutine(confetti, konfettiView)(this)
                        }
                    }
                }
            }
            AppEvent.HideConfettiAnimation -> {
                AppLog.log("hideConfettiAnimation")
                // Stops the particle systems, clears them and hides the view, on Dispatchers.Main.
                GlobalScope.launch {
                    HideConfettiCoroutine(this@MainActivity)(this)
                }
            }
            AppEvent.AddBanner -> {
                // Create an ad request.
                val adRequest = AdRequest.Builder().build()

                // Create a new ad view.
                val adView = AdView(this)
                // Size and unit id are set before loadAd, as the AdMob SDK requires.
                adView.setAdSize(AdSize.BANNER)
                adView.setAdUnitId(AdUnit.Banner.adUnitId)

                adView.loadAd(adRequest)

                // Add the ad view to the activity layout.
                GlobalScope.launch {
                    ShowBannerCoroutine(this@MainActivity, adView)(this)
                }
            }
            AppEvent.AdMoveCount -> {
                // onCreate resets these four rewarded slots to null, and nothing in this class
                // assigns them again.
                playRewardedAd(this, AdUnit.MoveCount, AdManager.moveCountAd)
            }
            AppEvent.AdEarnCoin -> {
                playRewardedAd(this, AdUnit.EarnCoin, AdManager.earnCoinAd)
            }
            AppEvent.AdChange -> {
                playRewardedAd(this, AdUnit.Change, AdManager.changeAd)
            }
            AppEvent.AdSos -> {
                playRewardedAd(this, AdUnit.Sos, AdManager.sosAd)
            }
            AppEvent.AdReset -> {
                // These four branches use the interstitials that onCreate creates.
                showInterstitialAd(this, AdUnit.Reset, AdManager.resetAd)
            }
            AppEvent.AdBack -> {
                showInterstitialAd(this, AdUnit.Back, AdManager.backAd)
            }
            AppEvent.AdTube -> {
                showInterstitialAd(this, AdUnit.Tube, AdManager.tubeAd)
            }
            AppEvent.AdShuffle -> {
                showInterstitialAd(this, AdUnit.Shuffle, AdManager.shuffleAd)
            }
            AppEvent.AppUpdate -> {
                // The market: URI is built from this app's own package name.
                val intent = Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_DEFAULT).setData(Uri.parse("market://details?id=$packageName"))
                // With no app to open the store link, the app still closes.
                try {
                    startActivity(intent)
                } catch (ignored: ActivityNotFoundException) {
                }
                finish()
            }
            AppEvent.Finish -> {
                // Sends the task to the back and removes it, then exitProcess(0) ends the process
                // at once, so messages still queued are never handled.
                moveTaskToBack(true)
                finishAndRemoveTask()
                exitProcess(0)
            }
            else -> {
            }
        }
        // Returning true marks every message as handled, so the Handler's own handleMessage is
        // never called.
        true
    })

    /**
     * A null ad gives rewardedAd?.isLoaded == null, which is not true, so it takes the not-ready
     * path just like an unloaded ad. Each show gets a fresh BooleanRef, so no flag carries over
     * between shows.
     */
    private fun playRewardedAd(activity: MainActivity, adUnit: AdUnit, rewardedAd: RewardedAd?) {
        AppLog.log("playRewardedAd.rewardedAd.isLoaded: ${rewardedAd?.isLoaded}")
        if (rewardedAd?.isLoaded != true) {
            gameView.handleAdReward(false, adUnit)
            Toast.makeText(activity, getString(R.string.alert_ad_not_ready), Toast.LENGTH_SHORT).show()
        } else {
            // The listener reports opened, the earned reward and closed.
            rewardedAd.show(activity, RewardedAdListener(activity, Ref.BooleanRef(), adUnit))
        }
    }

    /**
     * A loaded ad is shown. Otherwise the game is told there is no reward and a new load starts,
     * so a later call may find the ad ready.
     */
    private fun showInterstitialAd(activity: MainActivity, adUnit: AdUnit, ad: InterstitialAd?) {
        if (ad?.isLoaded == true) {
            // The listener is attached again before every show, tied to the unit that asked for
            // it.
            ad.setAdListener(InterstitialAdListener(activity, adUnit))
            ad.show()
        } else {
            AppLog.log("showInterstitialAd.null: ${ad == null}, loaded: ${ad?.isLoaded}")

            gameView.handleAdReward(false, adUnit)
            // The reload source is looked up again in AdManager by unit. For example, Tube reloads
            // AdManager.tubeAd, while a rewarded unit such as MoveCount hits else and returns
            // without a reload.
            val adSource: InterstitialAd? = when (adUnit) {
                AdUnit.Reset -> AdManager.resetAd
                AdUnit.Back -> AdManager.backAd
                AdUnit.Tube -> AdManager.tubeAd
                AdUnit.Shuffle -> AdManager.shuffleAd
                else -> return
            }
            if (null != adSource) {
                adSource.loadAd(AdRequest.Builder().build())
            }
        }
    }

    override fun onBackPressed() {
        // Back is swallowed once the game root reports it is finished.
        if (!gameView.root.isFinished()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.log("MainActivity.onCreate()")
        super.onCreate(savedInstanceState)

        // Inflated before setContentView, since the content view is this binding's root.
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
            // Any language other than Korean maps to "en": "fr" becomes "en", "ko" stays "ko".
            // Nothing is set when no locale is found.
            AppLog.language = if (locale.language != "ko") "en" else locale.language
            AppLog.log("primaryLocale: ${locale.displayName}, language: ${AppLog.language}")
        }

        audio = getSystemService(AUDIO_SERVICE) as AudioManager
        // The pool is built only when absent, so it survives between activity instances until
        // onDestroy nulls it; at most 8 streams play at once.
        if (null == SoundPlayer.soundPool) {
            SoundPlayer.soundPool = SoundPool.Builder()
                .setMaxStreams(8)
                .build()
        }

        // Load sound resources
        Sound.entries.forEach {
            val key = it.name
            // SoundPool.load returns an id at once while decoding goes on in the background. Ids
            // are keyed by the Sound enum name, and a null pool skips storing.
            val soundId = SoundPlayer.soundPool?.load(this, it.resId, 1)
            if (null != soundId) {
                SoundPlayer.soundIds.put(key, soundId)
            }
        }

        // Decode a resource into a Bitmap
        BitmapHolder.coin = BitmapFactory.decodeResource(this.resources, R.drawable.ic_coin, BitmapOptions.argbOptions)

        // The !! throws if the layout has no surface_view frame.
        container = findViewById<FrameLayout>(R.id.surface_view)!!
        gameView = GameView(this, handler)

        // Gives the full display size in pixels to setScale before the view is added to the
        // container.
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        gameView.setScale(size)

        container.addView(gameView)
        // The loading overlay swallows all touches
        binding.viewLoading.setOnTouchListener(TouchBlocker.instance)
        // The overlay starts hidden but keeps its touch blocker for whenever it is shown again.
        binding.viewLoading.visibility = View.GONE

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this)

        // All eight slots are cleared, then the four interstitials are rebuilt for this activity,
        // so ad objects from an earlier activity are dropped.
        AdManager.moveCountAd = null
        AdManager.earnCoinAd = null
        AdManager.changeAd = null
        AdManager.sosAd = null
        AdManager.resetAd = null
        AdManager.backAd = null
        AdManager.tubeAd = null
        AdManager.shuffleAd = null

        AdManager.resetAd = InterstitialAd(this)
        AdManager.resetAd!!.setAdUnitId(AdUnit.Reset.adUnitId)
        AdManager.backAd = InterstitialAd(this)
        AdManager.backAd!!.setAdUnitId(AdUnit.Back.adUnitId)
        AdManager.tubeAd = InterstitialAd(this)
        AdManager.tubeAd!!.setAdUnitId(AdUnit.Tube.adUnitId)
        AdManager.shuffleAd = InterstitialAd(this)
        AdManager.shuffleAd!!.setAdUnitId(AdUnit.Shuffle.adUnitId)

        // Initialize the InAppPurchase object
        val instance = InAppPurchase.instance
        // A quick unlocked read, then a second check under the lock, so only one instance is ever
        // created. Later onCreate calls reuse it with whatever activity and handler it was built
        // with.
        this.inAppPurchase = instance ?: synchronized(InAppPurchase) {
            InAppPurchase.instance ?: InAppPurchase(this, handler).also { InAppPurchase.instance = it }
        }
        // Connections open in every onCreate and are closed in onDestroy.
        inAppPurchase.startDataSourceConnections()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Both volume keys are consumed and move the music stream with the system volume UI shown;
        // every other key goes to the default handling.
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
        // Billing closes first, then the game root is paused before it is destroyed.
        inAppPurchase.endDataSourceConnections()
        gameView.root.pause()
        gameView.root.destroy()
        // Only a recorded stream id above 0 is stopped, since SoundPool.play returns 0 when it
        // fails.
        if (SoundPlayer.streamId > 0) {
            SoundPlayer.soundPool?.stop(SoundPlayer.streamId)
        }
        SoundPlayer.soundIds.clear()
        // Releasing and then nulling the pool lets the next onCreate build a fresh one at its null
        // check.
        SoundPlayer.soundPool?.release()
        SoundPlayer.soundPool = null
        // The shared coin bitmap is recycled only once; the next onCreate decodes a new one.
        if (!BitmapHolder.coin.isRecycled) {
            BitmapHolder.coin.recycle()
        }
        super.onDestroy()
    }

    override fun onResume() {
        AppLog.log("MainActivity.onResume()")
        super.onResume()
        gameView.root
    }

    override fun onStart() {
        AppLog.log("MainActivity.onStart()")
        super.onStart()
    }

    override fun onStop() {
        AppLog.log("MainActivity.onStop()")
        gameView.root
        super.onStop()
    }
}
