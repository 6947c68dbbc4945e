/*
 * Screen that shows one product return, looked up by the "RETURN_ID" intent extra. onCreate binds
 * the views, shows the loader, registers this activity with the OrderHistoryManager singleton and
 * then sends the request. The manager reports back through one of the three listener callbacks. On
 * success the fields are read from the manager's stored response; on failure or timeout the loader
 * is only hidden.
 */
package in.wellerio.reseller.order_history;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReturnProductDetailsActivity extends AppCompatActivity implements ReturnProductDetailsListener
{
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.loader_layout)
    View loaderView;
    @BindView(R.id.return_id_textview)
    TextView returnIdTextView;
    @BindView(R.id.return_date_textview)
    TextView returnDateTextView;
    @BindView(R.id.order_id_textview)
    TextView orderIdTextView;
    @BindView(R.id.date_textview)
    TextView orderDateTextView;
    @BindView(R.id.reason_textview)
    TextView reasonTextView;
    @BindView(R.id.action_textview)
    TextView actionTextView;
    @BindView(R.id.open_textview)
    TextView openTextView;
    @BindView(R.id.product_name_textview)
    TextView productTextView;
    @BindView(R.id.model_textview)
    TextView modelTextView;
    @BindView(R.id.qty_textview)
    TextView qtyTextView;
    @BindView(R.id.return_details_textview)
    TextView returnDetailsTextView;
    @BindView(R.id.product_details_textview)
    TextView productDetailsTextView;

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wraps the base context with Calligraphy so the font settings apply to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_product_details);

        // Must run after setContentView and before any bound field is used, since it fills these
        // fields from the inflated layout.
        ButterKnife.bind(this);

        titleTextView.setText(R.string.product_return_details);

        Typeface typeface=ApplicationManager.getInstance().getBoldTypeface();
        returnDetailsTextView.setTypeface(typeface);
        productDetailsTextView.setTypeface(typeface);

        // Null if the caller left out the extra; it is passed to the request unchanged.
        String id=getIntent().getStringExtra("RETURN_ID");

        loaderView.setVisibility(View.VISIBLE);

        // Registering before sending means the listener is already in place whenever the response
        // callback arrives.
        OrderHistoryManager.getInstance().registerReturnProductDetailsListener(this);
        OrderHistoryManager.getInstance().sendReturnProductDetailsRequest(id);
    }

    @OnClick(R.id.back_imageview)
    public void onClick(View view)
    {
        if(view.getId()==R.id.back_imageview)
        {
            onBackPressed();
        }
    }

    @Override
    public void onSuccessReturnProductDetails()
    {
        // Reads each value from the response the manager holds, so getData() must be non-null by
        // the time this runs. Histories, comment, names, email and telephone are not shown on this
        // screen.
        loaderView.setVisibility(View.GONE);
        returnIdTextView.setText(OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getData().getReturn_id());
        returnDateTextView.setText(OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getData().getDate_added());
        orderIdTextView.setText(OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getData().getOrder_id());
        orderDateTextView.setText(OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getData().getDate_ordered());
        reasonTextView.setText(OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getData().getReason());
        openTextView.setText(OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getData().getOpened());
        actionTextView.setText(OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getData().getAction());
        productTextView.setText(OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getData().getProduct());
        modelTextView.setText(OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getData().getModel());
        qtyTextView.setText(OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getData().getQuantity());
    }

    @Override
    public void onFailedReturnProductDetails()
    {
        // The reason for the failure is not shown; the screen stays with empty fields.
        loaderView.setVisibility(View.GONE);
    }

    @Override
    public void onTimeoutReturnProductDetails(String message)
    {
        // The timeout message is not used; only the loader is hidden.
        loaderView.setVisibility(View.GONE);
    }
}
