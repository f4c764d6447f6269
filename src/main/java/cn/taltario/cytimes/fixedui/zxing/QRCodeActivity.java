/*
 * Every button click goes through onViewClicked: the two create buttons encode the current time
 * into a QR code or CODE_128 bitmap shown in the image view, and the scan button decodes whatever
 * bitmap that view holds. Creating and decoding update the tip text, and each success raises its
 * own counter shown in a TickerView. The counters live only in fields, so a new instance of the
 * screen starts both at zero.
 */
package cn.taltario.cytimes.fixedui.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity;

import com.dalbera.components.widget.TitleView;
import com.dalbera.components.widget.ticker.TickerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

/**
 * 二维码工具：生成二维码、生成条形码、识别当前显示的码，并分别计数。
 * There is no camera here: "scan" decodes the code shown in qrcodeCreateCodeiv.
 */
public class QRCodeActivity extends BaseActivity {

    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.qrcode_create_count)
    TickerView qrcodeCreateCount;
    @BindView(R.id.qrcode_scaner_count)
    TickerView qrcodeScanerCount;
    @BindView(R.id.qrcode_create_codeiv)
    ImageView qrcodeCreateCodeiv;
    @BindView(R.id.qrcode_create_codetip)
    TextView qrcodeCreateCodetip;

    /**
     * Not saved in savedInstanceState.
     */
    private int createCount = 0;
    private int scanCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("二维码");
        // Shows the starting zeros before any click.
        qrcodeCreateCount.setText(String.valueOf(createCount));
        qrcodeScanerCount.setText(String.valueOf(scanCount));
    }

    @OnClick({R.id.qrcode_scaner_ll, R.id.qrcode_create_qr, R.id.qrcode_create_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qrcode_create_qr:
                // A square 400×400 QR code; the bar code below is 600×200, wider than tall.
                createCode(BarcodeFormat.QR_CODE, 400, 400, "二维码");
                break;
            case R.id.qrcode_create_bar:
                createCode(BarcodeFormat.CODE_128, 600, 200, "条形码");
                break;
            case R.id.qrcode_scaner_ll:
                scanCode();
                break;
            default:
                break;
        }
    }

    /**
     * The content is the creation time in milliseconds, digits only, so that both formats can
     * hold it.
     */
    private void createCode(BarcodeFormat format, int width, int height, String name) {
        String content = String.valueOf(System.currentTimeMillis());
        try {
            // A WriterException leaves the previous image in place and counts nothing.
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height);
            qrcodeCreateCodeiv.setImageBitmap(toBitmap(matrix));
        } catch (WriterException e) {
            qrcodeCreateCodetip.setText(name + "生成失败");
            return;
        }
        qrcodeCreateCodetip.setText(name + "内容：" + content);
        // The counter changes only after the image and tip are set.
        createCount++;
        qrcodeCreateCount.setText(String.valueOf(createCount));
    }

    private Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Pixels are stored row by row: in a 400-wide matrix, module (3, 2) lands at index 2 × 400
        // + 3 = 803.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Set modules become black, unset ones white.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // ARGB_8888 matches the packed int colors written by setPixels.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Only a successful decode is counted as a scan.
     */
    private void scanCode() {
        Drawable drawable = qrcodeCreateCodeiv.getDrawable();
        // Anything other than a BitmapDrawable, including no image at all, is refused with a
        // prompt.
        if (!(drawable instanceof BitmapDrawable)) {
            qrcodeCreateCodetip.setText("请先生成二维码或条形码");
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Reads the bitmap back into the same row-major int layout that toBitmap wrote.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // RGBLuminanceSource turns the colors into brightness and HybridBinarizer turns that into
        // black and white before MultiFormatReader tries its formats.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            Result result = new MultiFormatReader().decode(binaryBitmap);
            qrcodeCreateCodetip.setText("扫描结果：" + result.getText());
        } catch (NotFoundException e) {
            // A failed decode returns before the counter and leaves the image unchanged.
            qrcodeCreateCodetip.setText("未识别到二维码或条形码");
            return;
        }
        scanCount++;
        qrcodeScanerCount.setText(String.valueOf(scanCount));
    }
}
