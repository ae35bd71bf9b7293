/*
 * Mutable, chainable description of a toast: message, duration, gravity with x and y offsets, and
 * a style code. For the image and view styles it also holds an image id or a custom view. The
 * constructor and reset share one set of defaults, and every setter returns this.
 */
package info.brilezo.baseframework.model.entity.data;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class FrameToastData {
    private int gravity;
    private int imageId;
    private String message;
    /**
     * Holds one of STYLE_DEFAULT, STYLE_IMAGE or STYLE_VIEW, though any int is accepted.
     */
    private int style;
    /**
     * Holds a Toast duration constant, and reset uses Toast.LENGTH_SHORT.
     */
    private int time;
    private View view;
    private int xOffset;
    private int yOffset;

    public static final int STYLE_DEFAULT = 1;
    public static final int STYLE_IMAGE = 2;
    public static final int STYLE_VIEW = 3;

    private void initialize() {
        reset();
    }

    public FrameToastData() {
        initialize();
    }

    public int getGravity() {
        return gravity;
    }

    public int getImageId() {
        return imageId;
    }

    public String getMessage() {
        return message;
    }

    public int getStyle() {
        return style;
    }

    public int getTime() {
        return time;
    }

    public View getView() {
        return view;
    }

    public int getxOffset() {
        return xOffset;
    }

    public int getyOffset() {
        return yOffset;
    }

    /**
     * Gravity flags are combined with bitwise OR, so bottom and horizontal centre both apply:
     * BOTTOM (0x50) | CENTER_HORIZONTAL (0x01) gives 0x51. Offsets default to 0 horizontally and
     * 100 vertically, the message to an empty string, the image id to 0 and the view to null.
     */
    public FrameToastData reset() {
        setStyle(STYLE_DEFAULT);
        setTime(Toast.LENGTH_SHORT);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        setxOffset(0);
        setyOffset(100);
        setMessage("");
        setImageId(0);
        setView(null);
        return this;
    }

    public FrameToastData setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public FrameToastData setImageId(int imageId) {
        this.imageId = imageId;
        return this;
    }

    public FrameToastData setMessage(String message) {
        this.message = message;
        return this;
    }

    public FrameToastData setStyle(int style) {
        this.style = style;
        return this;
    }

    public FrameToastData setTime(int time) {
        this.time = time;
        return this;
    }

    public FrameToastData setView(View view) {
        this.view = view;
        return this;
    }

    public FrameToastData setxOffset(int xOffset) {
        this.xOffset = xOffset;
        return this;
    }

    public FrameToastData setyOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }


}
