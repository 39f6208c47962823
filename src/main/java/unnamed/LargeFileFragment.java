/*
 * Drives the large-file page. startScan starts a ScanController. onScanResult turns a ScanResult
 * into list entries and queues one row task per known file type. startClean gathers the files of
 * checked entries and opens CleanActivity. initViews turns the shared AdConfig flag on and wires
 * the toolbar back button, which closes the page the same way onBackPressed does; onPageExit turns
 * the flag off. Rows reach the presenter as ScanTask objects that wrap either a FileTypeItem or
 * the anonymous deep scan row.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.apcleaner.CleanActivity;
import com.apcleaner.base.CheckableGroupItem;
import com.security.x.antivirus.speed.lite.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lists large files grouped by type. totalSize adds up the byte sizes of every item handled in
 * onScanResult.
 */
public final class LargeFileFragment extends BaseListFragment<ListItem> {

  /**
   * This only grows in onScanResult and is never reset here, so a second scan result adds on
   * top of the first.
   */
  public long totalSize;

  public LargeFileFragment(ActivityComponent activityComponent) {
    super(activityComponent);
    Intrinsics.checkNotNullParameter(activityComponent, "component");
    setCleanEvent("clk_big_file_clr");
  }

  /**
   * Static target of the back-button lambda in initViews; closes the page the same way
   * onBackPressed does.
   */
  public static final void onBackClicked(LargeFileFragment largeFileFragment, View view) {
    Intrinsics.checkNotNullParameter(largeFileFragment, "this$0");
    Navigator.close(largeFileFragment.getHostActivity(), largeFileFragment);
  }

