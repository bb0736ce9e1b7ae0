/*
 * Holds one card's statistics for a stage: appearance rate, one-, two- and three-star win rates,
 * draw rate, overall win rate, and average and top level. Every value is kept as a string exactly
 * as set. No numeric parsing or checking happens here.
 */
package com.bravorio.toolbox.module;

public class CardWinRateData {


	/**
	 * Every field starts null and stays null until its setter is called, so display code must
	 * handle missing values.
	 */
	private String stage;
	private String appear_rate;
	private String one_star_win_rate;
	private String two_star_win_rate;
	private String three_star_win_rate;
	private String draw_rate;
	/**
	 * Stored as text, so comparing or sorting by rate requires the caller to parse it first.
	 */
	private String win_rate;
	private String ave_level;
	private String top_level;

	public String getStage() {
		return stage;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public String getAppear_rate() {
		return appear_rate;
	}

	public void setAppear_rate(String appear_rate) {
		this.appear_rate = appear_rate;
	}

	public String getOne_star_win_rate() {
		return one_star_win_rate;
	}

	public void setOne_star_win_rate(String one_star_win_rate) {
		this.one_star_win_rate = one_star_win_rate;
	}

	public String getTwo_star_win_rate() {
		return two_star_win_rate;
	}

	public void setTwo_star_win_rate(String two_star_win_rate) {
		this.two_star_win_rate = two_star_win_rate;
	}

	public String getThree_star_win_rate() {
		return three_star_win_rate;
	}

	public void setThree_star_win_rate(String three_star_win_rate) {
		this.three_star_win_rate = three_star_win_rate;
	}

	public String getDraw_rate() {
		return draw_rate;
	}

	public void setDraw_rate(String draw_rate) {
		this.draw_rate = draw_rate;
	}

	public String getWin_rate() {
		return win_rate;
	}

	public void setWin_rate(String win_rate) {
		this.win_rate = win_rate;
	}

	public String getAve_level() {
		return ave_level;
	}

	public void setAve_level(String ave_level) {
		this.ave_level = ave_level;
	}

	public String getTop_level() {
		return top_level;
	}

	public void setTop_level(String top_level) {
		this.top_level = top_level;
	}
}
