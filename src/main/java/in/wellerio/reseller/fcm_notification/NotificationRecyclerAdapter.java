/*
 * Turns the list of Notification objects into rows with a title, a message, an optional image and
 * a short time label, and forwards row taps to NotificationActivity. The list is the activity's
 * own instance, so removeItem and restoreItem change the same list the activity reads. The holder
 * exposes foregroundView so the activity's swipe handler can move just that part of a row.
 */
package in.wellerio.reseller.fcm_notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import in.wellerio.reseller.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class NotificationRecyclerAdapter extends RecyclerView.Adapter<NotificationRecyclerAdapter.ViewHolder> {

    private ArrayList<Notification> notificationArrayList;
    private Context mContext;
    /**
     * Captured once at construction, so every row's "today" is judged against this moment.
     */
    private Date currentdate;
    private DateFormat dateFormat;

    public NotificationRecyclerAdapter(ArrayList<Notification> list, Context context) {
        notificationArrayList = list;
        mContext = context;
        currentdate = new Date();
        // Must match the stored time strings, for example "05 Mar - 14:30", for parsing to
        // succeed.
        dateFormat = new SimpleDateFormat("dd MMM - HH:mm", Locale.ENGLISH);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_list_item, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int finalPosition) {
        // Title and message are rendered as HTML.
        holder.titleTextView.setText(Html.fromHtml(notificationArrayList.get(finalPosition).getTitle()));
        holder.messageTextView.setText(Html.fromHtml(notificationArrayList.get(finalPosition).getMessage()));
        // The raw stored time is shown first and stays in place if parsing below fails.
        holder.notificationTime.setText(notificationArrayList.get(finalPosition).getNotificationTime());
        // An image is shown only for a non-null value that is neither empty nor a single space;
        // otherwise the image view is hidden.
        if (notificationArrayList.get(finalPosition).getImage() != null && !notificationArrayList.get(finalPosition).getImage().isEmpty()
                && !notificationArrayList.get(finalPosition).getImage().equals("") && !notificationArrayList.get(finalPosition).getImage().equals(" ")) {
            holder.notiImageView.setVisibility(View.VISIBLE);
            Picasso.get().load(notificationArrayList.get(finalPosition).getImage())
                    .placeholder(R.drawable.ic_notification_placeholder)
                    .into(holder.notiImageView);
        } else {
            holder.notiImageView.setVisibility(View.GONE);
            Picasso.get().load(R.drawable.ic_notification_placeholder)
                    .into(holder.notiImageView);
        }
        try {
            Date date = dateFormat.parse(notificationArrayList.get(finalPosition).getNotificationTime());
            // "05 Mar - 14:30" splits into "05 Mar" and "14:30". Only the day of month and the
            // month are compared, not the year.
            String[] arrOfStr = notificationArrayList.get(finalPosition).getNotificationTime().split(" - ");
            // today's notifications show the time, older ones the date
            if (date.getDate() == currentdate.getDate() && date.getMonth() == currentdate.getMonth())
                holder.notificationTime.setText(arrOfStr[1]);
            else
                holder.notificationTime.setText(arrOfStr[0]);
        } catch (ParseException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // The position is fixed at bind time. removeItem and restoreItem rebind every row, so
        // positions are refreshed after a delete and an undo.
        holder.foregroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String screenType = notificationArrayList.get(finalPosition).getScreenType();
                    ((NotificationActivity) mContext).onNotificationClick(screenType);
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return notificationArrayList.size();
    }

    /**
     * Both methods redraw every row with notifyDataSetChanged. pos must be a valid index for
     * remove, and between 0 and size inclusive for add.
     */
    public void removeItem(int pos) {
        notificationArrayList.remove(pos);
        notifyDataSetChanged();
    }

    public void restoreItem(Notification item, int pos) {
        notificationArrayList.add(pos, item);
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views after a single lookup; foregroundView is public so the swipe callback
     * in NotificationActivity can reach it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout foregroundView;
        private final ImageView notiImageView;
        private final TextView messageTextView, titleTextView, notificationTime;


        ViewHolder(View view) {
            super(view);
            foregroundView = view.findViewById(R.id.view_foreground);
            notiImageView = view.findViewById(R.id.notiImg);
            titleTextView = view.findViewById(R.id.notiTitle);
            messageTextView = view.findViewById(R.id.notiMessage);
            notificationTime = view.findViewById(R.id.time);


        }


    }
}
