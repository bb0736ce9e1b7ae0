/*
 * A mutable bean with no validation: setters store whatever they get, including null. getIds
 * returns the stored list itself, so edits through it change the group.
 */
package com.bravorio.toolbox.module;

import java.util.ArrayList;

/**
 * 预设卡组：名称、8张卡牌id、打法思路和胜率数据
 */
public class CardGroup {
	private String name;
	private ArrayList<String> ids;
	private String detail;
	private CombData mCombData;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<String> getIds() {
		return ids;
	}

	public void setIds(ArrayList<String> ids) {
		this.ids = ids;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public CombData getmCombData() {
		return mCombData;
	}

	public void setmCombData(CombData mCombData) {
		this.mCombData = mCombData;
	}
}
