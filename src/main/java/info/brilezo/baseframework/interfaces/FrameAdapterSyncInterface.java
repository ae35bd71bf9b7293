/*
 * Supplies a FrameActivity, a data list typed by E, and string and resource lookups to code that
 * needs all of them together.
 */
package info.brilezo.baseframework.interfaces;

import android.content.res.Resources;

import info.brilezo.baseframework.control.activity.FrameActivity;

import java.util.ArrayList;

public interface FrameAdapterSyncInterface <E>{
    FrameActivity getFrameActivity();
    ArrayList<E> getDataList();
    String getString(int resId);
    Resources getResources();
}
