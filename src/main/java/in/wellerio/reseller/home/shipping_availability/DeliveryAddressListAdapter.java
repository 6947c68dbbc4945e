/*
 * Feeds a list of addresses to an AdapterView. Each row shows the first and last name and a
 * one-line address built from the non-empty parts. Rows are recycled through a ViewHolder stored
 * as the view's tag, so inflation and view lookup happen once per row view rather than on every
 * bind.
 */
package in.wellerio.reseller.home.shipping_availability;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.wellerio.reseller.R;
import in.wellerio.reseller.delivery_address.Address;

import java.util.ArrayList;

class DeliveryAddressListAdapter extends BaseAdapter {

    /**
     * Stored by reference, so every call reads whatever the caller's list holds at that moment.
     */
    private ArrayList<Address> addressArrayList;
    private LayoutInflater inflater;

    public DeliveryAddressListAdapter(Context context, ArrayList<Address> addressArrayList) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.addressArrayList = addressArrayList;
    }

    @Override
    public int getCount() {
        return addressArrayList.size();
    }

    @Override
    public Object getItem(final int position) {
        return addressArrayList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position doubles as the id, so ids change whenever items shift in the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final ViewHolder viewHolder;

        // A null convertView means no recycled row is available. The new row stores its holder as
        // its tag so the else branch can fetch it back later.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.delivery_address_item_1, parent, false);

            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // First and last name are joined by one space, so an empty last name leaves a trailing
        // space.
        viewHolder.nameTextView.setText(addressArrayList.get(position).getFirstname() + " " + addressArrayList.get(position).getLastname());
        viewHolder.addressTextView.setText(getFullAddress(addressArrayList.get(position)));

        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.name_textview)
        TextView nameTextView;

        @BindView(R.id.address_textview)
        TextView addressTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Appends each non-empty part in a fixed order: company followed by ", ", then the address
     * lines, city, postcode and zone each followed by a space, then the country with nothing after
     * it. For example, company "Shop", city "Town", country "Land" and everything else empty give
     * "Shop, Town Land". Every part must be non-null, since isEmpty is called on each.
     */
    private StringBuilder getFullAddress(Address address) {
        StringBuilder fullAddress=new StringBuilder();
        if (!address.getCompany().isEmpty()) {
            fullAddress.append(address.getCompany()+", ");
        }
        if (!address.getAddress_1().isEmpty()) {
            fullAddress.append(address.getAddress_1()+" ");
        }
        if (!address.getAddress_2().isEmpty()) {
            fullAddress.append(address.getAddress_2()+" ");
        }
        if (!address.getCity().isEmpty()) {
            fullAddress.append(address.getCity()+" ");
        }
        if (!address.getPostcode().isEmpty()) {
            fullAddress.append(address.getPostcode()+" ");
        }
        if (!address.getZone().isEmpty()) {
            fullAddress.append(address.getZone()+" ");
        }
        if (!address.getCountry().isEmpty()) {
            fullAddress.append(address.getCountry());
        }
        return fullAddress;
    }
}
