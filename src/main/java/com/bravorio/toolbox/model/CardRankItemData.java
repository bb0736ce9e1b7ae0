/*
 * Serializable card ranking row holding a card name, win rate and show rate as display strings.
 */
package com.bravorio.toolbox.model;

import java.io.Serializable;

public class CardRankItemData implements Serializable{

    /**
     * There are no setters, so these defaults ("未知", "50%" and "50%") are what the getters return
     * unless the fields are filled by deserialization.
     */
    private String cardName = "未知";
    private String winRateString = "50%";
    private String showRateString = "50%";

    public String getCardName() {
        return cardName;
    }

    public String getCardWinRate() {
        return winRateString;
    }

    public String getCardShowRate() {
        return showRateString;
    }

}
