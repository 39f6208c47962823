package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.apcleaner.R;

/**
 * One row per video category; rows cannot be checked and show an icon and a call-to-action text
 * instead of a checkbox.
 */
public final class VideoCleanItem extends ScanItemBase {
    public final int iconRes;
    public final ListItem listItem;

    @Override
    public int getLayoutRes() {
        return com.security.x.antivirus.speed.lite.R.layout.layout_l_item_wechat;
    }

    public VideoCleanItem(int iconRes, ListItem listItem, String title, String sizeText, GroupItemCheckedRef groupItemCheckedRef, ItemAdapter itemAdapter) {
        super(listItem, title, sizeText, groupItemCheckedRef, false, itemAdapter);
        this.iconRes = iconRes;
        this.listItem = listItem;
        setCheckable(false);
    }

    @Override
    public void bind(ItemViewHolder viewHolder, int i) {
        oj2.d(viewHolder, "viewHolder");
        super.bind(viewHolder, i);
        View view = viewHolder.getContainer();
        CheckBox checkBox = (AppCompatCheckBox) (view == null ? null : view.findViewById(R.id.itemCheckBox));
        if (checkBox != null) {
            checkBox.setVisibility(8);
        }
        View view2 = viewHolder.getContainer();
        TextView titleSuffix = (TextView) (view2 == null ? null : view2.findViewById(R.id.itemTitleSuffix));
        if (titleSuffix != null) {
            titleSuffix.setVisibility(8);
        }
        View view3 = viewHolder.getContainer();
        TextView ctaText = (TextView) (view3 == null ? null : view3.findViewById(R.id.itemCtaText));
        if (ctaText != null) {
            ctaText.setVisibility(0);
        }
        View view4 = viewHolder.getContainer();
        ((ImageView) (view4 != null ? view4.findViewById(R.id.itemIcon) : null)).setImageResource(this.iconRes);
    }
}
