/*
 * Lists every product the app sells. Each entry has a store sku, a group type, whether it is
 * consumable, how many items it grants, and an item index. SkuDetailsCacheTask matches store
 * responses to these entries and copies amount and itemIndex into SkuData.
 */
package app.iap;

public enum ProductId {

    MoveCount20("move_count20", "move_count", true, 20, 0),
    MoveCount72("move_count72", "move_count", true, 72, 0),
    MoveCount280("move_count280", "move_count", true, 280, 0),
    Change10("change10", "change", true, 10, 0),
    Change36("change36", "change", true, 36, 0),
    Change140("change140", "change", true, 140, 0),
    Sos10("sos10", "sos", true, 10, 0),
    Sos36("sos36", "sos", true, 36, 0),
    Sos140("sos140", "sos", true, 140, 0),
    /**
     * The only non-consumable entry. Its premium type matches none of the three catalog groups, so
     * it is never cached in SkuCatalog.
     */
    NoAds("no_ads", "premium", false, 1, 1);

    public static final Companion companion = new Companion();
    public final String sku;
    public final String type;
    public final boolean consumable;
    public final int amount;
    /**
     * 0 for every consumable pack and 1 for NoAds.
     */
    public final int itemIndex;

    ProductId(String sku, String type, boolean consumable, int amount, int itemIndex) {
        this.sku = sku;
        this.type = type;
        this.consumable = consumable;
        this.amount = amount;
        this.itemIndex = itemIndex;
    }

    public static final class Companion {
        public Companion() {}
    }

}
