/*
 * Shows each Settings entry as an icon and title row from hidden_settings_row. A tap builds an
 * explicit intent from the entry's package and activity names and starts it with the stored
 * context. When no such activity exists, the ActivityNotFoundException is caught and a toast is
 * shown instead. ScreensTest drives both paths through the first row, Notification Log.
 */
package com.elsano.miuilatestupdates.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elsano.miuilatestupdates.R;
import com.elsano.miuilatestupdates.models.Settings;

import java.util.List;

/**
 * One row per hidden setting, its icon and title. Tapping a row starts the activity named by its
 * package and class; where the device lacks it, a toast says so.
 */
public class HiddenSettingsAdapter extends RecyclerView.Adapter<HiddenSettingsAdapter.ViewHolder> {

    private Context mContext;
    private List<Settings> mData;

    public HiddenSettingsAdapter(Context context, List<Settings> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.hidden_settings_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Settings settings = mData.get(position);
        holder.title.setText(settings.getTitle());
        // getIconSettings must give a drawable resource id; the first row's is checked against
        // ic_log_black_24dp.
        holder.icon.setImageResource(settings.getIconSettings());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Only package and class are set, with no action or data, so the start reaches
                    // exactly that component or throws.
                    Intent i = new Intent();
                    i.setClassName(settings.getPackageName(), settings.getActivityname());
                    mContext.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // The title is followed by " is not Available", so the first row's failure
                    // reads "Notification Log is not Available".
                    Toast.makeText(mContext, settings.getTitle() + " is not Available", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.settings_icon);
            title = itemView.findViewById(R.id.settings_title);
        }
    }
}
