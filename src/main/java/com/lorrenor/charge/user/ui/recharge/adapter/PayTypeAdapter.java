/*
 * Lists payment methods with an icon, a label, a selection mark and an optional discount tag, and
 * keeps one selected index. A tap moves the selection, reports the position to an
 * ItemPositionListener and redraws every row, so only the chosen row shows the selected image. The
 * list passed to the constructor or setPayTypes is held as is, not copied.
 */
package com.lorrenor.charge.user.ui.recharge.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.RechargePayTypeBody;

import fragment.ItemPositionListener;

import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.PayTypeHolder> {

	private LayoutInflater inflater;
	private Context context;
	private List<RechargePayTypeBody> payTypes;
	/**
	 * Starts at 0, so the first method shows as selected before any tap.
	 */
	private int selectedIndex = 0;
	private ItemPositionListener clickListener;


	public PayTypeAdapter(Context context, List<RechargePayTypeBody> types) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		payTypes = types;
	}

	@Override
	public void onBindViewHolder(@NonNull PayTypeHolder holder, @SuppressLint("RecyclerView") final int position) {
		RechargePayTypeBody body = payTypes.get(position);
		// Visibility is restored first because all rows share one view type, and a recycled holder
		// may have been hidden by an unknown title earlier.
		holder.titleText.setVisibility(View.VISIBLE);
		holder.iconImg.setVisibility(View.VISIBLE);
		holder.rightIcon.setVisibility(View.VISIBLE);
		if (selectedIndex == position) {
			holder.rightIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.pay_select_img));
		} else {
			holder.rightIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.pay_unselect_img));
		}
		// getPayTitle must not be null, since equals is called on it; four titles get their own
		// label and icon, and any other title hides the label, icon and mark, while the row and
		// its discount tag stay and can still be tapped.
		if (body.getPayTitle().equals("微信")) {
			holder.titleText.setText("微信支付");
			holder.iconImg.setBackground(ContextCompat.getDrawable(context, R.drawable.wxin));
		} else if (body.getPayTitle().equals("支付宝")) {
			holder.titleText.setText("支付宝支付");
			holder.iconImg.setBackground(ContextCompat.getDrawable(context, R.drawable.zfb));
		} else if (body.getPayTitle().equals("农行掌银")) {
			holder.titleText.setText("农行掌银支付");
			holder.iconImg.setBackground(ContextCompat.getDrawable(context, R.drawable.nongye_icon));

		} else if (body.getPayTitle().equals("银联")) {
			holder.titleText.setText("银联支付");
			holder.iconImg.setBackground(ContextCompat.getDrawable(context, R.drawable.yl));
		} else {
			holder.titleText.setVisibility(View.GONE);
			holder.iconImg.setVisibility(View.GONE);
			holder.rightIcon.setVisibility(View.GONE);
		}
		if (body.isShowDiscount()) {
			holder.discountText.setVisibility(View.VISIBLE);
		} else {
			holder.discountText.setVisibility(View.GONE);
		}
		holder.itemRelative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener a tap changes nothing, not even the selection.
				if (clickListener == null) {
					return;
				}
				selectedIndex = position;
				clickListener.onPositionChanged(position);
				// A full redraw is needed so that the previous row's mark switches back to the
				// unselected image.
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return payTypes == null ? 0 : payTypes.size();
	}

	@NonNull
	@Override
	public PayTypeHolder onCreateViewHolder(
			@NonNull ViewGroup viewGroup, int i) {
		View view = inflater.inflate(R.layout.recharge_pay_type_item, viewGroup, false);
		return new PayTypeHolder(view);
	}

	/**
	 * Nothing is redrawn and selectedIndex is not reset, so the caller must notify the adapter and
	 * the old index stays marked in the new list.
	 */
	public void setPayTypes(List<RechargePayTypeBody> bodies) {
		payTypes = bodies;
	}

	public void setOnItemClickListener(ItemPositionListener listener) {
		clickListener = listener;
	}


	class PayTypeHolder extends RecyclerView.ViewHolder {
		private RelativeLayout itemRelative;
		private ImageView iconImg;
		private ImageView rightIcon;
		private TextView titleText;
		private TextView discountText;

		public PayTypeHolder(@NonNull View view) {
			super(view);
			itemRelative = (RelativeLayout) view.findViewById(R.id.item_relative);
			iconImg = (ImageView) view.findViewById(R.id.icon_img);
			rightIcon = (ImageView) view.findViewById(R.id.right_icon);
			titleText = (TextView) view.findViewById(R.id.title_text);
			discountText = (TextView) view.findViewById(R.id.discount_text);
		}
	}
}
