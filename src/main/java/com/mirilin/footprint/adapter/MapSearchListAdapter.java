/*
 * Shows search results as RecyclerView rows with a place's name and address and an add control.
 * Taps go to one listener with the row's current position and a flag telling which part was
 * tapped. The list field is final, so updateData and addData rewrite its contents in place rather
 * than replacing it.
 */
package com.mirilin.footprint.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.mirilin.footprint.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表：一行一个地点（名称、地址、添加）。
 * The adapter works on the very list it was given: updateData and addData change that list, so the
 * caller can read its entries afterwards. A null list shows no rows and ignores updates.
 */
public class MapSearchListAdapter extends RecyclerView.Adapter<MapSearchListAdapter.ViewHolder> {

    private final Activity activity;
    private final List<PoiInfo> list;
    private OnItemClickListener onItemClickListener;

    public MapSearchListAdapter(Activity activity, List<PoiInfo> list) {
        this.activity = activity;
        this.list = list;
    }

    public void updateData(List<PoiInfo> data) {
        if (list == null) return;
        // Copies the input first so that passing the adapter's own list still works; without the
        // copy, clear would empty the source before addAll read it.
        List<PoiInfo> copy = new ArrayList<>(data);
        list.clear();
        list.addAll(copy);
        notifyDataSetChanged();
    }

    public void addData(List<PoiInfo> data) {
        if (list == null) return;
        // The old size is the index of the first new row; for example, 10 rows plus 5 new ones
        // notifies positions 10 to 14, and the existing rows are not redrawn.
        int start = list.size();
        list.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_map_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both click listeners are set again on every bind, so a recycled holder replaces the
        // handlers it had for its previous row.
        PoiInfo info = list.get(position);
        holder.tvName.setText(info.name);
        holder.tvAddress.setText(info.address);
        // 1: the add control, 0: the row itself.
        holder.itemView.setOnClickListener(v -> click(holder, 0));
        holder.tvPoiAdd.setOnClickListener(v -> click(holder, 1));
    }

    private void click(ViewHolder holder, int isCheck) {
        // Reads the position at tap time instead of capturing the bound one, because rows can
        // shift after addData; NO_POSITION drops the tap.
        int position = holder.getAdapterPosition();
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(position, isCheck);
        }
    }

    @Override
    public int getItemCount() {
        // A list that is null from the constructor stays null for good, since both update methods
        // return early on it.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvAddress, tvPoiAdd;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvPoiName);
            tvAddress = itemView.findViewById(R.id.tvPoiAddress);
            tvPoiAdd = itemView.findViewById(R.id.tvPoiAdd);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int isCheck);
    }
}
