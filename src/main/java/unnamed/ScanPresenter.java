package unnamed;

import android.view.View;

import com.apcleaner.base.CheckableGroupItem;
import com.security.x.antivirus.speed.lite.R;

/** Puts a cleaner's group rows in its list, and shows the clean sheet while the checked groups hold files. */
public class ScanPresenter {
    private final BaseListFragment fragment;

    public ScanPresenter(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    public void addTask(ScanTask task) {
        fragment.getItems().add(task.item.listItem);
        fragment.getAdapter().add(task.item);
    }

    public void onGroupItemCheckedChanged(CheckableGroupItem item) {
        fragment.getContainerView().findViewById(R.id.cleanBottomSheet).setVisibility(fragment.getSelectedFiles().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
