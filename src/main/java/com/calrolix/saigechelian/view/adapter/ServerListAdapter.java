/*
 * A RecyclerView adapter over any list whose rows are single TextViews; subclasses change only
 * bind. Taps go to one listener with the row's current adapter position, which callers map back
 * through getItem.
 */
package com.calrolix.saigechelian.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrolix.ffb.desnnetlib.entity.Server;

import java.util.ArrayList;
import java.util.List;

/**
 * One row a server, showing its name; a tap reports the row's position.
 */
public class ServerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ServerClickListener {
        void onItemClick(int position);
    }

    /**
     * Starts empty, so getItemCount is 0 before setData is called.
     */
    private List<?> data = new ArrayList<>();
    private ServerClickListener listener;

    public ServerListAdapter(Context context) {
    }

    public void setData(List<?> data) {
        // Keeps the caller's list itself, then redraws every row.
        this.data = data;
        notifyDataSetChanged();
    }

    public List<?> getData() {
        return data;
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(ServerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of simple_list_item_1 is a TextView, which is what lets onBindViewHolder cast
        // itemView.
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bind((TextView) holder.itemView, getItem(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time, so a row that has moved since binding still
                // reports where it is now.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    protected void bind(TextView textView, Object item) {
        textView.setText(((Server) item).getName());
    }
}
