/*
 * Supplies the shared lifecycle for screens: onCreate builds the helper objects and the presenter
 * before handing off to the subclass hooks, and onDestroy releases the Rx manager, the presenter
 * and the view bindings. It also offers shortcuts for starting screens, reading intent extras, a
 * cached DialogBuilder and ending a failed paged load. BaseFragment reuses createPresenter, so
 * both base classes resolve presenters the same way.
 */
package cn.taltario.cytimes.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.taltario.cytimes.tools.AppTools;
import cn.taltario.cytimes.ui.main.entity.UserBean;

import com.dalbera.components.base.mvp.BasePresenter;
import com.dalbera.components.baserx.RxManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 界面基类：设置布局、绑定视图、准备辅助对象和用户资料，按泛型参数创建 Presenter（无泛型参数时为 null），
 * 然后依次调用 initPresenter() 和 initView()
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    /**
     * Null when the subclass extends BaseActivity without a concrete presenter type, as
     * BigImagePagerActivity, WebViewActivity and QRCodeActivity do, so every use must be guarded.
     */
    protected P mPresenter;
    protected Activity context;
    protected RxManager mRxManager;
    protected UserBean userBean;
    protected PermissionTools permissionTools;
    protected AntiShake antiShake;
    protected StatusBarUtils statusBarUtils;
    private DialogBuilder dialogBuilder;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding fills the subclass's
        // @BindView fields from the inflated views.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        context = this;
        mRxManager = new RxManager();
        permissionTools = new PermissionTools(this);
        antiShake = new AntiShake();
        statusBarUtils = new StatusBarUtils();
        // Falls back to an empty UserBean when nothing is saved, so subclasses can read userBean
        // without a null check.
        userBean = AppTools.getUserBean();
        if (userBean == null) {
            userBean = new UserBean();
        }
        // The presenter and its mContext are ready before initPresenter() and initView() run, so
        // both hooks may use mPresenter.
        mPresenter = createPresenter(getClass());
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        initPresenter();
        initView(savedInstanceState);
    }

    /**
     * 取直接父类的泛型参数创建 Presenter
     */
    @SuppressWarnings("unchecked")
    static <P> P createPresenter(Class<?> cls) {
        // Only the direct superclass is read, so a class extending another BaseActivity subclass
        // without type arguments sees a plain Class here and gets null.
        Type type = cls.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        // A type variable or a parameterized argument is not a Class, so such declarations also
        // yield null.
        if (!(arg instanceof Class)) {
            return null;
        }
        try {
            // Needs a no-argument constructor; if it is missing or cannot be called, the
            // reflective error is rethrown unchecked and onCreate fails.
            return (P) ((Class<?>) arg).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityFinish(Class<?> cls) {
        startActivity(cls);
        // The new screen is started before this one finishes.
        finish();
    }

    public String getIntentString(String key) {
        // Returns null when the intent has no such extra.
        return getIntent().getStringExtra(key);
    }

    public String getResString(int resId) {
        return getString(resId);
    }

    public DialogBuilder creatDialogBuilder() {
        // Created on first call and reused afterwards, so all calls on this screen configure one
        // builder and its earlier settings carry over.
        if (dialogBuilder == null) {
            dialogBuilder = new DialogBuilder(this);
        }
        return dialogBuilder;
    }

    /**
     * Ends a failed refresh or load-more in the failed state. Returns the page to keep: one back
     * when a load-more failed, so the next one asks for that page again.
     */
    public int finishFailedPage(RefreshLayout refreshLayout, int page) {
        // A load-more for page 3 that fails returns 2, while a failed refresh returns the page
        // unchanged; both finish calls run so whichever action is active ends.
        int kept = refreshLayout.isLoading() ? page - 1 : page;
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        return kept;
    }

    public void swipeDragToClose() {
        // 本应用没有侧滑返回，根界面无需关闭它
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's onDestroy is skipped when no presenter was created.
        mRxManager.clear();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling unbinder makes a repeated onDestroy skip unbind(), which throws
            // IllegalStateException on an already cleared binding.
            unbinder = null;
        }
    }
}
