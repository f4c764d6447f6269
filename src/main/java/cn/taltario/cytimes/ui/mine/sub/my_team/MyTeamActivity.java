/*
 * Opens a screen that only loads activity_my_team and sets a single-space title on its bound title
 * view, with no presenter setup.
 */
package cn.taltario.cytimes.ui.mine.sub.my_team;

import android.os.Bundle;

import butterknife.BindView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity;

import com.dalbera.components.widget.TitleView;

public class MyTeamActivity extends BaseActivity {

    @BindView(R.id.toolbar_title_view)
    TitleView toolbar_title_view;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar_title_view.setTitle(" ");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team;
    }
}
