/*
 * Handles two messages from the welcome fragment, each of which sets up the single socket client
 * registered as "client" for the cloud server. Message 101 shows a connecting dialog, deletes the
 * fragment's data file, and connects; on success it marks the app connected and moves to the
 * welcome gallery unless that screen is already showing. Message 102 first waits for data sync: if
 * sync is not done, it shows a loading dialog whose dismissal sets isSynced and posts 102 again.
 * Once synced, it starts the heartbeat, connects, sends a login request on every connection and
 * switches to the login screen. Both paths reconnect after a broken or failed connection.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import com.teltazo.cate.cashier_desk.model.ApplicationConfig;

import android.os.Message;
import android.util.Log;

import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.control.socket.ClientMessageReader4Internet;
import com.teltazo.cate.cashier_desk.model.data.LoginData;
import com.teltazo.cate.cashier_desk.update.UpdateManager;
import com.teltazo.cate.cashier_desk.util.CommonUtils;
import com.teltazo.cate.cashier_desk.util.HeartbeatManager;

import info.brilezo.baseframework.R;
import info.brilezo.baseframework.control.handler.FrameHandler;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;

class WelcomeConnectHandler extends FrameHandler<BaseFragment> {
    final WelcomeFragment fragment;

    WelcomeConnectHandler(WelcomeFragment welcomeFragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = welcomeFragment;
    }

    @Override
    public void handleMessage(Message msg) {

        // Other message codes are ignored.
        switch (msg.what) {
            case 101:
                // This preference is written on every 101, even when a client already exists and
                // the handler returns early.
                fragment.getMainApplication().getFrameUtilSharePreferences().saveDataBoolean("isControlErrorCreditUser", true);


                // An existing "client" means the connection was already set up, so returning here
                // prevents a second client and a second progress dialog.
                if (BrilezoSocketMain.getInstance().getClient("client") != null) {
                    return;
                }
                fragment.getFrameActivity().getFrameProgressData().reset().setTitle(fragment.getString(R.string.prompt)).setMessage(fragment.getString(R.string.server_connecting));
                fragment.getFrameActivity().showProgressDialog();
                // The data file is removed before connecting, and only if it is present.
                if (fragment.dataFile.exists())
                    fragment.dataFile.delete();

                BrilezoClientController client = BrilezoSocketMain.getInstance().createClient("client");
                // Messages are framed by a newline separator, each buffer holds 131072 bytes, and
                // the heartbeat is a JSON message with action 2.
                client.getConfig()
                        .setServerIp(ApplicationConfig.cloudHost("server.example"))
                        .setPort(ApplicationConfig.cloudPort(10086))
                        .setReceiveOrSendSize(131072)
                        .setReadTimeOut(60)
                        .setMaxTryCount(3)
                        .setSeparator("\n")
                        .setHeartbeat("{\"action\":2,\"uuid\":\"a\",\"data\":{}}");
                client.setConnectListener(worker -> {
                    Log.e("======>", "连接成功开始导航");
                    fragment.getMainApplication().setConnected(true);
                    fragment.getMainActivity().refresh(1009);
                    fragment.getMainActivity().refresh(MainFragmentV3.class.getName(), 0);

                    // Comparing class names avoids navigating again when the welcome gallery is
                    // already the current fragment.
                    if (!fragment.getMainActivity().getCurrentFragmentClass().getName().equals(WelcomeGalleryFragment.class.getName())) {
                        //跳转到欢迎页
                        fragment.getFrameActivity().closeDialog();
                        fragment.getMainActivity().addFrameFrontTask(() -> {
                            getData().getFrameActivity().changeFragment(WelcomeGalleryFragment.class);
                        });
                    }
                });
                client.setBrokenListener((e, worker) -> {
                    Log.e("======>", "断线了");
                    fragment.getMainApplication().setConnected(false);
                    fragment.getMainActivity().refresh(1009);

                    fragment.getMainApplication().setLoggedIn(false);

                    fragment.getMainActivity().refresh(MainFragmentV3.class.getName(), 0);

                    // After a break, the client restarts immediately with no delay, and the
                    // disconnect dialog is shown.
                    client.startClient();
                    fragment.showDisconnectDialog();
                });
                client.setDisConnectListener((e, worker) -> {
                    fragment.getMainApplication().setConnected(false);
                    fragment.getMainActivity().refresh(1009);

                    fragment.getMainApplication().setLoggedIn(false);

                    // The 5-second wait before retrying runs on a cached-pool thread, so the
                    // listener's thread is not blocked by the sleep. If the sleep is interrupted,
                    // the trace is printed and the retry happens at once.
                    BrilezoThreadManager.getInstance().executeCached(() -> {
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                        client.startClient();
                    });
                    fragment.showDisconnectDialog();
                });
                // An explicit close only updates state and shows the dialog. Unlike a break or
                // failed connection, it does not reconnect.
                client.setCloseListener(worker -> {
                    fragment.getMainApplication().setConnected(false);
                    fragment.getMainActivity().refresh(1009);

                    fragment.getMainApplication().setLoggedIn(false);

                    fragment.getMainActivity().refresh(MainFragmentV3.class.getName(), 0);
                    fragment.showDisconnectDialog();
                });
                // Incoming messages from the server are handled by the reader built with the
                // application object.
                client.setReadListener(new ClientMessageReader4Internet(fragment.getMainApplication()));
                client.startClient();
                break;
            case 102:
                // isSynced only becomes true through the loading dialog's dismiss listener in the
                // else branch, so the first 102 usually shows that dialog.
                if (fragment.isSynced) {
                    // The heartbeat is started even when a client already exists and the handler
                    // returns just after.
                    HeartbeatManager.getInstance().start();


                    if (BrilezoSocketMain.getInstance().getClient("client") != null) {
                        return;
                    }

                    BrilezoClientController controller = BrilezoSocketMain.getInstance().createClient("client");
                    controller.getConfig()
                            .setServerIp(ApplicationConfig.cloudHost("server.example"))
                            .setPort(ApplicationConfig.cloudPort(10086))
                            .setReceiveOrSendSize(131072)
                            .setReadTimeOut(60)
                            .setMaxTryCount(3)
                            .setSeparator("\n")
                            .setHeartbeat("{\"action\":2,\"uuid\":\"a\",\"data\":{}}");
                    controller.setConnectListener(worker -> {
                        Log.e("======>", "连接成功开始登录");
                        fragment.getMainApplication().setConnected(true);
                        fragment.getMainActivity().refresh(1009);
                        fragment.getMainActivity().refresh(MainFragmentV3.class.getName(), 0);


                        // Login verification is reset before each login request, so the verified
                        // state always reflects the current connection. The request uses action 3
                        // with the stored app id and app secret, the device uuid, the app type,
                        // and a version such as "pad_V3_3.1" for versionName 3.1.
                        fragment.getMainApplication().setLoginVerified(false);
                        worker.writeJsonDataSafe(new BrilezoSocketData<LoginData>()
                                .setAction(3)
                                .setData(new LoginData()
                                        .setAppId(fragment.getMainApplication().getFrameUtilSharePreferences().getDataString("appId"))
                                        .setAppSecret(fragment.getMainApplication().getFrameUtilSharePreferences().getDataString("appSecret"))
                                        .setVersionName(String.format("pad_V3_%s", fragment.getMainApplication().getVersionName()))
                                        .setAppType(UpdateManager.appTypeName)
                                        .setDeviceUuid(fragment.getMainApplication().getDeviceUuid()))
                        );
                    });

                    controller.setBrokenListener((e, worker) -> {
                        Log.e("======>", "断线了");
                        fragment.getMainApplication().setConnected(false);
                        fragment.getMainActivity().refresh(1009);

                        fragment.getMainApplication().setLoggedIn(false);

                        fragment.getMainApplication().setLoginVerified(false);

                        fragment.getMainActivity().refresh(MainFragmentV3.class.getName(), 0);
                        //4秒之内一直尝试断线重连，记录异常
                        if (System.currentTimeMillis() - fragment.launchTime < 4000L) {
                            CommonUtils.reportException(fragment.getMainApplication(), "4秒内连续调用 controller.startClient() ", null);
                        }
                        fragment.launchTime = System.currentTimeMillis();
                        controller.startClient();
                    });

                    controller.setDisConnectListener((e, worker) -> {
                        Log.e("======>", "连接失败");
                        fragment.getMainApplication().setConnected(false);
                        fragment.getMainActivity().refresh(1009);

                        fragment.getMainApplication().setLoggedIn(false);
                        // Failed connections retry after 5 seconds, the same as in 101, but no
                        // disconnect dialog appears on this path.
                        BrilezoThreadManager.getInstance().executeCached(() -> {
                            try {
                                Thread.sleep(5000);
                            } catch (InterruptedException interruptedException) {
                                interruptedException.printStackTrace();
                            }
                            controller.startClient();
                        });
                    });
                    // A close resets connection and login state but does not reconnect.
                    controller.setCloseListener(worker -> {
                        Log.e("======>", "主动关闭");
                        fragment.getMainApplication().setConnected(false);
                        fragment.getMainActivity().refresh(1009);

                        fragment.getMainApplication().setLoggedIn(false);

                        fragment.getMainApplication().setLoginVerified(false);

                        fragment.getMainActivity().refresh(MainFragmentV3.class.getName(), 0);
                    });
                    controller.setReadListener(new ClientMessageReader4Internet(fragment.getMainApplication()));
                    controller.startClient();

                    // Sets the baseline for the 4-second check in the broken listener.
                    fragment.launchTime = System.currentTimeMillis();

                    // The switch to the login screen is queued right after startClient and does
                    // not wait for the connection to succeed.
                    fragment.getFrameActivity().addFrameFrontTask(() -> {
                        fragment.getFrameActivity().changeFragment(LoginFragment.class);
                    });

                } else {
                    // Reposting 102 with no delay on dismissal makes the synced branch run as soon
                    // as loading finishes.
                    fragment.isLoaded = true;
                    fragment.getMainActivity().getLoadingData().setTitle(fragment.getMainActivity().getResources().getString(com.teltazo.cate.cashier_desk.R.string.tip)).setMessage("正在加载数据，请稍等。。。").setDismissListener(() -> {
                        fragment.isSynced = true;
                        fragment.getHandler().sendEmptyMessageDelayed(102, 0);
                    });
                    fragment.getMainActivity().showLoadingDialog();
                }
                break;
        }
    }
}
