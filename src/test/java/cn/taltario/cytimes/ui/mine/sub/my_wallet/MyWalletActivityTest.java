/*
 * Reads the seed user's wallet figures and money details directly from the server, first through a
 * plain OkHttp GET with a bearer token and then through the base class's post helper. It then
 * builds the wallet screen and compares its text fields and first list row with those figures, and
 * finally checks the toast from the recharge button. data() unwraps the "data" object of each
 * response envelope, and text() reads a TextView's current text.
 */
package cn.taltario.cytimes.ui.mine.sub.my_wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.HashMap;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyWalletActivityTest extends AppTestBase {

    /** The seed user's wallet figures and money details as the server has them; recharge toasts. */
    @Test
    public void showsWalletAndDetails() throws IOException {
        // A fixed account from the seed data, so the server already holds wallet records for it.
        String token = loginUser("13800000000", "123456");
        JsonObject wallet;
        Request request = new Request.Builder().url(server.baseUrl() + "api/wallet/info")
                .header("Authorization", "Bearer " + token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            wallet = data(response.body().string());
        }
        JsonObject details = data(post("api/wallet/moneyDetails", new HashMap<>(), token));
        int total = details.get("total").getAsInt();
        // A non-empty list guarantees that row 0, read further down, exists.
        assertTrue(total > 0);

        MyWalletActivity screen = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rl_balance_details);
        // The screen loads asynchronously, so the test waits until both the balance text and the
        // row count have reached the server's values.
        waitUntil("wallet and details", () -> wallet.get("money").getAsString().equals(text(screen, R.id.tv_money))
                && list.getAdapter().getItemCount() == total);
        // The expected value goes through String.valueOf(float): an amount of 12 is expected as
        // "12.0" and 2.5 as "2.5".
        assertEquals(String.valueOf(wallet.get("total").getAsFloat()), text(screen, R.id.tv_accumulated_income));
        assertEquals(String.valueOf(wallet.get("applet_income").getAsFloat()), text(screen, R.id.tv_program_revenue));
        // Measuring and laying the list out at 1080×1920 makes it bind view holders; without a
        // layout pass, findViewHolderForAdapterPosition(0) finds none.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        JsonObject first = details.getAsJsonArray("data").get(0).getAsJsonObject();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(first.get("money").getAsString(), ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
        // A type of "income" expects the recharge label, and any other type expects the withdrawal
        // label.
        assertEquals("income".equals(first.get("type").getAsString()) ? "账户充值" : "账户提现",
                ((TextView) row.findViewById(R.id.tv_info)).getText().toString());

        screen.findViewById(R.id.btn_recharge).performClick();
        assertEquals("暂无开通", lastToast());
        // Runs the work the click posted to the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject data(String json) {
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data");
    }

    private static String text(MyWalletActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
