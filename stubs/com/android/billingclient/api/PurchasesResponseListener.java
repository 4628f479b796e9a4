// Stand-in for Google Play Billing (not available here; billing answers unpaid). Only the callback
// the app's BillingResponseListener implements.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
