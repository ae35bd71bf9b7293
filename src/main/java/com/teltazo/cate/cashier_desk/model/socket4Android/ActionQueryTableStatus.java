/*
 * Pairs a floor id with a map from Long keys to Integer values; the map is null until
 * setTableStatus is called.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

import java.util.HashMap;

public class ActionQueryTableStatus {

    private HashMap<Long,Integer> tableStatus;
    /**
     * This is a primitive long, so it reads 0 rather than null when unset.
     */
    private long floorId;

    public long getFloorId() {
        return floorId;
    }

    public HashMap<Long, Integer> getTableStatus() {
        return tableStatus;
    }

    public void setFloorId(long floorId) {
        this.floorId = floorId;
    }

    public void setTableStatus(HashMap<Long, Integer> tableStatus) {
        this.tableStatus = tableStatus;
    }

}
