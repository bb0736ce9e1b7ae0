/*
 * Describes one card attribute: a name, a picture reference, a unit, and its value in several
 * possible forms, namely string lists, a single string, a number, and min/max values as ints or
 * int lists. Nothing here ties the forms together, so readers must know which one a given
 * attribute fills.
 */
package com.bravorio.toolbox.module;

import java.util.ArrayList;

public class CardAttribute {
	private String name;
	private String pic;
	/**
	 * Lists start as null and are stored and returned by reference, so caller changes to them show
	 * up here.
	 */
	private ArrayList<String> value;
	private String value_string;
	/**
	 * Despite the _int suffix, this field is a float, so fractional values such as 1.5 are kept.
	 */
	private float value_int;
	private int value_max_int;
	private int value_min_int;
	/**
	 * Per-entry max and min values, kept separate from the single value_max_int and value_min_int
	 * fields. Nothing checks that the two pairs agree.
	 */
	private ArrayList<Integer> value_max;
	private ArrayList<Integer> value_min;
	private String uint;
	
	public String getUint() {
		return uint;
	}
	public void setUint(String uint) {
		this.uint = uint;
	}
	public ArrayList<Integer> getValue_max() {
		return value_max;
	}
	public void setValue_max(ArrayList<Integer> value_max) {
		this.value_max = value_max;
	}
	public ArrayList<Integer> getValue_min() {
		return value_min;
	}
	public void setValue_min(ArrayList<Integer> value_min) {
		this.value_min = value_min;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public ArrayList<String> getValue() {
		return value;
	}
	public void setValue(ArrayList<String> value) {
		this.value = value;
	}

	public String getValue_string() {
		return value_string;
	}

	public void setValue_string(String value_string) {
		this.value_string = value_string;
	}

	public float getValue_int() {
		return value_int;
	}

	public void setValue_int(float value_int) {
		this.value_int = value_int;
	}

	public int getValue_max_int() {
		return value_max_int;
	}

	public void setValue_max_int(int value_max_int) {
		this.value_max_int = value_max_int;
	}

	public int getValue_min_int() {
		return value_min_int;
	}

	public void setValue_min_int(int value_min_int) {
		this.value_min_int = value_min_int;
	}
	
	
}
