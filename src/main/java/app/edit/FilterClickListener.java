/*
 * Handles a tap on an item in the filter list: it moves the adapter's selection to the tapped
 * position, redraws the old and new items, and then builds the filter that the selected
 * FilterType's ordinal picks. The new filter reaches the image processor's FilterGroup in one of
 * two ways. Before the group is initialized, it replaces the last filter in the group's list
 * directly. Afterwards, it is wrapped in a FilterChangeTask and appended to the group's pending
 * task queue. The adapter's selectedPosition, filterTypes and listener are read and written here,
 * so filterTypes must hold an entry for every position the adapter shows.
 */
package app.edit;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.cylatro.iphoneselficamera.EditImageActivity;

import app.edit.core.FilterGroup;
import app.edit.effect.primary.Filter2;
import app.edit.effect.primary.Filter3;
import app.edit.effect.primary.Filter4;
import app.edit.effect.primary.Filter5;
import app.edit.effect.primary.Filter6;
import app.edit.effect.primary.Filter7;
import app.edit.effect.primary.Filter8;
import app.edit.effect.primary.Filter9;
import app.edit.effect.primary.Filter10;
import app.edit.effect.primary.Filter11;
import app.edit.effect.primary.Filter12;
import app.edit.effect.primary.Filter13;
import app.edit.effect.primary.Filter14;
import app.edit.effect.primary.Filter15;
import app.edit.effect.primary.Filter16;
import app.edit.effect.primary.Filter17;
import app.edit.effect.primary.Filter18;
import app.edit.effect.primary.Filter19;
import app.edit.effect.primary.Filter20;
import app.edit.effect.primary.Filter21;
import app.edit.effect.primary.Filter22;
import app.edit.image.processor.ImageProcessor;
import app.edit.type.FilterType;

import java.util.Objects;

/**
 * Click handler tied to one list position; it reaches all selection and filter state through the
 * adapter it holds.
 */
public class FilterClickListener implements View.OnClickListener {
    /**
     * Source of the current selection, the filter type list and the listener that leads to the
     * image processor.
     */
    public final FilterAdapter adapter;
    /**
     * Adapter position this listener stands for; it is compared with the adapter's selection and
     * used as the index into filterTypes.
     */
    public final int position;

