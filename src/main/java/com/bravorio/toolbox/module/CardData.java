/*
 * Holds one card's details: name, id, icon, text fields, an AoE flag, skills, a level range,
 * attributes, and win-rate records for eight stages plus an all-stages total.
 * getCardWinRateDataByStage picks the stage record from an int, and the nine setters fill those
 * slots. Text fields and skills start non-null, while the stage records and attributes start null.
 */
package com.bravorio.toolbox.module;

import java.util.ArrayList;

public class CardData {
	
	/**
	 * Text fields start as "" rather than null, so getters return an empty string until they are
	 * set.
	 */
	private String name="";
	private String id="";
	private int ss=0;
	private String icon="";
	private String xyd="";
	private String kz="";
	private boolean isaoe;
	private String way2get="";
	private String description="";
	/**
	 * Starts as an empty list that is returned by reference, so callers can add skills to it
	 * directly.
	 */
	private ArrayList<String> skill=new ArrayList<String>();
   
	/**
	 * The nine stage slots stay null until their setters run, and getCardWinRateDataByStage can
	 * then return null.
	 */
	private CardWinRateData stageA1CardWinRateData;
	private CardWinRateData stageA2CardWinRateData;
	private CardWinRateData stageA3CardWinRateData;
	private CardWinRateData stageA4CardWinRateData;
	private CardWinRateData stageA5CardWinRateData;
	private CardWinRateData stageA6CardWinRateData;
	private CardWinRateData stageA7CardWinRateData;
	private CardWinRateData stageA8CardWinRateData;
	private CardWinRateData stageAllCardWinRateData;
	/**
	 * Stages 1 to 8 map to their own record, for example 3 to stageA3CardWinRateData. Any other
	 * value, such as 0, -1 or 9, falls to the default branch and returns the all-stages record.
	 */
	public CardWinRateData getCardWinRateDataByStage(int stage){
		switch (stage) {
		case 1:
			return stageA1CardWinRateData;
		case 2:
			return stageA2CardWinRateData;
		case 3:
			return stageA3CardWinRateData;
		case 4:
			return stageA4CardWinRateData;
		case 5:
			return stageA5CardWinRateData;
		case 6:
			return stageA6CardWinRateData;
		case 7:
			return stageA7CardWinRateData;
		case 8:
			return stageA8CardWinRateData;
		default:
			return stageAllCardWinRateData;
		}
	}
	

	public void setStageA1CardWinRateData(CardWinRateData cardWinRateData) {

		stageA1CardWinRateData = cardWinRateData;
	}


	public void setStageA2CardWinRateData(CardWinRateData cardWinRateData) {

		stageA2CardWinRateData = cardWinRateData;

	}

	public void setStageA3CardWinRateData(CardWinRateData cardWinRateData) {

		stageA3CardWinRateData = cardWinRateData;

	}

	public void setStageA4CardWinRateData(CardWinRateData cardWinRateData) {

		stageA4CardWinRateData = cardWinRateData;

	}

	public void setStageA5CardWinRateData(CardWinRateData cardWinRateData) {

		stageA5CardWinRateData = cardWinRateData;

	}

	public void setStageA6CardWinRateData(CardWinRateData cardWinRateData) {

		stageA6CardWinRateData = cardWinRateData;
	}

	public void setStageA7CardWinRateData(CardWinRateData cardWinRateData) {

		stageA7CardWinRateData = cardWinRateData;
	}

	public void setStageA8CardWinRateData(CardWinRateData cardWinRateData) {

		stageA8CardWinRateData = cardWinRateData;
	}

	public void setStageAllCardWinRateData(CardWinRateData cardWinRateData) {

		stageAllCardWinRateData = cardWinRateData;
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}


	public int getSs() {
		return ss;
	}


	public void setSs(int ss) {
		this.ss = ss;
	}


	public String getIcon() {
		return icon;
	}


	public void setIcon(String icon) {
		this.icon = icon;
	}


	public String getXyd() {
		return xyd;
	}


	public void setXyd(String xyd) {
		this.xyd = xyd;
	}


	public String getKz() {
		return kz;
	}


	public void setKz(String kz) {
		this.kz = kz;
	}


	public boolean isIsaoe() {
		return isaoe;
	}


	public void setIsaoe(boolean isaoe) {
		this.isaoe = isaoe;
	}


	public String getWay2get() {
		return way2get;
	}


	public void setWay2get(String way2get) {
		this.way2get = way2get;
	}


	public String getDescription() {
		return description;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public ArrayList<String> getSkill() {
		return skill;
	}


	public void setSkill(ArrayList<String> skill) {
		this.skill = skill;
	}

	/**
	 * Level bounds default to 0, and nothing checks that min_level is no greater than max_level.
	 */
	private int min_level;
	private int max_level;
	public int getMin_level() {
		return min_level;
	}
	public void setMin_level(int min_level) {
		this.min_level = min_level;
	}
	public int getMax_level() {
		return max_level;
	}
	public void setMax_level(int max_level) {
		this.max_level = max_level;
	}



	/**
	 * Unlike skill, the attribute list starts as null, so callers must check for it before
	 * setAttribute is called.
	 */
	private ArrayList<CardAttribute> attribute;


	public ArrayList<CardAttribute> getAttribute() {
		return attribute;
	}


	public void setAttribute(ArrayList<CardAttribute> attribute) {
		this.attribute = attribute;
	}


	
	
	
}
