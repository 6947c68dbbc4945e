/*
 * Shows a YouTube video in a dialog with no title and a transparent background. onCreateView
 * inflates the layout, finds the embedded player fragment, starts its initialization with this
 * fragment as listener, and makes the cancel button dismiss the dialog. Once the player is ready,
 * onInitializationSuccess keeps it in mPlayer, turns off fullscreen and the fullscreen button, and
 * loads a fixed video id. On failure mPlayer is set to null.
 */
package in.wellerio.reseller.home;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.crashlytics.android.Crashlytics;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import in.wellerio.reseller.R;

public class VideoDialogFragment extends DialogFragment implements YouTubePlayer.OnInitializedListener {


    /**
     * Null until the player initializes successfully, and set back to null if initialization
     * fails.
     */
    private YouTubePlayer mPlayer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Any exception during inflation, lookup or initialization is printed and reported to
        // Crashlytics, and the method then returns null, so the dialog gets no content view.
        try {

            View contentView = inflater
                    .inflate(R.layout.fragment_video, container, false);

            // Looked up in the child fragment manager, so the layout must declare the player as a
            // nested fragment with this id.
            YouTubePlayerFragment youTubePlayerFragment = (YouTubePlayerFragment) this.getChildFragmentManager()
                    .findFragmentById(R.id.youtube_player_fragment);

            Button mCancelBtn = (Button) contentView.findViewById(R.id.cancel_button);

            youTubePlayerFragment.initialize(getString(R.string.google_api_key), this);


            mCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoDialogFragment.this.dismiss();
                }
            });

            return contentView;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the window receives content, which DialogFragment sets
        // only after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {

        mPlayer=youTubePlayer;

        mPlayer.setFullscreen(false);

        mPlayer.setShowFullscreenButton(false);

        youTubePlayer.cueVideo("QIhkHkAvvVA");

        // loadVideo starts playing the same id that cueVideo just queued.
        youTubePlayer.loadVideo("QIhkHkAvvVA");
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        mPlayer=null;
    }
}
