package app.iap;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import app.ads2.AppLog;
import m.a.a0;

import r.k;
import r.o.b.p_2;
import r.o.c.j;

/**
 * Rebuilds the three sku lists of SkuCatalog from one sku details response.
 */
@r.m.j.a.e(c = "com.example.pelvonex.iap.InAppPurchase$querySkuDetailsAsync$1$1", f = "InAppPurchase.kt", l = {}, m = "invokeSuspend")
public final class SkuDetailsCacheTask extends r.m.j.a.h implements p_2<a0, r.m.d<? super k>, Object> {

    public final List list;

    @Override
    public final Object e(Object scope, Object completion) {
        r.m.d continuation = (r.m.d) completion;
        j.e(continuation, "completion");

        SkuDetailsCacheTask task = new SkuDetailsCacheTask(list, continuation);
        k unit = k.a;

        task.g(unit);
        return unit;
    }

    @Override
    public final Object g(Object obj) {
        f.e.b.c.a.z0(obj);

        SkuCatalog skuCatalog = SkuCatalog.INSTANCE;

        // The lists are emptied first so each response replaces the catalog; without this, skus
        // would repeat after every query.
        SkuCatalog.moveCountSkus.clear();
        SkuCatalog.changeSkus.clear();
        SkuCatalog.sosSkus.clear();

        List<SkuDetails> list = this.list;

        if (list != null) {
            for (SkuDetails it : list) {

                AppLog appLog = AppLog.instance;
                j.e("querySkuDetailsAsync.sku: " + it.getSku(), "message");

                String sku = it.getSku();
                j.d(sku, "it.sku");

                // Look up the product that owns this sku
                ProductId productId = null;
                ProductId[] productIds = ProductId.values();
                // The bound of 10 equals the number of ProductId constants and must change with
                // the enum, or skus go unmatched or the loop runs past the array.
                for (int index = 0; index < 10; index++) {
                    if (j.a(productIds[index].sku, sku)) {
                        productId = productIds[index];
                        break;
                    }
                }

                // Skus that match no ProductId are skipped.
                if (productId != null) {

                    SkuData skuData = new SkuData(it.getSku(), it.getType(),
                            it.getPrice(),
                            it.getTitle(),
                            it.getDescription(),
                            it.getOriginalJson(), productId.amount, productId.itemIndex);

                    // Each hash check is followed by equals, so only an exact type string adds the
                    // sku. Types other than move_count, change and sos, such as premium for
                    // no_ads, go into no list.
                    int hashCode = productId.type.hashCode();

                    if (hashCode != -1361636432) {

                        if (hashCode != -1252716767) {
                            if (hashCode == 114071 && productId.type.equals("sos")) {
                                SkuCatalog skuCatalog2 = SkuCatalog.INSTANCE;
                                SkuCatalog.sosSkus.add(skuData);
                            }
                        } else if (productId.type.equals("move_count")) {
                            SkuCatalog skuCatalog3 = SkuCatalog.INSTANCE;
                            SkuCatalog.moveCountSkus.add(skuData);
                        }
                    } else if (productId.type.equals("change")) {
                        SkuCatalog skuCatalog4 = SkuCatalog.INSTANCE;
                        SkuCatalog.changeSkus.add(skuData);
                    }
                }
            }
        }

        return k.a;
    }

    public SkuDetailsCacheTask(final List list, final r.m.d completion) {
        super(2, completion);
        this.list = list;
    }

    @Override
    public final r.m.d<k> a(Object value, r.m.d<?> completion) {
        j.e(completion, "completion");

        return (r.m.d<k>) (r.m.d) new SkuDetailsCacheTask(this.list, completion);
    }

}
