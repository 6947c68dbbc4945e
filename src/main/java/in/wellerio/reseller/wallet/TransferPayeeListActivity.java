/*
 * Shows the user's saved transfer payees in a paged list and lets the user add or delete payees,
 * with every request going through the WalletManager singleton and its results coming back through
 * the four listener interfaces. The list starts on page 1 and loads further pages of ten as the
 * adapter asks for more, using a trailing null entry as a placeholder row while a page is in
 * flight. Adding a payee takes two dialogs: the first checks the typed username with a confirm
 * request, and the second shows the returned name and email and sends the add request. The entered
 * username is kept in the payee field between the two. Each flow registers this activity as its
 * listener just before sending its request, and a successful add reloads the whole list from page
 * 1.
 */
package in.wellerio.reseller.wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.OnLoadMoreListener;
import in.wellerio.reseller.R;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.utility.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TransferPayeeListActivity extends AppCompatActivity implements PayeeListListener, PayeeDeleteListener, ConfirmPayeeListener, AddPayeeListener {

    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.error_textview)
    TextView errorTextView;
    @BindView(R.id.payee_recycler)
    RecyclerView payeeRecyclerView;
    @BindView(R.id.empty_payee_layout)
    LinearLayout emptyPayeeLayout;
    @BindView(R.id.loader_layout)
    View loaderLayout;
    @BindView(R.id.add_payee_FAB)
    FloatingActionButton addPayeeFAB;

    /**
     * Backs payeeRecyclerView. A null element can sit at the end of payeeLists while a further
     * page is loading.
     */
    private PayeeRecyclerAdapter payeeRecyclerAdapter;
    private ArrayList<PayeeList> payeeLists;
    /**
     * pageNo is the last page requested and limit is the page size sent with each list request.
     * position is the row chosen in deletePayee, which onSuccessPayeeDelete removes once the
     * server agrees.
     */
    private int pageNo = 1, limit = 10, position = 0;
    /**
     * confirmPayeeAlertDialog holds the username entry dialog and addPayeeDialog holds the dialog
     * that shows the confirmed name and email. onSuccessAddPayee closes both of them.
     */
    private AlertDialog confirmPayeeAlertDialog, addPayeeDialog;
    private TextView confirmErrorTextView, addPayeeErrorTextView;
    private ProgressBar confirmProgressBar, addPayeeProgressBar;
    /**
     * Trimmed username from the entry dialog. It is sent again unchanged by the add request, so
     * the confirmed payee is the one that gets added.
     */
    private String payee;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_payee_list);

        ButterKnife.bind(this);

        titleTextView.setText(R.string.payee_list);
        payeeLists = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TransferPayeeListActivity.this);
        payeeRecyclerView.setLayoutManager(linearLayoutManager);
        payeeRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(TransferPayeeListActivity.this));
        payeeRecyclerAdapter = new PayeeRecyclerAdapter(TransferPayeeListActivity.this, payeeLists, payeeRecyclerView);
        payeeRecyclerView.setAdapter(payeeRecyclerAdapter);
        // Requests the first page before the load-more listener is attached.
        refreshTransferPayeeList();

        payeeRecyclerAdapter.setOnLoadListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A further page is only requested while the last list response reported success.
                if (WalletManager.getInstance().getPayeeListResponsePojo().isStatus()) {
                    payeeLists.add(null);
                    // The insert notice is posted so it runs after the adapter's current callback,
                    // not inside it.
                    payeeRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            payeeRecyclerAdapter.notifyItemInserted(payeeLists.size() - 1);
                        }
                    });
                    pageNo++;
                    WalletManager.getInstance().sendPayeeListRequest(pageNo, limit);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When offline, InternetActivity is opened on top of this one. This activity is not
        // finished.
        if (!NetworkManager.isConnected(TransferPayeeListActivity.this))
            startActivity(new Intent(TransferPayeeListActivity.this, InternetActivity.class));
    }

    @OnClick({R.id.back_imageview, R.id.add_payee_FAB})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_imageview:
                onBackPressed();
                break;
            case R.id.add_payee_FAB:

                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(TransferPayeeListActivity.this);
                LayoutInflater inflater = LayoutInflater.from(TransferPayeeListActivity.this);
                @SuppressLint("InflateParams") View alertLayout = inflater.inflate(R.layout.dialog_add_payee, null);
                alertDialog.setView(alertLayout);
                // These fields are reassigned on each tap, so the confirm callbacks always update
                // the most recently built dialog.
                confirmErrorTextView = (TextView) alertLayout.findViewById(R.id.error_textview);
                confirmProgressBar = (ProgressBar) alertLayout.findViewById(R.id.progressbar);

                Button submit = (Button) alertLayout.findViewById(R.id.add_payee_button);
                ImageView closeImage = (ImageView) alertLayout.findViewById(R.id.close_imageview);

                final EditText payeeEditText = (EditText) alertLayout.findViewById(R.id.payee_edittext);

                confirmPayeeAlertDialog = alertDialog.create();

                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        payee = payeeEditText.getText().toString().trim();

                        if (!Patterns.EMAIL_ADDRESS.matcher(payee).matches() && payee.length() != 10) {
                            confirmErrorTextView.setText(R.string.error_username);
                            confirmErrorTextView.setVisibility(View.VISIBLE);
                        } else {
                            confirmErrorTextView.setVisibility(View.GONE);
                            confirmProgressBar.setVisibility(View.VISIBLE);
                            confirmErrorTextView.setText(null);
                            WalletManager.getInstance().registerConfirmPayeeListener(TransferPayeeListActivity.this);
                            WalletManager.getInstance().sendConfirmPayeeRequest(payee);
                        }
                    }
                });

                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmPayeeAlertDialog.dismiss();
                    }
                });

                confirmPayeeAlertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                confirmPayeeAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                confirmPayeeAlertDialog.show();
                break;
        }
    }

    public void deletePayee(int position, final String payeeId) {
        // Saved before the confirm dialog because the delete callback has no row index of its own.
        this.position = position;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(TransferPayeeListActivity.this);
        alertDialog.setTitle("Delete Payee");
        alertDialog.setMessage("Are you sure you want to delete this payee?");
        alertDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                addPayeeFAB.setVisibility(View.GONE);
                loaderLayout.setVisibility(View.VISIBLE);
                WalletManager.getInstance().registerPayeeDeleteListener(TransferPayeeListActivity.this);
                WalletManager.getInstance().sendPayeeDeleteRequest(payeeId);
            }
        });
        alertDialog.setNegativeButton(R.string.no, null);
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    @Override
    public void onSuccessPayeeList() {
        addPayeeFAB.setVisibility(View.VISIBLE);
        loaderLayout.setVisibility(View.GONE);
        emptyPayeeLayout.setVisibility(View.GONE);
        payeeRecyclerView.setVisibility(View.VISIBLE);

        // After page 1 the last element is the null placeholder added in onLoadMore. Removing it
        // first and then notifying at the new size gives the old last index: 11 rows become 10,
        // and row 10 is reported removed.
        if (pageNo > 1) {
            payeeLists.remove(payeeLists.size() - 1);
            payeeRecyclerAdapter.notifyItemRemoved(payeeLists.size());
        }

        if (WalletManager.getInstance().getPayeeListResponsePojo().getData() != null) {
            payeeLists.addAll(Arrays.asList(WalletManager.getInstance().getPayeeListResponsePojo().getData()));
            payeeRecyclerAdapter.notifyDataSetChanged();
        }

        // Marks this load as finished, so the adapter can ask for the next page.
        payeeRecyclerAdapter.setLoaded();
    }

    @Override
    public void onFailedPayeeList() {
        addPayeeFAB.setVisibility(View.VISIBLE);
        loaderLayout.setVisibility(View.GONE);
        // A failure on page 1 replaces the list with the empty layout and the server's message. On
        // later pages only the placeholder row is removed and the rows already loaded stay.
        if (pageNo == 1) {
            emptyPayeeLayout.setVisibility(View.VISIBLE);
            payeeRecyclerView.setVisibility(View.GONE);
            errorTextView.setText(WalletManager.getInstance().getPayeeListResponsePojo().getErrorMessage());
        } else {
            payeeLists.remove(payeeLists.size() - 1);
            payeeRecyclerAdapter.notifyItemRemoved(payeeLists.size());
        }
    }

    @Override
    public void onTimeoutPayeeList(String message) {
        Toast.makeText(TransferPayeeListActivity.this, message, Toast.LENGTH_SHORT).show();
        // A timeout on any page closes the whole screen.
        finish();
    }

    @Override
    public void onSuccessPayeeDelete() {
        addPayeeFAB.setVisibility(View.VISIBLE);
        loaderLayout.setVisibility(View.GONE);

        Toast.makeText(TransferPayeeListActivity.this, WalletManager.getInstance().getPayeeDeleteResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        // Uses the index saved in deletePayee. When the last payee is removed, the empty layout is
        // shown with the empty-list text.
        payeeLists.remove(position);
        payeeRecyclerAdapter.notifyDataSetChanged();
        if (payeeLists.size() == 0) {
            emptyPayeeLayout.setVisibility(View.VISIBLE);
            payeeRecyclerView.setVisibility(View.GONE);
            errorTextView.setText(getString(R.string.payee_list_empty));
        }
    }

    @Override
    public void onFailedPayeeDelete() {
        addPayeeFAB.setVisibility(View.VISIBLE);
        loaderLayout.setVisibility(View.GONE);

        Toast.makeText(TransferPayeeListActivity.this, WalletManager.getInstance().getPayeeDeleteResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutPayeeDelete(String message) {
        addPayeeFAB.setVisibility(View.VISIBLE);
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(TransferPayeeListActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    private class TextWatcher implements android.text.TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onSuccessConfirmPayee() {
        confirmProgressBar.setVisibility(View.GONE);

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(TransferPayeeListActivity.this);
        LayoutInflater inflater = LayoutInflater.from(TransferPayeeListActivity.this);
        @SuppressLint("InflateParams") View alertLayout = inflater.inflate(R.layout.dialog_confirm_payee, null);
        alertDialog.setView(alertLayout);

        TextView name = (TextView) alertLayout.findViewById(R.id.payee_name_textview);
        TextView email = (TextView) alertLayout.findViewById(R.id.payee_email_textview);
        Button submit = (Button) alertLayout.findViewById(R.id.confirm_button);
        ImageView closeImage = (ImageView) alertLayout.findViewById(R.id.close_imageview);
        addPayeeErrorTextView = (TextView) alertLayout.findViewById(R.id.error_textview);
        addPayeeProgressBar = (ProgressBar) alertLayout.findViewById(R.id.progressbar);

        addPayeeDialog = alertDialog.create();

        // Name and email come from the confirm response that triggered this callback. The entry
        // dialog stays open underneath.
        name.setText(WalletManager.getInstance().getConfirmPayeeResponsePojo().getData().getName());
        email.setText(WalletManager.getInstance().getConfirmPayeeResponsePojo().getData().getEmail());

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPayeeErrorTextView.setVisibility(View.GONE);
                addPayeeErrorTextView.setText(null);
                addPayeeProgressBar.setVisibility(View.VISIBLE);
                WalletManager.getInstance().registerAddPayeeListener(TransferPayeeListActivity.this);
                // Sends the username saved from the entry dialog, not anything typed in this
                // dialog.
                WalletManager.getInstance().sendAddPayeeRequest(payee);
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPayeeDialog.dismiss();
            }
        });

        addPayeeDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        addPayeeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addPayeeDialog.show();

    }

    @Override
    public void onFailedConfirmPayee() {
        confirmProgressBar.setVisibility(View.GONE);
        confirmErrorTextView.setVisibility(View.VISIBLE);
        confirmErrorTextView.setText(WalletManager.getInstance().getConfirmPayeeResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutConfirmPayee(String message) {
        confirmProgressBar.setVisibility(View.GONE);
        confirmErrorTextView.setVisibility(View.VISIBLE);
        confirmErrorTextView.setText(message);
    }

    @Override
    public void onSuccessAddPayee() {
        addPayeeProgressBar.setVisibility(View.GONE);
        confirmPayeeAlertDialog.dismiss();
        addPayeeDialog.dismiss();
        // Both dialogs are closed and the list is rebuilt from page 1, so the new payee appears in
        // server order.
        refreshTransferPayeeList();
    }

    @Override
    public void onFailedAddPayee() {
        addPayeeProgressBar.setVisibility(View.GONE);
        addPayeeErrorTextView.setVisibility(View.VISIBLE);
        addPayeeErrorTextView.setText(WalletManager.getInstance().getAddPayeeResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutAddPayee(String message) {
        addPayeeProgressBar.setVisibility(View.GONE);
        addPayeeErrorTextView.setVisibility(View.VISIBLE);
        addPayeeErrorTextView.setText(message);
        Toast.makeText(TransferPayeeListActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    private void refreshTransferPayeeList() {
        // Clears the rows and resets pageNo to 1 before the request, so onSuccessPayeeList does
        // not treat the next result as a later page.
        payeeLists.clear();
        payeeRecyclerAdapter.notifyDataSetChanged();
        pageNo = 1;

        addPayeeFAB.setVisibility(View.GONE);
        loaderLayout.setVisibility(View.VISIBLE);
        // The listener is registered before the request is sent, so this activity receives the
        // result.
        WalletManager.getInstance().registerPayeeListListener(TransferPayeeListActivity.this);
        WalletManager.getInstance().sendPayeeListRequest(pageNo, limit);
    }
}
