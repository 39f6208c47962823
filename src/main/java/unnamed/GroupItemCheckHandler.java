/*
 * Kotlin function-reference object of arity one, bound to a ScanPresenter. It does the same
 * forwarding as DeepScanCheckHandler: cast to CheckableGroupItem, call onGroupItemCheckedChanged,
 * return Unit. addGroupItem in LargeFileFragment gives one to each file-type row.
 */
package unnamed;

import com.apcleaner.base.CheckableGroupItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class GroupItemCheckHandler extends FunctionReferenceImpl implements Function1 {
  public GroupItemCheckHandler(ScanPresenter scanPresenter) {
    super(1, scanPresenter, ScanPresenter.class, "onGroupItemCheckedChanged", "onGroupItemCheckedChanged(Lcom/apcleaner/base/CheckableGroupItem;)V", 0);
  }

  @Override
  public Object invoke(Object item) {
    // An argument that is not a CheckableGroupItem fails this cast with ClassCastException.
    onItemChecked((CheckableGroupItem) item);
    return Unit.INSTANCE;
  }

  public final void onItemChecked(CheckableGroupItem item) {
    Intrinsics.checkNotNullParameter(item, "p0");
    ((ScanPresenter) this.receiver).onGroupItemCheckedChanged(item);
  }
}
