/*
 * Renders a city picker list for CityListNewActivity. Row 0 shows a located city name with a
 * relocate button, row 1 a grid of hot cities, and every later row an initial-letter group with a
 * nested list of its cities. getView picks the layout from getItemViewType, reuses the matching
 * holder stored in the view's tag, then sets a fresh inner adapter over that row's
 * areaDictionaryVOList. Tapping a city in the grid or in a group list copies it into an
 * AreaListBean VO, hands it back to the activity as its result with code 10000, and finishes the
 * activity. The context must be a CityListNewActivity, since the click handlers cast it.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.home.CityListNewActivity;
import com.norvotia.b.serv.mvp.bean.AreaListBean;
import com.norvotia.b.serv.mvp.bean.AreaOf1and2OrderAreaShort;
import com.norvotia.b.serv.uilts.ScreenUtils;
import com.norvotia.b.serv.view.categreyte.GridViewForScrollView;
import com.norvotia.b.serv.view.categreyte.ListViewForScrollView;

import java.util.List;

public class CityListAdapter extends BaseAdapter {
	/**
	 * Must equal the number of distinct values getItemViewType returns (0, 1 and 2), because the
	 * list keeps one recycling pool per type and expects every type value to be below this count.
	 */
	private int VIEW_TYPE = 3;
	/**
	 * Held by reference, not copied, so callers share this list; changes to it appear only after
	 * notifyDataSetChanged.
	 */
	public List<AreaOf1and2OrderAreaShort.Content> content;
	private Context context;
	private LayoutInflater inflater = null;

	public CityListAdapter(Context context, List<AreaOf1and2OrderAreaShort.Content> content) {
		this.context = context;
		this.content = content;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return content.size();
	}

	@Override
	public Object getItem(int position) {
		return content.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 maps to the location row (type 1), position 1 to the hot-city grid (type 2),
		// and every other position to a letter group (type 0). For example, position 5 yields 0.
		int type = 0;
		if (position == 0) { //顶部定位 占一行
			type = 1;
		} else if (position == 1) {//热门城市
			type = 2;
		} else {
			type = 0;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView always comes from the pool of the same type, so the getTag casts
		// in each branch below match the holder class that branch stored.
		int type = getItemViewType(position);
		if (type == 1) {
			TopViewHolder holder;
			if (convertView == null) {
				holder = new TopViewHolder();
				convertView = inflater.inflate(R.layout.city_frist_list_item, null);
				holder.reset_location_btn =
						(TextView) convertView.findViewById(R.id.reset_location_btn_id);
				holder.name = (TextView) convertView.findViewById(R.id.lng_city);
				convertView.setTag(holder);
			} else {
				holder = (TopViewHolder) convertView.getTag();
			}
			// The top row shows only the name of the first entry in its list.
			AreaOf1and2OrderAreaShort.Content.AreaDictionaryVO areaDictionaryVO =
					content.get(position).areaDictionaryVOList.get(0);
			holder.name.setText(areaDictionaryVO.areaName);
			// The button carries the holder as its tag so the click handler can reach the name
			// view of the row it currently belongs to.
			holder.reset_location_btn.setTag(holder);
			holder.reset_location_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TopViewHolder holder = (TopViewHolder) v.getTag();
					// Shows a progress message in place of the city name, then asks the activity
					// to locate again.
					holder.name.setText("正在定位所在位置...");
					((CityListNewActivity) context).initLocation();

				}
			});
		} else if (type == 2) {
			ViewHotCityHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.city_gridview_item, null);
				holder = new ViewHotCityHolder();
				holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
				holder.city_list = (GridViewForScrollView) convertView.findViewById(R.id.city_list_name_id);
				convertView.setTag(holder);
				// Registered once, when the row view is inflated. It reads the tapped item through
				// parent.getAdapter(), so it sees the inner adapter set by the latest bind, not
				// the data of the first one.
				holder.city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						AreaOf1and2OrderAreaShort.Content.AreaDictionaryVO data = (AreaOf1and2OrderAreaShort.Content.AreaDictionaryVO) parent.getAdapter().getItem(position);
						// The fields are copied one by one from the AreaOf1and2OrderAreaShort type
						// into the AreaListBean type, which is the type put into the result
						// intent.
						AreaListBean.Content.AreaDictionaryVO mAreaDictionaryVO = new AreaListBean.Content.AreaDictionaryVO();
						mAreaDictionaryVO.areaCode = data.areaCode;
						mAreaDictionaryVO.areaId = data.areaId;
						mAreaDictionaryVO.id = data.id;
						mAreaDictionaryVO.areaName = data.areaName;
						mAreaDictionaryVO.areaCode = data.areaCode;
						mAreaDictionaryVO.areaShort = data.areaShort;
						mAreaDictionaryVO.cityCode = data.cityCode;
						mAreaDictionaryVO.center = data.center;
						mAreaDictionaryVO.areaLevel = data.areaLevel;
						mAreaDictionaryVO.areaParentId = data.areaParentId;
						Intent intent = new Intent();
						// The key AreaListBean_tag and the result code 10000 must match what the
						// launching screen reads from the returned intent.
						intent.putExtra("AreaListBean_tag", mAreaDictionaryVO);
						((CityListNewActivity) context).setResult(10000, intent);
						((CityListNewActivity) context).finish();


					}
				});
			} else {
				holder = (ViewHotCityHolder) convertView.getTag();
			}
			final AreaOf1and2OrderAreaShort.Content area = content.get(position);
			// The letter header is hidden for an empty group, but its text is still set.
			if (area.areaDictionaryVOList.size() > 0) {
				holder.alpha.setVisibility(View.VISIBLE);
			} else {
				holder.alpha.setVisibility(View.GONE);
			}
			holder.alpha.setText(area.initialsStr);
			// A new inner adapter is created on every bind and captures this row's group through
			// the final area variable. A recycled row view therefore lists the cities of its
			// current position.
			holder.city_list.setAdapter(new BaseAdapter() {
				@Override
				public int getCount() {
					return area.areaDictionaryVOList.size();
				}

				@Override
				public Object getItem(int position) {
					return area.areaDictionaryVOList.get(position);
				}

				@Override
				public long getItemId(int position) {
					return position;
				}

				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					// Each grid cell is built fresh, with no reuse of convertView: 12sp centered
					// text, 5dp vertical padding and a rounded background.
					TextView textView = new TextView(context);
					textView.setTextColor(context.getResources().getColor(R.color.color_333333));
					textView.setTextSize(12);
					textView.setGravity(Gravity.CENTER);
					int padding = ScreenUtils.dip2px(context, 5);
					textView.setPadding(0, padding, 0, padding);
					textView.setBackgroundResource(R.drawable.shape_bg_corner_hotcity_btn);
					textView.setText(area.areaDictionaryVOList.get(position).areaName);
					return textView;
				}
			});
		} else {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.city_list_item, null);
				holder = new ViewHolder();
				holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
				holder.city_list = (ListViewForScrollView) convertView.findViewById(R.id.city_list_name_id);
				convertView.setTag(holder);
				holder.city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						AreaOf1and2OrderAreaShort.Content.AreaDictionaryVO data =
								(AreaOf1and2OrderAreaShort.Content.AreaDictionaryVO) parent.getAdapter().getItem(position);
						AreaListBean.Content.AreaDictionaryVO mAreaDictionaryVO = new AreaListBean.Content.AreaDictionaryVO();
						mAreaDictionaryVO.areaCode = data.areaCode;
						mAreaDictionaryVO.areaId = data.areaId;
						mAreaDictionaryVO.id = data.id;
						mAreaDictionaryVO.areaName = data.areaName;
						mAreaDictionaryVO.areaCode = data.areaCode;
						mAreaDictionaryVO.areaShort = data.areaShort;
						mAreaDictionaryVO.cityCode = data.cityCode;
						mAreaDictionaryVO.center = data.center;
						mAreaDictionaryVO.areaLevel = data.areaLevel;
						mAreaDictionaryVO.areaParentId = data.areaParentId;
						Intent intent = new Intent();
						intent.putExtra("AreaListBean_tag", mAreaDictionaryVO);
						((CityListNewActivity) context).setResult(10000, intent);
						((CityListNewActivity) context).finish();


					}
				});
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final AreaOf1and2OrderAreaShort.Content area = content.get(position);
			if (area.areaDictionaryVOList.size() > 0) {
				holder.alpha.setVisibility(View.VISIBLE);
			} else {
				holder.alpha.setVisibility(View.GONE);
			}
			holder.alpha.setText(area.initialsStr);
			// The divider is a 1dp light gray line, converted from dp to pixels for the screen
			// density.
			holder.city_list.setDivider(new ColorDrawable(Color.parseColor("#ececec")));
			holder.city_list.setDividerHeight(ScreenUtils.dip2px(context, 1));
			holder.city_list.setAdapter(new BaseAdapter() {
				@Override
				public int getCount() {
					return area.areaDictionaryVOList.size();
				}

				@Override
				public Object getItem(int position) {
					return area.areaDictionaryVOList.get(position);
				}

				@Override
				public long getItemId(int position) {
					return position;
				}

				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					LinearLayout ll_content;
					// Cells are recycled. A LinearLayout wrapping one TextView is built only when
					// there is no view to reuse.
					if (convertView == null) {
						ll_content = new LinearLayout(context);
						TextView textView = new TextView(context);
						textView.setTextColor(context.getResources().getColor(R.color.color_333333));
						textView.setTextSize(16);
						textView.setGravity(Gravity.CENTER);
						int padding = ScreenUtils.dip2px(context, 15);
						textView.setPadding(0, padding, 0, padding);
						textView.setSingleLine(true);
						int width = ScreenUtils.getScreenWidth(context);
						// The wrapper spans the full screen width, so the centered text sits in
						// the middle of the screen.
						LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
						ll_content.setLayoutParams(param);
						ll_content.addView(textView);
					} else {
						ll_content = (LinearLayout) convertView;
					}

					AreaOf1and2OrderAreaShort.Content.AreaDictionaryVO areaDictionaryVO = area.areaDictionaryVOList.get(position);
					// Child 0 is the TextView added above. This holds for reused views too, since
					// every cell this inner adapter builds has that single child.
					TextView textView = (TextView) ll_content.getChildAt(0);
					textView.setText(areaDictionaryVO.areaName);
					return ll_content;
				}
			});
		}

		return convertView;
	}

	/**
	 * Holder for letter-group rows: the initial-letter header and the nested city list.
	 */
	private class ViewHolder {
		TextView alpha;
		ListViewForScrollView city_list;
	}

	/**
	 * Same pair as ViewHolder, but the nested view is a grid, for the hot-city row.
	 */
	private class ViewHotCityHolder {
		TextView alpha;
		GridViewForScrollView city_list;
	}

	/**
	 * Holder for the top location row: the relocate button and the city name it updates.
	 */
	private class TopViewHolder {
		TextView reset_location_btn;
		TextView name;
	}
}
