/*
 * Binds one group row: title and subtitle fill fixed view ids, while the checkbox and the row's
 * activated state mirror listItem.checked. A click flips that flag, asks the adapter to redraw
 * this position and passes the item to onCheckedChanged. The flag lives in the shared ListItem, so
 * any code holding that ListItem sees each flip at once.
 */
package com.apcleaner.base;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.security.x.antivirus.speed.lite.R;

import kotlin.jvm.functions.Function1;
import unnamed.ItemAdapter;
import unnamed.ListItem;
import unnamed.ViewHolder;

/** A group's row: its title and size (subtitle); a tap checks or unchecks the group and tells onCheckedChanged. */
public abstract class CheckableGroupItem {
    public final ListItem listItem;
    private final String title, subtitle;
    private final Function1 onCheckedChanged;
    private final ItemAdapter adapter;
    private boolean checkable;

    public CheckableGroupItem(ListItem listItem, String title, String subtitle, Function1 onCheckedChanged, boolean checkable, ItemAdapter adapter) {
        this.listItem = listItem;
        this.title = title;
        this.subtitle = subtitle;
        this.onCheckedChanged = onCheckedChanged;
        this.checkable = checkable;
        this.adapter = adapter;
    }

    /**
     * The row layout, which must contain itemTitle, itemCtaText and itemCheckBox, since bindItem
     * looks them up by id.
     */
    public abstract int getLayoutId();

    /** Whether the row shows its checkbox. */
    public void setCheckable(boolean checkable) {
        // Nothing is redrawn here; the change shows at the row's next bind.
        this.checkable = checkable;
    }

    @SuppressWarnings("unchecked")
    public void bindItem(ViewHolder viewHolder, int position) {
        View view = viewHolder.getItemView();
        ((TextView) view.findViewById(R.id.itemTitle)).setText(title);
        ((TextView) view.findViewById(R.id.itemCtaText)).setText(subtitle);
        CheckBox checkBox = view.findViewById(R.id.itemCheckBox);
        // Hiding the box does not stop a row click from toggling the flag.
        checkBox.setVisibility(checkable ? View.VISIBLE : View.GONE);
        checkBox.setChecked(listItem.checked);
        view.setActivated(listItem.checked);
        view.setOnClickListener(v -> {
            // The flag flips before the redraw and the callback, so both see the new state: a
            // checked row turns unchecked and loses its activated look.
            listItem.checked = !listItem.checked;
            adapter.notifyItemChanged(position);
            onCheckedChanged.invoke(this);
        });
    }
}
