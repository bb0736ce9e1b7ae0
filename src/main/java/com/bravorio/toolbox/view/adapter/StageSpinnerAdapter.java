/*
 * Spinner adapter that shows each string of the given list as one custom_spinner_item row.
 */
package com.bravorio.toolbox.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravorio.toolbox.R;

import java.util.ArrayList;

/**
 * 预设卡组面板里的阶段下拉框，每项一个阶段名（A1~3, A4 ... A8）
 */
public class StageSpinnerAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The list is held by reference, so changes to the caller's list show after
	 * notifyDataSetChanged.
	 */
	private ArrayList<String> mList;

	public StageSpinnerAdapter(Context context, ArrayList<String> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public String getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused when a convertView is passed in. Only the text is reset, so every row
		// must get its text here.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.custom_spinner_item, null);
		}
		((TextView) convertView.findViewById(R.id.text)).setText(mList.get(position));
		return convertView;
	}
}
