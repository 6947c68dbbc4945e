/*
 * Inflates the home side menu from fragment_navigation and sends every tap through one onClick
 * keyed by view id. The two group headers toggle their child lists, most items start another
 * screen or an outside app, and the language item starts a network fetch. For that fetch the
 * fragment registers itself with LanguageManager as a ChangeLanguageListener. Each of the three
 * callbacks dismisses the loading dialog that onClick showed. The success callback then shows a
 * chooser whose select button applies the stored language and restarts MainActivity in a cleared
 * task.
 */
package in.wellerio.reseller.home;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.wellerio.reseller.R;
import in.wellerio.reseller.about.AboutUsActivity;
import in.wellerio.reseller.about.WebViewActivity;
import in.wellerio.reseller.change_language.ChangeLanguageListener;
import in.wellerio.reseller.change_language.LanguageManager;
import in.wellerio.reseller.change_language.LanguageProfileRecyclerAdapter;
import in.wellerio.reseller.contactus.ContactUsActivity;
import in.wellerio.reseller.fcm_notification.NotificationActivity;
import in.wellerio.reseller.login.LoginActivity;
import in.wellerio.reseller.refer_and_earn.ReferAndEarnActivity;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.LocaleManager;

/**
 * Side menu of the home screen. Its items do what the profile menu does for the same items; the
 * two group titles (test_layout, other_layout) fold their item groups in and out.
 */
public class NavigationFragment extends Fragment implements ChangeLanguageListener {

    /**
     * Item group shown and hidden by taps on test_layout. childLayout2 below belongs to
     * other_layout in the same way.
     */
    @BindView(R.id.child_layout)
    LinearLayout childLayout;
    @BindView(R.id.child_layout2)
    LinearLayout childLayout2;
    @BindView(R.id.notification_textview)
    TextView notificationTextView;
    @BindView(R.id.refer_textview)
    TextView referTextView;
    @BindView(R.id.why_textview)
    TextView whyTextView;
    @BindView(R.id.rate_textview)
    TextView rateTextView;
    @BindView(R.id.about_textview)
    TextView aboutTextView;
    @BindView(R.id.contact_textview)
    TextView contactTextView;
    @BindView(R.id.change_textview)
    TextView languageTextView;
    @BindView(R.id.blog_textview)
    TextView blogTextView;
    @BindView(R.id.feedback_textview)
    TextView feedbackTextView;

    /**
     * Created in onCreateView, so onClick and the language callbacks assume the view already
     * exists.
     */
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation, container, false);
        // The fields and the @OnClick method are bound here. Nothing before this line may touch
        // them.
        ButterKnife.bind(this, view);

        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so only one of the three language callbacks closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
        return view;
    }

    @OnClick({R.id.notification_textview, R.id.refer_textview, R.id.why_textview, R.id.rate_textview,
            R.id.about_textview, R.id.contact_textview, R.id.change_textview, R.id.blog_textview,
            R.id.feedback_textview, R.id.test_layout, R.id.other_layout})
    void onClick(View view) {
        int id = view.getId();
        // Toggle: VISIBLE becomes GONE, and any other state, GONE or INVISIBLE, becomes VISIBLE.
        if (id == R.id.test_layout) {
            childLayout.setVisibility(childLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.other_layout) {
            childLayout2.setVisibility(childLayout2.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.notification_textview) {
            startActivity(new Intent(getActivity(), NotificationActivity.class));
        } else if (id == R.id.refer_textview) {
            // As in the profile menu: a signed-out user logs in first (fromFlag 3), and login then
            // opens refer and earn.
            if (new AppPreference(getActivity()).getUserid() != null) {
                startActivity(new Intent(getActivity(), ReferAndEarnActivity.class));
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("fromFlag", 3);
                startActivity(intent);
            }
        } else if (id == R.id.why_textview) {
            // The dialog is shown through the activity's platform fragment manager, not the
            // support one, under the tag VIDEO.
            new VideoDialogFragment().show(getActivity().getFragmentManager(), "VIDEO");
        } else if (id == R.id.rate_textview) {
            Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store page out of the back stack once the user leaves it.
            // NEW_DOCUMENT with MULTIPLE_TASK opens it as a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // When no app handles market: links, the same store page opens over http in
                // whatever app handles web links.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
            }
        } else if (id == R.id.about_textview) {
            startActivity(new Intent(getActivity(), AboutUsActivity.class));
        } else if (id == R.id.contact_textview) {
            startActivity(new Intent(getActivity(), ContactUsActivity.class));
        } else if (id == R.id.change_textview) {
            // The dialog is shown before the request is sent, so every callback has something to
            // dismiss.
            progressDialog.show();
            // The listener is registered before the request is sent, so a reply cannot arrive with
            // no one listening.
            LanguageManager.getInstance().registerChangeLanguageListener(this);
            LanguageManager.getInstance().sendChangeLanguageRequest();
        } else if (id == R.id.blog_textview) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            // WebViewActivity takes the page to load from the URL extra.
            intent.putExtra("URL", "http://shop.example/v8/tmblog-article");
            startActivity(intent);
        } else if (id == R.id.feedback_textview) {
            // ACTION_VIEW with a web link goes to whichever app handles that link.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://bit.ly/shopfb"));
            startActivity(intent);
        }
    }

    /**
     * Same language dialog as the profile screen. The adapter stores the tapped language; select
     * applies it and restarts the home screen so every screen reloads its strings.
     */
    @Override
    public void onSuccessChangeLanguage() {
        // The dialog is dismissed first on every outcome, including an empty language list.
        progressDialog.dismiss();

        // The reply's data must be present. When it lists no languages, the spinner just closes
        // and nothing else is shown.
        if (LanguageManager.getInstance().getChangeLanguageResponsePojo().getData().getLanguages().size() > 0) {
            AlertDialog.Builder alterDialog = new AlertDialog.Builder(getActivity());
            // Inflated with no parent, because the dialog supplies the container once setView is
            // called.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_language, null);
            alterDialog.setView(view);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.language_recycleview);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // With nested scrolling off, the list does not hand its scroll to an enclosing
            // scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(new LanguageProfileRecyclerAdapter(getActivity(), LanguageManager.getInstance().getChangeLanguageResponsePojo().getData().getLanguages()));

            TextView selectTextview = (TextView) view.findViewById(R.id.select_textview);
            TextView cancelTextview = (TextView) view.findViewById(R.id.cancel_textview);

            // The dialog is built before the buttons are wired, because both listeners capture it
            // to dismiss it.
            final AlertDialog alertDialog = alterDialog.create();

            selectTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    // Reads whatever language preferences hold now. If no row was tapped, the
                    // language already stored is applied again.
                    LocaleManager.updateResources(getActivity(), new AppPreference(getActivity()).getSelectedLanguage());

                    Intent refresh = new Intent(getActivity(), MainActivity.class);
                    // CLEAR_TASK with NEW_TASK removes every activity in the task, so the new home
                    // screen is the only one and comes up with the new resources.
                    refresh.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(refresh);
                    // Also ends this activity explicitly, so it does not linger with the old
                    // strings.
                    getActivity().finish();
                }
            });

            cancelTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            // The animation style is set on the window before show, so the enter animation uses
            // it.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.show();
        }
    }

    @Override
    public void onFailedChangeLanguage() {
        progressDialog.dismiss();
        // A failure shows the error message kept in LanguageManager's last response.
        Toast.makeText(getActivity(), LanguageManager.getInstance().getChangeLanguageResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutChangeLanguage(String message) {
        progressDialog.dismiss();
        // A timeout shows the message passed in, because there is no response to read.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
