/*
 * Purchases query listener that accepts the billing result and the purchase list and discards
 * both, so nothing in this class reacts to how the query turned out.
 */
package callbacks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class BillingResponseListener implements PurchasesResponseListener {
  @Override
  public void onQueryPurchasesResponse(BillingResult billingResult,
    List<Purchase> list
  ) {
    // The query result is not processed here.
  }
}
