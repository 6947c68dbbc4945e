/*
 * Shows the customer's wallet screen. On every resume it either opens InternetActivity when
 * offline or asks the WalletManager singleton for wallet data behind a non-cancelable progress
 * dialog. A successful wallet reply fills the total, the list of other balances and the modified
 * date, and only then requests the transaction history, whose callbacks fill or hide the
 * transaction list. Replies are read straight from WalletManager's stored response objects,
 * including from the click handler. A STATUS extra on the launching or a later intent shows a
 * payment result toast.
 */
package in.wellerio.reseller.wallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.about.WebViewActivity;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.utility.Utils;

import java.util.ArrayList;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WalletActivity extends AppCompatActivity implements WalletListener, WalletHistoryListener {
    /**
     * The fields below are assigned by ButterKnife.bind in onCreate, which writes them directly,
     * so they must not be private.
     */
    @BindView(R.id.refresh_imageview)
    ImageView refreshImageView;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.total_title_textview)
    TextView totalTitleTextView;
    @BindView(R.id.total_textview)
    TextView totalTextView;
    @BindView(R.id.date_textview)
    TextView dateTextView;
    @BindView(R.id.transaction_recyclerview)
    RecyclerView transactionalRecyclerView;
    @BindView(R.id.wallet_recyclerview)
    RecyclerView walletRecyclerView;
    @BindView(R.id.date_LinearLayout)
    LinearLayout dateLinearLayout;
    @BindView(R.id.wallet_cardView)
    CardView walletCardView;
    @BindView(R.id.wallet_cardViewTwo)
    CardView cardViewTwo;
    @BindView(R.id.wallet_cardViewThree)
    CardView cardViewThree;
    @BindView(R.id.card_Layout)
    RelativeLayout cardLayout;

    /**
     * Shown when a wallet request starts and dismissed by each wallet callback; since it is not
     * cancelable, the screen stays blocked until one of them arrives.
     */
    private ProgressDialog progressDialog;

    private WalletAmountRecyclerAdapter amountRecyclerAdapter;
    private TransactionRecyclerAdapter transactionRecyclerAdapter;

    private ArrayList<WalletHistory> walletHistories;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets that library apply custom fonts to the
        // views inflated in this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        ButterKnife.bind(this);

        refreshImageView.setVisibility(View.VISIBLE);
        titleTextView.setText(R.string.wallet);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        Typeface bold = ApplicationManager.getInstance().getBoldTypeface();

        totalTextView.setTypeface(bold);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        transactionalRecyclerView.setLayoutManager(layoutManager);
        transactionalRecyclerView.setNestedScrollingEnabled(false);

        walletHistories = new ArrayList<>();
        transactionRecyclerAdapter = new TransactionRecyclerAdapter(walletHistories, this);
        transactionalRecyclerView.setAdapter(transactionRecyclerAdapter);
        // Handles a STATUS extra carried by the intent that first started the screen; later
        // intents arrive through onNewIntent.
        showPaymentStatus(getIntent());
    }

    /**
     * The payment page comes back here with STATUS (true when paid); onResume then reloads the
     * balance.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showPaymentStatus(intent);
    }

    private void showPaymentStatus(Intent intent) {
        // Without a STATUS extra nothing is shown; STATUS true gives the success toast, while
        // false, or a value that is not a boolean and so reads as the default false, gives the
        // failure toast.
        if (intent.hasExtra("STATUS")) {
            Toast.makeText(this, intent.getBooleanExtra("STATUS", false) ? R.string.wallet_payment_success
                    : R.string.wallet_payment_failure, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so coming back from adding balance or transferring
        // reloads the wallet; when offline it opens InternetActivity and sends no request.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        } else {
            requestWallet();
        }
    }

    private void requestWallet() {
        // The listener is registered before the request is sent, so the reply has someone to call;
        // the dialog stays up until onSuccessWallet, onFailedWallet or onTimeoutWallet dismisses
        // it.
        progressDialog.show();
        WalletManager.getInstance().registerWalletListener(this);
        WalletManager.getInstance().sendWalletRequest();
    }

    @OnClick({R.id.back_imageview, R.id.transfer_cardview, R.id.bank_cardview,
            R.id.faq_textview, R.id.tc_textview, R.id.add_balance_textview,
            R.id.see_all_textview, R.id.refresh_imageview})
    public void onClick(View view) {
        // Dispatches on the tapped view id, and an id outside this chain does nothing. The terms,
        // FAQ and bank branches read WalletManager's stored wallet response, so they rely on a
        // wallet request having filled its data.
        if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (view.getId() == R.id.see_all_textview) {
            Intent intent = new Intent(this, WalletHistoryActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.refresh_imageview) {
            requestWallet();
        } else if (view.getId() == R.id.add_balance_textview) {
            Intent intent = new Intent(this, AddWalletBalanceActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.tc_textview) {
            Intent intent = new Intent(this, WebViewActivity.class);
            // Terms go to WebViewActivity under HTML_DATA, while the FAQ value below goes under
            // URL, so the two contents travel under different keys.
            intent.putExtra("TITLE", "Terms and Conditions");
            intent.putExtra("HTML_DATA", WalletManager.getInstance().getWalletResponsePojo().getData().getTerms());
            startActivity(intent);
        } else if (view.getId() == R.id.faq_textview) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("TITLE", "Frequently Asked Questions");
            intent.putExtra("URL", WalletManager.getInstance().getWalletResponsePojo().getData().getFaqs());
            startActivity(intent);
        } else if (view.getId() == R.id.bank_cardview) {
            Intent intent = new Intent(this, AddBankDetailsActivity.class);
            // Passes the five stored bank fields as extras; the swift code value is sent under the
            // key IFSC_CODE.
            intent.putExtra("BANK_NAME", WalletManager.getInstance().getWalletResponsePojo().getData().getBank_name());
            intent.putExtra("BRANCH_CODE", WalletManager.getInstance().getWalletResponsePojo().getData().getBank_branch_number());
            intent.putExtra("IFSC_CODE", WalletManager.getInstance().getWalletResponsePojo().getData().getBank_swift_code());
            intent.putExtra("ACCOUNT_NAME", WalletManager.getInstance().getWalletResponsePojo().getData().getBank_account_name());
            intent.putExtra("ACCOUNT_NO", WalletManager.getInstance().getWalletResponsePojo().getData().getBank_account_number());
            startActivity(intent);
        } else if (view.getId() == R.id.transfer_cardview) {
            Intent intent = new Intent(this, TransferPayeeListActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onSuccessWallet() {
        progressDialog.dismiss();
        // The first balance entry is the total; the rest are listed below it
        totalTitleTextView.setText(WalletManager.getInstance().getWalletResponsePojo().getData().getBalance().get(0).getText());
        totalTextView.setText(WalletManager.getInstance().getWalletResponsePojo().getData().getBalance().get(0).getBalance());
        // Removing the first entry edits the list inside WalletManager's stored response itself,
        // so the adapter built below receives the balances without the total.
        WalletManager.getInstance().getWalletResponsePojo().getData().getBalance().remove(0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        walletRecyclerView.setLayoutManager(layoutManager);
        amountRecyclerAdapter = new WalletAmountRecyclerAdapter(this, WalletManager.getInstance().getWalletResponsePojo().getData().getBalance(),WalletManager.getInstance().getWalletResponsePojo().getData().getPrime_desc(),WalletManager.getInstance().getWalletResponsePojo().getData().getBonus_desc());
        walletRecyclerView.setAdapter(amountRecyclerAdapter);

        dateTextView.setText(WalletManager.getInstance().getWalletResponsePojo().getData().getDate_modified());

        // History is requested only after a wallet success, so a failed or timed-out wallet
        // request leaves the transaction list as it was.
        WalletManager.getInstance().registerWalletTransactionListener(this);
        WalletManager.getInstance().sendWalletTransactionRequest(1, 10);
    }

    @Override
    public void onFailedWallet() {
        progressDialog.dismiss();
        // A 401 code gets an alert dialog with the server's message; every other failure code gets
        // a short toast with that message.
        if (WalletManager.getInstance().getWalletResponsePojo().getCode() == 401) {
            Utils.showAlertDialog(this, "Alert!", WalletManager.getInstance().getWalletResponsePojo().getErrorMessage());
        } else {
            Toast.makeText(this, WalletManager.getInstance().getWalletResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onTimeoutWallet(String message) {
        progressDialog.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // A timeout closes the screen after showing the message instead of leaving it without
        // data.
        finish();
    }

    @Override
    public void onSuccessWalletTransaction() {
        // Clears and refills the same list the adapter was built with, then notifies it; the
        // response data is an array, wrapped by Arrays.asList for addAll.
        walletHistories.clear();
        walletHistories.addAll(Arrays.asList(WalletManager.getInstance().getWalletHistoryResponsePojo().getData()));
        transactionRecyclerAdapter.notifyDataSetChanged();
        transactionalRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailedWalletTransaction() {
        // Failure and timeout only hide the transaction list; the wallet figures already shown
        // stay.
        transactionalRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onTimeoutWalletTransaction(String message) {
        transactionalRecyclerView.setVisibility(View.GONE);
    }
}
