/*
 * Shows the offers screen. onCreate binds the views, gives the list an OfferAdapter, shows the
 * loader and, after registering as listener, asks OfferManager for offers. Every OfferListener
 * callback hides the loader, and a timeout also shows the message in a toast. onResume refreshes
 * the cart count, marks the discount button and opens InternetActivity when offline.
 */
package in.wellerio.reseller.offer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.wellerio.reseller.BaseActivity;
import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.network_manager.NetworkManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OfferActivity  extends BaseActivity implements OfferListener {
    @BindView(R.id.offer_listview)
    ListView offerRecyclerView;

    @BindView(R.id.loader_layout)
    View loaderLayout;

    @BindView(R.id.d_textview)
    TextView dTextView;
    @BindView(R.id.farmfresh_textview)
    TextView farmFreshTextView;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        ButterKnife.bind(this);
        farmFreshTextView.setVisibility(View.GONE);
        dTextView.setText(R.string.discount);
        dTextView.setTextColor(Color.WHITE);

        // The adapter is not given the offer reply; its row count is fixed inside OfferAdapter.
        OfferAdapter offerAdapter = new OfferAdapter(OfferActivity.this);
        offerRecyclerView.setAdapter(offerAdapter);

        loaderLayout.setVisibility(View.VISIBLE);
        // Registering first adds OfferManager to NetworkManager and sets this activity as the
        // target before the request goes out.
        OfferManager.getInstance().registerOfferListener(this);
        OfferManager.getInstance().sendOfferRequest();
    }

    @Override
    public void onSuccess() {
        loaderLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailed() {
        loaderLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTimeout(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showCartCount();
        // radioGroup and showCartCount are not declared in this class, so they come from
        // BaseActivity's hierarchy.
        radioGroup.check(R.id.btndiscount);


        // This check runs on every resume, including the return from InternetActivity.
        if (!NetworkManager.isConnected(this)) {
            Intent intent = new Intent(OfferActivity.this, InternetActivity.class);
            startActivity(intent);
        } else {
            radioGroup.check(R.id.btndiscount);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * A click on the back image behaves like the system back button.
     */
    @OnClick({R.id.back_imageview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imageview:
                onBackPressed();
                break;
        }
    }
}
