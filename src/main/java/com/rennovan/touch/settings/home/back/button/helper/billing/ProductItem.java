/*
 * Immutable value holding a product id, its price text, a currency code and the billing library's
 * SkuDetails. Equality and hashing use all four fields, so two items with the same id but
 * different prices or details are different.
 */
package com.rennovan.touch.settings.home.back.button.helper.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.Objects;

public final class ProductItem {
    private final String productId;
    private final String priceOfProduct;
    private final String currencyCode;
    private final SkuDetails skuDetails;

    public ProductItem(String productId, String priceOfProduct, String currencyCode, SkuDetails skuDetails) {
        this.productId = productId;
        this.priceOfProduct = priceOfProduct;
        this.currencyCode = currencyCode;
        this.skuDetails = skuDetails;
    }

    /**
     * Returns the price of the product.
     */
    public final String getPrice() {
        return priceOfProduct;
    }

    public final String getProductId() {
        return productId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Also rejects null, and because the class is final no subclass instance can pass the
        // check.
        if (!(o instanceof ProductItem)) {
            return false;
        }
        ProductItem other = (ProductItem) o;
        return Objects.equals(productId, other.productId)
                && Objects.equals(priceOfProduct, other.priceOfProduct)
                && Objects.equals(currencyCode, other.currencyCode)
                && Objects.equals(skuDetails, other.skuDetails);
    }

    @Override
    public int hashCode() {
        // Combines the four field hashes with multiplier 31, wrapping on int overflow; if each
        // field hashed to 1 the result is ((1*31+1)*31+1)*31+1 = 30784.
        return ((productId.hashCode() * 31 + priceOfProduct.hashCode()) * 31 + currencyCode.hashCode()) * 31
                + skuDetails.hashCode();
    }

    @Override
    public String toString() {
        // The text begins with "DaoProducts" rather than the class name, so logs show that label.
        return "DaoProducts(productId=" + productId + ", priceOfProduct=" + priceOfProduct + ", currencyCode="
                + currencyCode + ", skuDetails=" + skuDetails + ")";
    }
}