  @Override
  public void onPageExit() {
    super.onPageExit();
    // Clears the ad flag that initViews sets, so it stays on only while this page is up.
    AdConfig.enabled = false;
    ActionBar supportActionBar = getActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(false);
    }
  }

  /**
   * Returns early if the fragment is no longer alive. For a ScanResult it appends the guide entry,
   * but only while the guide has not been shown, then the apk, audio, video, image, document, zip
   * and other entries in that order. Each entry must be non-null or its check throws.
   */
  @Override
  public void onScanResult(int code, String title, Object extra) {
    Intrinsics.checkNotNullParameter(title, "title");
    if (!AppUtils.INSTANCE.isFragmentAlive(this)) {
      return;
    }
    if (extra instanceof ScanResult) {
      ScanResult scanResult = (ScanResult) extra;
      if (!GuideHelper.isGuideShown(getHostActivity())) {
        ListItem guideInfo = scanResult.guideInfo;
        Intrinsics.checkNotNullExpressionValue(guideInfo, "extra.guideInfo");
        getItems().add(guideInfo);
      }
      ListItem apkInfo = scanResult.apkInfo;
      Intrinsics.checkNotNullExpressionValue(apkInfo, "extra.apkInfo");
      getItems().add(apkInfo);
      ListItem audioInfo = scanResult.audioInfo;
      Intrinsics.checkNotNullExpressionValue(audioInfo, "extra.audioInfo");
      getItems().add(audioInfo);
      ListItem videoInfo = scanResult.videoInfo;
      Intrinsics.checkNotNullExpressionValue(videoInfo, "extra.videoInfo");
      getItems().add(videoInfo);
      ListItem imageInfo = scanResult.imageInfo;
      Intrinsics.checkNotNullExpressionValue(imageInfo, "extra.imageInfo");
      getItems().add(imageInfo);
      ListItem documentInfo = scanResult.documentInfo;
      Intrinsics.checkNotNullExpressionValue(documentInfo, "extra.documentInfo");
      getItems().add(documentInfo);
      ListItem zipInfo = scanResult.zipInfo;
      Intrinsics.checkNotNullExpressionValue(zipInfo, "extra.zipInfo");
      getItems().add(zipInfo);
      ListItem otherInfo = scanResult.otherInfo;
      Intrinsics.checkNotNullExpressionValue(otherInfo, "extra.otherInfo");
      getItems().add(otherInfo);
      // Walks every entry in getItems(), including any added by an earlier call. Each entry adds
      // its size to totalSize and is marked checked before a row is chosen by type.
      Iterable items = getItems();
      Iterator it = items.iterator();
      while (it.hasNext()) {
        ListItem listItem = (ListItem) it.next();
        this.totalSize += listItem.size;
        listItem.checked = true;
        // Type map: 1 apk, 2 zip, 3 audio, 4 video, 5 image, 9 documents, 10 other. Type 999 gives
        // the deep scan row only when FeatureFlags.deepScanEnabled. Any other type still counts
        // toward totalSize and keeps checked = true, because only addGroupItem and addDeepScanItem
        // set it back to false.
        int type = listItem.type;
        if (type != 1) {
          if (type != 2) {
            if (type != 3) {
              if (type != 4) {
                if (type == 5) {
                  addGroupItem(R.string.wechat_type_image, R.drawable.ic_file_image, listItem);
                } else if (type != 9) {
                  if (type != 10) {
                    if (type == 999 && FeatureFlags.deepScanEnabled) {
                      addDeepScanItem(listItem);
                    }
                  } else {
                    addGroupItem(R.string.other, R.drawable.ic_file_other, listItem);
                  }
                } else {
                  addGroupItem(R.string.whatsapp_documents, R.drawable.ic_file_document, listItem);
                }
              } else {
                addGroupItem(R.string.whatsapp_video, R.drawable.ic_file_video, listItem);
              }
            } else {
              addGroupItem(R.string.audio, R.drawable.ic_file_audio, listItem);
            }
          } else {
            addGroupItem(R.string.zip, R.drawable.ic_file_zip, listItem);
          }
        } else {
          addGroupItem(R.string.apk, R.drawable.ic_file_apk, listItem);
        }
      }
    }
    // Runs even when extra is not a ScanResult and shows the current totalSize. For example,
    // entries of 1000000 and 500000 bytes show 1500000 formatted.
    showSummary(new BaseListFragment.Summary(0, ResUtils.formatFileSize(this.totalSize), ResUtils.getString(R.string.total_size_in_use)));
    // The clean bottom sheet is hidden without a null check, so the container view must exist and
    // contain cleanBottomSheet.
    View rootView = getContainerView();
    ((ConstraintLayout) (rootView == null ? null : rootView.findViewById(com.apcleaner.R.id.cleanBottomSheet))).setVisibility(View.GONE);
  }

  /**
   * Does nothing beyond the null check; entries come from onScanResult instead.
   */
  @Override
  public void onItemsLoaded(List<? extends ListItem> list) {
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
  public void requestAllFilesAccess() {
    super.requestAllFilesAccess();
    PermissionNavigator.request(getHostActivity(), 30);
  }

  /**
   * Flattens the files of every entry whose isChecked() is true into one list, marking each
   * FileBean checked, and opens CleanActivity with that list. With nothing checked the list is
   * empty, but CleanActivity still starts.
   */
  @Override
  public void startClean() {
    ArrayList files = new ArrayList();
    for (ListItem listItem : getItems()) {
      if (listItem.isChecked()) {
        for (FileBean fileBean : listItem.files) {
          fileBean.checked = true;
          Intrinsics.checkNotNullExpressionValue(fileBean, "filebean");
          files.add(fileBean);
        }
      }
    }
    CleanActivity.Companion.start(getHostActivity(), files);
  }

  @Override
  public void startScan(SaverCallback saverCallback) {
    Intrinsics.checkNotNullParameter(saverCallback, "callback");
    GuideHelper.isGuideShown(getHostActivity());
    new ScanController().start(saverCallback, false);
  }

  /**
   * Clears the checked and expanded flags that onScanResult set. It then queues a FileTypeItem row
   * whose subtitle is the entry size passed through ResUtils.formatFileSize. Check changes on the
   * row go to the presenter through GroupItemCheckHandler.
   */
  public final void addGroupItem(int titleRes, int iconRes, ListItem listItem) {
    listItem.checked = false;
    listItem.expanded = false;
    getPresenter().addTask(new ScanTask(new FileTypeItem(iconRes, listItem, ResUtils.getString(titleRes), ResUtils.formatFileSize(listItem.size), new GroupItemCheckHandler(getPresenter()), getAdapter())));
  }

  /**
   * Does the same reset as addGroupItem, then queues an anonymous non-checkable row titled
   * deep_scan_enable with the deep_scan_enable_details text. The row reaches the presenter through
   * DeepScanCheckHandler.
   */
  public final void addDeepScanItem(ListItem listItem) {
    listItem.checked = false;
    listItem.expanded = false;
    String title = ResUtils.getString(R.string.deep_scan_enable);
    String details = ResUtils.getString(R.string.deep_scan_enable_details);
    DeepScanCheckHandler checkHandler = new DeepScanCheckHandler(getPresenter());
    ItemAdapter adapter = getAdapter();
    // Row inviting the user to turn on deep scan: no checkbox, suffix or call-to-action, highlighted title
    CheckableGroupItem item = new CheckableGroupItem(listItem, title, details, checkHandler, false, adapter) {
      {
        setCheckable(false);
      }

      @Override
      public void bindItem(ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.bindItem(viewHolder, position);
        View itemView = viewHolder.getItemView();
        AppCompatCheckBox checkBox =
            (AppCompatCheckBox) (itemView == null ? null : itemView.findViewById(com.apcleaner.R.id.itemCheckBox));
        if (checkBox != null) {
          checkBox.setVisibility(View.GONE);
        }
        View itemView2 = viewHolder.getItemView();
        TextView titleSuffix = (TextView) (itemView2 == null ? null : itemView2.findViewById(com.apcleaner.R.id.itemTitleSuffix));
        if (titleSuffix != null) {
          titleSuffix.setVisibility(View.GONE);
        }
        View itemView3 = viewHolder.getItemView();
        TextView ctaText = (TextView) (itemView3 == null ? null : itemView3.findViewById(com.apcleaner.R.id.itemCtaText));
        if (ctaText != null) {
          // FileTypeItem shows the call-to-action text; this row hides it.
          ctaText.setVisibility(View.GONE);
        }
        // The icon and title views are used without null checks, so the layout must contain both.
        View itemView4 = viewHolder.getItemView();
        ((ImageView) (itemView4 == null ? null : itemView4.findViewById(com.apcleaner.R.id.itemIcon)))
            .setImageResource(R.drawable.ic_deep_scan);
        View itemView5 = viewHolder.getItemView();
        ((TextView) (itemView5 == null ? null : itemView5.findViewById(com.apcleaner.R.id.itemTitle)))
            .setTextColor(LargeFileFragment.this.getHostActivity().getColor(R.color.main_color_high));
      }

      // Shares layout_l_item_wechat with FileTypeItem, so both rows find the same view ids.
      @Override
      public int getLayoutId() {
        return R.layout.layout_l_item_wechat;
      }
    };
    getPresenter().addTask(new ScanTask(item));
  }

  /**
   * Always closes the page through Navigator and returns true.
   */
  @Override
  public boolean onBackPressed() {
    Navigator.close(getHostActivity(), this);
    return true;
  }

  /**
   * Sets AdConfig.enabled and the source "bigfile" for this page. onPageExit clears enabled but
   * leaves source as it is.
   */
  @Override
  public void initViews(Bundle bundle) {
    super.initViews(bundle);
    AdConfig.enabled = true;
    AdConfig.source = "bigfile";
    // The back button is looked up twice. The first lookup makes it visible and needs the view to
    // exist; the second attaches the click listener that calls onBackClicked.
    View rootView = getContainerView();
    View view = null;
    ((ImageView) (rootView == null ? null : rootView.findViewById(com.apcleaner.R.id.scanToolbarBack))).setVisibility(View.VISIBLE);
    View rootView2 = getContainerView();
    if (rootView2 != null) {
      view = rootView2.findViewById(com.apcleaner.R.id.scanToolbarBack);
    }
    ((ImageView) view).setOnClickListener(clicked -> onBackClicked(this, clicked));
    // The description comes from large_file_detail and must be non-null for the check to pass.
    String description = ResUtils.getString(R.string.large_file_detail);
    Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.large_file_detail)");
    setDescription(description);
  }
}
