/*
 * Lays out rows vertically and replaces the default smooth scroll with a scroller that snaps to
 * the start.
 */
package in.wellerio.reseller.utility;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager whose smooth scroll brings the target row to the top.
 */
public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        // Passing false keeps the layout unreversed, so position 0 is at the top.
        super(context, VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START lines up the row's top with the list's top instead of scrolling
                // only far enough to show the row.
                return SNAP_TO_START;
            }
        };
        // A new scroller is made for each call.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
