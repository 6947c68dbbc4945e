/*
 * Fills a ListView with delivery addresses, one recycled row per address. Each row shows the full
 * name, a text block built from the non-empty address fields and the custom field values, a marker
 * for the primary address, and an options menu. The options menu is hidden when fromFlag is 1.
 * Edit opens AddEditAddressActivity with the address copied into intent extras. Delete casts the
 * context to DeliveryAddressActivity and calls its deleteAddress with the row position and the
 * address id.
 */
package in.wellerio.reseller.delivery_address;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.wellerio.reseller.R;

import java.util.ArrayList;

/**
 * Class to handle address adapter that display data  in activity in a list view.
 */
class AddressAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Address> addressArrayList;
    private LayoutInflater inflater;
    /**
     * 1 hides the options menu on every row; any other value shows it.
     */
    private int fromFlag;

    /**
     * Initialize the Context context, the address list and the calling screen flag
     *
     * @param addressArrayList The arraylist of Address type
     */
    public AddressAdapter(Context context, ArrayList<Address> addressArrayList, int fromFlag) {
        // The context is used for the popup menus, for starting the edit screen and for the delete
        // cast, so it must be an Activity, and for delete a DeliveryAddressActivity.
        this.context = context;
        this.fromFlag = fromFlag;
        this.addressArrayList = addressArrayList;
        inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return addressArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as an Integer, not the Address; code that needs the address
        // must index addressArrayList itself.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when there is no view to recycle; its holder is stored as the
        // tag, so a reused row gets its holder back without looking up its views again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.delivery_address_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ViewHolder finalHolder = holder;

        // INVISIBLE rather than GONE keeps the marker's space, so primary and other rows line up
        // the same way.
        if (addressArrayList.get(position).getPrimary()) {
            holder.defaultAddressMarkerView.setVisibility(View.VISIBLE);
        } else {
            holder.defaultAddressMarkerView.setVisibility(View.INVISIBLE);
        }

        if (fromFlag == 1) {
            holder.optionTextView.setVisibility(View.GONE);
        } else {
            holder.optionTextView.setVisibility(View.VISIBLE);
        }
        holder.nameTextView.setText(addressArrayList.get(position).getFirstname() + " " + addressArrayList.get(position).getLastname());

        StringBuilder addressString = new StringBuilder();
        // Each part is appended only when non-empty, so no getter may return null. Example:
        // company "", address_1 "Line A", address_2 "", city "Town", postcode "100", zone "Zone Z"
        // and country "Country C" give "Line A\nTown 100\nZone Z\nCountry C".
        if (!addressArrayList.get(position).getCompany().isEmpty()) {
            addressString.append(addressArrayList.get(position).getCompany() + " \n");
        }
        if (!addressArrayList.get(position).getAddress_1().isEmpty()) {
            addressString.append(addressArrayList.get(position).getAddress_1() + "\n");
        }

        if (!addressArrayList.get(position).getAddress_2().isEmpty()) {
            addressString.append(addressArrayList.get(position).getAddress_2() + "\n");
        }

        if (!addressArrayList.get(position).getCity().isEmpty()) {
            // The city ends with a space, not a newline, so the postcode appears on the same line
            // as the city.
            addressString.append(addressArrayList.get(position).getCity() + " ");
        }
        if (!addressArrayList.get(position).getPostcode().isEmpty()) {
            addressString.append(addressArrayList.get(position).getPostcode() + "\n");
        }
        if (!addressArrayList.get(position).getZone().isEmpty()) {
            addressString.append(addressArrayList.get(position).getZone() + "\n");
        }
        if (!addressArrayList.get(position).getCountry().isEmpty()) {
            addressString.append(addressArrayList.get(position).getCountry());
        }

        //Adding custom field value in address
        try {
            // Custom values are added only if the first value of the first custom field is
            // non-empty; if the field list or that value list is empty, get(0) throws
            // IndexOutOfBoundsException, which is caught below and leaves the row without custom
            // values.
            if(!addressArrayList.get(position).getCustom_field().get(0).getValue().get(0).isEmpty()) {
                StringBuilder customValues = new StringBuilder();
                for (int index = 0; index < addressArrayList.get(position).getCustom_field().size(); index++) {
                    // Each custom field's values are joined with ", " onto one line; for example,
                    // values ["a", "b"] give "a, b \n".
                    customValues.append(TextUtils.join(", ", addressArrayList.get(position).getCustom_field().get(index).getValue()) + " \n");
                }
                addressString.append(customValues);
            }

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        holder.addressTextView.setText(addressString);
        // The listener is set again on every getView call, so a recycled row's menu acts on the
        // position now shown, which the handler captures as a final variable.
        holder.optionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(context, finalHolder.optionTextView);
                popup.inflate(R.menu.address_menu);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Edit sends FROM_FLAG 2 with the address fields under fixed extra keys
                        // that the edit screen must read by the same names, while delete hands the
                        // position and address id to the hosting activity.
                        if (item.getItemId() == R.id.edit_action) {
                            Intent intent = new Intent(context, AddEditAddressActivity.class);
                            intent.putExtra("FROM_FLAG", 2);
                            intent.putExtra("FIRST_NAME", addressArrayList.get(position).getFirstname());
                            intent.putExtra("LAST_NAME", addressArrayList.get(position).getLastname());
                            intent.putExtra("COMPANY", addressArrayList.get(position).getCompany());
                            intent.putExtra("ADDRESS_1", addressArrayList.get(position).getAddress_1());
                            intent.putExtra("ADDRESS_2", addressArrayList.get(position).getAddress_2());
                            intent.putExtra("CITY", addressArrayList.get(position).getCity());
                            intent.putExtra("POSTCODE", addressArrayList.get(position).getPostcode());
                            intent.putExtra("COUNTRY_ID", addressArrayList.get(position).getCountry_id());
                            intent.putExtra("ZONE_ID", addressArrayList.get(position).getZone_id());
                            intent.putExtra("ADDRESS_ID", addressArrayList.get(position).getAddress_id());
                            intent.putExtra("PRIMARY", addressArrayList.get(position).getPrimary());
                            intent.putExtra("CUSTOM_FIELDS", addressArrayList.get(position).getCustom_field());
                            context.startActivity(intent);
                        } else if (item.getItemId() == R.id.delete_action) {

                            ((DeliveryAddressActivity) context).deleteAddress(position, addressArrayList.get(position).getAddress_id());

                        }
                        return false;
                    }
                });
                popup.show(); //showing popup menu
            }
        });

        return convertView;
    }

    /**
     * The holder's fields are filled by ButterKnife.bind in its constructor, and each holder lives
     * as the tag of its row.
     */
    class ViewHolder {
        @BindView(R.id.address_textview)
        TextView addressTextView;
        @BindView(R.id.textViewOptions)
        TextView optionTextView;
        @BindView(R.id.name_textview)
        TextView nameTextView;
        @BindView(R.id.parent_layout)
        CardView parentCardView;
        @BindView(R.id.default_marker_view)
        View defaultAddressMarkerView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
