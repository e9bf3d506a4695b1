/*
 * Lists city names in a RecyclerView, one cell per string. The item layout's root must be a
 * TextView, because onCreateViewHolder casts it and the holder uses that root as its only view.
 * updateData replaces the list reference and redraws all cells, and a null list shows none.
 */
package com.mirilin.footprint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirilin.footprint.R;

import java.util.List;

/**
 * A cell a city.
 */
public class FootprintCityListAdapter extends RecyclerView.Adapter<FootprintCityListAdapter.ViewHolder> {

    private final Context context;
    private List<String> list;

    public FootprintCityListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void updateData(List<String> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_footprint_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binds by position into the current list, so the list must not shrink between
        // getItemCount and this call without a notify.
        holder.city.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView city;

        ViewHolder(TextView view) {
            super(view);
            city = view;
        }
    }
}
