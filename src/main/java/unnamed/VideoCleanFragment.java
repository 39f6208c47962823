/*
 * Drives a video clean-up list on top of BaseListFragment. startScan runs a ScanController.
 * onScanResult then reads a ScanResult's five video categories, adds their sizes to totalBytes and
 * turns each category of type 31 to 35 into a VideoCleanItem wrapped in a ScanTask that is handed
 * to the presenter. Afterwards it shows the total in a summary and hides the clean bottom sheet.
 * The toolbar back icon and the back press both close the fragment through Navigator, and
 * startClean opens CleanActivity with the selected files.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.apcleaner.CleanActivity;
import com.security.x.antivirus.speed.lite.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VideoCleanFragment extends BaseListFragment {
    /**
     * This is a running sum across onScanResult calls, and this class never resets it, so a second
     * ScanResult adds on top of the first.
     */
    public long totalBytes;

    /**
     * getContainerView() must be non-null here; on the null branch the cast gives null and the
     * following call throws.
     */
    @Override
    public void initViews(Bundle bundle) {
        super.initViews(bundle);
        View view = getContainerView();
        ((ImageView) (view == null ? null : view.findViewById(com.apcleaner.R.id.scanToolbarBack))).setVisibility(View.VISIBLE);
        View view2 = getContainerView();
        ((ImageView) (view2 == null ? null : view2.findViewById(com.apcleaner.R.id.scanToolbarBack))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // This closes the fragment the same way onBackPressed does, so both back paths
                // behave alike.
                Navigator.close(VideoCleanFragment.this.getHostActivity(), VideoCleanFragment.this);
            }
        });
        String description = ResUtils.getString(R.string.video_cleaner_desc2);
        Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.video_cleaner_desc2)");
        setDescription(description);
    }

    @Override
    public void requestAllFilesAccess() {
        super.requestAllFilesAccess();
        PermissionNavigator.request(getHostActivity(), 31);
    }

    @Override
    public boolean onBackPressed() {
        // The fragment closes itself here instead of leaving the back press to the base class.
        Navigator.close(getHostActivity(), this);
        return true;
    }

    @Override
    public void setupActionBar() {
        super.setupActionBar();
        ActionBar actionBar = getActionBar();
        if (actionBar == null) {
            return;
        }
        // The Up arrow is turned off because the toolbar back icon set up in initViews handles
        // going back.
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onScanResult(int i, String title, Object obj) {
        Intrinsics.checkNotNullParameter(title, "title");
        if (obj instanceof ScanResult) {
            // The five categories are handled in this order, which is also the order their tasks
            // are added. Each field must be non-null, because reading type from a null item
            // throws.
            for (ListItem listItem : new ListItem[]{((ScanResult) obj).similarVideos, ((ScanResult) obj).cameraVideos, ((ScanResult) obj).otherVideos, ((ScanResult) obj).smallVideos, ((ScanResult) obj).hiddenVideos}) {
                int type = listItem.type;
                // Type 18 is left out of the total. Example: sizes 100, 200 and 50 with types 31,
                // 18 and 40 add 150. The type-40 item counts toward the total but matches none of
                // 31 to 35, so it gets no row.
                if (type != 18) {
                    this.totalBytes += listItem.size;
                }
                // Types 31 to 35 are reset to unchecked by addListItem; only other types keep
                // checked set to true.
                listItem.checked = true;
                if (type == 31) {
                    Intrinsics.checkNotNullExpressionValue(listItem, "listItem");
                    addListItem(R.string.video_similar2, R.drawable.ic_video_similar, listItem);
                } else if (type == 32) {
                    Intrinsics.checkNotNullExpressionValue(listItem, "listItem");
                    addListItem(R.string.video_camera2, R.drawable.ic_video_camera, listItem);
                } else if (type == 33) {
                    Intrinsics.checkNotNullExpressionValue(listItem, "listItem");
                    addListItem(R.string.video_other2, R.drawable.ic_video_other, listItem);
                } else if (type == 34) {
                    Intrinsics.checkNotNullExpressionValue(listItem, "listItem");
                    addListItem(R.string.video_small2, R.drawable.ic_video_small, listItem);
                } else if (type == 35) {
                    Intrinsics.checkNotNullExpressionValue(listItem, "listItem");
                    addListItem(R.string.video_hidden2, R.drawable.ic_video_hidden, listItem);
                }
            }
        }
        // This runs even when obj is not a ScanResult, showing the current total again unchanged.
        showSummary(new BaseListFragment.Summary(0, ResUtils.formatFileSize(this.totalBytes), ResUtils.getString(R.string.total_size_in_use)));
        View view = getContainerView();
        ((ConstraintLayout) (view != null ? view.findViewById(com.apcleaner.R.id.cleanBottomSheet) : null)).setVisibility(View.GONE);
    }

    /**
     * Each list item becomes its own group with checked and expanded cleared, so nothing starts
     * selected.
     */
    public final void addListItem(int titleRes, int iconRes, ListItem listItem) {
        listItem.checked = false;
        listItem.expanded = false;
        String title = ResUtils.getString(titleRes);
        String sizeText = ResUtils.formatFileSize(listItem.size);
        // The GroupItemCheckedRef sends this group's check changes to the presenter's
        // onGroupItemCheckedChanged. Every item shares the fragment's adapter.
        VideoCleanItem videoCleanItem = new VideoCleanItem(iconRes, listItem, title, sizeText, new GroupItemCheckedRef(getPresenter()), getAdapter());
        ScanTask scanTask = new ScanTask(videoCleanItem);
        getPresenter().addTask(scanTask);
    }

    @Override
    public void onItemsLoaded(List list) {
        // The loaded list is only checked for null; rows come from onScanResult instead.
        Intrinsics.checkNotNullParameter(list, "list");
    }

    @Override
    public ItemAdapter createAdapter() {
        return new ItemAdapter(getHostActivity());
    }

    @Override
    public void onScanComplete(Object obj) {
        super.onScanComplete(obj);
    }

    @Override
    public void startClean() {
        // Only the files currently selected in the list are passed on to CleanActivity.
        CleanActivity.Companion.start(getHostActivity(), getSelectedFiles());
    }

    @Override
    public void startScan(SaverCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        new ScanController().start(callback, true);
    }

    public VideoCleanFragment(ActivityComponent activityComponent) {
        super(activityComponent);
        Intrinsics.checkNotNullParameter(activityComponent, "component");
        setCleanEvent("clk_vdcln_clr");
    }
}
