/*
 * Shows a grid of picture Uris followed by a single add slot. Delete and add taps go to a
 * PicItemClickListener along with the adapter position. The caller owns the picture list:
 * setPictures only swaps the reference and does not notify, so the caller has to call a notify
 * method afterwards. View types come from ItemType, with ITEM1 for a picture and ITEM2 for the add
 * slot.
 */
package com.lorrenor.charge.user.ui.mine.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.utils.ImageLoadUtils;

import fragment.PicItemClickListener;

import java.util.List;

public class PictureGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<Uri> pictures;
    /**
     * A Glide request manager bound to the constructor's context, reused for every image load in
     * this adapter.
     */
    private RequestManager glide;
    private PicItemClickListener listener;

    public PictureGridAdapter(Context context, List<Uri> pictures) {
        this.inflater = LayoutInflater.from(context);
        this.pictures = pictures;
        this.glide = Glide.with(context);
    }

    public void setPictures(List<Uri> pictures) {
        this.pictures = pictures;
    }

    @Override
    public int getItemCount() {
        // There is one extra slot for the add button. With no list, that slot is the only item.
        return pictures != null ? pictures.size() + 1 : 1;
    }

    // The slot after the last picture holds the add button.
    @Override
    public int getItemViewType(int position) {
        // With 3 pictures, positions 0 to 2 are pictures and position 3, equal to the size, is the
        // add slot.
        if (position == pictures.size()) {
            return ItemType.ITEM2.ordinal();
        } else  {
            if (pictures.size() == 0) {
                return ItemType.ITEM2.ordinal();
            } else {
                return ItemType.ITEM1.ordinal();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than view type. A picture holder reads pictures by
        // position directly, which works because the add slot always comes last.
        if (holder instanceof PictureViewHolder) {
            ImageLoadUtils.loadImageCached(glide, pictures.get(position), ((PictureViewHolder)holder).picView);
        } else {
            ((AddViewHolder)holder).imageView.setVisibility(getItemCount() < 5 ? View.VISIBLE : View.GONE);
            // The visibility line above hides the add image once the item count reaches 5, that is
            // four pictures plus the slot. For example, 3 pictures give a count of 4 and keep it
            // visible.
            ImageLoadUtils.loadImageCached(glide, R.drawable.add, ((AddViewHolder)holder).imageView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ITEM1 gets the picture layout with its delete button, and any other type gets the add
        // layout.
        if (viewType == ItemType.ITEM1.ordinal()) {
            View itemView = inflater.inflate(R.layout.zz_box_img_add, parent, false);
            return new PictureViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.add_image, parent, false);
            return new AddViewHolder(itemView);
        }
    }

    class PictureViewHolder extends RecyclerView.ViewHolder {

        private ImageView picView;
        private ImageView deleteView;

        public PictureViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.iv_pic);
            deleteView = itemView.findViewById(R.id.iv_delete);
            // The add drawable is loaded as an initial image; onBindViewHolder later replaces it
            // with the picture.
            ImageLoadUtils.loadImageCached(glide, R.drawable.add, picView);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the holder's current adapter position, which the listener can
                        // use to index the picture list it owns.
                        listener.onDeleteClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public AddViewHolder(final View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The add slot reports its own position, which equals the picture count.
                        listener.onAddClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Holders read this field on every click, so it can be set or replaced after holders already
     * exist.
     */
    public void setOnItemClickListener(PicItemClickListener listener) {
        this.listener = listener;
    }

    public enum ItemType {
        ITEM1, ITEM2
    }
}
