/*
 * Runs UI commands for a FrameActivity on the handler's looper. A sender posts one of the integer
 * codes below, and handleMessage reads the matching settings (toast, alert, progress or plain
 * dialog data) from the activity itself rather than from the message. Each dialog it creates is
 * handed to the activity through setDialog, and later messages close it through popDialog or
 * change its text through peekDialog, so the activity's dialog record is state shared across
 * messages. Front tasks queued on the activity are run and then cleared while holding a lock on
 * that task list.
 */
package info.brilezo.baseframework.control.handler;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import info.brilezo.baseframework.R;
import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.control.interfaces.FrameBaseTask;
import info.brilezo.baseframework.model.entity.data.FrameAlertData;
import info.brilezo.baseframework.model.entity.data.FrameDialogData;
import info.brilezo.baseframework.model.entity.data.FrameProgressData;
import info.brilezo.baseframework.model.entity.data.FrameToastData;

import java.util.ArrayList;

/**
 * The codes 0 to 8 below are compared with Message.what, so each value must stay unique; a code
 * with no matching case falls through the switch and does nothing.
 */
public class FrameMainHandler extends FrameHandler<FrameActivity> {
    // 关闭Activity
    public static final int CLOSE_ACTIVITY = 0;
    // 显示Toast
    public static final int SHOW_TOAST = 1;
    // 显示AlertDialog
    public static final int SHOW_ALERT_DIALOG = 2;
    // 显示ProgressDialog
    public static final int SHOW_PROGRESS_DIALOG = 3;
    // 显示Dialog
    public static final int SHOW_DEFAULT_DIALOG = 4;
    // 关闭一个Dialog
    public static final int CLOSE_DIALOG = 5;
    // 关闭所有Dialog
    public static final int CLOSE_ALL_DIALOG = 6;
    // 改变ProgressDialog信息
    public static final int CHANGE_PROGRESS_DIALOG = 7;
    //清除前台任务
    public static final int DO_CLEAR_FRONT_TASKS = 8;

    /**
     * Messages are handled on the thread of the given looper, for example Looper.getMainLooper()
     * when sending from a worker thread.
     */
    public FrameMainHandler(Looper looper, FrameActivity frameActivity) {
        super(looper, frameActivity);
    }

