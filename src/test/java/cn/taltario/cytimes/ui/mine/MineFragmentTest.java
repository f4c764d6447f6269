/*
 * Drives the mine tab of MainActivity against the test server. openMineTab registers and logs in a
 * fresh user, opens MainActivity, taps the fifth bottom-navigation child and waits until the menu
 * is drawn; both tests call it first. Menu rows are found by their label text. tap clicks a view
 * and returns the intent the activity started next, or null. One test checks the header, every
 * menu route, the wallet link and logout. The other checks which web links get the token, and that
 * an unknown route key only shows a toast, even in a recycled grid cell.
 */
package cn.taltario.cytimes.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import cn.taltario.cytimes.fixedui.web.WebViewActivity;
import cn.taltario.cytimes.tools.AppTools;
import cn.taltario.cytimes.ui.main.LoginActivity;
import cn.taltario.cytimes.ui.main.MainActivity;
import cn.taltario.cytimes.ui.mine.entity.MenuBean;
import cn.taltario.cytimes.ui.mine.order.OrderListActivity;
import cn.taltario.cytimes.ui.mine.settlement.SettlementActivity;
import cn.taltario.cytimes.ui.mine.sub.my_team.MyTeamActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class MineFragmentTest extends AppTestBase {

    /**
     * These four fields are filled by openMineTab and then read by the helpers and assertions.
     */
    private MainActivity main;
    private MineFragment mine;
    private String phone;
    private String token;

    /** Logs a new user in, opens MainActivity and taps its mine tab, then waits for the menu. */
    private void openMineTab() {
        phone = newPhone();
        registerUser(phone, "abc123");
        token = loginUser(phone, "abc123");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is tapped only once MainActivity has stored the user bean, since later
        // assertions read the bean's id.
        waitUntil("the user stored", () -> AppTools.getUserBean() != null);
        ((ViewGroup) main.findViewById(R.id.main_bottom_navigation)).getChildAt(4).performClick();
        // A fragment counts only once its view exists, because every helper searches that view.
        waitUntil("the mine tab", () -> mineFragment() != null);
        mine = mineFragment();
        // The appearance of the 注销账号 row is taken as the sign that the menu has loaded and been
        // drawn.
        waitUntil("the menu", () -> menuItem("注销账号") != null);
    }

    private MineFragment mineFragment() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, so a MineFragment still being created is not
            // returned.
            if (f instanceof MineFragment && f.getView() != null) return (MineFragment) f;
        }
        return null;
    }

    /** The menu row that shows the name, or null. */
    private View menuItem(String name) {
        TextView found = findText(mine.getView(), name);
        // The label is a TextView inside the row, and its parent is the view that receives the
        // click.
        return found == null ? null : (View) found.getParent();
    }

    private String text(int id) {
        return ((TextView) mine.getView().findViewById(id)).getText().toString();
    }

    private Intent tap(View view) {
        view.performClick();
        // The condition is already true, so the wait ends at its first check; only whatever
        // waitUntil does before checking happens ahead of nextStarted.
        waitUntil("the tap handled", () -> true);
        return nextStarted(main);
    }

    @Test
    public void mineTabShowsUserOpensMenuWalletAndLeaves() {
        openMineTab();
        // A new user's nickname is its phone number, and its balance and points start at zero.
        assertEquals(phone, text(R.id.tv_nick_name));
        assertEquals("￥0.00", text(R.id.tv_balance));
        assertEquals("积分:0", text(R.id.tv_points));
        assertEquals("邀请码:" + AppTools.getUserBean().getId(), text(R.id.tv_invitation_code));

        String[][] routes = {{"邀请好友", InviteActivity.class.getName()}, {"我的团队", MyTeamActivity.class.getName()},
                {"资金明细", OrderInComeActivity.class.getName()}, {"订单记录", OrderListActivity.class.getName()},
                {"结算记录", SettlementActivity.class.getName()}, {"注销账号", LoginOffActivity.class.getName()}};
        // The label is passed as the assertion message, so a failure names the row that went
        // wrong.
        for (String[] route : routes) {
            assertEquals(route[0], route[1], tap(menuItem(route[0])).getComponent().getClassName());
        }

        // The wallet link must end with the login token in Bearer form.
        Intent wallet = tap(mine.getView().findViewById(R.id.btn_wallet));
        assertEquals(WebViewActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("https://h5.app.example/#/pages/wallet/wallet?token=Bearer " + token,
                wallet.getStringExtra("web_url"));

        // The exit button only opens a confirm dialog, so nothing starts; the dialog's positive
        // button then opens LoginActivity and finishes MainActivity.
        assertNull(tap(mine.getView().findViewById(R.id.btn_exit)));
        Intent login = tap(main.getWindow().getDecorView().findViewById(R.id.btn_selectPositive));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuLinksFollowTheirKind() {
        openMineTab();
        // The app's own H5 host gets the token; the stand-in's page on another host opens as it is.
        Intent help = tap(menuItem("帮助中心"));
        assertEquals("https://h5.app.example/#/pages/help/help?from=app&token=Bearer " + token,
                help.getStringExtra("web_url"));
        // The row's name is passed on as the web view's title.
        assertEquals("帮助中心", help.getStringExtra("web_title"));
        assertEquals(server.baseUrl() + "h5/rules.html?from=app", tap(menuItem("平台规则")).getStringExtra("web_url"));

        // A host that only starts like the app's, and a route key the app does not know.
        List<MenuBean> menu = new Gson().fromJson("[{\"name\":\"g\",\"data\":["
                + "{\"name\":\"a\",\"url\":\"https://h5.app.example.other.test/p?x=1\",\"is_h5\":true},"
                + "{\"name\":\"c\",\"url\":\"lottery\",\"is_h5\":false}]}]",
                new TypeToken<List<MenuBean>>() { }.getType());
        // Hands the fragment this parsed menu directly: one group g holding an H5 row a and a
        // non-H5 row c.
        mine.return_menuData(menu);
        waitUntil("the new menu", () -> menuItem("c") != null);
        // The host of row a only begins with the app's host name, so no token is added.
        assertEquals("https://h5.app.example.other.test/p?x=1", tap(menuItem("a")).getStringExtra("web_url"));
        // Row c is not H5 and its route key "lottery" is unknown, so nothing starts and only a
        // toast shows.
        assertNull(tap(menuItem("c")));
        assertEquals("暂未开放", lastToast());

        // The grid hands a's cell back for c: a tap on it is c's.
        GridView grid = (GridView) menuItem("a").getParent();
        // Passing row a's view as the convert view makes the adapter bind that same view to
        // position 1, which is row c.
        View reused = grid.getAdapter().getView(1, menuItem("a"), grid);
        // The clock moves a second before the tap, and earlier toasts are cleared so that only a
        // toast from this tap can match.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ShadowToast.reset();
        // No start and the toast show the reused view now acts as row c; row a would have opened
        // the web view.
        assertNull(tap(reused));
        assertEquals("暂未开放", lastToast());
    }
}
