/*
 * Holds a product's id, name, description and price, fixed when it is constructed.
 */
package com.revenuecat.purchases.models;

/**
 * Stand-in for RevenueCat's Purchases SDK: a product on sale.
 */
public final class StoreProduct {

    private final String mId;
    private final String mName;
    private final String mDescription;
    private final Price mPrice;

    public StoreProduct(String id, String name, String description, Price price) {
        mId = id;
        mName = name;
        mDescription = description;
        mPrice = price;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public Price getPrice() {
        return mPrice;
    }
}
