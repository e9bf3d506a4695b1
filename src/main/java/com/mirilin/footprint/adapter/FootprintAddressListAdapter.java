/*
 * Shows saved footprints in a RecyclerView, one row each with the name, address, city and save
 * time. The caller hands in a list (or null) and can replace it through updateData, which swaps
 * the reference and redraws every row. Each bind reads the current list by position and formats
 * the stored millisecond time with one shared formatter.
 */
package com.mirilin.footprint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirilin.footprint.R;
import com.mirilin.footprint.info.FootprintInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A row a footprint: name, address, city and the date it was saved.
 */
public class FootprintAddressListAdapter extends RecyclerView.Adapter<FootprintAddressListAdapter.ViewHolder> {

    private final Context context;
    private List<FootprintInfo> list;
    /**
     * The pattern uses the device's default locale and stops at minutes, so two footprints saved
     * within the same minute show the same time.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public FootprintAddressListAdapter(Context context, List<FootprintInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes the caller makes to it appear only
     * after another notify; null empties the view.
     */
    public void updateData(List<FootprintInfo> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_footprint_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FootprintInfo info = list.get(position);
        holder.name.setText(info.getName());
        holder.address.setText(info.getAddress());
        holder.city.setText(info.getCity());
        holder.time.setText(format.format(new Date(info.getTime())));
    }

    @Override
    public int getItemCount() {
        // A null list, whether from the constructor or from updateData, counts as zero rows, so
        // onBindViewHolder is never called on it.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, address, city, time;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.item_name);
            address = view.findViewById(R.id.item_address);
            city = view.findViewById(R.id.item_city);
            time = view.findViewById(R.id.item_time);
        }
    }
}
