/*
 * Turns JSON text into the toolbox's card models. parseCardInfo builds one CardData per card ID,
 * and it also reads the card win-rate file from disk, passing each stage entry through
 * getCardWinRateData. getCardWinRateData turns fractions into whole-percent strings. The other
 * public methods each parse one standalone payload: card types (the "kz" section), card levels
 * (the "xyd" section), matches and counters, per-card rank lists, deck (comb) rankings per stage
 * and a plain string list. No method keeps state between calls, and every malformed required value
 * surfaces as an exception thrown to the caller.
 */
package com.bravorio.toolbox.utils;

import android.util.Log;

import com.bravorio.toolbox.module.CardAttribute;
import com.bravorio.toolbox.module.CardData;
import com.bravorio.toolbox.module.CardLevelList;
import com.bravorio.toolbox.module.CardMatch;
import com.bravorio.toolbox.module.CardTypeList;
import com.bravorio.toolbox.module.CardWinRateData;
import com.bravorio.toolbox.module.CombData;
import com.bravorio.toolbox.module.CombRankDataList;
import com.garrofen.utils.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡牌内容的处理
 */
public class CardJsonParser {
	// 共有常量
	
	static final String ATTRIBUTE = "attribute";
	
	
	/**
	 * Keys of the per-card objects; parseCardLevel and parseCardType match the same "xyd" and "kz"
	 * strings as literals rather than through these constants.
	 */
	static final String XYD = "xyd";
	static final String SS = "ss";
	static final String KZ = "kz";
	
	 static final String ISAOE = "isaoe";
	static final String WAY2GET = "way2get";
	static final String NAME = "name";
	
	static final String MIN_LEVEL = "min_level";
	static final String MAX_LEVEL = "max_level";
	 static final String ICON = "icon";
	static final String DESCRIPTION = "description";
	static final String SKILL = "skill";
	
	// attribute常量
	 static final String PIC = "pic";
	 static final String UINT = "uint";
	 static final String VALUE = "value";
	static final String VALUE_MIN = "value_min";
	static final String VALUE_MAX = "value_max";

