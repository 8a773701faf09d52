package com.velvilin.iap.purchase_sdk

import android.app.Application
import backend.BackendStandIn
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseClientTest {
    private lateinit var backend: BackendStandIn
    private lateinit var client: PurchaseClient

    @Before
    fun setUp() {
        backend = freshSdk()
        client = PurchaseClient.getInstance(RuntimeEnvironment.getApplication(), "test-key")
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun productsComeFromTheBackendPricedByTheStore() {
        val products = Answer<List<Product>>().also { client.getProducts(it.listener) }.await()
        assertNull(products.error)
        assertEquals(listOf("reklamlari_kaldir", "boyama_paketi"), products.value!!.map { it.productId })
        println(products.value)
    }

    @Test
    fun anUnpaidUserHasNoPurchases() {
        val purchases = Answer<List<PurchaseInfo>>().also { client.getPurchases(it.listener) }.await()
        assertNull(purchases.error)
        assertTrue(purchases.value!!.isEmpty())
    }
}
