/*
 * Wraps a list of per-stage lists of CombData and gives the stage count and indexed access to each
 * stage.
 */
package com.bravorio.toolbox.module;

import java.util.ArrayList;

public class CombRankDataList {

    ArrayList<ArrayList<CombData>> dataLists;

    /**
     * Keeps the given list itself, so later changes by the caller show up here. A null list makes
     * getSize throw a NullPointerException.
     */
    public CombRankDataList(ArrayList<ArrayList<CombData>> dataLists) {
        this.dataLists = dataLists;
    }

    public int getSize() {
        return dataLists.size();
    }

    /**
     * Indexes straight into the outer list, so a position outside 0 to getSize()-1 throws
     * IndexOutOfBoundsException.
     */
    public ArrayList<CombData> getStageData(int position) {
        return dataLists.get(position);
    }

}
