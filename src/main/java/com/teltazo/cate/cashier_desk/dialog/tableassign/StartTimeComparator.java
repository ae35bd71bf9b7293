/*
 * Orders business-time entries by start time, converted to milliseconds by
 * TableAssignDialog.timeToMillis.
 */
package com.teltazo.cate.cashier_desk.dialog.tableassign;

import com.teltazo.cate.cashier_desk.model.table.SubbranchBusinessTimeData;

import java.util.Comparator;

class StartTimeComparator implements Comparator<SubbranchBusinessTimeData> {
    final TableAssignDialog timeParser;

    StartTimeComparator(TableAssignDialog timeParser) {
        this.timeParser = timeParser;
    }

    @Override
    public int compare(SubbranchBusinessTimeData lhs, SubbranchBusinessTimeData rhs) {
        String lhsStartTime = lhs.getStartTime();
        String rhsStartTime = rhs.getStartTime();
        Long lhsTime = timeParser.timeToMillis(lhsStartTime);
        Long rhsTime = timeParser.timeToMillis(rhsStartTime);
        int result;
        // Never returns 0: equal start times compare as 1 whichever side is passed first.
        if (lhsTime >= rhsTime) {
            result = 1;
        } else {
            result = -1;
        }

        return result;
    }
}
