/*
 * Screen with a single image view for a payment-receiving picture. Tapping the view opens the
 * gallery, and the picked image is then shown in that view. No presenter or extra view setup is
 * done, so the tap handler and upload make up the whole flow.
 */
package cn.taltario.cytimes.ui.mine.sub.withdrawal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity;
import cn.taltario.cytimes.tools.GlideEngine;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public class WithdrawalActivity extends BaseActivity {
    @BindView(R.id.iv_receive_payment)
    ImageView ivReceivePayment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.iv_receive_payment)
    public void onViewClicked(View view) {
        if (antiShake.check(view.getId())) return;//**防止快速点击
        ;
        switch (view.getId()) {
            case R.id.iv_receive_payment:
                upload();
                break;

        }
    }

    /**
     * Opens the gallery only when both read and write permission are granted; otherwise it asks
     * for them through chickRead, chickWrite and initPermission, and does not open the gallery on
     * this call.
     */
    private void upload() {
        if (permissionTools.isEnabledread() && permissionTools.isEnabledwrite()) {
            // The gallery is limited to images and to one pick in single mode, with a Glide-backed
            // engine for thumbnails.
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setMaxSelectNum(1)
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Each returned item is loaded into the same view, so if several came
                            // back the last load would win; the error placeholder is shown if the
                            // file at the real path fails to load.
                            for (LocalMedia media : result) {
                                Glide.with(context)
                                        .load(media.getRealPath())
                                        .error(R.mipmap.ic_error_imageload)
                                        .into(ivReceivePayment);
                            }
                        }

                        // Cancelling leaves the picture already shown unchanged.
                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            permissionTools
                    .chickRead()
                    .chickWrite().initPermission();
        }
    }
}
