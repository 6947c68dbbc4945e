/*
 * Lays out the Tags passed in its arguments as clickable bold labels in wrapped horizontal rows; a
 * tap opens SearchActivity with the tag's text as "TAG_NAME". onAttach stores the host context,
 * and onCreateView uses it for views, resources, screen width and the click intents, so the host
 * must be an Activity. onCreateView clears the bound container and adds one empty row. It then
 * places each tag in the first row whose unused screen width exceeds the tag's width, appending a
 * new row when none does. Exceptions are logged to Crashlytics and do not stop the view from being
 * returned.
 */
package in.wellerio.reseller.product_details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.R;
import in.wellerio.reseller.search.SearchActivity;

public class TagsFragment extends Fragment
{
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView.
     */
    private Context context;

    /**
     * Filled by ButterKnife.bind in onCreateView; each child becomes one horizontal row of tags.
     */
    @BindView(R.id.tag_view)
    LinearLayout tagLinearLayout;
    private Typeface typefaceBold;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tags, container, false);
        ButterKnife.bind(this,rootView);
        Bundle bundle = getArguments();
        typefaceBold = ApplicationManager.getInstance().getBoldTypeface();

        if (bundle != null) {
            final android.os.Parcelable[] parcelableTags = getArguments().getParcelableArray("TAGS");
            // getParcelableArray returns a Parcelable[], so Arrays.copyOf with Tags[].class builds
            // a typed Tags[]; a plain cast of that array would fail.
            final Tags[] tagValues = parcelableTags == null ? null : java.util.Arrays.copyOf(parcelableTags, parcelableTags.length, Tags[].class);


            // Clearing first means the count check below always passes, so placement starts with
            // exactly one empty row.
            tagLinearLayout.removeAllViews();

            final LinearLayout valueTV = new LinearLayout(context);
            valueTV.setOrientation(LinearLayout.HORIZONTAL);
            valueTV.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            if (tagLinearLayout.getChildCount() <= 0) {
                tagLinearLayout.addView(valueTV);
            }

            final LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels; their left and right sum (8) is added to each tag's width in
            // the fit test.
            layoutParam.setMargins(4, 8, 4, 4);

           final Drawable myDrawable = context.getResources().getDrawable(R.drawable.search_background);
            final int color = context.getResources().getColor(R.color.text_color);


            // The cast requires an Activity host; width is the display's full pixel width, read
            // with getSize from API 13 and with DisplayMetrics before that.
            WindowManager wm = ((Activity) context).getWindowManager();
            int width = 0;
            Point size = new Point();
            if (Build.VERSION.SDK_INT >= 13){
                wm.getDefaultDisplay().getSize(size);
                width = size.x;
            } else {
                DisplayMetrics displaymetrics = new DisplayMetrics();
                ((Activity) context).getWindowManager()
                        .getDefaultDisplay()
                        .getMetrics(displaymetrics);
                width = displaymetrics.widthPixels;
            }
            try {
                // When no "TAGS" array was passed, tagValues is null and this access throws into
                // the outer handler, leaving only the empty first row.
                for (int i = 0; i < tagValues.length; i++) {

                    final String valueWord = tagValues[i].getTag();

                    // Copied to a final local so the click listener can capture the index.
                    final int finalI = i;
                    for (int k = 0; k < tagLinearLayout.getChildCount(); k++) {

                        LinearLayout valueTV1 = (LinearLayout) tagLinearLayout.getChildAt(k);
                        // A fresh label is built for each row tried, and at most one of them is
                        // added.
                        final TextView tv = new TextView(context);
                        tv.setTypeface(typefaceBold);
                        tv.setText(valueWord);
                        tv.setLayoutParams(layoutParam);
                        tv.setPadding(16, 16, 16, 16);
                        tv.setBackground(myDrawable);
                        tv.setSingleLine(true);
                        tv.setTextColor(color);
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context,SearchActivity.class);
                                intent.putExtra("TAG_NAME",tagValues[finalI].getTag());
                                context.startActivity(intent);
                            }
                        });

                        // measure(0, 0) passes an unspecified spec, so the row reports the natural
                        // width of the tags it already holds.
                        valueTV1.measure(0, 0);
                        int deviceWidth = valueTV1.getMeasuredWidth();


                        try{
                            int availbleScreenSpace = width - deviceWidth;
                            // A row fits when the screen width minus its width exceeds the tag's
                            // measured width including its margins.
                            tv.measure(0, 0);
                            int tagWidth = tv.getMeasuredWidth() + layoutParam.leftMargin + layoutParam.rightMargin;
                            // Example: width 1080 and a 900-wide row leave 180; a 150-pixel label
                            // needs 158 with margins and joins this row, while a 172-pixel label
                            // needs 180 and moves on.
                            if (availbleScreenSpace > tagWidth){
                                valueTV1.addView(tv);
                                valueTV1.invalidate();
                                break;
                            } else if(k == tagLinearLayout.getChildCount() -1){
                                LinearLayout newtab = new LinearLayout(context);
                                newtab.setOrientation(LinearLayout.HORIZONTAL);
                                android.view.ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                newtab.setLayoutParams(lp);
                                newtab.addView(tv);
                                tagLinearLayout.addView(newtab);
                                newtab.invalidate();
                                break;

                            }
                        }catch (Exception exp){
                            // A failure on one row is logged and the loop goes on to the next row.
                            exp.printStackTrace();
                            Crashlytics.logException(exp);
                        }
                    }

                }


            }catch (Exception e){
                e.printStackTrace();
                Crashlytics.logException(e);
            }

            tagLinearLayout.invalidate();
        }

        return rootView;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        this.context = context;
    }
}
