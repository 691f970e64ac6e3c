package com.applovin.mediation;

/**
 * Stand-in for the AppLovin SDK: an ad that MAX served, which the SDK hands in with its revenue.
 */
public interface MaxAd {

    String getAdUnitId();

    double getRevenue();

    String getNetworkName();

    String getRevenuePrecision();
}
