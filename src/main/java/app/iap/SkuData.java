/*
 * Immutable value holding one product's store details (price, title, description, raw JSON)
 * together with the amount and item index taken from ProductId. Equality, hashing and the text
 * form all use all eight fields.
 */
package app.iap;

import java.util.Objects;

public final class SkuData {

    public final String sku;
    public final String type;
    public final String price;
    public final String title;
    public final String description;
    public final String originalJson;
    public final int amount;
    public final int itemIndex;

    /**
     * Only sku is checked for null, and a null sku throws NullPointerException. Every other string
     * may be null.
     */
    public SkuData(String sku, String type, String price, String title, String description, String originalJson,
            int amount, int itemIndex) {
        Objects.requireNonNull(sku, "sku");
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.title = title;
        this.description = description;
        this.originalJson = originalJson;
        this.amount = amount;
        this.itemIndex = itemIndex;
    }

    /**
     * Returns true for the same instance, or for another SkuData whose eight fields all match,
     * with null strings equal only to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SkuData) {
                SkuData other = (SkuData) o;
                if (Objects.equals(sku, other.sku) && Objects.equals(type, other.type) && Objects.equals(price, other.price) && Objects.equals(title, other.title)
                        && Objects.equals(description, other.description) && Objects.equals(originalJson, other.originalJson)
                        && amount == other.amount && itemIndex == other.itemIndex) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order as h = (h + field) * 31, with a null string counted as
     * 0. Equal objects therefore always produce equal hashes.
     */
    @Override
    public int hashCode() {
        int result = (sku != null ? sku.hashCode() : 0) * 31;
        result = (result + (type != null ? type.hashCode() : 0)) * 31;
        result = (result + (price != null ? price.hashCode() : 0)) * 31;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        result = (result + (description != null ? description.hashCode() : 0)) * 31;
        return ((result + (originalJson != null ? originalJson.hashCode() : 0)) * 31 + amount) * 31 + itemIndex;
    }

    @Override
    public String toString() {
        return "SkuData(sku=" + sku + ", type=" + type + ", price=" + price + ", title=" + title
                + ", description=" + description + ", originalJson=" + originalJson + ", amount=" + amount
                + ", itemIndex=" + itemIndex + ")";
    }
}
