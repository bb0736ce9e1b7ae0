/*
 * Links a card id to two id lists, match_ids and bear_ids, that name other cards.
 */
package com.bravorio.toolbox.module;

import java.util.ArrayList;

public class CardMatch {
	private String id;
	/**
	 * Both lists start null and are stored and returned by reference.
	 */
	private ArrayList<String> match_ids;
	private ArrayList<String> bear_ids;
	
	public ArrayList<String> getMatch_ids() {
		return match_ids;
	}
	public void setMatch_ids(ArrayList<String> match_ids) {
		this.match_ids = match_ids;
	}
	public ArrayList<String> getBear_ids() {
		return bear_ids;
	}
	public void setBear_ids(ArrayList<String> bear_ids) {
		this.bear_ids = bear_ids;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	
}
