/*
 * Shows a reward-point total, a heading and a paged list of reward entries. onResume checks
 * connectivity, registers this activity with RewardPointManager and requests page 1 when the list
 * is empty. The manager parses each reply and calls back onSuccess, onFailed or onTimeout, which
 * read the parsed response back from the manager. When the adapter reports a scroll near the end,
 * a null placeholder is appended as a loading row, pageNo is advanced and the next page is
 * requested; the callback for that page then takes the placeholder off again. The list is shared
 * by reference with the adapter, so each change here is followed by a notify call.
 */
package in.wellerio.reseller.reward_points;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.OnLoadMoreListener;
import in.wellerio.reseller.R;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.util.ArrayList;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RewardPointActivity extends AppCompatActivity implements RewardPointListener
{
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.reward_point_textview)
    TextView rewardPointTextView;
    @BindView(R.id.heading_textview)
    TextView headingTextView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.loader_layout)
    View loaderView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private RewardPointRecyclerAdapter rewardPointRecyclerAdapter;

    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread, where the progress bar may be touched.
     */
    private Handler mHandler = new Handler();
    /**
     * Written by the background loop and read by the posted runnables. It is never reset, so once
     * it reaches 100 any later call to fillProgressBar ends its loop at once.
     */
    private int mProgressStatus = 0;

    /**
     * The same list instance the adapter displays; a null entry stands for the loading row at the
     * end while a page request is pending.
     */
    private ArrayList<Rewards> rewardsArrayList;

    /**
     * Number of entries asked for per request.
     */
    private static final int pageLimit = 10;
    /**
     * One-based number of the page most recently requested; the callbacks use it to tell a
     * first-page result from a later one.
     */
    private int pageNo = 1;

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wraps the base context so the Calligraphy library can apply its font settings to views
        // inflated by this activity.
        Context context = CalligraphyContextWrapper.wrap(newBase);
        super.attachBaseContext(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reward_point);

        // Must run after setContentView because it looks up the annotated views in the inflated
        // layout; the adapter below needs recyclerView to be set.
        ButterKnife.bind(this);

        rewardsArrayList = new ArrayList<>();

        recyclerView.setNestedScrollingEnabled(false);

        // The adapter keeps this list and attaches its own scroll listener to recyclerView, using
        // the layout manager already set on it.
        rewardPointRecyclerAdapter = new RewardPointRecyclerAdapter(this, rewardsArrayList, recyclerView);
        recyclerView.setAdapter(rewardPointRecyclerAdapter);

        rewardPointRecyclerAdapter.setOnLoadListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // Further pages are only asked for while the last parsed response has status true;
                // before any response the pojo is null and nothing loads.
                if(RewardPointManager.getInstance().getRewardPointResponsePojo() != null && RewardPointManager.getInstance().getRewardPointResponsePojo().isStatus())
                {
                    // A null entry makes the adapter report the loading view type for the last
                    // position.
                    rewardsArrayList.add(null);
                    // The insert notice is posted because this runs inside the RecyclerView's
                    // scroll callback, where adapter change notifications are rejected.
                    recyclerView.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            rewardPointRecyclerAdapter.notifyItemInserted(rewardsArrayList.size() - 1);
                        }
                    });

                    // For example, pageNo 1 becomes 2 and the request asks for 10 entries of page
                    // 2.
                    pageNo += 1;
                    RewardPointManager.getInstance().sendRewardPointRequest(pageLimit, pageNo);
                }
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // When offline, opens InternetActivity and sends nothing; the check repeats on each
        // resume.
        if(!NetworkManager.isConnected(this))
        {
            Intent intent = new Intent(this, InternetActivity.class);
            startActivity(intent);
        }
        else if (rewardsArrayList.isEmpty())
        {
            // Loads only when no entries are held yet, so returning to this screen does not fetch
            // the first page again.
            loaderView.setVisibility(View.VISIBLE);

            // The listener is registered before the request goes out so the manager has someone to
            // call back when the reply arrives.
            RewardPointManager.getInstance().registerRewardPointListener(this);
            RewardPointManager.getInstance().sendRewardPointRequest(pageLimit, pageNo);
        }
    }

    @OnClick(R.id.back_imageview)
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back_imageview:
            {
                onBackPressed();
            }
            break;
        }
    }

    /**
     * Animates the progress bar from its current status to 100 on a background thread, handing
     * each step to the UI thread through mHandler; a full fill from 0 is 100 steps, about two
     * seconds.
     */
    public void fillProgressBar()
    {
        // A new thread to loop between 0 to 100 and sleeps for 20 millis after each loop
        // the statut of the loop is saved into the mProgressStatus global int variable
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                while (mProgressStatus < 100)
                {
                    mProgressStatus += 1;
                    // as the progress bar is updated it's best to acces the object by a handler

                    mHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // The value is read when the runnable runs, so it can be ahead of the
                            // step that posted it.
                            progressBar.setProgress(mProgressStatus);
                        }

                    });
                    try
                    {
                        // Sleep for 20 millisecond so the progress bar grows slowly
                        Thread.sleep(20);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void onSuccessRewardPoint()
    {
        loaderView.setVisibility(View.GONE);

        fillProgressBar();

        Typeface typefaceBold = ApplicationManager.getInstance().getBoldTypeface();
        rewardPointTextView.setTypeface(typefaceBold, Typeface.BOLD);
        // Total and heading come from the last parsed response held by the manager and are set
        // again for each page.
        rewardPointTextView.setText(RewardPointManager.getInstance().getRewardPointResponsePojo().getData().getTotal());
        titleTextView.setText(getString(R.string.reward_points));

        headingTextView.setTypeface(typefaceBold, Typeface.BOLD);
        headingTextView.setText(RewardPointManager.getInstance().getRewardPointResponsePojo().getData().getText_total());

        // Beyond the first page, the last entry is the null placeholder added by onLoadMore. After
        // removing it, the new size equals its old index: 11 entries become 10, and position 10 is
        // reported removed.
        if(pageNo > 1)
        {
            rewardsArrayList.remove(rewardsArrayList.size() - 1);
            rewardPointRecyclerAdapter.notifyItemRemoved(rewardsArrayList.size());
        }

        // A page without a rewards array adds nothing, but the loading flag is still cleared
        // below.
        if(RewardPointManager.getInstance().getRewardPointResponsePojo().getData().getRewards() != null)
        {
            rewardsArrayList.addAll(Arrays.asList(RewardPointManager.getInstance().getRewardPointResponsePojo().getData().getRewards()));
            rewardPointRecyclerAdapter.notifyDataSetChanged();
        }
        // Lets the adapter's scroll listener trigger the next page again.
        rewardPointRecyclerAdapter.setLoaded();
    }

    @Override
    public void onFailedRewardPoint()
    {
        loaderView.setVisibility(View.GONE);

        // A failed first page shows the server's error message and closes the screen. For later
        // pages only the placeholder row is removed, and pageNo and the adapter's loading flag
        // stay as they were.
        if(pageNo == 1)
        {
            Toast.makeText(this, RewardPointManager.getInstance().getRewardPointResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }
        else
        {
            rewardsArrayList.remove(rewardsArrayList.size() - 1);
            rewardPointRecyclerAdapter.notifyItemRemoved(rewardsArrayList.size());
        }
    }

    @Override
    public void onTimeoutRewardPoint(String message)
    {
        loaderView.setVisibility(View.GONE);

        // Same handling as a failed response, but the message comes from the network layer, and
        // on later pages the same page can be requested again.
        if(pageNo == 1)
        {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            finish();
        }
        else
        {
            rewardsArrayList.remove(rewardsArrayList.size() - 1);
            rewardPointRecyclerAdapter.notifyItemRemoved(rewardsArrayList.size());
            // A timeout on page 3 leaves pageNo at 2, so the next onLoadMore asks for page 3
            // again.
            pageNo -= 1;
            rewardPointRecyclerAdapter.setLoaded();
        }
    }
}
