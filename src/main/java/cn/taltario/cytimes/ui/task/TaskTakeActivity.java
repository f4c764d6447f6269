/*
 * Shows one task loaded through the presenter, lets the user claim it, then upload pictures one at
 * a time and submit them. initView asks for the task via getTaskTakeData, and return_TaskTakeData
 * fills the views and the read-only example grid. The button label set there decides whether a tap
 * claims or submits, and a successful claim reloads the data to get the detail id that submit
 * needs. Each gallery pick goes to getPictureData, and return_PicData appends the returned URL to
 * two lists kept in step for the picked-picture grid, the preview and delete. Errors end in
 * onErrorSuccess, and a successful submit finishes with result code 1001.
 */
package cn.taltario.cytimes.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity;
import cn.taltario.cytimes.fixedui.bigimage.BigImageBean;
import cn.taltario.cytimes.fixedui.bigimage.BigImagePagerActivity;
import cn.taltario.cytimes.tools.GlideEngine;
import cn.taltario.cytimes.tools.ImageSaver;
import cn.taltario.cytimes.ui.task.contract.TaskTakeContract;
import cn.taltario.cytimes.ui.task.entity.TaskTakeBean;
import cn.taltario.cytimes.ui.task.presenter.TaskTakePresenter;

import com.bumptech.glide.Glide;
import com.dalbera.components.util.DataUtils;
import com.dalbera.components.util.ToastTool;
import com.dalbera.components.widget.TitleView;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class TaskTakeActivity extends BaseActivity<TaskTakePresenter> implements TaskTakeContract.View {
    @BindView(R.id.toolbar_title_view)
    TitleView toolbar_title_view;

    @BindView(R.id.tv_task_title)
    TextView tv_task_title;

    @BindView(R.id.tv_task_content)
    TextView tv_task_content;
    @BindView(R.id.ll_task_content)
    LinearLayout llTaskContent;
    @BindView(R.id.tv_task_url)
    TextView tv_task_url;
    @BindView(R.id.task_url_ll)
    LinearLayout taskUrlLl;
    @BindView(R.id.iv_task_qrcode)
    ImageView iv_task_qrcode;

    @BindView(R.id.tv_reward_value)
    TextView tv_reward_value;

    @BindView(R.id.ll_task_take)
    LinearLayout ll_task_take;
    @BindView(R.id.ll_task_class)
    LinearLayout ll_task_class;

    @BindView(R.id.ll_task)
    LinearLayout ll_task;

    @BindView(R.id.ll_upload)
    LinearLayout ll_upload;
    private TaskPictureAdapter mTaskPictureAdapter;
    @BindView(R.id.rv_picList)
    RecyclerView rv_picList;

    @BindView(R.id.ll_sl_pic)
    LinearLayout llSlPic;
    @BindView(R.id.tv_receive)
    TextView tv_receive;
    @BindView(R.id.rv_selectPic)
    RecyclerView rv_selectPic;

    private String taskId;

    /**
     * Passed as the first adapter argument for the read-only example grid in selectCarPic; the
     * user's own picture grid passes "3" there instead.
     */
    private String watchStatus = "2";
    /**
     * Uploaded picture URLs in the order they were added; selectBigImg mirrors it index for index,
     * so the preview pager and delete can share one position and both lists must always change
     * together.
     */
    private ArrayList<String> selectList = new ArrayList<>();
    private ArrayList<BigImageBean> selectBigImg = new ArrayList<>();


    private TaskPictureAdapter selectPictureAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_take;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar_title_view.setTitle("任务提交");
        toolbar_title_view.setLeftDrawableColor(R.color.black);

        // Read from the intent extra "task_id" and used for loading, claiming and submitting.
        taskId = getIntentString("task_id");

        initData();
        selectTaskPicture();
        // Returning false leaves the long press unconsumed, so a normal click can still follow it.
        iv_task_qrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MessageDialog.show("通知", "是否保存图片", "确认", "取消")
                        .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                            @Override
                            public boolean onClick(MessageDialog baseDialog, View v) {
                                download();
                                return false;
                            }
                        })
                        .setCancelButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                            @Override
                            public boolean onClick(MessageDialog baseDialog, View v) {
                                baseDialog.dismiss();
                                return false;
                            }
                        })
                        .setCancelable(true);
                return false;
            }
        });
    }

    /**
     * Set to the task's QR code URL in return_TaskTakeData and read by download.
     */
    String pic = "";

    /**
     * Saves only when both read and write permission are held; otherwise it only asks for them,
     * and nothing retries the save, so the user must long-press again.
     */
    private void download() {
        //判断是否有权限，若没有读写权限，创建读写权限
        if (permissionTools.isEnabledread() && permissionTools.isEnabledwrite()) {
            //作用实现下载图片保存到本地
            //调用下载工具类实现保存
            ImageSaver.save(this, pic);

        } else {
            //初始化权限Dialog，实现获取权限
            permissionTools.chickRead().chickWrite().initPermission();
        }
    }

    /**
     * Builds a new adapter, 4-column grid and listener slot on every call, and return_TaskTakeData
     * calls it on each load, so a reload replaces the previous adapter.
     */
    private void selectCarPic() {
        mTaskPictureAdapter = new TaskPictureAdapter(watchStatus, new ArrayList<String>(), this, "0");
        GridLayoutManager mediaManager = new GridLayoutManager(this, 4);
        rv_picList.setLayoutManager(mediaManager);
        rv_picList.setAdapter(mTaskPictureAdapter);
    }

    /**
     * Sets up the user's picture grid: a footer tile opens the gallery, tapping a picture previews
     * it, and delete asks for confirmation first.
     */
    private void selectTaskPicture() {
        List<String> tempStringList = new ArrayList<>();
        selectPictureAdapter = new TaskPictureAdapter("3", new ArrayList<String>(), context, "1");
        GridLayoutManager mediaManager = new GridLayoutManager(this, 4);
        rv_selectPic.setLayoutManager(mediaManager);
        rv_selectPic.setAdapter(selectPictureAdapter);
        // Starts empty with only the add footer showing.
        selectPictureAdapter.setNewData(tempStringList);
        selectPictureAdapter.addFooterView(getFooterView());

        selectPictureAdapter.setOnOnPromotionListener(new TaskPictureAdapter.OnPromotionListener() {
            @Override
            public void footerClick(int position) {
                // antiShake.check returns true for a repeated tap, keyed here by position, and
                // that tap is dropped.
                if (antiShake.check(position)) {
                    return;
                }
                if (permissionTools.isEnabledread() && permissionTools.isEnabledwrite()) {

                    // Single mode with a limit of one, so each pick uploads one picture. The
                    // loading view is hidden again in return_PicData or onErrorSuccess.
                    PictureSelector.create(TaskTakeActivity.this)
                                   .openGallery(SelectMimeType.ofImage())
                                   .setMaxSelectNum(1)
                                   .setSelectionMode(SelectModeConfig.SINGLE)
                                   .setImageEngine(GlideEngine.createGlideEngine())
                                   .forResult(new OnResultCallbackListener<LocalMedia>() {
                                       @Override
                                       public void onResult(ArrayList<LocalMedia> result) {
                                           for (LocalMedia media : result) {
                                               // The loop handles every result, though single mode
                                               // gives at most one; each upload shows the loading
                                               // view, which is hidden in return_PicData or
                                               // onErrorSuccess.
                                               mPresenter.getPictureData(media.getRealPath());
                                               showLoading(true);
                                           }
                                       }

                                       @Override
                                       public void onCancel() {

                                       }
                                   });
                }else {
                    // Without permission the gallery is not opened, so the user must tap again
                    // after granting it.
                    permissionTools.chickRead().chickWrite().initPermission();
                }


            }

            @Override
            public void picDelete(String path, int position_del) {
                //删除照片
                MessageDialog.show("提示", "是否删除照片", "确认", "取消")
                        .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                            @Override
                            public boolean onClick(MessageDialog baseDialog, View v) {
                                // Removes the same index from both lists to keep them aligned; an
                                // empty list is skipped.
                                if (selectList != null && selectList.size() != 0) {
                                    selectList.remove(position_del);
                                }
                                if (selectBigImg != null && selectBigImg.size() != 0) {
                                    selectBigImg.remove(position_del);
                                }
                                // Puts the add footer back when the adapter has none, so the user
                                // can keep adding after a delete.
                                if (selectPictureAdapter.getFooterView() == null) {
                                    selectPictureAdapter.addFooterView(getFooterView());
                                }
                                selectPictureAdapter.setNewData(selectList);
                                return false;
                            }
                        })
                        .setCancelButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                            @Override
                            public boolean onClick(MessageDialog baseDialog, View v) {

                                return false;
                            }
                        })
                        .setCancelable(true);

            }

            @Override
            public void selectPic(String path, int position) {
                if (antiShake.check(position)) {
                    return;
                }
                // Opens the pager over selectBigImg at the tapped position, which matches because
                // the two lists stay aligned.
                startActivity(BigImagePagerActivity.class, BigImagePagerActivity.startJump(selectBigImg, position));

            }
        });

    }


    private void initData() {
        mPresenter.getTaskTakeData(taskId);
    }

    /**
     * Id of the task's detail record, set only when the task is already claimed, and sent with
     * submit; it stays empty while unclaimed.
     */
    private String task_detail_id = "";

    @Override
    public void return_TaskTakeData(TaskTakeBean bean) {
        // A null detail means not yet claimed: the claim label is shown and uploads are hidden.
        // onViewClicked compares this exact label text to choose between claim and submit, so the
        // two strings must match.
        if(bean.getDetail()==null){
            tv_receive.setText("领取");
            ll_upload.setVisibility(View.GONE);
        }else{
            tv_receive.setText("提交");
            ll_upload.setVisibility(View.VISIBLE);
            task_detail_id = bean.getDetail().getId();
        }
        tv_task_title.setText("任务名称:" + bean.getTitle());
        if (DataUtils.isNullString(bean.getContent())) {
            llTaskContent.setVisibility(View.GONE);
        }
        else{
            llTaskContent.setVisibility(View.VISIBLE);
            // Content is rendered as HTML, and LinkMovementMethod makes its links tappable.
            tv_task_content.setText(Html.fromHtml(bean.getContent(), Html.FROM_HTML_MODE_LEGACY));
            tv_task_content.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (DataUtils.isNullString(bean.getUrl())) {
            tv_task_url.setText("暂无数据");
            taskUrlLl.setVisibility(View.GONE);
        } else {
            taskUrlLl.setVisibility(View.VISIBLE);
            tv_task_url.setText(bean.getUrl());
        }
        selectCarPic();
        // The example grid is shown only when the task has at least one image.
        if (bean.getImages().size() > 0) {
            llSlPic.setVisibility(View.VISIBLE);
            mTaskPictureAdapter.setNewData(bean.getImages());
        } else {
            llSlPic.setVisibility(View.GONE);
        }
        // Kept so a long-press save on the QR code uses the same URL that is loaded into the view.
        pic = bean.getQr_code();
        Glide.with(context).load(bean.getQr_code()).error(R.mipmap.ic_error_imageload).into(iv_task_qrcode);

        String reward = "";
        // pay_type 1 shows a cash price, or a placeholder when price is null; any other value
        // shows points, e.g. pay_type 2 with point_price 100 gives the points label followed by
        // 100.
        if (bean.getPay_type() == 1) {
            if (bean.getPrice() == null) {
                reward = "单价待定";
            } else {
                reward = "单价¥" + bean.getPrice();
            }
        } else {
            reward = "积分" + bean.getPoint_price();
        }
        tv_reward_value.setText(reward);

        // Each image URL is used for both BigImageBean arguments; the list is captured by the
        // preview listener below.
        final List<BigImageBean> list = new ArrayList<>();
        if (!(bean.getImages().isEmpty()) && bean.getImages() != null) {
            for (int i = 0; i < bean.getImages().size(); i++) {
                list.add(new BigImageBean(bean.getImages().get(i), bean.getImages().get(i)));
            }
        }

        // Only preview acts on this grid; delete and footer do nothing because the example images
        // are read-only.
        mTaskPictureAdapter.setOnOnPromotionListener(new TaskPictureAdapter.OnPromotionListener() {
            @Override
            public void picDelete(String path, int position_del) {

            }

            //选择图片查看大图
            @Override
            public void selectPic(String path, int position) {
                if (antiShake.check(position)) {
                    return;
                }
                startActivity(BigImagePagerActivity.class, BigImagePagerActivity.startJump(list, position));

            }

            @Override
            public void footerClick(int position) {

            }
        });
    }


    @Override
    public void return_TaskReceiveData(Object o) {
        // Switches to submit mode at once, then reloads so return_TaskTakeData sets task_detail_id
        // before any submit.
        ll_upload.setVisibility(View.VISIBLE);
        tv_receive.setText("提交");
        mPresenter.getTaskTakeData(taskId);
    }

    @Override
    public void return_PicData(String picUrl) {
        showLoading(false);
        // selectList and selectBigImg are appended in the same order so their indexes stay equal.
        selectList.add(picUrl);
        selectBigImg.add(new BigImageBean(picUrl, picUrl));
        selectPictureAdapter.setNewData(selectList);

    }

    @OnClick({R.id.tv_receive, R.id.tv_switch_class, R.id.tv_switch_take})
    public void onViewClicked(View view) {
        // Keyed by view id, so repeated taps on the same button are dropped.
        if (antiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_receive:
                if (tv_receive.getText().equals("领取")) {
                    mPresenter.getTaskReceiveData(taskId);
                } else {
                    // Joins uploaded URLs with commas, e.g. ["a","b"] gives "a,b", and an empty
                    // list gives "".
                    String pic_urls =  selectList.stream().
                            collect(Collectors.joining(","));

                    mPresenter.submitTask(taskId,"",pic_urls,task_detail_id);
                }
                break;
            case R.id.tv_switch_class:
                // The two tabs show one panel and hide the other, swapping the container
                // background to match.
                ll_task_take.setVisibility(View.GONE);
                ll_task_class.setVisibility(View.VISIBLE);
                ll_task.setBackgroundResource(R.mipmap.bg_task_view_select);
                break;
            case R.id.tv_switch_take:
                ll_task_take.setVisibility(View.VISIBLE);
                ll_task_class.setVisibility(View.GONE);
                ll_task.setBackgroundResource(R.mipmap.bg_task_view);
                break;
            default:
                break;
        }
    }

    //错误的回调
    @Override
    public void onErrorSuccess(int code, String info, boolean getSuccess, boolean isShowtoast) {
        // A failed upload ends here, not in return_PicData, so its loading view is hidden here too.
        showLoading(false);
        // A toast appears only when isShowtoast is set, styled normal when getSuccess is true and
        // as an error otherwise.
        if (isShowtoast) {
            if (getSuccess) {
                ToastTool.normal(info);
            } else {
                ToastTool.error(info);
            }
        }
    }

    private View getFooterView() {
        // Inflated with rv_selectPic as parent for layout params but not attached, because the
        // adapter adds it as a footer.
        return getLayoutInflater().inflate(R.layout.item_pic_add, rv_selectPic, false);
    }

    /**
     * Both branches go through creatDialogBuilder().setLoadingView(); one show happens per picked
     * picture and one hide per upload result or error.
     */
    public void showLoading(boolean isShow) {
        if (isShow) {
            creatDialogBuilder().setLoadingView()
                                .show();
        } else {
            creatDialogBuilder().setLoadingView()
                                .dismissDialog();
        }
    }

    @Override
    public void return_submitTask() {
        ToastTool.normal("提交成功");
        // Result code 1001 with an empty intent tells the caller that submission succeeded.
        setResult(1001, new Intent());
        finish();
    }
}