	/**
	 * szJson maps each card ID to its card object; returns one CardData per ID, in the order
	 * produced by SortByID, with optional fields set only when their key is present.
	 */
	public static ArrayList<CardData> parseCardInfo(String szJson) throws JSONException {
		
		ArrayList<CardData> datas = new ArrayList<CardData>();
		JSONObject jsonObj = new JSONObject(szJson);
		Iterator<String> it = jsonObj.keys();
		ArrayList<String> ids = new ArrayList<>();
		
		while (it.hasNext()) {
			// 获得key
			String key = it.next();
			ids.add(key);
		}
		
		// The sorted position matters beyond display order, because index i is reused below as the
		// key into the win-rate file.
		Collections.sort(ids, new SortByID());

		//处理cardWinRate.json
		JSONObject cardWinRateJson = new JSONObject(
				FileUtils.readFile(CardContentProvider.CARD_WIN_RATE_JSON_PATH, "UTF-8")
						.toString());

		for (int i = 0; i < ids.size(); i++) {
			// IDs come from the same object's keys, so this lookup always finds an entry; a value
			// that is not an object still throws JSONException.
			JSONObject obj = jsonObj.getJSONObject(ids.get(i).toString());

			CardData data = new CardData();
			data.setId(ids.get(i).toString());
			
			if(obj.has(NAME))
				data.setName(obj.getString(NAME));
			if(obj.has(SS))
				data.setSs(obj.getInt(SS));
			if(obj.has(ICON))
				data.setIcon(obj.getString(ICON));
			if(obj.has(XYD))
				data.setXyd(obj.getString(XYD));
			if(obj.has(KZ))
				data.setKz(obj.getString(KZ));
			if(obj.has(ISAOE))
				data.setIsaoe(obj.getBoolean(ISAOE));
			if(obj.has(WAY2GET))
				data.setWay2get(obj.getString(WAY2GET));
			if(obj.has(DESCRIPTION))
				data.setDescription(obj.getString(DESCRIPTION));
			if(obj.has(MIN_LEVEL))
				data.setMin_level(obj.getInt(MIN_LEVEL));
			if(obj.has(MAX_LEVEL))
				data.setMax_level(obj.getInt(MAX_LEVEL));
			// Each skill element is stored through toString, so numeric entries become their text
			// form.
			if(obj.has(SKILL)) {
				JSONArray array = obj.getJSONArray(SKILL);
				ArrayList<String> skills = new ArrayList<>();
				for (int j = 0; j < array.length(); j++)
					skills.add(array.get(j).toString());
				data.setSkill(skills);
			}
			//解析attribute
			if(obj.has(ATTRIBUTE)) {

				// Every name under "attribute" becomes one CardAttribute, whose name is that key.
				JSONArray array = obj.getJSONObject(ATTRIBUTE).names();
				ArrayList<CardAttribute> attributes = new ArrayList<>();
				
				for (int j = 0; j < array.length(); j++) {
					JSONObject value = obj.getJSONObject(ATTRIBUTE).getJSONObject(array.get(j).toString());
					CardAttribute ca = new CardAttribute();
					ca.setName(array.get(j).toString());

					if (value.has(PIC))
						ca.setPic(value.getString(PIC));
					if (value.has(UINT)) {
						Log.e("UINT", value.getString(UINT));
						ca.setUint(value.getString("uint"));
					}
					// "value" may be an array, kept as a list of strings, or a scalar; a failed
					// array read is only printed, leaving valueArray null and sending control to
					// the scalar branch.
					if(value.has(VALUE)){
						JSONArray valueArray = null;
						try {
							valueArray = value.getJSONArray(VALUE);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ArrayList<String> valueStrings=new ArrayList<>();
						if(valueArray!=null){
							for(int k=0;k<valueArray.length();k++){
								valueStrings.add(valueArray.getString(k));
							}
							ca.setValue(valueStrings);
						}else{
							// A scalar is stored as a string when getString succeeds; only if it
							// throws is the value read as a number and narrowed to float.
							try {
								ca.setValue_string(value.getString(VALUE));
							} catch (Exception e) {
								ca.setValue_int((float) value.getDouble(VALUE));
							}
						}
					}else{
						// Used only when "value" is absent: an integer goes to the *_int setter,
						// and otherwise the code tries an integer array, which goes to the list
						// setter.
						if(value.has(VALUE_MIN)){
							JSONArray valueArray =null;
							try {
								ca.setValue_min_int(value.getInt(VALUE_MIN));
							} catch (Exception e) {
								try {
									valueArray = value.getJSONArray(VALUE_MIN);
								} catch (JSONException e1) {
									e.printStackTrace();
								}
								ArrayList<Integer> valueInts=new ArrayList<>();
								if(valueArray!=null){
									for(int k=0;k<valueArray.length();k++){
										valueInts.add(valueArray.getInt(k));
									}
									ca.setValue_min(valueInts);
								}
							}
						}
						// Same integer-or-array handling as value_min, independent of whether
						// value_min was present.
						if(value.has(VALUE_MAX)){
							JSONArray valueArray =null;
							try {
								ca.setValue_max_int(value.getInt(VALUE_MAX));
							} catch (Exception e) {
								try {
									valueArray = value.getJSONArray(VALUE_MAX);
								} catch (JSONException e1) {
									e.printStackTrace();
								}
								ArrayList<Integer> valueInts=new ArrayList<>();
								if(valueArray!=null){
									for(int k=0;k<valueArray.length();k++){
										valueInts.add(valueArray.getInt(k));
									}
									ca.setValue_max(valueInts);
								}
							}
						}
					}
					attributes.add(ca);
				}
				data.setAttribute(attributes);

                //解析stage_win_rate
                JSONObject stageJsonObject=cardWinRateJson.getJSONObject((i+1)+"");
                // stageJsonObject was fetched from the win-rate file under key i+1, the card's
                // 1-based position in sorted order; the third sorted card (i=2) reads key "3".
                // This lookup runs only for cards that have an attribute object, and a missing key
                // throws, aborting the whole parse.
                Iterator<String> iterator=stageJsonObject.keys();
                while (iterator.hasNext()){
                    String aGames=iterator.next().toString();
                    // Each stage entry is serialized back to text because getCardWinRateData takes
                    // a JSON string.
                    CardWinRateData cardWinRateData=getCardWinRateData(stageJsonObject.getJSONObject
                            (aGames).toString());
                    // Only A1 to A8 and "all" are stored; any other stage key is parsed and then
                    // dropped.
                    if(aGames.equals("A1")){
                        data.setStageA1CardWinRateData(cardWinRateData);
                    }else if(aGames.equals("A2")){
                        data.setStageA2CardWinRateData(cardWinRateData);
                    }else if(aGames.equals("A3")){
                        data.setStageA3CardWinRateData(cardWinRateData);
                    }else if(aGames.equals("A4")){
                        data.setStageA4CardWinRateData(cardWinRateData);
                    }else if(aGames.equals("A5")){
                        data.setStageA5CardWinRateData(cardWinRateData);
                    }else if(aGames.equals("A6")){
                        data.setStageA6CardWinRateData(cardWinRateData);
                    }else if(aGames.equals("A7")){
                        data.setStageA7CardWinRateData(cardWinRateData);
                    }else if(aGames.equals("A8")){
                        data.setStageA8CardWinRateData(cardWinRateData);
					}else if(aGames.equals("all")){
						data.setStageAllCardWinRateData(cardWinRateData);
					}
                }

			}


			// Cards are added even when only the ID was set.
			datas.add(data);
		}
		return datas;
	}
	/**
	 * Each rate is a numeric string holding a fraction, scaled by 100 and truncated toward zero,
	 * so "0.537" becomes "53%". Float rounding can lose a point: 0.29f*100 gives 28.999998, which
	 * truncates to "28%". Non-numeric text throws NumberFormatException, not JSONException.
	 */
	public static CardWinRateData getCardWinRateData(String szJson)throws JSONException{
            JSONObject obj = new JSONObject(szJson);
            CardWinRateData cardWinRateData = new CardWinRateData();
            if (obj.has("appear_rate")) {
				float appear = Float.parseFloat(obj.getString("appear_rate"));
                cardWinRateData.setAppear_rate(((int) (appear*100))+"%");
            }
            if (obj.has("win_rate")) {
				float win_rate = Float.parseFloat(obj.getString("win_rate"));
                cardWinRateData.setWin_rate(((int) (win_rate*100))+"%");
            }
            if (obj.has("draw_rate")) {
				float draw_rate = Float.parseFloat(obj.getString("draw_rate"));
                cardWinRateData.setDraw_rate(((int) (draw_rate*100))+"%");
            }
			if (obj.has("1star_win_rate")) {
				float one_star_win_rate = Float.parseFloat(obj.getString("1star_win_rate"));
				cardWinRateData.setOne_star_win_rate(((int) (one_star_win_rate*100))+"%");
			}
			if (obj.has("2star_win_rate")) {
				float two_star_win_rate = Float.parseFloat(obj.getString("2star_win_rate"));
				cardWinRateData.setTwo_star_win_rate(((int) (two_star_win_rate*100))+"%");
			}
			if (obj.has("3star_win_rate")) {
				float three_star_win_rate = Float.parseFloat(obj.getString("3star_win_rate"));
				cardWinRateData.setThree_star_win_rate(((int) (three_star_win_rate*100))+"%");
			}
            // top_level must be an integer string, so "13" gives "13级", while "13.0" throws.
            if (obj.has("top_level")) {
                cardWinRateData.setTop_level(Integer.parseInt(obj.getString("top_level"))+"级");
            }
            // ave_level may be fractional and is truncated, so "9.8" gives "9级".
            if (obj.has("ave_level")) {
                cardWinRateData.setAve_level(((int) Float.parseFloat(obj.getString
                        ("ave_level")))+"级");
            }

        return cardWinRateData;
    }
	/**
	 * Only the "kz" member is read; each of its keys is a type name whose array of integer IDs
	 * becomes string IDs, for example "troop":[3,7] gives type "troop" with ids ["3","7"].
	 */
	public static ArrayList<CardTypeList> parseCardType(String szJson) throws JSONException {
		
		ArrayList<CardTypeList> datas = new ArrayList<CardTypeList>();
		JSONObject jsonObj = new JSONObject(szJson);
		JSONArray jsonArray = jsonObj.names();
		for (int i = 0; i < jsonArray.length(); i++) {
			// Scanning all names instead of a direct get means a payload without "kz" yields an
			// empty list rather than an exception.
			if("kz".equals(jsonArray.get(i).toString())){
				JSONObject obj = jsonObj.getJSONObject(jsonArray.get(i).toString());
				JSONArray typeNames = obj.names();
				Log.e("kzName", ""+typeNames);
				for (int j = 0; j < typeNames.length(); j++) {
					CardTypeList type = new CardTypeList();
					JSONArray typeIds = obj.getJSONArray(typeNames.get(j).toString());
					type.setType(typeNames.get(j).toString());
					ArrayList<String> ids = new ArrayList<>();
					for (int k = 0; k < typeIds.length(); k++) {
						ids.add(typeIds.getInt(k)+"");
					}
					type.setIds(ids);
					datas.add(type);
				}
			}
		}
		return datas;
	}
	/**
	 * Mirror of parseCardType for the "xyd" member, producing one CardLevelList per level key with
	 * its integer IDs as strings.
	 */
	public static ArrayList<CardLevelList> parseCardLevel(String szJson) throws JSONException {
		
		ArrayList<CardLevelList> datas = new ArrayList<CardLevelList>();
		JSONObject jsonObj = new JSONObject(szJson);
		JSONArray jsonArray = jsonObj.names();
		for (int i = 0; i < jsonArray.length(); i++) {
			if("xyd".equals(jsonArray.get(i).toString())){
				JSONObject obj = jsonObj.getJSONObject(jsonArray.get(i).toString());
				JSONArray levelNames = obj.names();
				Log.e("xydName", ""+levelNames);
				for (int j = 0; j < levelNames.length(); j++) {
					CardLevelList level = new CardLevelList();
					JSONArray levelIds = obj.getJSONArray(levelNames.get(j).toString());
					level.setLevel(levelNames.get(j).toString());
					ArrayList<String> ids = new ArrayList<>();
					for (int k = 0; k < levelIds.length(); k++) {
						ids.add(levelIds.getInt(k)+"");
					}
					level.setIds(ids);
					datas.add(level);
				}
			}
		}
		
		return datas;
	}
	
	/**
	 * Every top-level key is a card ID, and its object must contain both "for_match" and
	 * "for_bear" objects, or getJSONObject throws.
	 */
	public static ArrayList<CardMatch> parseCardMatchList(String szJson) throws JSONException {
		ArrayList<CardMatch> datas = new ArrayList<CardMatch>();
		JSONObject jsonObj = new JSONObject(szJson);
		JSONArray jsonArray = jsonObj.names();
		for (int i = 0; i < jsonArray.length(); i++) {
			CardMatch data = new CardMatch();
			JSONObject obj = jsonObj.getJSONObject(jsonArray.get(i).toString());
			data.setId(jsonArray.get(i).toString());
			
			JSONObject matchObj = obj.getJSONObject("for_match");
			ArrayList<String> matchIds = new ArrayList<>();
			// At most the first two entries, in names() order, are kept, each encoded as name +
			// "zxc" + value; {"12":"good"} gives "12zxcgood", and a null value gives just "12zxc".
			if (matchObj.length() > 0)
				matchIds.add(matchObj.names().get(0).toString() + "zxc" +matchObj.optString( matchObj.names().get(0).toString(), ""));
			if (matchObj.length() > 1)
				matchIds.add(matchObj.names().get(1).toString() + "zxc"  + matchObj.optString( matchObj.names().get(1).toString(), ""));
			data.setMatch_ids(matchIds);
			
			JSONObject bearObj = obj.getJSONObject("for_bear");
			ArrayList<String> bearIds = new ArrayList<>();
			if (bearObj.length() > 0) 
				bearIds.add(bearObj.names().get(0).toString()+"zxc" + bearObj.optString( bearObj.names().get(0).toString(), ""));
			if (bearObj.length() > 1)
				bearIds.add(bearObj.names().get(1).toString()+"zxc" + bearObj.optString( bearObj.names().get(1).toString(), ""));
			data.setBear_ids(bearIds);
			datas.add(data);
		}
		return datas;
	}
	
	/**
	 * Each top-level key holds an array of objects whose "card" strings form one inner list; the
	 * keys themselves are discarded, so the outer order is whatever keys() yields.
	 */
	public static ArrayList<ArrayList<String>> parseOneCardRankList(String szJson) throws JSONException {
		ArrayList<ArrayList<String>> datas = new ArrayList<>();
		
		JSONObject jsonObj = new JSONObject(szJson);
		Iterator<String> it = jsonObj.keys();
		// 遍历jsonObject数据，添加到列表
		while (it.hasNext()) {
			// 获得key
			String key = it.next().toString();
			JSONArray jsonArray = jsonObj.getJSONArray(key);
			ArrayList<String> list = new ArrayList<>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each element is re-serialized and re-parsed, so an element that is not an object
				// throws here.
				JSONObject obj = new JSONObject(jsonArray.get(i).toString());
				list.add(obj.getString("card"));
			}
			datas.add(list);
		}
		
		return datas;
	}
	/**
	 * szJson is an array of stages, each an array of deck entries; exactly the first 10 entries of
	 * every stage are read, so a stage with fewer than 10 throws JSONException.
	 */
	public static CombRankDataList parseCombRankDataList(String szJson) throws JSONException {
		ArrayList<ArrayList<CombData>> stageLists =new ArrayList<>();
		JSONArray stageArrays = new JSONArray(szJson);
		for (int i = 0; i < stageArrays.length(); i++) {
			JSONArray jsonArray = stageArrays.getJSONArray(i);
			ArrayList<CombData> stageCombRankDataArrayList = new ArrayList<CombData>();
			for (int j = 0; j < 10; j++) {
				CombData combData = new CombData();
				JSONObject mJson = new JSONObject(jsonArray.get(j).toString());
				String cards = mJson.getString("cards");
				// All rate fields use the same truncating fraction-to-percent conversion as
				// getCardWinRateData, and all are required here.
				String win_rate = ((int) (Float.parseFloat(mJson.getString("win_rate")) * 100)) + "%";
				String appear_rate = ((int) (Float.parseFloat(mJson.getString("appear_rate")) * 100)) + "%";
				String arena = mJson.getString("arena");
				String draw_rate = ((int) (Float.parseFloat(mJson.getString("draw_rate")) * 100)) + "%";
				String one_star_win_rate = ((int) (Float.parseFloat(mJson.getString("1star_win_rate")) * 100)) + "%";
				String two_star_win_rate = ((int) (Float.parseFloat(mJson.getString("2star_win_rate")) * 100)) + "%";
				String three_star_win_rate = ((int) (Float.parseFloat(mJson.getString("3star_win_rate")) * 100)) + "%";

				combData.setDraw_rate(draw_rate);
				combData.setOne_star_win_rate(one_star_win_rate);
				combData.setTwo_star_win_rate(two_star_win_rate);
				combData.setThree_star_win_rate(three_star_win_rate);
				combData.setStage(arena);
				combData.setWin_rate(win_rate);
				combData.setAppear_rate(appear_rate);
				// Card names are split on a single space, so doubled spaces produce empty entries.
				String[] cardList = cards.split(" ");
				combData.setDataList(cardList);

				stageCombRankDataArrayList.add(combData);
			}
			stageLists.add(stageCombRankDataArrayList);
		}
		return new CombRankDataList(stageLists);
	}
	/**
	 * Returns the array elements as strings, in array order; getString throws on a null element.
	 */
	public static ArrayList<String> parseYusheDataList(String szJson) throws JSONException{
		ArrayList<String> yusheList = new ArrayList<String>();
			JSONArray jsonArray = new JSONArray(szJson);
		for (int i = 0; i < jsonArray.length(); i++) {
			yusheList.add(jsonArray.getString(i));
		}
		return yusheList;
	}
}