    public FilterClickListener(FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Read before it is overwritten, so the previously selected item can still be redrawn
        // after the selection moves.
        int oldPosition = adapter.selectedPosition;
        // Tapping the already selected item does nothing: there is no redraw and no new filter, so
        // the same filter is not rebuilt or queued twice.
        if (oldPosition != position) {
            // Updated before the notifications below, so rebinding of either item reads the new
            // selection.
            adapter.selectedPosition = position;
            // Redraw current selected item or cancel select item
            adapter.notifyItemRangeChanged(oldPosition, 1);
            // Both the old and the new position are notified, one item each, so only those two
            // rows rebind instead of the whole list.
            adapter.notifyItemRangeChanged(position, 1);

            // With no listener attached, only the highlight moves and no filter is applied.
            FilterAdapter.FilterListener filterListener = adapter.listener;
            if (filterListener != null) {
                // Looked up by the tapped position, so filterTypes has to line up index for index
                // with the items shown.
                FilterType filterType = adapter.filterTypes.get(position);
                // The listener is cast to the edit screen's concrete listener to reach its owner's
                // image processor; any other listener type throws ClassCastException here.
                ImageProcessor processor = ((EditImageActivity.FilterSelectListener) filterListener).owner.imageProcessor;
                // Throws NullPointerException when the activity has no processor, and by then the
                // selection has already moved.
                Objects.requireNonNull(processor);
                // A null type leaves the new selection in place but applies no filter.
                if (filterType == null) {
                    return;
                }
                // Group and context come from the same processor, so the new filter is created
                // with the processor's context and lands in its group.
                FilterGroup filterGroup = processor.filterGroup;
                Context context = processor.context;
                // Declared without a value; every switch branch, including default, assigns it
                // before use.
                app.edit.core.BaseFilter filter;
                // Each filter type maps by its ordinal to the filter that renders it
                switch (filterType.ordinal()) {
                    // Ordinal 0 has no case and, like any ordinal above 107, falls to default.
                    // Because matching is by ordinal, reordering or inserting FilterType constants
                    // changes which filter each type builds.
                    case 1:
                        filter = new app.edit.basic.Filter1(context);
                        break;
                    // Ordinals 2 to 22 build filters from the primary package, one class per
                    // ordinal with the matching number; for example, ordinal 7 builds Filter7.
                    case 2:
                        filter = new Filter2(context);
                        break;
                    case 3:
                        filter = new Filter3(context);
                        break;
                    case 4:
                        filter = new Filter4(context);
                        break;
                    case 5:
                        filter = new Filter5(context);
                        break;
                    case 6:
                        filter = new Filter6(context);
                        break;
                    case 7:
                        filter = new Filter7(context);
                        break;
                    case 8:
                        filter = new Filter8(context);
                        break;
                    case 9:
                        filter = new Filter9(context);
                        break;
                    case 10:
                        filter = new Filter10(context);
                        break;
                    case 11:
                        filter = new Filter11(context);
                        break;
                    case 12:
                        filter = new Filter12(context);
                        break;
                    case 13:
                        filter = new Filter13(context);
                        break;
                    case 14:
                        filter = new Filter14(context);
                        break;
                    case 15:
                        filter = new Filter15(context);
                        break;
                    case 16:
                        filter = new Filter16(context);
                        break;
                    case 17:
                        filter = new Filter17(context);
                        break;
                    case 18:
                        filter = new Filter18(context);
                        break;
                    case 19:
                        filter = new Filter19(context);
                        break;
                    case 20:
                        filter = new Filter20(context);
                        break;
                    case 21:
                        filter = new Filter21(context);
                        break;
                    case 22:
                        filter = new Filter22(context);
                        break;
                    // Ordinals 23 to 42 come from the secondary package.
                    case 23:
                        filter = new app.edit.effect.secondary.Filter23(context);
                        break;
                    case 24:
                        filter = new app.edit.effect.secondary.Filter24(context);
                        break;
                    case 25:
                        filter = new app.edit.effect.secondary.Filter25(context);
                        break;
                    case 26:
                        filter = new app.edit.effect.secondary.Filter26(context);
                        break;
                    case 27:
                        filter = new app.edit.effect.secondary.Filter27(context);
                        break;
                    case 28:
                        filter = new app.edit.effect.secondary.Filter28(context);
                        break;
                    case 29:
                        filter = new app.edit.effect.secondary.Filter29(context);
                        break;
                    case 30:
                        filter = new app.edit.effect.secondary.Filter30(context);
                        break;
                    case 31:
                        filter = new app.edit.effect.secondary.Filter31(context);
                        break;
                    case 32:
                        filter = new app.edit.effect.secondary.Filter32(context);
                        break;
                    case 33:
                        filter = new app.edit.effect.secondary.Filter33(context);
                        break;
                    case 34:
                        filter = new app.edit.effect.secondary.Filter34(context);
                        break;
                    case 35:
                        filter = new app.edit.effect.secondary.Filter35(context);
                        break;
                    case 36:
                        filter = new app.edit.effect.secondary.Filter36(context);
                        break;
                    case 37:
                        filter = new app.edit.effect.secondary.Filter37(context);
                        break;
                    case 38:
                        filter = new app.edit.effect.secondary.Filter38(context);
                        break;
                    case 39:
                        filter = new app.edit.effect.secondary.Filter39(context);
                        break;
                    case 40:
                        filter = new app.edit.effect.secondary.Filter40(context);
                        break;
                    case 41:
                        filter = new app.edit.effect.secondary.Filter41(context);
                        break;
                    case 42:
                        filter = new app.edit.effect.secondary.Filter42(context);
                        break;
                    // Ordinals 43 to 61 come from the tertiary package.
                    case 43:
                        filter = new app.edit.effect.tertiary.Filter43(context);
                        break;
                    case 44:
                        filter = new app.edit.effect.tertiary.Filter44(context);
                        break;
                    case 45:
                        filter = new app.edit.effect.tertiary.Filter45(context);
                        break;
                    case 46:
                        filter = new app.edit.effect.tertiary.Filter46(context);
                        break;
                    case 47:
                        filter = new app.edit.effect.tertiary.Filter47(context);
                        break;
                    case 48:
                        filter = new app.edit.effect.tertiary.Filter48(context);
                        break;
                    case 49:
                        filter = new app.edit.effect.tertiary.Filter49(context);
                        break;
                    case 50:
                        filter = new app.edit.effect.tertiary.Filter50(context);
                        break;
                    case 51:
                        filter = new app.edit.effect.tertiary.Filter51(context);
                        break;
                    case 52:
                        filter = new app.edit.effect.tertiary.Filter52(context);
                        break;
                    case 53:
                        filter = new app.edit.effect.tertiary.Filter53(context);
                        break;
                    case 54:
                        filter = new app.edit.effect.tertiary.Filter54(context);
                        break;
                    case 55:
                        filter = new app.edit.effect.tertiary.Filter55(context);
                        break;
                    case 56:
                        filter = new app.edit.effect.tertiary.Filter56(context);
                        break;
                    case 57:
                        filter = new app.edit.effect.tertiary.Filter57(context);
                        break;
                    case 58:
                        filter = new app.edit.effect.tertiary.Filter58(context);
                        break;
                    case 59:
                        filter = new app.edit.effect.tertiary.Filter59(context);
                        break;
                    case 60:
                        filter = new app.edit.effect.tertiary.Filter60(context);
                        break;
                    case 61:
                        filter = new app.edit.effect.tertiary.Filter61(context);
                        break;
                    // Ordinals 62 to 66 come from the basic package, the same package as ordinal
                    // 1.
                    case 62:
                        filter = new app.edit.basic.Filter62(context);
                        break;
                    case 63:
                        filter = new app.edit.basic.Filter63(context);
                        break;
                    case 64:
                        filter = new app.edit.basic.Filter64(context);
                        break;
                    case 65:
                        filter = new app.edit.basic.Filter65(context);
                        break;
                    case 66:
                        filter = new app.edit.basic.Filter66(context);
                        break;
                    // Ordinals 67 to 81, and also 83, come from the quaternary package.
                    case 67:
                        filter = new app.edit.effect.quaternary.Filter67(context);
                        break;
                    case 68:
                        filter = new app.edit.effect.quaternary.Filter68(context);
                        break;
                    case 69:
                        filter = new app.edit.effect.quaternary.Filter69(context);
                        break;
                    case 70:
                        filter = new app.edit.effect.quaternary.Filter70(context);
                        break;
                    case 71:
                        filter = new app.edit.effect.quaternary.Filter71(context);
                        break;
                    case 72:
                        filter = new app.edit.effect.quaternary.Filter72(context);
                        break;
                    case 73:
                        filter = new app.edit.effect.quaternary.Filter73(context);
                        break;
                    case 74:
                        filter = new app.edit.effect.quaternary.Filter74(context);
                        break;
                    case 75:
                        filter = new app.edit.effect.quaternary.Filter75(context);
                        break;
                    case 76:
                        filter = new app.edit.effect.quaternary.Filter76(context);
                        break;
                    case 77:
                        filter = new app.edit.effect.quaternary.Filter77(context);
                        break;
                    case 78:
                        filter = new app.edit.effect.quaternary.Filter78(context);
                        break;
                    case 79:
                        filter = new app.edit.effect.quaternary.Filter79(context);
                        break;
                    case 80:
                        filter = new app.edit.effect.quaternary.Filter80(context);
                        break;
                    case 81:
                        filter = new app.edit.effect.quaternary.Filter81(context);
                        break;
                    // Ordinal 82 is the one class taken from the parent effect package, between
                    // two quaternary cases.
                    case 82:
                        filter = new app.edit.effect.Filter82(context);
                        break;
                    case 83:
                        filter = new app.edit.effect.quaternary.Filter83(context);
                        break;
                    // Ordinals 84 and 85 come from the extra package.
                    case 84:
                        filter = new app.edit.extra.Filter84(context);
                        break;
                    case 85:
                        filter = new app.edit.extra.Filter85(context);
                        break;
                    // Ordinals 86 and 87 come from the special package.
                    case 86:
                        filter = new app.edit.special.Filter86(context);
                        break;
                    case 87:
                        filter = new app.edit.special.Filter87(context);
                        break;
                    // Ordinals 88 to 107 come from the quinary package.
                    case 88:
                        filter = new app.edit.effect.quinary.Filter88(context);
                        break;
                    case 89:
                        filter = new app.edit.effect.quinary.Filter89(context);
                        break;
                    case 90:
                        filter = new app.edit.effect.quinary.Filter90(context);
                        break;
                    case 91:
                        filter = new app.edit.effect.quinary.Filter91(context);
                        break;
                    case 92:
                        filter = new app.edit.effect.quinary.Filter92(context);
                        break;
                    case 93:
                        filter = new app.edit.effect.quinary.Filter93(context);
                        break;
                    case 94:
                        filter = new app.edit.effect.quinary.Filter94(context);
                        break;
                    case 95:
                        filter = new app.edit.effect.quinary.Filter95(context);
                        break;
                    case 96:
                        filter = new app.edit.effect.quinary.Filter96(context);
                        break;
                    case 97:
                        filter = new app.edit.effect.quinary.Filter97(context);
                        break;
                    case 98:
                        filter = new app.edit.effect.quinary.Filter98(context);
                        break;
                    case 99:
                        filter = new app.edit.effect.quinary.Filter99(context);
                        break;
                    case 100:
                        filter = new app.edit.effect.quinary.Filter100(context);
                        break;
                    case 101:
                        filter = new app.edit.effect.quinary.Filter101(context);
                        break;
                    case 102:
                        filter = new app.edit.effect.quinary.Filter102(context);
                        break;
                    case 103:
                        filter = new app.edit.effect.quinary.Filter103(context);
                        break;
                    case 104:
                        filter = new app.edit.effect.quinary.Filter104(context);
                        break;
                    case 105:
                        filter = new app.edit.effect.quinary.Filter105(context);
                        break;
                    case 106:
                        filter = new app.edit.effect.quinary.Filter106(context);
                        break;
                    case 107:
                        filter = new app.edit.effect.quinary.Filter107(context);
                        break;
                    // Reached by ordinal 0 and by any ordinal beyond 107, so every non-null type
                    // still yields some filter.
                    default:
                        filter = new app.edit.core.DefaultFilter(context);
                        break;
                }
                // Checked only after the filter is built, so a missing group throws
                // NullPointerException once the filter object exists but before it is added
                // anywhere.
                Objects.requireNonNull(filterGroup);
                // Logs the chosen filter's simple class name, which shows which switch branch ran.
                Log.d("A01_FilterGroup", "onFilterChanged: " + filter.getClass().getSimpleName());
                // Before initialization the list is edited directly on the clicking thread;
                // afterwards the change is handed off as a task instead.
                if (!filterGroup.initialized) {
                    // Only the last slot is replaced, so earlier filters stay. With [A, B] the
                    // list becomes [A, new] and B is destroyed; with an empty list the new filter
                    // is simply added.
                    if (filterGroup.filters.size() > 0) {
                        // The removed filter is destroyed at once, since it leaves the group and
                        // nothing here keeps a reference to it.
                        app.edit.core.BaseFilter removed = filterGroup.filters.remove(filterGroup.filters.size() - 1);
                        removed.destroy();
                    }
                    // Appended at the end, where the next tap's removal will find and replace it.
                    filterGroup.filters.add(filter);
                } else {
                    // Once initialized, the change is queued instead of applied directly
                    app.edit.core.FilterChangeTask changeTask = new app.edit.core.FilterChangeTask(filterGroup, filter);
                    // Appending under the deque's own lock serializes this add with any other code
                    // that synchronizes on pendingTasks, and addLast keeps taps in arrival order.
                    synchronized (filterGroup.pendingTasks) {
                        filterGroup.pendingTasks.addLast(changeTask);
                    }
                }
            }
        }
    }
}
