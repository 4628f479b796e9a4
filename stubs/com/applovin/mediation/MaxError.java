// Stand-in for AppLovin MAX (com.applovin.mediation.MaxError): the type only; no network here.
package com.applovin.mediation;

public interface MaxError {
}
