/*
 * Adapts a list of InfoListModel entries to rows of the fixed device_info_row layout, writing each
 * entry's category name and detail into two text views. The row count is read from the list on
 * each call, so the list must be non-null, and changes to it show after the adapter is notified.
 */
package com.elsano.miuilatestupdates.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsano.miuilatestupdates.R;
import com.elsano.miuilatestupdates.models.InfoListModel;

import java.util.List;

/**
 * One row per device property: its category name beside its detail.
 */
public class DeviceInfoRecyclerViewAdapter extends RecyclerView.Adapter<DeviceInfoRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private List<InfoListModel> mData;

    public DeviceInfoRecyclerViewAdapter(Context context, List<InfoListModel> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates through the context given to the constructor, not the parent's; attachToRoot is
        // false so RecyclerView attaches the row.
        View v = LayoutInflater.from(mContext).inflate(R.layout.device_info_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position indexes the list directly, so it must lie within 0 to size minus one, which
        // RecyclerView ensures from getItemCount.
        holder.category.setText(mData.get(position).getCategoryName());
        holder.detail.setText(mData.get(position).getInfoDetail());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView category;
        TextView detail;

        ViewHolder(View itemView) {
            super(itemView);
            category = itemView.findViewById(R.id.info_category);
            detail = itemView.findViewById(R.id.info_detail);
        }
    }
}
