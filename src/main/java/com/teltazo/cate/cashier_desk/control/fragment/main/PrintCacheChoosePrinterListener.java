/*
 * Applies the printer chosen in the printer dialog to the print cache screen: it becomes the
 * filter, is shown as the current printer, and the all-printers box is cleared.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.dialog.setting.DialogChoosePrinter;

class PrintCacheChoosePrinterListener implements DialogChoosePrinter.OnPrinterSelectedListener {
    final PrintCacheFragmentV3 fragment;

    PrintCacheChoosePrinterListener(PrintCacheFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrinterSelected(String printerName) {
        // The filter is set first so the label shows the value just stored, and unchecking
        // all-printers leaves the single-printer filter in effect.
        this.fragment.printerFilter = printerName;
        this.fragment.tvCurPrinter.setText(this.fragment.printerFilter);
        this.fragment.cbAllPrinter.setChecked(false);
    }
}
