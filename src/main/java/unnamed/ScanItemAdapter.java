/*
 * Card for one image group in the clean list, laid out from layout_l_item_wechat. It reuses the
 * CheckableGroupItem binding, then hides the title suffix, shows the call-to-action text and sets
 * the group's icon. The title, size text, GroupItemCheckRef and ItemAdapter are passed straight to
 * the base class.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.apcleaner.base.CheckableGroupItem;
import com.security.x.antivirus.speed.lite.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Group card that shows a call-to-action text in place of a checkbox; a tap on the card checks it.
 */
public final class ScanItemAdapter extends CheckableGroupItem {
    public final int iconRes;
    public final ListItem listItem;

    @Override
    public void bindItem(ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The base binding runs first so the visibility changes below override whatever it set.
        super.bindItem(viewHolder, position);
        // Each of the checkbox, suffix and call-to-action changes is skipped when its view is not
        // found in the row.
        View checkBoxParent = viewHolder.getItemView();
        CheckBox checkBox = (AppCompatCheckBox)(checkBoxParent == null?null:checkBoxParent.findViewById(com.apcleaner.R.id.itemCheckBox));
        if (checkBox != null) {
            // The checkbox takes no space because the row is not checkable.
            checkBox.setVisibility(View.GONE);
        }
        View suffixParent = viewHolder.getItemView();
        TextView titleSuffix = (TextView)(suffixParent == null?null:suffixParent.findViewById(com.apcleaner.R.id.itemTitleSuffix));
        if (titleSuffix != null) {
            titleSuffix.setVisibility(View.GONE);
        }
        View ctaParent = viewHolder.getItemView();
        TextView ctaText = (TextView)(ctaParent == null?null:ctaParent.findViewById(com.apcleaner.R.id.itemCtaText));
        if (ctaText != null) {
            ctaText.setVisibility(View.VISIBLE);
        }
        View iconParent = viewHolder.getItemView();
        ((ImageView)(iconParent == null?null:iconParent.findViewById(com.apcleaner.R.id.itemIcon))).setImageResource(this.iconRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_l_item_wechat;
    }

    public ScanItemAdapter(int iconRes, ListItem listItem, String title, String size, GroupItemCheckRef groupItemCheckRef, ItemAdapter adapter) {
        super(listItem, title, size, groupItemCheckRef, false, adapter);
        // iconRes is applied in bindItem each time a row is bound.
        this.iconRes = iconRes;
        this.listItem = listItem;
        // Hides the checkbox whatever the listItem's checked state.
        this.setCheckable(false);
    }
}
