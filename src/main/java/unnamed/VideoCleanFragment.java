package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.apcleaner.CleanActivity;
import com.security.x.antivirus.speed.lite.R;

import java.util.List;

/**
 * Lists the video categories from a scan result as separate groups and shows their combined size
 * in the header.
 */
public final class VideoCleanFragment extends BaseListFragment {
    /**
     * Adds up across every onScanResult call and is never reset here, so a second result adds to
     * the first total.
     */
    public long totalBytes;

    /**
     * getContentView() must be non-null here; on the null branch the cast gives null and the
     * following call throws.
     */
    @Override
    public void initViews(Bundle bundle) {
        super.initViews(bundle);
        View view = getContentView();
        ((ImageView) (view == null ? null : view.findViewById(com.apcleaner.R.id.scanToolbarBack))).setVisibility(0);
        View view2 = getContentView();
        ((ImageView) (view2 == null ? null : view2.findViewById(com.apcleaner.R.id.scanToolbarBack))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Navigator.goBack(VideoCleanFragment.this.getHostActivity(), VideoCleanFragment.this);
            }
        });
        String description = ResourceHelper.getString(R.string.video_cleaner_desc2);
        oj2.c(description, "getString(R.string.video_cleaner_desc2)");
        setDescription(description);
    }

    @Override
    public void startScan() {
        super.startScan();
        PermissionNavigator.request(getHostActivity(), 31);
    }

    @Override
    public boolean onBackPressed() {
        Navigator.goBack(getHostActivity(), this);
        return true;
    }

    /**
     * Back navigation comes from the scanToolbarBack icon set up in initViews, so the action bar's
     * up arrow stays off.
     */
    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ActionBar actionBar = findActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    /**
     * A non-ScanResult obj adds no groups but still refreshes the header and hides the bottom
     * sheet.
     */
    @Override
    public void onScanResult(int i, String title, Object obj) {
        oj2.d(title, "title");
        if (obj instanceof ScanResult) {
            // Each of the five fields must be non-null; a null entry throws when its type is read.
            for (ListItem listItem : new ListItem[]{((ScanResult) obj).similarVideos, ((ScanResult) obj).cameraVideos, ((ScanResult) obj).otherVideos, ((ScanResult) obj).smallVideos, ((ScanResult) obj).hiddenVideos}) {
                int type = listItem.type;
                // Type 18 is left out of the total but still goes through the type checks below.
                if (type != 18) {
                    this.totalBytes += listItem.size;
                }
                // Types 31 to 35 are reset to disabled by addListItem; only other types keep
                // enabled set to true.
                listItem.enabled = true;
                if (type == 31) {
                    oj2.c(listItem, "listItem");
                    addListItem(R.string.video_similar2, R.drawable.ic_video_similar, listItem);
                } else if (type == 32) {
                    oj2.c(listItem, "listItem");
                    addListItem(R.string.video_camera2, R.drawable.ic_video_camera, listItem);
                } else if (type == 33) {
                    oj2.c(listItem, "listItem");
                    addListItem(R.string.video_other2, R.drawable.ic_video_other, listItem);
                } else if (type == 34) {
                    oj2.c(listItem, "listItem");
                    addListItem(R.string.video_small2, R.drawable.ic_video_small, listItem);
                } else if (type == 35) {
                    oj2.c(listItem, "listItem");
                    addListItem(R.string.video_hidden2, R.drawable.ic_video_hidden, listItem);
                }
            }
        }
        // For example, items of 300 and 200 bytes give a totalBytes of 500 for the header text.
        setHeader(new BaseListFragment.HeaderInfo(0, ResUtils.formatSizeText(this.totalBytes), ResUtils.getString(R.string.total_size_in_use), null, false, 24, null));
        View view = getContentView();
        ((ConstraintLayout) (view != null ? view.findViewById(com.apcleaner.R.id.cleanBottomSheet) : null)).setVisibility(8);
    }

    /**
     * Each list item becomes its own group with enabled and checked cleared, so nothing starts
     * selected.
     */
    public final void addListItem(int titleRes, int iconRes, ListItem listItem) {
        listItem.enabled = false;
        listItem.checked = false;
        String title = ResUtils.getString(titleRes);
        String sizeText = ResUtils.formatSize(listItem.size);
        VideoCleanItem videoCleanItem = new VideoCleanItem(iconRes, listItem, title, sizeText, new GroupItemCheckedRef(getPresenter()), getItemAdapter());
        ScanTask scanTask = new ScanTask(videoCleanItem);
        getPresenter().addGroup(scanTask);
    }

    @Override
    public void onItemsLoaded(List list) {
        oj2.d(list, "list");
    }

    @Override
    public ItemAdapter createItemAdapter() {
        return new VideoItemAdapter(getHostActivity());
    }

    @Override
    public void onScanComplete(Object obj) {
        super.onScanComplete(obj);
    }

    @Override
    public void startClean() {
        CleanActivity.Companion.start(getHostActivity(), getSelectedSize());
    }

    @Override
    public void runClean(SaverCallback callback) {
        oj2.d(callback, "callback");
        CleanTask cleanTask = new CleanTask();
        cleanTask.start(callback);
    }

    /**
     * The clean event name is set once here and applies to every clean started from this fragment.
     */
    public VideoCleanFragment(ActivityComponent activityComponent) {
        super(activityComponent);
        oj2.d(activityComponent, "component");
        setCleanEvent("clk_vdcln_clr");
    }
}
