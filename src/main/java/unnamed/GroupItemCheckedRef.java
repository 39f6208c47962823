package unnamed;

/**
 * Function object that passes each item to the presenter's onGroupItemCheckedChanged.
 */
public final class GroupItemCheckedRef extends mj2 implements ti2 {
    @Override
    public Object invoke(Object obj) {
        onItemChecked((ScanItemBase) obj);
        return fg2.a;
    }

    public final void onItemChecked(ScanItemBase scanItemBase) {
        oj2.d(scanItemBase, "p0");
        ((ScanPresenter) this.u).onGroupItemCheckedChanged(scanItemBase);
    }

    public GroupItemCheckedRef(ScanPresenter scanPresenter) {
        super(1, scanPresenter, ScanPresenter.class, "onGroupItemCheckedChanged", "onGroupItemCheckedChanged(Lcom/apcleaner/base/CheckableGroupItem;)V", 0);
    }
}
