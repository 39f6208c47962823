/*
 * Scans device images, shows one group card per image category with a total-size summary, and
 * passes the files of checked groups to the clean screen. startScan runs a ScanController.
 * onScanResult receives a ScanResult, adds each category group through addScanItem and accumulates
 * totalSize. addScanItem wraps the group in a ScanItemAdapter and queues a ScanTask on the
 * presenter. startClean later gathers the files of checked groups. Back navigation, from the
 * system key or the toolbar arrow, closes the fragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.apcleaner.CleanActivity;
import com.security.x.antivirus.speed.lite.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ImageCleanFragment extends BaseListFragment<ListItem> {
    /**
     * Running byte total shown in the summary. It only grows: each ScanResult adds its counted
     * groups' sizes to the current value.
     */
    public long totalSize;

    @Override
    public void setupActionBar() {
        super.setupActionBar();
        ActionBar actionBar = getActionBar();
        if (actionBar == null)
            return;
        // Hides the home-as-up arrow, because the fragment's own toolbar back button, made visible
        // in initViews, handles going back.
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onScanResult(int scanId, String title, Object result) {
        Intrinsics.checkNotNullParameter(title, "title");
        // Results that arrive after the host activity is gone are dropped before any view or the
        // presenter is touched.
        if (!AppUtils.INSTANCE.isActivityAlive(this))
            return;

        // A result of any other type adds no groups, but control still falls through to the
        // summary below, which shows the current totalSize.
        if (result instanceof ScanResult) {
            // The six groups are visited in this fixed order, similar first, so their tasks are
            // added to the presenter in that order.
            for (ListItem listItem : new ListItem[]{ ((ScanResult)result).similarImages, ((ScanResult)result).blurryImages, ((ScanResult)result).hiddenImages, ((ScanResult)result).screenshotImages, ((ScanResult)result).cameraImages,  ((ScanResult)result).pictureImages }) {
                int groupId = listItem.type;
                // The similar-images group (18) is not counted in the total size
                if (groupId != 18) {
                    // For example, camera groups of 300 bytes and blurry groups of 200 bytes add
                    // 500, while a similar group of 100 bytes adds nothing.
                    totalSize += listItem.size;
                }

                // addScanItem resets checked to false, so each group card starts unchecked
                // whatever is set here.
                listItem.checked = true;
                // Each type id from 15 to 20 maps to a title string and an icon. Any other id gets
                // no card, though its size was already added above.
                switch (groupId) {
                    case 15: {
                        Intrinsics.checkNotNullExpressionValue(listItem, "listItem");
                        addScanItem(R.string.image_camera2, R.drawable.ic_camera, listItem);
                        break;
                    }

                    case 16: {
                        Intrinsics.checkNotNullExpressionValue(listItem, "listItem");
                        addScanItem(R.string.image_screenshot2, R.drawable.ic_screenshot, listItem);
                        break;
                    }

                    case 17: {
                        Intrinsics.checkNotNullExpressionValue(listItem, "listItem");
                        addScanItem(R.string.image_pictures2, R.drawable.ic_image, listItem);
                        break;
                    }

                    case 18: {
                        Intrinsics.checkNotNullExpressionValue(listItem, "listItem");
                        addScanItem(R.string.image_similar2, R.drawable.ic_similar, listItem);
                        break;
                    }

                    case 19: {
                        Intrinsics.checkNotNullExpressionValue(listItem, "listItem");
                        addScanItem(R.string.image_blurry2, R.drawable.ic_blurry, listItem);
                        break;
                    }

                    case 20: {
                        Intrinsics.checkNotNullExpressionValue(listItem, "listItem");
                        addScanItem(R.string.image_hidden2, R.drawable.ic_hidden_image, listItem);
                        break;
                    }
                }

            }
        }

        // The summary is rebuilt after every result from the formatted running total, and the
        // clean bottom sheet is then hidden.
        showSummary(new BaseListFragment.Summary(0, ResUtils.formatFileSize(totalSize), ResUtils.getString(R.string.total_size_in_use)));
        View view = getContainerView();
        ((ConstraintLayout)(view == null ? null : view.findViewById(com.apcleaner.R.id.cleanBottomSheet))).setVisibility(View.GONE);
    }



    @Override
    public void onItemsLoaded(List<? extends ListItem> list) {
        // The list is only checked for null, since groups reach the screen through addScanItem in
        // onScanResult.
        Intrinsics.checkNotNullParameter(list, "list");
    }

    @Override
    public ItemAdapter createAdapter() {
        return new ItemAdapter(getHostActivity());
    }

    @Override
    public void onScanComplete(Object result) {
        super.onScanComplete(result);
    }



    @Override
    public void requestAllFilesAccess() {
        PermissionNavigator.request(getHostActivity(), 32);
    }

    @Override
    public void startClean() {
        // A similar image is also in its own group: the set hands it on once.
        Set files = new LinkedHashSet<>();
        // Only groups whose checked flag is set contribute, and every file in such a group is
        // marked checked before it is handed on.
        for (ListItem listItem : getItems()) {
            if (listItem.isChecked()) {
                for (FileBean fileBean : listItem.files) {
                    fileBean.checked = true;
                    Intrinsics.checkNotNullExpressionValue(fileBean, "filebean");
                    files.add(fileBean);
                }
            }
        }


        // LinkedHashSet keeps insertion order, so files reach CleanActivity group by group in list
        // order.
        CleanActivity.Companion.start(getHostActivity(), new ArrayList<>(files));
    }

    @Override
    public void startScan(SaverCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        (new ScanController()).start(callback, true);
    }

    /**
     * Builds the card for one group. The group starts unchecked and collapsed, its title and
     * formatted size come from resources, and check changes are routed to the presenter through
     * GroupItemCheckRef. The card is not added to the adapter directly: it is wrapped in a
     * ScanTask and queued on the presenter.
     */
    public final void addScanItem(int titleId, int iconId, final ListItem listItem) {
        listItem.checked = false;
        listItem.expanded = false;

        String title = ResUtils.getString(titleId);
        String sizeText = ResUtils.formatFileSize(listItem.size);
        GroupItemCheckRef groupItemCheckRef = new GroupItemCheckRef(getPresenter());
        ItemAdapter itemAdapter = getAdapter();

        ScanItemAdapter scanItemAdapter = new ScanItemAdapter(iconId, listItem, title, sizeText, groupItemCheckRef, itemAdapter);
        ScanTask scanTask = new ScanTask(scanItemAdapter);
        getPresenter().addTask(scanTask);
    }
    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as consumed once the fragment is closed.
        Navigator.close(getHostActivity(), this);
        return true;
    }

    /**
     * Static target of the toolbar back listener. It closes the fragment the same way the back key
     * does.
     */
    public static final void onScanBackClick(ImageCleanFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Navigator.close(fragment.getHostActivity(), fragment);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        View toolbarView = getContainerView();
        ((ImageView)(toolbarView == null?null:toolbarView.findViewById(com.apcleaner.R.id.scanToolbarBack))).setVisibility(View.VISIBLE);
        View view = getContainerView();
        ((ImageView)(view == null?null:view.findViewById(com.apcleaner.R.id.scanToolbarBack))).setOnClickListener(v -> onScanBackClick(this, v));
        String desc = ResUtils.getString(R.string.image_cleaner_desc2);
        Intrinsics.checkNotNullExpressionValue(desc, "getString(R.string.image_cleaner_desc2)");
        // The description text is set after the base views are initialised in super.initViews.
        this.setDescription(desc);
    }

    public ImageCleanFragment(ActivityComponent component) {
        super(component);
        Intrinsics.checkNotNullParameter(component, "component");
    }
}
