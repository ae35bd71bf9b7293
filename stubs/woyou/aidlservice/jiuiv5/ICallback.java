package woyou.aidlservice.jiuiv5;

import android.os.IInterface;

/**
 * Stand-in for the Sunmi printer service's result callback; SunMiPrinter passes none.
 */
public interface ICallback extends IInterface {
}
