/*
 * Robolectric tests of the SDK's timed query caches, the list of not-consumed purchases and the
 * filter that matches products to the device's store. Most tests write the raw preference key with
 * setLong or setString to put a cache into a given state, then read the derived property.
 */
package com.velvilin.iap.purchase_sdk.util

import android.app.Application
import com.velvilin.iap.purchase_sdk.model.PriceInfo
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.ProductType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun purchaseTimesExpireAfterTwoWholeMinutesEachOnItsOwnKey() {
        val cache = PurchaseTimeCache(app)
        cache.recordTime(CachePurchaseType.Current)
        assertFalse(cache.isExpired(CachePurchaseType.Current))
        cache.setLong("KEY_QUERY_PURCHASE_TIME", System.currentTimeMillis() - 90_000)
        assertFalse(cache.isExpired(CachePurchaseType.Current))
        cache.setLong("KEY_QUERY_PURCHASE_TIME", System.currentTimeMillis() - 125_000)
        assertTrue(cache.isExpired(CachePurchaseType.Current))
        cache.recordTime(CachePurchaseType.History)
        assertFalse(cache.isExpired(CachePurchaseType.History))
        assertTrue(cache.isExpired(CachePurchaseType.Current))

        val products = ProductQueryCache(app)
        // Product queries use the same window: 60 000 ms back is still valid, while 120 000 ms
        // back already counts as expired.
        products.setLong("KEY_QUERY_PRODUCT_TIME", System.currentTimeMillis() - 60_000)
        assertFalse(products.isQueryExpired)
        products.setLong("KEY_QUERY_PRODUCT_TIME", System.currentTimeMillis() - 120_000)
        assertTrue(products.isQueryExpired)
    }

    @Test
    fun pendingPurchasesAreReadFromOneCommaJoinedString() {
        val cache = PendingPurchaseCache(app)
        // With nothing stored, the list is empty rather than null.
        assertEquals(emptyList<String>(), cache.notConsumedPurchases)
        cache.setString("KEY_NOT_CONSUMED_PURCHASES_LIST", "t1,t2,")
        // Splitting on commas keeps the trailing empty entry, so "t1,t2," gives three items, the
        // last one "".
        assertEquals(listOf("t1", "t2", ""), cache.notConsumedPurchases)
    }

    @Test
    fun syncFilterKeepsProductsSyncedToTheDevicesStore() {
        // Only the last two arguments matter here: the sync status for Google and for Huawei.
        fun product(id: String, google: String?, huawei: String?) = Product(id, null, "tr", emptyList(), "0",
            ProductType.CONSUMABLE, "A", PriceInfo("", "", ""),
            PriceInfo("", "", ""), "", null, null, null, null, null, null, null, null, null,
            null, null, google, huawei)
        val list = listOf(product("a", "S", "N"), product("b", "N", "S"), product("c", null, null))
        // GMS keeps products whose Google status is "S" and HMS those whose Huawei status is "S".
        // UNSUPPORTED keeps none, and a null list gives an empty list rather than an exception.
        assertEquals(listOf("a"), ProductSyncFilter.filterBySyncStatus("GMS", list).map { it.productId })
        assertEquals(listOf("b"), ProductSyncFilter.filterBySyncStatus("HMS", list).map { it.productId })
        assertTrue(ProductSyncFilter.filterBySyncStatus("UNSUPPORTED", list).isEmpty())
        assertTrue(ProductSyncFilter.filterBySyncStatus("GMS", null).isEmpty())
    }
}
