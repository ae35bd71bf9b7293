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
        String startTime = lhs.getStartTime();
        String startTime1 = rhs.getStartTime();
        Long time = timeParser.timeToMillis(startTime);
        Long time1 = timeParser.timeToMillis(startTime1);
        int re;
        if (time >= time1) {
            re = 1;
        } else {
            re = -1;
        }

        return re;
    }
}
