/*
 * Fills a grid with keypad cells, one for each drawable id in the array it is given. Each tap is
 * sent to ParentCheckView.updateInput with the tapped position, and the view turns that position
 * into the digit typed.
 */
package com.quanozo.project.base.ui.theme.parentcheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanozo.project.base.R;

public class ParentCheckGridAdapter extends RecyclerView.Adapter<ParentCheckGridAdapter.ViewHolder> {
    
    private Context context;

    private ParentCheckView parentCheckView;

    private int arrays[];

    public ParentCheckGridAdapter(ParentCheckView view, int[] arrays) {
        parentCheckView = view;
        context = parentCheckView.getContext();
        this.arrays = arrays;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops any layout params on the item root, so the grid's
        // LayoutManager supplies default ones.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ui_input_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.imageView.setBackgroundResource(arrays[position]);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time stays valid because the adapter has no way to
                // change its array.
                parentCheckView.updateInput(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrays.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView  = itemView.findViewById(R.id.inputItemImageView);
        }
    }
}
