package in.wellerio.reseller.product_details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.wellerio.reseller.R;

public class DetailsFragment extends Fragment {

    private String productDetails;
    /**
     * This is static, so the hidden/shown state is shared by every instance. Each new view sets
     * it true, so the first call shows the short form.
     */
    private static boolean isDetailsHidden = true;

    @BindView(R.id.details_textview)
    TextView detailsTextView;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_details,container,false);
        ButterKnife.bind(this,view);

        Bundle args = getArguments();
        if (args != null){
            productDetails = args.getString("PRODUCT_DETAILS");
            if (productDetails != null){
                // The first toggle runs on creation, so the collapsed text is shown before any
                // click.
                isDetailsHidden = true;
                showSeeMoreSeeLess();
            }
        }

        return view;
    }

    @OnClick(R.id.details_textview)
    public void onClick(){
        showSeeMoreSeeLess();
    }

    // Toggles between the first 100 characters with "See More" and the full text with "See Less"
    private void showSeeMoreSeeLess(){
        if (isDetailsHidden){
            // The HTML is parsed to plain text first, so the 100-character cut counts visible
            // characters rather than tags.
            String prodDet = Html.fromHtml(productDetails).toString();
            // Text of 100 characters or fewer is shown whole; the flag below still flips.
            if (prodDet.length() > 100){
                // The collapsed form is cut from plain text, so the source formatting only appears
                // in the expanded form.
                String viewText = prodDet.substring(0,100);
                detailsTextView.setText(Html.fromHtml(viewText + "<font color='red'> ...<u>See More</u></font>"));
            } else {
                detailsTextView.setText(Html.fromHtml(productDetails));
            }
        }else{
            detailsTextView.setText(Html.fromHtml(productDetails + "<font color='red'> ...<u>See Less</u></font>"));
        }
        isDetailsHidden = !isDetailsHidden;
    }
}
