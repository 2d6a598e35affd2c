/*
 * Shares filter state between the UI and GL threads. The filter list can be iterated while it is
 * being edited, the flag is volatile, and the task queue depends on every caller holding its lock.
 * destroy tears down the filters and leaves the list empty.
 */
package app.edit.core;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The filters that ImageProcessor applies, in order. FilterClickListener edits the list directly
 * until the first render and queues FilterChangeTasks in pendingTasks after it.
 */
public class FilterGroup {
    // Copy-on-write, so the GL thread can copy the list safely while a tap that came just before
    // the first render is still editing it.
    public final List<BaseFilter> filters = new CopyOnWriteArrayList<>();
    // Written by the GL thread at the first render and read by the UI thread on a tap.
    public volatile boolean initialized;
    // Everyone who adds or drains must hold the lock of this list.
    public final LinkedList<Runnable> pendingTasks = new LinkedList<>();

    /**
     * Each filter's destroy runs before clear empties the list, so a second call finds nothing
     * left to destroy.
     */
    public void destroy() {
        for (BaseFilter filter : filters) {
            filter.destroy();
        }
        filters.clear();
    }
}
