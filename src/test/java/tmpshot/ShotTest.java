package tmpshot;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.teltazo.cate.cashier_desk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotTest {
    @Test
    public void shots() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.DialogBase));
        int[] layouts = {R.layout.dialog_confirm, R.layout.dialog_new_fast_checkout, R.layout.dialog_lock_screen, R.layout.dialog_weight_product, R.layout.dialog_new_member_pay, R.layout.dialog_checkout_coupon};
        int[][] sizes = {{600, 400}, {1200, 760}, {1280, 800}, {900, 760}, {600, 500}, {1000, 700}};
        for (int i = 0; i < layouts.length; i++) {
            View v = inflater.inflate(layouts[i], null);
            v.measure(View.MeasureSpec.makeMeasureSpec(sizes[i][0], View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(sizes[i][1], View.MeasureSpec.EXACTLY));
            v.layout(0, 0, sizes[i][0], sizes[i][1]);
            Bitmap b = Bitmap.createBitmap(sizes[i][0], sizes[i][1], Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(b));
            try (FileOutputStream out = new FileOutputStream("/tmp/dlg/shot_" + activity.getResources().getResourceEntryName(layouts[i]) + ".png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
