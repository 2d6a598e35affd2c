/*
 * A Runnable that swaps the last entry of a FilterGroup for a new filter by changing the group's
 * filters list directly. It keeps the group's size unless the list was empty.
 */
package app.edit.core;

/**
 * A filter change queued after the group is initialized. It does what FilterClickListener does
 * before that: the last filter is replaced by the new one and destroyed.
 */
public class FilterChangeTask implements Runnable {
    public final FilterGroup filterGroup;
    public final BaseFilter filter;

    public FilterChangeTask(FilterGroup filterGroup, BaseFilter filter) {
        this.filterGroup = filterGroup;
        this.filter = filter;
    }

    @Override
    public void run() {
        // With an empty list nothing is removed, and the new filter becomes the only entry.
        if (filterGroup.filters.size() > 0) {
            BaseFilter removed = filterGroup.filters.remove(filterGroup.filters.size() - 1);
            // The removed filter is marked destroyed so it is not added back.
            removed.destroy();
        }
        // Appended at the end, so the next change replaces this one.
        filterGroup.filters.add(filter);
    }
}
