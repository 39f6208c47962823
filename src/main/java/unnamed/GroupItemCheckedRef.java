/*
 * A Kotlin function-reference object bound to a ScanPresenter. Invoking it casts the argument to
 * CheckableGroupItem, rejects null through checkNotNullParameter, calls the presenter's
 * onGroupItemCheckedChanged and returns Unit. The constructor records arity 1 and the target
 * method's name and JVM signature.
 */
package unnamed;

import com.apcleaner.base.CheckableGroupItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class GroupItemCheckedRef extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object obj) {
        // An argument that is not a CheckableGroupItem fails here with ClassCastException.
        onItemChecked((CheckableGroupItem) obj);
        return Unit.INSTANCE;
    }

    public final void onItemChecked(CheckableGroupItem item) {
        Intrinsics.checkNotNullParameter(item, "p0");
        ((ScanPresenter) this.receiver).onGroupItemCheckedChanged(item);
    }

    public GroupItemCheckedRef(ScanPresenter scanPresenter) {
        super(1, scanPresenter, ScanPresenter.class, "onGroupItemCheckedChanged", "onGroupItemCheckedChanged(Lcom/apcleaner/base/CheckableGroupItem;)V", 0);
    }
}
