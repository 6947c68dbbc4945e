/*
 * Shows the sort options in a bottom sheet, marks the current choice, and reports taps to a
 * Communicator instead of acting on them itself. The row position is the value passed to
 * applyFilter, so the order of the strings added in onCreateView defines what each position means.
 * The communicator comes from the two-argument constructor or, when the fragment is recreated,
 * from the host activity in onAttach.
 */
package in.wellerio.reseller.product_list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import in.wellerio.reseller.R;

import java.util.ArrayList;

public class SortBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private int sortPosition;
    interface Communicator{
        void applyFilter(int position);
        void closeBottomView();
    }
    private Communicator communicator;
    @BindView(R.id.sort_listview)
    ListView sortListView;
    private Unbinder unbinder;

    /**
     * Used when the system recreates the fragment. sortPosition is then 0, and onAttach takes the
     * activity as the communicator.
     */
    public SortBottomSheetDialogFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a communicator given to the constructor; otherwise the host context must implement
        // Communicator or the cast throws ClassCastException.
        if (communicator == null) {
            communicator = (Communicator) context;
        }
    }

    @SuppressLint("ValidFragment")
    public SortBottomSheetDialogFragment(Communicator communicator,int position) {
        this.communicator=communicator;
        sortPosition=position;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.sort_layout,container,false);
        unbinder= ButterKnife.bind(this,view);

        // Position 0 is Default; tapping the fourth row, for example, sends 3, Price (Low > High).
        ArrayList<String> sortList=new ArrayList<>();
        sortList.add("Default");
        sortList.add("Name (A-Z)");
        sortList.add("Name (Z-A)");
        sortList.add("Price (Low > High)");
        sortList.add("Price (High < Low)");
        sortList.add("Rating (Higher)");
        sortList.add("Rating (Lower)");

        SortListAdapter sortListAdapter=new SortListAdapter(getContext(),sortList,sortPosition);

        sortListView.setAdapter(sortListAdapter);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                communicator.applyFilter(position);
            }
        });

        return view;
    }

    @OnClick(R.id.close_imageview)
    public void onClick() {
        communicator.closeBottomView();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, clearing sortListView and the close listener, since
        // the view can be destroyed while the fragment lives on.
        unbinder.unbind();
    }
}
