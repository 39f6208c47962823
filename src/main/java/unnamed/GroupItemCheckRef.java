package unnamed;

import com.apcleaner.base.CheckableGroupItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bound reference to {@code ScanPresenter::onGroupItemCheckedChanged}.
 */
public final class GroupItemCheckRef extends FunctionReferenceImpl implements Function1 {

    @Override
    public Object invoke(Object p1) {
        // Any argument that is not a CheckableGroupItem fails the cast with ClassCastException. The
        // result is always Unit.INSTANCE.
        this.onItemChecked((CheckableGroupItem) p1);
        return Unit.INSTANCE;
    }

    public final void onItemChecked(CheckableGroupItem item) {
        Intrinsics.checkNotNullParameter(item, "p0");
        ((ScanPresenter)(this.receiver)).onGroupItemCheckedChanged(item);
    }

    public GroupItemCheckRef(ScanPresenter scanPresenter) {
        // The name and signature strings describe the target method and have to stay in step with
        // it.
        super(1, scanPresenter, ScanPresenter.class, "onGroupItemCheckedChanged",
                "onGroupItemCheckedChanged(Lcom/apcleaner/base/CheckableGroupItem;)V", 0);
    }
}
