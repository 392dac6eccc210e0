/*
 * Lists a card's station names in a nested list, shrinking the first row to nothing because the
 * parent row already shows that name. replaceStationNames copies a new list in and redraws; each
 * position is its own view type with an item id equal to the position.
 */
package com.lorrenor.charge.user.ui.recharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrenor.charge.user.R;

import java.util.ArrayList;
import java.util.List;

public class MerchantChildAdapter extends RecyclerView.Adapter<MerchantChildAdapter.ChildHolder> {

	private LayoutInflater inflater;
	private List<String> stationNames;


	public MerchantChildAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		// stationNames is null at this point, so a new list is always made; it is never replaced
		// later, which lets getItemCount use it without a null check.
		if (stationNames == null) {
			stationNames = new ArrayList<>();
		}

	}

	@Override
	public void onBindViewHolder(@NonNull ChildHolder holder, int position) {
		// the first station is shown by the parent item, so its row is collapsed here
		if (position == 0) {
			// The row is shrunk to zero width and height rather than removed, so positions still
			// match indexes in the station list.
			ViewGroup.LayoutParams params = holder.itemLayout.getLayoutParams();
			params.height = 0;
			params.width = 0;
			holder.itemLayout.setLayoutParams(params);
		} else {
			// Other rows get their normal size set back explicitly, because layout params changed
			// on a holder stay with that holder.
			ViewGroup.LayoutParams params = holder.itemLayout.getLayoutParams();
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			holder.itemLayout.setLayoutParams(params);
			// The divider is shown when the list has at least two names.
			if (stationNames == null || stationNames.size() < 2) {
				holder.lineView.setVisibility(View.GONE);
			} else {
				holder.lineView.setVisibility(View.VISIBLE);
			}
			String name = stationNames.get(position);
			holder.stationNameText.setText(name);
		}
	}

	@NonNull
	@Override
	public ChildHolder onCreateViewHolder(
			@NonNull ViewGroup viewGroup, int i) {
		View view = inflater.inflate(R.layout.merchant_charge_child_item, viewGroup, false);
		return new ChildHolder(view);
	}

	/**
	 * A null list leaves the current names in place; otherwise the names are copied, so later
	 * changes to the caller's list are not seen.
	 */
	public void replaceStationNames(List<String> names) {
		if (names != null) {
			stationNames.clear();
			stationNames.addAll(names);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getItemCount() {
		return stationNames.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	class ChildHolder extends RecyclerView.ViewHolder {
		private LinearLayout itemLayout;
		private TextView stationNameText;
		private TextView lineView;

		public ChildHolder(@NonNull View view) {
			super(view);
			itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
			stationNameText = (TextView) view.findViewById(R.id.station_name_text);
			lineView = (TextView) view.findViewById(R.id.line_view);
		}
	}
}
