package app.player;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class FallbackListCall implements tb.a_2 {
    public final int kind;
    public final tb.a_2 delegate;

    public FallbackListCall(tb.a_2 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() throws Exception {
        // Kinds 0 to 4 call the delegate and discard its value. Any other kind returns the
        // delegate's list, or an empty list when the peer cannot be verified. Other exceptions still
        // propagate.
        switch (this.kind) {
            case 0:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 1:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 2:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 3:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 4:
                this.delegate.invoke();
                return Unit.INSTANCE;
            default:
                List list;
                try {
                    list = (List) this.delegate.invoke();
                } catch (SSLPeerUnverifiedException unused) {
                    list = CollectionsKt.emptyList();
                }
                return list;
        }
    }
}
