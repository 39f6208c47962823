/*
 * The view from layout_l_scan_list gets the subclass's adapter and a clean button that logs
 * cleanEvent, if set, then calls startClean. On resume it calls requestAllFilesAccess and, once
 * media permission exists, starts the scan a single time with itself as callback; data events go
 * to onScanResult. When a clean completes it runs onScanComplete, which hands onItemsLoaded a copy
 * of the items set that subclasses fill through getItems.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.security.x.antivirus.speed.lite.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A cleaner screen: scans once storage access is there, lists the groups its subclass makes of the result under a
 * summary, and hands the checked groups to startClean from the clean sheet.
 */
public abstract class BaseListFragment<T extends ListItem> extends Fragment implements ActivityProxy, SaverCallback {
    private final ActivityComponent component;
    private final ScanPresenter presenter = new ScanPresenter(this);
    /**
     * Insertion-ordered and without duplicates; getItems returns this live set.
     */
    private final Set<T> items = new LinkedHashSet<>();
    private ItemAdapter adapter;
    private String cleanEvent;
    /**
     * Never cleared, so a fragment scans once even when its view is rebuilt.
     */
    private boolean scanned;

    public BaseListFragment(ActivityComponent component) {
        // The layout must contain scanList, cleanButton, scanTitle, summaryTitle and summaryText.
        super(R.layout.layout_l_scan_list);
        this.component = component;
    }

    public abstract void onScanResult(int code, String title, Object result);

    public abstract void onItemsLoaded(List<? extends T> list);

    public abstract ItemAdapter createAdapter();

    public abstract void startClean();

    public abstract void startScan(SaverCallback callback);

    public abstract boolean onBackPressed();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        adapter = createAdapter();
        ((RecyclerView) view.findViewById(R.id.scanList)).setAdapter(adapter);
        view.findViewById(R.id.cleanButton).setOnClickListener(v -> {
            if (cleanEvent != null) Analytics.logEvent(getHostActivity(), cleanEvent);
            startClean();
        });
        // These hooks run after the adapter is attached, so initViews can use getAdapter.
        setupActionBar();
        initViews(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        requestAllFilesAccess();
        // If permission is missing, a later resume after it is granted starts the scan.
        if (!scanned && PermissionHelper.hasMediaPermission(getHostActivity())) {
            scanned = true;
            startScan(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onPageExit();
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void setupActionBar() {
    }

    public void requestAllFilesAccess() {
    }

    public void onPageExit() {
    }

    /**
     * The result argument is unused; the list is a copy, so changing it leaves items untouched.
     */
    public void onScanComplete(Object result) {
        onItemsLoaded(new ArrayList<>(items));
    }

    @Override
    public void onEvent(int code, String title) {
    }

    /**
     * Only data events are forwarded; onEvent and onClose ignore theirs.
     */
    @Override
    public void onEventWithData(int code, String title, Object data) {
        onScanResult(code, title, data);
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onCleanComplete(Object result) {
        onScanComplete(result);
    }

    public AppCompatActivity getHostActivity() {
        return component.getActivity();
    }

    public ActionBar getActionBar() {
        // Null when the host has no support action bar.
        return getHostActivity().getSupportActionBar();
    }

    public View getContainerView() {
        return getView();
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }

    public ScanPresenter getPresenter() {
        return presenter;
    }

    /** The groups in the list, each once. */
    public Set<T> getItems() {
        return items;
    }

    public List<FileBean> getSelectedFiles() {
        List<FileBean> files = new ArrayList<>();
        // E.g. a checked group of 2 files and an unchecked group of 3 give 2 files; a file in two
        // checked groups appears twice.
        for (T item : items) if (item.checked) files.addAll(item.files);
        return files;
    }

    /**
     * Needs the view to exist; getView() is null before onCreateView and after onDestroyView.
     */
    public void setDescription(String description) {
        ((TextView) getView().findViewById(R.id.scanTitle)).setText(description);
    }

    /** Names the event logged when the clean button is pressed. */
    public void setCleanEvent(String event) {
        cleanEvent = event;
    }

    public void showSummary(Summary summary) {
        TextView title = getView().findViewById(R.id.summaryTitle);
        title.setText(summary.title);
        // An iconRes of 0 leaves the title without an icon.
        title.setCompoundDrawablesWithIntrinsicBounds(summary.iconRes, 0, 0, 0);
        ((TextView) getView().findViewById(R.id.summaryText)).setText(summary.text);
    }

    /** The header: a figure (title) with its icon and what it means (text). */
    public static final class Summary {
        final int iconRes;
        final String title, text;

        public Summary(int iconRes, String title, String text) {
            this.iconRes = iconRes;
            this.title = title;
            this.text = text;
        }
    }
}
