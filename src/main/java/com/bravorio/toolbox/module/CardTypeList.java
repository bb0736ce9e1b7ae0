/*
 * Same shape as CardLevelList, grouped by card type; no field is checked.
 */
package com.bravorio.toolbox.module;

import java.util.ArrayList;

/**
 * 一种卡牌类型及属于它的卡牌id
 */
public class CardTypeList {
	private String type;
	private ArrayList<String> ids;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public ArrayList<String> getIds() {
		return ids;
	}

	public void setIds(ArrayList<String> ids) {
		this.ids = ids;
	}
}
