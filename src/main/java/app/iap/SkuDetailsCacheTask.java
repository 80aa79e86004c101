/*
 * Rebuilds the SkuCatalog lists from one successful store details response. g empties all three
 * lists and then, for each returned sku, looks up its ProductId. It wraps the store fields and the
 * product's amount and index in a SkuData and appends it to the list for the product's type.
 * invoke runs g once on a fresh task, synchronously.
 */
package app.iap;

import com.android.billingclient.api.SkuDetails;

import java.util.List;
import java.util.Objects;

import app.ads2.AppLog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SkuDetailsCacheTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final List list;

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Continuation<? super Unit> continuation = completion;
        Objects.requireNonNull(continuation, "completion");

        SkuDetailsCacheTask task = new SkuDetailsCacheTask(list, continuation);
        Unit unit = Unit.INSTANCE;

        task.g(unit);
        return unit;
    }

    public final Object g(Object obj) {
        ResultKt.throwOnFailure(obj);

        SkuCatalog skuCatalog = SkuCatalog.INSTANCE;

        // Clearing comes before the null check, so a null list leaves every group empty rather
        // than keeping the previous entries.
        SkuCatalog.moveCountSkus.clear();
        SkuCatalog.changeSkus.clear();
        SkuCatalog.sosSkus.clear();

        List<SkuDetails> list = this.list;

        if (list != null) {
            for (SkuDetails it : list) {

                AppLog appLog = AppLog.instance;
                appLog.d("querySkuDetailsAsync.sku: " + it.getSku());

                String sku = it.getSku();

                // Look up the product that owns this sku
                ProductId productId = null;
                ProductId[] productIds = ProductId.values();
                // Scans exactly the first ten constants, which is every ProductId now; a constant
                // added after the tenth would never be matched here.
                for (int index = 0; index < 10; index++) {
                    if (Objects.equals(productIds[index].sku, sku)) {
                        productId = productIds[index];
                        break;
                    }
                }

                // A store sku with no ProductId is logged above and then dropped.
                if (productId != null) {

                    // Price, title and description come from the store response, while amount and
                    // itemIndex come from the matched ProductId.
                    SkuData skuData = new SkuData(it.getSku(), it.getType(),
                            it.getPrice(),
                            it.getTitle(),
                            it.getDescription(),
                            it.getOriginalJson(), productId.amount, productId.itemIndex);

                    // Each hash branch is confirmed by an equals check on the type. A hash
                    // collision therefore cannot misfile a product, and a type that equals none of
                    // sos, move_count or change, such as premium, is added to no list.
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

        return Unit.INSTANCE;
    }

    public SkuDetailsCacheTask(final List list, final Continuation<? super Unit> completion) {
        this.list = list;
    }

}
