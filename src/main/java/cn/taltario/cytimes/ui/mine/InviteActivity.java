/*
 * Shows the signed-in user's invite ID and lets the user save a screenshot of the whole window.
 * Tapping the invite text checks the inherited permissionTools helper. Only when both read and
 * write are enabled does it capture the decor view into a PNG in the external storage root and
 * then open the system image picker. Otherwise the tap only calls the helper's permission chain,
 * and saving needs a later tap.
 */
package cn.taltario.cytimes.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity;

import com.dalbera.components.util.ToastTool;
import com.dalbera.components.widget.TitleView;

import java.io.File;
import java.io.FileOutputStream;

public class InviteActivity extends BaseActivity {


	@BindView(R.id.toolbar_title_view)
	TitleView toolbar_title_view;
	@BindView(R.id.tv_invite_code)
	TextView tv_invite_code;
	@BindView(R.id.tv_invite)
	TextView tv_invite;
	private final int REQUEST_CODE = 1001;

	@Override
	public void initPresenter() {

	}

	@Override
	public void initView(Bundle savedInstanceState) {
		toolbar_title_view.setTitle("邀请好友");
		toolbar_title_view.setLeftDrawableColor(R.color.black);
		tv_invite_code.setText("邀请ID:" + userBean.getId());
		tv_invite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both checks must pass; if either fails, this tap never reaches takeScreenshot.
				if (permissionTools.isEnabledread() && permissionTools.isEnabledwrite()) {
					takeScreenshot();
				} else {
					permissionTools.chickRead().chickWrite().initPermission();
				}
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_invite;
	}

	// 截取当前窗口并保存到外部存储
	private void takeScreenshot() {
		// The decor view is the root of the window, so the capture covers the toolbar as well as
		// the content.
		View dView = getWindow().getDecorView();
		dView.setDrawingCacheEnabled(true);
		dView.buildDrawingCache();
		Bitmap bmp = Bitmap.createBitmap(dView.getDrawingCache());
			if (null != bmp) {
				try {
					// The name is the millisecond timestamp followed directly by "screenshot.png",
					// so a clock value of 123 gives "123screenshot.png" in the storage root.
					String path = Environment.getExternalStorageDirectory().getPath() + File.separator + (System.currentTimeMillis()) + "screenshot.png";
					File file = new File(path);

					FileOutputStream os = new FileOutputStream(file);
					bmp.compress(Bitmap.CompressFormat.PNG, 100, os);

					os.flush();
					os.close();
					ToastTool.success("保存成功");
					// This runs only after the write succeeds. Any exception while creating,
					// compressing or closing the file jumps to the failure toast instead.
					startActivity(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
				} catch (Exception e) {
					ToastTool.error("保存失败");
				}
		}
	}
}
