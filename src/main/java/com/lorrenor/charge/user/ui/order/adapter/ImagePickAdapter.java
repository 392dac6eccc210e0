/*
 * Shows picked image Uris in a RecyclerView, followed by one extra add slot, and reports taps back
 * through a PicItemClickListener. getItemCount adds one to the image count, getItemViewType marks
 * index images.size() as the add slot, onCreateViewHolder picks the holder class from that type's
 * ordinal, and onBindViewHolder loads either the Uri or the add icon. The images list is held by
 * reference and shared with the caller, so changes to it, or a call to setImages, show only after
 * the caller notifies the adapter.
 */
package com.lorrenor.charge.user.ui.order.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.utils.ImageLoadUtils;

import fragment.PicItemClickListener;

import java.util.List;

public class ImagePickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The ordinals serve as the RecyclerView view types: ITEM1 (0) is an image row and ITEM2 (1)
     * is the add slot.
     */
    public enum ItemType {
        ITEM1, ITEM2
    }

    private RequestManager glide;
    private Context context;
    private List<Uri> images;
    private PicItemClickListener listener;
    private LayoutInflater inflater;

    public ImagePickAdapter(Context context, RequestManager glide, List<Uri> images) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.images = images;
        this.glide = glide;
    }

    /**
     * Number of picked images alone, without the add slot that getItemCount includes; 0 when no
     * list is set.
     */
    public int getImageCount() {
        if (images != null) {
            return images.size();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        if (images != null) {
            return images.size() + 1;
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last slot (or the only one when empty) is the "add" button
        ItemType type = (position == images.size() || images.size() == 0) ? ItemType.ITEM2 : ItemType.ITEM1;
        return type.ordinal();
    }

    /**
     * Swaps the list reference only and notifies nothing, so the caller must refresh the adapter
     * before the new count and view types take effect.
     */
    public void setImages(List<Uri> images) {
        this.images = images;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PicViewHolder) {
            ImageLoadUtils.loadImageCached(glide, images.get(position), ((PicViewHolder) holder).picView);
        } else {
            // The add icon hides once four images exist: with 3 images getItemCount is 4 and the
            // icon shows, with 4 images it is 5 and the icon is GONE, though the slot itself stays
            // in the list.
            if (getItemCount() < 5) {
                ((AddViewHolder) holder).imageView.setVisibility(View.VISIBLE);
            } else {
                ((AddViewHolder) holder).imageView.setVisibility(View.GONE);
            }
            ImageLoadUtils.loadImageCached(glide, R.drawable.add, ((AddViewHolder) holder).imageView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ItemType.ITEM1.ordinal()) {
            View view = inflater.inflate(R.layout.zz_box_img_add, parent, false);
            return new PicViewHolder(view);
        }
        View view = inflater.inflate(R.layout.add_image, parent, false);
        return new AddViewHolder(view);
    }

    class PicViewHolder extends RecyclerView.ViewHolder {
        private ImageView picView;
        private ImageView deleteView;

        public PicViewHolder(View view) {
            super(view);
            picView = view.findViewById(R.id.iv_pic);
            deleteView = view.findViewById(R.id.iv_delete);
            // Shows the add drawable as a placeholder until onBindViewHolder loads the image Uri
            // into the same view.
            ImageLoadUtils.loadImageCached(glide, R.drawable.add, picView);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the holders were built
                    // is still used; for image rows getAdapterPosition equals the Uri's index in
                    // images.
                    if (listener != null) {
                        listener.onDeleteClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public AddViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick(getAdapterPosition());
                    }
                }
            });
        }


    }

    public void setOnItemClickListener(PicItemClickListener listener) {
        this.listener = listener;
    }
}
