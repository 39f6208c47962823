package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.apcleaner.R$id;
import com.security.x.antivirus.speed.lite.R;

/**
 * Group card that shows a call-to-action text in place of a checkbox and cannot be toggled.
 */
public final class ScanItemAdapter extends ScanItemBase {
    public final int iconRes;
    public final ListItem listItem;

    @Override
    public void bindViewHolder(ViewHolder viewHolder, int position) {
        NullChecks.checkNotNullParameter(viewHolder, "viewHolder");
        // The base binding runs first so the visibility changes below override whatever it sets.
        super.bindViewHolder(viewHolder, position);
        View checkBoxParent = viewHolder.getContainerView();
        CheckBox checkBox = (AppCompatCheckBox)(checkBoxParent == null?null:checkBoxParent.findViewById(R$id.itemCheckBox));
        if (checkBox != null) {
            // 8 is View.GONE. The checkbox takes no space because the row is not checkable.
            checkBox.setVisibility(8);
        }
        View suffixParent = viewHolder.getContainerView();
        TextView titleSuffix = (TextView)(suffixParent == null?null:suffixParent.findViewById(R$id.itemTitleSuffix));
        if (titleSuffix != null) {
            titleSuffix.setVisibility(8);
        }
        View ctaParent = viewHolder.getContainerView();
        TextView ctaText = (TextView)(ctaParent == null?null:ctaParent.findViewById(R$id.itemCtaText));
        if (ctaText != null) {
            // 0 is View.VISIBLE.
            ctaText.setVisibility(0);
        }
        View iconParent = viewHolder.getContainerView();
        ((ImageView)(iconParent == null?null:iconParent.findViewById(R$id.itemIcon))).setImageResource(this.iconRes);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_l_item_wechat;
    }

    public ScanItemAdapter(int iconRes, ListItem listItem, String title, String size, GroupItemCheckRef groupItemCheckRef, ItemAdapter adapter) {
        super(listItem, title, size, groupItemCheckRef, false, adapter);
        this.iconRes = iconRes;
        this.listItem = listItem;
        // Makes the row non-checkable regardless of the listItem's checked state.
        this.setCheckable(false);
    }
}
