package app.model;

import app.ads2.AdManager;
import app.ads2.AdUnit;

/**
 * Calls AdManager.showAd for Reset, Tube and Shuffle in that order. e() and g() make the same
 * three calls, and a() creates a new instance with the given completion.
 */
public final class StageShuffleCoroutine extends r.m.j.a.h implements r.o.b.p_2<m.a.a0, r.m.d<? super r.k>, Object> {
    public StageShuffleCoroutine(r.m.d completion) {
        super(2, completion);
    }

    @Override
    public final r.m.d<r.k> a(Object value, r.m.d<?> completion) {
        r.o.c.j.e(completion, "completion");
        return (r.m.d<r.k>) (r.m.d) new StageShuffleCoroutine(completion);
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        r.m.d completion = (r.m.d) continuation;
        r.o.c.j.e(completion, "completion");
        completion.getContext();
        r.k unit = r.k.a;
        f.e.b.c.a.z0(unit);
        AdManager.showAd(AdUnit.Reset);
        AdManager.showAd(AdUnit.Tube);
        AdManager.showAd(AdUnit.Shuffle);
        return unit;
    }

    @Override
    public final Object g(Object result) {
        f.e.b.c.a.z0(result);
        AdManager.showAd(AdUnit.Reset);
        AdManager.showAd(AdUnit.Tube);
        AdManager.showAd(AdUnit.Shuffle);
        return r.k.a;
    }
}
