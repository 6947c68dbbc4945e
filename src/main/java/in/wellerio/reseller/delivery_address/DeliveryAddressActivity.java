/*
 * Shows the user's saved delivery addresses in a list and lets them add, pick or delete one. Each
 * resume registers with the shared DeliveryAddressManager and asks it for the list; the manager
 * later calls back here, and the adapter is built from the manager's cached response. Deletion
 * goes through a confirmation dialog, then a blocking progress dialog, and on success removes the
 * stored row position from that same cached list. When started with FROM_FLAG 1, tapping a row
 * returns the chosen Address to the caller and finishes.
 */
package in.wellerio.reseller.delivery_address;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.network_manager.NetworkManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity for Delivery Address
 */

public class DeliveryAddressActivity extends AppCompatActivity implements AddressListListener, DeleteAddressListener {

    @BindView(R.id.address_listview)
    ListView address_listview;

    @BindView(R.id.title_textview)
    TextView titleTextView;

    @BindView(R.id.add_imageview)
    ImageView addImageView;

    @BindView(R.id.loader_layout)
    View loaderLayout;

    @BindView(R.id.add_address_FAB)
    FloatingActionButton addAddressFAB;

    /**
     * Used as the result code (1) handed to setResult when a picked address is returned.
     */
    private final static int ADDRESS_REQUEST_CODE = 1;

    private ProgressDialog progressDialog;

    private AddressAdapter addressAdapter;

    /**
     * Row of the address awaiting delete confirmation; set in deleteAddress and read in
     * onSuccessDeleteAddress to remove that row.
     */
    private int position;

    /**
     * Read from the FROM_FLAG extra; 1 makes a row tap return that address, and any other value,
     * including the default 0, leaves onItemClick doing nothing.
     */
    private int fromFlag = 0;

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context lets the Calligraphy library apply its fonts to views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address);
        ButterKnife.bind(this);

        titleTextView.setText(R.string.my_delivery_address);
        addImageView.setVisibility(View.GONE);
        // The loader stays visible until one of the list callbacks hides it.
        loaderLayout.setVisibility(View.VISIBLE);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.deleting));
        // Not cancelable, so the user cannot dismiss it mid-delete; only the delete callbacks
        // close it.
        progressDialog.setCancelable(false);

        fromFlag = getIntent().getIntExtra("FROM_FLAG", 0);

        //adding an empty footer at the end of the list.
        TextView textView = new TextView(this);
        // Height is given in pixels, so the blank space depends on screen density.
        textView.setHeight(200);
        // The false flag makes the footer unselectable; it still takes the position after the last
        // address, which onItemClick's size check excludes. It is added here, before
        // onSuccessAddressList sets an adapter.
        address_listview.addFooterView(textView, null, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //check if there is internet connectivity.
        if(!NetworkManager.isConnected(this)){
            // Without connectivity no request is sent and the loader stays up; the list is
            // requested again on the next resume.
            startActivity(new Intent(this, InternetActivity.class));
        } else {
            //on resume of activity register listeners and call requests.
            DeliveryAddressManager.getInstance().registerAddressListListener(this);
            // Runs on every resume, so coming back from AddEditAddressActivity reloads the list
            // with any new address.
            DeliveryAddressManager.getInstance().sendAddressListRequest();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnItemClick(R.id.address_listview)
    public void onItemClick(AdapterView<?> adapterView, int position){
        // The size check keeps taps within the loaded addresses: with 3 addresses the footer sits
        // at position 3, and 3 > 3 fails, so it is ignored. The cast below requires Address to
        // implement Parcelable.
        if(fromFlag==1 && DeliveryAddressManager.getInstance().getAddressResponsePojo().getData().size()>position){
            //when opened with FROM_FLAG 1 return the selected Address.
            Intent returnIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("ADDRESS", (Parcelable) DeliveryAddressManager.getInstance().getAddressResponsePojo().getData().get(position));
            returnIntent.putExtras(bundle);
            // The caller receives result code 1 and the ADDRESS extra in onActivityResult.
            setResult(ADDRESS_REQUEST_CODE, returnIntent);
            finish();
        }
    }


    @OnClick({R.id.back_imageview, R.id.add_address_FAB, R.id.add_imageview})
    public void onClick(View view){
        // Both add_imageview and the FAB open AddEditAddressActivity with FROM_FLAG 1;
        // add_imageview is hidden in onCreate, so the FAB is the visible entry.
        if(view.getId() == R.id.add_imageview){
            Intent intent = new Intent(this, AddEditAddressActivity.class);
            intent.putExtra("FROM_FLAG", 1);
            startActivity(intent);
        } else if(view.getId() == R.id.back_imageview){
            onBackPressed();
        } else if(view.getId() == R.id.add_address_FAB){
            Intent intent = new Intent(this, AddEditAddressActivity.class);
            intent.putExtra("FROM_FLAG", 1);
            startActivity(intent);
        }
    }


    /**
     * method to delete an address. calls a dialog
     * @param position
     * @param addressId
     */
    public void deleteAddress(int position, final String addressId){
        // Stored before the dialog because the success callback has no other way to learn which
        // row was deleted.
        this.position = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.delete_address);
        builder.setMessage(R.string.delete_address_message);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                progressDialog.show();
                // Registered only on confirmation, right before the request, so the reply is
                // routed to this activity.
                DeliveryAddressManager.getInstance().registerDeleteAddressListener(DeliveryAddressActivity.this);
                DeliveryAddressManager.getInstance().sendDeleteAddressRequest(addressId);
            }
        });
        // A null listener on No just closes the dialog; nothing is registered or sent.
        builder.setNegativeButton(R.string.no, null);
        builder.create().show();
    }


    /**
     * ************************* NETWORK CALLBACKS **************************
     */

    @Override
    public void onSuccessAddressList() {
        //if success in List will hide show data in list view after removing loader.
        loaderLayout.setVisibility(View.GONE);
        // Rebuilt from the manager's cached list on each successful load, so every resume replaces
        // the adapter; fromFlag is passed through to it.
        addressAdapter = new AddressAdapter(this, DeliveryAddressManager.getInstance().getAddressResponsePojo().getData(), fromFlag);
        address_listview.setAdapter(addressAdapter);
    }

    @Override
    public void onFailedAddressList() {
        //if list fails show proper error.
        loaderLayout.setVisibility(View.GONE);
        // The text comes from the error object inside the cached list response.
        Toast.makeText(this, DeliveryAddressManager.getInstance().getAddressResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutAddressList(String message) {
        //in case of list fails.
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessDeleteAddress() {
        //if success of delete address shown show proper message and remove itom from list.
        progressDialog.cancel();
        // The message is read from the manager's delete response, parsed just before this callback
        // runs.
        Toast.makeText(this, DeliveryAddressManager.getInstance().getDeleteAddressResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        //remove item which was removed from list request.
        DeliveryAddressManager.getInstance().getAddressResponsePojo().getData().remove(position);
        // The list view redraws from the adapter, which was built over this cached list in
        // onSuccessAddressList.
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailedDeleteAddress() {
        //if delete address fail show proper message.
        progressDialog.cancel();
        Toast.makeText(this, DeliveryAddressManager.getInstance().getDeleteAddressResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutDeleteAddress(String message) {
        //if request time out show proper message.
        progressDialog.cancel();
        // The text is the error string NetworkManager handed to onNetworkResponseFailed.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
