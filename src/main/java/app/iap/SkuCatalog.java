/*
 * Holds the store details of consumable packs in three shared static lists, one per item type, and
 * finds a pack by sku across them. SkuDetailsCacheTask clears and refills the lists on an IO
 * thread after each successful details query.
 */
package app.iap;

import java.util.ArrayList;
import java.util.Iterator;

import java.util.Objects;

public final class SkuCatalog {

    public static final SkuCatalog INSTANCE = null;

    /**
     * Filled in the order the store returned the details, so that order is the listing order of
     * each group.
     */
    public static final ArrayList<SkuData> moveCountSkus = new ArrayList<>();

    public static final ArrayList<SkuData> changeSkus = new ArrayList<>();

    public static final ArrayList<SkuData> sosSkus = new ArrayList<>();

    /**
     * Searches the move-count list, then change, then sos, and returns the first entry whose sku
     * is equal. For example, sos36 is only found after the first two lists are exhausted. Returns
     * null when no list holds the sku, which includes no_ads.
     */
    public static final SkuData findSku(final String sku) {
        Object obj;
        // A null sku throws NullPointerException with the message sku instead of returning null.
        Objects.requireNonNull(sku, "sku");

        Iterator<SkuData> itr = moveCountSkus.iterator();
        while (true) {
            if (itr.hasNext()) {
                obj = itr.next();
                if (Objects.equals(((SkuData) obj).sku, sku)) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        SkuData result = (SkuData) obj;

        // The later lists are searched only while nothing has been found, so a sku present in two
        // lists resolves to the earlier list.
        if (result == null) {
            Iterator<SkuData> itr2 = changeSkus.iterator();
            while (true) {
                if (itr2.hasNext()) {
                    obj = itr2.next();
                    if (Objects.equals(((SkuData) obj).sku, sku)) {
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
            result = (SkuData) obj;
        }

        if (result == null) {
            Iterator<SkuData> itr3 = sosSkus.iterator();
            while (true) {
                if (itr3.hasNext()) {
                    obj = itr3.next();
                    if (Objects.equals(((SkuData) obj).sku, sku)) {
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
            result = (SkuData) obj;
        }

        return result;
    }

}
