/*
 * Drives three standalone screens under Robolectric: the web page, the big-image pager and the
 * QR/bar code tool. start turns the extras Bundle from each screen's helper into an Intent and
 * runs the activity through setup. click taps a view and then idles the main looper, and count
 * reads the text of a TickerView counter. Image and page URLs are built from the test server's
 * base URL.
 */
package cn.taltario.cytimes.fixedui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import cn.taltario.cytimes.fixedui.bigimage.BigImageBean;
import cn.taltario.cytimes.fixedui.bigimage.BigImagePagerActivity;
import cn.taltario.cytimes.fixedui.web.WebViewActivity;
import cn.taltario.cytimes.fixedui.zxing.QRCodeActivity;
import com.dalbera.components.widget.ticker.TickerView;

public class FixedUiTest extends AppTestBase {

    /** The title bar shows the given title and the page loads the given URL. */
    @Test
    public void webPageShowsTitleAndLoadsUrl() {
        // The query string is kept so the check below shows the URL is loaded unchanged,
        // parameters included.
        String url = server.baseUrl() + "h5/rules.html?from=app";
        Activity web = start(WebViewActivity.class, WebViewActivity.startJumpNoObtain(url, "平台规则"));
        assertNotNull(findText(web.findViewById(R.id.toolbar_title_view), "平台规则"));
        // The WebView's shadow records the last URL passed to loadUrl, so equality proves the page
        // loaded exactly the given URL.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.htmlwebview_web)).getLastLoadedUrl());
    }

    /** Opens at the given position of the given images and pages through them. */
    @Test
    public void imageViewerPagesFromGivenPosition() {
        BigImageBean[] images = new BigImageBean[3];
        for (int i = 0; i < images.length; i++) {
            // Each bean gets two URLs, both numbered by index, so every page has distinct images.
            images[i] = new BigImageBean(server.baseUrl() + "static/s" + i + ".png", server.baseUrl() + "static/b" + i + ".png");
        }
        Activity viewer = start(BigImagePagerActivity.class, BigImagePagerActivity.startJump(Arrays.asList(images), 1));
        ViewPager pager = viewer.findViewById(R.id.big_image_viewpager);
        TextView index = viewer.findViewById(R.id.big_image_index);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The index label counts from 1: position 1 of 3 images shows "2/3".
        assertEquals("2/3", index.getText().toString());
        pager.setCurrentItem(2);
        // Moving the pager to its last page updates the label to "3/3" without any looper idling.
        assertEquals("3/3", index.getText().toString());
    }

    /** Scanning needs a code; QR and bar codes are created, shown, counted, and scan back to their content. */
    @Test
    public void qrToolCreatesAndScansCodes() {
        Activity tool = start(QRCodeActivity.class, new Bundle());
        ImageView code = tool.findViewById(R.id.qrcode_create_codeiv);
        TextView tip = tool.findViewById(R.id.qrcode_create_codetip);
        // Scanning before any code exists leaves the scan counter at "0".
        click(tool, R.id.qrcode_scaner_ll);
        assertEquals("0", count(tool, R.id.qrcode_scaner_count));

        // Expected bitmap widths, paired by index with the buttons: 400 for the QR code and 600
        // for the bar code.
        int[] widths = {400, 600};
        int[] buttons = {R.id.qrcode_create_qr, R.id.qrcode_create_bar};
        for (int i = 0; i < 2; i++) {
            click(tool, buttons[i]);
            assertEquals(String.valueOf(i + 1), count(tool, R.id.qrcode_create_count));
            assertEquals(widths[i], ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
            // The tip reads label, full-width colon "：", content. Element 1 is the text between
            // the first and any second "：", and the scan result must echo it.
            String content = tip.getText().toString().split("：")[1];
            click(tool, R.id.qrcode_scaner_ll);
            assertEquals("扫描结果：" + content, tip.getText().toString());
            // Each round creates one code and scans once, so after round i both counters read i +
            // 1.
            assertEquals(String.valueOf(i + 1), count(tool, R.id.qrcode_scaner_count));
        }
    }

    private static Activity start(Class<? extends Activity> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        // setup() runs create, start, postCreate, resume and visible, so views are laid out and
        // listeners are bound before the test uses them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Lets ButterKnife's debouncer take the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String count(Activity activity, int id) {
        return ((TickerView) activity.findViewById(id)).getText();
    }
}
