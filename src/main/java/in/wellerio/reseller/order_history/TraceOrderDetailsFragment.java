package in.wellerio.reseller.order_history;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.wellerio.reseller.R;

import java.util.ArrayList;

/**
 * Trace tab. Lists the order's status history from the DATA parcelable in its arguments, one row
 * per entry in the order the server sends them.
 */
public class TraceOrderDetailsFragment extends Fragment {

    @BindView(R.id.trace_layout)
    LinearLayout traceLayout;
    @BindView(R.id.trace_empty_textview)
    TextView emptyTextView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trace_order_details, container, false);
        ButterKnife.bind(this, view);
        OrderDetail orderDetail = getArguments().getParcelable("DATA");
        // The parcel does not carry histories, so they are null after a real parcel round trip.
        ArrayList<History> histories = orderDetail.getHistories();
        if (histories == null || histories.isEmpty()) {
            emptyTextView.setVisibility(View.VISIBLE);
            return view;
        }
        emptyTextView.setVisibility(View.GONE);
        for (History history : histories) {
            View row = inflater.inflate(R.layout.trace_list_item, traceLayout, false);
            ((TextView) row.findViewById(R.id.status_textview)).setText(history.getStatus());
            ((TextView) row.findViewById(R.id.date_textview)).setText(history.getDate_added());
            TextView commentTextView = (TextView) row.findViewById(R.id.comment_textview);
            commentTextView.setText(history.getComment());
            // An empty comment would leave a blank line under the status.
            if (history.getComment() == null || history.getComment().isEmpty()) {
                commentTextView.setVisibility(View.GONE);
            }
            traceLayout.addView(row);
        }
        return view;
    }
}