    @Override
    public void handleMessage(Message message) {
        // Every case reads its parameters from the activity's current data objects, so that data
        // must be set before the message is sent, and whatever it holds when the message is
        // handled is what gets shown.
        switch (message.what) {
            case CLOSE_ACTIVITY: // 关闭当前activity
                getData().finish();
                break;
            case SHOW_TOAST: // 显示Toast
                // Text, gravity and x/y offsets come from FrameToastData; for example, Gravity.TOP
                // with a yOffset of 100 places the toast 100 pixels below the top edge.
                Toast toast = Toast.makeText(getData(), getData().getFrameToastData().getMessage(),
                        Toast.LENGTH_SHORT);
                toast.setGravity(getData().getFrameToastData().getGravity(),
                        getData().getFrameToastData().getxOffset(),
                        getData().getFrameToastData().getyOffset());
                switch (getData().getFrameToastData().getStyle()) {
                    case FrameToastData.STYLE_DEFAULT:
                        break;
                    case FrameToastData.STYLE_IMAGE: // 自定义Toast
                        // Keeps the default text and appends the image after it; this relies on
                        // the default toast view being a LinearLayout, otherwise the cast throws
                        // ClassCastException.
                        LinearLayout linearLayout = (LinearLayout) toast.getView();
                        ImageView imageView = new ImageView(getData());
                        imageView.setImageResource(getData().getFrameToastData().getImageId());
                        linearLayout.addView(imageView);
                        break;
                    case FrameToastData.STYLE_VIEW: // 自定义View
                        // Replaces the whole default layout, so the message text shows only if the
                        // custom view contains it.
                        toast.setView(getData().getFrameToastData().getView());
                        break;
                }
                toast.show();
                break;
            case SHOW_ALERT_DIALOG: // 显示AlertDialog
                AlertDialog.Builder builder = new AlertDialog.Builder(getData());
                builder.setTitle(getData().getFrameAlertData().getTitle());
                builder.setCancelable(getData().getFrameAlertData().isCancelable());
                // All three buttons are always set; AlertDialog hides any button whose label is
                // null.
                builder.setPositiveButton(getData().getFrameAlertData().getPositiveString(),
                        getData().getFrameAlertData().getPositiveListener());
                builder.setNegativeButton(getData().getFrameAlertData().getNegativeString(),
                        getData().getFrameAlertData().getNegativeListener());
                builder.setNeutralButton(getData().getFrameAlertData().getNeutralString(),
                        getData().getFrameAlertData().getNeutralListener());
                builder.setOnDismissListener(getData().getFrameAlertData().getDismissListener());
                // Only one body style is applied; a style outside these five cases leaves the
                // dialog with just its title and buttons.
                switch (getData().getFrameAlertData().getStyle()) {
                    case FrameAlertData.STYLE_DEFAULT: // 提示框
                        builder.setMessage(getData().getFrameAlertData().getMessage());
                        break;
                    case FrameAlertData.STYLE_SINGLE_CHOICE: // 单选框
                        // getItemsId is an array resource id, and checkedItem is the preselected
                        // index, where -1 means nothing is selected.
                        builder.setSingleChoiceItems(getData().getFrameAlertData().getItemsId(),
                                getData().getFrameAlertData().getCheckedItem(),
                                getData().getFrameAlertData().getItemsListener());
                        break;
                    case FrameAlertData.STYLE_MULTI_CHOICE: // 多选框
                        // getCheckedItems is a boolean array that runs parallel to the items, or
                        // null when none start checked.
                        builder.setMultiChoiceItems(getData().getFrameAlertData().getItemsId(),
                                getData().getFrameAlertData().getCheckedItems(),
                                getData().getFrameAlertData().getMultiChoiceListener());
                        break;
                    case FrameAlertData.STYLE_ITEMS: // 简单显示列表
                        builder.setItems(getData().getFrameAlertData().getItemsId(),
                                getData().getFrameAlertData().getItemsListener());
                        break;
                    case FrameAlertData.STYLE_VIEW: // 自定义View
                        builder.setView(getData().getFrameAlertData().getView());
                        break;
                }
                // builder.show() both creates and displays the dialog; the returned dialog is
                // recorded on the activity so that CLOSE_DIALOG can dismiss it later.
                getData().setDialog(builder.show());
                break;
            case SHOW_PROGRESS_DIALOG: // 显示ProgressDialog
                ProgressDialog progressDialog = new ProgressDialog(getData());
                FrameProgressData frameProgressData = getData().getFrameProgressData();
                // Recorded on the activity right away, so CLOSE_DIALOG or CHANGE_PROGRESS_DIALOG
                // can reach this dialog once this message has been handled.
                getData().setDialog(progressDialog);
                progressDialog.setProgressStyle(frameProgressData.getProgressStyle());
                progressDialog.setCancelable(frameProgressData.isCancelable());
                progressDialog
                        .setCanceledOnTouchOutside(frameProgressData.isCanceledOnTouchOutside());
                progressDialog.setIcon(frameProgressData.getIcon());
                progressDialog.setTitle(frameProgressData.getTitle());
                progressDialog.setMessage(frameProgressData.getMessage());
                progressDialog.setOnDismissListener(frameProgressData.getDismissListener());
                progressDialog.setOnCancelListener(frameProgressData.getCancelListener());
                progressDialog.setOnKeyListener(frameProgressData.getKeyListener());
                progressDialog.setOnShowListener(frameProgressData.getShowlistener());
                // A button is added only when its label is non-empty; each label must be non-null
                // because isEmpty is called on it directly.
                if (!frameProgressData.getPositiveString().isEmpty()) {
                    progressDialog.setButton(ProgressDialog.BUTTON_POSITIVE,
                            frameProgressData.getPositiveString(),
                            frameProgressData.getPositiveClickListener());
                }
                if (!frameProgressData.getNegativeString().isEmpty()) {
                    progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE,
                            frameProgressData.getNegativeString(),
                            frameProgressData.getNegativeClickListener());
                }
                if (!frameProgressData.getNeutralString().isEmpty()) {
                    progressDialog.setButton(ProgressDialog.BUTTON_NEUTRAL,
                            frameProgressData.getNeutralString(),
                            frameProgressData.getNeutralClickListener());
                }
                progressDialog.show();
                break;
            case SHOW_DEFAULT_DIALOG: // 显示Dialog
                FrameDialogData frameDialogData = getData().getFrameDialogData();
                View view = frameDialogData.getView();
                // With no custom view, a built-in loading layout is inflated, showing an animated
                // image and optional message text.
                if (view == null) {
                    view = LayoutInflater.from(getData()).inflate(R.layout.loading_dialog, null);
                    ImageView img = (ImageView) view.findViewById(R.id.img);
                    TextView textView = (TextView) view.findViewById(R.id.tipTextView);
                    // 加载动画
                    Animation loadingAnimation = AnimationUtils.loadAnimation(getData(),
                            R.anim.load_animation);
                    // 使用ImageView显示动画
                    img.startAnimation(loadingAnimation);
                    textView.setText(frameDialogData.getMessage());
                    // A null or empty message hides the text view entirely, leaving only the
                    // animation.
                    if (frameDialogData.getMessage() == null
                            || frameDialogData.getMessage().equals("")) {
                        textView.setVisibility(View.GONE);
                    }
                }
                Dialog dialog = new Dialog(getData(), R.style.loading_dialog);// 创建进度条
                getData().setDialog(dialog);
                dialog.setCancelable(frameDialogData.getIsCancelable());// 设置是否能用BACK键取消
                // The content is laid out with MATCH_PARENT in both directions inside the styled
                // dialog window.
                dialog.setContentView(view, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                dialog.show();
                break;
            case CLOSE_DIALOG: // 关闭最上层的Dialog
                // popDialog removes and returns the top recorded dialog, or null when none is
                // left, so a close with nothing open does nothing.
                Dialog topDialog = getData().popDialog();
                if (topDialog != null)
                    topDialog.dismiss();
                break;
            case CLOSE_ALL_DIALOG: // 关闭所有Dialog
                // Loops until popDialog returns null; for example, with three recorded dialogs it
                // dismisses three and stops on the fourth call.
                while ((topDialog=getData().popDialog()) != null)
                    topDialog.dismiss();
                break;
            // peekDialog leaves the dialog recorded; that dialog must be a ProgressDialog or the
            // cast throws, and the new text is read from FrameProgressData, so update that data
            // before sending.
            case CHANGE_PROGRESS_DIALOG:
                ((ProgressDialog) getData().peekDialog()).setMessage(getData().getFrameProgressData().getMessage());
                break;
            case DO_CLEAR_FRONT_TASKS:
                // Locks the task list itself, so other code that synchronizes on the same list
                // cannot add or remove tasks while they run.
                synchronized ((getData().getFrontTasks())) {
                    ArrayList<FrameBaseTask> tasks = getData().getFrontTasks();
                    if (tasks.size() > 0) {
                        // Tasks run in list order on this handler's thread, and the list is
                        // emptied afterwards, so each queued task runs once per clear.
                        for (FrameBaseTask task : tasks) {
                            task.doTask();
                        }
                        tasks.clear();
                    }
                }
                break;
        }
    }

    /**
     * Without a looper argument the Handler binds to the calling thread's looper, so this
     * constructor must run on a thread that has one, such as the main thread.
     */
    public FrameMainHandler(FrameActivity frameActivity) {
        super(frameActivity);
    }
}
