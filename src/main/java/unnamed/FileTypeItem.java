/*
 * List row for one file-type group. It wraps a ListItem and is made non-checkable at construction.
 * In bindItem it hides the checkbox and the title suffix, shows the call-to-action text and sets
 * the icon from iconRes. It uses layout_l_item_wechat, the same layout as the deep scan row in
 * LargeFileFragment.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.apcleaner.base.CheckableGroupItem;
import com.security.x.antivirus.speed.lite.R;

import kotlin.jvm.internal.Intrinsics;

public final class FileTypeItem extends CheckableGroupItem {
  public final int iconRes;
  public final ListItem listItem;

  public FileTypeItem(int iconRes, ListItem listItem, String title, String subtitle,
      GroupItemCheckHandler groupItemCheckHandler, ItemAdapter itemAdapter) {
    super(listItem, title, subtitle, groupItemCheckHandler, false, itemAdapter);
    this.iconRes = iconRes;
    this.listItem = listItem;
    setCheckable(false);
  }

  @Override public void bindItem(ViewHolder viewHolder, int position) {
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    super.bindItem(viewHolder, position);
    View itemView = viewHolder.getItemView();
    // The checkbox, suffix and call-to-action lookups each allow a missing item view or view id;
    // the icon lookup at the end does not.
    AppCompatCheckBox checkBox =
        (AppCompatCheckBox) (itemView == null ? null : itemView.findViewById(com.apcleaner.R.id.itemCheckBox));
    if (checkBox != null) {
      checkBox.setVisibility(View.GONE);
    }
    View itemView2 = viewHolder.getItemView();
    TextView titleSuffix =
        (TextView) (itemView2 == null ? null : itemView2.findViewById(com.apcleaner.R.id.itemTitleSuffix));
    if (titleSuffix != null) {
      titleSuffix.setVisibility(View.GONE);
    }
    View itemView3 = viewHolder.getItemView();
    TextView ctaText = (TextView) (itemView3 == null ? null : itemView3.findViewById(com.apcleaner.R.id.itemCtaText));
    if (ctaText != null) {
      ctaText.setVisibility(View.VISIBLE);
    }
    // The icon view is cast and used without a null check, so the item view must be set and the
    // layout must contain itemIcon.
    View itemView4 = viewHolder.getItemView();
    ((ImageView) (itemView4 == null ? null : itemView4.findViewById(com.apcleaner.R.id.itemIcon))).setImageResource(this.iconRes);
  }

  @Override public int getLayoutId() {
    return R.layout.layout_l_item_wechat;
  }
}
