package in.wellerio.reseller.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.utility.Utils;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * About us: lists the shop's information pages by title. A tap loads that page and shows it in
 * WebViewActivity (TITLE and HTML_DATA).
 */
public class AboutUsActivity extends AppCompatActivity implements AboutListener, AboutSubListener {

    @BindView(R.id.title_textview)
    TextView titleTextView;

    @BindView(R.id.about_listview)
    ListView aboutListView;

    @BindView(R.id.loader_layout)
    LinearLayout loaderLayout;

    private ArrayList<String> titles = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);

        titleTextView.setText(R.string.about_us);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles);
        aboutListView.setAdapter(adapter);
        aboutListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loaderLayout.setVisibility(View.VISIBLE);
                AboutManager.getInstance().registerAboutSubListener(AboutUsActivity.this);
                AboutManager.getInstance().sendAboutSubRequest(AboutManager.getInstance().getAboutResponsePojo().getData()[position].getInformation_id());
            }
        });

        loaderLayout.setVisibility(View.VISIBLE);
        AboutManager.getInstance().registerAboutListener(this);
        AboutManager.getInstance().sendAboutRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    @OnClick(R.id.back_imageview)
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void onSuccessAbout() {
        loaderLayout.setVisibility(View.GONE);
        titles.clear();
        if (AboutManager.getInstance().getAboutResponsePojo().getData() != null) {
            for (About about : AboutManager.getInstance().getAboutResponsePojo().getData()) {
                titles.add(Utils.convertToAnd(about.getTitle()));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailedAbout() {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, AboutManager.getInstance().getAboutResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutAbout(String errorMessage) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessAboutSub() {
        loaderLayout.setVisibility(View.GONE);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("TITLE", Utils.convertToAnd(AboutManager.getInstance().getAboutSubResponsePojo().getData().getTitle()));
        intent.putExtra("HTML_DATA", AboutManager.getInstance().getAboutSubResponsePojo().getData().getDescription());
        startActivity(intent);
    }

    @Override
    public void onFailedAboutSub() {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, AboutManager.getInstance().getAboutSubResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutAboutSub(String errorMessage) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
