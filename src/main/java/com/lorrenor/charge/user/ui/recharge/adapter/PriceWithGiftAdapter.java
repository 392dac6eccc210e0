/*
 * Shows amount tiles, each with an optional gift tag, from the adapter's own copy of the price
 * list, and tracks the tapped tile both in selectedPosition and in each item's selected flag. A
 * tap, accepted only when a listener is set, clears every flagged item, flags the tapped one and
 * reports its position to an ItemPositionListener. All rows use one view type and one holder
 * class, so each bind has to set the text, gift visibility and selected state again.
 */
package com.lorrenor.charge.user.ui.recharge.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.net.bean.SelectPriceCharge;
import com.lorrenor.charge.user.ui.view.OtherPriceViewHolder;
import com.lorrenor.charge.user.utils.ViewUtils;

import fragment.ItemPositionListener;

import java.util.ArrayList;
import java.util.List;

public class PriceWithGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * 数据源
	 */
	private List<SelectPriceCharge> prices = new ArrayList<>();

	/**
	 * 选中的位置
	 */
	private int selectedPosition = -1;

	/**
	 * 输入的输入框
	 */
	private EditText editText;

	/**
	 * 其他金额
	 */
	private String otherAmountText = "其他金额";

	private LayoutInflater inflater;
	private ItemPositionListener clickListener;
	private Context context;

	public PriceWithGiftAdapter(List<SelectPriceCharge> selectPriceCharge, Context context) {
		inflater = LayoutInflater.from(context);
		// The entries are copied, so changes to the caller's list do not reach the adapter.
		prices.addAll(selectPriceCharge);
		this.context = context;
	}

	/**
	 * 选中状态管理
	 */
	private void selectPosition(int position) {
		// 取消上次选中，也包括列表换过后预选的那一项
		for (int i = 0; i < prices.size(); i++) {
			if (prices.get(i).isSelected()) {
				prices.get(i).setSelected(false);
				// Each cleared row is rebound so it loses its highlight; the newly flagged row is
				// not rebound here, because its click handler sets its views directly.
				notifyItemChanged(i);
			}
		}
		// 选中当前
		selectedPosition = position;
		prices.get(position).setSelected(true);
	}

	@Override
	public int getItemCount() {
		return prices.size();
	}

	@Override
	public int getItemViewType(int position) {
		return OtherPriceViewHolder.ItemType.ITEM1.ordinal();
	}

	/**
	 * selectedPosition returns to -1 but the item flags are kept as given, so a preselected item
	 * still shows as selected; nothing is redrawn, so the caller must notify the adapter.
	 */
	public void setPrices(List<SelectPriceCharge> prices) {
		selectedPosition = -1;
		this.prices.clear();
		this.prices.addAll(prices);
	}

	@Override
	public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

		SelectPriceCharge charge = prices.get(position);
		((GiftPriceHolder) holder).moneyText.setText(ViewUtils.toIntOrZero(charge.getPrice()) + "元");
		// The gift tag needs both the switch and a gift amount above zero; for example a gift
		// amount of 0 hides the tag even with the switch on.
		if (charge.isOnHasSwitch() && charge.getgPeice() > 0) {
			((GiftPriceHolder) holder).giftText.setText("送" + ViewUtils.toIntOrZero(charge.getgPeice()) + "元");
			((GiftPriceHolder) holder).giftText.setVisibility(View.VISIBLE);
		} else {
			((GiftPriceHolder) holder).giftText.setVisibility(View.GONE);
		}
		// Both states are set explicitly, because a recycled holder may still carry another row's
		// highlight.
		if (prices.get(position).isSelected()) {
			((GiftPriceHolder) holder).moneyText.setSelected(true);
			((GiftPriceHolder) holder).moneyLayout.setSelected(true);
			((GiftPriceHolder) holder).giftText.setSelected(true);
		} else {
			((GiftPriceHolder) holder).moneyText.setSelected(false);
			((GiftPriceHolder) holder).moneyLayout.setSelected(false);
			((GiftPriceHolder) holder).giftText.setSelected(false);
		}
		((GiftPriceHolder) holder).moneyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (clickListener != null) {
					((GiftPriceHolder) holder).moneyLayout.setSelected(true);
					((GiftPriceHolder) holder).moneyText.setSelected(true);
					// Tapping the tile that is already selected skips the reselect but still
					// reports the position.
					if (position != selectedPosition) {
						selectPosition(position);
					}
					clickListener.onPositionChanged(position);
				}
			}
		});
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(
			@NonNull ViewGroup viewGroup, int i) {
		View view;
		view = inflater.inflate(R.layout.recharge_price_item, viewGroup, false);
		return new GiftPriceHolder(view);
	}

	public void setOnItemClickListener(ItemPositionListener listener) {
		clickListener = listener;
	}

	public class GiftPriceHolder extends RecyclerView.ViewHolder {
		public RelativeLayout moneyLayout;
		public TextView moneyText;
		public TextView giftText;

		public GiftPriceHolder(View view) {
			super(view);
			moneyLayout = (RelativeLayout) view.findViewById(R.id.money_linear_layout);
			moneyText = (TextView) view.findViewById(R.id.money_text);
			giftText = (TextView) view.findViewById(R.id.give_price_text);
		}
	}
}
