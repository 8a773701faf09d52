/*
 * Checks the Room database the SDK keeps locally. The factory returns one shared instance, each
 * DAO stores, updates and clears its rows, and entities convert to and from the SDK's PurchaseInfo
 * and Product models. DAO calls run on a background executor because Room refuses the test thread,
 * and results are either asserted there or returned to the test thread. After each test the
 * database is closed and the singleton reference cleared.
 */
package com.velvilin.iap.purchase_sdk.data.local

import android.app.Application
import com.velvilin.iap.purchase_sdk.data.local.entity.ProductEntity
import com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseEntity
import com.velvilin.iap.purchase_sdk.data.local.entity.SubscriptionEntity
import com.velvilin.iap.purchase_sdk.data.local.entity.UserEntity
import com.velvilin.iap.purchase_sdk.data.remote.response.SubscriptionPriceChange
import com.velvilin.iap.purchase_sdk.model.PriceInfo
import com.velvilin.iap.purchase_sdk.model.ProductLocale
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDatabaseTest {
    /**
     * Opened once per test instance; every DAO call below goes through it.
     */
    private val db = LocalDatabase.factory.getDatabase(RuntimeEnvironment.getApplication())

    // Room refuses queries on the main thread, which is the test's thread here.
    private fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @After
    fun close() {
        db.close()
        LocalDatabase.setInstance(null)
    }

    /**
     * Shared by the purchase builder and the converter test, so the same price change is stored
     * inside the entities and passes through the converters.
     */
    private val priceChange = SubscriptionPriceChange(1700000000000, listOf(PriceInfo("TR", "TRY", "12.99")), "new price", false, true, true)

    /**
     * Builds a purchase whose order and linked fields come from the token, so t1 gives order-t1
     * and linked-t1, with the shared price change attached.
     */
    private fun purchase(token: String) = PurchaseInfo(
        token, "user-1", "app-1", "remove_ads", "order-$token", "1700000000000", 1, false, null, "Google", false, 0,
        "1", ProductType.NONCONSUMABLE, "TR", "TRY", "9.99", null, null, true, null, null, null, 30, null,
        priceChange, null, "linked-$token")

    @Test
    fun factoryGivesOneDatabaseWhoseTablesRoundTripThroughTheirDaos() {
        // A second factory call returns the identical object.
        assertTrue(db === LocalDatabase.factory.getDatabase(RuntimeEnvironment.getApplication()))
        background {
            // purchases_temp: written from PurchaseInfo, read back whole, removed by updateAll
            val temp = PurchaseEntity.Companion2.fromPurchaseInfos(listOf(purchase("t1"), purchase("t2")))
            db.purchaseDao().insertAll(temp)
            val readTemp = db.purchaseDao().getAll()
            // Both rows read back in insertion order and match their source purchases by toString.
            assertEquals(listOf(purchase("t1"), purchase("t2")).map { it.toString() }, readTemp.map { it.toPurchaseInfo().toString() })
            // take(1) is the t1 row, so afterwards only t2 remains.
            db.purchaseDao().updateAll(readTemp.take(1))
            assertEquals(listOf("t2"), db.purchaseDao().getAll().map { it.purchaseToken })

            // purchases
            val base = temp[0]
            // The t1 entity built for the temp table goes into the history DAO's table as well, so
            // one entity type serves both.
            db.purchaseHistoryDao().insert(base)
            assertEquals(purchase("t1").toString(), db.purchaseHistoryDao().getAll().single().toPurchaseInfo().toString())
            // updateAll changes rows in place, here as in the tables below
            db.purchaseHistoryDao().updateAll(PurchaseEntity.Companion2.fromPurchaseInfos(listOf(purchase("t1").copy(orderId = "order-2"))))
            // The row with token t1 now has order-2, and it is still the only row.
            assertEquals("order-2", db.purchaseHistoryDao().getAll().single().orderId)
            db.purchaseHistoryDao().deleteAll()
            assertTrue(db.purchaseHistoryDao().getAll().isEmpty())

            // purchase_history
            val p = purchase("h1")
            // Builds the h1 subscription row and varies only renewTime, so the update below shows.
            fun subscription(renewTime: Int) = SubscriptionEntity(p.purchaseToken, p.userId, "app-1", p.productId, p.orderId, p.purchaseTime, 1, true, null, "Huawei", true, 1, "2", null, null, null, "1800000000000", "order-0", null, null, "4.99", null, renewTime, 8, null, "group", null)
            db.orderDao().insert(subscription(7))
            val history = db.orderDao().getAll().single()
            // The booleans, consumed count 1, renewTime 7, discountRenewTime 8 and a null trial
            // flag all survive storage.
            assertEquals(listOf(true, true, 1, 7, 8, null), listOf(history.autoRenew, history.sandbox, history.consumed, history.renewTime, history.discountRenewTime, history.inTrialPeriod))
            // The stored row converts to a SUBSCRIPTION purchase.
            assertEquals(ProductType.SUBSCRIPTION, history.toPurchaseInfo().productType)
            db.orderDao().updateAll(listOf(subscription(9)))
            // Same token updated in place: renewTime is now 9.
            assertEquals(9, db.orderDao().getAll().single().renewTime)
            db.orderDao().deleteAll()
            assertTrue(db.orderDao().getAll().isEmpty())

            // user: one row, id 1, replaced on a second save
            db.userDao().insert(UserEntity(1, "anonymous-1"))
            db.userDao().insert(UserEntity(1, "user-2"))
            // Inserting id 1 again replaces the row, so getLatest sees user-2.
            assertEquals("user-2", db.userDao().getLatest().userId)
            db.userDao().updateAll(listOf(UserEntity(1, "user-3")))
            assertEquals("user-3", db.userDao().getLatest().userId)
            db.userDao().clearAll()
            // After clearAll, getLatest returns null rather than throwing.
            assertNull(db.userDao().getLatest())
        }
    }

    @Test
    fun productsRoundTripAndConvertBackToProducts() {
        // Builds the remove_ads product with purchaseType "1" and one tr locale, varying only the
        // price so the update shows.
        fun product(price: String) = ProductEntity("remove_ads", "app-1", "tr", listOf(ProductLocale("tr", "Reklamsız", "Reklamları kaldırır")),
            "1", "A", PriceInfo("TR", "TRY", "9.99"), PriceInfo("TR", "TRY", "9.99"), price, listOf("no_ads"), null, null, null,
            null, null, null, null, null, null, null, "S", "N")
        val entity = product("9.99")
        // Rows are read on the background thread and returned as a Triple to be asserted on the
        // test thread.
        val read = background {
            db.productDao().insertAll(listOf(entity))
            val all = db.productDao().getAll()
            val byId = db.productDao().findById("remove_ads")
            db.productDao().updateAll(listOf(product("4.99")))
            // The updated row equals a fresh entity priced 4.99.
            assertEquals(product("4.99"), db.productDao().findById("remove_ads"))
            db.productDao().clear()
            Triple(all, byId, db.productDao().getAll())
        }
        assertEquals(listOf(entity), read.first)
        assertEquals(entity, read.second)
        assertTrue(read.third.isEmpty())
        val product = read.first.single().toProduct()
        // purchaseType "1" converts to ProductType.NONCONSUMABLE.
        assertEquals(ProductType.NONCONSUMABLE, product.productType)
        // The default locale is the only one stored, named Reklamsız.
        assertEquals("Reklamsız", product.getDefaultProductLocale()!!.productName)
        // Rebuilding an entity from every product field and comparing the text shows that
        // toProduct keeps each field.
        assertEquals(entity.toString(), with(product) {
            ProductEntity(productId, uspAppId, defaultLanguage, productLocales, purchaseType, status, defaultPrice, originalPrice,
                price, entitlements, subsPeriod, subGroupId, promotionId, trialPeriod, introductoryPeriod, disDefaultPrice, disPrice,
                promotionalPrice, gracePeriod, huaweiPromotionPriority, googleSyncStatus, huaweiSyncStatus)
        }.toString())
    }

    @Test
    fun convertersRoundTripAPriceChangeAndReadMissingListsAsEmpty() {
        // Serializing and then deserializing the price change yields an equal object.
        assertEquals(priceChange, Converters.toSubscriptionPriceChange(Converters.fromSubscriptionPriceChange(priceChange)))
        // Null columns read back as empty lists, never null.
        assertTrue(Converters.toStringList(null).isEmpty())
        assertTrue(Converters.toProductLocaleList(null).isEmpty())
    }
}
