package com.alnobex.mylibrary.widget.pictureselector;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/** The picked pictures, then a "+" cell that opens the picker while fewer than selectMax are picked. */
public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void openPicture();
    }

    private final Context context;
    private final ArrayList<LocalMedia> data;
    private int selectMax = 9;
    private OnItemClickListener listener;

    public GridImageAdapter(Context context, ArrayList<LocalMedia> data) {
        this.context = context;
        this.data = data;
    }

    public ArrayList<LocalMedia> getData() {
        return data;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size() < selectMax ? data.size() + 1 : data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        if (position == data.size()) {
            Glide.with(context).clear(image);
            image.setImageDrawable(null);
            image.setBackgroundColor(Color.LTGRAY);
            image.setContentDescription("+");
            image.setOnClickListener(v -> {
                if (listener != null) listener.openPicture();
            });
            return;
        }
        LocalMedia media = data.get(position);
        Glide.with(context).load(media.getCompressPath() != null ? media.getCompressPath() : media.getAvailablePath()).into(image);
        image.setContentDescription(media.getFileName());
        image.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
    }
}
