/*
 * Shows plain amount tiles from a list it holds by reference and marks the tapped one, keeping the
 * choice both in selectedPosition and in the items' selected flags. Each bind sets the highlight
 * from the item's flag. A tap, accepted only when a listener is set, calls selectPosition and then
 * reports the position to an ItemPositionListener.
 */
package com.lorrenor.charge.user.ui.recharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.SelectPriceCharge;
import com.lorrenor.charge.user.utils.ViewUtils;

import fragment.ItemPositionListener;

import java.util.List;

public class RechargePriceAdapter extends RecyclerView.Adapter<RechargePriceAdapter
		.PriceHolder> {
	private LayoutInflater mInflater;
	private List<SelectPriceCharge> mPriceList;
	/**
	 * -1 means nothing is chosen yet; the field is public, so code outside the adapter can read or
	 * change it.
	 */
	public int selectedPosition = -1;
	 //选中的位置
	private ItemPositionListener clickListener;

	public RechargePriceAdapter(Context context, List<SelectPriceCharge> selectPriceCharge) {
		mInflater = LayoutInflater.from(context);
		mPriceList = selectPriceCharge;
	}

	/**
	 * Clears the old item's flag and rebinds that row before recording the new index. The new row
	 * gets its flag set too, and the click handler highlights its views at once.
	 */
	public void selectPosition(int position) {
		// 取消上次选中
		if (selectedPosition >= 0 && selectedPosition < mPriceList.size()) {
			mPriceList.get(selectedPosition).setSelected(false);
			notifyItemChanged(selectedPosition);
		}
		// 选中当前
		selectedPosition = position;
		mPriceList.get(position).setSelected(true);
	}

	@Override
	public void onBindViewHolder(@NonNull final PriceHolder holder, final int position) {
		SelectPriceCharge priceCharge = mPriceList.get(position);
		holder.moneyText.setText(ViewUtils.toIntOrZero(priceCharge.getPrice()) + "元");
		holder.moneyText.setSelected(mPriceList.get(position).isSelected());
		holder.moneyLayout.setSelected(mPriceList.get(position).isSelected());

		holder.moneyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (clickListener == null) {
					return;
				}
				holder.moneyLayout.setSelected(true);
				holder.moneyText.setSelected(true);
				// Tapping the tile that is already chosen skips selectPosition but still reports
				// the position.
				if (position != selectedPosition) {
					selectPosition(position);
				}
				clickListener.onPositionChanged(position);
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return mPriceList == null ? 0 : mPriceList.size();
	}

	@NonNull
	@Override
	public PriceHolder onCreateViewHolder(
			@NonNull ViewGroup viewGroup, int i) {

		View view = mInflater.inflate(R.layout.recharge_price_item2, viewGroup, false);
		return new PriceHolder(view);
	}

	/**
	 * The list is taken as is, with no redraw and no reset of selectedPosition.
	 */
	public void setPriceList(List<SelectPriceCharge> priceList) {
		mPriceList = priceList;
	}

	public void setOnItemClickListener(ItemPositionListener listener) {
		clickListener = listener;
	}


	class PriceHolder extends RecyclerView.ViewHolder {
		public RelativeLayout moneyLayout;
		public TextView moneyText;

		public PriceHolder(@NonNull View view) {
			super(view);
			moneyLayout = (RelativeLayout) view.findViewById(R.id.money_linear_layout);
			moneyText = (TextView) view.findViewById(R.id.money_text);
		}
	}
}
