/*
 * Checks how BillingManager reports a connection, a purchase attempt and restored purchases,
 * recording each PurchaseListener callback as a string in events. connect takes the shared
 * instance, starts its connection and uses runBlocking to run the suspending restorePurchases to
 * completion. TestPurchases sets which products the store reports as owned and is cleared after
 * each test.
 */
package com.rennovan.touch.settings.home.back.button.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestPurchases;
import com.rennovan.touch.settings.home.back.button.Share.AdState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    /**
     * JUnit creates a new test instance for each test, so each test starts with an empty list.
     * Response codes are recorded as numbers; 0 is the billing library's OK.
     */
    private final List<String> events = new ArrayList<>();

    private final BillingManager.PurchaseListener listener = new BillingManager.PurchaseListener() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            events.add("setup " + billingResult.getResponseCode());
        }

        @Override
        public void onBillingDisconnected() {
            events.add("disconnected");
        }

        @Override
        public void onPurchased(Purchase purchase) {
            events.add("purchased");
        }

        @Override
        public void onPurchaseFailed(String productId) {
            events.add("failed " + productId);
        }

        @Override
        public void onAdsRemoved() {
            events.add("ads removed");
        }
    };

    @After
    public void clearPurchases() {
        TestPurchases.clear();
    }

    private BillingManager connect(Activity activity) throws InterruptedException {
        BillingManager manager = BillingManager.Companion.getInstance();
        manager.startConnection(activity, listener);
        // Calling the suspend function from Java needs the continuation that runBlocking passes to
        // the lambda.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> manager.restorePurchases(cont));
        return manager;
    }

    @Test
    public void anUnpaidStoreLeavesTheAdsOn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingManager manager = connect(activity);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> manager.purchaseProduct("com.rennovan.touch.adsremove", false, cont));

        // With nothing owned, the purchase of the ad-removal product fails, the failure names that
        // product and the ads stay on.
        assertEquals(List.of("setup 0", "failed com.rennovan.touch.adsremove"), events);
        assertTrue(AdState.shouldShowAds(activity));
    }

    @Test
    public void anOwnedPurchaseIsRestoredAndHidesTheAds() throws Exception {
        TestPurchases.own("com.rennovan.touch.adsremove");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        connect(activity);

        // An owned product is found by the restore alone, with no purchase call, and turns the ads
        // off.
        assertEquals(List.of("setup 0", "ads removed"), events);
        assertFalse(AdState.shouldShowAds(activity));
    }
}
