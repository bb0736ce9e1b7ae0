/*
 * Works as a picker: the caller starts it for a result, and the tapped row's string comes back
 * once before the activity finishes.
 */
package com.bravorio.toolbox.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.config.BundleKey;

/**
 * 阶段选择对话框：列出传入的阶段（BundleKey.STRING_ARRAY_PARAM），
 * 点选后以 resultCode 101、extra "item" 返回所选阶段
 */
public class StageSelectDialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_stage_select);
		final String[] items = getIntent().getStringArrayExtra(BundleKey.STRING_ARRAY_PARAM);
		ListView list = (ListView) findViewById(R.id.wheel_view_wv);
		// Uses the same row layout as StageSpinnerAdapter, binding each string to its text view.
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.custom_spinner_item, R.id.text, items));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				// position indexes the original array directly, matching ArrayAdapter's order.
				data.putExtra("item", items[position]);
				setResult(101, data);
				finish();
			}
		});
	}
}
