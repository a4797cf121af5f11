/*
 * Shows real-person album photos in a RecyclerView with a trailing add tile. The adapter keeps its
 * own copy of the given photos. While fewer than selectMax are held, getItemCount adds one extra
 * slot at index list.size(), which binds as the add tile and calls openPicture. Photo rows load
 * their URL with Glide and show a passed or failed badge based on getVerifyStatus. Click and
 * long-click listeners must be set before rows are bound, because binding attaches them only when
 * they are present.
 */
package com.alnobex.nuai.ui.index4.authenticationcenter.realpersonpic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnobex.mylibrary.widget.pictureselector.OnItemLongClickListener;
import com.alnobex.nuai.ui.index4.authenticationcenter.realperson2.MediaStatusBean;
import com.klfg.tbao.lyuan.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class RealAlbumImageAdapter extends RecyclerView.Adapter<RealAlbumImageAdapter.ViewHolder> {
    public OnItemClickListener mItemClickListener;
    public OnItemLongClickListener mItemLongClickListener;
    public final LayoutInflater mInflater;
    /**
     * getData returns this same list. Any outside change to it needs a matching notify call to
     * keep the grid in step.
     */
    public final ArrayList<MediaStatusBean> list = new ArrayList<>();
    /**
     * Once the list reaches this size, the add tile is no longer counted.
     */
    public int selectMax = 9;

    public RealAlbumImageAdapter(Context context, List<MediaStatusBean> result) {
        this.mInflater = LayoutInflater.from(context);
        // Copies the elements, so later edits to result do not reach the adapter. result must not
        // be null.
        this.list.addAll(result);
    }

    public void delete(int position) {
        try {
            // -1 matches RecyclerView.NO_POSITION. The size check stops the add tile's index, or
            // any out-of-range position, from being removed.
            if (position != -1 && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                // Rebinds rows from position onward so that rows shifted by the removal are
                // redrawn. For example, removing index 2 of 5 photos leaves 4, and rows from index
                // 2 onward rebind.
                notifyItemRangeChanged(position, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnItemClickListener {
        void openPicture();

        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.mItemLongClickListener = longClickListener;
    }

    /**
     * 设置选择最大数
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public ArrayList<MediaStatusBean> getData() {
        return list;
    }

    @Override
    public int getItemCount() {
        // With 3 photos and selectMax 9 this returns 4, the last being the add tile. With 9 photos
        // it returns 9, and no add tile is shown.
        if (this.list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the add tile and type 2 is a photo. Both use the same layout.
        if (isShowAddItem(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.item_real_album_image, viewGroup, false);
        return new ViewHolder(view);
    }

    public final boolean isShowAddItem(int position) {
        // True only at the slot just past the last photo, and that slot exists only while the list
        // holds fewer than selectMax photos.
        return position == list.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == 1) {
            viewHolder.mRealImage.setImageResource(R.drawable.ic_add_album);
            viewHolder.mRealImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.openPicture();
                    }
                }
            });
            // Hides the identity label and status badge, since a recycled photo row may have left
            // them visible.
            viewHolder.mPersonIdent.setVisibility(View.INVISIBLE);
            viewHolder.mStatusContainer.setVisibility(View.INVISIBLE);
        } else {
            MediaStatusBean bean = list.get(position);
            // A null or empty URL skips the Glide request.
            if (!TextUtils.isEmpty(bean.getUrl())){
                Glide.with(viewHolder.itemView.getContext())
                        .load(bean.getUrl())
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.mRealImage);
            }
            // Reset first, so that only a passed photo ends up showing the identity label.
            viewHolder.mPersonIdent.setVisibility(View.INVISIBLE);
            // Status 1 counts as passed. Any other value, including 0, shows the failed text.
            if (bean.getVerifyStatus() == 1) {
                viewHolder.mStatusContainer.setVisibility(View.VISIBLE);
                viewHolder.mStatusContainer.setBackgroundResource(R.drawable.verify_success_back);
                viewHolder.mStatusImg.setImageResource(R.drawable.ic_audit_fail);
                viewHolder.mStatusDesc.setText("本人照片\n审核通过");
                viewHolder.mPersonIdent.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mStatusContainer.setVisibility(View.VISIBLE);
                viewHolder.mStatusContainer.setBackgroundResource(R.drawable.verify_fail_back);
                viewHolder.mStatusImg.setImageResource(R.drawable.ic_audit_fail);
                viewHolder.mStatusDesc.setText("审核失败\n点击更换");
            }
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(view -> {
                    // Reads the position at click time rather than the bound position, so the
                    // callback gets the current index after deletions shift rows.
                    int absoluteAdapterPosition = viewHolder.getAbsoluteAdapterPosition();
                    mItemClickListener.onItemClick(view, absoluteAdapterPosition);
                });
            }
            if (mItemLongClickListener != null) {
                viewHolder.itemView.setOnLongClickListener(view -> {
                    int absoluteAdapterPosition = viewHolder.getAbsoluteAdapterPosition();
                    mItemLongClickListener.onItemLongClick(viewHolder, absoluteAdapterPosition, view);
                    // Returning true consumes the long press, so a normal click does not also
                    // fire.
                    return true;
                });
            }

        }
    }

    /**
     * Holds the five views looked up once from item_real_album_image, so binding does not search
     * the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView mRealImage;
        public AppCompatTextView mPersonIdent;
        public LinearLayoutCompat mStatusContainer;
        public AppCompatImageView mStatusImg;
        public AppCompatTextView mStatusDesc;
        public ViewHolder(View view) {
            super(view);
            mRealImage = view.findViewById(R.id.album_image);
            mPersonIdent = view.findViewById(R.id.person_ident);
            mStatusContainer = view.findViewById(R.id.status_container);
            mStatusImg = view.findViewById(R.id.audit_status);
            mStatusDesc = view.findViewById(R.id.status_desc);
        }
    }
}
