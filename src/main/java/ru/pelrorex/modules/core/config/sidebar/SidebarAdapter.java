/*
 * Base class for a source of sidebar items: subclasses supply the item count and each item, and
 * handle a choice made by position or by id. The change listener kept here is what
 * notifyDataSetChange runs.
 */
package ru.pelrorex.modules.core.config.sidebar;

import android.content.Context;

import com.mikepenz.materialdrawer.model.AbstractDrawerItem;

/**
 * Gives the sidebar its items; the sidebar's host rebuilds them on notifyDataSetChange().
 */
public abstract class SidebarAdapter {
    /**
     * Only one listener is kept: setting another replaces it, and setting null clears it.
     */
    private Runnable onDataSetChange;

    public SidebarAdapter(SidebarItemConfig config) {
    }

    public abstract AbstractDrawerItem<?, ?> getItemForPosition(Context context, int position, int footerItemIndex);

    public abstract int getItemsCount();

    public abstract int getItemType(int position);

    public abstract boolean onSidebarItemChosen(int position);

    public abstract boolean onSidebarItemChosenById(long id);

    /**
     * By default no id maps to a position.
     */
    public int getPositionById(long id) {
        return -1;
    }

    public void setOnDataSetChangeListener(Runnable listener) {
        onDataSetChange = listener;
    }

    /**
     * Does nothing unless a subclass overrides it; MainActivity calls it from onDestroy.
     */
    public void release() {
    }

    public void notifyDataSetChange() {
        // With no listener set the change is dropped, and nothing replays it when a listener is
        // added later.
        if (onDataSetChange != null) {
            onDataSetChange.run();
        }
    }
}
