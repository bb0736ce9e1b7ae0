/*
 * A mutable bean. getIds hands out the stored list itself, so callers share it and can change it.
 */
package com.bravorio.toolbox.module;

import java.util.ArrayList;

/**
 * 一种卡牌品质及属于它的卡牌id
 */
public class CardLevelList {
	private String level;
	private ArrayList<String> ids;

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public ArrayList<String> getIds() {
		return ids;
	}

	public void setIds(ArrayList<String> ids) {
		this.ids = ids;
	}
}
