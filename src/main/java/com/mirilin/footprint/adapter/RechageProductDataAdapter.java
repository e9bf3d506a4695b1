/*
 * Shows product cards in a RecyclerView, with one position index held as selected, starting at 0.
 * A tap stores the tapped position, redraws every card so the old and new selection swap
 * backgrounds, then tells the listener. The selected index lives only in this adapter, so
 * updateData leaves it unchanged even when the new list is shorter.
 */
package com.mirilin.footprint.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirilin.footprint.R;
import com.zsxf.framework.bean.RechageBean;

import java.util.List;

/**
 * A card a VIP product: name, sale price and the struck-through price. The tapped card is
 * highlighted and reported to the listener.
 */
public class RechageProductDataAdapter extends RecyclerView.Adapter<RechageProductDataAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private List<RechageBean> list;
    private OnItemClickListener listener;
    /**
     * An index into the list, not an item. It starts on the first card so a highlight shows before
     * any tap, and nothing here resets it.
     */
    private int selected = 0;

    public RechageProductDataAdapter(Context context, List<RechageBean> list) {
        this.context = context;
        this.list = list;
    }

    public void updateData(List<RechageBean> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rechage_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RechageBean bean = list.get(position);
        holder.name.setText(bean.getProductName());
        holder.salePrice.setText("¥" + bean.getSalePrice());
        holder.price.setText("¥" + bean.getPrice());
        // ORs the strike flag into the existing paint flags so the other flags stay set; it is
        // applied on every bind, so a reused holder always carries it.
        holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The background is set on every bind, both ways, because a recycled card may still carry
        // the selected color from another row.
        holder.itemView.setBackgroundResource(position == selected ? R.color.screens_card_selected : R.color.screens_card);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            selected = pos;
            // A whole-set redraw is used because the previously selected card can be anywhere;
            // notifying only pos would leave the old card highlighted.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, salePrice, price;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.product_name);
            salePrice = view.findViewById(R.id.product_sale_price);
            price = view.findViewById(R.id.product_price);
        }
    }
}
