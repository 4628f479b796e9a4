// Stand-in for Google Play Billing (not available here; billing answers unpaid). Only the type the
// app's BillingResponseListener names.
package com.android.billingclient.api;

public class BillingResult {
}
