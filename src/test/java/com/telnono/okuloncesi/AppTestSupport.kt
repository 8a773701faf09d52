package com.telnono.okuloncesi

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import backend.BackendStandIn
import com.telnono.okuloncesi.yardimci_siniflar.App
import com.velvilin.iap.purchase_sdk.freshSdk
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/**
 * The app as the tests run it: the SDK's singletons and backend fresh, and sounds that last a second. The music
 * switch starts off: the host's media player would loop the background music without end as it shows a screen.
 */
class TestApp : App() {
    override fun onCreate() {
        backend?.stop()
        backend = freshSdk()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        getSharedPreferences("xmlFile", MODE_PRIVATE).edit().putBoolean("switch", false).commit()
        // animation frames come as time passes, rather than all at once whenever the main looper idles
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        super.onCreate()
    }

    companion object {
        var backend: BackendStandIn? = null
    }
}

/** Lets the main looper's clock run on, as time passes on a device. */
fun passTime(millis: Long) {
    val looper = shadowOf(Looper.getMainLooper())
    var left = millis
    while (left > 0) {
        looper.idleFor(Duration.ofMillis(minOf(left, 50)))
        left -= 50
    }
}

/** Waits, running the main looper, until the condition holds (work on other threads included). */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
}

/** The intent of the next screen the activity started. */
fun Activity.nextScreen(): Intent = checkNotNull(shadowOf(this).nextStartedActivity) { "no screen started" }

/**
 * Starts a screen up to resumed. Making it visible would have the host run the main looper ahead through every
 * delayed task, so the slideshow would be over before the test looks at it.
 */
fun <T : Activity> start(screen: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(screen, intent).create().start().postCreate(null).resume().postResume().get()

/** Lays the window out at a phone's size, so lists bind their rows and views get their size. */
fun Activity.layOut(): Activity {
    val root = window.decorView
    root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 480, 800)
    return this
}
