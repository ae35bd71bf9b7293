/*
 * Routes messages by their what code to the refresh, reset, menu-action, table-change and checkout
 * methods of the held EatFragmentV3; other codes are ignored.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.os.Message;

import info.brilezo.baseframework.control.fragment.FrameFragment;
import info.brilezo.baseframework.control.handler.FrameHandler;

class EatFragmentHandler extends FrameHandler<FrameFragment> {
    final EatFragmentV3 eatFragment;
    EatFragmentHandler(EatFragmentV3 eatFragment, FrameFragment fragment) {
        super(fragment);
        this.eatFragment = eatFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 18:
            // Codes 18 and 101 share the same table-list refresh.
            case 101:
                eatFragment.refreshTableList();
                break;
            case 1:
                eatFragment.refreshFloorTabs();
                eatFragment.reset();
                break;
            case 258:
                // The menu action arrives as an int in the message bundle under the key action,
                // and a missing key reads as 0.
                int action = message.getData().getInt("action");
                eatFragment.onMenuActionSelected(action);
                break;
            case 259:
                // The fragment's selectedTable is first copied from the application, so the dialog
                // and the checkout act on the current selection.
                eatFragment.selectedTable = eatFragment.getMainApplication().getSelectedTable();
                eatFragment.showChangeTableDialog(eatFragment.selectedTable);
                break;
            case 17:
                eatFragment.selectedTable = eatFragment.getMainApplication().getSelectedTable();
                eatFragment.checkoutSelectedTable();
                break;
            case 0:
                eatFragment.reset();
                break;
        }
    }
}
