/*
 * Shows one card row per balance entry, with its shop name, available balance and station list,
 * and reports taps on the recharge label or the station row to a CardClickListener by position.
 * setCards copies the entries in and redraws everything. Each bind builds a new
 * MerchantChildAdapter for the row's nested list, which hides the first station because this row
 * shows it in its own text. A "more" row opens and closes the ExpandLayout that holds that nested
 * list.
 */
package com.lorrenor.charge.user.ui.recharge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorrenor.charge.modulecore.widget.expandable.ExpandLayout;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.base.CustomLinearLayoutManager;
import com.lorrenor.charge.user.ui.recharge.model.CardBalanceInfo;
import com.lorrenor.charge.user.utils.ImageLoadUtils;
import com.lorrenor.charge.user.utils.ViewUtils;

import fragment.CardClickListener;

import java.util.ArrayList;
import java.util.List;

public class CardBalanceAdapter extends RecyclerView.Adapter<CardBalanceAdapter.CardHolder> {

	private LayoutInflater inflater;
	private List<CardBalanceInfo.DataBean> cards;
	private Context context;
	private CardClickListener clickListener;

	/**
	 * The cards field is still null when the constructor runs, so a new empty list is always
	 * created here and setCards fills it later.
	 */
	public CardBalanceAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		if (cards == null) {
			cards = new ArrayList<>();
		}
	}

	@Override
	public void onBindViewHolder(@NonNull CardHolder holder, final int position) {
		CardBalanceInfo.DataBean dataBean = cards.get(position);
		String name = dataBean.getShopName();
		if (!TextUtils.isEmpty(name)) {
			holder.shopName.setText(name);
		} else {
			holder.shopName.setText("");
		}
		// A null balance shows a fixed zero amount instead of going through ViewUtils.formatMoney.
		Double money = dataBean.getUsedPrice();
		if (money == null) {
			holder.priceText.setText("可用余额：0.00元");
		} else {
			holder.priceText.setText("可用余额：" + ViewUtils.formatMoney(money) + "元");
		}
		List<String> names = dataBean.getStationNameList();
		// With no station names the count shows zero, the icon, divider and more row are hidden,
		// and a no-stations label takes the first name's place.
		if (names == null || names.size() == 0) {
			holder.lineView.setVisibility(View.GONE);
			holder.moreLayout.setVisibility(View.GONE);
			holder.numberText.setText("(0个)");
			holder.stationImg.setVisibility(View.GONE);
			holder.stationNameText.setText("暂无电站");
		} else {
			holder.stationImg.setVisibility(View.VISIBLE);
			holder.numberText.setText("(" + names.size() + "个)");
			// The more row and divider appear only when there are stations beyond the first; for
			// example three names give a count of three, the first name here and the other two in
			// the nested list.
			if (names.size() < 2) {
				holder.moreLayout.setVisibility(View.GONE);
				holder.lineView.setVisibility(View.GONE);
			} else {
				holder.moreLayout.setVisibility(View.VISIBLE);
				holder.lineView.setVisibility(View.VISIBLE);
			}
			holder.stationNameText.setText(names.get(0));
		}
		MerchantChildAdapter childAdapter = new MerchantChildAdapter(context);
		CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(context,
				LinearLayoutManager.VERTICAL, false);
		holder.recyclerView.setLayoutManager(linearLayoutManager);
		childAdapter.setHasStableIds(true);
		holder.recyclerView.setAdapter(childAdapter);
		// A null list is ignored by replaceStationNames, so the new child adapter stays empty, as
		// it does for an empty list.
		childAdapter.replaceStationNames(names);

		ImageLoadUtils.loadImageWithPlaceholder(Glide.with(context), R.drawable.merchant_img_icon, holder.imgText,
				R.drawable.merchant_img_icon);
		//更多
		holder.moreLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				holder.expandLayout.toggle();
				if (holder.expandButton.getText().toString().equals("更多电站")) {
					holder.expandButton.setText("收起");
					ImageLoadUtils.loadImageWithPlaceholder(Glide.with(context), R.drawable.more_pull_icon, holder
									.imgView,
							R.drawable.more_pull_icon);
				} else {
					holder.expandButton.setText("更多电站");
					ImageLoadUtils.loadImageWithPlaceholder(Glide.with(context), R.drawable.more_down_icon, holder
									.imgView,
							R.drawable.more_down_icon);
				}

			}
		});
		// The position is captured at bind time, and a tap is dropped while no listener is set.
		holder.rechargeText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener == null) {
					return;
				}
				clickListener.onRechargeClick(position);
			}
		});
		holder.stationNameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener == null) {
					return;
				}
				clickListener.onBalanceClick(position);
			}
		});
	}

	@Override
	public int getItemCount() {
		return cards == null ? 0 : cards.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Returning the position gives every row its own view type, so a recycled holder, with the
		// expand state and label it carries, is only handed back to the same position.
		return position;
	}

	@NonNull
	@Override
	public CardHolder onCreateViewHolder(
			@NonNull ViewGroup viewGroup, int i) {
		View view = inflater.inflate(R.layout.merchant_charge_choose_item, viewGroup, false);
		return new CardHolder(view);
	}

	/**
	 * The entries are copied, so later changes to the caller's list are not seen; passing null
	 * throws from addAll after the old entries are already cleared.
	 */
	public void setCards(List<CardBalanceInfo.DataBean> cards) {
		this.cards.clear();
		this.cards.addAll(cards);
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(CardClickListener listener) {
		clickListener = listener;
	}

	class CardHolder extends RecyclerView.ViewHolder {
		private ImageView stationImg;
		private TextView shopName;
		private ImageView imgText;
		private TextView priceText;
		private LinearLayout stationNameLayout;
		private TextView rechargeText;
		private TextView numberText;
		private RecyclerView recyclerView;
		private ExpandLayout expandLayout;
		private TextView expandButton;
		private ImageView imgView;
		private LinearLayout moreLayout;
		private TextView lineView;
		private TextView stationNameText;

		public CardHolder(@NonNull View view) {
			super(view);
			stationImg = (ImageView) view.findViewById(R.id.station_img);
			shopName = (TextView) view.findViewById(R.id.shop_name);
			imgText = (ImageView) view.findViewById(R.id.img_text);
			priceText = (TextView) view.findViewById(R.id.price_text);
			stationNameLayout = (LinearLayout) view.findViewById(R.id.station_name_layout);
			rechargeText = (TextView) view.findViewById(R.id.recharge_text);
			numberText = (TextView) view.findViewById(R.id.number_text);
			expandLayout = (ExpandLayout) view.findViewById(R.id.expand_layout);
			recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
			expandButton = (TextView) view.findViewById(R.id.ecpandable_btn);
			imgView = (ImageView) view.findViewById(R.id.img_view);
			moreLayout = (LinearLayout) view.findViewById(R.id.more_layout);
			lineView = (TextView) view.findViewById(R.id.line_view);
			stationNameText = (TextView) view.findViewById(R.id.station_name_text);
			// Every new row starts with its station list collapsed, and the recharge label is set
			// once here rather than on each bind.
			expandLayout.setExpanded(false);
			rechargeText.setText("去充值");
		}
	}
}
