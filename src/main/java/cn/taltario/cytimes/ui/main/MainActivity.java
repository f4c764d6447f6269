/*
 * Runs the app's main screen: a five-tab bottom navigation bar that swaps fragments inside one
 * frame layout. It also handles presenter results for user data and version checks, and a
 * two-press back exit. initView builds the bar, selects tab 0 with the callback on so the tab
 * listener shows the home fragment, then requests user data. Tabs are matched by title; when audio
 * is enabled the message tab opens a web page instead of switching. Each tab's fragment is created
 * on first selection and afterwards only hidden or shown.
 */
package cn.taltario.cytimes.ui.main;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity;
import cn.taltario.cytimes.fixedui.web.WebViewActivity;
import cn.taltario.cytimes.tools.AppTools;
import cn.taltario.cytimes.ui.home.HomeFragment;
import cn.taltario.cytimes.ui.main.contract.MainContract;
import cn.taltario.cytimes.ui.main.entity.CheckVersionBean;
import cn.taltario.cytimes.ui.main.entity.UserBean;
import cn.taltario.cytimes.ui.main.presenter.MainPresenter;
import cn.taltario.cytimes.ui.message.MessageFragment;
import cn.taltario.cytimes.ui.mine.MineFragment;
import cn.taltario.cytimes.ui.task.TaskFragment;
import cn.taltario.cytimes.ui.video.VideoFragment;
import cn.taltario.cytimes.widget.DownLoadProgressDialog;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.dalbera.components.util.ActivityTManager;
import com.dalbera.components.util.DataUtils;
import com.dalbera.components.util.DeviceUtils;
import com.dalbera.components.util.JsonUtils;
import com.dalbera.components.util.ToastTool;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Presenter results arrive through the MainContract.View callbacks return_UserData,
 * returnVersionData and onErrorSuccess.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    /**
     * Set by MainActivity_ViewBinding and nulled again when that binding is unbound.
     */
    @BindView(R.id.main_bottom_navigation)
    AHBottomNavigation mainBottomNavigation;
    /**
     * One instance per tab, null until that tab is first shown; hideFragments relies on the null
     * check to skip tabs never opened.
     */
    private HomeFragment homeFragment;
    private MessageFragment messageFragment;
    private TaskFragment taskFragment;
    private VideoFragment videoFragment;
    private MineFragment mineFragment;
    /**
     * Keeps the most recent version check result passed to returnVersionData.
     */
    private CheckVersionBean versionBean;
    private DownLoadProgressDialog progressDialog;
    /**
     * True only during the two seconds after a first back press; a second press in that window
     * exits the app.
     */
    private boolean isExit = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        // Registers this activity with mPresenter as its view before initView asks it for data.
        mPresenter.setVM(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        swipeDragToClose();
        initBottomNavigation();
        // Passing true runs the tab listener: mainposition starts at -1, position 0 differs, so
        // SwitchTo adds the home fragment.
        mainBottomNavigation.setCurrentItem(0, true);
        // The answer comes back through return_UserData, which stores and persists it.
        mPresenter.getUserData();


    }



    /**
     * Position of the tab whose fragment is showing; -1 means none has been shown yet.
     */
    private int mainposition = -1;

    private void initBottomNavigation() {
        AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.homepage, R.drawable.selector_main_home, android.R.color.white);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.message, R.drawable.selector_main_message, android.R.color.white);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.task, R.drawable.selector_main_task, android.R.color.white);
        AHBottomNavigationItem item4 = new AHBottomNavigationItem(R.string.video, R.drawable.selector_main_video, android.R.color.white);
        AHBottomNavigationItem item5 = new AHBottomNavigationItem(R.string.personal, R.drawable.selector_main_mine, android.R.color.white);
        mainBottomNavigation.addItem(item1);
        mainBottomNavigation.addItem(item2);
        mainBottomNavigation.addItem(item3);
        mainBottomNavigation.addItem(item4);
        mainBottomNavigation.addItem(item5);
        mainBottomNavigation.setDefaultBackgroundColor(ContextCompat.getColor(context, R.color.home_bottom_nav_color));
        mainBottomNavigation.setAccentColor(ContextCompat.getColor(context, R.color.tabbarselected));     //选中
        mainBottomNavigation.setInactiveColor(ContextCompat.getColor(context, R.color.tabbarnomal));     //默认
        mainBottomNavigation.setBehaviorTranslationEnabled(false);                                                                             //是否开启一个动画长度，使Fab为上去了。
        mainBottomNavigation.setForceTint(true);                                                                                                //着色，数量。改变整个系统的颜色，包括未选择的选项卡的颜色。
        mainBottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);                                                         //显示所有的标题 ，不管选不选中都显示
        mainBottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {

                // Returning false leaves the bar's selection unchanged, so a tap rejected by
                // antiShake switches nothing.
                if(antiShake.check(position)){//防抖操作
                    return false;
                }

                    final AHBottomNavigationItem selectedItem = mainBottomNavigation.getItem(position);
                    // The message tab is recognised by title rather than position, so tab titles
                    // must stay distinct.
                    if (selectedItem.getTitle(context).equals(getResString(R.string.message))) {
                        userBean = AppTools.getUserBean();
                        if (permissionTools.isEnabledAudio()) {
                            // The page address carries the IM account and token read from AppTools
                            // as query parameters.
                            String url = "https://im.example/#/pages/Conversation/index" + "?account=" + AppTools.getImAccount() + "&token=" + AppTools.getImToken();
                            startActivity(WebViewActivity.class, WebViewActivity.startJumpNoObtain(url,"消息"));
                        } else {
                            // Without audio permission, the tap only starts the permission request
                            // and opens no page.
                            permissionTools.chickAudio().initPermission();
                        }
                        // Either way false is returned, so the bar stays on the previous tab and
                        // mainposition is not updated.
                        return false;
                    }
                    // Re-tapping the tab already shown, e.g. position 2 while mainposition is 2,
                    // skips the fragment transaction.
                    if (mainposition != position) {
                        mainposition = position;
                        SwitchTo(selectedItem);
                    }
                    // True lets the bar mark the tapped tab as selected.
                    return true;


            }
        });
    }


    /**
     * Builds one transaction that hides every existing tab fragment and then adds or shows the
     * chosen one, so only a single fragment is visible afterwards.
     */
    private void SwitchTo(AHBottomNavigationItem selectedItem) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out);
        hideFragments(transaction);
        String title = selectedItem.getTitle(context);
        // Branches compare the tab title with string resources, so each title must equal the
        // resource used in initBottomNavigation.
        if (getResString(R.string.homepage).equals(title)) {
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                // Added to main_framelayout on first use only; later selections reuse the same
                // instance with show, keeping its state.
                transaction.add(R.id.main_framelayout, homeFragment);
            } else {
                transaction.show(homeFragment);
            }
        } else if (getResString(R.string.message).equals(title)) {
            if (messageFragment == null) {
                messageFragment = new MessageFragment();
                transaction.add(R.id.main_framelayout, messageFragment);
            } else {
                transaction.show(messageFragment);
            }


        } else if (getResString(R.string.task).equals(title)) {
            if (taskFragment == null) {
                taskFragment = new TaskFragment();
                transaction.add(R.id.main_framelayout, taskFragment);
            } else {
                transaction.show(taskFragment);
            }

        } else if (getResString(R.string.video).equals(title)) {
            if (videoFragment == null) {
                videoFragment = new VideoFragment();
                transaction.add(R.id.main_framelayout, videoFragment);
            } else {
                transaction.show(videoFragment);
            }
        } else if (getResString(R.string.personal).equals(title)) {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
                transaction.add(R.id.main_framelayout, mineFragment);
            } else {
                transaction.show(mineFragment);
            }
        }
        // commitAllowingStateLoss does not throw if the activity's state has already been saved,
        // but the change may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks skip tabs that have never been opened and so were never added to the
        // manager.
        if (homeFragment != null) transaction.hide(homeFragment);
        if (messageFragment != null) transaction.hide(messageFragment);
        if (taskFragment != null) transaction.hide(taskFragment);
        if (videoFragment != null) transaction.hide(videoFragment);
        if (mineFragment != null) transaction.hide(mineFragment);
    }


    //当前返回回来的结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 1 are handled here.
        if (requestCode == 1) {
            //拒绝或者允许
            for (int i = 0; i < permissions.length; i++) {
                // Matches by permission name, since the order of the permissions array is not
                // assumed.
                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The length check covers a grantResults array shorter than permissions, as
                    // happens when a request is cancelled.
                    if (i < grantResults.length && grantResults[i] == PERMISSION_GRANTED) {
                        //权限申请成功
                        getdownload();
                    }
                }
            }
        }
    }


    @Override
    public void return_UserData(UserBean userBean) {
        // Keeps the user in memory and also saves it as JSON through AppTools.
        this.userBean = userBean;
        AppTools.saveUserBean(JsonUtils.toJson(userBean));
    }

    @Override
    public void returnVersionData(CheckVersionBean versionBean) {
        this.versionBean = versionBean;
        // An empty update_version, or a version number not above the installed version code, falls
        // through to the "already latest" toast.
        if (!DataUtils.isEmpty(versionBean.getUpdate_version()) && versionBean.getVersion_number() > DeviceUtils.getAppVersionNo(context)) {
            // When an update is needed and storage write permission is missing, it is requested
            // through permissionTools; if the permission is already granted, nothing more happens
            // here.
            if (!permissionTools.isEnabledwrite()) {
                permissionTools.chickWrite().initPermission();
            }
        } else {
            ToastTool.success("已经是最新版本了");
        }
    }

    private void getdownload() {
    }

    @Override
    public void onErrorSuccess(int code, String msg, boolean success, boolean showToast) {
        // A message is shown only when the caller asks for a toast and the call failed.
        if (showToast && !success) {
            // The toast shows msg as given, so the caller decides its wording.
            ToastTool.error(msg);
        }
    }

    @Override
    public void onBackPressed() {
        // Worked case: a press at 0 s shows the toast, and a press at 1.5 s exits; a press at 2.5
        // s comes after the timer reset isExit and only shows the toast again.
        if(!isExit){
            isExit = true;
            ToastTool.normal("再按一次退出程序");
            // The timer is added to mRxManager and resets isExit after 2000 ms.
            mRxManager.add(Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            isExit = false;
                        }
                    }));
        }else {
          // Second press inside the window hands the exit to ActivityTManager.
          ActivityTManager.get().AppExit(context,false);
        }
    }
}
