package info.brilezo.baseframework.model.entity.table;

import info.brilezo.baseframework.model.CloneData;

/**
 * Base of every table row: the row's _id, the key FrameDAO updates, finds and orders by.
 */
public class FrameTableData extends CloneData {
    private long _id = 0;

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
