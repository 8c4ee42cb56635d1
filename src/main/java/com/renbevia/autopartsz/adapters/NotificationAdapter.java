/*
 * Displays notifications as rows with a title, body text and an icon. setItems appends to an
 * internal list and reports the inserted range. onCreateViewHolder builds rows through
 * NotificationViewHolder.create, and onBindViewHolder fills them from the list at the bound
 * position. The icon is loaded from the notification's icon value when there is one, and from a
 * bundled drawable otherwise.
 */
package com.renbevia.autopartsz.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.Notification2;
import com.renbevia.autopartsz.search.PageCallbacks;
import com.renbevia.autopartsz.util.ImageLoader;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>
{
    private PageCallbacks listener;

    private ArrayList<Notification2> notifications;

    private LayoutInflater inflater;

    private Activity activity;

    public NotificationAdapter(Activity activity, PageCallbacks listener)
    {
        this.activity = activity;
        this.listener = listener;
        inflater = activity.getLayoutInflater();
        notifications = new ArrayList<>();
    }

    /**
     * Appends after the current rows. The argument must be non-null because addAll throws on null;
     * an empty list reports a zero-length insert.
     */
    public void setItems(ArrayList<Notification2> notifications)
    {
        int start = this.notifications.size();
        this.notifications.addAll(notifications);
        notifyItemRangeInserted(start, notifications.size());
    }

    /**
     * Returns the adapter's own list, so changes made through it skip the notify calls and the
     * view is not told of them.
     */
    public ArrayList<Notification2> getNotifications()
    {
        return notifications;
    }

    @Override
    public int getItemCount()
    {
        return notifications.size();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return NotificationViewHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, final int position)
    {
        // Reads by the bound position, so the list must not shrink without a matching notify call.
        final Notification2 item = notifications.get(position);
        holder.titleText.setText(item.getTitle());
        holder.messageText.setText(item.getBody());

        // Fall back to the app banner when the notification has no icon
        if(TextUtils.isEmpty(item.getIcon()))
        {
            ImageLoader.loadResource(R.drawable.vd_vector_app_banner, holder.icon);
        }
        else
        {
            ImageLoader.loadUrl(item.getIcon(), holder.icon);
        }
    }

    protected static class NotificationViewHolder
            extends RecyclerView.ViewHolder
    {
        private LinearLayout root;
        private ImageView icon;
        private TextView titleText;
        private TextView messageText;

        public NotificationViewHolder(View itemView)
        {
            super(itemView);
            root = itemView.findViewById(R.id.rit_notification_mainVW);
            icon = itemView.findViewById(R.id.rit_notification_IV);
            titleText = itemView.findViewById(R.id.rit_notification_ttl_TV);
            messageText = itemView.findViewById(R.id.rit_notification_message_TV);
        }

        /**
         * Inflates with the parent to get its layout params, but leaves attaching to RecyclerView.
         */
        public static NotificationViewHolder create(LayoutInflater inflater, ViewGroup parent)
        {
            return new NotificationViewHolder(inflater.inflate(R.layout.r_it_notification, parent, false));
        }
    }
}
