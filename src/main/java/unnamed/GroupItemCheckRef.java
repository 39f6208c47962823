package unnamed;

/**
 * Bound reference to {@code ScanPresenter::onGroupItemCheckedChanged}.
 */
public final class GroupItemCheckRef extends BoundFunctionReference implements SingleArgFunction {

    @Override
    public Object invoke(Object p1) {
        // Any argument that is not a ScanItemBase fails the cast with ClassCastException. The
        // result is always UnitResult.INSTANCE.
        this.onGroupItemChecked((ScanItemBase) p1);
        return UnitResult.INSTANCE;
    }

    public final void onGroupItemChecked(ScanItemBase scanItem) {
        NullChecks.checkNotNullParameter(scanItem, "p0");
        ((ScanPresenter)(this.receiver)).onGroupItemCheckedChanged(scanItem);
    }

    public GroupItemCheckRef(ScanPresenter scanPresenter) {
        // The name and signature strings describe the target method and have to stay in step with
        // it.
        super(1, scanPresenter, ScanPresenter.class, "onGroupItemCheckedChanged",
                "onGroupItemCheckedChanged(Lcom/apcleaner/base/CheckableGroupItem;)V", 0);
    }
}
