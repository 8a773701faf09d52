/*
 * Checks the app's start and home screens with the purchase SDK and a test store: the splash hands
 * over to the home screen and queries products, a paid remove-ads purchase hides the ads and their
 * drawer item, and the banner follows the isAdsRemoved preference. It also drives the home tiles,
 * the drawer's version text, music switch and back handling, the passing of store results to the
 * SDK, and a language change that ends the process. The prefs read here are the xmlFile the test
 * app writes at start.
 */
package com.telnono.okuloncesi

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.android.billingclient.api.GooglePlayTestStore
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.telnono.okuloncesi.kategori_2_bul_bakalim.BulBakalim
import com.telnono.okuloncesiogretmeni.R
import com.velvilin.iap.purchase_sdk.PurchaseClient
import navigation.ActivityNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("xmlFile", Context.MODE_PRIVATE)

    /**
     * Puts the test store back to unpaid, so a paid state set by one test does not reach the next.
     */
    @After
    fun reset() {
        GooglePlayTestStore.reset(false)
    }

    @Test
    fun theSplashSetsTheSdkUpQueriesPurchasesAndProductsAndOpensTheHomeScreen() {
        // The key is in the SDK's store before the splash starts, so it is set up when the app is
        // created.
        assertEquals("okuloncesi-app-key", PurchaseClient.getInstance().sharedPreference.getString("com.velvilin.iap.purchase_sdk.apiKey"))
        val splash = start(GirisAnimasyonu::class.java)
        // Four seconds of looper time take the splash on to the home screen.
        passTime(4_000)
        assertEquals(Anasayfa::class.java.name, splash.nextScreen().component!!.className)
        assertTrue(splash.isFinishing)
        // the product query leaves the products cached; nothing is owned, so the ads stay
        waitFor { com.velvilin.iap.purchase_sdk.util.ProductQueryCache.getPreferenceStore(app).getLong("KEY_QUERY_PRODUCT_TIME") != 0L }
        assertFalse(prefs.getBoolean("isAdsRemoved", false))
    }

    private fun buyRemoveAds(home: Anasayfa) {
        // Selects the drawer item straight from the menu, with the drawer closed.
        home.onNavigationItemSelected(home.navigationView.menu.findItem(R.id.reklamlari_kaldir))
    }

    @Test
    fun anOwnedRemoveAdsProductRemovesTheAdsAndTheDrawerItem() {
        val home = start(Anasayfa::class.java)
        // unpaid, the purchase ends without payment and the item stays
        buyRemoveAds(home)
        // waitFor lets the store's reply arrive before the item is checked.
        waitFor { ShadowToast.getLatestToast() != null }
        assertTrue(home.navigationView.menu.findItem(R.id.reklamlari_kaldir).isVisible)

        GooglePlayTestStore.reset(true)
        buyRemoveAds(home)
        waitFor { prefs.getBoolean("isAdsRemoved", false) }
        assertFalse(home.navigationView.menu.findItem(R.id.reklamlari_kaldir).isVisible)

        // the splash of the next start finds the purchase and keeps the ads removed
        prefs.edit().clear().commit()
        // With the prefs and the SDK's Current purchase time both reset, the splash's own check is
        // the only way isAdsRemoved comes back.
        com.velvilin.iap.purchase_sdk.util.PurchaseTimeCache.getInstance(app).resetTime(com.velvilin.iap.purchase_sdk.util.CachePurchaseType.Current)
        start(GirisAnimasyonu::class.java)
        waitFor { prefs.getBoolean("isAdsRemoved", false) }
    }

    @Test
    fun theBannerShowsUnlessTheAdsAreRemoved() {
        ActivityNavigator.categoryType = 0
        val banner = start(Icindekiler::class.java).findViewById<LinearLayout>(R.id.fr_reklam)
        // With the ads not removed the banner holds an AdView that is showing; once isAdsRemoved
        // is true, a new screen adds nothing to fr_reklam.
        assertTrue((banner.getChildAt(0) as AdView).isShowing)
        prefs.edit().putBoolean("isAdsRemoved", true).commit()
        assertEquals(0, start(Icindekiler::class.java).findViewById<LinearLayout>(R.id.fr_reklam).childCount)
    }

    @Test
    fun theTilesOpenTheirScreensAndTheDrawerShowsTheVersionAndTheMusicSwitch() {
        val home = start(Anasayfa::class.java)
        val header = home.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<TextView>(R.id.txtNavBaslik)
        assertTrue(header.text.startsWith("Sürüm: 1.3.38"))
        home.findViewById<LinearLayout>(R.id.layout1).performClick()
        // nextScreen takes each started intent in turn, so every tile's intent is read right after
        // its click; layout1 sets categoryType 0 and layout3 sets 2.
        assertEquals(0 to Icindekiler::class.java.name, ActivityNavigator.categoryType to home.nextScreen().component!!.className)
        home.findViewById<LinearLayout>(R.id.layout3).performClick()
        assertEquals(2 to Icindekiler::class.java.name, ActivityNavigator.categoryType to home.nextScreen().component!!.className)
        home.findViewById<LinearLayout>(R.id.layout2).performClick()
        assertEquals(BulBakalim::class.java.name, home.nextScreen().component!!.className)

        // The switch sits in the action view of the toogleBTN menu item; it starts off because the
        // test app writes false at start.
        val switch = home.navigationView.menu.findItem(R.id.toogleBTN).actionView!!.findViewById<SwitchMaterial>(R.id.switch1)
        assertFalse(switch.isChecked)
        switch.isChecked = true
        assertTrue(prefs.getBoolean("switch", false))
        // the screens obey it: the matching game starts its music
        val game = org.robolectric.Robolectric.buildActivity(com.telnono.okuloncesi.kategori_3_eglence_zamani.EslestirmeOyunu::class.java).create().start().get()
        assertTrue(game.mediaPlayer.isLooping && game.mediaPlayer.isPlaying)
    }

    @Test
    fun backClosesTheOpenDrawerFirstAndResultsOfTheStoreScreenReachTheSdk() {
        val home = start(Anasayfa::class.java)
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START, false)
        // The first back only closes the open drawer; the second finishes the screen and starts an
        // intent whose single category is CATEGORY_HOME.
        home.onBackPressed()
        // the host draws no frames, so the closing slide is stepped here
        repeat(50) { passTime(20); drawer.computeScroll() }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
        assertEquals(Intent.CATEGORY_HOME, home.nextScreen().categories.single())

        var seen: Intent? = null
        PurchaseClient.getInstance().resultListener = object : com.velvilin.iap.purchase_sdk.callback.PurchaseActivityResultListener {
            override fun onActivityResult(intent: Intent) { seen = intent }
            override fun onErrorResult(error: Exception) {}
        }
        val result = Intent("store-result")
        home.onActivityResult(1, 0, Intent("other"))
        // Only request code 9843 reaches the SDK's result listener, and with the very same intent
        // object; request code 1 leaves it untouched.
        home.onActivityResult(9843, 0, result)
        assertTrue(seen === result)
    }

    @Test
    fun aLanguageButtonStoresTheChoiceAndRestartsInThatLanguage() {
        val home = start(Anasayfa::class.java)
        assertEquals("Ana Sayfa", home.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        // the app ends its process to restart in the new language; the host keeps running
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
            override fun checkPermission(perm: Permission) {}
        })
        try {
            home.findViewById<ImageView>(R.id.btn_almanca).performClick()
        } catch (exit: SecurityException) {
        } finally {
            // Removed in finally, so the rest of the run has no security manager.
            System.setSecurityManager(null)
        }
        // The choice is stored as "de" under language_key in the default preferences.
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(app).getString("language_key", null))
        val restart = home.nextScreen()
        assertNotNull(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Started with the restart intent, the home screen shows German texts in its toolbar and
        // tiles.
        val restarted = start(Anasayfa::class.java, restart)
        assertEquals("Startseite", restarted.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        assertEquals(listOf("Ich lerne", "Ich finde", "Spiele"), listOf(R.id.layout1, R.id.layout2, R.id.layout3).map {
            (restarted.findViewById<LinearLayout>(it).getChildAt(1) as TextView).text.toString()
        })
    }
}
