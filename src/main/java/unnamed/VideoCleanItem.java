/*
 * Binds one ListItem category to a shared row layout. The constructor hands the item, title, size
 * text, a GroupItemCheckedRef and the adapter to CheckableGroupItem with false, then calls
 * setCheckable(false). bindItem lets the superclass fill the row first, then hides the checkbox
 * and the title suffix, shows the call-to-action text and sets the category icon.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.apcleaner.R;
import com.apcleaner.base.CheckableGroupItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * One row per video category; a tap checks a row, which shows an icon and a call-to-action text
 * instead of a checkbox.
 */
public final class VideoCleanItem extends CheckableGroupItem {
    public final int iconRes;
    public final ListItem listItem;

    @Override
    public int getLayoutId() {
        return com.security.x.antivirus.speed.lite.R.layout.layout_l_item_wechat;
    }

    public VideoCleanItem(int iconRes, ListItem listItem, String title, String sizeText, GroupItemCheckedRef groupItemCheckedRef, ItemAdapter itemAdapter) {
        super(listItem, title, sizeText, groupItemCheckedRef, false, itemAdapter);
        this.iconRes = iconRes;
        this.listItem = listItem;
        // This runs after the superclass constructor, so the row stays non-checkable even if the
        // base setup sets it otherwise.
        setCheckable(false);
    }

    @Override
    public void bindItem(ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The superclass binds first, so the visibility changes below override whatever it set on
        // the same views.
        super.bindItem(viewHolder, position);
        View view = viewHolder.getItemView();
        CheckBox checkBox = (AppCompatCheckBox) (view == null ? null : view.findViewById(R.id.itemCheckBox));
        // The checkbox and suffix are changed only if the layout has them; a missing view is
        // skipped.
        if (checkBox != null) {
            checkBox.setVisibility(View.GONE);
        }
        View view2 = viewHolder.getItemView();
        TextView titleSuffix = (TextView) (view2 == null ? null : view2.findViewById(R.id.itemTitleSuffix));
        if (titleSuffix != null) {
            titleSuffix.setVisibility(View.GONE);
        }
        View view3 = viewHolder.getItemView();
        TextView ctaText = (TextView) (view3 == null ? null : view3.findViewById(R.id.itemCtaText));
        if (ctaText != null) {
            ctaText.setVisibility(View.VISIBLE);
        }
        View view4 = viewHolder.getItemView();
        ((ImageView) (view4 != null ? view4.findViewById(R.id.itemIcon) : null)).setImageResource(this.iconRes);
    }
}
